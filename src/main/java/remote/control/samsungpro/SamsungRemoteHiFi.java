/*
 * Screen of buttons that each send one fixed infrared code. onCreate chooses a transmit route from
 * the device maker and two stored switches, and prepares the matching emitter object. Every button
 * handler passes its constant code string to SendIR. SendIR parses the string into a frequency and
 * a pattern, then checks the routes in a similar order: the HTC wrapper, the com.lge IRBlaster
 * SDK, ConsumerIrManager, or a reflective call on the "irda" system service. SendIR reads the
 * fields that onCreate sets, so onCreate must have run before any button sends.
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
import android.widget.Toast;

import com.lge.hardware.IRBlaster.IRBlaster;
import com.lge.hardware.IRBlaster.IRBlasterCallback;

import java.lang.reflect.Method;

public class SamsungRemoteHiFi extends Activity {

	/**
	 * True only when onCreate took the ConsumerIrManager path on KitKat or later and the service
	 * reported an emitter. It stays false on the "HTC" and IRlge paths and gates the
	 * ConsumerIrManager branch of SendIR.
	 */
	public boolean IRb = false;
	/**
	 * Created and started in onCreate only when the maker string is "HTC"; otherwise it keeps its
	 * default null.
	 */
	ConsumerIrManagerCompat mCIR;
	/**
	 * Assigned only on the path that is neither HTC nor IRlge, and only on KitKat or later.
	 */
	ConsumerIrManager IR;
	int currentapiVersion;
	String releaseVersion;
	/**
	 * When true, SendIR converts each pattern entry from cycles to microseconds before
	 * ConsumerIrManager.transmit; no other branch reads it.
	 */
	boolean needsScaling = false;
	/**
	 * Holds the stored "IRlge" switch. It selects the IRBlaster setup in onCreate, and together
	 * with the maker check it selects the LG branch in SendIR.
	 */
	boolean IRlge = false;
	String androidman;
	boolean mIR_ready = false;
	SharedPreferences preferences;
	/**
	 * Stays null when IRlge is off, when the SDK is unsupported, or when getIRBlaster returns
	 * null.
	 */
	private IRBlaster mIR;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_samsung_remote_hifi);
		this.setTitle(" Hi Fi / Audio Remote Control ");
		// API level and maker are read once here and reused by SendIR for routing.
		currentapiVersion = android.os.Build.VERSION.SDK_INT;
		androidman = android.os.Build.MANUFACTURER;

		// This is the same preference file the setup screen writes. IRst and IRlge are user
		// switches and only change after the screen is recreated.
		preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
		boolean IRst = preferences.getBoolean("IRst", false);
		IRlge = preferences.getBoolean("IRlge", false);

		// The three branches are exclusive: an "HTC" device never looks at IRlge, and the platform
		// service is fetched only when neither of the first two applies.
		if ("HTC".equals(androidman)) {
			try {
				mCIR = ConsumerIrManagerCompat.createInstance(getApplicationContext());
				// start() runs once here and SendIR later calls transmit on the same instance. If
				// either call throws, a long toast is shown, and nothing tries again until the
				// activity is recreated.
				mCIR.start();
			} catch (Exception e) {
				Log.e("IR", "Error HTC IR API 19.");
				Toast.makeText(getApplicationContext(),	
						"Error HTC IR...Your HTC has IR blaster ?\nVisit the website www.irremote.example about this application."
						, Toast.LENGTH_LONG).show();
			}
		} else if (IRlge) {
			// Check SDK availability
			mIR = null;
			if (IRBlaster.isSdkSupported(SamsungRemoteHiFi.this)) {
				mIR = IRBlaster.getIRBlaster(SamsungRemoteHiFi.this,
						mIrBlasterReadyCallback);
			}
			// A missing blaster is only logged. If SendIR later takes its LG branch, the null mIR
			// makes sendIRPattern throw, and that branch's catch turns this into a toast.
			if (mIR == null) {
				Log.e("IR", "No IR Blaster in this device");
			}
		} else {
			// Below KitKat, IR stays null and IRb stays false, so SendIR falls through to the
			// "irda" reflection path.
			if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
				IR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
				IRb = IR != null && IR.hasIrEmitter();
			}
			// The release check uses exact string matches, so only "4.4.3" and "4.4.4" match among
			// 4.4 releases; API 21 and later match through the level test.
			releaseVersion = Build.VERSION.RELEASE;
			// From 4.4.3 on, ConsumerIrManager.transmit reads the pattern as microseconds, while
			// the codes here are carrier-cycle counts, so needsScaling tells SendIR to convert.
			// Storing IRst as true keeps the counts unconverted.
			if (releaseVersion.equals("4.4.3") || releaseVersion.equals("4.4.4")
					|| currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
				if (!IRst)
					needsScaling = true;
			}
		}

	}

	public void Power(View view) {

		// In the format SendIR expects, the first comma-separated field becomes the frequency f
		// and the rest become the pattern in carrier cycles. The "irda" route receives this whole
		// string unparsed.
		String s = "38000,344,161,28,15,26,56,27,55,28,55,28,13,27,56,27,56,27,16,28,15,26,13,28,15,26,15,28,14,27,56,27,15,26,13,27,16,27,56,27,15,26,15,26,56,27,56,28,55,28,55,28,55,28,56,27,15,26,15,26,13,28,16,28,14,28,14,26,15,26,16,28,55,28,55,28,55,28,56,27,56,28,55,28,55,28,55,27,871,344,161,29,1001,344,161,28,2500";
		SendIR(s);
	}

	public void VolUp(View view) {

		// Like Power, this hands a constant straight to SendIR, so changing what a button sends
		// means editing only its string.
		String s = "38000,345,161,28,15,26,55,28,56,27,56,28,13,27,55,28,55,28,17,26,15,26,15,26,15,26,15,27,15,26,55,28,15,26,13,27,17,26,55,28,14,27,13,28,55,28,55,28,55,28,56,27,56,28,55,28,55,28,14,26,56,28,55,28,15,26,14,26,54,29,18,26,14,27,56,27,15,26,17,26,55,28,56,27,15,26,55,27,870,345,161,28,1002,344,161,27,2500";
		SendIR(s);

	}

	public void VolDown(View view) {

		String s = "38000,343,163,26,15,26,57,26,57,26,57,26,14,26,57,26,56,26,17,26,15,26,14,26,15,26,16,26,15,26,56,26,15,26,14,26,17,26,56,26,15,26,14,26,56,26,56,26,56,27,56,26,56,27,56,27,14,26,56,26,56,27,56,27,15,27,14,27,56,27,16,27,56,27,15,27,13,27,16,27,56,27,56,27,15,27,55,28,870,345,161,28,2500";
		SendIR(s);

	}

	public void Function(View view) {

		String s = "38000,345,161,28,14,27,56,27,55,28,55,27,13,27,56,27,56,28,17,26,15,26,13,28,15,26,15,27,15,26,56,28,14,27,13,28,16,28,55,27,15,26,14,26,56,27,56,28,55,28,55,28,55,28,56,27,13,27,55,28,55,28,56,27,56,28,14,27,14,26,17,26,55,28,15,26,14,26,18,26,15,26,56,27,55,28,54,28,870,344,161,29,1001,344,161,28,2500";

		SendIR(s);

	}

	public void Play(View view) {

		String s = "38000,344,161,27,14,27,56,28,55,28,55,28,13,27,56,27,56,27,16,27,14,27,13,28,15,26,15,27,14,28,55,28,14,27,13,28,16,28,55,28,15,26,14,26,56,28,56,27,55,28,56,27,56,27,56,28,13,27,14,27,13,28,16,27,14,27,13,27,56,27,16,27,56,28,55,28,55,28,56,27,56,27,55,28,14,28,55,27,870,344,161,28,1001,345,161,28,2500";
		SendIR(s);

	}

	public void Pause(View view) {

		String s = "38000,345,161,27,14,27,56,28,55,28,55,28,13,28,55,27,56,28,16,27,14,27,13,27,14,27,15,28,15,26,56,27,14,27,13,27,16,27,56,28,14,27,13,27,56,27,56,27,56,27,56,27,56,27,56,27,13,27,15,26,56,27,16,27,13,27,14,27,56,27,18,26,56,27,56,27,14,27,56,26,56,27,56,27,15,26,55,27,871,343,163,27,1002,344,162,27,2500";
		SendIR(s);

	}

	public void Stop(View view) {

		String s = "38000,345,162,27,13,27,56,27,56,28,55,27,15,27,56,27,56,27,16,28,13,28,14,27,13,27,16,27,14,27,56,27,13,27,14,28,16,27,56,27,13,27,14,27,56,27,55,28,56,28,55,27,55,27,56,27,56,28,14,28,13,27,16,27,15,27,13,27,56,27,16,27,14,28,55,28,56,27,56,27,56,27,56,28,13,27,56,27,871,344,161,28,2500";
		SendIR(s);

	}

	public void Num1(View view) {

		// The digit handlers share this shape, and each string stands alone, so a wrong code
		// affects only its own button.
		String s = "38000,344,163,27,15,26,56,27,56,27,55,28,14,28,55,28,55,28,17,26,15,26,15,26,14,26,17,26,15,26,55,28,14,26,15,26,17,26,55,28,14,26,15,26,55,28,55,28,56,28,55,28,54,28,55,28,56,28,15,26,14,26,17,26,15,26,14,26,15,26,17,26,15,26,56,27,55,28,55,28,55,28,55,28,55,28,55,28,870,344,161,28,1001,345,161,29,2500";
		SendIR(s);

	}
	
	

	public void Num2(View view) {

		String s = "38000,344,161,28,14,27,56,27,56,28,56,27,13,28,55,28,55,28,16,27,15,26,15,26,14,27,16,26,15,26,55,28,14,27,13,27,16,28,56,27,15,26,14,26,55,28,55,28,56,27,56,28,55,28,55,28,14,26,56,28,14,28,17,26,14,26,14,28,14,26,16,27,56,28,15,26,55,28,55,28,55,28,56,27,56,28,55,28,870,344,161,28,1002,343,162,27,2500";
		SendIR(s);

	}

	public void Num3(View view) {

		String s = "38000,345,162,28,15,26,55,28,55,28,55,28,15,26,56,27,56,28,17,26,14,26,14,28,14,26,17,26,14,27,56,28,13,27,15,26,17,26,55,27,15,26,14,27,56,28,55,28,55,28,55,28,55,28,55,28,55,28,55,28,14,28,16,28,13,27,15,26,15,26,17,26,15,26,13,28,55,28,55,28,56,27,56,28,55,28,55,28,870,344,161,28,1001,345,161,29,2500";
		SendIR(s);

	}

	public void Num4(View view) {

		String s = "38000,344,162,28,14,26,56,27,56,28,55,28,15,26,55,28,56,27,16,28,13,27,14,27,15,26,16,28,14,27,56,27,15,26,14,27,16,27,56,28,14,26,15,26,56,27,56,27,56,28,55,28,55,28,55,27,14,28,14,26,56,27,16,27,14,28,13,28,14,27,16,27,56,27,56,27,13,27,55,28,55,28,56,27,56,27,56,28,870,345,161,27,2500";
		SendIR(s);

	}

	public void Num5(View view) {

		String s = "38000,345,162,28,14,26,56,28,55,28,55,28,14,28,55,28,56,27,16,27,13,27,15,26,13,28,16,27,14,27,56,27,13,27,14,27,16,27,56,28,14,26,14,27,56,27,56,27,56,27,55,28,55,27,56,27,56,27,14,27,55,28,16,27,13,27,15,27,13,27,16,27,15,27,56,27,13,27,56,27,56,27,56,27,56,27,56,27,871,344,162,27,2500";
		SendIR(s);

	}

	public void Num6(View view) {

		String s = "38000,345,162,28,14,26,56,28,55,28,55,28,14,27,56,27,56,27,16,28,13,27,14,27,13,28,16,27,14,27,56,27,13,28,14,27,16,27,56,27,13,27,15,27,56,27,56,27,56,27,56,27,55,27,56,27,14,27,56,27,56,26,17,27,14,26,15,27,14,26,16,27,56,27,15,26,14,27,56,27,56,26,56,27,56,27,56,27,871,343,162,27,1002,344,161,28,2500";
		SendIR(s);

	}

	public void Num7(View view) {

		String s = "38000,344,161,27,14,28,55,28,55,28,55,28,13,27,56,28,55,28,16,27,14,27,13,27,14,27,15,28,15,26,55,28,14,28,13,28,16,28,56,27,14,27,13,28,55,28,55,28,56,27,56,27,56,28,55,28,55,28,56,27,56,27,16,27,13,27,14,27,14,26,16,27,14,27,14,26,15,27,56,27,56,27,56,28,55,27,55,27,870,344,161,28,1001,345,161,28,2500";
		SendIR(s);

	}

	public void Num8(View view) {

		String s = "38000,345,162,28,13,27,56,27,56,27,56,28,14,27,55,28,55,28,16,27,15,26,14,27,13,27,17,26,14,28,55,28,13,27,14,28,16,27,56,27,13,27,15,26,55,28,56,27,56,27,56,28,55,27,56,28,14,27,15,26,14,27,56,27,13,27,15,26,14,26,16,28,55,28,56,27,56,27,16,28,55,28,55,28,55,28,56,27,870,344,161,28,2500";
		SendIR(s);

	}

	public void Num9(View view) {

		String s = "38000,345,162,28,14,26,55,28,55,28,55,28,14,27,56,27,56,28,17,26,14,26,15,26,14,26,16,27,15,26,56,28,14,26,15,26,16,28,55,27,13,27,14,27,56,27,56,28,55,28,55,28,55,28,55,28,56,27,15,26,13,28,55,28,14,27,13,27,16,26,16,27,13,27,56,28,55,28,16,27,56,27,56,27,56,28,55,28,870,344,161,28,2500";
		SendIR(s);

	}


	public void Num0(View view) {

		String s = "38000,345,162,28,13,28,56,27,56,27,56,27,15,27,55,28,55,28,17,26,13,27,15,27,13,27,16,27,14,28,55,28,13,27,14,27,16,27,56,27,13,27,14,27,56,28,56,27,56,27,56,27,55,28,56,27,14,27,56,27,13,27,56,27,14,27,13,27,15,27,16,27,56,27,14,27,56,27,17,27,56,27,56,27,56,27,56,27,871,343,162,27,2500";
		SendIR(s);

	}

	public void Num10(View view) {

		String s = "38000,343,163,26,14,26,56,27,56,26,57,26,15,26,57,26,56,26,17,26,14,26,15,26,14,26,17,26,16,26,56,26,14,26,15,26,17,26,57,26,14,26,16,26,57,26,56,26,57,26,57,26,56,26,57,26,57,26,57,26,15,26,57,26,15,26,16,26,15,26,17,26,15,26,14,26,57,26,17,26,57,26,57,26,56,26,57,26,871,343,163,26,2500";
		SendIR(s);

	}


	public void PowerSony(View view) {

		// The handlers from here on start with 40000 instead of 38000. SendIR then transmits at
		// that frequency, and when scaling applies it converts 96 cycles as 1000000 * 96 / 40000 =
		// 2400 us.
		String t = "40000,96,15,50,15,28,16,49,15,28,15,50,15,28,15,27,15,27,15,27,14,28,14,28,16,49,1000,96,15,50,15,28,16,49,15,28,15,50,15,28,15,27,15,27,15,27,14,28,14,28,16,49,1000,96,15,50,15,28,16,49,15,28,15,50,15,28,15,27,15,27,15,27,14,28,14,28,16,49,5000";

		SendIR(t);

	}
	

	public void VolUpSony(View view) {

		String t = "40000,95,15,26,16,49,15,26,16,26,16,49,16,26,15,26,16,26,16,26,16,26,16,26,15,49,1000,95,15,26,16,49,15,26,16,26,16,49,16,26,15,26,16,26,16,26,16,26,16,26,15,49,1000,95,15,26,16,49,15,26,16,26,16,49,16,26,15,26,16,26,16,26,16,26,16,26,15,49,5000";

		SendIR(t);

	}


	public void VolDownSony(View view) {

		String t = "40000,96,15,50,16,49,15,28,15,27,15,50,16,26,15,28,16,26,16,26,14,28,15,27,15,50,1000,96,15,50,16,49,15,28,15,27,15,50,16,26,15,28,16,26,16,26,14,28,15,27,15,50,1000,96,15,50,16,49,15,28,15,27,15,50,16,26,15,28,16,26,16,26,14,28,15,27,15,50,5000";

		SendIR(t);

	}
	

	public void PlaySony(View view) {

		String t = "40000,96,15,27,14,51,15,27,15,27,15,50,13,51,15,27,14,28,14,51,13,29,13,51,15,50,14,51,15,27,14,28,15,50,15,50,15,50,14,28,14,28,1000,97,15,27,14,51,15,27,15,27,15,50,13,51,15,27,14,28,14,51,13,29,13,51,15,50,14,51,15,27,14,28,15,50,15,50,15,50,14,28,14,28,1000,97,15,27,14,51,15,27,15,27,15,50,13,51,15,27,14,28,14,51,13,29,13,51,15,50,14,51,15,27,14,28,15,50,15,50,15,50,14,28,14,28,5000";

		SendIR(t);

	}
	
	

	public void PauseSony(View view) {

		String t = "40000,96,15,50,16,26,15,28,15,50,14,50,14,50,15,27,15,27,15,50,15,28,15,50,15,50,14,50,14,28,15,28,15,50,15,50,15,50,15,27,15,28,1000,96,15,50,16,26,15,28,15,50,14,50,14,50,15,27,15,27,15,50,15,28,15,50,15,50,14,50,14,28,15,28,15,50,15,50,15,50,15,27,15,28,1000,96,15,50,16,26,15,28,15,50,14,50,14,50,15,27,15,27,15,50,15,28,15,50,15,50,14,50,14,28,15,28,15,50,15,50,15,50,15,27,15,28,5000";

		SendIR(t);

	}
	



	public void StopSony(View view) {

		String t = "40000,95,15,27,15,27,15,27,15,50,15,50,15,50,15,27,15,27,15,50,15,27,15,50,15,50,15,50,15,27,15,27,15,50,15,50,15,50,15,27,15,28,1000,95,15,27,15,27,15,27,15,50,15,50,15,50,15,27,15,27,15,50,15,27,15,50,15,50,15,50,15,27,15,27,15,50,15,50,15,50,15,27,15,28,1000,95,15,27,15,27,15,27,15,50,15,50,15,50,15,27,15,27,15,50,15,27,15,50,15,50,15,50,15,27,15,27,15,50,15,50,15,50,15,27,15,28,5000";

		SendIR(t);

	}


	/**
	 * Parses irCode and sends it through the first route that applies. Each route wraps its work
	 * in a try that catches Exception, logs it and shows a toast.
	 */
	public void SendIR(String irCode) {

		final String[] IR_parts;
		int[] frame;
		int f;

		if ("HTC".equals(android.os.Build.MANUFACTURER)) // if HTC
		{
			try {
				// A string such as "38000,344,161" gives f = 38000 and frame = {344, 161}. A
				// non-numeric field throws NumberFormatException, which the catch below handles.
				IR_parts = irCode.split(",");
				f = Integer.parseInt(IR_parts[0]);

				// frame is one entry shorter than IR_parts because index 0 holds the frequency,
				// not a pattern value.
				frame = new int[IR_parts.length - 1];
				for (int i = 0; i < IR_parts.length - 1; i++) {
					frame[i] = Integer.parseInt(IR_parts[i + 1]);
				}
				// The HTC wrapper receives the raw cycle counts with no conversion.
				mCIR.transmit(f, frame);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error HTC IR transmitting."); 
				Toast.makeText(getApplicationContext(),
						"Error HTC IR transmitting.Your HTC has IR blaster ?", Toast.LENGTH_SHORT).show();
			}
		} else if(androidman.equalsIgnoreCase("lge") && IRlge){ // if LG
			// This branch needs both the maker string "lge" (in any case) and the IRlge switch. If
			// either is missing, the code moves on to the ConsumerIrManager check.
			try {
				IR_parts = irCode.split(",");
				f = Integer.parseInt(IR_parts[0]);

				frame = new int[IR_parts.length - 1];
				for (int i = 0; i < IR_parts.length - 1; i++) {
					frame[i] = Integer.parseInt(IR_parts[i + 1]);
				}

				// Converts cycles to microseconds in place: us = cycles * 1000000 / f, truncated.
				// Example: 344 cycles at 38000 Hz gives 9052 us.
				for (int i = 0, len = frame.length; i < len; i++)	 {
					// The float multiply keeps 1000000 * frame[i] from overflowing int, and the
					// cast truncates. For example, 161 cycles at 38000 Hz give 4236.84, stored as
					// 4236.
					frame[i] = (int) (1000000F * frame[i] / f);
				}
				
				mIR.sendIRPattern(f, frame);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error LGE IR transmitting."); 
				Toast.makeText(getApplicationContext(),
						"Error LG IR transmitting.Only LG G3 support and allowed from LG.", Toast.LENGTH_SHORT).show();
			}
		} else if (currentapiVersion >= Build.VERSION_CODES.KITKAT && IRb) { //if Android 4.4
			// IRb is true only after onCreate found an emitter on KitKat or later, so this branch
			// runs only on devices where the IR service was actually obtained.
			try {
				IR_parts = irCode.split(",");
				f = Integer.parseInt(IR_parts[0]);

				frame = new int[IR_parts.length - 1];
				for (int i = 0; i < IR_parts.length - 1; i++) {
					frame[i] = Integer.parseInt(IR_parts[i + 1]);
				}
				// Same conversion as the LG branch, applied only when onCreate set needsScaling.
				if (needsScaling) {
					// For the 40000 Hz codes, an entry of 15 cycles becomes 1000000 * 15 / 40000 =
					// 375 us.
					for (int i = 0, len = frame.length; i < len; i++){
						frame[i] = (int) (1000000F * frame[i] / f);
					}
				}
				IR.transmit(f, frame);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error transmitting.");
				Toast.makeText(getApplicationContext(),
						"Error transmitting.", Toast.LENGTH_LONG).show();
			}
		} else {
			// This is the fallback for every other case. The unparsed irCode, frequency included,
			// goes to a public "write_irsend(String)" method found by reflection on the "irda"
			// system service.
			try {
				// getSystemService returns null for an unknown name. On devices without this
				// service, ser.getClass() then throws, and the catch shows the toast.
				Object ser = getSystemService("irda");
				Class irClass = ser.getClass();
				// If the method is missing, NoSuchMethodException lands in the same catch.
				Method send = irClass.getMethod("write_irsend", String.class);
				send.invoke(ser, irCode);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Samsung IR ", "Error transmitting...");
				Toast.makeText(getApplicationContext(),	"Error transmitting...Do you have Samsung with IR blaster?",  Toast.LENGTH_LONG).show();
			} 
		} 

	}


	/**
	 * Passed to IRBlaster.getIRBlaster in onCreate. Only IRBlasterReady acts, by setting
	 * mIR_ready; calls to the other two methods are accepted and ignored.
	 */
	public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {
		public void IRBlasterReady() {
			Log.d("IR", "IRBlaster is really ready");
			mIR_ready = true; 

		}

		public void newDeviceId(int device_id) {
		};

		public void learnIRCompleted(int result) {
		};
	};


}
