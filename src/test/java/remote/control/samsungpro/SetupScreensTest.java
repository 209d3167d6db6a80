/*
 * Checks the five setup screens together with their remote pages. Each screen shows the saved
 * vibration flag and name. On Back it saves a black background, portrait mode, the start page and
 * a new name. The page and launcher opened afterwards must honour them. Every start flag is preset
 * to true, so saving one screen's start page must clear all the others.
 */
package remote.control.samsungpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screens of the five JSON remote pages. */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {

	/**
	 * Start flags of every setup screen; after a save only the saving screen's own act flag stays
	 * true.
	 */
	private static final String[] START_FLAGS = {"act1", "act2", "act3", "act4", "act5", "actac1", "actac2", "actac3", "actacload"};

	@Test
	public void settingsShowSaveReopenTheirRemoteAndAreHonoured() throws Exception {
		Host.installIrEmitter();
		Host.startLauncher();
		// port is null for GUI4 and GUI5, whose screens have no portrait box.
		check(Setup1.class, SamsungRemoteHEX1.class, 1, "backgr1", "vib1", "port1", R.id.myremotehex1);
		check(Setup.class, SamsungRemoteHEX.class, 2, "backgr", "vib", "port2", R.id.myremotehex2);
		check(SetupI2.class, SamsungRemoteHEXGUI2.class, 3, "backgri2", "vibi2", "port3", R.id.myremotehex3);
		check(SetupI4.class, SamsungRemoteHEXGUI4.class, 4, "backgri4", "vibi4", null, R.id.myremotehex4);
		check(SetupI5.class, SamsungRemoteHEXGUI5.class, 5, "backgri5", "vibi5", null, R.id.myremotehex5);
	}

	@Test
	public void uncheckedStartBoxClearsOnlyItsOwnStartPage() {
		for (Class<? extends Activity> screen : Arrays.asList(Setup.class, Setup1.class, SetupI2.class, SetupI4.class,
				SetupI5.class, SetupLoadAC.class)) {
			// The start box opens unchecked, and Back must not touch a start page that belongs to
			// another screen.
			Host.prefs().edit().putString("actst", "elsewhere").commit();
			Robolectric.buildActivity(screen).setup().get().onBackPressed();
			assertEquals(screen.getName(), "elsewhere", Host.prefs().getString("actst", null));
		}
		// pronto2 belongs to Setup, so Back with its box unchecked replaces it with "no".
		Host.prefs().edit().putString("actst", "pronto2").commit();
		Robolectric.buildActivity(Setup.class).setup().get().onBackPressed();
		assertEquals("no", Host.prefs().getString("actst", null));
	}

	/** Screen n: saved vibration and name shown; black, portrait, start and a new name saved on Back. */
	private void check(Class<? extends Activity> setupClass, Class<? extends Activity> remote, int n, String backgr,
			String vib, String port, int launcherButton) throws Exception {
		SharedPreferences prefs = Host.prefs();
		SharedPreferences.Editor saved = prefs.edit().putBoolean(vib, true).putString("NameBtn" + n, "Saved " + n);
		for (String flag : START_FLAGS) saved.putBoolean(flag, true);
		// Screen n's own flag is false, so its start box must open unchecked while every other
		// flag is true.
		saved.putBoolean("act" + n, false).commit();

		Activity setup = Robolectric.buildActivity(setupClass).setup().get();
		CheckBox black = setup.findViewById(R.id.blackback), start = setup.findViewById(R.id.actstart);
		EditText name = setup.findViewById(R.id.editText1);
		assertTrue(((CheckBox) setup.findViewById(R.id.boxvibrate)).isChecked());
		assertFalse(black.isChecked() || start.isChecked());
		assertEquals("Saved " + n, name.getText().toString());
		black.setChecked(true);
		start.setChecked(true);
		if (port != null) ((CheckBox) setup.findViewById(R.id.portbox)).setChecked(true);
		CheckBox redSetup = setup.findViewById(R.id.enredsetbtn);
		// Only Setup1's red-setup box is checked by default. Unchecking it must hide HEX1's setup
		// button, which is checked below.
		if (n == 1) {
			assertTrue(redSetup.isChecked());
			redSetup.setChecked(false);
		}
		name.setText("TV " + n);
		// Back both saves and finishes the screen.
		setup.onBackPressed();

		assertTrue(setup.isFinishing());
		assertEquals("pronto" + n, prefs.getString("actst", null));
		for (String flag : START_FLAGS) assertEquals(flag, flag.equals("act" + n), prefs.getBoolean(flag, true));
		Activity page = Host.openStarted();
		assertEquals(remote, page.getClass());
		assertEquals(Color.BLACK, ((ColorDrawable) page.findViewById(R.id.prontoremote).getBackground()).getColor());
		View power = page.findViewById(R.id.button_0);
		// HEX1 blackens the background only; the other pages also put the powerb key.
		if (n != 1) assertEquals(R.drawable.powerb, shadowOf(power.getBackground()).getCreatedFromResId());
		if (port != null) assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
		if (n == 1) assertEquals(View.INVISIBLE, page.findViewById(R.id.imageButtonSetup1).getVisibility());
		// cancel clears any earlier vibration, so isVibrating proves that the key press itself
		// vibrated.
		Vibrator vibrator = (Vibrator) page.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.cancel();
		power.performClick();
		assertTrue(shadowOf(vibrator).isVibrating());

		// A new launcher shows the new name and, since actst is now pronto n, opens this page at
		// start.
		SamsungRemote launcher = Host.startLauncher();
		assertEquals("TV " + n, ((Button) launcher.findViewById(launcherButton)).getText().toString());
		assertEquals(remote, Host.openStarted().getClass());
	}
}
