/*
 * Stand-in for the data collector's command agent interfaces (not available here):
 * the command agent of one data collector.
 */
package com.welnomex.command;

import com.welnomex.command.monitoring.ClusterRuntime;
import com.welnomex.command.monitoring.JMSRuntime;
import com.welnomex.command.monitoring.JTARuntime;
import com.welnomex.command.monitoring.ORBData;
import com.welnomex.command.monitoring.PerfSnapshot;
import com.welnomex.command.monitoring.PerfSummary;
import com.welnomex.command.monitoring.ServerRuntime;

import java.util.Set;

/**
 * Declares a command agent's calls; CaiExtended adds named requests and ZOScai adds SMF records.
 */
public interface cai {

	void ping();

	PerfSummary getPerfSummary(boolean getActivityData);

	PerfSnapshot getPerfSnapshot();

	ClusterRuntime getClusterRuntime();

	ServerRuntime getServerRuntime();

	Set getEJBComponents();

	Set getServletSessions();

	Set getWebAppComponents();

	Set getApplications();

	Set getConnectorConnectionPools();

	Set getConnectorConnections();

	Set getExecuteQueues();

	Set getJDBCConnectionPools();

	Set getJTARuntimes();

	JMSRuntime getJMSRuntime();

	JTARuntime getJTARuntime();

	ORBData getORBData();

	Object[] getDataSource();
}
