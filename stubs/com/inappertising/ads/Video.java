/* Stand-in for the ad SDK, which can't be had here. */
package com.inappertising.ads;

public class Video {

	public interface VideoAdListener {
		void onAdLoaded();

		void onAdFailedToLoad(String message);

		void onAdShowed();

		void onClicked();

		void onDismiss();
	}

}
