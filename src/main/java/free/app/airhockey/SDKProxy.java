/*
 * Bridges Unity scripts to an ad SDK through static methods that take the Unity activity: they
 * create, preload and show video and interstitial ads, manage one banner view, send tracking
 * events and open app walls. INIT must run first, since it creates both ads and registers
 * listeners that set videoState and interstitialState and report each new state to the Unity
 * object "AdSDK" as a number string. Preload methods skip work while a load runs or a loaded ad
 * waits, and show methods act only after a successful load, so these shared fields decide which
 * calls take effect. App wall install payouts are added to balance and saved in shared
 * preferences. Most methods post their work to the UI thread.
 */
package free.app.airhockey;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.inappertising.ads.Interstitial;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.Video;
import com.inappertising.ads.ad.AdParametersBuilder;
import com.inappertising.ads.ad.models.Ad;
import com.inappertising.ads.appwall.utils.AppwallRewardListener;
import com.inappertising.ads.tracking.ModernTracker;
import com.inappertising.ads.views.BannerView;
import com.unity3d.player.UnityPlayer;

public class SDKProxy {

	/**
	 * Posts finish to the activity's UI thread, so callers on other threads can use it.
	 */
	public static void finish(final Activity act) {
		act.runOnUiThread(new Runnable() {
			public void run() {
				act.finish();
			}
		});
	}

	public static int bannerState = 0;
	/**
	 * These two hold one of the load state constants declared further down; they start at 0, which
	 * matches none of them, so the first preload call is let through.
	 */
	public static int interstitialState = 0;
	public static int videoState = 0;
	/**
	 * The one banner this class keeps; CreateBanner replaces it and DestroyBanner clears it.
	 */
	public static BannerView bannerView;
	public static String SDK_KEY = "";
	/**
	 * Running app wall reward total, read from preferences in INIT and raised by each install
	 * payout.
	 */
	public static int balance = 0;
	/**
	 * Preference key under which balance is stored.
	 */
	private static String APPWALL = "appwallMoney";

	public static void INIT(final Activity unityActivity) {

		Log.d("SDKProxy", "Create Video Ad");
		SDKManager.createVideoAd(unityActivity);

		SDKManager.setVideoListener(new Video.VideoAdListener() {

			public void onDismiss() {
				Log.d("SDKProxy", "Video: onDismiss");

				// State 4 means the shown ad is used up, so the next PreloadVideoAd starts a fresh
				// load instead of being blocked as it would be by state 2.
				videoState = VIDEO_ALREADY_LOADED;

				UnityPlayer.UnitySendMessage("AdSDK", "OnDismissVideo", "true");
				UnityPlayer.UnitySendMessage("AdSDK", "VideoStateUpdate",
						String.valueOf(videoState));
			}

			public void onAdFailedToLoad(String message) {

				Log.d("SDKProxy", "Video: onAdFailedToLoad");

				// PreloadVideoAd does not block state 3, so a later call retries the load.
				videoState = VIDEO_FAILED_LOAD;

				UnityPlayer.UnitySendMessage("AdSDK", "VideoStateUpdate",
						String.valueOf(videoState));
			}

			public void onClicked() {
				Log.d("SDKProxy", "VIDEO: onClicked");
			}

			public void onAdLoaded() {
				Log.d("SDKProxy", "Video: onAdLoaded");

				videoState = VIDEO_SUCCESS_LOADED;

				UnityPlayer.UnitySendMessage("AdSDK", "VideoStateUpdate",
						String.valueOf(videoState));
			}

			public void onAdShowed() {
				Log.d("SDKProxy", "Video: onAdShowed");

				// Sends the state unchanged, normally still 2 because ShowVideoAd only shows a
				// loaded ad.
				UnityPlayer.UnitySendMessage("AdSDK", "VideoStateUpdate",
						String.valueOf(videoState));
			}
		});

		Log.d("SDKProxy", "Create Interstitial Ad");
		SDKManager.createInterstitialAd(unityActivity);

		SDKManager
				.setInterstitialListener(new Interstitial.InterstitialListener() {
					public void onOptLoadFailed(
							Interstitial.ErrorCode errorCode) {
						Log.d("SDKProxy", "Interstitial: onOptLoadFailed");
					}

					public void onAdReady(Ad ad) {
						Log.d("SDKProxy", "Interstitial: onAdReady");

						// ShowIntersisialAd shows an ad only in this state.
						interstitialState = INTERSTITIAL_SUCCESS_LOADED;

						UnityPlayer.UnitySendMessage("AdSDK",
								"InterstitialStateUpdate",
								String.valueOf(interstitialState));
					}

					public void onAdReadyFailed(Interstitial.ErrorCode errorCode) {
						Log.d("SDKProxy", "Interstitial: onAdReadyFailed");

						interstitialState = INTERSTITIAL_FAILED_LOAD;

						UnityPlayer.UnitySendMessage("AdSDK",
								"InterstitialStateUpdate", String.valueOf(interstitialState));
					}

					public void onAdShow(Ad ad) {
						Log.d("SDKProxy", "Interstitial: onAdShow");

					}

					public void onAdClick(Ad ad) {
						Log.d("SDKProxy", "Interstitial: onAdClick");
					}

					public void onDismiss(Ad ad) {

						Log.d("SDKProxy", "Interstitial: onDismiss");

						// As with video, state 4 lets the next preload request a new interstitial.
						interstitialState = INTERSTITIAL_ALREADY_LOADED;

						UnityPlayer.UnitySendMessage("AdSDK",
								"InterstitialStateUpdate",
								String.valueOf(interstitialState));
					}
				});

		// Balance count code
		SharedPreferences sp = unityActivity.getSharedPreferences(
				unityActivity.getPackageName(), Activity.MODE_PRIVATE);
		// The preferences file is named after the package; 0 is returned when no balance has been
		// saved yet.
		balance = sp.getInt(APPWALL, 0);

		Log.d("SDKProxy", "APPWALL_balance" + balance);

		AppwallRewardListener appwallRewardListener = new AppwallRewardListener() {
			public void onInstallOffer(final int payout) {
				// The addition and save run together on the UI thread; for example balance 10 and
				// payout 5 store 15, and commit writes before returning.
				unityActivity.runOnUiThread(new Runnable() {
					public void run() {
						Log.d("SDKProxy", "APPWALL_payout" + payout);
						balance += payout;
						Log.d("SDKProxy", "APPWALL_balance1" + balance);
						SharedPreferences sp = unityActivity
								.getSharedPreferences(
										unityActivity.getPackageName(),
										Activity.MODE_PRIVATE);
						sp.edit().putInt(APPWALL, balance).commit();

					}
				});

			}
		};
		SDKManager.addRewardListener(appwallRewardListener);
	}

	/**
	 * Load states sent to Unity as their numbers: 1 loading, 2 loaded, 3 failed, 4 dismissed after
	 * showing.
	 */
	private static final int VIDEO_START_LOADING = 1;
	private static final int VIDEO_SUCCESS_LOADED = 2;
	private static final int VIDEO_FAILED_LOAD 	 = 3;
	private static final int VIDEO_ALREADY_LOADED = 4;
	public static void PreloadVideoAd(final Activity unityActivity) {
		Log.d("SDKProxy", "Video: PreloadVideoAd");

		unityActivity.runOnUiThread(new Runnable() {
			public void run() {
				// A load in progress or a loaded ad waiting stops a second request; states 0, 3
				// and 4 start a new load.
				if (videoState == VIDEO_START_LOADING
						|| videoState == VIDEO_SUCCESS_LOADED)
					return;

				// Set before the SDK call so a repeated preload posted meanwhile returns early.
				videoState = VIDEO_START_LOADING;
				SDKManager.preloadVideoAd();
			}
		});
	}

	public static void ShowVideoAd(final Activity unityActivity) {
		Log.d("SDKProxy", "Video: ShowVideoAd");
		unityActivity.runOnUiThread(new Runnable() {
			public void run() {
				// With no loaded ad nothing happens and Unity gets no reply.
				if (videoState == VIDEO_SUCCESS_LOADED) {
					SDKManager.showVideoAd();
				}
			}
		});
	}

	private static final int INTERSTITIAL_START_LOADING = 1;
	private static final int INTERSTITIAL_SUCCESS_LOADED = 2;
	private static final int INTERSTITIAL_FAILED_LOAD = 3;
	private static final int INTERSTITIAL_ALREADY_LOADED = 4;
	public static void PreloadIntersisialAd(final Activity unityActivity) {
		Log.d("SDKProxy", "Interstitial: PreloadInterstitialAd");
		unityActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Same guard as for video: states 1 and 2 block a new load.
				if (interstitialState == INTERSTITIAL_START_LOADING
						|| interstitialState == INTERSTITIAL_SUCCESS_LOADED)
					return;

				interstitialState = INTERSTITIAL_START_LOADING;
				SDKManager.preloadInterstitialAd();
			}
		});
	}

	public static void ShowIntersisialAd(final Activity unityActivity) {
		Log.d("SDKProxy", "Interstitial: ShowIntersisialAd");

		unityActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (interstitialState == INTERSTITIAL_SUCCESS_LOADED) {
					SDKManager.showInterstitialAd();
				}
			}
		});
	}

	public static void SendConversion(Activity unityActivity) {
		Log.d("SDKProxy", "Events: conversion");
		// Sends the typical ad parameters as a map along with the conversion event.
		ModernTracker.getInstance(unityActivity).sendEvent(
				ModernTracker.TrackEvent.CONVERSION,
				AdParametersBuilder.createTypicalBuilder(unityActivity)
						.build().toMap());
	}

	public static void SendEvent(Activity unityActivity, String eventName) {
		Log.d("SDKProxy", "Events: " + eventName);
		// Same parameters as SendConversion, but under the caller's event name.
		ModernTracker.getInstance(unityActivity).sendEvent(
				eventName,
				AdParametersBuilder.createTypicalBuilder(unityActivity).build()
						.toMap());
	}

	public static void CreateBanner(final Activity unityActivity,
			final int position) {
		Log.d("SDKProxy", "Banner: CreateBanner");

		unityActivity.runOnUiThread(new Runnable() {
			public void run() {
				AdParametersBuilder paramsBuilder = AdParametersBuilder
						.createTypicalBuilder(unityActivity);
				// Any earlier banner is destroyed before its reference is overwritten.
				if (bannerView != null)
					bannerView.destroy();
				bannerView = new BannerView(unityActivity);
				bannerView.loadAd(paramsBuilder.build());

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				// Position 0 puts the banner at the top; any other value puts it at the bottom.
				if (position == 0)
					params.gravity = Gravity.TOP;
				else
					params.gravity = Gravity.BOTTOM;
				// Adds the banner over the Unity content, sized to wrap its content.
				unityActivity.addContentView(bannerView, params);
			}
		});
	}

	public static void DestroyBanner(final Activity unityActivity) {
		Log.d("SDKProxy", "Banner: DestroyBanner");
		unityActivity.runOnUiThread(new Runnable() {
			public void run() {
				// The null check makes calls before CreateBanner, or repeated calls, do nothing.
				if (bannerView != null) {
					bannerView.destroy();
					bannerView = null;
				}
			}
		});
	}

	/**
	 * Takes no activity and posts to Unity's current activity instead; GONE also frees the
	 * banner's layout space.
	 */
	public static void SetBannerVisible(final boolean isVisible) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (bannerView != null)
					bannerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * Both app wall methods post to the UI thread and pass fixed arguments to the SDK.
	 */
	public static void ShowAppWall(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKManager
						.showAppWall(activity, true, "", false, false);
			}

		});
	}

	public static void ShowIncentAppwall(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKManager.showIncentAppWall(activity, false, null,
						false, "coin", 1);
			}

		});
	}

}
