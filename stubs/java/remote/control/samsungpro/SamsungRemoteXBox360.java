// Stand-in for the SamsungRemoteXBox360 page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungRemoteXBox360 extends StandInPage {
}
