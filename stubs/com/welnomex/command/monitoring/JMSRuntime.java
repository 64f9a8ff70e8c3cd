/*
 * Stand-in for the data collector's result objects (not available here): a JMSRuntime is handed
 * through unchanged.
 */
package com.welnomex.command.monitoring;

import java.io.Serializable;

public class JMSRuntime implements Serializable {
}
