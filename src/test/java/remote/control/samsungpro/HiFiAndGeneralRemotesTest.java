/*
 * Robolectric tests for the HiFi remote, the two general remotes, the NEC converters and
 * WidgetService1. They cover frames captured by the IrEmitter, codes and labels edited through
 * AlertDialogs, and the fallback to the "irda" system service when the emitter is absent or the
 * consumer IR service is unavailable. General remote 2 keeps its button count and codes in its own
 * preferences file, apart from the one Host.prefs() returns.
 */
package remote.control.samsungpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import device.IrEmitter;
import device.IrdaService;

@RunWith(RobolectricTestRunner.class)
public class HiFiAndGeneralRemotesTest {

	/**
	 * The key ids of general remote 1 in order: index k-1 is key k, whose code is stored under
	 * IRGk.
	 */
	private static final int[] G1_KEYS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8};
	private IrEmitter emitter;
	/**
	 * The preferences file of general remote 2, holding numbtn and one IRG entry per button index.
	 */
	private final SharedPreferences g2prefs = RuntimeEnvironment.getApplication().getSharedPreferences("powerirtest", 0);

	@Before
	public void setUp() {
		emitter = Host.installIrEmitter();
	}

	@Test
	public void hiFiKeysSendTheirCodesThroughEachTransmitter() throws Exception {
		SamsungRemote launcher = Host.startLauncher();
		launcher.RemoteHiFi(null);
		SamsungRemoteHiFi hifi = Host.openStarted();
		// The first child of the content view holds every key; buttons are collected from it
		// recursively.
		ViewGroup keys = (ViewGroup) ((ViewGroup) hifi.findViewById(android.R.id.content)).getChildAt(0);
		Set<String> codes = new HashSet<>();
		for (View key : buttons(keys, new ArrayList<>())) {
			key.performClick();
			IrEmitter.Frame frame = emitter.sent.get(emitter.sent.size() - 1);
			// Keys whose resource name ends in Sony send at 40000 Hz; all other keys send at 38000
			// Hz.
			boolean sony = hifi.getResources().getResourceEntryName(key.getId()).endsWith("Sony");
			assertEquals(sony ? 40000 : 38000, frame.frequency);
			codes.add(Arrays.toString(frame.pattern));
		}
		// There are 24 keys; each sent exactly once, and each with a different pattern.
		assertEquals(24, emitter.sent.size());
		assertEquals(24, codes.size());
		assertHead(new int[] {9052, 4236, 736, 394}, emitter.sent.get(0));
		// With manufacturer HTC, Power sends the same pattern as the first key sent above. With
		// lge and the IRlge preference, the Sony power key still goes out at 40000 Hz with its own
		// header.
		ShadowBuild.setManufacturer("HTC");
		Robolectric.buildActivity(SamsungRemoteHiFi.class).setup().get().findViewById(R.id.btnPower).performClick();
		ShadowBuild.setManufacturer("lge");
		Host.prefs().edit().putBoolean("IRlge", true).commit();
		Robolectric.buildActivity(SamsungRemoteHiFi.class).setup().get().findViewById(R.id.btnPowerSony).performClick();
		assertArrayEquals(emitter.sent.get(0).pattern, emitter.sent.get(24).pattern);
		assertHead(new int[] {2400, 375, 1250, 375}, emitter.sent.get(25));
		assertEquals(40000, emitter.sent.get(25).frequency);
	}

	@Test
	public void generalRemote1SendsStoredOrDefaultCodesAndLongPressEditsThem() {
		// Keys 1 to 4 get the stored code "1000,k": k cycles at 1000 Hz is 1000k µs. Keys 5 to 8
		// keep the built-in default frame.
		for (int k = 1; k <= 4; k++) Host.prefs().edit().putString("IRG" + k, "1000," + k).commit();
		SamsungIR_MyGeneralRemote1 page = Robolectric.buildActivity(SamsungIR_MyGeneralRemote1.class).setup().get();
		for (int k = 1; k <= 8; k++) {
			page.findViewById(G1_KEYS[k - 1]).performClick();
			IrEmitter.Frame frame = emitter.sent.get(k - 1);
			if (k <= 4) assertArrayEquals(new int[] {1000 * k}, frame.pattern);
			else assertDefault(frame, 4552, 5263);
		}
		for (int k = 1; k <= 8; k++) {
			// A long press opens two dialogs; save fills the code into the first and the label
			// into the second.
			page.findViewById(G1_KEYS[k - 1]).performLongClick();
			save("2000," + k, "Key " + k);
			page.findViewById(G1_KEYS[k - 1]).performClick();
			// k cycles at 2000 Hz is 500k µs, so key 3 sends 1500 µs.
			assertEquals(2000, emitter.sent.get(7 + k).frequency);
			assertArrayEquals(new int[] {500 * k}, emitter.sent.get(7 + k).pattern);
		}
		// The labels survive a rebuild; the codes were already shown to work by the sends above.
		page = Robolectric.buildActivity(SamsungIR_MyGeneralRemote1.class).setup().get();
		for (int k = 1; k <= 8; k++) assertEquals("Key " + k, text(page.findViewById(G1_KEYS[k - 1])));
	}

	@Test
	public void generalRemote2MenuSetsTheButtonsThatSendAndEdit() {
		SamsungRemote launcher = Host.startLauncher();
		launcher.MyGeneralRemote1(null);
		// MyGeneralRemote1 on the launcher starts SamsungIR_MyGeneralRemote2, and the same intent
		// is reused every time the page is rebuilt.
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		SamsungIR_MyGeneralRemote2 page = Robolectric.buildActivity(SamsungIR_MyGeneralRemote2.class, intent).setup().get();
		// No button count has been saved yet, so the button layout is empty.
		assertEquals(0, keys(page).getChildCount());
		// The count is entered through the setup menu's dialog, while the IRG1 code is written
		// straight into the page's preferences file.
		setCount(page, "3");
		g2prefs.edit().putString("IRG1", "1000,1").commit();
		page = Robolectric.buildActivity(SamsungIR_MyGeneralRemote2.class, intent).setup().get();
		assertEquals(3, keys(page).getChildCount());
		for (int i = 0; i < 3; i++) {
			assertEquals("Button" + i, text(keys(page).getChildAt(i)));
			keys(page).getChildAt(i).performClick();
			// Only index 1 has a stored code. The others send the default frame, whose header
			// space and final gap differ from general remote 1's.
			if (i == 1) assertArrayEquals(new int[] {1000}, emitter.sent.get(i).pattern);
			else assertDefault(emitter.sent.get(i), 2631, 52631);
		}
		keys(page).getChildAt(2).performLongClick();
		// Editing button 2 saves code 2000,2 and the label Amp; 2 cycles at 2000 Hz is 1000 µs.
		save("2000,2", "Amp");
		keys(page).getChildAt(2).performClick();
		assertArrayEquals(new int[] {1000}, emitter.sent.get(3).pattern);
		assertEquals(2000, emitter.sent.get(3).frequency);
		page = Robolectric.buildActivity(SamsungIR_MyGeneralRemote2.class, intent).setup().get();
		assertEquals("Amp", text(keys(page).getChildAt(2)));
		// A non-numeric count leaves no buttons and brings up the 0 - 100 error toast.
		setCount(page, "six");
		page = Robolectric.buildActivity(SamsungIR_MyGeneralRemote2.class, intent).setup().get();
		assertEquals("Error...You must insert a number 0 - 100.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, keys(page).getChildCount());
	}

	@Test
	public void withoutEmitterPagesFallBackToIrda() {
		// With hasEmitter false, every page takes its irda path, and no frame may reach the
		// emitter.
		emitter.hasEmitter = false;
		String samsung = "Error transmitting...Do you have Samsung with IR blaster?";
		String general = "Error transmitting IR signal.Do you have Samsung with built in IR blaster?Look my website for other ways.";
		// Both general remotes get stored codes, so their irda strings are known in advance.
		Host.prefs().edit().putString("IRG1", "1000,1").commit();
		g2prefs.edit().putString("numbtn", "1").putString("IRG0", "1000,2").commit();
		irda(page(NEC_Converter.class), R.id.btnSendNEC, samsung, "38000,346,173");
		irda(page(NEC_Converter2.class), R.id.btnSendNEC, samsung, "38000,346,173");
		// The irda string carries carrier cycles, not microseconds: 96 cycles at 40000 Hz is the
		// 2400 µs seen on the emitter earlier.
		irda(page(SamsungRemoteHiFi.class), R.id.btnPowerSony, samsung, "40000,96,15,50,15,28,16,49,");
		irda(page(SamsungIR_MyGeneralRemote1.class), R.id.btn1, general, "1000,1");
		SamsungIR_MyGeneralRemote2 g2 = page(SamsungIR_MyGeneralRemote2.class);
		irda(g2, () -> keys(g2).getChildAt(0).performClick(), general, "1000,2");
		// WidgetService1 sends the code named by its key extra when it gets a start command.
		Intent start = new Intent().putExtra("key", "poweron");
		ServiceController<WidgetService1> service = Robolectric.buildService(WidgetService1.class, start).create();
		irda(service.get(), () -> service.startCommand(0, 1), samsung, "38000,350,166,29,56,");
		assertTrue(emitter.sent.isEmpty());
	}

	/** A phone without the IR service: every page opens, and the general remote sends through "irda". */
	@Test
	public void withoutIrServicePagesOpenAndSendThroughIrda() throws Exception {
		// The consumer IR service is marked unavailable before any page is built.
		ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
		g2prefs.edit().putString("numbtn", "1").putString("IRG0", "1000,2").commit();
		SamsungRemote launcher = Host.startLauncher();
		IrdaService irda = Host.installIrda(launcher);
		SamsungIR_MyGeneralRemote2 g2 = page(SamsungIR_MyGeneralRemote2.class);
		keys(g2).getChildAt(0).performClick();
		// General remote 2 passes its stored string to irda unchanged.
		assertEquals(Arrays.asList("1000,2"), irda.sent);
		// Opening each page is the check here: none may throw while the service is unavailable.
		for (Class<? extends Activity> other : Arrays.asList(SamsungRemoteHEX.class, SamsungRemoteHEX1.class, SamsungRemoteHEXGUI5.class,
				MainActivityAC.class, MainActivityAC2.class, MainActivityAC2edit.class, NEC_Converter.class,
				NEC_Converter2.class, SamsungIR_MyGeneralRemote1.class, SamsungRemoteHiFi.class))
			page(other);
		// The widget service must also get through a start command without throwing.
		Robolectric.buildService(WidgetService1.class, new Intent().putExtra("key", "poweron")).create().startCommand(0, 1);
		// Removes the irda service installed above from the shared application context.
		Shadow.<ShadowContextImpl>extract(launcher.getBaseContext()).setSystemService("irda", null);
	}

	/** Sends once with no "irda" service (error toast), then once with it (the string arrives). */
	private static void irda(ContextWrapper component, Runnable send, String toast, String code) {
		// The toast count is reset so the toast checked below comes from this send.
		ShadowToast.reset();
		send.run();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		IrdaService irda = Host.installIrda(component);
		send.run();
		// Only the start of the string is compared; on failure the actual string is the assertion
		// message.
		assertTrue(irda.sent.get(0), irda.sent.get(0).startsWith(code));
		// Components here share the application's ContextImpl: take the stand-in away again.
		Shadow.<ShadowContextImpl>extract(component.getBaseContext()).setSystemService("irda", null);
	}

	private static void irda(Activity page, int key, String toast, String code) {
		irda(page, () -> page.findViewById(key).performClick(), toast, code);
	}

	private static <T extends Activity> T page(Class<T> page) {
		return Robolectric.buildActivity(page).setup().get();
	}

	private static ViewGroup keys(Activity page) {
		return page.findViewById(R.id.buttonlayout2);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * Depth-first in child order, so the list follows the layout order; views that are neither
	 * buttons nor groups are skipped.
	 */
	private static List<View> buttons(ViewGroup group, List<View> found) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof Button) found.add(child);
			else if (child instanceof ViewGroup) buttons((ViewGroup) child, found);
		}
		return found;
	}

	/**
	 * Opens the setup item of a fresh menu and answers its one dialog with count.
	 */
	private static void setCount(SamsungIR_MyGeneralRemote2 page, String count) {
		RoboMenu menu = new RoboMenu(page);
		page.onCreateOptionsMenu(menu);
		page.onOptionsItemSelected(menu.findItem(R.id.action_setupMyRemote));
		save(count);
	}

	/** Types into the last dialogs shown, in the order shown, and presses their Save. */
	private static void save(String... texts) {
		// texts[0] goes to the earliest of the last texts.length dialogs shown.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = 0; i < texts.length; i++) {
			AlertDialog dialog = (AlertDialog) shown.get(shown.size() - texts.length + i);
			((EditText) shadowOf(dialog).getView()).setText(texts[i]);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		// AlertDialog delivers button clicks to its listener through a Handler message, so idling
		// the main looper runs the save listeners before this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertHead(int[] head, IrEmitter.Frame frame) {
		assertArrayEquals(head, Arrays.copyOf(frame.pattern, head.length));
	}

	/** The pages' 68-count default frame at 38000 Hz: a 173 mark, the given space, 22,65... and the last gap. */
	private static void assertDefault(IrEmitter.Frame frame, int headerSpace, int gap) {
		assertEquals(38000, frame.frequency);
		assertEquals(68, frame.pattern.length);
		// At 38000 Hz, 4552 µs is the 173-count mark, and 578 and 1710 µs are 22 and 65 counts.
		assertHead(new int[] {4552, headerSpace, 578, 1710}, frame);
		assertEquals(gap, frame.pattern[67]);
	}
}
