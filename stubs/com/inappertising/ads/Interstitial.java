/* Stand-in for the ad SDK, which can't be had here. */
package com.inappertising.ads;

import com.inappertising.ads.ad.models.Ad;

public class Interstitial {

	public enum ErrorCode {
		NO_NETWORK
	}

	public interface InterstitialListener {
		void onAdReady(Ad ad);

		void onAdReadyFailed(ErrorCode errorCode);

		void onOptLoadFailed(ErrorCode errorCode);

		void onAdShow(Ad ad);

		void onAdClick(Ad ad);

		void onDismiss(Ad ad);
	}

}
