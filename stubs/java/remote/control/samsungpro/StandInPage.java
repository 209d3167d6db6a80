package remote.control.samsungpro;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Base of the stand-in pages: pages that the app opens but that are not part of this source. Each
 * shows its own name and does nothing else.
 */
public class StandInPage extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getClass().getSimpleName() + ": page not part of this source");
		setTitle(getClass().getSimpleName());
		setContentView(text);
	}
}
