// Stand-in for the AC_Scanner2 page, which is not part of this source.
package remote.control.samsungpro;

public class AC_Scanner2 extends StandInPage {
}
