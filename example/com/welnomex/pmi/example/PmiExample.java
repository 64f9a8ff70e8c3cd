/*
 * Registers command agents for two data collectors with the kernel's lookup agent and then reads
 * them back through PmiAgentFactory and SmfAgentFactory, printing each result. P1 answers SMF
 * records, JMX data, a PerfSummary and region info. P2 answers only region info, so it appears
 * only in the REGION1 region summaries. Registration has to come first, because every read finds
 * its agent by probe id. resetData runs before the second getCollection, so that second read
 * prints null.
 */
package com.welnomex.pmi.example;

import com.welnomex.command.BeanMethodSectionIntf;
import com.welnomex.command.BeanSectionIntf;
import com.welnomex.command.CaiExtended;
import com.welnomex.command.DataCollectorStandIn;
import com.welnomex.command.HttpSessionManagerSectionIntf;
import com.welnomex.command.RegionInfoIntf;
import com.welnomex.command.SMFIntf;
import com.welnomex.command.ServerSectionIntf;
import com.welnomex.command.ServletSectionIntf;
import com.welnomex.command.WebApplicationSectionIntf;
import com.welnomex.command.ZOScai;
import com.welnomex.command.monitoring.PerfSummary;
import com.welnomex.kernel.common.LookupAgent;
import com.welnomex.kernel.common.LookupAgentFactory;
import com.welnomex.kernel.common.ServiceAttribute;
import com.welnomex.model.JMXEngineStatRecord;
import com.welnomex.pmi.PmiAgentFactory;
import com.welnomex.pmi.smf.SmfAgentFactory;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Example of the library's caller: two stand-in data collectors announce themselves to the
 * stand-in kernel, then the managing side reads them through PmiAgentFactory and SmfAgentFactory.
 */
public class PmiExample {

	/**
	 * The THREADPOOL mbean's "name" attribute, WebContainer, prefixes the names of the other
	 * attributes, so PoolSize yields WebContainerPoolSize=10 and WebContainerPoolSizecurrent=7.
	 * The connection pool mbean lists one embedded stats, jdbc/Orders, and its PercentUsed 40
	 * comes out as CONNECTIONPOOLMODULEPERF.connectionPoolModule.percentUsed.
	 */
	private static final String JMX_DATA = "<jmx>"
		+ "<mbean category=\"THREADPOOL\">"
		+ "<attribute Name=\"name\" Value=\"WebContainer\"/>"
		+ "<attribute Name=\"PoolSize\" Value=\"10\" Current=\"7\" StartTime=\"1000\" LastSampleTime=\"2000\"/>"
		+ "</mbean>"
		+ "<mbean category=\"CONNECTIONPOOLMODULEPERF\" stats=\"CONNECTIONPOOLMODULE\">"
		+ "<attribute Name=\"pools\" Type=\"EmbeddedStats\" EmbeddedStatsLength=\"1\""
		+ " StatsName0=\"jdbc/Orders\" StatsParent=\"CONNECTIONPOOLMODULE\"/>"
		+ "</mbean>"
		+ "<stats parent=\"CONNECTIONPOOLMODULE\" name=\"jdbc/Orders\">"
		+ "<attribute Name=\"PercentUsed\" Value=\"40\"/>"
		+ "</stats>"
		+ "</jmx>";

	public static void main(String[] args) throws Exception {
		// Each pair names a method of the section interface and the value it returns. The servlet
		// is later keyed as shop.cart, joining the web application's name and its own.
		Object servlet = standIn(ServletSectionIntf.class, new Object[] {
			"getName", "cart", "getRequests", new Integer(300), "getErrors", new Integer(2),
			"getAverageCpuTime", new Integer(4000)});
		Object webApp = standIn(WebApplicationSectionIntf.class, new Object[] {
			"getName", "shop", "getServletSections", list(servlet)});
		Object method = standIn(BeanMethodSectionIntf.class, new Object[] {
			"getMethodNameSignature", "placeOrder()", "getNumInvocation", new Integer(120),
			"getAvgResponseTime", new Integer(15), "getAverageCpuTime", new Integer(2500)});
		// Each int of the UUID becomes eight hex digits, so {26, -1} reads as 0000001AFFFFFFFF.
		Object bean = standIn(BeanSectionIntf.class, new Object[] {
			"getAMCName", "OrderBean", "getUUID", new int[] {26, -1}, "getBeanType", new Integer(1),
			"getNumBeanMethods", new Integer(1), "getBeanMethodSections", list(method)});
		// A byte count of -1 is read as unsigned, giving 4294967295. SmfAgentFactoryTest shows a
		// total CPU time of 40960000 becoming 10.
		Object server = standIn(ServerSectionIntf.class, new Object[] {
			"getTimeSampleBegin", new Long(0), "getTimeSampleEnd", new Long(60000),
			"getNumGlobalTransaction", new Integer(5), "getNumByteReceived", new Integer(-1),
			"getNumByteSent", new Integer(2048), "getTotalCPUTime", new Long(40960000)});
		Object sessions = standIn(HttpSessionManagerSectionIntf.class, new Object[] {
			"getSessionsCreated", new Integer(40), "getActiveSessions", new Integer(12)});
		// SMFIntf is the root that getSMFRecords returns. Its four section getters give the four
		// sub-collections of the SRCollection.
		Object smf = standIn(SMFIntf.class, new Object[] {
			"getTotalBeanMethodInvocation", new Integer(120), "getTotalServlet", new Integer(300),
			"getUsedMemory", new Long(268435456), "getTotalMemory", new Long(536870912),
			"getServerSection", server, "getBeanSections", list(bean),
			"getHttpSessionManagerSection", sessions, "getWebApplicationSections", list(webApp)});

		// Agents are registered under a PPEPROBE ServiceAttribute holding the probe id, plus a
		// generic id. Both factories later find them by that probe id.
		LookupAgent kernel = LookupAgentFactory.getInstance().getLookupAgent();
		// returnData gives the JMX data XML strings that getJmxEngineStats parses.
		kernel.register(new ServiceAttribute("PPEPROBE", "P1"), "REGION1", collector(new Object[] {
			"getSMFRecords", smf, "returnData", Collections.singleton(JMX_DATA),
			"getPerfSummary", new PerfSummary(),
			"getRegionInfo", standIn(RegionInfoIntf.class, new Object[0])}));
		// This agent answers only getRegionInfo, so it matters only to
		// getRegionSummaryForGenericID.
		kernel.register(new ServiceAttribute("PPEPROBE", "P2"), "REGION1", collector(new Object[] {
			"getRegionInfo", standIn(RegionInfoIntf.class, new Object[0])}));

		PmiAgentFactory pmi = PmiAgentFactory.getInstance();
		// Slots for categories the data lacks are null; with this data slot 0 is THREADPOOL and
		// slot 6 is the connection pool category.
		JMXEngineStatRecord[] stats = pmi.getJmxEngineStats("P1", true);
		for (int i = 0; i < stats.length; i++) {
			if (stats[i] != null) {
				System.out.println(stats[i].getCategory() + ": " + stats[i].getAttributes());
			}
		}
		SmfAgentFactory smfFactory = SmfAgentFactory.getInstance();
		System.out.println(smfFactory.getCollection("P1").toXml());
		// resetData drops P1's records, so the next getCollection returns null.
		smfFactory.resetData("P1");
		System.out.println("collection after resetData: " + smfFactory.getCollection("P1"));
		// The keys are the probe ids registered under REGION1, here P1 and P2, each mapped to its
		// RegionInfoIntf.
		System.out.println("region summaries of REGION1: "
			+ smfFactory.getRegionSummaryForGenericID("REGION1").keySet());
		System.out.println("perf summary of P1: " + pmi.getPerfSummary("P1", true));
		// No agent is registered under P9, so this prints null and a CYNI0001E message goes to the
		// CYN.msg.pmi logger.
		System.out.println("perf summary of P9, which no collector has: " + pmi.getPerfSummary("P9", true));
	}

	/** A data collector's command agent answering the name/value pairs. */
	private static Object collector(Object[] answers) {
		// The agent implements both ZOScai and CaiExtended, because reads go through both
		// getCommandAgent and getCommandAgentExtended.
		return standIn(new Class[] {ZOScai.class, CaiExtended.class}, answers);
	}

	private static Object standIn(Class type, Object[] answers) {
		return standIn(new Class[] {type}, answers);
	}

	private static Object standIn(Class[] types, Object[] answers) {
		// answers turns the flat name/value array into the map that the created object consults
		// for each call.
		return DataCollectorStandIn.create(DataCollectorStandIn.answers(answers), types);
	}

	/**
	 * Sections are handed over as a one-element ArrayList.
	 */
	private static ArrayList list(Object o) {
		return new ArrayList(Collections.singletonList(o));
	}
}
