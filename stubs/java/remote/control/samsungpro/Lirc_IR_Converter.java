// Stand-in for the Lirc_IR_Converter page, which is not part of this source.
package remote.control.samsungpro;

public class Lirc_IR_Converter extends StandInPage {
}
