/*
 * Stand-in for the data collector's result objects (not available here): a ServerRuntime is handed
 * through unchanged.
 */
package com.welnomex.command.monitoring;

import java.io.Serializable;

public class ServerRuntime implements Serializable {
}
