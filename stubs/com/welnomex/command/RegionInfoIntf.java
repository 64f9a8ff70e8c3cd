/*
 * Stand-in for the data collector's command agent interfaces (not available here):
 * the region info of a data collector that keeps SMF records.
 */
package com.welnomex.command;

public interface RegionInfoIntf {
}
