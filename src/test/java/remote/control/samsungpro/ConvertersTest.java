/*
 * Robolectric tests for the two NEC converter pages. Hex typed into the fields becomes a
 * "38000,header,bits...,trailer" cycle string. The string is shown in the output field, saved in
 * preferences and transmitted through the installed IrEmitter. Each page is rebuilt to check what
 * survives a restart.
 */
package remote.control.samsungpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.IrEmitter;

@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

	private IrEmitter emitter;

	@Before
	public void setUp() {
		emitter = Host.installIrEmitter();
	}

	@Test
	public void necConverterConvertsTwoHexFieldsSavesAndSends() throws Exception {
		SamsungRemote launcher = Host.startLauncher();
		launcher.NEC(null);
		NEC_Converter page = Host.openStarted();
		// An empty second field and a non-hex digit such as G are both rejected with the same
		// toast.
		convert(page, "20DF", "");
		assertEquals("Not insert data!", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		convert(page, "20DF", "10EG");
		assertEquals("Not insert data!", ShadowToast.getTextOfLatestToast());
		convert(page, "20DF", "10EF");
		// Each 16-bit field is sent most significant bit first; 20DF is 0010000011011111.
		// NEC_Converter uses the 346,173 header and ends with 22,2500.
		String code = "38000,346,173," + nec("0010000011011111") + nec("0001000011101111") + "22,2500";
		assertEquals(code, Host.text(page, R.id.editTextNECout));
		// The finished code is stored under Pulses2, and a rebuilt page sends it without
		// converting again.
		assertEquals(code, Host.prefs().getString("Pulses2", null));
		page.findViewById(R.id.btnSendNEC).performClick();
		assertEquals(38000, emitter.sent.get(0).frequency);
		assertArrayEquals(micros(code), emitter.sent.get(0).pattern);
		page = Robolectric.buildActivity(NEC_Converter.class).setup().get();
		page.findViewById(R.id.btnSendNEC).performClick();
		assertArrayEquals(micros(code), emitter.sent.get(1).pattern);
	}

	@Test
	public void necConverter2SavesTheCodeAndSendsItAfterARestart() throws Exception {
		SamsungRemote launcher = Host.startLauncher();
		launcher.NEC2(null);
		NEC_Converter2 page = Host.openStarted();
		convert(page, "02FD");
		String code = "38000,346,173," + nec("0000001011111101") + "22,5000";
		assertEquals(code, Host.text(page, R.id.editTextNECout));
		// NEC_Converter2 stores the hex itself under NEC68hex and shows the rebuilt code when
		// reopened; its trailer is 22,5000.
		assertEquals("02FD", Host.prefs().getString("NEC68hex", null));
		page = Robolectric.buildActivity(NEC_Converter2.class).setup().get();
		assertEquals("02FD", Host.text(page, R.id.editText2));
		assertEquals(code, Host.text(page, R.id.editTextNECout));
		page.findViewById(R.id.btnSendNEC).performClick();
		assertEquals(38000, emitter.sent.get(0).frequency);
		assertArrayEquals(micros(code), emitter.sent.get(0).pattern);
		// A bad digit here gives a different toast from NEC_Converter's rejection.
		convert(page, "2X");
		assertEquals("Error convert IR code.", ShadowToast.getTextOfLatestToast());
	}

	/** 0 is 22,22 and 1 is 22,65; the box picks the 173,173 header; each converter's trailer. */
	@Test
	public void necBitRulesHeadersAndTrailers() {
		NEC_Converter2 nec2 = Robolectric.buildActivity(NEC_Converter2.class).setup().get();
		((CheckBox) nec2.findViewById(R.id.checkBox1)).setChecked(true);
		// The ticked box swaps the 346,173 header for 173,173. Here 0A is a single byte, 00001010,
		// so only 8 bits are sent.
		convert(nec2, "0A");
		assertEquals("38000,173,173,22,22,22,22,22,22,22,22,22,65,22,22,22,65,22,22,22,5000",
				Host.text(nec2, R.id.editTextNECout));
		NEC_Converter nec = Robolectric.buildActivity(NEC_Converter.class).setup().get();
		((CheckBox) nec.findViewById(R.id.checkBox1)).setChecked(true);
		// NEC_Converter pads each field to 16 bits: 1 becomes fifteen zeros and a one, and A
		// becomes twelve zeros and then 1010.
		convert(nec, "1", "A");
		assertEquals("38000,173,173," + "22,22,".repeat(15) + "22,65," + "22,22,".repeat(12)
				+ "22,65,22,22,22,65,22,22,22,2500", Host.text(nec, R.id.editTextNECout));
	}

	/** Types the hex fields (editText2, editText3) and presses Convert. */
	private static void convert(Activity page, String... hex) {
		((TextView) page.findViewById(R.id.editText2)).setText(hex[0]);
		if (hex.length > 1) ((TextView) page.findViewById(R.id.editText3)).setText(hex[1]);
		page.findViewById(R.id.btnNEC_Convert_Save).performClick();
	}

	private static String nec(String bits) {
		return bits.replace("0", "a").replace("1", "22,65,").replace("a", "22,22,");
	}

	/** The counts at 38000 Hz in microseconds, as the pages send them on SDK 35. */
	private static int[] micros(String code) {
		// Each count at 38000 Hz, truncated: 22 * 1000000 / 38000 = 578.9, so 578. A count missing
		// from the map makes get return null, and the unboxing then throws.
		Map<String, Integer> us = Map.of("346", 9105, "173", 4552, "22", 578, "65", 1710, "2500", 65789, "5000", 131578);
		String[] counts = code.split(",");
		int[] pattern = new int[counts.length - 1];
		for (int i = 1; i < counts.length; i++) pattern[i - 1] = us.get(counts[i]);
		return pattern;
	}
}
