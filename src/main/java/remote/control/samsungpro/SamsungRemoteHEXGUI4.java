/*
 * Reuses the SamsungRemoteHEXGUI5 page; its constructor only sets the inherited saved-remote key,
 * default remote, background key, vibration key and setup class.
 */
package remote.control.samsungpro;

/**
 * GUI remote 4: SamsungRemoteHEXGUI5's page with its own saved remote, settings keys and setup
 * screen (SetupI4).
 */
public class SamsungRemoteHEXGUI4 extends SamsungRemoteHEXGUI5 {

	public SamsungRemoteHEXGUI4() {
		savedRemoteKey = "savedRemoteGUI4";
		defaultSavedRemote = "LG TV1";
		backgroundKey = "backgri4";
		vibrationKey = "vibi4";
		setupClass = SetupI4.class;
	}
}
