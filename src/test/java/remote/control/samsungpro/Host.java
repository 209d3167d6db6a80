package remote.control.samsungpro;

import android.content.Context;
import android.hardware.IConsumerIrService;

import org.robolectric.shadows.ShadowServiceManager;

import device.IrEmitter;

/** The host's part, as a phone does it: the IR emitter is there before the first activity. */
class Host {

	static IrEmitter installIrEmitter() {
		IrEmitter emitter = new IrEmitter();
		ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
		return emitter;
	}
}
