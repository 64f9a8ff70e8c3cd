/*
 * Stand-in for a data collector (not available here): one object implementing the command agent
 * interfaces, or its SMF record interfaces, that answers each call from a map of answers.
 */
package com.welnomex.command;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class DataCollectorStandIn implements InvocationHandler {

	private final Map answers;

	private DataCollectorStandIn(Map answers) {
		this.answers = answers;
	}

	/**
	 * @param answers method name to answer; an answer that is a Throwable is thrown instead. The
	 * map is read at each call, so a later change to it is answered.
	 * @param types the interfaces the object implements
	 */
	public static Object create(Map answers, Class[] types) {
		return Proxy.newProxyInstance(DataCollectorStandIn.class.getClassLoader(), types,
				new DataCollectorStandIn(answers));
	}

	/**
	 * @param pairs method names, each followed by its answer
	 * @return the map of answers that create takes
	 */
	public static HashMap answers(Object[] pairs) {
		HashMap answers = new HashMap();
		for (int i = 0; i < pairs.length; i += 2) {
			answers.put(pairs[i], pairs[i + 1]);
		}
		return answers;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// a reset drops the records, so a later getSMFRecords answers null
		if (method.getName().equals("resetSMFData")) {
			answers.remove("getSMFRecords");
		}
		Object answer = answers.get(method.getName());
		if (answer instanceof Throwable) {
			throw (Throwable) answer;
		}
		Class type = method.getReturnType();
		if (answer == null && type.isPrimitive() && type != void.class) {
			// zero or false, the value of a new array's element
			return Array.get(Array.newInstance(type, 1), 0);
		}
		return answer;
	}
}
