/* Stand-in for the ad SDK, which can't be had here. */
package com.inappertising.ads.views;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inappertising.ads.ad.AdParametersBuilder.AdParameters;

public class BannerView extends TextView {

	public BannerView(Context context) {
		super(context);
	}

	/**
	 * Shows a plain placeholder in place of a fetched banner.
	 */
	public void loadAd(AdParameters params) {
		setBackgroundColor(Color.YELLOW);
		setTextColor(Color.BLACK);
		setText("Ad");
	}

	public void destroy() {
		((ViewGroup) getParent()).removeView(this);
	}

}
