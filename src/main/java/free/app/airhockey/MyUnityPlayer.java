package free.app.airhockey;

import android.content.ContextWrapper;

import com.unity3d.player.UnityPlayer;

public class MyUnityPlayer extends UnityPlayer {

	public MyUnityPlayer(ContextWrapper contextWrapper) {
		super(contextWrapper);
	}

	// Only closes the activity instead of killing the process
	@Override
	protected void kill() {
		currentActivity.finish();
	}

}
