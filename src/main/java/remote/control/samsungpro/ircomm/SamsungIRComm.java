/*
 * Sends a comma-separated code string through the "irda" system service. The service is fetched on
 * every call from SamsungRemote's context, and write_irsend is called by reflection.
 */
package remote.control.samsungpro.ircomm;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

import remote.control.samsungpro.SamsungRemote;

/**
 * Sends through Samsung's "irda" system service, whose hidden write_irsend(String) is called by
 * reflection with the comma string unchanged.
 */
public class SamsungIRComm implements IIRComm {

	@Override
	public void sendIRCode(String irData) {
		try {
			Context context = SamsungRemote.getContext();
			Object irService = context.getSystemService("irda");
			Method send = irService.getClass().getMethod("write_irsend", String.class);
			send.invoke(irService, irData);
		} catch (Exception e) {
			// Any failure, such as no irda service or no write_irsend method, is logged and
			// swallowed, so the caller gets no sign that nothing was sent.
			e.printStackTrace();
			Log.e("Samsung IR ", "Error transmitting...");
		}
	}
}
