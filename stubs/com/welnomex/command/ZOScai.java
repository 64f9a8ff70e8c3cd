/*
 * Stand-in for the data collector's command agent interfaces (not available here):
 * the command agent of a data collector that keeps SMF records.
 */
package com.welnomex.command;

public interface ZOScai extends cai {

	SMFIntf getSMFRecords();

	void resetSMFData();

	RegionInfoIntf getRegionInfo();
}
