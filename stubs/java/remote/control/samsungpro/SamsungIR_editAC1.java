// Stand-in for the SamsungIR_editAC1 page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungIR_editAC1 extends StandInPage {
}
