/*
 * Stand-in for the kernel's lookup service (not available here): the error the kernel raises.
 */
package com.welnomex.kernel.common;

public class KernelException extends Exception {

	public KernelException(String message) {
		super(message);
	}
}
