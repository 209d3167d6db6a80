// Stand-in for the SamsungIR_RGBLED1edit page, which is not part of this source.
package remote.control.samsungpro;

public class SamsungIR_RGBLED1edit extends StandInPage {
}
