/*
 * Reuses the SamsungRemoteHEXGUI5 page; its constructor only sets the inherited saved-remote key,
 * default remote, background key, vibration key and setup class.
 */
package remote.control.samsungpro;

/**
 * GUI remote 2: SamsungRemoteHEXGUI5's page with its own saved remote, settings keys and setup
 * screen (SetupI2).
 */
public class SamsungRemoteHEXGUI2 extends SamsungRemoteHEXGUI5 {

	public SamsungRemoteHEXGUI2() {
		savedRemoteKey = "savedRemoteGUI2";
		defaultSavedRemote = "Samsung SmartTV1";
		backgroundKey = "backgri2";
		vibrationKey = "vibi2";
		setupClass = SetupI2.class;
	}
}
