/*
 * Stand-in for the product's debug log (not available here): writes to the java.util.logging
 * Logger named after the class.
 */
package com.welnomex.common.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

	private final Logger logger;

	public Log(Class c) {
		logger = Logger.getLogger(c.getName());
	}

	public void debugMessage(String text) {
		logger.fine(text);
	}

	public void warn(String label, String text) {
		logger.log(Level.WARNING, label + ": " + text);
	}

	public void error(String label, String text) {
		logger.log(Level.SEVERE, label + ": " + text);
	}
}
