// Stand-in for the TV_Scanner2 page, which is not part of this source.
package remote.control.samsungpro;

public class TV_Scanner2 extends StandInPage {
}
