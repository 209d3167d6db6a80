// Stand-in for the Cab_Scanner1 page, which is not part of this source.
package remote.control.samsungpro;

public class Cab_Scanner1 extends StandInPage {
}
