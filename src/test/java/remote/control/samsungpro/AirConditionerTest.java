/*
 * Robolectric tests for the two air-conditioner remotes. Each key press is checked against the
 * frames captured by the IrEmitter installed before each test. LG frames are decoded back to their
 * data word; MainActivityAC2 frames are compared with fragment strings converted to microseconds.
 * Pages are reached through a SamsungRemote launcher handler, as the app does. Several tests
 * reopen a page to show that the chosen remote, the setup and the power state persist in
 * preferences or on external storage.
 */
package remote.control.samsungpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import device.IrEmitter;

/** The A/C remotes: MainActivityAC with its menu and SetupLoadAC, MainActivityAC2 and its editor. */
@RunWith(RobolectricTestRunner.class)
public class AirConditionerTest {

	/**
	 * Records every frame the pages transmit. The tests count its sent list to prove that a press
	 * sent exactly one frame, or none.
	 */
	private IrEmitter ir;

	@Before
	public void emitter() {
		ir = Host.installIrEmitter();
	}

	@Test
	public void acKeysSendTheLgFramesAndShowTheirLabels() throws Exception {
		// LG AC1 is used when no choice is saved. Its mode frames carry temperature 24 and auto
		// fan (0x880095), with the mode in bits 8 to 10; for example, Heat gives 0x880495.
		MainActivityAC ac = open(l -> l.ACload(null));
		assertEquals("LG AC1", ac.getTitle());
		String[] modes = {"Cool", "Dry", "Fan", "Heat", "Auto", "Cool"};
		int[] modeBits = {0, 1, 2, 4, 3, 0};
		for (int i = 0; i < modes.length; i++) {
			assertEquals(0x880095 | modeBits[i] << 8, lg(press(ac, R.id.btnMode)));
			assertEquals("Mode " + modes[i], Host.text(ac, R.id.textView1));
		}
		String[] fans = {"low", "medium", "high", "auto"};
		int[] fanBits = {0, 2, 4, 5};
		for (int i = 0; i < fans.length; i++) {
			assertEquals(0x880090 | fanBits[i], lg(press(ac, R.id.btnFan)));
			assertEquals("Fan " + fans[i], Host.text(ac, R.id.textView2));
		}
		for (int t = 18; t <= 30; t++) {
			// The temperature minus 15 sits in bits 4 to 7, beside fixed cool mode and auto fan.
			// So 18 gives 3 << 4, which is 0x880035.
			assertEquals(0x880005 | (t - 15) << 4, lg(press(ac, R.id.btnTempUp)));
			assertEquals("Temp " + t, Host.text(ac, R.id.textView3));
		}
		// A press above 30 sends nothing, so the total stays at 6 mode, 4 fan and 13 temperature
		// frames.
		ac.findViewById(R.id.btnTempUp).performClick();
		assertEquals(6 + 4 + 13, ir.sent.size());
		for (int t = 29; t >= 17; t--) {
			// The lower limit behaves differently: the press that would reach 17 still sends a
			// frame, clamped to 18.
			assertEquals(0x880005 | (Math.max(t, 18) - 15) << 4, lg(press(ac, R.id.btnTempDown)));
		}
		assertEquals("Temp 18", Host.text(ac, R.id.textView3));
		// Swing alternates between two fixed frames and starts with 0x881314.
		assertEquals(0x881314, lg(press(ac, R.id.btnSwing)));
		assertEquals(0x881315, lg(press(ac, R.id.btnSwing)));
		assertEquals(0x881314, lg(press(ac, R.id.btnSwing)));
		assertEquals(0x88C005, lg(press(ac, R.id.btnPowerOff)));
		assertEquals("Power Off", Host.text(ac, R.id.textView1));
		// Power On sends the fixed cool, 24-degree, auto-fan frame, not the 18 degrees set above.
		assertEquals(0x880095, lg(press(ac, R.id.btnPowerOn)));
		assertEquals("Power On", Host.text(ac, R.id.textView1));
	}

	@Test
	public void acMenuListsAssetsAndSavedFilesLoadsAndRemembersTheChoice() throws Exception {
		// Saved files use the name with underscores, while the JSON key holds the display name.
		// This file has the same name as the bundled LG AC1 and is used in its place.
		write("LG_AC1", "{\"LG AC1\": {\"Power On\": \"38000,19,38\"}}");
		write("My_AC", "{\"My AC\": {\"Power On\": \"38000,38,76\"}}");
		MainActivityAC ac = open(l -> l.ACload(null));
		// 19 cycles at 38000 Hz is exactly 500 µs, which proves the saved file's code was sent and
		// not the bundled one.
		assertArrayEquals(new int[] {500, 1000}, press(ac, R.id.btnPowerOn).pattern);
		RoboMenu m = new RoboMenu(ac);
		ac.onCreateOptionsMenu(m);
		SubMenu sub = m.getItem(0).getSubMenu();
		List<String> titles = new ArrayList<>();
		MenuItem mine = null;
		for (int i = 0; i < sub.size(); i++) {
			titles.add(sub.getItem(i).getTitle().toString());
			if (titles.get(i).equals("My AC")) mine = sub.getItem(i);
		}
		assertEquals("LG AC1", titles.get(0));
		assertTrue(sub.getItem(0).isChecked());
		Collections.sort(titles);
		// The bundled LG AC1 and the saved file with the same name both appear, so the submenu
		// does not merge duplicates.
		assertEquals(Arrays.asList("LG AC1", "LG AC1", "My AC"), titles);
		assertTrue(ac.onOptionsItemSelected(mine));
		assertTrue(mine.isChecked());
		assertEquals("My AC", ac.getTitle());
		assertArrayEquals(new int[] {1000, 2000}, press(ac, R.id.btnPowerOn).pattern);
		// A fresh launch reopens the last chosen remote, so the choice is persisted and not held
		// only in the activity.
		MainActivityAC again = open(l -> l.ACload(null));
		assertEquals("My AC", again.getTitle());
		assertArrayEquals(new int[] {1000, 2000}, press(again, R.id.btnPowerOn).pattern);
	}

	@Test
	public void acSetupIsSavedOnBackAndHonoured() throws Exception {
		MainActivityAC ac = open(l -> l.ACload(null));
		RoboMenu m = new RoboMenu(ac);
		ac.onCreateOptionsMenu(m);
		// The setup item opens SetupLoadAC, whose name field starts as LOAD A/C 1.
		assertTrue(ac.onOptionsItemSelected(m.findItem(R.id.action_acload_setup)));
		SetupLoadAC setup = Host.openStarted();
		assertEquals("LOAD A/C 1", Host.text(setup, R.id.editText1));
		setup.findViewById(R.id.boxvibrate).performClick();
		setup.findViewById(R.id.actstart).performClick();
		((TextView) setup.findViewById(R.id.editText1)).setText("Living room");
		// Back finishes the setup page and starts MainActivityAC, where the ticked options then
		// apply.
		setup.onBackPressed();
		assertTrue(setup.isFinishing());
		MainActivityAC back = Host.openStarted();
		press(back, R.id.btnPowerOn);
		// With the vibrate box ticked, each key press vibrates for 50 ms.
		assertEquals(50, shadowOf((Vibrator) back.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// With actstart ticked, starting the launcher goes straight on to MainActivityAC.
		assertEquals(MainActivityAC.class.getName(), shadowOf(Host.startLauncher()).getNextStartedActivity().getComponent().getClassName());
		SetupLoadAC reopened = Robolectric.buildActivity(SetupLoadAC.class).setup().get();
		assertEquals("Living room", Host.text(reopened, R.id.editText1));
		assertTrue(((CheckBox) reopened.findViewById(R.id.boxvibrate)).isChecked());
		assertTrue(((CheckBox) reopened.findViewById(R.id.actstart)).isChecked());
	}

	@Test
	public void ac2SendsWholeFramesAndRestoresTheStateSavedAtPowerOff() throws Exception {
		// MainActivityAC2 builds each frame by joining its public fragment strings: Header, then
		// the mode, fan and temperature pieces, then Ypol. The expected strings reuse those
		// fields, so only the choice of piece is checked.
		MainActivityAC2 ac = open(l -> l.ACload2(null));
		String h = ac.Header, y = ac.Ypol;
		assertSends(ac, R.id.btnPowerOn, h + ac.ModeC + ac.FanA + ac.Temp24 + y);
		assertEquals("A/C ON , COOL", Host.text(ac, R.id.textView1));
		assertSends(ac, R.id.btnMode, h + ac.ModeD + ac.FanA + ac.Temp24 + y);
		assertSends(ac, R.id.btnFan, h + ac.ModeD + ac.FanL + ac.Temp24 + y);
		assertSends(ac, R.id.btnTempUp, h + ac.ModeD + ac.FanL + ac.Temp25 + y);
		assertSends(ac, R.id.btnTempDown, h + ac.ModeD + ac.FanL + ac.Temp24 + y);
		// Swing swaps the fan piece for FanNoS, and the next Swing puts the chosen fan piece back.
		assertSends(ac, R.id.btnSwing, h + ac.ModeD + ac.FanNoS + ac.Temp24 + y);
		assertSends(ac, R.id.btnSwing, h + ac.ModeD + ac.FanL + ac.Temp24 + y);
		// Power Off sends the separate IR_off code instead of an assembled frame.
		assertSends(ac, R.id.btnPowerOff, ac.IR_off);
		assertEquals("A/C OFF", Host.text(ac, R.id.textView1));
		// Reopening and powering on restores the dry, low-fan, 24-degree state that was current at
		// power off.
		MainActivityAC2 again = open(l -> l.ACload2(null));
		assertSends(again, R.id.btnPowerOn, h + ac.ModeD + ac.FanL + ac.Temp24 + y);
		assertEquals("A/C ON , DRY", Host.text(again, R.id.textView1));
		assertEquals("Fan Low", Host.text(again, R.id.textView2));
		assertEquals("Temp 24", Host.text(again, R.id.textView3));
	}

	/** Auto mode (counter at 0) shows after power on; presses without power off outlive a restart. */
	@Test
	public void ac2AndEditorLabelAutoModeAndRestoreUnsavedPresses() throws Exception {
		for (Consumer<SamsungRemote> handler : Arrays.<Consumer<SamsungRemote>>asList(l -> l.ACload2(null), l -> l.ACload2edit(null))) {
			// Preferences are cleared for each handler, so the editor pass does not start from the
			// state saved by the MainActivityAC2 pass.
			Host.prefs().edit().clear().commit();
			Activity page = open(handler);
			// Four Mode presses from the default Cool land on Auto, which power off and then power
			// on display.
			for (int i = 0; i < 4; i++) press(page, R.id.btnMode);
			press(page, R.id.btnPowerOff);
			press(page, R.id.btnPowerOn);
			assertEquals("A/C ON , AUTO", Host.text(page, R.id.textView1));
			press(page, R.id.btnMode);
			press(page, R.id.btnFan);
			IrEmitter.Frame last = press(page, R.id.btnTempUp);
			Activity again = open(handler);
			// After the restart, Power On sends the last frame again, so presses made after power
			// on are kept without a power off.
			assertArrayEquals(last.pattern, press(again, R.id.btnPowerOn).pattern);
		}
	}

	@Test
	public void editorSavesFragmentsThatTheNextStartsSendExpandedFromBits() throws Exception {
		// The editor saves fragments typed as bit strings, and MainActivityAC2 reads the same
		// saved fragments. The header is kept as typed, including its trailing comma.
		MainActivityAC2edit ed = open(l -> l.ACload2edit(null));
		((TextView) ed.findViewById(R.id.editTextHeader)).setText("38000,320,160,");
		((TextView) ed.findViewById(R.id.editTextModeC)).setText("0110");
		((TextView) ed.findViewById(R.id.editTextFanAuto)).setText("1");
		((TextView) ed.findViewById(R.id.editTextTemp24)).setText("10");
		ed.findViewById(R.id.btnSave).performClick();
		// Each 0 bit expands to 22,20 and each 1 to 22,65, so 0110 becomes
		// 22,20,22,65,22,65,22,20, and Ypol is appended unchanged. At 38000 Hz these counts are
		// 578, 526 and 1710 µs.
		String frame = "38000,320,160," + "22,20,22,65,22,65,22,20," + "22,65," + "22,65,22,20," + ed.Ypol;
		MainActivityAC2edit again = open(l -> l.ACload2edit(null));
		// After a restart the editor shows the saved bit string again.
		assertEquals("0110", Host.text(again, R.id.editTextModeC));
		assertSends(again, R.id.btnPowerOn, frame);
		// MainActivityAC2 sends the identical frame because it reads the same saved fragments.
		assertSends(open(l -> l.ACload2(null)), R.id.btnPowerOn, frame);
	}

	@Test
	public void badOrMissingCodesSendNothingAndDoNotCrash() throws Exception {
		// Bad AC has a malformed Cool code and no other keys, and it is made the saved choice for
		// the first A/C remote.
		write("Bad_AC", "{\"Bad AC\": {\"Cool\": \"38000,x,20\"}}");
		Host.prefs().edit().putString("SavedRemoteAC1", "Bad AC").commit();
		MainActivityAC bad = open(l -> l.ACload(null));
		bad.findViewById(R.id.btnMode).performClick();
		// The first Mode press selects Cool; its code fails to parse, so the error toast shows and
		// no frame is sent.
		assertEquals("Error transmitting.", ShadowToast.getTextOfLatestToast());
		bad.findViewById(R.id.btnMode).performClick();
		// Keys missing from the file send nothing and show no toast, yet Power On still updates
		// the label, so only one toast has appeared so far.
		bad.findViewById(R.id.btnPowerOn).performClick();
		assertEquals("Power On", Host.text(bad, R.id.textView1));
		assertEquals(1, ShadowToast.shownToastCount());
		Host.prefs().edit().putString("SavedRemoteAC1", "No AC").commit();
		// With a remote that has no file at all, every key sends nothing and shows no toast, and
		// nothing crashes.
		MainActivityAC none = open(l -> l.ACload(null));
		for (int id : new int[] {R.id.btnMode, R.id.btnFan, R.id.btnTempUp, R.id.btnSwing, R.id.btnPowerOn})
			none.findViewById(id).performClick();
		// A malformed saved header makes MainActivityAC2 and its editor each add one toast, three
		// toasts in all.
		Host.prefs().edit().putString("SaveIRheader", "38000,x,").commit();
		MainActivityAC2 ac2 = open(l -> l.ACload2(null));
		ac2.findViewById(R.id.btnPowerOn).performClick();
		MainActivityAC2edit ed = open(l -> l.ACload2edit(null));
		ed.findViewById(R.id.btnPowerOn).performClick();
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("Error transmitting.", ShadowToast.getTextOfLatestToast());
		// None of the cases above produced a frame.
		assertEquals(0, ir.sent.size());
	}

	/** Clicks the key and returns the one frame it transmitted. */
	private IrEmitter.Frame press(Activity page, int id) {
		// Exactly one frame must be sent per click, so a key that sends nothing, or sends twice,
		// fails here.
		int before = ir.sent.size();
		page.findViewById(id).performClick();
		assertEquals(before + 1, ir.sent.size());
		return ir.sent.get(before);
	}

	/** The key sends exactly this "frequency,cycles,..." code, each count turned into microseconds. */
	private void assertSends(Activity page, int id, String code) {
		// String.split drops trailing empty strings, so a code that ends with a comma still yields
		// only numbers.
		String[] parts = code.split(",");
		int f = Integer.parseInt(parts[0]);
		int[] us = new int[parts.length - 1];
		// Truncates the same way ConsumerIrManagerCompat.transmit does; for example, 65 cycles at
		// 38000 Hz give 1710 µs.
		for (int i = 0; i < us.length; i++) us[i] = (int) (1000000f * Integer.parseInt(parts[i + 1]) / f);
		IrEmitter.Frame frame = press(page, id);
		assertEquals(f, frame.frequency);
		assertArrayEquals(us, frame.pattern);
	}

	/** The 24 data bits of an LG A/C frame (8.4/4.2 ms header, 560 us marks, 560/1600 us spaces), checksum checked. */
	private static int lg(IrEmitter.Frame frame) {
		int[] p = frame.pattern;
		assertEquals(38000, frame.frequency);
		// There are 59 entries: two header values, 28 mark/space pairs (one per bit) and a final
		// mark.
		assertEquals(59, p.length);
		assertArrayEquals(new int[] {8394, 4210}, Arrays.copyOf(p, 2));
		int v = 0;
		// Each space decides one bit, most significant first: 1605 µs is a 1 and 552 µs is a 0.
		for (int i = 2; i < 58; i += 2) {
			assertEquals(552, p[i]);
			assertTrue(p[i + 1] == 552 || p[i + 1] == 1605);
			v = v << 1 | (p[i + 1] == 1605 ? 1 : 0);
		}
		assertEquals(552, p[58]);
		// The low nibble is a checksum: the sum of the four nibbles above it, modulo 16. For data
		// 0x880095 that is (5+9+0+0) & 15 = 0xE. The top byte is not included.
		assertEquals(((v >> 4) + (v >> 8) + (v >> 12) + (v >> 16)) & 15, v & 15);
		// Only the 24 data bits are returned; the checksum nibble is dropped.
		return v >> 4;
	}

	/** Starts the launcher as the app does and opens the page its handler asks for. */
	private static <T extends Activity> T open(Consumer<SamsungRemote> handler) throws Exception {
		// Runs one of the launcher's click handlers, then builds the activity that handler
		// started.
		handler.accept(Host.startLauncher());
		return Host.openStarted();
	}

	private static void write(String name, String json) throws Exception {
		// Files go under acremotes on external storage, with no extension, using underscores where
		// the JSON key has spaces.
		File dir = new File(Environment.getExternalStorageDirectory(), "acremotes");
		dir.mkdirs();
		Files.write(new File(dir, name).toPath(), json.getBytes("UTF-8"));
	}
}
