package com.lge.hardware.IRBlaster;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/**
 * Stand-in for LG's IR SDK (not available here): the members the app calls. The pattern, in
 * microseconds, goes to the platform ConsumerIrManager, the phone's emitter.
 */
public class IRBlaster {

	private final ConsumerIrManager irManager;

	private IRBlaster(ConsumerIrManager irManager) {
		this.irManager = irManager;
	}

	public static boolean isSdkSupported(Context context) {
		return context.getSystemService(Context.CONSUMER_IR_SERVICE) != null;
	}

	public static IRBlaster getIRBlaster(Context context, IRBlasterCallback callback) {
		IRBlaster blaster = new IRBlaster((ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE));
		callback.IRBlasterReady();
		return blaster;
	}

	public void sendIRPattern(int carrierFrequency, int[] pattern) {
		irManager.transmit(carrierFrequency, pattern);
	}
}
