/*
 * Checks how the activity, SDKProxy and the stubbed ad SDK work together under Robolectric, mostly
 * by reading the messages logged under the stubs' tags: "Unity" for messages to the game and
 * "ModernTracker" for tracked events. Ad loads are answered by runnables posted to the main
 * looper, so answer() must run before a load's outcome can be checked. Every test starts from
 * reset statics and a fresh activity.
 */
package free.app.airhockey;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.inappertising.ads.SDKManager;
import com.inappertising.ads.views.BannerView;
import com.my.scripts.Vibration;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private UnityPlayerNativeActivity activity;

	@Before
	public void setUp() {
		// SDKProxy and the stub SDK keep their state in statics, which carry over between tests.
		// Both are reset here so that, for example, confirmInstall does not pay listeners left
		// from an earlier test.
		SDKProxy.videoState = 0;
		SDKProxy.interstitialState = 0;
		SDKProxy.bannerView = null;
		SDKManager.rewardListeners.clear();
		activity = Robolectric.setupActivity(UnityPlayerNativeActivity.class);
	}

	/**
	 * Keeps only the message text of everything logged under the tag, in logging order, so a whole
	 * sequence can be compared with one assertEquals.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/**
	 * Runs every task waiting on the main looper, which is where the stub SDK delivers load
	 * results.
	 */
	private static void answer() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Asks for both ad kinds first and only then lets both answers arrive.
	 */
	private void preloadBoth() {
		SDKProxy.PreloadVideoAd(activity);
		SDKProxy.PreloadIntersisialAd(activity);
		answer();
	}

	@Test
	public void startShowsThePlayer() {
		assertSame(activity.mUnityPlayer,
				((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertSame(activity, UnityPlayer.currentActivity);
	}

	@Test
	public void engineQuitFinishesTheActivityOnly() {
		// The stub's quit would kill the process. The test expects the activity to finish while
		// the process stays alive.
		activity.mUnityPlayer.quit();
		assertTrue(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void vibrate() {
		Vibration.Vibrate(300);
		ShadowVibrator vibrator = shadowOf(
				(Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		assertTrue(vibrator.isVibrating());
		assertEquals(300, vibrator.getMilliseconds());
	}

	@Test
	public void finishFromTheGameRunsOnTheUiThread() throws Exception {
		Thread game = new Thread(new Runnable() {
			public void run() {
				SDKProxy.finish(activity);
			}
		});
		game.start();
		game.join();
		// Right after the game thread ends the activity is not yet finishing. It finishes only
		// once the main looper runs, so finish is expected to be posted to the UI thread.
		assertFalse(activity.isFinishing());
		answer();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void initReadsNoBalanceAsZeroAndListensForRewards() {
		// A non-zero starting value shows that INIT overwrites the balance. With nothing saved it
		// reads 0, and a confirmed payout of 2 then makes it 2.
		SDKProxy.balance = 4;
		SDKProxy.INIT(activity);
		assertEquals(0, SDKProxy.balance);
		SDKManager.confirmInstall(2);
		assertEquals(2, SDKProxy.balance);
	}

	@Test
	public void videoAdLoadsShowsAndCloses() {
		SDKProxy.INIT(activity);
		SDKProxy.PreloadVideoAd(activity);
		answer();
		SDKProxy.ShowVideoAd(activity);
		ShadowDialog.getLatestDialog().dismiss();
		answer();
		SDKProxy.PreloadVideoAd(activity);
		answer();
		// The reload after dismissal must log the same state as the first load. A dismiss report
		// is expected only for video.
		assertEquals(Arrays.asList("AdSDK VideoStateUpdate 2", "AdSDK VideoStateUpdate 2",
				"AdSDK OnDismissVideo true", "AdSDK VideoStateUpdate 4",
				"AdSDK VideoStateUpdate 2"), logs("Unity"));
	}

	@Test
	public void interstitialAdLoadsShowsAndCloses() {
		SDKProxy.INIT(activity);
		SDKProxy.PreloadIntersisialAd(activity);
		answer();
		SDKProxy.ShowIntersisialAd(activity);
		ShadowDialog.getLatestDialog().dismiss();
		answer();
		SDKProxy.PreloadIntersisialAd(activity);
		answer();
		assertEquals(Arrays.asList("AdSDK InterstitialStateUpdate 2",
				"AdSDK InterstitialStateUpdate 4", "AdSDK InterstitialStateUpdate 2"),
				logs("Unity"));
	}

	@Test
	public void nothingShowsUntilLoadedAndAFailedLoadIsRequestedAgain() {
		SDKProxy.INIT(activity);
		// Showing before any load has answered must log nothing and open no dialog. The final log
		// list and the null dialog check confirm this.
		SDKProxy.ShowVideoAd(activity);
		SDKProxy.ShowIntersisialAd(activity);
		ConnectivityManager network = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = network.getActiveNetworkInfo();
		// With no active network the stub answers each load with a failure.
		shadowOf(network).setActiveNetworkInfo(null);
		preloadBoth();
		SDKProxy.ShowVideoAd(activity);
		SDKProxy.ShowIntersisialAd(activity);
		assertNull(ShadowDialog.getLatestDialog());
		shadowOf(network).setActiveNetworkInfo(connected);
		// After the network is restored, a second preload must succeed, so a failed load does not
		// block later requests.
		preloadBoth();
		assertEquals(Arrays.asList("AdSDK VideoStateUpdate 3", "AdSDK InterstitialStateUpdate 3",
				"AdSDK VideoStateUpdate 2", "AdSDK InterstitialStateUpdate 2"), logs("Unity"));
	}

	@Test
	public void twoPreloadsBeforeTheAnswerMakeOneRequest() {
		SDKProxy.INIT(activity);
		SDKProxy.PreloadVideoAd(activity);
		SDKProxy.PreloadIntersisialAd(activity);
		// preloadBoth asks again before any answer has arrived. One state line per ad kind is
		// still expected, so the repeated ask must make no second request.
		preloadBoth();
		assertEquals(Arrays.asList("AdSDK VideoStateUpdate 2", "AdSDK InterstitialStateUpdate 2"),
				logs("Unity"));
	}

	@Test
	public void bannerShowsAtTheBottomHidesAndGoes() {
		SDKProxy.CreateBanner(activity, 1);
		BannerView banner = SDKProxy.bannerView;
		// The banner is added directly to the content FrameLayout, so its layout gravity decides
		// whether it sits at the top or the bottom.
		assertSame(activity.findViewById(android.R.id.content), banner.getParent());
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals("Ad", banner.getText().toString());
		SDKProxy.SetBannerVisible(false);
		assertEquals(View.GONE, banner.getVisibility());
		SDKProxy.SetBannerVisible(true);
		assertEquals(View.VISIBLE, banner.getVisibility());
		SDKProxy.DestroyBanner(activity);
		assertNull(banner.getParent());
		// A second destroy finds no banner and must not throw.
		SDKProxy.DestroyBanner(activity);
	}

	@Test
	public void bannerAtTheTopFor0AndNoBannerIsLeftAlone() {
		// With no banner present, hiding and destroying must do nothing. Position 0 puts the new
		// banner at the top.
		SDKProxy.SetBannerVisible(false);
		SDKProxy.DestroyBanner(activity);
		SDKProxy.CreateBanner(activity, 0);
		assertEquals(Gravity.TOP,
				((FrameLayout.LayoutParams) SDKProxy.bannerView.getLayoutParams()).gravity);
	}

	@Test
	public void eventsAreSentWithTheTypicalParameters() {
		SDKProxy.SendConversion(activity);
		SDKProxy.SendEvent(activity, "level_won");
		// The stub tracker logs the event name, then the parameter map. The typical builder fills
		// that map with only the package name.
		String params = " {package=" + activity.getPackageName() + "}";
		assertEquals(Arrays.asList("CONVERSION" + params, "level_won" + params),
				logs("ModernTracker"));
	}

	@Test
	public void appWallsOpen() {
		SDKProxy.ShowAppWall(activity);
		// The stub titles each app wall dialog by its kind. The incentivised title includes the
		// currency, so SDKProxy is expected to pass "coin".
		assertEquals("App wall", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		SDKProxy.ShowIncentAppwall(activity);
		assertEquals("Incentivised app wall: coin",
				shadowOf(ShadowDialog.getLatestDialog()).getTitle());
	}

	@Test
	public void appwallPayoutsAddUpAndSurviveARestart() {
		SDKProxy.INIT(activity);
		SDKManager.confirmInstall(5);
		SDKManager.confirmInstall(3);
		// Payouts are summed and saved: 5 + 3 = 8 under "appwallMoney", in preferences named after
		// the package.
		assertEquals(8, activity.getSharedPreferences(activity.getPackageName(),
				Context.MODE_PRIVATE).getInt("appwallMoney", 0));
		// Zeroing the balance and calling INIT on a new activity acts as a restart, so the 8 must
		// come back from the saved preferences.
		SDKProxy.balance = 0;
		SDKProxy.INIT(Robolectric.setupActivity(UnityPlayerNativeActivity.class));
		assertEquals(8, SDKProxy.balance);
	}

}
