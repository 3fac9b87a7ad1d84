/* Stand-in for the Unity engine's player, which can't be had here: a plain view to draw into. */
package com.unity3d.player;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Process;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

	public static Activity currentActivity;

	public UnityPlayer(ContextWrapper contextWrapper) {
		super(contextWrapper);
		currentActivity = (Activity) contextWrapper;
	}

	/**
	 * Hands a message to the game; here it is logged under the tag "Unity".
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + " " + method + " " + message);
	}

	/**
	 * The engine shutting down, as when the game quits.
	 */
	public void quit() {
		kill();
	}

	protected void kill() {
		Process.killProcess(Process.myPid());
	}

}
