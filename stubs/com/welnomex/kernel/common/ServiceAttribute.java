/*
 * Stand-in for the kernel's lookup service (not available here): the name and value a service
 * is registered and looked up under, equal when both are.
 */
package com.welnomex.kernel.common;

public class ServiceAttribute {

	final String name;
	final String value;

	public ServiceAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public boolean equals(Object o) {
		if (!(o instanceof ServiceAttribute)) {
			return false;
		}
		ServiceAttribute other = (ServiceAttribute) o;
		return name.equals(other.name) && value.equals(other.value);
	}

	public int hashCode() {
		return name.hashCode() * 31 + value.hashCode();
	}
}
