// Stand-in for the SamsungIR_editAC3 page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungIR_editAC3 extends StandInPage {
}
