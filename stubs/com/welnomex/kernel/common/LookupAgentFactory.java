/*
 * Stand-in for the kernel's lookup service (not available here): hands out the one LookupAgent
 * of this JVM.
 */
package com.welnomex.kernel.common;

public class LookupAgentFactory {

	private static final LookupAgentFactory instance = new LookupAgentFactory();
	private final LookupAgent lookupAgent = new LookupAgent();

	public static LookupAgentFactory getInstance() {
		return instance;
	}

	public LookupAgent getLookupAgent() throws KernelException {
		return lookupAgent;
	}
}
