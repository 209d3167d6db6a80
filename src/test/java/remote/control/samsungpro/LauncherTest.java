/*
 * Checks the launcher activity SamsungRemote against the settings file and the pages it opens.
 * Saved button names and the two IR boxes round-trip through preferences, and a saved start page
 * opens at launch. Each launcher, Air and converter menu button starts its named, declared
 * activity. The options menu reaches About, the first HEX remote and a help dialog. Host turns
 * each started intent into a built activity so its class and contents can be checked.
 */
package remote.control.samsungpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Before
	public void device() {
		// Runs before every test, so activities built later find a consumer IR service.
		Host.installIrEmitter();
	}

	@Test
	public void launcherShowsSavedNamesAndDefaultsAndKeepsTheIrBoxes() {
		// Only buttons 1 and 5 get names, so 2 to 4 must fall back to their built-in labels.
		// commit writes synchronously, so the launcher built next reads both names.
		Host.prefs().edit().putString("NameBtn1", "Living room").putString("NameBtn5", "Bedroom").commit();
		SamsungRemote launcher = Host.startLauncher();
		assertEquals("Living room", Host.text(launcher, R.id.myremotehex1));
		assertEquals("REMOTE CONTROL 2 GUI", Host.text(launcher, R.id.myremotehex2));
		assertEquals("REMOTE CONTROL 3 GUI", Host.text(launcher, R.id.myremotehex3));
		assertEquals("REMOTE CONTROL 4 GUI", Host.text(launcher, R.id.myremotehex4));
		assertEquals("Bedroom", Host.text(launcher, R.id.myremotehex5));

		// The asserts read the preferences right after each click, so the box listeners themselves
		// must write IRst and IRlge. Ticking box 1 must not set IRlge.
		launcher.findViewById(R.id.checkBox1).performClick();
		assertTrue(Host.prefs().getBoolean("IRst", false));
		assertFalse(Host.prefs().getBoolean("IRlge", false));
		launcher.findViewById(R.id.checkBox2).performClick();
		assertTrue(Host.prefs().getBoolean("IRlge", false));

		// A second launcher on the same preferences must restore both boxes. With no actst saved,
		// it must start no page.
		SamsungRemote again = Host.startLauncher();
		assertTrue(((CheckBox) again.findViewById(R.id.checkBox1)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.checkBox2)).isChecked());
		assertEquals(null, shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void startPageSavedInSettingsOpensOnStart() {
		// "pronto3" is the start value of the third remote, the GUI2 page behind myremotehex3.
		Host.prefs().edit().putString("actst", "pronto3").commit();
		Intent started = shadowOf(Host.startLauncher()).getNextStartedActivity();
		assertEquals(SamsungRemoteHEXGUI2.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void everyLauncherButtonOpensItsPage() throws Exception {
		// Each space-separated pair is a layout id name and a simple class name in this package.
		// Several pages, the AC and converter ones, are reached here and again from the sub-menus
		// below.
		assertOpens(Host.startLauncher(), "myremotehex1=SamsungRemoteHEX1 "
				+ "myremotehex2=SamsungRemoteHEX myremotehex3=SamsungRemoteHEXGUI2 myremotehex4=SamsungRemoteHEXGUI4 "
				+ "myremotehex5=SamsungRemoteHEXGUI5 btnRemoteTV=SamsungRemoteTV btnRemoteCable=SamsungRemoteCable "
				+ "btnMyRemote=SamsungIR_edit btnMyRemote1_Voice=SamsungIR_MyRemote1_Voice "
				+ "btnMyRemote2_Voice=SamsungIR_MyRemote2_Voice btnMyRemoteAC1_Voice=SamsungIR_AC1_Voice "
				+ "btnMyRemoteAC2_Voice=SamsungIR_AC2_Voice btnMyRemoteAC3_Voice=SamsungIR_AC3_Voice "
				+ "btnMyRemote2=SamsungIR_edit2 btnMyRemote3=SamsungIR_editAC1 btnMyRemoteAC3=SamsungIR_editAC3 "
				+ "btnMyRemote3UI=SamsungIR_editAC1_UI btnMyRemoteAC2UI=SamsungIR_editAC2_UI "
				+ "btnMyRemoteAC3UI=SamsungIR_editAC3_UI btnMyRemote3ac=SamsungIR_editAC2 btnMyRemote4=SamsungIR_edit4 "
				+ "btnMyRemote2TVGUI=SamsungIR_edit2_GUI btnRemoteAC=SamsungRemoteAC btnRemoteHiFi=SamsungRemoteHiFi "
				+ "btnCarAudio=SamsungRemoteCarAudio btnXBox360=SamsungRemoteXBox360 btnRGBLED1=SamsungRemoteRGBLED1 "
				+ "btnRGBLED2=SamsungRemoteRGBLED2 btnRGBLED3=SamsungRemoteRGBLED3 btnRGBLEDScanner=RGBLED_scanner "
				+ "btnMYRGBLED1=SamsungIR_RGBLED1edit btnMyGeneralRemote1=SamsungIR_MyGeneralRemote2 "
				+ "btnDSLR=SamsungIR_DSLR btnAC_Scanner=AC_Scanner btnAC_Scanner2=AC_Scanner2 "
				+ "btnTV_Scanner2=TV_Scanner2 btnCab_Scanner1=Cab_Scanner btnCab_Scanner2=Cab_Scanner1 "
				+ "btnIRConv=SamsungRemoteIRconv btnNEC=NEC_Converter btnNEC2=NEC_Converter2 "
				+ "btnLircIR=Lirc_IR_Converter btnACload=MainActivityAC btnACload2=MainActivityAC2 "
				+ "btnACload2edit=MainActivityAC2edit btnAir=SamsungRemoteAir btnRGBLED=SamsungRemoteRGB");
	}

	@Test
	public void airAndConverterMenusOpenTheirPages() throws Exception {
		// The Air page is built directly, not through the launcher. Its AC buttons repeat ones the
		// launcher has, so both screens must start the same pages.
		assertOpens(Robolectric.buildActivity(SamsungRemoteAir.class).setup().get(), "btnRemoteAC=SamsungRemoteAC "
				+ "btnAC_Scanner=AC_Scanner btnAC_Scanner2=AC_Scanner2 btnMyRemote3=SamsungIR_editAC1 "
				+ "btnMyRemote3UI=SamsungIR_editAC1_UI btnMyRemoteAC1_Voice=SamsungIR_AC1_Voice "
				+ "btnMyRemote3ac=SamsungIR_editAC2 btnMyRemoteAC2UI=SamsungIR_editAC2_UI "
				+ "btnMyRemoteAC2_Voice=SamsungIR_AC2_Voice btnMyRemoteAC3=SamsungIR_editAC3 "
				+ "btnMyRemoteAC3UI=SamsungIR_editAC3_UI btnMyRemoteAC3_Voice=SamsungIR_AC3_Voice");
		assertOpens(Robolectric.buildActivity(SamsungRemoteIRconv.class).setup().get(),
				"btnLIRC=Lirc_IR_Converter btnNEC=NEC_Converter btnNEC2=NEC_Converter2");
	}

	@Test
	public void optionsMenuOpensAboutAndRemoteOneAndShowsHelp() throws Exception {
		SamsungRemote launcher = Host.startLauncher();
		// RoboMenu lets the test inflate the options menu and select items without an action bar.
		RoboMenu menu = new RoboMenu(launcher);
		assertTrue(launcher.onCreateOptionsMenu(menu));

		assertTrue(launcher.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
		// Selecting the item only queues the intent; openStarted builds it so About's contents can
		// be read.
		Activity about = Host.openStarted();
		assertEquals(About.class, about.getClass());
		// About's text is read as the first child of the content view, which must be a TextView,
		// or the cast fails.
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("IR Remote Pro\nVersion 1.0", text.getText().toString());
		assertTrue(launcher.onOptionsItemSelected(menu.findItem(R.id.pronto1)));
		assertEquals(SamsungRemoteHEX1.class, Host.openStarted().getClass());

		assertTrue(launcher.onOptionsItemSelected(menu.findItem(R.id.help)));
		// Help shows a dialog in place, rather than starting an activity.
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals("HELP", shadowOf(help).getTitle().toString());
	}

	/** Clicks each button named in "id=Page …": the page it starts is that one, and it opens. */
	private static void assertOpens(Activity menu, String buttonsToPages) throws Exception {
		for (String pair : buttonsToPages.split(" ")) {
			String[] buttonAndPage = pair.split("=");
			// getIdentifier gives 0 for a name missing from the resources. No view then matches,
			// so a misspelt pair fails rather than passing.
			int id = menu.getResources().getIdentifier(buttonAndPage[0], "id", menu.getPackageName());
			// performClick returns true only when a click listener ran, so a button without one
			// fails here with its id name as the message.
			assertTrue(buttonAndPage[0], menu.findViewById(id).performClick());
			Activity page = Host.openStarted();
			assertEquals(buttonAndPage[0], "remote.control.samsungpro." + buttonAndPage[1], page.getClass().getName());
			// The manifest must resolve the page's intent, so every page has to be declared.
			assertNotNull(menu.getPackageManager().resolveActivity(page.getIntent(), 0));
			// A page that finishes itself during setup, for instance on a failed lookup, fails
			// here.
			assertFalse(page.isFinishing());
		}
	}

}
