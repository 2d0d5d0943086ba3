package com.game.main;

import java.util.HashMap;
import java.util.Map;

/**
 * One item of the pay asset: its name, its price in cents and its pay id for each SIM code.
 */
public class PayEntity {
	String name;
	int price;
	Map<Integer, String> payIds = new HashMap<Integer, String>();

	public String getPayId(int simCode) {
		// null for a code with no entry, such as 0 when no known SIM is in.
		return payIds.get(simCode);
	}
}
