package com.ibm.tivoli.pmi.resource;

import java.util.ListResourceBundle;

/**
 * Message bundle used by the PMI message logger.
 *
 * The use of LogMessages as a part of the ListResourceBundle
 *   instance in the Message Logger is to improve performance.
 *
 * Each message text starts with its own message key.
 */
public class LogMessages extends ListResourceBundle {

	/**
	 * Constructor for LogMessages.
	 */
	public LogMessages() {
	}

	/**
	 * Copyright notice.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Software (5724-L62). " +
		"(C) Copyright Northwind Software (2005). All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication, " +
		"or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

	/**
	 * CLASS_NAME for all of the messages in this factory.
	 */
	public static final String CLASS_NAME =
		"com.ibm.tivoli.pmi.resource.LogMessages";

	// Error Exception Message List
	public static final String CYNI0001E = "CYNI0001E";
	/**
	 * Each constant is both a bundle key and the message id passed to MSG_LOGGER.message. The
	 * value must match the key in CONTENTS exactly, or the lookup will not find the text.
	 */
	public static final String CYNI0002E = "CYNI0002E";
	public static final String CYNI0003E = "CYNI0003E";
	public static final String CYNI0004E = "CYNI0004E";
	public static final String CYNI0005E = "CYNI0005E";
	public static final String CYNI0006E = "CYNI0006E";
	public static final String CYNI0007E = "CYNI0007E";
	public static final String CYNI0008E = "CYNI0008E";
	public static final String CYNI0009E = "CYNI0009E";
	public static final String CYNI0010E = "CYNI0010E";
	public static final String CYNI0011E = "CYNI0011E";
	public static final String CYNI0012E = "CYNI0012E";
	public static final String CYNI0013E = "CYNI0013E";
	public static final String CYNI0014E = "CYNI0014E";
	public static final String CYNI0015E = "CYNI0015E";
	/**
	 * Used for failures of getSMFRecords, in both getCollection and getDailyCollection.
	 */
	public static final String CYNI0016E = "CYNI0016E";
	/**
	 * Used when getRegionInfo on the command agent throws.
	 */
	public static final String CYNI0017E = "CYNI0017E";

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the shared static array, not a copy. ListResourceBundle reads it when building
		// its lookup table.
		return CONTENTS;
	}

	/**
	 * Each row is a {key, text} pair, and every text starts with its own key. {0} is a
	 * MessageFormat placeholder that takes the probe id, the single argument the callers pass.
	 * Example: CYNI0001E with probe "P1" gives "CYNI0001E An error occurred while trying to
	 * retrieve the command agent for Data Collector P1."
	 */
	private static final Object[][] CONTENTS = {

		{CYNI0001E,
			CYNI0001E + 
				" An error occurred while trying to retrieve " +
				"the command agent for Data Collector {0}."
		},
		{CYNI0002E,
			CYNI0002E + 
				" An error occurred while trying to get " + 
				"PerfSummary for Data Collector {0}."
		},
		{CYNI0003E,
			CYNI0003E + 
				" An error occurred while trying to get " + 
				"PerfSnapshot for Data Collector {0}."
		},
		{CYNI0004E,
			CYNI0004E + 
				" An error occurred while trying to get " + 
				"ClusterRuntime for Data Collector {0}."
		},
		{CYNI0005E,
			CYNI0005E + 
				" An error occurred while trying to get " + 
				"ServerRuntime for Data Collector {0}."
		},
		{CYNI0006E,
			CYNI0006E + 
				" An error occurred while trying to get " + 
				"EJBComponents for Data Collector {0}."
		},
		{CYNI0007E,
			CYNI0007E + 
				" An error occurred while trying to get " + 
				"WebAppComponents for Data Collector {0}."
		},
		{CYNI0008E,
			CYNI0008E + 
				" An error occurred while trying to get " + 
				"Applications for Data Collector {0}."
		},
		{CYNI0009E,
			CYNI0009E + 
				" An error occurred while trying to get " + 
				"ConnectorConnectionPools for Data Collector {0}."
		},
		{CYNI0010E,
			CYNI0010E + 
				" An error occurred while trying to get " + 
				"ExecuteQueues for Data Collector {0}."
		},
		{CYNI0011E,
			CYNI0011E + 
				" An error occurred while trying to get " + 
				"JDBCConnectionPools for Data Collector {0}."
		},
		{CYNI0012E,
			CYNI0012E + 
				" An error occurred while trying to get " + 
				"JTARuntimes for Data Collector {0}."
		},
		{CYNI0013E,
			CYNI0013E + 
				" An error occurred while trying to get " + 
				"JMSRuntime for Data Collector {0}."
		},
		{CYNI0014E,
			CYNI0014E + 
				" An error occurred while trying to get " + 
				"ORBData for Data Collector {0}."
		},
		{CYNI0015E,
			CYNI0015E + 
				" An error occurred while trying to get " + 
				"Datasource for Data Collector {0}."
		},
		{CYNI0016E,
			CYNI0016E + 
				" An error occurred while trying to get " + 
				"SMFRecords for Data Collector {0}."
		},
		{CYNI0017E,
			CYNI0017E + 
				" An error occurred while trying to get " + 
				"RegionInfoIntf for Data Collector {0}."
		}

	};
}
