/*
 * Checks the paths that send IR without a page open. Widget buttons broadcast power on and off,
 * which transmit saved or built-in codes. WidgetService1 sends a frame when started with the
 * poweron key. The stop receiver cancels the repeating alarm that fires the start receiver.
 * Broadcasts and toasts run on the main looper, so each step idles it before asserting.
 */
package remote.control.samsungpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import device.IrEmitter;

@RunWith(RobolectricTestRunner.class)
public class WidgetAndReceiversTest {

	private IrEmitter emitter;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		emitter = Host.installIrEmitter();
	}

	@Test
	public void widgetButtonsBroadcastPowerOnAndOffThatSendTheSavedCodes() {
		// widgetBtn1 sends the IR13 code: 10 and 20 cycles at 38000 Hz give 10 × 1e6 / 38000 = 263
		// µs and 526 µs.
		Host.prefs().edit().putString("IR13", "38000,10,20").commit();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// Two widgets, so two rounds of two clicks give four frames, alternating between the
		// buttons.
		int[] ids = widgets.createWidgets(WidgetProvider1.class, R.layout.widgetlayout, 2);
		for (int id : ids) {
			widgets.getViewFor(id).findViewById(R.id.widgetBtn1).performClick();
			widgets.getViewFor(id).findViewById(R.id.widgetBtn2).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, emitter.sent.size());
		for (int i = 0; i < 4; i += 2) {
			assertArrayEquals(new int[] {263, 526}, emitter.sent.get(i).pattern);
			// With IR73 unset, widgetBtn2 sends a built-in frame. Setting IR73 to an unparsable
			// code below makes it show an error toast instead.
			assertArrayEquals(new int[] {9105, 4552}, emitter.sent.get(i + 1).pattern);
		}
		assertTrue(ShadowToast.showedToast("Power On") && ShadowToast.showedToast("Power Off"));
		assertTrue(ShadowToast.showedToast("Sends IR signal...") && ShadowToast.showedToast("Sends IR signal."));
		Host.prefs().edit().putString("IR73", "38000,x").commit();
		widgets.getViewFor(ids[0]).findViewById(R.id.widgetBtn2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Error IR transmitting ... Check the IR code format.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serviceStartedWithPowerOnTransmitsItsFrame() {
		Intent start = new Intent(app, WidgetService1.class).putExtra("key", "poweron");
		// create followed by startCommand runs the service with the poweron extra directly,
		// without a broadcast.
		Robolectric.buildService(WidgetService1.class, start).create().startCommand(0, 1);
		IrEmitter.Frame frame = emitter.sent.get(0);
		assertEquals(38000, frame.frequency);
		assertEquals(140, frame.pattern.length);
		assertArrayEquals(new int[] {9210, 4368, 763, 1473}, Arrays.copyOf(frame.pattern, 4));
		assertEquals(131578, frame.pattern[frame.pattern.length - 1]);
	}

	@Test
	public void stopReceiverCancelsTheAlarmOfTheStartReceiver() {
		AlarmManager alarms = app.getSystemService(AlarmManager.class);
		ShadowAlarmManager shadowAlarms = shadowOf(alarms);
		// Flags 0 and the receiver's explicit intent; MyStopReceiver must cancel an equal
		// PendingIntent to clear this alarm.
		PendingIntent start = PendingIntent.getBroadcast(app, 0, new Intent(app, MyStartServiceReceiver.class), 0);
		alarms.setRepeating(AlarmManager.RTC, 1000, 60000, start);
		shadowAlarms.fireAlarm(shadowAlarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Send IR Command.", ShadowToast.getTextOfLatestToast());
		// The repeating alarm stays scheduled after firing, so one remains until the stop
		// broadcast.
		assertEquals(1, shadowAlarms.getScheduledAlarms().size());
		app.sendBroadcast(new Intent(app, MyStopReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowAlarms.getScheduledAlarms().size());
	}
}
