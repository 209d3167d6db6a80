// Stand-in for the Cab_Scanner page, which is not part of this source.
package remote.control.samsungpro;

public class Cab_Scanner extends StandInPage {
}
