// Stand-in for the SamsungRemoteCable page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungRemoteCable extends StandInPage {
}
