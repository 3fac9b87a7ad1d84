/*
 * Vibrates the device for the given milliseconds through the vibrator service of Unity's current
 * activity.
 */
package com.my.scripts;

import android.content.Context;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;

public class Vibration {

	public static void Vibrate(long msec) {
		Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(msec);
	}
	
}
