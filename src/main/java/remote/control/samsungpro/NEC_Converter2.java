/*
 * Converts one hexadecimal value into an infrared pattern, saves the pattern under "NEC68dec" and
 * the hex input under "NEC68hex", and transmits the pattern. onCreate restores the last saved pair
 * into the two text fields. It then picks a sender from the manufacturer and the saved "IRlge"
 * flag: a ConsumerIrManagerCompat instance, the IRBlaster library object, or ConsumerIrManager.
 * SendNEC tries those senders in the same order and falls back to a reflective call on the "irda"
 * system service. NEC_Convert_Save replaces IR_NEC in memory, so a later SendNEC sends the new
 * pattern without rereading preferences.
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

import com.lge.hardware.IRBlaster.IRBlaster;
import com.lge.hardware.IRBlaster.IRBlasterCallback;

import java.lang.reflect.Method;
import java.math.BigInteger;

//NEC TO DEC CONVERTER TOOL2

public class NEC_Converter2 extends Activity {
	public String IR_NEC = "38000,346,173";
	public String NEC_Header = "38000,346,173,";
	/**
	 * Last hex input; it is restored from "NEC68hex" and rewritten by NEC_Convert_Save.
	 */
	public String HexStr = "02FD";
	ConsumerIrManager IR;
	ConsumerIrManagerCompat mCIR;
	private IRBlaster mIR;
	EditText editNECtext1;
	EditText editNECout;
	CheckBox header2;

	SharedPreferences preferences;
	public boolean IRb = false;
	int currentapiVersion;
	String androidman;
	String osVersion;
	boolean scaleFrames = false;
	/**
	 * Read from preferences in onCreate; when it is true the ConsumerIrManager setup is skipped,
	 * so IR, IRb and scaleFrames keep their defaults.
	 */
	boolean IRlge = false;
	/**
	 * Set only by the IRBlasterReady callback.
	 */
	boolean mIR_ready = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_sam_ir_nec2);
		setTitle("NEC TO DEC CONVERTER TOOL 2");

		editNECtext1 = (EditText) findViewById(R.id.editText2);
		editNECout = (EditText) findViewById(R.id.editTextNECout);
		preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
		IR_NEC = preferences.getString("NEC68dec", IR_NEC);
		HexStr = preferences.getString("NEC68hex", "02FD");
		editNECout.setText(IR_NEC);
		editNECtext1.setText(HexStr);

		currentapiVersion = android.os.Build.VERSION.SDK_INT;
		androidman = Build.MANUFACTURER;
		// The compat sender is created and started once, here, and SendNEC's first branch uses
		// mCIR under the same manufacturer check; a failure during setup only logs and shows a
		// toast, and mCIR stays unset if createInstance threw.
		if ("HTC".equals(androidman)){
			try {
				mCIR = ConsumerIrManagerCompat.createInstance(getApplicationContext()); 
				mCIR.start();
			} catch (final Exception e) {
						Log.e("IR", "Error HTC IR API 19.");
						Toast.makeText(
								getApplicationContext(),
								"Error HTC IR...Your HTC has IR blaster ?\nVisit the website www.irtools.example about this application.",
								Toast.LENGTH_LONG).show();
					}
		} else {
			IRlge = preferences.getBoolean("IRlge", false);
			if (IRlge) {
				mIR = null;
				// mIR is only requested when the library reports support; otherwise it stays null
				// and the absence is logged.
				if (IRBlaster.isSdkSupported(this)) {
					mIR = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
				}
				if (mIR == null) {
					Log.e("IR", "No IR Blaster in this device");
				}
			} else {
				// IR, IRb, osVersion and scaleFrames are set only on this branch.
				if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
					IR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
					IRb = IR != null && IR.hasIrEmitter();
				}
				osVersion = android.os.Build.VERSION.RELEASE;
				if (osVersion.equals("4.4.3") || osVersion.equals("4.4.4")) {
					scaleFrames = true;
				} else {
					if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
						scaleFrames = true;
					}
				}
			}
			
		}

	}

	public void SendNEC(View view) {

		// Branch order matters: both vendor checks come before ConsumerIrManager, so matching
		// devices never use it even when it is available.
		if ("HTC".equals(Build.MANUFACTURER)) {
			try {
				String[] IR_parts = IR_NEC.split(",");
				int freq = Integer.parseInt(IR_parts[0]);
				int[] pattern = new int[IR_parts.length - 1];
				for (int i = 0; i < IR_parts.length - 1; i++) {
					pattern[i] = Integer.parseInt(IR_parts[i + 1]);
				}
				mCIR.transmit(freq, pattern);
			} catch (final Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error HTC IR transmitting.");
				Toast.makeText(getApplicationContext(),
						"Error HTC IR transmitting.Your HTC has IR blaster ?",
						Toast.LENGTH_SHORT).show();
			}			
		} else if (androidman.equalsIgnoreCase("lge") && (IRlge)) {
			try {
				String[] IR_parts = IR_NEC.split(",");
				int freq = Integer.parseInt(IR_parts[0]); // carrier frequency
				int[] pattern = new int[IR_parts.length - 1]; // pattern length
				for (int i = 0; i < IR_parts.length - 1; i++)
					pattern[i] = Integer.parseInt(IR_parts[i + 1]);

				// convert carrier cycles to microseconds: x * 1,000,000 / f
				for (int j = 0, n = pattern.length; j < n; ++j) {
					pattern[j] = (int) (1E06F * pattern[j] / freq);
				}
				// This runs whether or not IRBlasterReady has fired yet; any exception from
				// parsing or sending is caught and shown as a toast.
				mIR.sendIRPattern(freq, pattern);
			} catch (final Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error LGE IR transmitting.");
				Toast.makeText(getApplicationContext(),
						"Error LG IR transmitting.Only LG G3 support.",
						Toast.LENGTH_SHORT).show();
			}
			
		} else if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT
				&& IRb) {
			try {
				String[] IR_parts = IR_NEC.split(",");
				int f = Integer.parseInt(IR_parts[0]); // carrier frequency
				int[] frame = new int[IR_parts.length - 1]; // pattern length
				for (int i = 0; i < IR_parts.length - 1; i++)
					frame[i] = Integer.parseInt(IR_parts[i + 1]);

				// scaleFrames follows the release and API test in onCreate; when it is false, the
				// cycle counts are sent unconverted.
				if (scaleFrames) {
					// convert carrier cycles to microseconds: x * 1,000,000 / f
					for (int j = 0, n = frame.length; j < n; ++j) {
						frame[j] = (int) (1E06F * frame[j] / f);
					}
				}
				IR.transmit(f, frame);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error transmitting.");
				Toast.makeText(getApplicationContext(), "Error transmitting.",
						Toast.LENGTH_LONG).show();
			}
		} else {
			try {
				// Also reached when no emitter was found; every failure here ends in the toast
				// below.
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
			// What is typed stays in HexStr even if conversion then fails, but it is saved only
			// when the conversion succeeds.
			HexStr = editNECtext1.getText().toString().trim(); // 02FD
			// the leading "1" keeps leading zero bits; it is cut off again by substring(1)
			String NECpulses1 = new BigInteger("1" + HexStr, 16).toString(2)
    				.substring(1).replaceAll("0", "22,22,").replaceAll("1", "22,65,");
			// A checked box uses a first mark of 173 cycles instead of 346.
			header2 = (CheckBox) findViewById(R.id.checkBox1);
			boolean blnheader2 = header2.isChecked();
			if (blnheader2)
				NEC_Header = "38000,173,173,";
			else
				NEC_Header = "38000,346,173,";
			// For "02FD", the prefixed value 102FD gives 10000001011111101 and substring(1) leaves
			// 0000001011111101. Each hex digit adds 4 bits and each bit adds 2 durations, so four
			// digits give 2 + 32 + 2 = 36 durations after the frequency. The replaced texts
			// contain no 0 or 1, so the order of the two replaceAll calls cannot corrupt the
			// result.
			IR_NEC = NEC_Header + NECpulses1 + "22,5000";
			editNECout.setText(IR_NEC);
			// preferences was already opened in onCreate and is reused here; commit writes the
			// values synchronously before returning.
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("NEC68dec", IR_NEC);
			editor.putString("NEC68hex", HexStr);
			editor.commit();

		} catch (Exception e) {
			// Empty or non-hex input makes BigInteger throw and lands here, leaving IR_NEC and the
			// saved values unchanged.
			Toast.makeText(getBaseContext(), "Error convert IR code.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Passed to IRBlaster.getIRBlaster in onCreate. Only the readiness callback acts, by setting
	 * mIR_ready; learning and device-id events are ignored.
	 */
	public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {
		@Override
		public void learnIRCompleted(int status) {}
		@Override
		public void newDeviceId(int id) {}
		@Override
		public void IRBlasterReady() {
			Log.d("IR", "IRBlaster is really ready");
			mIR_ready = true;
		}
	};
}
