/*
 * Stand-in for the data collector's command agent interfaces (not available here):
 * the section of one servlet in the SMF records.
 */
package com.welnomex.command;

public interface ServletSectionIntf {

	String getName();

	int getRequests();

	int getAverageResponseTime();

	int getMaximumResponseTime();

	int getMinimumResponseTime();

	int getErrors();

	long getLoadTimestamp();

	int getAverageCpuTime();

	int getMinCpuTime();

	int getMaxCpuTime();
}
