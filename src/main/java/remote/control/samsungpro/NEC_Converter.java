/*
 * Turns two hexadecimal values typed by the user into one comma-separated infrared pattern, saves
 * it under the "Pulses2" preference and transmits it. NEC_Convert_Save pads each value to 16 bits
 * through HexToBinary1 and HexToBinary2, which leave their bits in the Bin2 and Bin2m fields, and
 * then maps every bit to a pair of carrier-cycle counts placed after a header. SendNEC rereads the
 * saved pattern and sends it either through ConsumerIrManager, scaled to microseconds when
 * scaleFrames is set, or through a reflective call on the "irda" system service. onCreate must run
 * first, since it sets the views, IR, IRb and scaleFrames that SendNEC reads.
 */
package remote.control.samsungpro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.math.BigInteger;

public class NEC_Converter extends Activity {
	public String Bin2fr = "";
	public String Bin2fr2 = "";
	public String Bin2 = "";
	public String Bin2m = "";
	/**
	 * Pattern format throughout: the carrier frequency in Hz comes first, then alternating on and
	 * off durations counted in carrier cycles.
	 */
	public String IR_NEC = "38000,346,173";
	public String NEC_Header = "38000,346,173,";
	ConsumerIrManager IR;
	EditText editNECtext1;
	EditText editNECtext2;
	EditText editNECout;
	CheckBox header2;

	SharedPreferences preferences;
	public boolean IRb = false;
	int currentapiVersion;
	String androidman;
	/**
	 * True on release 4.4.3 or 4.4.4 and on API 21 or higher; only then does SendNEC convert cycle
	 * counts to microseconds before transmitting.
	 */
	boolean scaleFrames = false;
	String osVersion = android.os.Build.VERSION.RELEASE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_sam_ir_nec);
		setTitle("NEC TO DEC CONVERTER TOOL");

		editNECtext1 = (EditText) findViewById(R.id.editText2);
		editNECtext2 = (EditText) findViewById(R.id.editText3);
		editNECout = (EditText) findViewById(R.id.editTextNECout);
		preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
		// The default shown before anything is saved has no frequency entry, unlike the patterns
		// NEC_Convert_Save writes.
		String strpulses2 = preferences.getString("Pulses2", "346,173");
		editNECout.setText(strpulses2);

		currentapiVersion = android.os.Build.VERSION.SDK_INT;
		androidman = Build.MANUFACTURER;

		if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
			IR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
			// IRb stays false below API 19 or when no emitter is reported, which sends every
			// SendNEC call to the reflective branch.
			IRb = IR != null && IR.hasIrEmitter();
		}
		if (osVersion.equals("4.4.3") || osVersion.equals("4.4.4")) {
			scaleFrames = true;
		} else {
			if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				scaleFrames = true;
			}
		}
	}

	public void SendNEC(View view) {
		preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
		String strpulses2 = preferences.getString("Pulses2", "346,173");
		editNECout.setText(strpulses2);
		// The saved pattern is the one sent, so a send after a restart needs no new conversion.
		IR_NEC = preferences.getString("Pulses2", IR_NEC);

		// Both conditions are needed: IR is only assigned at API 19 or above, and IRb confirms
		// that an emitter exists.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT
				&& IRb) {
			try {
				String[] IR_parts = IR_NEC.split(",");
				int f = Integer.parseInt(IR_parts[0]); // careful with parsing exception
				// Every entry after the frequency becomes one duration; a non-numeric entry throws
				// NumberFormatException into the catch below, so nothing is sent.
				int[] frame = new int[IR_parts.length - 1];
				for (int i = 0; i < IR_parts.length - 1; i++) 
					frame[i] = Integer.parseInt(IR_parts[i + 1]);

				if (scaleFrames) {
					// convert carrier cycles to microseconds: x * 1,000,000 / f
					for (int j = 0, n = frame.length; j < n; ++j) {
						// This scales in place, which is fine because each call parses afresh. At
						// 38000 Hz, 22 becomes 578, 346 becomes 9105 and 173 becomes 4552.
						frame[j] = (int) (1E06F * frame[j] / f);
					}
				}
				IR.transmit(f, frame);
	
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error transmitting.");
				Toast.makeText(getApplicationContext(), "Error transmitting.", Toast.LENGTH_LONG).show();
			}
		} else {
			try {
				// This looks up a method named write_irsend that takes the whole pattern string,
				// frequency included; a null service, an absent method or a failing call all end
				// in the catch.
				Object irService = getSystemService("irda");
				Class ourClass = irService.getClass();
				Method ourMethod = ourClass.getMethod("write_irsend", String.class);
				ourMethod.invoke(irService, IR_NEC);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Samsung IR ", "Error transmitting...");
				Toast.makeText(
						getApplicationContext(),
						"Error transmitting...Do you have Samsung with IR blaster?",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	public void NEC_Convert_Save(View view) {
		try {
			String hex1 = editNECtext1.getText().toString().trim();
			String hex2 = editNECtext2.getText().toString().trim();
			HexToBinary1(hex1);
			HexToBinary2(hex2);
			// Each bit becomes a mark of 22 and a space of 65 for a 1 or 22 for a 0; neither
			// replacement text contains a 0 or a 1, so the second replace never alters the first
			// one's output.
			String NECpulses1 = Bin2.replace("1", "22,65,").replace("0", "22,22,");
			String NECpulses2 = Bin2m.replace("1", "22,65,").replace("0", "22,22,");
			header2 = (CheckBox) findViewById(R.id.checkBox1);
			boolean blnheader2 = header2.isChecked();
			// A checked box shortens the first header mark from 346 to 173 cycles.
			if (blnheader2) NEC_Header = "38000,173,173,";
			else NEC_Header = "38000,346,173,";
			// With two 16-bit values this gives 2 header durations, 64 bit durations and a closing
			// mark of 22 with a gap of 2500, so 68 durations follow the frequency.
			IR_NEC = NEC_Header + NECpulses1 + NECpulses2 + "22,2500" ;
			editNECout.setText(IR_NEC);
			preferences = getSharedPreferences("samsungremotepro",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("Pulses2", IR_NEC);
			editor.commit();

		} catch (Exception e) {
			// Reached on empty or non-hex input, which BigInteger rejects, and when HexToBinary1
			// or HexToBinary2 throws on a value that is too wide.
			Toast.makeText(getBaseContext(), "Not insert data!",
					Toast.LENGTH_SHORT).show();
		}
	}

	void HexToBinary1(String Hex) {
		// The binary digits are read as a decimal long so that %016d can left-pad them with zeros:
		// "2FD" gives 1011111101 and then "0000001011111101". Values over 16 bits keep their full
		// width, and more than 19 binary digits make parseLong throw.
		BigInteger bi = new BigInteger(Hex, 16);
		String bin = bi.toString(2);
		long inb = Long.parseLong(bin);
		bin = String.format("%016d", inb);
		Bin2 = bin;
	}
	
	void HexToBinary2(String Hex2) {
		// Same padding as HexToBinary1, but the result goes to Bin2m, the second half of the
		// frame.
		BigInteger bi2 = new BigInteger(Hex2, 16);
		String bin2 = bi2.toString(2);
		long inb2 = Long.parseLong(bin2);
		bin2 = String.format("%016d", inb2);
		Bin2m = bin2;
	}
}
