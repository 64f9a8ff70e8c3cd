/*
 * Tests that an SRCollection written with toXml and parsed back from a Reader gives identical XML,
 * the same nesting and the same values.
 */
package com.welnomex.pmi;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.Date;

import org.junit.Test;

/**
 * SRCollection written as XML and read back.
 */
public class SRCollectionTest {

	@Test
	public void xmlReadsBackWithTheSameNamesValuesAndNesting() {
		// The quote, angle brackets and ampersand have to survive XmlEncode and the parse back
		// unchanged.
		String beanName = "Order<&>\"Bean";
		SRCollection collection = new SRCollection(StandIns.smfRecords(beanName), new Date(1000000));
		String xml = collection.toXml();

		SRCollection read = new SRCollection(new StringReader(xml));
		assertEquals(xml, read.toXml());
		// The four top-level collections are the server, bean, HTTP session manager and servlet
		// sections.
		assertEquals(4, read.getCollectionList().size());
		assertEquals(beanName, read.findCollection("beansection").findCollection(beanName)
			.findData("beansection.amcname").getValue());
		assertEquals("4294967295", read.findCollection("serversection")
			.findData("serversection.numbytereceived").getValue());
	}
}
