/*
 * Stand-in for the data collector's command agent interfaces (not available here):
 * the server section of the SMF records.
 */
package com.welnomex.command;

public interface ServerSectionIntf {

	long getTimeSampleBegin();

	long getTimeSampleEnd();

	int getNumGlobalTransaction();

	int getNumLocalTransaction();

	int getNumExistingSession();

	int getNumActiveSession();

	int getNumLocalExistingSession();

	int getNumLocalActiveSession();

	int getNumRemoteExistingSession();

	int getNumRemoteActiveSession();

	int getNumByteReceived();

	int getNumByteSent();

	int getNumByteLocalReceived();

	int getNumByteLocalSent();

	int getNumByteRemoteReceived();

	int getNumByteRemoteSent();

	int getNumBeanSection();

	int getNumHTTPSessions();

	int getNumActiveHTTPSessions();

	int getNumBytesSentHTTP();

	int getNumBytesReceivedHTTP();

	long getTotalCPUTime();
}
