package device;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Samsung's old "irda" system service (a device, not part of this source): keeps each
 * string handed to write_irsend. The host returns it for getSystemService("irda").
 */
public class IrdaService {

	public final List<String> sent = new ArrayList<>();

	public void write_irsend(String irData) {
		sent.add(irData);
	}
}
