/*
 * Hands out remote command-agent proxies per probe ID from one shared instance, with one cache for
 * basic agents and one for extended ones. Each get method pings a cached agent and returns it if
 * the ping succeeds; otherwise it evicts the entry, looks up the PPEPROBE service through the
 * lookup agent and caches any non-null result.
 */
package com.welnomex.pmi;

import com.welnomex.command.CaiExtended;
import com.welnomex.command.cai;
import com.welnomex.common.log.Log;
import com.welnomex.kernel.common.KernelException;
import com.welnomex.kernel.common.LookupAgent;
import com.welnomex.kernel.common.LookupAgentFactory;
import com.welnomex.kernel.common.ServiceAttribute;
import com.welnomex.kernel.common.ServiceProxy;

import java.util.Hashtable;

public class CommandAgentProxyFactory {

	private final static String copyright = "(c) 2002 Northwind Ltd.\n"
			+ "All Rights Reserved\n";
	private static Log _log;
	/**
	 * Volatile so that a thread reading it outside the lock in getInstance sees a fully
	 * constructed object.
	 */
	private static volatile CommandAgentProxyFactory instance =null;
	private Hashtable  commandAgents;
	private Hashtable  commandAgentsExtended;

	static{
		_log = new Log(CommandAgentProxyFactory.class);
	}

	private CommandAgentProxyFactory(){
		commandAgents = new Hashtable();
		commandAgentsExtended = new Hashtable();
	}

	private static synchronized void createInstance() {
		// Checked again under the lock because two threads may both have seen null in getInstance;
		// only the first creates the instance.
		if (instance == null) {
			instance = new CommandAgentProxyFactory();
		}

	}
	

	public static CommandAgentProxyFactory getInstance() {
		if (instance == null) {
			createInstance();
		}

		return instance;
	}

	public CaiExtended getCommandAgentExtended(String probeId) throws KernelException{
		if ( commandAgentsExtended.get(probeId) != null) {
			try {
				CaiExtended commandAgent = (CaiExtended)commandAgentsExtended.get(probeId);
				// The ping shows the cached remote agent still answers; any Throwable, checked or
				// not, drops the entry so the lookup below replaces it.
				commandAgent.ping();
				return commandAgent;
			}catch (Throwable t){
				//agent might have its server stoped or server crashed, etc.
				commandAgentsExtended.remove(probeId);
			}
		}

		LookupAgent lookupAgent = LookupAgentFactory.getInstance().getLookupAgent(); 
		String serviceName = "PPEPROBE";
		_log.debugMessage("looking up proxy probeId: "+ probeId);
		// The lookup uses the trimmed ID while the cache is keyed by the untrimmed one, so " p1"
		// and "p1" find the same service but take separate cache entries.
		ServiceAttribute serviceAttribute = new ServiceAttribute(serviceName, probeId.trim() );
		ServiceProxy serviceProxy = lookupAgent.lookup(serviceAttribute);
		
		// A missing service returns null and leaves the cache untouched, so the next call looks up
		// again.
		if (serviceProxy == null) {
			_log.warn("WARN", "serviceProxy is null for PPEPROBE:"+probeId);
			return null;
		}

		CaiExtended commandAgent = (CaiExtended) serviceProxy.getService();
		if (commandAgent != null) {
			commandAgentsExtended.put(probeId, commandAgent);
		}
		return commandAgent;
	}

	//if we can not get from internal Hashtable, we need to look up it.
	public cai getCommandAgent(String probeId) throws KernelException{
		// A null probeId makes Hashtable.get throw NullPointerException before any lookup.
		if ( commandAgents.get(probeId) != null) {
			try {
				cai commandAgent = (cai)commandAgents.get(probeId);
				commandAgent.ping();
				return commandAgent;
			}catch (Throwable t){
				//agent might have its server stoped or server crashed, etc.
				commandAgents.remove(probeId);
			}
		}

		LookupAgent lookupAgent = LookupAgentFactory.getInstance().getLookupAgent(); 
					

		String serviceName = "PPEPROBE";
		_log.debugMessage("looking up proxy probeId: "+ probeId);
		ServiceAttribute serviceAttribute = new ServiceAttribute(serviceName, probeId.trim() );
		ServiceProxy serviceProxy = lookupAgent.lookup(serviceAttribute);

		if (serviceProxy == null) {
			_log.warn("WARN", "serviceProxy is null for PPEPROBE:"+probeId);
			return null;
		}

		cai commandAgent = (cai) serviceProxy.getService();

		if (commandAgent != null) {
			commandAgents.put(probeId, commandAgent);
		}
		return commandAgent;

	}


	public void removeCommandAgent(String probeId){
		// Clears only the basic-agent cache; extended entries leave only when their ping fails.
		if (probeId != null)
			commandAgents.remove(probeId);
	}

}
