// Stand-in for the SamsungRemoteRGB page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungRemoteRGB extends StandInPage {
}
