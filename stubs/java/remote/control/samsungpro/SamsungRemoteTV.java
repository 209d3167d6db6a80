// Stand-in for the SamsungRemoteTV page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungRemoteTV extends StandInPage {
}
