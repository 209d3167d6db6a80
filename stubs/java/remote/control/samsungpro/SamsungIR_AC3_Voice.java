// Stand-in for the SamsungIR_AC3_Voice page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungIR_AC3_Voice extends StandInPage {
}
