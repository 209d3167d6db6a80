/*
 * Shows one text view with the app name and the version name that the package manager reports for
 * this package.
 */
package remote.control.samsungpro;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * About page: the app's name and version.
 */
public class About extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		String version = "";
		// If the lookup fails, the stack trace is printed and the label shows no version number.
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		text.setText(getString(R.string.app_name) + "\nVersion " + version);
		setContentView(text);
	}
}
