/*
 * Fronts the per-probe command agents: each public getter resolves a probe id to an agent through
 * CommandAgentProxyFactory, calls one agent method and returns its result, turning any failure
 * into logged messages and a null return. The JMX engine path works differently. getJmxEngineStats
 * calls getJmxEngineStat once per fixed category, and each call asks the extended agent for XML,
 * parses it with JMXAcquireAttribute and flattens the attributes into a properties string on a
 * JMXEngineStatRecord. getAttributeFromJMXArrayList supports that path by searching embedded
 * statistics for percent-used values. One shared instance is reached through getInstance. The
 * static creation time set through setCreationTime is stamped on every record built afterwards.
 */
package com.welnomex.pmi;

import com.welnomex.command.CaiExtended;
import com.welnomex.command.cai;
import com.welnomex.command.monitoring.ClusterRuntime;
import com.welnomex.command.monitoring.JMSRuntime;
import com.welnomex.command.monitoring.JTARuntime;
import com.welnomex.command.monitoring.ORBData;
import com.welnomex.command.monitoring.PerfSnapshot;
import com.welnomex.command.monitoring.PerfSummary;
import com.welnomex.command.monitoring.ServerRuntime;
import com.welnomex.common.log.Log;
import com.welnomex.model.JMXEngineStatRecord;
import com.ibm.tivoli.cyn.logging.util.LogUtil;
import com.ibm.tivoli.itcam.toolkit.jmxe.acquire.JMXAcquireAttribute;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * Every field is static, including the loggers, the creation time and the instance reference, so
 * each getter behaves the same whichever reference calls it.
 */
public class PmiAgentFactory {

    public static final String COPYRIGHT = "Licensed Materials - Property of" +
    " Northwind Vendor" + "\n" + "5724-L62" + "\n" + "\n" + "(C) Copyright Northwind Vendor 2004" +
    " All Rights Reserved." + "\n" + "\n" + "US Government Users Restricted" +
    " Rights - Use, duplication or" + "\n" + "disclosure restricted by GSA" +
    " ADP Schedule Contract with Northwind Vendor." + "\n" + "\n" + "@(#)49" +
    "  1.7  ppe.pmi/src/java/com/welnomex/pmi/PmiAgentFactory.java, am_ppe.pmi, itcam61 " +
    "4/11/06 13:47:26" + "\n";
    
 	private static final String copyright = "(c) 2002 Contoso Labs" + "\n" +
								          "All Rights Reserved" + "\n";

	/**
	 * Message logger for the numbered CYNI error keys, each logged with the probe id; TRC_LOGGER
	 * below receives the debug text and the stack trace of each caught exception.
	 */
	private static final IExtendedLogger MSG_LOGGER = LogUtil.getMessageLogger("CYN.msg.pmi", 
	"com.ibm.tivoli.pmi.resource.LogMessages");
	private static final IExtendedLogger TRC_LOGGER = LogUtil.getTraceLogger("CYN.trc.pmi");

	/**
	 * Static, so a date set through any reference is the one every later record receives; it stays
	 * null until setCreationTime is first called.
	 */
	private static java.util.Date creationTime; 

	/**
	 * Secondary logger written by the null-agent branches alongside the message logger; getORBData
	 * writes only to this one when the agent is missing.
	 */
	private static Log _log = new Log(PmiAgentFactory.class);

	/**
	 * Created lazily by createInstance and null until the first getInstance call.
	 */
	private static PmiAgentFactory __instance = null;

	private static synchronized void createInstance() 
	{
		// The null check is repeated under the lock, so threads that all saw null in getInstance
		// still construct one instance: the first to enter creates it and the rest find it already
		// set.
		if (__instance == null) {
			__instance = new PmiAgentFactory();
		}
	}

	/**
     * Get this class instance
     * @return PmiAgentFactory
     */
	public static PmiAgentFactory getInstance() {
		// This check outside the lock lets every call after the first skip synchronization; only a
		// null reference goes on to createInstance, which checks again.
		if (__instance == null) {
			createInstance();
		} 
		return __instance;
	}
	
	/**
     * get the CommandAgent for a given probe
     * @param probeId, the probe Id
     * @return cai
     */
	public cai getCommandAgent(String probeId){
		
		final String METHOD = "getCommandAgent(String probeId)";	
		
		// get and return the command agent
		cai CommandAgent = null;
		try
		{
			// A null from the proxy factory is returned unchanged and is not logged here; only a
			// thrown exception reaches the catch below, which also ends in null.
			CommandAgent = CommandAgentProxyFactory.getInstance().getCommandAgent(probeId);
				
			return CommandAgent;
		}
		catch(Exception e)
		{
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
				"Exception while getting command agent for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			// Callers that test the result for null log CYNI0001E again, so a lookup that throws
			// produces this key twice.
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
			return null;
		}			
	}

	/**
     * get the Cai Extended Command Agent for a given probe
     * @param probeId, the probe Id
     * @return CaiExtended
     */
	public CaiExtended getCommandAgentExtended(String probeId){
		
		final String METHOD = "getCommandAgentExtended(String probeId)";	
		
		// get and return the command agent
		CaiExtended CommandAgent = null;
		// Same handling as getCommandAgent, but it returns the extended agent type, which is the
		// one getJmxEngineStat calls returnData on.
		try
		{
			// On failure this logs CYNI0001E here, and getJmxEngineStat logs it a second time.
			CommandAgent = CommandAgentProxyFactory.getInstance().getCommandAgentExtended(probeId);

			return CommandAgent;
		}
		catch(Exception e)
		{
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
				"Exception while getting command agent for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0001E", probeId);
			return null;
		}			
	}
        /**
         *
         * @param date creationTime of the JMXEngineStatRecord
         */
	public void setCreationTime(java.util.Date date) {
		// This writes the shared static field. Every later getJmxEngineStat call stamps this date
		// on its record.
		this.creationTime = date;
	}

	/**
         *
         * @return java.util.Date
         */
	public java.util.Date getCreationTime() {
		// Returns null until setCreationTime runs; getJmxEngineStat copies whatever this returns
		// into each record it builds.
		return creationTime;
	}

        /**
         *
         * @param probeId, The resource id of the probe
         * @param getActivityData, retrieves active data from the cai
         * @param category
         * @param stats
         * @return JMXEngineStatRecord
         */

	public JMXEngineStatRecord getJmxEngineStat(String probeId, boolean getActivityData, String category, String stats) {

		final String METHOD = "getJmxEngineStats(String probeId, boolean getActivityData)";

		// The extended agent is fetched again on every call, so getJmxEngineStats resolves it once
		// per category, eight times in all.
		CaiExtended CommandAgent = getCommandAgentExtended(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
						 		this, 
						 		METHOD,
						 		"CYNI0001E",
						 		probeId);
			// A missing extended agent leaves entries in both the message log and the secondary
			// log.
			_log.error("ERROR", "got null for CommandAgentExtended for probe " + probeId);
			return null;
		}
		
		// Only the category is sent to the agent; stats is applied later, when JMXAcquireAttribute
		// filters the returned XML.
		HashMap params = new HashMap();
		params.put("category", category );
		// The record gets probe id, category and creation time before any data is fetched, but it
		// is returned only if the XML request succeeds.
		JMXEngineStatRecord jmxenginestat = new JMXEngineStatRecord();
		jmxenginestat.setProbeId(probeId);
		jmxenginestat.setCategory(category);
		jmxenginestat.setCreationTime(getCreationTime());	
		try {
			// The cast expects returnData to yield a Set; any other type throws
			// ClassCastException, which the outer catch logs as CYNI0002E before returning null.
			Set statset = (Set)CommandAgent.returnData("getDataInXML", params);
			// A null set returns null without any log entry, unlike the exception path below.
			if(statset == null) { 
				return null;
			}
			Iterator iter = statset.iterator();
			String statxml = "";
			// Only the first element is used as the XML document; an empty set leaves statxml as
			// the empty string, which is still passed to initialize.
			if(iter.hasNext()){ statxml = (String) iter.next(); }
			
			// Every property element is appended inside this root element; the closing tag is
			// added after the inner try, even when parsing stops part way.
			StringBuffer attrs = new StringBuffer("");
			attrs.append("<properties>");
			
			JMXAcquireAttribute acquire = null;
			// Exceptions from parsing or flattening are only printed. The method then still closes
			// the root and returns the record with whatever properties were appended before the
			// failure.
			try {
				acquire = new JMXAcquireAttribute();
				acquire.initialize(statxml);
				// Each list element is a Properties array for one set of attributes; stats is null
				// for the first six categories that getJmxEngineStats requests.
				ArrayList listOfProps = acquire.getAttribute(category, stats);
				
				// A null list also ends with null and no log entry, so to the caller a missing
				// category looks the same as a null set.
				if(listOfProps == null){
					return null;
				}
				
				ArrayList list = null;

				//capture the CONNECTIONPOOLMODULE percentUsed as an individual metric
				if(category.equals("CONNECTIONPOOLMODULEPERF")){
					list = getAttributeFromJMXArrayList(acquire, category, stats, "connectionPoolModule.percentUsed");
					if (list == null || list.size() == 0)
						list = getAttributeFromJMXArrayList(acquire, category, stats, "PercentUsed");
					// These entries are appended before the general loop below, so they come first
					// inside the root element.
					if(list != null){
						for(int p = 0; p < list.size(); p++){
							Properties prop1 = (Properties)list.get(p);
							if(prop1 != null){
								attrs.append("<property name=\"");
								attrs.append(category + "." + "connectionPoolModule.percentUsed");
								attrs.append("\" value=\"");
								// Only the matched attribute's Value is written, for example "12".
								attrs.append(prop1.getProperty("Value"));
								attrs.append("\"></property>");
							}
						}
					}
				}
				//capture the J2C percentUsed as an individual metric
				else if(category.equals("J2CMODULEPERF")){
					// Same lookup and fallback as the connection pool branch, with
					// j2cModule.percentUsed as the first attribute searched and as the suffix of
					// the emitted name.
					list = getAttributeFromJMXArrayList(acquire, category, stats, "j2cModule.percentUsed");
					if (list == null || list.size() == 0)
						list = getAttributeFromJMXArrayList(acquire, category, stats, "PercentUsed");
					if(list != null){
						for(int p = 0; p < list.size(); p++){
							Properties prop1 = (Properties)list.get(p);
							if(prop1 != null){
								attrs.append("<property name=\"");
								attrs.append(category + "." + "j2cModule.percentUsed");
								attrs.append("\" value=\"");
								// Written as returned, without the XmlEncode step that the general
								// loop applies to Value.
								attrs.append(prop1.getProperty("Value"));
								attrs.append("\"></property>");
							}
						}
					}
				}

				// Each outer element is one Properties array, and mbeanname is reset for each
				// array, so a prefix never carries over from one array to the next.
				for(int i =0; i< listOfProps.size(); i++){
					String mbeanname = "";
					Properties[] props = (Properties[]) listOfProps.get(i);
					for(int j = 0; j < props.length; j++){
						// Each Properties here describes one attribute; its known keys are read
						// into these locals, which start as null for every attribute.
						String name = null;
						String starttime = null;
						String lastsampletime = null;
						String current = null;
						String value = null;
						// Keys other than Name, Value, LastSampleTime, StartTime and Current are
						// ignored.
						Enumeration e = props[j].propertyNames();
						while(e.hasMoreElements()){
							String akey = (String)e.nextElement();
							if(akey.equals("Name")){
								name = (String)props[j].get(akey);
							}else if(akey.equals("Value")){
								// Only Value is passed through SRCollection.XmlEncode; Current,
								// StartTime and LastSampleTime are appended as stored.
								value = SRCollection.XmlEncode((String)props[j].get(akey));
								// Name is read from the Properties itself, so the prefix is
								// captured whichever key the enumeration yields first.
								if("name".equals(props[j].getProperty("Name"))){
									// Attributes later in the same array take this value as their
									// prefix; attributes earlier in the array have already been
									// written with the empty prefix.
									mbeanname = value;
								}
							}else if(akey.equals("LastSampleTime")){
								lastsampletime = (String)props[j].get(akey);
							}else if(akey.equals("StartTime")){
								starttime = (String)props[j].get(akey);
							}else if(akey.equals("Current")){
								current = (String)props[j].get(akey);
							}
						}

						// Worked example: the array [{Name=name, Value=pool1}, {Name=size,
						// Value=5, Current=3}] yields a property pool1 with value pool1, then
						// pool1size with 5, then pool1sizecurrent with 3. An empty or missing
						// Value skips only the main property.
						if(value != null && !value.equals("")){
							attrs.append("<property name=\"");
							if(!name.equals("name")){
								attrs.append(mbeanname + name); //long name
							}
							else{
								attrs.append(mbeanname); //only for the mbean name
							}
							attrs.append("\" value=\"");
							attrs.append(value);
							attrs.append("\"></property>");
						}

						// Current, start time and last sample time each get their own property,
						// named with a lowercase suffix after prefix plus attribute name; these
						// are written even when Value is missing or empty.
						if(current != null && !current.equals("")){
							attrs.append("<property name=\"");
							attrs.append(mbeanname + name + "current");
							attrs.append("\" value=\"");
							attrs.append(current);
							attrs.append("\"></property>");
						}
						
						if(starttime != null && !starttime.equals("")){
							attrs.append("<property name=\"");
							attrs.append(mbeanname + name + "starttime");
							attrs.append("\" value=\"");
							attrs.append(starttime);
							attrs.append("\"></property>");
						}
						
						if(lastsampletime != null && !lastsampletime.equals("")){
							attrs.append("<property name=\"");
							attrs.append(mbeanname + name + "lastsampletime");
							attrs.append("\" value=\"");
							attrs.append(lastsampletime);
							attrs.append("\"></property>");
						}
					}
				}
			
			} catch(Exception e){
					e.printStackTrace();
			} 
			attrs.append("</properties>");
			// The attribute string is set only on this path; every earlier null return leaves the
			// caller with no record at all.
			jmxenginestat.setAttributes(attrs.toString());		

			return jmxenginestat;
		} catch(Exception e){
			// Failures outside the parsing block, such as from returnData or the Set cast, are
			// reported under CYNI0002E, the same key getPerfSummary uses.
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
				"Exception while retrieving Perf Summary for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0002E", probeId);
			return null;
		}
	}

        /**
         *
         * @param probeId, The resource id of the probe
         * @param getActivityData, retrieves active data from the cai
         * @return JMXEngineStatRecord[]
         */
	public JMXEngineStatRecord[] getJmxEngineStats( String probeId, boolean getActivityData )
	{	            
			// The array has ten slots but only eight categories are requested, so indexes 8 and 9
			// always stay null; any filled index can also be null if its category failed.
			JMXEngineStatRecord[] stats = new JMXEngineStatRecord[10];
			int count = 0;
			// The fixed order decides which index holds which category: THREADPOOL 0, JDBCPROVIDER
			// 1, DATASOURCE 2, JDBCDRIVER 3, JVM 4, ORB 5, then the two module categories at 6 and
			// 7.
			JMXEngineStatRecord stat = getJmxEngineStat(probeId, getActivityData, "THREADPOOL", null);
			stats[count++] = stat;

			stat = getJmxEngineStat(probeId, getActivityData, "JDBCPROVIDER", null);
			stats[count++] = stat;

			stat = getJmxEngineStat(probeId, getActivityData, "DATASOURCE", null);
			stats[count++] = stat;

			stat = getJmxEngineStat(probeId, getActivityData, "JDBCDRIVER", null);
			stats[count++] = stat;

			stat = getJmxEngineStat(probeId, getActivityData, "JVM", null);
			stats[count++] = stat;

			stat = getJmxEngineStat(probeId, getActivityData, "ORB", null);
			stats[count++] = stat;

			// resource connection pool specific stats
			stat = getJmxEngineStat(probeId, getActivityData, "CONNECTIONPOOLMODULEPERF", "CONNECTIONPOOLMODULE");
                        // Only the last two categories pass a stats filter, and only they take the
                        // percent-used branch in getJmxEngineStat.
                        stats[count++] = stat;

			// j2c specific statistics
			stat = getJmxEngineStat(probeId, getActivityData, "J2CMODULEPERF", "J2CMODULE");
			stats[count++] = stat;

			return stats;
	}
		
	
	
	/**
	 * returns Java Performance Summary for a given probe
	 * @param probeId, probeId
	 * @param getActivityData, retrieves active data from the cai
	 * @return PerfSummary
	 */
	public PerfSummary getPerfSummary(String probeId, boolean getActivityData)
	{	
		final String METHOD = "getPerfSummary(String probeId, boolean getActivityData)";
		
		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		// A null agent, whether from a lookup that threw or a plain null from the proxy factory,
		// logs CYNI0001E here and returns null.
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
		
		PerfSummary perfSummary = null;
		try {
			// getActivityData is passed straight to the agent; an exception becomes CYNI0002E and
			// null, and a null from the agent is passed through, so null alone does not show which
			// happened.
			perfSummary = CommandAgent.getPerfSummary(getActivityData);
			return perfSummary;
		} catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
				"Exception while retrieving Perf Summary for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0002E", probeId);
			return null;
		}
	}
	
	/**
	 * returns Java Performance Snapshot for a given probe
	 * @param probeId, probeId
	 * @return PerfSnapshot
	 */
	public PerfSnapshot getPerfSnapshot(String probeId){
	
		final String METHOD = "getPerfSnapshot(String probeId)";
		
		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		// This null check and the catch below have the same shape in every getter from here on:
		// CYNI0001E for a missing agent, a method-specific key for a thrown error, and null in
		// both cases.
		if (CommandAgent == null) {
						
			MSG_LOGGER.message(LogLevel.ERROR,
							 this, 
							 METHOD,
							 "CYNI0001E",
							 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
			
		PerfSnapshot perfSnapShot = null;
		try{
			perfSnapShot = CommandAgent.getPerfSnapshot();
			return perfSnapShot;
		}catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
				"Exception while retrieving Perf Shot for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0003E", probeId);
			return null;
		}
	}

	/** 
	 * Returns a ClusterRuntime object containing cluster level monitoring information.
	 * 
	 * @return ClusterRuntime
	 */
	public ClusterRuntime getClusterRuntime(String probeId)
	{
	 	final String METHOD = "getClusterRuntime(String probeId)";
	 	
		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
	 	
		ClusterRuntime result = null;
		try{
			// A null from the agent is returned as is, so a null result does not by itself mean
			// that an error was logged.
			result = CommandAgent.getClusterRuntime();
			return result;
		} catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving Perf Shot for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0004E", probeId);
			return null;
		}
	}
	
	/** 
	 * 
	 * Returns a ServerRuntime object containing server run time monitoring information
	 * 
	 * @return ServerRuntime
	 */
	public ServerRuntime getServerRuntime(String probeId)
	{
		final String METHOD = "getServerRuntime(String probeId)";
		
		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
		
		ServerRuntime result = null;
		try {
			// The agent's object is returned as it is, without wrapping or conversion.
			result = CommandAgent.getServerRuntime();
			return result;
		} catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving Perf Shot for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0005E", probeId);
			return null;
		}
		
	}
	

	/**
	 * 
	 * 
	 * @return the set of EJB components with their monitoring information
	 */
	public Set getEJBComponents(String probeId)
	{
		final String METHOD = "getEJBComponents(String probeId)";
		
		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
		
		Set result = null;
		try{
			// The signature does not fix the element type of this Set; whatever the agent puts in
			// it reaches the caller.
			result = CommandAgent.getEJBComponents();
			return result;
		} catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving Perf Shot for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0006E", probeId);
			return null;
		}
	}
	
    /** 
     * Call Servlet Sessions
     * @return The Set containing the servlet session monitoring information
     */
    public Set getServletSessions(String probeId){
    	
		final String METHOD = "getServletSessions(String probeId";
		
		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
    	
		Set result = null;
		try{
			// Servlet sessions come back as a raw Set from the agent; an exception is reported
			// under CYNI0007E.
			result = CommandAgent.getServletSessions();
			return result;
		} catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving Servlet Sesssions for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0007E", probeId);
			return null;
		}
    }

    /** 
     * Call Web application components
     * @return The Set containing the Web application monitoring information
     */
    public Set getWebAppComponents(String probeId)
    {
    	final String METHOD = "getWebAppComponents(String probeId)";
		
		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
    	
		Set result = null;
		try{
			result = CommandAgent.getWebAppComponents();
			return result;
		} catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving WebAppComponents  for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			// Shares CYNI0007E with getServletSessions, so that key alone does not tell which of
			// the two calls failed.
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0007E", probeId);
			return null;
		}
    }

    /** 
     * Get Statistics of Application Components
     * @return The Set containing the application statistics
     */
    public Set getApplications(String probeId)
    {
    	final String METHOD = "getApplications(String probeId)";
		
		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
    	
		Set result = null;
		try{
			result = CommandAgent.getApplications();
			return result;
		} catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving Applications for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0008E", probeId);
			return null;
		}
    }

	/** 
	 * get ConnectorConnectionPool
	 * @return The Set containing the connector connection pools
	 */
    public Set getConnectorConnectionPools(String probeId)
    {
    	final String METHOD = "getConnectorConnectionPools(String probeId)";
		
		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
    	
		Set result = null;
		try{
			result = CommandAgent.getConnectorConnectionPools();
			return result;
		} catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving ConnectorConnectionPools for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			// CYNI0009E is logged by both connector getters, this one and getConnectorConnections.
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0009E", probeId);
			return null;
		}
    }
    
    /** 
     * Get ConnectorConnections
     * @return The Set containing the connector connections
     */
    public Set getConnectorConnections(String probeId)
    {
    	final String METHOD = "getConnectorConnections(String probeId)";
		
		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
    	
		Set result = null;
		try{
			result = CommandAgent.getConnectorConnections();
			return result;
		} catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving ConnectorConnections for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			// Same key as getConnectorConnectionPools; the trace text is what tells the two
			// failures apart.
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0009E", probeId);
			return null;
		}
    }
    
    /** 
     * Get Execute Queue objects 
     * @return The Set containing the execute queues
     */
    public Set getExecuteQueues(String probeId)
    {
    	final String METHOD = "getExecuteQueues(String probeId)";
		
		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
    	
		Set result = null;
		try{
			result = CommandAgent.getExecuteQueues();
			return result;
		} catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving Execute Queues for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0010E", probeId);
			return null;
		}
    }
    
    /** 
     * Get Statistics of Jdbc ConnectionPool  object
     * @return The Set containing the JDBC connection pool statistics
     */
    public Set getJDBCConnectionPools(String probeId)
    {
    	final String METHOD = "getJDBCConnectionPools(String probeId)";

		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
    	
		Set result = null;
		try{
			result = CommandAgent.getJDBCConnectionPools();
			return result;
		} catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving JDBCConnectionPools for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0011E", probeId);
			return null;
		}
    }
    
	
	/**
	 * get Transaction Service statistics 
	 * @return The Set containing the JTA runtimes
	 */
	public Set getJTARuntimes(String probeId)
	{
    	final String METHOD = "getJTARuntimes(String probeId)";

		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
		
		Set result = null;
		try{
			// Returns all JTA runtimes as a Set, while getJTARuntime below returns a single
			// object; both log CYNI0012E on failure.
			result = CommandAgent.getJTARuntimes();
			return result;
		} catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving JTA Runtimes for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0012E", probeId);
			return null;
		}
	}
	
	/**
	 * get JMS Runtime
	 * @return JMSRuntime
	 */
	public JMSRuntime getJMSRuntime(String probeId)
	{
    	final String METHOD = "getJMSRuntime(String probeId)";

		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
		
		JMSRuntime result = null;
		try{
			// A failure here is reported under CYNI0013E, a key no other getter uses.
			result = CommandAgent.getJMSRuntime();
			return result;
		} catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving JMS Runtimes  for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0013E", probeId);
			return null;
		}
	}
	
	/**
	 * get JTA Runtime
	 * @return JTARuntime
	 */
	public JTARuntime getJTARuntime(String probeId)
	{
    	final String METHOD = "getJTARuntime(String probeId)";

		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
		
		JTARuntime result = null;
		try{
			result = CommandAgent.getJTARuntime();
			return result;
		} catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving JTARuntime for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0012E", probeId);
			return null;
		}
	}

    /** 
     * Get ORBData Statistics
     * @return ORBData
     */
    public ORBData getORBData(String probeId)
    {
    	final String METHOD = "getORBData(String probeId)";

		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		// Unlike the other getters, a missing agent writes only the secondary log entry here, so
		// CYNI0001E appears only if getCommandAgent itself caught an exception.
		if (CommandAgent == null) {
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
    	
		ORBData result = null;
		try{
			result = CommandAgent.getORBData();
			return result;
		}catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving ORBData for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0014E", probeId);
		}
		// Reached only after the catch, because the try returns directly on success.
		return null;
    }
    
	/**
	 * 
	 * 
	 * @return the data sources
	 */
	public Object[] getDataSource(String probeId)
	{
    	final String METHOD = "getDataSource(String probeId)";

		// get and return the command agent
		cai CommandAgent = getCommandAgent(probeId);
		if (CommandAgent == null) {
			MSG_LOGGER.message(LogLevel.ERROR,
								 this, 
								 METHOD,
								 "CYNI0001E",
								 probeId);
			_log.error("ERROR", "got null for CommandAgent for probe " + probeId);
			return null;
		}
		
		Object[] result = null;
		try{
			// The data sources come back as an array rather than a Set; a failure logs CYNI0015E
			// and falls through to the null return below.
			result = CommandAgent.getDataSource();
			return result;
		}catch(Exception e){
			TRC_LOGGER.log(LogLevel.DEBUG_MIN, this, METHOD,
					"Exception while retrieving Datasource for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR, this, METHOD, e);
			MSG_LOGGER.message(LogLevel.ERROR, this, METHOD, "CYNI0015E", probeId);
		}
		return null;
	}

	/**
	 * Searches the embedded statistics of the first attribute set for Properties whose values
	 * include the given attribute name, and returns those Properties objects. It returns null when
	 * no attribute set exists or any step throws, and an empty list when nothing matches;
	 * getJmxEngineStat treats both as a reason to retry with PercentUsed.
	 */
	public ArrayList getAttributeFromJMXArrayList(JMXAcquireAttribute acquire, String category, String stats, String attribute) { 
		ArrayList list = new ArrayList();
		try {
				ArrayList attributeSets = null;
				// A null stats selects the one-argument lookup; getJmxEngineStat always passes a
				// non-null stats for the two percent-used categories.
				if (stats==null) {
					attributeSets = acquire.getAttribute(category);
				} else {
					attributeSets = acquire.getAttribute(category, stats);
				}
				// only the first attribute set is examined
				if (attributeSets.isEmpty()) {
					return null;
				}
				Properties[] prop = (Properties[]) attributeSets.get(0);

				for (int j=0; j<prop.length; j++) {
						// The defaults mean a Properties without Type matches no branch and is
						// skipped; a missing Value becomes a placeholder string that is passed on
						// to the lookups.
						String type = prop[j].getProperty("Type", "DEFAULTType");
						String value = prop[j].getProperty("Value", "DEFAULTValue");
						
						// Matches are collected only in the EmbeddedStats branch; the other types
						// still run their lookups, and an exception from any of them makes the
						// whole helper return null.
						if (type.equals("Embedded")) {
								// get objectName, if no it is default
								String objectName = prop[j].getProperty("ObjectName", "DEFAULTObjectName");
								ArrayList array1 = acquire.getEmbeddedAttribute(value, objectName);
								for (int ii=0; ii<array1.size(); ii++) {
									Properties[] prop1 = (Properties[])array1.get(ii);
									for (int jj=0; jj<prop1.length; jj++) {
									}
								}
						} else if (type.equals("EmbeddedArray")) {
								String arrayLength = prop[j].getProperty("EmbeddedArrayLength", "0");
								// A missing EmbeddedArrayLength gives zero iterations, while a
								// non-numeric one throws NumberFormatException and ends the helper
								// with null.
								int aLength = Integer.parseInt(arrayLength);
								for (int k=0; k<aLength; k++) {
										String objectName1 = prop[j].getProperty("ObjectName"+k, "DEFAULTObjectName");
										ArrayList array1 = acquire.getEmbeddedAttribute(value, objectName1);
										for (int ii=0; ii<array1.size(); ii++) {
												Properties[] prop1 = (Properties[])array1.get(ii);
												for (int jj=0; jj<prop1.length; jj++) {
												}
										}
								}
						} else if (type.equals("JavaBean")) {
								ArrayList array1 = acquire.getJavaBeanAttribute(value);
								for(int ii =0; ii < array1.size(); ii++) {
									Properties[] prop1 = (Properties[]) array1.get(ii);
									for(int jj =0; jj < prop1.length; jj++) {
									}
								}
						} else if (type.equals("EmbeddedStats")) {
							// Example: an EmbeddedStatsLength of 2 reads StatsName0 and
							// StatsName1, both under the same StatsParent, and queries the
							// embedded statistics once for each.
							String arrayLength = prop[j].getProperty("EmbeddedStatsLength", "0");
							int aLength = Integer.parseInt(arrayLength);
							for(int k = 0; k < aLength; k++) {
								String statsName = prop[j].getProperty("StatsName" + k, "DEFAULTObjectName");
								String statsParent = prop[j].getProperty("StatsParent", "DEFAULTObjectName");
								ArrayList array1 = acquire.getEmbeddedStatsAttribute(statsParent, statsName);
								for(int ii = 0; ii < array1.size(); ii++) {
									Properties[] prop1 = (Properties[]) array1.get(ii);
									for(int jj = 0; jj < prop1.length; jj++) {
										// Matching is by value, not by key: a Properties holding
										// Name=PercentUsed and Value=12 matches attribute
										// PercentUsed, and getJmxEngineStat later reads its Value.
										// A Properties in which two values equal the attribute is
										// added twice.
										Enumeration e = prop1[jj].propertyNames();
										while(e.hasMoreElements()){
												String akey = (String)e.nextElement();
												String value2 = prop1[jj].getProperty(akey);
												if(value2.equals(attribute)) {
													list.add(prop1[jj]);
												}
										}
										// The nested lookup reads the key StatsName followed by
										// this entry's position jj and runs only when that key
										// exists; matches are taken from the first level alone.
										String statsName2 = prop1[jj].getProperty("StatsName" + jj);
										String statsParent2 = prop1[jj].getProperty("StatsParent");
										if(statsName2 != null){
											ArrayList array2 = acquire.getEmbeddedStatsAttribute(statsParent2, statsName2);
											for(int ij = 0; ij < array2.size(); ij++){
												Properties[] prop2 = (Properties[]) array2.get(ij);
												for(int jk = 0; jk < prop2.length; jk++) {
												}
											}
										}
									}
								}
							}
						}
				}
				// May be empty, and an empty list still makes getJmxEngineStat try PercentUsed.
				return list;
		} catch(Exception e) {
				e.printStackTrace();
		} 
			// Any exception in the search prints its stack trace and yields null, which
			// getJmxEngineStat treats the same as an empty result.
			return null;
	}
}
