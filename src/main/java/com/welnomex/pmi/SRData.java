package com.welnomex.pmi;

import java.io.Serializable;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
*
* Data object. A named value held by an SRCollection.
*
*/
public class SRData
	implements
		Serializable
{
	/**
	 * Serial version ID
	 */
	static final long serialVersionUID = 0L;
	/** Name of this data. */
	private String _name;
	/** Value of this data. */
	private String _value;
	/**
	 * Together these write one element per line: <SRData name="n" value="v"/> followed by a
	 * newline.
	 */
	private static final String XML_BEGIN = "<SRData name=\"";
	private static final String XML_VALUE = "\" value=\"";
	private static final String XML_END = "\"/>\n";

	/**
	* Constructor.
	*/
	public SRData(String name, String value) {
		_name = name;
		_value = value;
	}

	/**
	* Constructor.
	*
	* @param node SRData element whose name and value attributes are read.
	*/
	public SRData(Node node) {
		// Both attributes must be present. DOM getNamedItem gives null for a missing one, and the
		// call on that null throws NullPointerException.
		NamedNodeMap attributes = node.getAttributes();
		_name = attributes.getNamedItem("name").getNodeValue();
		_value = attributes.getNamedItem("value").getNodeValue();
	}

	/**
	* Returns name of this data.
	*/
	public String getName() {
		return _name;
	}

	/**
	* Returns value of this data.
	*/
	public String getValue() {
		return _value;
	}

	/**
	* Converts this SRData to an XML (String) representation.
	*
	* @param indent Indentation.
	*/
	public String toXml(String indent) {
		StringBuffer sb = new StringBuffer();
		sb.append(indent);
		sb.append(XML_BEGIN);
		// Encoded so that names holding <, &, > or " read back unchanged.
		sb.append(SRCollection.XmlEncode(_name));
		sb.append(XML_VALUE);
		sb.append(SRCollection.XmlEncode(_value));
		sb.append(XML_END);
		return sb.toString();
	}
}
