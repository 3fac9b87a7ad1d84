package free.app.airhockey;

import android.app.Activity;
import android.os.Bundle;

/**
 * Starts the game: creates the player and shows it as the content.
 */
public class UnityPlayerActivity extends Activity {

	protected MyUnityPlayer mUnityPlayer;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new MyUnityPlayer(this);
		setContentView(mUnityPlayer);
	}

}
