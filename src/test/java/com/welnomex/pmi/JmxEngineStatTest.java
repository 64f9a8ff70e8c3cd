/*
 * Tests how getJmxEngineStats turns the agent's JMX data XML into one JMXEngineStatRecord per
 * category, each with the probe id, the factory's creation time and a properties XML. Categories
 * missing from the data leave null slots. The second test shows that an attribute's Name is
 * applied even when its Properties lists Value first.
 */
package com.welnomex.pmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welnomex.model.JMXEngineStatRecord;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;

/**
 * JMX engine stats built from the agent's JMX data XML.
 */
public class JmxEngineStatTest {

	/**
	 * MaxSize has an empty value and does not appear in the output. jdbc/Stock offers only
	 * FreePoolSize, which appears nowhere in the connection pool record.
	 */
	private static final String JMX_DATA = "<jmx>"
		+ "<mbean category=\"THREADPOOL\">"
		+ "<attribute Name=\"name\" Value=\"WebContainer\"/>"
		+ "<attribute Name=\"PoolSize\" Value=\"10\" Current=\"7\" StartTime=\"1000\" LastSampleTime=\"2000\"/>"
		+ "<attribute Name=\"MaxSize\" Value=\"\"/>"
		+ "</mbean>"
		+ "<mbean category=\"CONNECTIONPOOLMODULEPERF\" stats=\"CONNECTIONPOOLMODULE\">"
		+ "<attribute Name=\"pools\" Type=\"EmbeddedStats\" EmbeddedStatsLength=\"2\""
		+ " StatsName0=\"jdbc/Orders\" StatsName1=\"jdbc/Stock\" StatsParent=\"CONNECTIONPOOLMODULE\"/>"
		+ "</mbean>"
		+ "<stats parent=\"CONNECTIONPOOLMODULE\" name=\"jdbc/Orders\"><attribute Name=\"PercentUsed\" Value=\"40\"/></stats>"
		+ "<stats parent=\"CONNECTIONPOOLMODULE\" name=\"jdbc/Stock\"><attribute Name=\"FreePoolSize\" Value=\"3\"/></stats>"
		+ "<mbean category=\"J2CMODULEPERF\" stats=\"J2CMODULE\">"
		+ "<attribute Name=\"factories\" Type=\"EmbeddedStats\" EmbeddedStatsLength=\"1\""
		+ " StatsName0=\"eis/Queue\" StatsParent=\"J2CMODULE\"/>"
		+ "</mbean>"
		+ "<stats parent=\"J2CMODULE\" name=\"eis/Queue\"><attribute Name=\"j2cModule.percentUsed\" Value=\"15\"/></stats>"
		+ "</jmx>";

	@Test
	public void recordsPerCategoryFromTheAgentsXml() throws Exception {
		StandIns.register("JMX1", "JMX", new Object[] {"returnData", Collections.singleton(JMX_DATA)});
		PmiAgentFactory factory = PmiAgentFactory.getInstance();
		Date created = new Date(5000);
		// Every record built afterwards carries this creation time.
		factory.setCreationTime(created);

		// Slots follow a fixed category order: 0 is THREADPOOL, 6 is CONNECTIONPOOLMODULEPERF and
		// 7 is J2CMODULEPERF.
		JMXEngineStatRecord[] stats = factory.getJmxEngineStats("JMX1", true);
		assertEquals("THREADPOOL", stats[0].getCategory());
		assertEquals(created, stats[0].getCreationTime());
		// The XML attributes besides Value are lowercased and appended to the prefixed name, so
		// Current="7" becomes WebContainerPoolSizecurrent=7.
		assertEquals("<properties>"
			+ "<property name=\"WebContainer\" value=\"WebContainer\"></property>"
			+ "<property name=\"WebContainerPoolSize\" value=\"10\"></property>"
			+ "<property name=\"WebContainerPoolSizecurrent\" value=\"7\"></property>"
			+ "<property name=\"WebContainerPoolSizestarttime\" value=\"1000\"></property>"
			+ "<property name=\"WebContainerPoolSizelastsampletime\" value=\"2000\"></property>"
			+ "</properties>", stats[0].getAttributes());
		// the categories the data lacks
		for (int i = 1; i < 6; i++) {
			assertNull(stats[i]);
		}
		// PercentUsed from jdbc/Orders is renamed under the category and module prefix.
		assertEquals("<properties><property name=\"CONNECTIONPOOLMODULEPERF.connectionPoolModule.percentUsed\""
			+ " value=\"40\"></property></properties>", stats[6].getAttributes());
		assertEquals("JMX1", stats[7].getProbeId());
		// Here the name already carries the j2cModule prefix, and only the category is prepended.
		assertEquals("<properties><property name=\"J2CMODULEPERF.j2cModule.percentUsed\""
			+ " value=\"15\"></property></properties>", stats[7].getAttributes());
	}

	@Test
	public void attributeWhoseValueIsEnumeratedBeforeItsNameIsKept() throws Exception {
		// With 70 pools the attribute has enough keys for its Properties to enumerate Value before Name
		StringBuffer pools = new StringBuffer("<attribute Name=\"pools\" Value=\"70\" Type=\"EmbeddedStats\""
			+ " EmbeddedStatsLength=\"70\" StatsParent=\"CONNECTIONPOOLMODULE\"");
		// 70 StatsName keys make the Properties big enough to enumerate Value before Name.
		for (int k = 0; k < 70; k++) {
			pools.append(" StatsName" + k + "=\"jdbc/Pool" + k + "\"");
		}
		StandIns.register("JMX2", "JMX", new Object[] {"returnData", Collections.singleton("<jmx>"
			+ "<mbean category=\"CONNECTIONPOOLMODULEPERF\" stats=\"CONNECTIONPOOLMODULE\">" + pools + "/>"
			+ "<attribute Name=\"FreePoolSize\" Value=\"3\"/></mbean></jmx>")});

		// None of the 70 named pools has a stats element, so only pools=70 and FreePoolSize=3
		// remain. getJmxEngineStat reads one category filtered by its stats name.
		assertEquals("<properties><property name=\"pools\" value=\"70\"></property>"
			+ "<property name=\"FreePoolSize\" value=\"3\"></property></properties>",
			PmiAgentFactory.getInstance().getJmxEngineStat("JMX2", true, "CONNECTIONPOOLMODULEPERF",
			"CONNECTIONPOOLMODULE").getAttributes());
	}
}
