/*
 * Stand-in for the data collector's command agent interfaces (not available here):
 * the SMF records of a data collector.
 */
package com.welnomex.command;

import java.util.ArrayList;

public interface SMFIntf {

	long getProbeStartTime();

	int getTotalBeanMethodInvocation();

	int getTotalServlet();

	long getUsedMemory();

	long getTotalMemory();

	ServerSectionIntf getServerSection();

	/** @return the BeanSectionIntf of each bean */
	ArrayList getBeanSections();

	HttpSessionManagerSectionIntf getHttpSessionManagerSection();

	/** @return the WebApplicationSectionIntf of each web application */
	ArrayList getWebApplicationSections();
}
