// Stand-in for the SamsungIR_edit4 page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungIR_edit4 extends StandInPage {
}
