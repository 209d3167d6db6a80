/*
 * Declares one operation, sending infrared data passed as a string.
 */
package remote.control.samsungpro.ircomm;

public interface IIRComm {

	void sendIRCode(String irData);
}
