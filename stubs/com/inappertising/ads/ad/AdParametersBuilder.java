/* Stand-in for the ad SDK, which can't be had here. */
package com.inappertising.ads.ad;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdParametersBuilder {

	private final Map<String, String> params = new HashMap<String, String>();

	/**
	 * The typical parameters: the app's package name.
	 */
	public static AdParametersBuilder createTypicalBuilder(Context context) {
		AdParametersBuilder builder = new AdParametersBuilder();
		builder.params.put("package", context.getPackageName());
		return builder;
	}

	public AdParameters build() {
		return new AdParameters(new HashMap<String, String>(params));
	}

	public static class AdParameters {

		private final Map<String, String> map;

		AdParameters(Map<String, String> map) {
			this.map = map;
		}

		public Map<String, String> toMap() {
			return map;
		}
	}

}
