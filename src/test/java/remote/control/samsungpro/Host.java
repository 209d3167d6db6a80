/*
 * Sets up, inside Robolectric, what a phone provides before the app starts: a consumer IR binder
 * in the service manager, an "irda" service on a component's base context, and the app's
 * preferences file. It also builds activities. The launcher is built first, and every later
 * activity is taken from the application's queue of started intents. This lets a test click
 * something and then get back the page that the click opened. Tests install the emitter before
 * they start any activity.
 */
package remote.control.samsungpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.IConsumerIrService;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowServiceManager;

import device.IrEmitter;
import device.IrdaService;

/** The host's part, as a phone does it: the IR devices are there before the app asks for them. */
class Host {

	/**
	 * Registers a new emitter as the binder behind CONSUMER_IR_SERVICE, so ConsumerIrManager
	 * lookups reach it. The same instance is returned so the test can read the frames it recorded.
	 */
	static IrEmitter installIrEmitter() {
		IrEmitter emitter = new IrEmitter();
		ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
		return emitter;
	}

	/** Samsung's "irda" service, answered by the context under this component (here the app's, shared). */
	static IrdaService installIrda(ContextWrapper component) {
		IrdaService irda = new IrdaService();
		// The service is set on the shadow of the base context, not of the wrapper. Every wrapper
		// over that base context therefore sees it.
		ShadowContextImpl shadow = Shadow.extract(component.getBaseContext());
		shadow.setSystemService("irda", irda);
		return irda;
	}

	/** The app's settings file. */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("samsungremotepro", Context.MODE_PRIVATE);
	}

	/** The launcher, started first as the app does: it sets the context the pages read codes with. */
	static SamsungRemote startLauncher() {
		return Robolectric.buildActivity(SamsungRemote.class).setup().get();
	}

	/** Builds the page that the app asked to start last, as Android opens it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T openStarted() throws Exception {
		// getNextStartedActivity takes the intent off the queue, so each call consumes one start.
		// With none queued it gives null, and the next line throws.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The class is found from the intent's component name, so only explicit intents can be
		// opened this way.
		Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (T) Robolectric.buildActivity(page, intent).setup().get();
	}

	static String text(Activity page, int id) {
		// The cast throws if the id names a view that is not a TextView.
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}
