/*
 * Stand-in for the data collector's result objects (not available here): a PerfSnapshot is handed
 * through unchanged.
 */
package com.welnomex.command.monitoring;

import java.io.Serializable;

public class PerfSnapshot implements Serializable {
}
