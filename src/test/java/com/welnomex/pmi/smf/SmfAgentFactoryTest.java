/*
 * Tests SmfAgentFactory. getCollection builds an SRCollection from the agent's SMF records, with
 * computed values and nested sub-collections. A failing agent or a missing probe gives null and a
 * message. resetData drops the records, and the region summaries map each probe id under a generic
 * id to its RegionInfoIntf.
 */
package com.welnomex.pmi.smf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welnomex.command.RegionInfoIntf;
import com.welnomex.pmi.SRCollection;
import com.welnomex.pmi.StandIns;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;

/**
 * SMF collection, reset and region summaries.
 */
public class SmfAgentFactoryTest {

	private final SmfAgentFactory factory = SmfAgentFactory.getInstance();

	@Rule
	public final StandIns.Messages messages = new StandIns.Messages();

	@Test
	public void collectionHoldsTheFourSectionsWithComputedValues() throws Exception {
		StandIns.register("SMF1", "SMF", new Object[] {"getSMFRecords", StandIns.smfRecords("OrderBean")});
		SRCollection collection = factory.getCollection("SMF1");

		// A used memory of 3000000 is stored as 2.
		assertEquals("2", collection.findData("usedmemory").getValue());
		SRCollection server = collection.findCollection("serversection");
		// The int -1 is read as unsigned 32-bit, giving 4294967295.
		assertEquals("4294967295", server.findData("serversection.numbytereceived").getValue());
		assertEquals("2048", server.findData("serversection.numbytesent").getValue());
		// A total CPU time of 40960000 is stored as 10.
		assertEquals("10", server.findData("serversection.totalcputime").getValue());
		SRCollection bean = collection.findCollection("beansection").findCollection("OrderBean");
		// Each of the two UUID ints is written as eight uppercase hex digits: 26 gives 0000001A
		// and -1 gives FFFFFFFF.
		assertEquals("0000001AFFFFFFFF", bean.findData("beansection.uuid").getValue());
		assertEquals("120", bean.findCollection("beanmethodsection").findCollection("placeOrder()")
			.findData("beanmethodsection.numinvocation").getValue());
		assertEquals("12", collection.findCollection("httpsessionmanagersection")
			.findData("httpsessionmanagersection.activesessions").getValue());
		// Servlets are keyed by the web application name, a dot and the servlet name.
		SRCollection servlet = collection.findCollection("servletsection").findCollection("shop.cart");
		assertEquals("shop.cart", servlet.findData("servletsection.name").getValue());
		// A maximum CPU time of 4999 is stored as 4.
		assertEquals("4", servlet.findData("servletsection.maxcputime").getValue());
		// The daily collection is built from the same records and also holds the servlet section.
		assertNotNull(factory.getDailyCollection("SMF1").findCollection("servletsection"));
	}

	@Test
	public void failedRecordsOrMissingAgentGiveNullAndTheirMessage() throws Exception {
		StandIns.register("SMF2", "SMF", new Object[] {"getSMFRecords", new RuntimeException("no records")});
		assertNull(factory.getCollection("SMF2"));
		assertNull(factory.getDailyCollection("SMF2"));
		assertNull(factory.getCollection("NOSMF"));
		// getCollection and getDailyCollection each write CYNI0016E, and the missing NOSMF agent
		// then writes CYNI0001E.
		assertEquals("CYNI0016E An error occurred while trying to get SMFRecords for Data Collector SMF2.",
			messages.texts.get(0));
		assertEquals(messages.texts.get(0), messages.texts.get(1));
		assertTrue(((String) messages.texts.get(2)).startsWith("CYNI0001E"));
	}

	@Test
	public void resetDropsTheAgentsRecords() throws Exception {
		StandIns.register("SMF3", "SMF", new Object[] {"getSMFRecords", StandIns.smfRecords("OrderBean")});
		assertNotNull(factory.getCollection("SMF3"));
		// After reset the agent's records are gone, so the next getCollection returns null.
		factory.resetData("SMF3");
		assertNull(factory.getCollection("SMF3"));
	}

	@Test
	public void regionSummariesMapEachCloneToItsRegionInfo() throws Exception {
		Object first = StandIns.standIn(RegionInfoIntf.class, new Object[0]);
		Object second = StandIns.standIn(RegionInfoIntf.class, new Object[0]);
		StandIns.register("REGION1", "REGION", new Object[] {"getRegionInfo", first});
		StandIns.register("REGION2", "REGION", new Object[] {"getRegionInfo", second});
		// A failing getRegionInfo leaves the probe id in the map with a null value and writes
		// CYNI0017E.
		StandIns.register("REGION3", "REGION", new Object[] {"getRegionInfo", new RuntimeException("region down")});

		HashMap summaries = factory.getRegionSummaryForGenericID("REGION");
		assertEquals(3, summaries.size());
		assertSame(first, summaries.get("REGION1"));
		assertSame(second, summaries.get("REGION2"));
		assertTrue(summaries.containsKey("REGION3"));
		assertNull(summaries.get("REGION3"));
		assertEquals(Collections.singletonList(
			"CYNI0017E An error occurred while trying to get RegionInfoIntf for Data Collector REGION3."), messages.texts);
		assertSame(second, factory.getRegionSummary("REGION2"));
		// A generic id with no registered probes gives an empty map, not null.
		assertEquals(Collections.EMPTY_MAP, factory.getRegionSummaryForGenericID("NOREGION"));
	}
}
