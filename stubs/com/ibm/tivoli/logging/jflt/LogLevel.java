/*
 * Stand-in for the logging toolkit (not available here): a level of its loggers, tied to a
 * java.util.logging Level.
 */
package com.ibm.tivoli.logging.jflt;

import java.util.logging.Level;

public final class LogLevel {

	public static final LogLevel DEBUG_MIN = new LogLevel(Level.FINE);
	public static final LogLevel ERROR = new LogLevel(Level.SEVERE);

	private final Level level;

	private LogLevel(Level level) {
		this.level = level;
	}

	public Level getLevel() {
		return level;
	}
}
