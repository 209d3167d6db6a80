/*
 * Checks Utils' Pronto conversion on the plain JVM, with no Robolectric runner.
 */
package remote.control.samsungpro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import remote.control.samsungpro.utils.Utils;

public class UtilsTest {

	@Test
	public void prontoHexBecomesFrequencyAndEveryPair() {
		// 006D: 1000000 / (109 * 0.241246) = 38028 Hz; lengths 0001 0001 skipped; once and repeat pairs kept.
		assertEquals("38028,342,171,22,1527", Utils.convertProntoHexStringToIntString("0000 006D 0001 0001 0156 00AB 0016 05F7"));
	}
}
