package com.lge.hardware.IRBlaster;

/**
 * Stand-in for LG's IR SDK (not available here): the callback the app hands to IRBlaster.
 */
public interface IRBlasterCallback {
	void IRBlasterReady();

	void learnIRCompleted(int status);

	void newDeviceId(int id);
}
