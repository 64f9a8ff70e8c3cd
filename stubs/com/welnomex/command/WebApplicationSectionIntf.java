/*
 * Stand-in for the data collector's command agent interfaces (not available here):
 * the section of one web application in the SMF records.
 */
package com.welnomex.command;

import java.util.ArrayList;

public interface WebApplicationSectionIntf {

	String getName();

	/** @return the ServletSectionIntf of each servlet */
	ArrayList getServletSections();
}
