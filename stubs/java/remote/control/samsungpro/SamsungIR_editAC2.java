// Stand-in for the SamsungIR_editAC2 page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungIR_editAC2 extends StandInPage {
}
