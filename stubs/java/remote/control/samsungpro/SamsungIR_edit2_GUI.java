// Stand-in for the SamsungIR_edit2_GUI page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungIR_edit2_GUI extends StandInPage {
}
