/*
 * Acts as a single shared entry point that turns a probe id into a command agent and then asks
 * that agent for SMF records, an SMF reset, a performance summary or region information. Each
 * public call first fetches the agent through getCommandAgent, reports a failed or null lookup
 * under message key CYNI0001E, then makes one agent call, logging a failure under a call-specific
 * key. Callers receive null rather than an exception on these failures. For a generic id, the
 * lookup agent expands it into clone probe ids, and each one is mapped to its region info.
 */
package com.welnomex.pmi.smf;

import com.welnomex.command.RegionInfoIntf;
import com.welnomex.command.SMFIntf;
import com.welnomex.command.ZOScai;
import com.welnomex.command.cai;
import com.welnomex.command.monitoring.PerfSummary;
import com.welnomex.common.log.Log;
import com.welnomex.kernel.common.KernelException;
import com.welnomex.kernel.common.LookupAgent;
import com.welnomex.kernel.common.LookupAgentFactory;
import com.welnomex.pmi.CommandAgentProxyFactory;
import com.welnomex.pmi.SRCollection;
import com.ibm.tivoli.cyn.logging.util.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.util.ArrayList;
import java.util.HashMap;

public class SmfAgentFactory {
	public static final String COPYRIGHT =
	"Licensed Materials - Property of Northwind Software\n5724-L62\n\n(C) Copyright Northwind Software 2004 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Software.\n\n@(#)47  1.5  ppe.pmi/src/java/com/welnomex/pmi/smf/SmfAgentFactory.java, am_ppe.pmi, itcam61, 20070407191515 10/9/06 16:32:33\n";
	private static final String copyright =
		"(c) 2002-2003 Contoso Labs\n" + "All Rights Reserved\n";
		
	/**
	 * Used only for the plain error lines written when the proxy factory returns a null agent.
	 */
	private static Log _log;
    static{
		_log = new Log(SmfAgentFactory.class);
    }

	/**
	 * Resolves message keys such as CYNI0001E against the LogMessages bundle, with the probe id
	 * passed as the single {0} argument.
	 */
	private static final IExtendedLogger MSG_LOGGER =
		LogUtil.getMessageLogger(
			"CYN.msg.pmi",
			"com.ibm.tivoli.pmi.resource.LogMessages");
	/**
	 * Receives the debug-level context line and the stack trace of each caught agent-call failure.
	 */
	private static final IExtendedLogger TRC_LOGGER =
		LogUtil.getTraceLogger("CYN.trc.pmi");

	/**
	 * Set once by createInstance and read without locking by getInstance.
	 */
	private static SmfAgentFactory instance = null;

	/**
	 * constructor
	 */
	private SmfAgentFactory() {
	}
	
	/**
	 *  creates a singleton instance of the SmfAgentFactory class
	 */
	private static synchronized void createInstance(){
		// Checked again under the lock so two threads that both saw null in getInstance still
		// create only one instance.
		if(instance == null){
			instance = new SmfAgentFactory();
		}
	}  

	/**
	 * gets the instance of the SmfAgentFactory class.
	 * @return SmfAgentFactory instance
	 */
	public static SmfAgentFactory getInstance(){
		// Skips the synchronized call once the instance exists.
		if(instance == null){
			createInstance();
		}
		return instance;
	}
	
	/**
	 * gets a command agent for the specified probeId.
	 * Calls CommandAgentProxyFactory.getCommandAgent(probeId)
	 * @throws KernelException
	 */
	public cai getCommandAgent(String probeId) throws KernelException{
		// Asks the proxy factory on every call; nothing here caches the agent between calls.
		return CommandAgentProxyFactory.getInstance().getCommandAgent(probeId);
	}
	
	/**
	 * gets the collection for the specified probeId.
	 * Calls command agent's getSMFRecords() and converts the SMFIntf object to SRCollection.
	 * @throws Exception
	 */
	public SRCollection getCollection(String probeId) throws Exception {
        final String METHOD = "getCommandAgent(String probeId)" ;
		cai CommandAgent = null;
		// On a lookup exception this path traces the error and logs CYNI0001E before returning
		// null.
		try {
			CommandAgent = getCommandAgent(probeId);
		} catch (Exception e) {
			TRC_LOGGER.log(
				LogLevel.DEBUG_MIN,
				this,
				METHOD,
				"Exception while getting command agent for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR,
				this,
				METHOD,
				e);
			MSG_LOGGER.message(
				LogLevel.ERROR,
				this,
				METHOD,
				"CYNI0001E",
				probeId);
			return null;
		}
		SMFIntf smfInfo = null;
		// A null agent gets the same CYNI0001E message as a thrown lookup, plus a line in _log.
		if (CommandAgent == null) {
			MSG_LOGGER.message(
				LogLevel.ERROR,
				this,
				METHOD,
				"CYNI0001E",
				probeId);
			_log.error("ERROR","got null for CommandAgent for probe " + probeId);
			return  null;
		}
		try {
			// The cast assumes a ZOScai agent; a ClassCastException is caught below and reported
			// as CYNI0016E like any other failure.
			smfInfo = ((ZOScai) CommandAgent).getSMFRecords();
			SRCollection collection = null;
			// No SMF records gives a null result, not an empty collection.
			if (smfInfo != null) {
				collection = new SRCollection(smfInfo);
			}
			return collection;

		} catch (Exception e) {
			TRC_LOGGER.log(
				LogLevel.DEBUG_MIN,
				this,
				METHOD,
				"Exception while getting SMFRecords for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR,
				this,
				METHOD,
				e);
			MSG_LOGGER.message(
				LogLevel.ERROR,
				this,
				METHOD,
				"CYNI0016E",
				probeId);
			return null;
		}
	}
	
	/**
	 * gets the daily collection for the specified probeId
	 * @throws Exception
	 */
	public SRCollection getDailyCollection(String probeId) throws Exception {
    	final String METHOD = "getDailyCollection(String probeId)" ;
		cai CommandAgent = null;
		try {
			CommandAgent = getCommandAgent(probeId);
		} catch (Exception e) {
			// Unlike getCollection, a lookup exception here is only reported as a message, with no
			// trace output.
			MSG_LOGGER.message(
				LogLevel.ERROR,
				this,
				METHOD,
				"CYNI0001E",
				probeId);
			return null;
		}
		SMFIntf smfInfo = null;
		if (CommandAgent == null) {
			MSG_LOGGER.message(
				LogLevel.ERROR,
				this,
				METHOD,
				"CYNI0001E",
				probeId);
			_log.error("ERROR","got null for CommandAgent for probe "+probeId);
			return null;
		}
		try {
			// Makes the same getSMFRecords call as getCollection, so both methods return the same
			// kind of collection.
			smfInfo = ((ZOScai) CommandAgent).getSMFRecords();

			SRCollection collection = null;
			if (smfInfo != null) {
				collection = new SRCollection(smfInfo);
			}
			return collection;
		} catch (Exception e) {
			TRC_LOGGER.log(
				LogLevel.DEBUG_MIN,
				this,
				METHOD,
				"Exception while retrieving Daily Collection for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR,
				this,
				METHOD,
				e);
			MSG_LOGGER.message(
				LogLevel.ERROR,
				this,
				METHOD,
				"CYNI0016E",
				probeId);
			return null;
		}
	}

	/**
	 * resets the data on the region
	 * @throws Exception
	 */
	public void resetData(String probeId) throws Exception {
    	final String METHOD = "resetData(String probeId)" ;
		cai CommandAgent = null;
		try {
			CommandAgent = getCommandAgent(probeId);
		} catch (Exception e) {
			// Returns silently to the caller, which cannot tell a failed lookup from a completed
			// reset.
			MSG_LOGGER.message(
				LogLevel.ERROR,
				this,
				METHOD,
				"CYNI0001E",
				probeId);
			return;
		}
		if (CommandAgent == null) {
			MSG_LOGGER.message(
				LogLevel.ERROR,
				this,
				METHOD,
				"CYNI0001E",
				probeId);
			_log.error("ERROR","resetData: got null for CommandAgent for probe "+probeId);
			return;
		}
		try {
			((ZOScai) CommandAgent).resetSMFData();
		} catch (Exception e) {
			// A reset failure is traced but not given a message key and not rethrown, so the
			// caller sees a normal return.
			TRC_LOGGER.log(
				LogLevel.DEBUG_MIN,
				this,
				METHOD,
				"Exception while reseting data for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR,
				this,
				METHOD,
				e);
			return;
		}
	}

	/**
	 * gets the performance summary of the probe
	 */
	public PerfSummary getPerfSummary(
		String probeId,
		boolean getActivityData) {
    	final String METHOD = "getPerfSummary(String probeId, boolean getActivityData)" ;

		cai CommandAgent = null;
		try {
			CommandAgent = getCommandAgent(probeId);
		} catch (Exception e) {
			MSG_LOGGER.message(
				LogLevel.ERROR,
				this,
				METHOD,
				"CYNI0001E",
				probeId);
			return null;
		}

		if (CommandAgent == null) {
			MSG_LOGGER.message(
				LogLevel.ERROR,
				this,
				METHOD,
				"CYNI0001E",
				probeId);
			_log.error("ERROR","got null for CommandAgent for probe "+probeId);
			return null;
		}
		PerfSummary perfSummary = null;
		try {

			// Needs no ZOScai cast because getPerfSummary is called on the cai type itself; a
			// failure is logged as CYNI0002E.
			perfSummary = CommandAgent.getPerfSummary(getActivityData);

		} catch (Exception e) {
			TRC_LOGGER.log(
				LogLevel.DEBUG_MIN,
				this,
				METHOD,
				"Exception while retrieving Perf Summary for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR,
				this,
				METHOD,
				e);
			MSG_LOGGER.message(
				LogLevel.ERROR,
				this,
				METHOD,
				"CYNI0002E",
				probeId);
			return null;
		}
		return perfSummary;
	}

	/**
	 * gets the region summary for all the probes with the specified generic probeId
	 * @throws Exception
	 */
	public HashMap getRegionSummaryForGenericID(String genericId)
		throws Exception {
		// When the kernel lookup fails, the helper returns an empty list, so the result is then an
		// empty map.
		ArrayList probeIDList = getProbeIdListByGenericID(genericId);
		HashMap regionInfoList = new HashMap();
		int size = probeIDList.size();
		String currentProbeID = null;
		for (int i = 0; i < size; i++) {
			currentProbeID = (String) probeIDList.get(i);
			// Null ids are skipped, and a probe whose region lookup fails is still stored, with a
			// null value. For example, clones ["A", null, "B"] give the keys A and B only.
			if (currentProbeID != null) {
				regionInfoList.put(
					currentProbeID,
					getRegionInfo(currentProbeID));
			}
		}
		return regionInfoList;
	}

	/**
	 * gets the region summary for a probe with the specified probeId
	 * @throws Exception
	 */
	public RegionInfoIntf getRegionSummary(String probeId) throws Exception {
		// Although this method declares Exception, getRegionInfo catches its own failures and
		// returns null instead.
		return getRegionInfo(probeId);
	}

	/**
	 * gets the region info for a given probe
	 */
	private RegionInfoIntf getRegionInfo(String probeId) {
    	final String METHOD = "getRegionInfo(String probeId" ;
		cai CommandAgent = null;
		try {
			CommandAgent = getCommandAgent(probeId);
		} catch (Exception e) {
			MSG_LOGGER.message(
				LogLevel.ERROR,
				this,
				METHOD,
				"CYNI0001E",
				probeId);
			return null;
		}

		RegionInfoIntf regionInfo = null;
		if (CommandAgent == null) {
			MSG_LOGGER.message(
				LogLevel.ERROR,
				this,
				METHOD,
				"CYNI0001E",
				probeId);
			_log.error("ERROR","got null for CommandAgent for probe "+probeId);
			return null;
		}
		try {
			// A non-ZOScai agent or a failed call is caught below and reported as CYNI0017E.
			regionInfo = ((ZOScai) CommandAgent).getRegionInfo();

		} catch (Exception e) {
			TRC_LOGGER.log(
				LogLevel.DEBUG_MIN,
				this,
				METHOD,
				"Exception while retrieving RegionInfoIntf for the probe " + probeId);
			TRC_LOGGER.exception(LogLevel.ERROR,
				this,
				METHOD,
				e);
			MSG_LOGGER.message(
				LogLevel.ERROR,
				this,
				METHOD,
				"CYNI0017E",
				probeId);
			return null;
		}
		return regionInfo;
	}

	/**
	 * gets all the probes which match the specified generic probeId
	 * @return  ArrayList of the matching probeIds, empty if the lookup fails
	 */
	private ArrayList getProbeIdListByGenericID(String genericId) {
    	final String METHOD = "getProbeIdListByGenericID(String genericId)" ;
    	
		ArrayList pidList;
		try {
			LookupAgent lookupAgent =
				LookupAgentFactory.getInstance().getLookupAgent();
			// Only KernelException is caught here; any other exception from the factory or the
			// lookup reaches the caller.
			pidList = lookupAgent.getAllClonesID(genericId);
		} catch (KernelException e) {
			TRC_LOGGER.log(
				LogLevel.DEBUG_MIN,
				this,
				METHOD,
				" exception occured while trying to get probedIds from kernel for generic probe id "
					+ genericId);
			TRC_LOGGER.exception(LogLevel.ERROR,
				this,
				METHOD,
				e);
			// An empty list lets getRegionSummaryForGenericID loop zero times instead of failing.
			pidList = new ArrayList();
		}
		return pidList;
	}

}
