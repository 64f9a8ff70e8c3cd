/*
 * Stand-in for the data collector's command agent interfaces (not available here):
 * the section of one bean method in the SMF records.
 */
package com.welnomex.command;

public interface BeanMethodSectionIntf {

	String getMethodNameSignature();

	int getNumInvocation();

	int getAvgResponseTime();

	int getMaxResponseTime();

	int getBeanMethodTransactionPolicy();

	String getEjbRoles();

	int getEjbLoadNumInvocation();

	int getEjbLoadAvgExecTime();

	int getEjbLoadMaxExecTime();

	int getEjbStoreNumInvocation();

	int getEjbStoreAvgExecTime();

	int getEjbStoreMaxExecTime();

	int getEjbActivateNumInvocation();

	int getEjbActiveAvgExecTime();

	int getEjbActiveMaxExecTime();

	int getEjbPassivateNumInvocation();

	int getEjbPassivateAvgExecTime();

	int getEjbPassivateMaxExecTime();

	int getAverageCpuTime();

	int getMinCpuTime();

	int getMaxCpuTime();
}
