/*
 * Date helper; today gives a new Date at each call, time of day included.
 */
package com.zalmevik.hitv.util;

import java.util.Date;

public class CalculateDate {

	/** The current moment. */
	public static Date today() {
		return new Date();
	}
}
