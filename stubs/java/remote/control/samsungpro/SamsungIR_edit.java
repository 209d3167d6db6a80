// Stand-in for the SamsungIR_edit page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungIR_edit extends StandInPage {
}
