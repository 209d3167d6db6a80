// Stand-in for the SamsungIR_AC1_Voice page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungIR_AC1_Voice extends StandInPage {
}
