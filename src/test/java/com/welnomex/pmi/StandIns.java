package com.welnomex.pmi;

import com.welnomex.command.BeanMethodSectionIntf;
import com.welnomex.command.BeanSectionIntf;
import com.welnomex.command.CaiExtended;
import com.welnomex.command.DataCollectorStandIn;
import com.welnomex.command.HttpSessionManagerSectionIntf;
import com.welnomex.command.SMFIntf;
import com.welnomex.command.ServerSectionIntf;
import com.welnomex.command.ServletSectionIntf;
import com.welnomex.command.WebApplicationSectionIntf;
import com.welnomex.command.ZOScai;
import com.welnomex.kernel.common.KernelException;
import com.welnomex.kernel.common.LookupAgentFactory;
import com.welnomex.kernel.common.ServiceAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.rules.ExternalResource;

/**
 * Test helper: stand-in data collectors registered with the stand-in kernel, and the messages
 * written to the CYN.msg.pmi logger.
 */
public class StandIns {

	/** A stand-in implementing the type, answering the name/value pairs. */
	public static Object standIn(Class type, Object[] pairs) {
		return DataCollectorStandIn.create(DataCollectorStandIn.answers(pairs), new Class[] {type});
	}

	/**
	 * Registers a data collector's command agent (ZOScai and CaiExtended) under the probe id.
	 * @return its answers, which the test may change
	 */
	public static HashMap register(String probeId, String genericId, Object[] pairs) throws KernelException {
		// The registered object keeps this map, so later puts, such as an exception for ping,
		// change its answers.
		HashMap answers = DataCollectorStandIn.answers(pairs);
		// The generic id groups probes for getRegionSummaryForGenericID.
		LookupAgentFactory.getInstance().getLookupAgent().register(new ServiceAttribute("PPEPROBE", probeId),
				genericId, DataCollectorStandIn.create(answers, new Class[] {ZOScai.class, CaiExtended.class}));
		return answers;
	}

	/** SMF records of one server section, one bean with one method, one web application with one servlet. */
	public static SMFIntf smfRecords(String beanName) {
		// These values show conversions checked in SmfAgentFactoryTest: a max CPU time of 4999
		// comes out as 4, and -1 bytes received as 4294967295.
		Object servlet = standIn(ServletSectionIntf.class, new Object[] {
			"getName", "cart", "getRequests", new Integer(300), "getMaxCpuTime", new Integer(4999)});
		Object webApp = standIn(WebApplicationSectionIntf.class, new Object[] {
			"getName", "shop", "getServletSections", list(servlet)});
		Object method = standIn(BeanMethodSectionIntf.class, new Object[] {
			"getMethodNameSignature", "placeOrder()", "getNumInvocation", new Integer(120)});
		Object bean = standIn(BeanSectionIntf.class, new Object[] {
			"getAMCName", beanName, "getUUID", new int[] {26, -1}, "getBeanMethodSections", list(method)});
		Object server = standIn(ServerSectionIntf.class, new Object[] {
			"getNumByteReceived", new Integer(-1), "getNumByteSent", new Integer(2048),
			"getTotalCPUTime", new Long(40960000)});
		Object sessions = standIn(HttpSessionManagerSectionIntf.class, new Object[] {
			"getActiveSessions", new Integer(12)});
		return (SMFIntf) standIn(SMFIntf.class, new Object[] {
			"getUsedMemory", new Long(3000000), "getServerSection", server, "getBeanSections", list(bean),
			"getHttpSessionManagerSection", sessions, "getWebApplicationSections", list(webApp)});
	}

	private static ArrayList list(Object o) {
		return new ArrayList(Collections.singletonList(o));
	}

	/** A test rule collecting the texts written to the CYN.msg.pmi logger during each test. */
	public static class Messages extends ExternalResource {

		public final ArrayList texts = new ArrayList();
		/**
		 * Held in a field because java.util.logging keeps loggers only weakly, and a collected
		 * logger would lose the handler.
		 */
		private final Logger logger = Logger.getLogger("CYN.msg.pmi");
		private final Handler handler = new Handler() {
			public void publish(LogRecord record) {
				// Only the message text is kept. LogUtil formats message keys before logging, so
				// this is already the final text.
				texts.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};

		protected void before() {
			// The handler is added before each test and removed after it, so no test sees
			// another's messages.
			logger.addHandler(handler);
		}

		protected void after() {
			logger.removeHandler(handler);
		}
	}
}
