// Stand-in for the SamsungRemoteRGBLED1 page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungRemoteRGBLED1 extends StandInPage {
}
