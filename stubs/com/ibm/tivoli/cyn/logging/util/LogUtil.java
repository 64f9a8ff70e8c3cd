/*
 * Stand-in for the logging toolkit (not available here): gives loggers that write to the
 * java.util.logging Logger of their name.
 */
package com.ibm.tivoli.cyn.logging.util;

import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Logger;

public class LogUtil {

	public static IExtendedLogger getTraceLogger(String name) {
		return new JulLogger(name, null);
	}

	/**
	 * @param bundleName the ResourceBundle holding the text of each message key
	 */
	public static IExtendedLogger getMessageLogger(String name, String bundleName) {
		return new JulLogger(name, bundleName);
	}

	private static class JulLogger implements IExtendedLogger {

		private final Logger logger;
		private final String bundleName;

		JulLogger(String name, String bundleName) {
			this.logger = Logger.getLogger(name);
			this.bundleName = bundleName;
		}

		public void log(LogLevel level, Object caller, String method, String text) {
			logger.logp(level.getLevel(), caller.getClass().getName(), method, text);
		}

		public void exception(LogLevel level, Object caller, String method, Throwable t) {
			logger.logp(level.getLevel(), caller.getClass().getName(), method, String.valueOf(t), t);
		}

		public void message(LogLevel level, Object caller, String method, String key, Object param) {
			String text = ResourceBundle.getBundle(bundleName).getString(key);
			log(level, caller, method, MessageFormat.format(text, new Object[] {param}));
		}
	}
}
