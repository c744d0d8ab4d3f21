package com.welvaren.sdk.base.ydlog;

import com.welvaren.sdk.base.log.Logger;

/**
 * Event log. The analytics server is not part of this build: each event is written as one line
 * under the tag YDEventLog.
 */
public class YDEventLog {
	private static final YDEventLog instance = new YDEventLog();

	public enum EventSub {
		OCSBTN
	}

	public enum EventStat {
		CLICK
	}

	private YDEventLog() {
	}

	public static YDEventLog getInstance() {
		return instance;
	}

	public void logEvent(String page, String scene, EventSub sub, EventStat stat, String extra) {
		Logger.debug("YDEventLog", "page=" + page + " scene=" + scene + " sub=" + sub + " stat=" + stat + " extra=" + extra);
	}
}
