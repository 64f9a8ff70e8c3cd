/*
 * Builds and serializes a tree of named, dated metric collections, where each node holds a list of
 * SRData values and a list of child SRCollection nodes. A tree is filled either from an SMFIntf
 * snapshot, which creates fixed child groups for server, bean (with nested bean methods), HTTP
 * session manager and servlet figures, or from XML read through a Reader or a DOM Node. toXml
 * walks the tree depth-first, writing each node's data before its children, and populate(Node)
 * reads that same layout back recursively. All collections created from one snapshot share the
 * root's Date object, and the lists are exposed directly, so callers edit the tree in place.
 */
package com.welnomex.pmi;

import com.welnomex.command.BeanMethodSectionIntf;
import com.welnomex.command.BeanSectionIntf;
import com.welnomex.command.HttpSessionManagerSectionIntf;
import com.welnomex.command.SMFIntf;
import com.welnomex.command.ServerSectionIntf;
import com.welnomex.command.ServletSectionIntf;
import com.welnomex.command.WebApplicationSectionIntf;

import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
*
* Collection object. A SR Collection can contain SRData
* objects and other SRCollection objects.
*
*/
public class SRCollection
	implements
		Serializable
{
	/** Copyright */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
														+ "\n"
														+ "\n"
														+ "(C) Copyright IBM Corp. 2005 All Rights Reserved.\n"
														+ "\n"
														+ "US Government Users Restricted Rights - Use, duplication or\n"
														+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
														+ "\n@(#)52   1.3   ppe.pmi/src/java/com/welnomex/pmi/SRCollection.java"
														+ ", am_ppe.pmi, itcam61, 20070407191515 11/1/05 19:35:54\n";
														
	/**
	 * Serial version ID
	 */
	static final long serialVersionUID = 0L;
	/** Contains the data attached to this collection. */
	private ArrayList _dataList = new ArrayList();
	/** Contains the collections that belongs in this collection. */
	private ArrayList _collectionList = new ArrayList();
	/** Name of this collection. */
	private String _name;
	/** Date of this collection. */
	private Date _date;
	/**
	 * Added once per nesting level by toXml, so a child two levels down starts with four spaces.
	 */
	private static final String INDENT = "  ";
	/**
	 * The opening tag is assembled as XML_BEGIN_PRE, encoded name, XML_BEGIN_DATE, encoded date,
	 * XML_BEGIN_POST; populate(Node) reads back the resulting name and date attributes.
	 */
	private static final String XML_BEGIN_PRE = "<SRCollection name=\"";
	private static final String XML_BEGIN_DATE = "\" date=\"";
	private static final String XML_BEGIN_POST = "\">\n";
	private static final String XML_END = "</SRCollection>\n";
	
	// Probe start time reported by the SMFIntf passed to the constructor.
	private Date probeStartTime;

	/**
	* Constructor.
	*/
	public SRCollection(SMFIntf smf){
		// Stamps the collection with the moment of construction; every child collection built by
		// populate(SMFIntf) reuses this same Date object.
		this(smf, new Date());
	}

	/**
	* Constructor.
	*/
	public SRCollection(SMFIntf smf, Date date){
		// The date must be set before populate runs, because populate hands getDate() to every
		// child collection it creates.
		this(date);
		// The SMFIntf value is read as milliseconds since the epoch by Date(long); it is kept only
		// in memory and toXml does not write it.
		this.probeStartTime = new Date(smf.getProbeStartTime());
		populate(smf);
	}

	/**
	* Constructor.
	*/
	public SRCollection(Reader xml) {
		// Starts with a null date; populate(Reader) replaces name and date from the root element,
		// and if parsing fails the exception is only printed, leaving both null.
		this((Date)null);
		populate(xml);
	}

	/**
	* Constructor.
	*/
	public SRCollection(Node node) {
		// As with the Reader form, if the node is not an SRCollection element, name and date stay
		// null and both lists stay empty.
		this((Date)null);
		populate(node);
	}

	/**
	* Constructor.
	*/
	public SRCollection(Date date) {
		// The other constructors delegate here; the lists come from the field initializers, so
		// they are never null, while _date may be null.
		_date = date;
	}

	/**
	 * Null for collections made from a Date, Reader or Node, since only the SMFIntf constructor
	 * sets it.
	 */
	public Date getProbeStartTime() {
		return probeStartTime;
	}

	/**
	* Sets name of this collection.
	*/
	public void setName(String name) {
		_name = name;
	}

	/**
	* Returns name of this collection.
	*/
	public String getName() {
		return _name;
	}

	/**
	* Returns date of this collection.
	*/
	public Date getDate() {
		return _date;
	}

	/**
	* Sets the date of this collection.
	*/
	private void setDate(Date date) {
		// Used only by populate(Node), which takes the value from the date attribute.
		_date = date;
	}

	/**
	* Returns list of datasets in this collection.
	*/
	public ArrayList getDataList() {
		// Returns the live list, not a copy, so adding or removing entries changes this collection
		// and what toXml writes. Entries must be SRData, because findData and toXml cast them.
		return _dataList;
	}

	/**
	* Returns list of collections in this collection.
	*/
	public ArrayList getCollectionList() {
		// Also the live list; entries must be SRCollection, as findCollection and toXml cast them
		// without checking.
		return _collectionList;
	}

	/**
	* Searches through the list of collections for the
	* collection with the specified name.
	*
	* @param key Name of the collection to search for.
	* @return Returns the corresponding SRCollection.  Will return
	* null if the collection is not found.
	*/
	public SRCollection findCollection(String key) {
		// Linear scan in list order; the first match wins, so a later child with the same name is
		// never returned. A null key matches nothing, as long as every child has a non-null name,
		// since equals is called on the child's name.
		for (int i = 0; i < getCollectionList().size(); i++) {
			SRCollection col = (SRCollection) getCollectionList().get(i);
			if (col.getName().equals(key))
				return col;
		}
		return null;
	}

	/**
	* Searches through the list of data for the dataset with the
	* specified name.
	*
	* @param key Name of the data to search for.
	* @return Returns the corresponding SRData.  Will return
	* null if the data is not found.
	*/
	public SRData findData(String key) {
		// Same first-match rule as findCollection, applied to the data list.
		for (int i = 0; i < getDataList().size(); i++) {
			SRData data = (SRData) getDataList().get(i);
			if (data.getName().equals(key))
				return data;
		}
		return null;
	}

	/**
	* Converts this SRCollection to an XML (String) representation.
	*/
	public String toXml() {
		// The root gets no indentation; each nested level adds INDENT through the recursive calls.
		return toXml("");
	}

	/**
	* Converts this SRCollection to an XML (String) representation.
	*
	* @param indent Indentation.
	*/
	public String toXml(String indent) {
		StringBuffer sb = new StringBuffer();
		sb.append(indent);
		sb.append(XML_BEGIN_PRE);
		// XmlEncode turns a null name into an empty attribute value, so an unnamed collection
		// still produces a name attribute.
		sb.append(XmlEncode(this.getName()));
		sb.append(XML_BEGIN_DATE);
		// toXml requires a non-null date; a null one throws NullPointerException here. toGMTString
		// keeps only whole seconds, so milliseconds are lost when populate(Node) parses this
		// attribute back.
		sb.append(XmlEncode(this.getDate().toGMTString()));
		sb.append(XML_BEGIN_POST);
		// Data entries are always written before child collections, whatever order they were added
		// in, so SRData elements come ahead of nested SRCollection elements.
		for (int i = 0; i < this.getDataList().size(); i++) {
			SRData data = (SRData) this.getDataList().get(i);
			sb.append(data.toXml(indent + INDENT));
		}
		for (int i = 0; i < this.getCollectionList().size(); i++) {
			SRCollection col = (SRCollection) this.getCollectionList().get(i);
			// Each child writes its own subtree with one more level of indentation.
			sb.append(col.toXml(indent + INDENT));
		}
		sb.append(indent);
		sb.append(XML_END);
		return sb.toString();
	}

	/**
	* Encode for XML.
	*/
	static String XmlEncode(String xmlString) {
		// Null becomes the empty string rather than the text null.
		if (xmlString == null) {
			return "";
		}
		StringBuffer encoded = new StringBuffer();
		for (int i = 0; i < xmlString.length(); i++) {
			char ch = xmlString.charAt(i);
			// Escapes the four characters that would break a double-quoted attribute or element
			// text; apostrophes pass through, as attribute values here are delimited by double
			// quotes. Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
			switch (ch) {
				case '<' :
					encoded.append("&lt;");
					break;
				case '>' :
					encoded.append("&gt;");
					break;
				case '"' :
					encoded.append("&quot;");
					break;
				case '&' :
					encoded.append("&amp;");
					break;
				default :
					encoded.append(ch);
			}
		}
		return encoded.toString();
	}

	// Reads the int as an unsigned 32-bit value.
	private long convertIntToLong(int numOfBytes){
		
		long numOfBytesL = 0;
		
		// Keeps the low 31 bits, then adds 2^31 back when the sign bit is set, giving the unsigned
		// value. Example: -1 (0xFFFFFFFF) gives 0x7FFFFFFF + 0x80000000 = 4294967295, while 100
		// stays 100.
		numOfBytesL = numOfBytes & 0x7FFFFFFF;
		if((numOfBytes & 0x80000000) != 0){
			// The L suffix matters: without it 0X80000000 is the int -2147483648, and the addition
			// would subtract instead.
			numOfBytesL += 0X80000000L;
		}
		
		return numOfBytesL;
	}

	/**
	 * Adds four top-level data values, then four child collections in a fixed order
	 * (serversection, beansection, httpsessionmanagersection, servletsection), which toXml writes
	 * in that order. Each section has its own try block, so an exception stops only the rest of
	 * that section and the partly filled collection is still added. Calls made before a try block,
	 * such as getServerSection and getBeanSections, are not caught and reach the constructor's
	 * caller.
	 */
	private void populate(SMFIntf smf) {
		String moduleName = "";
		// The root name is empty, which toXml writes as name="".
		this.setName("");

		ArrayList colList = this.getCollectionList();

		try {
			ArrayList dataList = this.getDataList();
			dataList.add(new SRData("ejbmethodvolume", String.valueOf(smf.getTotalBeanMethodInvocation())));
			dataList.add(new SRData("servletvolume", String.valueOf(smf.getTotalServlet())));
			
			dataList.add(new SRData("usedmemory", String.valueOf(smf.getUsedMemory() / 1048576)));
			dataList.add(new SRData("totalmemory", String.valueOf(smf.getTotalMemory() / 1048576)));
		} catch (Exception ignore) {
		}
		moduleName = "serversection";
		ServerSectionIntf ssi = smf.getServerSection();
		// Child collections reuse this collection's Date object rather than a copy, so every
		// section carries the same timestamp.
		SRCollection ssiCol = new SRCollection(this.getDate());
		ssiCol.setName(moduleName);
		try {
			ArrayList ssiData = ssiCol.getDataList();
			// The sample bounds go through Date(long) and then Date.toString, so these values are
			// formatted date text, not raw numbers.
			ssiData.add(new SRData(moduleName + ".timesamplebegin", String.valueOf(new Date(ssi.getTimeSampleBegin()))));
			ssiData.add(new SRData(moduleName + ".timesampleend", String.valueOf(new Date(ssi.getTimeSampleEnd()))));
			
			ssiData.add(new SRData(moduleName + ".numglobaltransaction", String.valueOf(ssi.getNumGlobalTransaction())));
			ssiData.add(new SRData(moduleName + ".numlocaltransaction", String.valueOf(ssi.getNumLocalTransaction())));
			
			ssiData.add(new SRData(moduleName + ".numexistingsession", String.valueOf(ssi.getNumExistingSession())));
			ssiData.add(new SRData(moduleName + ".numactivesession", String.valueOf(ssi.getNumActiveSession())));

			ssiData.add(new SRData(moduleName + ".numlocalexistingsession", String.valueOf(ssi.getNumLocalExistingSession())));
			ssiData.add(new SRData(moduleName + ".numlocalactivesession", String.valueOf(ssi.getNumLocalActiveSession())));
			ssiData.add(new SRData(moduleName + ".numremoteexistingsession", String.valueOf(ssi.getNumRemoteExistingSession())));
			ssiData.add(new SRData(moduleName + ".numremoteactivesession", String.valueOf(ssi.getNumRemoteActiveSession())));

			// The byte counters arrive as int; convertIntToLong reads them as unsigned, so counts
			// above 2147483647 appear as positive numbers rather than negative ones.
			int numOfBytes = ssi.getNumByteReceived();
			long numOfBytesL = this.convertIntToLong(numOfBytes);
			ssiData.add(new SRData(moduleName + ".numbytereceived", String.valueOf(numOfBytesL)));
		
			numOfBytes = ssi.getNumByteSent();
			numOfBytesL = this.convertIntToLong(numOfBytes);
			ssiData.add(new SRData(moduleName + ".numbytesent", String.valueOf(numOfBytesL)));

			numOfBytes = ssi.getNumByteLocalReceived();
			numOfBytesL = this.convertIntToLong(numOfBytes);
			ssiData.add(new SRData(moduleName + ".numbytelocalreceived", String.valueOf(numOfBytesL)));

			numOfBytes = ssi.getNumByteLocalSent();
			numOfBytesL = this.convertIntToLong(numOfBytes);
			ssiData.add(new SRData(moduleName + ".numbytelocalsent", String.valueOf(numOfBytesL)));

			numOfBytes = ssi.getNumByteRemoteReceived();
			numOfBytesL = this.convertIntToLong(numOfBytes);
			ssiData.add(new SRData(moduleName + ".numbyteremotereceived", String.valueOf(numOfBytesL)));

			numOfBytes = ssi.getNumByteRemoteSent();
			numOfBytesL = this.convertIntToLong(numOfBytes);
			ssiData.add(new SRData(moduleName + ".numbyteremotesent", String.valueOf(numOfBytesL)));

			ssiData.add(new SRData(moduleName + ".numbeansection", String.valueOf(ssi.getNumBeanSection())));

			ssiData.add(new SRData(moduleName + ".numhttpsessions", String.valueOf(ssi.getNumHTTPSessions())));
			ssiData.add(new SRData(moduleName + ".numactivehttpsessions", String.valueOf(ssi.getNumActiveHTTPSessions())));
			numOfBytes = ssi.getNumBytesSentHTTP();
			numOfBytesL = this.convertIntToLong(numOfBytes);
			ssiData.add(new SRData(moduleName + ".numbytessenthttp", String.valueOf(numOfBytesL)));
			numOfBytes = ssi.getNumBytesReceivedHTTP();
			numOfBytesL = this.convertIntToLong(numOfBytes);
			ssiData.add(new SRData(moduleName + ".numbytesreceivedhttp", String.valueOf(numOfBytesL)));

			long totalCPUTime = ssi.getTotalCPUTime();
			// Scale the raw CPU time down by 4096000
			totalCPUTime = totalCPUTime / 4096000;
			ssiData.add(new SRData(moduleName + ".totalcputime", String.valueOf(totalCPUTime)));
		} catch (Exception ignore) {
		}
		colList.add(ssiCol);

		moduleName = "beansection";
		ArrayList bsiList = smf.getBeanSections();
		// One grouping named beansection holds one child per bean, named by its AMC name; each
		// bean child holds a beanmethodsection grouping with one child per method, named by its
		// method signature.
		SRCollection bsiColCol = new SRCollection(this.getDate());
		bsiColCol.setName(moduleName);
		try {
			ArrayList bsiColColList = bsiColCol.getCollectionList();
			for (int i = 0; i < bsiList.size(); i++) {
				// Reset on every pass because the inner loop switches moduleName to
				// beanmethodsection; without it the second and later beans would get
				// beanmethodsection-prefixed keys.
				moduleName = "beansection";
				BeanSectionIntf bsi = (BeanSectionIntf) bsiList.get(i);
				SRCollection bsiCol = new SRCollection(this.getDate());
				bsiCol.setName(bsi.getAMCName());
				ArrayList bsiData = bsiCol.getDataList();
				// String.valueOf writes the text null for a null name, while setName above stores
				// the null itself.
				bsiData.add(new SRData(moduleName + ".amcname", String.valueOf(bsi.getAMCName())));
				// Each int of the UUID becomes eight upper-case hex digits, so {255, -1} gives
				// 000000FFFFFFFFFF and four ints give 32 characters.
				int[] uuid = bsi.getUUID();
				StringBuffer sb = new StringBuffer();
				for (int x = 0; x < uuid.length; x++){
					String tmpStr = formatHexNum(uuid[x]);
					sb.append(tmpStr.toUpperCase());
				}
				bsiData.add(new SRData(moduleName + ".uuid", sb.toString()));

				bsiData.add(new SRData(moduleName + ".beantype", String.valueOf(bsi.getBeanType())));
				bsiData.add(new SRData(moduleName + ".isreentrant", String.valueOf(bsi.isReentrant())));
				bsiData.add(new SRData(moduleName + ".numbeanmethods", String.valueOf(bsi.getNumBeanMethods())));

				moduleName = "beanmethodsection";
				ArrayList bsiColList = bsiCol.getCollectionList();
				ArrayList bmsiList = bsi.getBeanMethodSections();
				SRCollection bmsiColCol = new SRCollection(this.getDate());
				bmsiColCol.setName(moduleName);
				ArrayList bmsiColColList = bmsiColCol.getCollectionList();
				for (int j = 0; j < bmsiList.size(); j++) {
					BeanMethodSectionIntf bmsi = (BeanMethodSectionIntf) bmsiList.get(j);
					SRCollection bmsiCol = new SRCollection(this.getDate());
					bmsiCol.setName(bmsi.getMethodNameSignature());
					ArrayList bmsiData = bmsiCol.getDataList();
					bmsiData.add(new SRData(moduleName + ".methodnamesignature", String.valueOf(bmsi.getMethodNameSignature())));
					bmsiData.add(new SRData(moduleName + ".numinvocation", String.valueOf(bmsi.getNumInvocation())));
					bmsiData.add(new SRData(moduleName + ".avgresponsetime", String.valueOf(bmsi.getAvgResponseTime())));
					bmsiData.add(new SRData(moduleName + ".maxresponsetime", String.valueOf(bmsi.getMaxResponseTime())));
					bmsiData.add(new SRData(moduleName + ".beanmethodtransactionpolicy", String.valueOf(bmsi.getBeanMethodTransactionPolicy())));
					bmsiData.add(new SRData(moduleName + ".ejbroles", String.valueOf(bmsi.getEjbRoles())));
					bmsiData.add(new SRData(moduleName + ".ejbloadnuminvocation", String.valueOf(bmsi.getEjbLoadNumInvocation())));
					bmsiData.add(new SRData(moduleName + ".ejbloadavgexectime", String.valueOf(bmsi.getEjbLoadAvgExecTime())));
					bmsiData.add(new SRData(moduleName + ".ejbloadmaxexectime", String.valueOf(bmsi.getEjbLoadMaxExecTime())));
					bmsiData.add(new SRData(moduleName + ".ejbstorenuminvocation", String.valueOf(bmsi.getEjbStoreNumInvocation())));
					bmsiData.add(new SRData(moduleName + ".ejbstoreavgexectime", String.valueOf(bmsi.getEjbStoreAvgExecTime())));
					bmsiData.add(new SRData(moduleName + ".ejbstoremaxexectime", String.valueOf(bmsi.getEjbStoreMaxExecTime())));
					bmsiData.add(new SRData(moduleName + ".ejbactivatenuminvocation", String.valueOf(bmsi.getEjbActivateNumInvocation())));
					bmsiData.add(new SRData(moduleName + ".ejbactiveavgexectime", String.valueOf(bmsi.getEjbActiveAvgExecTime())));
					bmsiData.add(new SRData(moduleName + ".ejbactivemaxexectime", String.valueOf(bmsi.getEjbActiveMaxExecTime())));
					bmsiData.add(new SRData(moduleName + ".ejbpassivatenuminvocation", String.valueOf(bmsi.getEjbPassivateNumInvocation())));
					bmsiData.add(new SRData(moduleName + ".ejbpassivateavgexectime", String.valueOf(bmsi.getEjbPassivateAvgExecTime())));
					bmsiData.add(new SRData(moduleName + ".ejbpassivatemaxexectime", String.valueOf(bmsi.getEjbPassivateMaxExecTime())));

					bmsiData.add(new SRData(moduleName + ".avgcputime", String.valueOf(bmsi.getAverageCpuTime() / 1000)));
					bmsiData.add(new SRData(moduleName + ".mincputime", String.valueOf(bmsi.getMinCpuTime() / 1000)));
					bmsiData.add(new SRData(moduleName + ".maxcputime", String.valueOf(bmsi.getMaxCpuTime() / 1000)));

					bmsiColColList.add(bmsiCol);
				}
				// The method grouping is attached even when the bean has no methods, giving an
				// empty beanmethodsection element.
				bsiColList.add(bmsiColCol);

				// A bean is added only after all its methods are read; an exception in any bean or
				// method abandons that bean and every bean after it, while beans already added
				// remain.
				bsiColColList.add(bsiCol);
			}
		} catch (Exception ignore) {
		}
		colList.add(bsiColCol);

		moduleName = "httpsessionmanagersection";
		HttpSessionManagerSectionIntf hsmsi = smf.getHttpSessionManagerSection();
		SRCollection hsmsiCol = new SRCollection(this.getDate());
		hsmsiCol.setName(moduleName);
		try {
			ArrayList hsmsiData = hsmsiCol.getDataList();
			hsmsiData.add(new SRData(moduleName + ".sessionscreated", String.valueOf(hsmsi.getSessionsCreated())));
			hsmsiData.add(new SRData(moduleName + ".sessionsinvalidated", String.valueOf(hsmsi.getSessionsInvalidated())));
			hsmsiData.add(new SRData(moduleName + ".activesessions", String.valueOf(hsmsi.getActiveSessions())));
			hsmsiData.add(new SRData(moduleName + ".minimumactivesessions", String.valueOf(hsmsi.getMinimumActiveSessions())));
			hsmsiData.add(new SRData(moduleName + ".maximumactivesessions", String.valueOf(hsmsi.getMaximumActiveSessions())));
			hsmsiData.add(new SRData(moduleName + ".averagesessionlife", String.valueOf(hsmsi.getAverageSessionLife())));
			hsmsiData.add(new SRData(moduleName + ".averageinvalidationtime", String.valueOf(hsmsi.getAverageInvalidationTime())));
			hsmsiData.add(new SRData(moduleName + ".finalizedsessions", String.valueOf(hsmsi.getFinalizedSessions())));
			hsmsiData.add(new SRData(moduleName + ".totalsessions", String.valueOf(hsmsi.getTotalSessions())));
			hsmsiData.add(new SRData(moduleName + ".minimumlivesessions", String.valueOf(hsmsi.getMinimumLiveSessions())));
			hsmsiData.add(new SRData(moduleName + ".maximumlivesessions", String.valueOf(hsmsi.getMaximumLiveSessions())));
		} catch (Exception ignore) {
		}
		colList.add(hsmsiCol);

		moduleName = "servletsection";
		ArrayList webAppList = smf.getWebApplicationSections();
		// Servlets from all web applications are flattened into one servletsection grouping; each
		// child is named webapp.servlet, so findCollection returns only the first of two servlets
		// with the same pair of names.
		SRCollection servletColCol = new SRCollection(this.getDate());
		servletColCol.setName(moduleName);
		try {
			ArrayList servletColColList = servletColCol.getCollectionList();
			for (int i = 0; i < webAppList.size(); i++) {
				WebApplicationSectionIntf wasi = (WebApplicationSectionIntf) webAppList.get(i);
				ArrayList servletList = wasi.getServletSections();
				for (int j = 0; j < servletList.size(); j++) {
					ServletSectionIntf servlet = (ServletSectionIntf) servletList.get(j);
					SRCollection servletCol = new SRCollection(this.getDate());
					servletCol.setName(wasi.getName() + "." + servlet.getName());
					ArrayList servletData = servletCol.getDataList();
					servletData.add(new SRData(moduleName + ".name", wasi.getName() + "." + servlet.getName()));
					servletData.add(new SRData(moduleName + ".requests", String.valueOf(servlet.getRequests())));
					servletData.add(new SRData(moduleName + ".averageresponsetime", String.valueOf(servlet.getAverageResponseTime())));
					servletData.add(new SRData(moduleName + ".maximumresponsetime", String.valueOf(servlet.getMaximumResponseTime())));
					servletData.add(new SRData(moduleName + ".minimumresponsetime", String.valueOf(servlet.getMinimumResponseTime())));
					servletData.add(new SRData(moduleName + ".errors", String.valueOf(servlet.getErrors())));
					servletData.add(new SRData(moduleName + ".loadtimestamp", String.valueOf(servlet.getLoadTimestamp())));
					servletData.add(new SRData(moduleName + ".avgcputime", String.valueOf(servlet.getAverageCpuTime() / 1000)));
					servletData.add(new SRData(moduleName + ".mincputime", String.valueOf(servlet.getMinCpuTime() / 1000)));
					servletData.add(new SRData(moduleName + ".maxcputime", String.valueOf(servlet.getMaxCpuTime() / 1000)));
					// As with beans, an exception ends the whole servlet section but keeps the
					// servlets already added.
					servletColColList.add(servletCol);
				}
			}
		} catch (Exception ignore) {
		}
		colList.add(servletColCol);
	}
	
	// Formats an int as eight zero-padded hex digits.
	private String formatHexNum(int hexNum){
		// Integer.toHexString gives lower-case digits and treats negatives as unsigned, so -1
		// yields ffffffff, already eight characters and left unpadded.
		String hexStr = Integer.toHexString(hexNum);
		int len = hexStr.length();
		String tmpStr = "";
		// Left-pads with zeros to eight digits: 255 gives ff, and six zeros are prepended to make
		// 000000ff.
		if(len < 8){
			int zeroNeeded = 8 - len;
			for(int i = 0; i < zeroNeeded; i++){
				tmpStr = tmpStr.concat("0");
		    }
	    }
		return tmpStr.concat(hexStr);
	}
	

	/**
	* Populates SRCollection object from XML.
	* 
	* @param xml Reader supplying the XML to populate this SRCollection object with.
	*/
	public void populate(Reader xml) {
		// Any parse or structure error is caught and printed, so the caller gets no exception and
		// the collection keeps whatever was set before the failure.
		try {
			DOMParser parser = new DOMParser();
			// These three features stop the parser from fetching external entities or an external
			// DTD, so parsing reads only what the given Reader supplies.
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.parse(new InputSource(xml));
			Document doc = parser.getDocument();
			// Only the document element is handed on; if it is not an SRCollection element nothing
			// is populated.
			populate(doc.getDocumentElement());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	* Populates SRCollection object from XML.
	* 
	* @param node Node to populate this SRCollection object with.
	*/
	public void populate(Node node) {
		// Nodes that are not SRCollection elements are ignored without error. Entries are appended
		// to the existing lists without clearing them, so populating the same object twice
		// duplicates its contents.
		if ((node.getNodeType() == Node.ELEMENT_NODE)
			&& (node.getNodeName() != null)
			&& (node.getNodeName().equals("SRCollection"))) {

			NamedNodeMap attributes = node.getAttributes();
			// Both name and date attributes are required: getNamedItem returns null for a missing
			// attribute, and the getNodeValue call then throws NullPointerException.
			this.setName(attributes.getNamedItem("name").getNodeValue());
			// Parses the toGMTString text written by toXml through the Date(String) constructor,
			// so the two formats must stay compatible.
			this.setDate(new Date(attributes.getNamedItem("date").getNodeValue()));

			NodeList children = node.getChildNodes();
			if (children != null) {
				// Only element children are considered, so whitespace text from toXml's
				// indentation is skipped, and elements with other names are ignored.
				for (int i = 0; i < children.getLength(); i++) {
					Node child = children.item(i);
					if ((child.getNodeType() == Node.ELEMENT_NODE)
						&& (child.getNodeName() != null)) {
						if (child.getNodeName().equals("SRCollection")) {
							// Recurses through the Node constructor, which builds a fresh
							// collection and fills it from the child subtree.
							this.getCollectionList().add(new SRCollection(child));
						}
						if (child.getNodeName().equals("SRData")) {
							this.getDataList().add(new SRData(child));
						}
					}
				}
			}

		}
	}

	public static final void main(String[] args) throws Exception {
	}
}
