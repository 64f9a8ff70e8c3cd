/*
 * Stand-in for the logging toolkit (not available here): a trace or message logger.
 */
package com.ibm.tivoli.logging.jflt;

public interface IExtendedLogger {

	/** Writes a text, on behalf of the caller object's method. */
	void log(LogLevel level, Object caller, String method, String text);

	/** Writes a throwable, on behalf of the caller object's method. */
	void exception(LogLevel level, Object caller, String method, Throwable t);

	/** Writes the text of a message key, its {0} replaced by param. */
	void message(LogLevel level, Object caller, String method, String key, Object param);
}
