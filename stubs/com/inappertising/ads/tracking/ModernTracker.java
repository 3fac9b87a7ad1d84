/* Stand-in for the ad SDK, which can't be had here. */
package com.inappertising.ads.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ModernTracker {

	public enum TrackEvent {
		CONVERSION
	}

	private static final ModernTracker instance = new ModernTracker();

	public static ModernTracker getInstance(Context context) {
		return instance;
	}

	public void sendEvent(TrackEvent event, Map<String, String> params) {
		sendEvent(event.name(), params);
	}

	/**
	 * Sending is logged under the tag "ModernTracker".
	 */
	public void sendEvent(String event, Map<String, String> params) {
		Log.i("ModernTracker", event + " " + params);
	}

}
