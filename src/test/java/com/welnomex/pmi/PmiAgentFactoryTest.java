/*
 * Tests that PmiAgentFactory reads return exactly what the probe's agent answers. An agent that
 * throws gives null plus one CYNI message per call, and an unknown probe gives null with
 * CYNI0001E. The messages rule gathers the texts written to CYN.msg.pmi.
 */
package com.welnomex.pmi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.welnomex.command.monitoring.ORBData;
import com.welnomex.command.monitoring.PerfSummary;
import com.welnomex.pmi.smf.SmfAgentFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;

/**
 * Monitoring reads and their messages.
 */
public class PmiAgentFactoryTest {

	private final PmiAgentFactory factory = PmiAgentFactory.getInstance();

	/**
	 * The handler is attached before each test and removed after it, so texts holds only the
	 * current test's messages.
	 */
	@Rule
	public final StandIns.Messages messages = new StandIns.Messages();

	@Test
	public void readsHandTheAgentsAnswersThrough() throws Exception {
		PerfSummary summary = new PerfSummary();
		Set ejbs = Collections.singleton("OrderBean");
		Object[] dataSources = new Object[] {"jdbc/Orders"};
		ORBData orb = new ORBData();
		StandIns.register("READS1", "READS", new Object[] {"getPerfSummary", summary,
			"getEJBComponents", ejbs, "getDataSource", dataSources, "getORBData", orb});

		assertSame(summary, factory.getPerfSummary("READS1", true));
		// SmfAgentFactory reaches the same agent and returns the same PerfSummary, here with the
		// flag false.
		assertSame(summary, SmfAgentFactory.getInstance().getPerfSummary("READS1", false));
		assertSame(ejbs, factory.getEJBComponents("READS1"));
		assertArrayEquals(dataSources, factory.getDataSource("READS1"));
		assertSame(orb, factory.getORBData("READS1"));
		assertEquals(Collections.EMPTY_LIST, messages.texts);
	}

	@Test
	public void agentThatThrowsGivesNullAndTheCallsMessage() throws Exception {
		RuntimeException down = new RuntimeException("collector down");
		StandIns.register("READS2", "READS", new Object[] {"getPerfSnapshot", down,
			"getConnectorConnections", down, "getExecuteQueues", down, "getORBData", down,
			"getPerfSummary", down});

		assertNull(factory.getPerfSnapshot("READS2"));
		assertNull(factory.getConnectorConnections("READS2"));
		assertNull(factory.getExecuteQueues("READS2"));
		assertNull(factory.getORBData("READS2"));
		assertNull(SmfAgentFactory.getInstance().getPerfSummary("READS2", true));
		// Each failing read writes its own code, in the order of the calls, and names the probe
		// id.
		assertEquals(Arrays.asList(new String[] {
			"CYNI0003E An error occurred while trying to get PerfSnapshot for Data Collector READS2.",
			"CYNI0009E An error occurred while trying to get ConnectorConnectionPools for Data Collector READS2.",
			"CYNI0010E An error occurred while trying to get ExecuteQueues for Data Collector READS2.",
			"CYNI0014E An error occurred while trying to get ORBData for Data Collector READS2.",
			"CYNI0002E An error occurred while trying to get PerfSummary for Data Collector READS2."}),
			messages.texts);
	}

	@Test
	public void unknownProbeGivesNullAndCYNI0001E() {
		assertNull(factory.getPerfSummary("NOREADS", true));
		assertNull(factory.getConnectorConnections("NOREADS"));
		// getORBData reports a missing agent to _log only
		assertNull(factory.getORBData("NOREADS"));
		String text = "CYNI0001E An error occurred while trying to retrieve the command agent for Data Collector NOREADS.";
		// Two texts are expected, from getPerfSummary and getConnectorConnections; getORBData adds
		// none to this logger.
		assertEquals(Arrays.asList(new String[] {text, text}), messages.texts);
	}
}
