/*
 * Stand-in for the kernel's lookup service (not available here): what a lookup finds, holding
 * the registered service.
 */
package com.welnomex.kernel.common;

public class ServiceProxy {

	private final Object service;

	ServiceProxy(Object service) {
		this.service = service;
	}

	public Object getService() {
		return service;
	}
}
