/*
 * Unity activity subclass whose onCreate only calls the parent's.
 */
package free.app.airhockey;

import android.os.Bundle;

public class UnityPlayerNativeActivity extends UnityPlayerActivity {
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
