/* Stand-in for the ad SDK, which can't be had here. */
package com.inappertising.ads.appwall.utils;

public interface AppwallRewardListener {
	void onInstallOffer(int payout);
}
