// Stand-in for the SamsungIR_MyRemote1_Voice page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungIR_MyRemote1_Voice extends StandInPage {
}
