/*
 * Stand-in for the kernel's lookup service (not available here): an in-process registry of
 * services. A data collector announces itself with register, the stand-in's one extra member.
 */
package com.welnomex.kernel.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LookupAgent {

	/** ServiceAttribute to {generic id, service}, in registration order. */
	private final Map services = new LinkedHashMap();

	LookupAgent() {
	}

	/**
	 * Registers a service under an attribute and a generic id; a later register under the same
	 * attribute replaces the earlier.
	 */
	public synchronized void register(ServiceAttribute attribute, String genericId, Object service) {
		services.put(attribute, new Object[] {genericId, service});
	}

	/**
	 * @return a ServiceProxy of the service registered under the attribute, or null when none is
	 */
	public synchronized ServiceProxy lookup(ServiceAttribute attribute) {
		Object[] entry = (Object[]) services.get(attribute);
		return entry == null ? null : new ServiceProxy(entry[1]);
	}

	/**
	 * @return the probe ids (attribute values) registered under the generic id
	 * @throws KernelException when none is
	 */
	public synchronized ArrayList getAllClonesID(String genericId) throws KernelException {
		ArrayList ids = new ArrayList();
		for (Iterator it = services.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (genericId.equals(((Object[]) e.getValue())[0])) {
				ids.add(((ServiceAttribute) e.getKey()).value);
			}
		}
		if (ids.isEmpty()) {
			throw new KernelException("no probe registered under generic id " + genericId);
		}
		return ids;
	}
}
