// Stand-in for the SamsungRemoteAC page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungRemoteAC extends StandInPage {
}
