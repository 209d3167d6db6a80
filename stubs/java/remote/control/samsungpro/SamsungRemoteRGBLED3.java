// Stand-in for the SamsungRemoteRGBLED3 page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungRemoteRGBLED3 extends StandInPage {
}
