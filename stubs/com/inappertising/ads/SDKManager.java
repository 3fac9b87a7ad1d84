/*
 * Stand-in for the ad SDK, which can't be had here. Loads answer on the main looper by the
 * network state; ads and app walls show as plain dialogs.
 */
package com.inappertising.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.inappertising.ads.ad.models.Ad;
import com.inappertising.ads.appwall.utils.AppwallRewardListener;

import java.util.ArrayList;
import java.util.List;

public class SDKManager {

	private static Activity activity;
	private static Video.VideoAdListener videoListener;
	private static Interstitial.InterstitialListener interstitialListener;
	public static final List<AppwallRewardListener> rewardListeners = new ArrayList<AppwallRewardListener>();

	public static void createVideoAd(Activity act) {
		activity = act;
	}

	public static void createInterstitialAd(Activity act) {
		activity = act;
	}

	public static void setVideoListener(Video.VideoAdListener listener) {
		videoListener = listener;
	}

	public static void setInterstitialListener(Interstitial.InterstitialListener listener) {
		interstitialListener = listener;
	}

	public static void addRewardListener(AppwallRewardListener listener) {
		rewardListeners.add(listener);
	}

	private static void load(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	private static boolean online() {
		NetworkInfo info = ((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void preloadVideoAd() {
		load(new Runnable() {
			public void run() {
				if (online())
					videoListener.onAdLoaded();
				else
					videoListener.onAdFailedToLoad("no network");
			}
		});
	}

	public static void preloadInterstitialAd() {
		load(new Runnable() {
			public void run() {
				if (online())
					interstitialListener.onAdReady(new Ad());
				else
					interstitialListener.onAdReadyFailed(Interstitial.ErrorCode.NO_NETWORK);
			}
		});
	}

	public static void showVideoAd() {
		show(activity, "Video ad").setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				videoListener.onDismiss();
			}
		});
		videoListener.onAdShowed();
	}

	public static void showInterstitialAd() {
		final Ad ad = new Ad();
		show(activity, "Interstitial ad").setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				interstitialListener.onDismiss(ad);
			}
		});
		interstitialListener.onAdShow(ad);
	}

	public static void showAppWall(Activity act, boolean a, String b, boolean c, boolean d) {
		show(act, "App wall");
	}

	public static void showIncentAppWall(Activity act, boolean a, String b, boolean c,
			String currency, int e) {
		show(act, "Incentivised app wall: " + currency);
	}

	/**
	 * Stand-in only: the ad server confirming an installed offer, paid to each reward listener.
	 */
	public static void confirmInstall(int payout) {
		for (AppwallRewardListener listener : rewardListeners)
			listener.onInstallOffer(payout);
	}

	private static Dialog show(Activity act, String title) {
		Log.i("SDKManager", "Showing " + title);
		Dialog dialog = new Dialog(act);
		dialog.setTitle(title);
		dialog.show();
		return dialog;
	}

}
