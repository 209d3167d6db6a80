// Stand-in for the SamsungRemoteRGBLED2 page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungRemoteRGBLED2 extends StandInPage {
}
