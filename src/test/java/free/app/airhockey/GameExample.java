/*
 * Plays one game session through SDKProxy in the order the game scripts would call it, printing
 * every log line instead of asserting anything. Ad loads are answered only when the main looper is
 * idled. Each shown ad is a dialog that has to be dismissed, with another idle after it, before
 * the next step.
 */
package free.app.airhockey;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.inappertising.ads.SDKManager;
import com.my.scripts.Vibration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's example: makes the game scripts' calls and prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() {
		// Sends Robolectric's captured Log output to the console so that the run can be read.
		ShadowLog.stream = System.out;
		UnityPlayerNativeActivity activity = Robolectric
				.setupActivity(UnityPlayerNativeActivity.class);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		SDKProxy.INIT(activity);
		SDKProxy.PreloadVideoAd(activity);
		// The stub posts load answers to the main looper, so the game hears nothing about the load
		// until this idle runs them.
		looper.idle();
		SDKProxy.ShowVideoAd(activity);
		// Closing the ad dialog fires its dismiss listener, and the idle that follows lets
		// anything posted in response run.
		ShadowDialog.getLatestDialog().dismiss();
		looper.idle();
		SDKProxy.PreloadIntersisialAd(activity);
		looper.idle();
		SDKProxy.ShowIntersisialAd(activity);
		ShadowDialog.getLatestDialog().dismiss();
		looper.idle();
		SDKProxy.CreateBanner(activity, 1);
		SDKProxy.DestroyBanner(activity);
		SDKProxy.SendConversion(activity);
		SDKProxy.SendEvent(activity, "level_won");
		SDKProxy.ShowAppWall(activity);
		SDKProxy.ShowIncentAppwall(activity);
		SDKManager.confirmInstall(5);
		SDKManager.confirmInstall(3);
		Vibration.Vibrate(200);
		activity.mUnityPlayer.quit();
	}

}
