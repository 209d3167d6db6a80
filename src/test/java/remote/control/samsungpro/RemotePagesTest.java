/*
 * Drives the five JSON remote pages (HEX, HEX1, GUI2, GUI4 and GUI5) through the launcher's click
 * handlers. It compares what reaches the registered IrEmitter with frames computed separately from
 * the same remote codes. Files written to the external remotes folder join the shipped remotes
 * and, under the same name, replace them. Preferences pick each page's remote. The launcher's IRst
 * and IRlge boxes and the build manufacturer choose how a frame is sent. Each test gets a fresh
 * emitter and launcher, and the helpers open pages, press keys, select menu items and read the
 * remotes sub-menu.
 */
package remote.control.samsungpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import device.IrEmitter;
import remote.control.samsungpro.utils.Utils;

/** The JSON remote pages, opened from the launcher as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class RemotePagesTest {

	private IrEmitter emitter;
	private SamsungRemote launcher;

	@Before
	public void startApp() {
		emitter = Host.installIrEmitter();
		launcher = Host.startLauncher();
	}

	@Test
	public void keyPressSendsTheRemotesCodeOnEveryPage() throws Exception {
		// With IRst off, every page sends microseconds. Each page starts on its default remote: LG
		// TV1 for HEX and GUI4, Samsung SmartTV1 for HEX1 and GUI2, and Toshiba TV 1 for GUI5.
		assertArrayEquals(code("LG TV1", "POWER", true), press(open(launcher::MyRemoteHEX), R.id.button_0));
		assertArrayEquals(code("Samsung SmartTV1", "VOL_UP", true), press(open(launcher::MyRemoteHEX1), R.id.btnVolUp));
		assertArrayEquals(code("Samsung SmartTV1", "MUTE", true), press(open(launcher::MyRemoteHEXGUI2), R.id.btnMute));
		assertArrayEquals(code("LG TV1", "CH_UP", true), press(open(launcher::MyRemoteHEXGUI4), R.id.btnChUp));
		assertArrayEquals(code("Toshiba TV 1", "CH_DOWN", true), press(open(launcher::MyRemoteHEXGUI5), R.id.btnChDown));
		// NEC leader: 346 and 173 cycles at 38 kHz; Pronto 006D gives 38028 Hz, 00AD 173 cycles.
		assertArrayEquals(new int[] {9105, 4552}, Arrays.copyOf(emitter.sent.get(0).pattern, 2));
		assertEquals(38028, emitter.sent.get(1).frequency);
		// The int cast truncates: 173 cycles × 1e6 / 38028 Hz = 4549.3, so 4549.
		assertEquals(4549, emitter.sent.get(1).pattern[0]);
		// The launcher's IRst box leaves HEX and HEX1 in cycles; GUI5 scales anyway.
		launcher.findViewById(R.id.checkBox1).performClick();
		assertArrayEquals(code("LG TV1", "POWER", false), press(open(launcher::MyRemoteHEX), R.id.button_0));
		assertArrayEquals(code("Samsung SmartTV1", "VOL_UP", false), press(open(launcher::MyRemoteHEX1), R.id.btnVolUp));
		assertArrayEquals(code("Toshiba TV 1", "MUTE", true), press(open(launcher::MyRemoteHEXGUI5), R.id.btnMute));
	}

	@Test
	public void remotesMenuListsChoosesTicksAndRemembers() throws Exception {
		// My TV's POWER at 38000 Hz becomes 38 → 1000 µs and 76 → 2000 µs, the frame expected
		// after choosing it.
		writeRemote("My TV", "\"toggle\": false, \"POWER\": \"38000,38,76\"");
		List<Consumer<View>> pages = Arrays.asList(launcher::MyRemoteHEX, launcher::MyRemoteHEX1,
				launcher::MyRemoteHEXGUI2, launcher::MyRemoteHEXGUI4, launcher::MyRemoteHEXGUI5);
		for (Consumer<View> handler : pages) {
			Activity page = open(handler);
			SubMenu remotes = remotesMenu(page);
			// The written remote is listed after the three shipped ones on every page.
			assertEquals(Arrays.asList("LG TV1", "Samsung SmartTV1", "Toshiba TV 1", "My TV"), titles(remotes, false));
			// Exactly one item is ticked, and it is the remote named in the page title.
			assertEquals(Arrays.asList(page.getTitle().toString()), titles(remotes, true));
			// Index 3 is My TV; choosing it must retitle the page and switch the codes sent.
			page.onOptionsItemSelected(remotes.getItem(3));
			assertEquals("My TV", page.getTitle().toString());
			assertArrayEquals(new int[] {38000, 1000, 2000}, press(page, R.id.button_0));
			// A freshly opened page must come back on My TV, so the choice is kept in preferences,
			// not in the activity.
			page = open(handler);
			assertEquals("My TV", page.getTitle().toString());
			assertEquals(Arrays.asList("My TV"), titles(remotesMenu(page), true));
		}
	}

	@Test
	public void remotesFolderOverridesAssetAndToggleAlternates() throws Exception {
		String toggled = "\"toggle\": true, \"POWER\": \"38000,38\", \"POWERT\": \"38000,76\"";
		// All three shipped remotes are replaced, so each page tested uses the toggled file
		// whatever its default.
		for (String name : new String[] {"LG TV1", "Samsung SmartTV1", "Toshiba TV 1"}) writeRemote(name, toggled);
		for (Consumer<View> handler : Arrays.<Consumer<View>>asList(launcher::MyRemoteHEX, launcher::MyRemoteHEX1, launcher::MyRemoteHEXGUI5)) {
			Activity page = open(handler);
			int[] first = press(page, R.id.button_0), second = press(page, R.id.button_0);
			// "POWER" (1000 us) and "POWERT" (2000 us), whichever the shared toggle starts with
			assertEquals(3000, first[1] + second[1]);
			// The third press must equal the first, so the toggle flips on every press instead of
			// changing once.
			assertArrayEquals(first, press(page, R.id.button_0));
		}
	}

	@Test
	public void htcAndLgSendThroughTheirTransmitters() throws Exception {
		// With IRst on, the platform path of HEX and HEX1 would send cycles, not microseconds.
		launcher.findViewById(R.id.checkBox1).performClick();
		ShadowBuild.setManufacturer("HTC");
		assertArrayEquals(code("LG TV1", "POWER", true), press(open(launcher::MyRemoteHEX), R.id.button_0));
		// LG goes through IRBlaster only with both the lge manufacturer and the IRlge box. Here
		// the IRBlaster class passes the microsecond pattern to the same consumer IR service.
		ShadowBuild.setManufacturer("lge");
		launcher.findViewById(R.id.checkBox2).performClick();
		assertArrayEquals(code("Samsung SmartTV1", "POWER", true), press(open(launcher::MyRemoteHEX1), R.id.button_0));
	}

	@Test
	public void menusOpenScannersHelpSetupAndAbout() throws Exception {
		Activity hex1 = open(launcher::MyRemoteHEX1);
		// select gives the class name of the started page.
		assertEquals(TV_Scanner2.class.getName(), select(hex1, R.id.tv_scan));
		assertEquals(Cab_Scanner1.class.getName(), select(hex1, R.id.cab_scan));
		// Help starts no page, so select gives null and the dialog is checked instead.
		assertNull(select(hex1, R.id.help));
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals("HELP", shadowOf(help).getTitle().toString());
		// Each page has its own setup screen; HEX1 reuses the page opened above.
		Object[][] pages = {{open(launcher::MyRemoteHEX), Setup.class}, {open(launcher::MyRemoteHEXGUI2), SetupI2.class},
				{open(launcher::MyRemoteHEXGUI4), SetupI4.class}, {open(launcher::MyRemoteHEXGUI5), SetupI5.class}, {hex1, Setup1.class}};
		for (Object[] page : pages) {
			assertEquals(((Class<?>) page[1]).getName(), select((Activity) page[0], R.id.action_settings2));
			assertEquals(About.class.getName(), select((Activity) page[0], R.id.action_settings));
		}
	}

	@Test
	public void brokenRemotesSendNothingAndPagesStay() throws Exception {
		// No Toggle lacks the toggle key, Few Keys has no MUTE, and Gone TV has no file at all.
		writeRemote("No Toggle", "\"POWER\": \"38000,38\"");
		writeRemote("Few Keys", "\"toggle\": false, \"POWER\": \"38000,38\"");
		// savedRemoteGUI is read by HEX, savedRemoteGUI5 by GUI5 and savedRemote by HEX1.
		Host.prefs().edit().putString("savedRemoteGUI", "No Toggle").putString("savedRemoteGUI5", "Few Keys")
				.putString("savedRemote", "Gone TV").commit();
		Activity hex = open(launcher::MyRemoteHEX), gui5 = open(launcher::MyRemoteHEXGUI5), hex1 = open(launcher::MyRemoteHEX1);
		assertNull(press(hex, R.id.button_0));
		assertNull(press(gui5, R.id.btnMute));
		assertNull(press(hex1, R.id.button_0));
		// A missing remote leaves HEX1 on its built-in title rather than on the saved name.
		assertEquals("GUI Remote TV 1", hex1.getTitle().toString());
		assertFalse(hex.isFinishing() || gui5.isFinishing() || hex1.isFinishing());
	}

	@Test
	public void countsNameTheNumberedRemotes() throws Exception {
		// The counts are zero-padded to two digits in the name: count 5 gives HEX1 "TV 05", and
		// countb 12 gives HEX "CableSat 12".
		writeRemote("TV 05", "\"toggle\": false");
		writeRemote("CableSat 12", "\"toggle\": false");
		Host.prefs().edit().putInt("count", 5).putInt("countb", 12).commit();
		assertEquals("TV 05", open(launcher::MyRemoteHEX1).getTitle().toString());
		assertEquals("CableSat 12", open(launcher::MyRemoteHEX).getTitle().toString());
	}

	/** Runs a launcher handler and builds the page it started. */
	private Activity open(Consumer<View> handler) throws Exception {
		// The handlers are called with a null View, so they must not read it.
		handler.accept(null);
		return Host.openStarted();
	}

	/** Clicks a key; returns the frame sent (frequency first), or null if nothing was sent. */
	private int[] press(Activity page, int key) {
		// Only the first frame sent after the click is returned; any later one is ignored.
		int before = emitter.sent.size();
		page.findViewById(key).performClick();
		if (emitter.sent.size() == before) return null;
		IrEmitter.Frame frame = emitter.sent.get(before);
		int[] sent = new int[frame.pattern.length + 1];
		sent[0] = frame.frequency;
		System.arraycopy(frame.pattern, 0, sent, 1, frame.pattern.length);
		return sent;
	}

	/** A shipped code as the emitter should get it: Pronto converted, cycles scaled to microseconds if asked. */
	private static int[] code(String remote, String tag, boolean micros) throws Exception {
		String code = Utils.getJSONObjectFromFile(remote).getJSONObject(remote).getString(tag);
		// Pronto codes start with "0000 " and are first turned into the decimal
		// "frequency,cycles,..." form.
		if (code.startsWith("0000 ")) code = Utils.convertProntoHexStringToIntString(code);
		String[] parts = code.split(",");
		int[] frame = new int[parts.length];
		frame[0] = Integer.parseInt(parts[0]);
		for (int i = 1; i < parts.length; i++) {
			int cycles = Integer.parseInt(parts[i]);
			// Microseconds are cycles × 1e6 / frequency in float, then truncated: 38 at 38000 Hz
			// gives 1000.
			frame[i] = micros ? (int) (cycles * 1E06F / frame[0]) : cycles;
		}
		return frame;
	}

	private static void writeRemote(String name, String body) throws Exception {
		// Spaces in the name become underscores in the file name, and the body is wrapped in an
		// object keyed by the remote's name.
		File dir = new File(Environment.getExternalStorageDirectory(), "remotes");
		dir.mkdirs();
		Files.write(new File(dir, name.replace(' ', '_')).toPath(), ("{\"" + name + "\": {" + body + "}}").getBytes("UTF-8"));
	}

	/** Selects a menu item of the page; returns the class of the page it started, or null. */
	private static String select(Activity page, int id) {
		RoboMenu menu = new RoboMenu(page);
		page.onCreateOptionsMenu(menu);
		page.onOptionsItemSelected(menu.findItem(id));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private static SubMenu remotesMenu(Activity page) {
		RoboMenu menu = new RoboMenu(page);
		page.onCreateOptionsMenu(menu);
		// The remotes sub-menu is taken to be the first item of the options menu.
		return menu.getItem(0).getSubMenu();
	}

	private static List<String> titles(SubMenu menu, boolean checkedOnly) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (!checkedOnly || item.isChecked()) titles.add(item.getTitle().toString());
		}
		return titles;
	}
}
