// Stand-in for the SamsungIR_editAC1_UI page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungIR_editAC1_UI extends StandInPage {
}
