/*
 * Stand-in for the data collector's command agent interfaces (not available here):
 * a command agent that answers named requests.
 */
package com.welnomex.command;

import java.util.HashMap;

public interface CaiExtended extends cai {

	Object returnData(String request, HashMap parameters);
}
