// Stand-in for the SamsungRemoteCarAudio page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungRemoteCarAudio extends StandInPage {
}
