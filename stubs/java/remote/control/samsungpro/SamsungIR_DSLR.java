// Stand-in for the SamsungIR_DSLR page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungIR_DSLR extends StandInPage {
}
