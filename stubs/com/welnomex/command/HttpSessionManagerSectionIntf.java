/*
 * Stand-in for the data collector's command agent interfaces (not available here):
 * the HTTP session manager section of the SMF records.
 */
package com.welnomex.command;

public interface HttpSessionManagerSectionIntf {

	int getSessionsCreated();

	int getSessionsInvalidated();

	int getActiveSessions();

	int getMinimumActiveSessions();

	int getMaximumActiveSessions();

	int getAverageSessionLife();

	int getAverageInvalidationTime();

	int getFinalizedSessions();

	int getTotalSessions();

	int getMinimumLiveSessions();

	int getMaximumLiveSessions();
}
