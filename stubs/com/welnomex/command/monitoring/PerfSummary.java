/*
 * Stand-in for the data collector's result objects (not available here): a PerfSummary is handed
 * through unchanged.
 */
package com.welnomex.command.monitoring;

import java.io.Serializable;

public class PerfSummary implements Serializable {
}
