package remote.control.samsungpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void launcherMenuOpensAboutWithNameAndVersion() {
		Host.installIrEmitter();
		SamsungRemote launcher = Host.startLauncher();
		RoboMenu menu = new RoboMenu(launcher);
		launcher.onCreateOptionsMenu(menu);
		launcher.onOptionsItemSelected(menu.findItem(R.id.action_settings));
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(About.class.getName(), intent.getComponent().getClassName());
		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("IR Remote Pro\nVersion 1.0", text.getText().toString());
	}
}
