/*
 * Wraps the platform ConsumerIrManager. createInstance only keeps the context, start fetches the
 * system service, and transmit converts each pattern entry from carrier cycles to whole
 * microseconds before sending. start must run before transmit, because irManager stays null until
 * then.
 */
package remote.control.samsungpro;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/**
 * HTC transmitter. Callers hand it the pattern in carrier cycles, unscaled; it turns them into
 * microseconds and transmits through the platform ConsumerIrManager.
 */
public class ConsumerIrManagerCompat {

	private final Context context;
	private ConsumerIrManager irManager;

	private ConsumerIrManagerCompat(Context context) {
		this.context = context;
	}

	public static ConsumerIrManagerCompat createInstance(Context context) {
		return new ConsumerIrManagerCompat(context);
	}

	public void start() {
		irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
	}

	public void transmit(int carrierFrequency, int[] pattern) {
		int[] micros = new int[pattern.length];
		for (int i = 0; i < pattern.length; i++) {
			// Cycles times 1000000, divided by the frequency and truncated: 22 cycles at 38000 Hz
			// is 578.9, so 578 is sent.
			micros[i] = (int) (pattern[i] * 1E06F / carrierFrequency);
		}
		irManager.transmit(carrierFrequency, micros);
	}
}
