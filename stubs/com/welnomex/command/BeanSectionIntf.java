/*
 * Stand-in for the data collector's command agent interfaces (not available here):
 * the section of one bean in the SMF records.
 */
package com.welnomex.command;

import java.util.ArrayList;

public interface BeanSectionIntf {

	String getAMCName();

	int[] getUUID();

	int getBeanType();

	boolean isReentrant();

	int getNumBeanMethods();

	/** @return the BeanMethodSectionIntf of each method */
	ArrayList getBeanMethodSections();
}
