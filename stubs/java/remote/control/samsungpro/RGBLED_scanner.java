// Stand-in for the RGBLED_scanner page, which is not part of this source.
package remote.control.samsungpro;

public class RGBLED_scanner extends StandInPage {
}
