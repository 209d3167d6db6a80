package device;

import android.hardware.IConsumerIrService;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's IR emitter (a device, not part of this source): the service behind the
 * platform ConsumerIrManager. It reports an emitter, or none, and keeps what it is asked to
 * transmit. The host registers it as the "consumer_ir" system service.
 */
public class IrEmitter extends IConsumerIrService.Stub {

	/** One transmission: the carrier frequency and the pattern in microseconds. */
	public static class Frame {
		public final int frequency;
		public final int[] pattern;

		Frame(int frequency, int[] pattern) {
			this.frequency = frequency;
			this.pattern = pattern;
		}
	}

	public boolean hasEmitter = true;
	public final List<Frame> sent = new ArrayList<>();

	@Override
	public boolean hasIrEmitter() {
		return hasEmitter;
	}

	@Override
	public void transmit(String packageName, int carrierFrequency, int[] pattern) {
		// Records every call even when hasEmitter is false, where the platform service would throw
		// instead.
		sent.add(new Frame(carrierFrequency, pattern.clone()));
	}

	@Override
	public int[] getCarrierFrequencies() {
		return new int[] {30000, 60000};
	}
}
