/*
 * Drives an air-conditioner remote screen that loads one named JSON object mapping command names
 * to comma-separated IR codes, then sends the code matching each button press. The mode, fan,
 * temperature and swing handlers step counters, update the labels and call SendIRFunction, which
 * looks up the command and hands the code to sendIRCode. onCreate must run first, because it reads
 * the manufacturer and a stored preference and sets androidman, IRb, IRlge and needsFrameScaling,
 * which sendIRCode reads on every send to pick a transmitter. The options menu lists remote names
 * from the accodes assets and an acremotes folder on external storage, and choosing one reloads
 * currentRemote and stores its name.
 */
package remote.control.samsungpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lge.hardware.IRBlaster.IRBlaster;
import com.lge.hardware.IRBlaster.IRBlasterCallback;

import java.io.File;
import java.lang.reflect.Method;

import org.json.JSONObject;

import remote.control.samsungpro.utils.Utils2;

public class MainActivityAC extends Activity {

	/**
	 * Command-name to IR-code map for the loaded remote; stays null if loading fails, and every
	 * send then throws inside its try block and only logs.
	 */
	JSONObject currentRemote = null;
	TextView textMode, textFan, textTemp;
	/**
	 * Group id shared by all remote menu items; onOptionsItemSelected uses it to tell remote
	 * choices from other menu actions.
	 */
	private static final int REMOTES_MENU_GROUP = 777;
	private static Context mContext;
	SharedPreferences preferences;
	String savedRemote;
	/**
	 * Name of the remote last loaded successfully; loadCurrentRemote only sets it after the JSON
	 * lookup succeeds, and the menu code relies on that to detect a failed load.
	 */
	String defaultRemote;
	/**
	 * Step counters for the cycling buttons; each handler increments its counter and then picks
	 * the command from the new value.
	 */
	public int counterMode = 0;
	public int counterFan = 0;
	/**
	 * Starts one below the lowest setting of 18, so the first TempUp press sends 18.
	 */
	public int counterTemp = 17;
	public int counterSwing = 0;
	public boolean lockM = false;

	ConsumerIrManager consumerIr;
	ConsumerIrManagerCompat htcIrManager;
	public boolean IRb = false;
	int currentapiVersion;
	/**
	 * Set only on the plain ConsumerIrManager path for Android 4.4.3, 4.4.4 or Lollipop and later;
	 * tells sendIRCode to convert the stored durations before transmitting.
	 */
	boolean needsFrameScaling = false;
	String androidman;
	String androidRelease;

	// LG G3 IR
	private IRBlaster lgeIrBlaster;
	boolean IRlge = false;
	boolean mIR_ready = false;
	/**
	 * Called by the IRBlaster library once the blaster can be used; only the ready flag is
	 * recorded, and learning and device-id events are ignored.
	 */
	public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {
		@Override
		public void IRBlasterReady() {
			Log.d("IR", "IRBlaster is really ready");
			mIR_ready = true;
		}

		@Override
		public void learnIRCompleted(int status) {
		}

		@Override
		public void newDeviceId(int deviceID) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_ac_ui);

		preferences = getSharedPreferences("samsungremotepro",
				Context.MODE_PRIVATE);
		// Falls back to a built-in remote name when nothing has been saved yet.
		savedRemote = preferences.getString("SavedRemoteAC1", "LG AC1");
		// Static handle returned by getContext: the application's context, so that no destroyed
		// screen is kept alive.
		mContext = getApplicationContext();

		// Loading comes before the views are found, so a failed load leaves currentRemote null and
		// only the title and defaultRemote unset.
		loadCurrentRemote(savedRemote);

		textMode = (TextView) findViewById(R.id.textView1);
		textFan = (TextView) findViewById(R.id.textView2);
		textTemp = (TextView) findViewById(R.id.textView3);

		// Default Mode
		textMode.setTextColor(Color.RED);
		textMode.setText("A/C OFF");

		// Check for IR Availability
		currentapiVersion = android.os.Build.VERSION.SDK_INT;
		androidman = android.os.Build.MANUFACTURER;

		// Picks one transmitter per device: the manufacturer-specific ConsumerIrManagerCompat,
		// then the IRBlaster library if the stored IRlge preference is on, otherwise the platform
		// ConsumerIrManager on KitKat and later; sendIRCode repeats the same order when it sends.
		if ("HTC".equals(androidman)) {
			try {
				htcIrManager = ConsumerIrManagerCompat
						.createInstance(getApplicationContext());
				htcIrManager.start();
			} catch (Exception e) {
				Log.e("IR", "Error HTC IR API 19.");
				Toast.makeText(
						getApplicationContext(),
						"Error HTC IR...Your HTC has IR blaster ?\nVisit the website www.ir-remote.example about this application.",
						Toast.LENGTH_LONG).show();
			}
		} else {
			IRlge = preferences.getBoolean("IRlge", false);
			if (IRlge) {
				lgeIrBlaster = null;
				if (IRBlaster.isSdkSupported(this))
					lgeIrBlaster = IRBlaster.getIRBlaster(this,
							mIrBlasterReadyCallback);
				if (lgeIrBlaster == null)
					Log.e("IR", "No IR Blaster in this device");
			} else {

				if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
					consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
					// IRb stays false below KitKat or without an emitter, which sends sendIRCode
					// to its reflective fallback.
					IRb = consumerIr != null && consumerIr.hasIrEmitter();
					if (!IRb) {
						Toast.makeText(
								getApplicationContext(),
								"API: "
										+ currentapiVersion
										+ ", O.S: Android 4.4.2 or higher.\nMaybe your phone or tablet has not IR emitter.You can send me email for support.",
								Toast.LENGTH_SHORT).show();
					}

				}
				androidRelease = android.os.Build.VERSION.RELEASE;
				if (androidRelease.equals("4.4.3")
						|| androidRelease.equals("4.4.4")
						|| currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					needsFrameScaling = true;
				}
			}
		}
	}

	private void loadAllRemotes(SubMenu remotesMenu) {
		try {

			// Asset file names become menu titles with underscores shown as spaces, and
			// loadCurrentRemote later gets that spaced title as the remote name.
			String[] files = getAssets().list("accodes");
			int j = 0;
			for (; j < files.length; j++) {
				String key = files[j].replace("_", " "); // This must be the
															// Name of Remote
				MenuItem mi = remotesMenu.add(REMOTES_MENU_GROUP, j, j, key);
				// Ticks the item whose name matches the remote already loaded; the group is made
				// exclusive in onCreateOptionsMenu.
				if (key.equals(defaultRemote)) {
					mi.setChecked(true);
				}
			}
			// ADD SAVED REMOTES

			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath();

			File remotesDir = new File(path + "/acremotes");

			if (remotesDir.exists()) {
				String[] children = remotesDir.list();
				if (children != null) {

					for (int i = 0; i < children.length; i++) {
						// Ids continue after the asset items: with 3 assets, j leaves the first
						// loop at 3 and the first saved remote gets id 4. Selection goes by title,
						// not id.
						j++;
						String filename = children[i].replace("_", " ");
						MenuItem mi = remotesMenu
								.add(REMOTES_MENU_GROUP, j, j, filename);
						if (filename.equals(defaultRemote)) {
							mi.setChecked(true);
						}
					}

				}

			}

		} catch (Exception e) {
			// Any failure, such as an unreadable asset list, leaves the menu with whatever items
			// were added before it.
			e.printStackTrace();

		}
	}

	private void loadCurrentRemote(String name) {
		try {
			JSONObject remoteSamples = Utils2.getJSONObjectFromFile(name);
			// The file's top-level object must hold a key equal to the remote name; if it doesn't,
			// getJSONObject throws, and title, defaultRemote and currentRemote stay as before.
			currentRemote = remoteSamples.getJSONObject(name);
			setTitle(name);
			defaultRemote = name;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The view's tag is used both as the label text and as the command key, so each tag must match
	 * a key in currentRemote.
	 */
	public void onClick(View view) {
		try {
			String tagM = view.getTag().toString();
			textMode.setTextColor(Color.RED);
			textMode.setText(tagM);

			String irCode = currentRemote.getString(tagM);
			sendIRCode(irCode);

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public void SendIRModeCool() {
		SendIRFunction("Cool");

	}

	public void SendIRModeDry() {
		SendIRFunction("Dry");
	}

	public void SendIRModeHeat() {
		SendIRFunction("Heat");
	}

	public void SendIRModeFan() {
		SendIRFunction("Fan");
	}

	public void SendIRModeAuto() {
		SendIRFunction("Auto");
	}

	/**
	 * Cycles Cool, Dry, Fan, Heat, Auto; on the fifth press the counter resets to 0, so the sixth
	 * press sends Cool again.
	 */
	public void Mode(View v) {

		counterMode++;
		// MODE
		if (counterMode == 1) {
			SendIRModeCool();
			textMode.setTextColor(Color.parseColor("#00FFDD"));
			textMode.setText("Mode Cool");
		}
		if (counterMode == 2) {
			SendIRModeDry();
			textMode.setTextColor(Color.parseColor("#00FFDD"));
			textMode.setText("Mode Dry");
		}
		if (counterMode == 3) {
			SendIRModeFan();
			textMode.setTextColor(Color.WHITE);
			textMode.setText("Mode Fan");
		}
		if (counterMode == 4) {
			SendIRModeHeat();
			textMode.setTextColor(Color.RED);
			textMode.setText("Mode Heat");
		}

		if (counterMode == 5) {

			SendIRModeAuto();
			textMode.setTextColor(Color.WHITE);
			textMode.setText("Mode Auto");
			counterMode = 0;

		}

	}

	public void Fan(View v) {

		// Only the label changes; counterTemp keeps its value, so the next TempUp or TempDown
		// steps from the counter, not from 24.
		textTemp.setText("Temp 24");
		// Cycles Low, Medium, High, Auto over four presses, then the counter resets to 0.
		counterFan++;

		// FAN
		if (counterFan == 1) {
			SendIRFanLow();
			textFan.setText("Fan low");
		}
		if (counterFan == 2) {
			SendIRFanMedium();
			textFan.setText("Fan medium");
		}
		if (counterFan == 3) {
			SendIRFanHigh();
			textFan.setText("Fan high");
		}
		if (counterFan == 4) {

			SendIRFanAuto();
			textFan.setText("Fan auto");
			counterFan = 0;

		}

	}

	public void SendIRFanLow() {

		SendIRFunction("Fan Low");

	}

	public void SendIRFanMedium() {

		SendIRFunction("Fan Medium");

	}

	public void SendIRFanHigh() {

		SendIRFunction("Fan High");

	}

	public void SendIRFanAuto() {

		SendIRFunction("Fan Auto");

	}

	public void TempUp(View v) {
		// Every temperature step sends a "Cool Temp" key whatever mode was chosen last, so the
		// remote's JSON must hold those keys for 18 through 30.
		textFan.setText("Fan auto");
		counterTemp++;
		// Temp UP
		if (counterTemp == 18) {
			SendIRFunction("Cool Temp 18");
			textTemp.setTextColor(Color.parseColor("#00FFDD"));
			textTemp.setText("Temp 18");
		}
		if (counterTemp == 19) {
			SendIRFunction("Cool Temp 19");
			textTemp.setTextColor(Color.parseColor("#00FFDD"));
			textTemp.setText("Temp 19");
		}
		if (counterTemp == 20) {
			SendIRFunction("Cool Temp 20");
			textTemp.setTextColor(Color.parseColor("#00FFDD"));
			textTemp.setText("Temp 20");
		}
		if (counterTemp == 21) {
			SendIRFunction("Cool Temp 21");
			textTemp.setTextColor(Color.parseColor("#00FFDD"));
			textTemp.setText("Temp 21");
		}
		if (counterTemp == 22) {
			SendIRFunction("Cool Temp 22");
			textTemp.setTextColor(Color.parseColor("#00FFDD"));
			textTemp.setText("Temp 22");
		}
		if (counterTemp == 23) {
			SendIRFunction("Cool Temp 23");
			textTemp.setTextColor(Color.parseColor("#00FFDD"));
			textTemp.setText("Temp 23");
		}
		if (counterTemp == 24) {
			SendIRFunction("Cool Temp 24");
			textTemp.setTextColor(Color.parseColor("#00FFDD"));
			textTemp.setText("Temp 24");
		}

		if (counterTemp == 25) {
			SendIRFunction("Cool Temp 25");
			textTemp.setTextColor(Color.WHITE);
			textTemp.setText("Temp 25");
		}
		if (counterTemp == 26) {
			SendIRFunction("Cool Temp 26");
			textTemp.setTextColor(Color.WHITE);
			textTemp.setText("Temp 26");
		}
		if (counterTemp == 27) {
			SendIRFunction("Cool Temp 27");
			textTemp.setTextColor(Color.WHITE);
			textTemp.setText("Temp 27");
		}

		if (counterTemp == 28) {
			SendIRFunction("Cool Temp 28");
			textTemp.setTextColor(Color.RED);
			textTemp.setText("Temp 28");
		}
		if (counterTemp == 29) {
			SendIRFunction("Cool Temp 29");
			textTemp.setTextColor(Color.RED);
			textTemp.setText("Temp 29");
		}

		if (counterTemp == 30) {
			SendIRFunction("Cool Temp 30");
			textTemp.setTextColor(Color.RED);
			textTemp.setText("Temp 30");
		}

		// Clamp after the checks: from 30, a press makes 31, no branch matches and nothing is
		// sent, and the counter returns to 30.
		if (counterTemp >= 31) {
			counterTemp = 30;
		}

	}

	public void TempDown(View v) {
		textFan.setText("Fan auto");
		counterTemp--;

		// Clamp before the checks: from 18, a press makes 17, which is raised back to 18 and 18 is
		// sent again; from the initial 17 the first press also sends 18.
		if (counterTemp <= 17) {
			counterTemp = 18;
		}
		if (counterTemp == 18) {
			SendIRFunction("Cool Temp 18");
			textTemp.setTextColor(Color.parseColor("#00FFDD"));
			textTemp.setText("Temp 18");
		}
		if (counterTemp == 19) {
			SendIRFunction("Cool Temp 19");
			textTemp.setTextColor(Color.parseColor("#00FFDD"));
			textTemp.setText("Temp 19");
		}
		if (counterTemp == 20) {
			SendIRFunction("Cool Temp 20");
			textTemp.setTextColor(Color.parseColor("#00FFDD"));
			textTemp.setText("Temp 20");
		}
		if (counterTemp == 21) {
			SendIRFunction("Cool Temp 21");
			textTemp.setTextColor(Color.parseColor("#00FFDD"));
			textTemp.setText("Temp 21");
		}
		if (counterTemp == 22) {
			SendIRFunction("Cool Temp 22");
			textTemp.setTextColor(Color.parseColor("#00FFDD"));
			textTemp.setText("Temp 22");
		}
		if (counterTemp == 23) {
			SendIRFunction("Cool Temp 23");
			textTemp.setTextColor(Color.parseColor("#00FFDD"));
			textTemp.setText("Temp 23");
		}
		if (counterTemp == 24) {
			SendIRFunction("Cool Temp 24");
			textTemp.setTextColor(Color.parseColor("#00FFDD"));
			textTemp.setText("Temp 24");
		}

		if (counterTemp == 25) {
			SendIRFunction("Cool Temp 25");
			textTemp.setTextColor(Color.WHITE);
			textTemp.setText("Temp 25");
		}
		if (counterTemp == 26) {
			SendIRFunction("Cool Temp 26");
			textTemp.setTextColor(Color.WHITE);
			textTemp.setText("Temp 26");
		}
		if (counterTemp == 27) {
			SendIRFunction("Cool Temp 27");
			textTemp.setTextColor(Color.WHITE);
			textTemp.setText("Temp 27");
		}

		if (counterTemp == 28) {
			SendIRFunction("Cool Temp 28");
			textTemp.setTextColor(Color.RED);
			textTemp.setText("Temp 28");
		}
		if (counterTemp == 29) {
			SendIRFunction("Cool Temp 29");
			textTemp.setTextColor(Color.RED);
			textTemp.setText("Temp 29");
		}

		if (counterTemp == 30) {
			SendIRFunction("Cool Temp 30");
			textTemp.setTextColor(Color.RED);
			textTemp.setText("Temp 30");
		}
	}

	public void Swing(View v) {

		// Alternates Swing 1 and Swing 2, resetting the counter after the second.
		counterSwing++;
		// SWING
		if (counterSwing == 1) {
			SendIRFunction("Swing 1");
		}
		if (counterSwing == 2) {
			SendIRFunction("Swing 2");
			counterSwing = 0;
		}

	}

	// SEND IR FUNCTION
	public void SendIRFunction(String cmd) {
		try {
			// A key missing from currentRemote throws a JSONException, which is caught here, so
			// nothing is sent.
			String irCode = currentRemote.getString(cmd);
			sendIRCode(irCode);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendIRCode(String irCode) {

		// Optional 50 ms vibration as feedback, controlled by the stored vibACL1 flag.
		boolean vib1 = preferences.getBoolean("vibACL1", false);
		if (vib1) {
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(50);
		}

		if ("HTC".equals(android.os.Build.MANUFACTURER)) {
			try {

				// The first comma-separated value is the carrier frequency, and the rest form the
				// on/off pattern; an empty or non-numeric code makes parseInt throw, which the
				// catch handles.
				String[] IR_parts = irCode.split(",");
				int f = Integer.parseInt(IR_parts[0]);
				int[] frame = new int[IR_parts.length - 1];
				for (int i = 0; i < IR_parts.length - 1; i++) {
					frame[i] = Integer.parseInt(IR_parts[i + 1]);
				}

				htcIrManager.transmit(f, frame);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error HTC IR transmitting.");
				Toast.makeText(getApplicationContext(),
						"Error HTC IR transmitting.Your HTC has IR blaster ?",
						Toast.LENGTH_SHORT).show();
			}

		} else if (androidman.equalsIgnoreCase("lge") && IRlge) {
			try {
				String[] IR_parts = irCode.split(",");
				int f = Integer.parseInt(IR_parts[0]);
				int[] frame = new int[IR_parts.length - 1];
				for (int i = 0; i < IR_parts.length - 1; i++) {
					frame[i] = Integer.parseInt(IR_parts[i + 1]);
				}

				int len = frame.length;
				for (int nn = 0; nn < len; nn++) {
					// Converts each value from a count of carrier cycles to microseconds: at f =
					// 38000, a value of 21 becomes 1000000 × 21 / 38000 = 552.6, cut to 552. Here
					// this is done on every send.
					frame[nn] = (int) (1000000f * frame[nn] / f);
				}
				lgeIrBlaster.sendIRPattern(f, frame);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error LGE IR transmitting.");
				Toast.makeText(getApplicationContext(),
						"Error LG IR transmitting.Only LG G3 support.",
						Toast.LENGTH_SHORT).show();
			}

		} else if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT && IRb) {
			try {

				String[] IR_parts = irCode.split(",");
				int f = Integer.parseInt(IR_parts[0]);
				int[] frame = new int[IR_parts.length - 1];
				for (int i = 0; i < IR_parts.length - 1; i++) {
					frame[i] = Integer.parseInt(IR_parts[i + 1]);
				}

				// Same cycles-to-microseconds conversion as above, applied only when onCreate set
				// needsFrameScaling; otherwise the values are sent as stored.
				if (needsFrameScaling) {
					int len = frame.length;
					for (int nn = 0; nn < len; nn++) {
						frame[nn] = (int) (1000000f * frame[nn] / f);
					}
				}

				// Reached only on KitKat or later with an emitter found, since onCreate sets IRb
				// only in that case.
				consumerIr.transmit(f, frame);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error transmitting.");
				Toast.makeText(getApplicationContext(), "Error transmitting.",
						Toast.LENGTH_LONG).show();
			}

		} else

			try {

				// Fallback path: looks up the "irda" system service and calls its write_irsend
				// method by reflection with the raw code string. A null service or a missing
				// method throws and ends in the catch.
				Object service = getSystemService("irda");
				@SuppressWarnings("rawtypes")
				Class c = service.getClass();
				@SuppressWarnings("unchecked")
				Method m = c.getMethod("write_irsend", String.class);

				m.invoke(service, irCode);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Samsung IR ", "Error IR transmitting...");
				Toast.makeText(
						getApplicationContext(),
						"Error transmitting IR signal....Send me email for support.",
						Toast.LENGTH_LONG).show();
			}

	}

	// MENU ITEM
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Remote names go in a submenu built before the menu resource is inflated, so they come
		// first in the menu.
		SubMenu smRemotes = menu.addSubMenu(R.string.action_acload);
		loadAllRemotes(smRemotes);
		// Exclusive checkable group: ticking one remote clears the others.
		smRemotes.setGroupCheckable(REMOTES_MENU_GROUP, true, true);
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.acmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getGroupId() == REMOTES_MENU_GROUP) {
			loadCurrentRemote(item.getTitle().toString());
			// A remote that fails to load is neither ticked nor saved; the loaded one stays.
			if (!item.getTitle().toString().equals(defaultRemote)) return true;
			item.setChecked(true);

			preferences = getSharedPreferences("samsungremotepro",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			// Persisted under the key onCreate reads, so the choice is reloaded on the next start.
			String savedRemote = item.getTitle().toString();
			editor.putString("SavedRemoteAC1", savedRemote);
			editor.commit();

			return true;
		}

		switch (item.getItemId()) {
		case R.id.action_acload_setup:
			startActivity(new Intent(this, SetupLoadAC.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Returns null until onCreate has run once; after that it returns the application context,
	 * never the activity.
	 */
	public static Context getContext() {
		return mContext;
	}

}
