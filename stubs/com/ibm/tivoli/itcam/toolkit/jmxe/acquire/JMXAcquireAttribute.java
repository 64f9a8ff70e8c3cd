/*
 * Stand-in for the JMX acquisition toolkit (not available here): reads the data collector's JMX
 * data XML with the JDK's DOM parser. The format is this stand-in's own:
 *
 * <jmx>
 *   <mbean category="THREADPOOL">
 *     <attribute Name="name" Value="WebContainer"/>
 *     <attribute Name="PoolSize" Value="10" Current="7" StartTime="1000" LastSampleTime="2000"/>
 *   </mbean>
 *   <mbean category="CONNECTIONPOOLMODULEPERF" stats="CONNECTIONPOOLMODULE">
 *     <attribute Name="pools" Type="EmbeddedStats" EmbeddedStatsLength="1"
 *       StatsName0="jdbc/Orders" StatsParent="CONNECTIONPOOLMODULE"/>
 *   </mbean>
 *   <stats parent="CONNECTIONPOOLMODULE" name="jdbc/Orders">
 *     <attribute Name="PercentUsed" Value="40"/>
 *   </stats>
 *   <embedded name="..." objectName="...">...</embedded>
 *   <javabean name="...">...</javabean>
 * </jmx>
 *
 * Each element holding <attribute>s is one Properties[], one Properties per <attribute> holding
 * its XML attributes as they are.
 */
package com.ibm.tivoli.itcam.toolkit.jmxe.acquire;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class JMXAcquireAttribute {

	private Document doc;

	public void initialize(String xml) throws Exception {
		doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
	}

	/**
	 * @return the Properties[] of each mbean of the category, or null when none is
	 */
	public ArrayList getAttribute(String category) {
		return getAttribute(category, null);
	}

	/**
	 * @param stats null matches any
	 * @return the Properties[] of each mbean of the category and stats, or null when none is
	 */
	public ArrayList getAttribute(String category, String stats) {
		ArrayList list = find("mbean", "category", category, "stats", stats);
		return list.isEmpty() ? null : list;
	}

	public ArrayList getEmbeddedAttribute(String name, String objectName) {
		return find("embedded", "name", name, "objectName", objectName);
	}

	public ArrayList getJavaBeanAttribute(String name) {
		return find("javabean", "name", name, null, null);
	}

	public ArrayList getEmbeddedStatsAttribute(String parent, String name) {
		return find("stats", "parent", parent, "name", name);
	}

	/**
	 * @return the Properties[] of each element of the tag, in document order, whose attribute
	 * key1 equals value1 and, where value2 is not null, key2 equals value2
	 */
	private ArrayList find(String tag, String key1, String value1, String key2, String value2) {
		ArrayList list = new ArrayList();
		NodeList elements = doc.getElementsByTagName(tag);
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			if (element.getAttribute(key1).equals(value1)
					&& (value2 == null || element.getAttribute(key2).equals(value2))) {
				list.add(toProperties(element.getElementsByTagName("attribute")));
			}
		}
		return list;
	}

	private Properties[] toProperties(NodeList attributes) {
		Properties[] props = new Properties[attributes.getLength()];
		for (int i = 0; i < props.length; i++) {
			props[i] = new Properties();
			NamedNodeMap map = attributes.item(i).getAttributes();
			for (int j = 0; j < map.getLength(); j++) {
				Node a = map.item(j);
				props[i].setProperty(a.getNodeName(), a.getNodeValue());
			}
		}
		return props;
	}
}
