/*
 * Turns button presses on a remote-control screen into infrared transmissions. onCreate reads
 * preferences, loads the saved remote's JSON codes and picks one transmit backend from the device
 * manufacturer, a stored flag and the API level. onClick looks up the code stored under the
 * pressed view's tag and hands it to sendIRCode, which parses a frequency and a timing list and
 * sends them through that backend. The options menu lists remotes from bundled assets and from a
 * folder on external storage; choosing one reloads the codes and saves the name. The toggle state
 * is static, so every instance of this screen shares it.
 */
package remote.control.samsungpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lge.hardware.IRBlaster.IRBlaster;
import com.lge.hardware.IRBlaster.IRBlasterCallback;

import java.io.File;

import org.json.JSONObject;

import remote.control.samsungpro.ircomm.IIRComm;
import remote.control.samsungpro.ircomm.SamsungIRComm;
import remote.control.samsungpro.utils.Utils;

public class SamsungRemoteHEXGUI5   extends Activity {
	
	
    /**
     * Codes of the loaded remote, keyed by button tag; if no remote ever loads it stays null, and
     * each press then throws inside onClick and is only logged.
     */
    JSONObject currentRemote = null;
	String savedRemote;
	/**
	 * Name of the last remote that loaded successfully; the menu uses it to tick the matching item
	 * and to confirm a choice.
	 */
	String defaultRemote;
	private static final int REMOTES_MENU_GROUP = 777;
	private static Context mContext;
	/**
	 * True only when the platform IR service exists and reports an emitter; it is set in onCreate
	 * on the default path.
	 */
	public static boolean IRb = false;
	/**
	 * Flips after each send on the default path, so a remote with toggling enabled alternates
	 * between a key and its "T" variant.
	 */
	private static boolean toggle = false;
	private static IIRComm irComm = new SamsungIRComm();
	String androidman;
    String releaseVersion;
	SharedPreferences preferences;
	static int currentapiVersion;
	/**
	 * When true, the default path converts frame values from carrier cycles to microseconds before
	 * transmitting.
	 */
	boolean scaleFrames = false;
	static ConsumerIrManager IR ;
	ConsumerIrManagerCompat mCIR;
	boolean IRlge =false;
	//////////////////////LG
	private IRBlaster mIR;
    /**
     * Set by the IRBlaster callback once the service is ready; sendIRCode does not read it.
     */
    boolean mIR_ready = false;
    //////////////////////LG FINE
    ImageButton imgbtnPower;
    // Preference keys, default remote and setup screen; SamsungRemoteHEXGUI2 and GUI4 set their own.
    String savedRemoteKey = "savedRemoteGUI5", defaultSavedRemote = "Toshiba TV 1", backgroundKey = "backgri5", vibrationKey = "vibi5";
    Class<?> setupClass = SetupI5.class;
    
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_sam_ir_myremotehex);
		imgbtnPower = (ImageButton) findViewById(R.id.button_0);
		preferences = getSharedPreferences("samsungremotepro",MODE_PRIVATE);
		// This falls back to the default remote when no remote has been chosen yet.
		savedRemote = preferences.getString(savedRemoteKey, defaultSavedRemote);
		boolean backgroundEnabled = preferences.getBoolean(backgroundKey, false);
		boolean portrait = preferences.getBoolean("port3", false);
		 if (portrait) {
			 
			 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		        }
		if (backgroundEnabled) {
			final RelativeLayout smTV = (RelativeLayout) findViewById(R.id.prontoremote);
			smTV.setBackgroundColor(Color.BLACK);
			imgbtnPower.setBackgroundResource(R.drawable.powerb);
		} else {
			getWindow().setBackgroundDrawableResource(R.drawable.sfondo);
		}
		// This must be set before any code that calls getContext() runs. The application's context,
		// so that no destroyed screen is kept alive.
		mContext = getApplicationContext();
		loadCurrentRemote(savedRemote);
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        androidman = Build.MANUFACTURER;
		    IRlge = preferences.getBoolean("IRlge", false);
		    // Only one backend is prepared: the first two branches depend on the manufacturer
		    // string and the stored flag, and only the last touches the platform IR service and
		    // scaleFrames.
		    if ("HTC".equals(androidman)){/// HTC
		    try {
		    	mCIR = ConsumerIrManagerCompat.createInstance(getApplicationContext());
		    	mCIR.start();
		    }catch (Exception e0) {  
		    	Log.e("IR", "Error HTC IR API 19.");
                Toast.makeText(getApplicationContext(), "Error HTC IR..."+ "Your HTC has IR blaster ?" + "\n" +"Visit the website www.remoteapp.example about this application.", Toast.LENGTH_LONG).show();
	        }
		    }else 
		    	 if (IRlge){ /// LGE support
		    		 mIR = null; 
		    		 if (IRBlaster.isSdkSupported(this)) {
		    		        //Get the IRBlaster service object, and give it a callback when the service gets to the ready state
		    		     mIR = IRBlaster.getIRBlaster(this,mIrBlasterReadyCallback);
		    		       }
		    		       //If we didn't get the object, then something is bad.
		    		 if (mIR == null) {
		    		         //Log the failure
		    		        Log.e("IR", "No IR Blaster in this device");
		    		    }
		    	 }else{  // other normal devices.
				if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
					IR = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);    
					IRb = IR != null && IR.hasIrEmitter();
				} else {
					// Older than kitkat (19): use the Samsung IR API
					irComm = new SamsungIRComm();
				}
			     releaseVersion = android.os.Build.VERSION.RELEASE;
			     // Example: release "4.4.4", or any device at API 21 or above, sets scaleFrames,
			     // while an API 19 device on release "4.4.2" sends values unchanged.
			     if (releaseVersion.equals("4.4.3") || releaseVersion.equals("4.4.4") ||currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {

			     scaleFrames = true;

			     }
		}
	}
	/**
	 * Adds one checkable item per remote, showing underscores as spaces; that display name is what
	 * loadCurrentRemote later receives.
	 */
	private void loadAllRemotes(SubMenu remotesMenu) {
		try {
			String[] remotes = getAssets().list("codes");
			int i = 0;
			int l = 0;
			for (i = 0; i < remotes.length; i++)
				{
					String nome = remotes[i];
					nome = nome.replace("_", " ");
					MenuItem mi = remotesMenu.add(REMOTES_MENU_GROUP, i,i, nome);
					if (nome.equals(defaultRemote)) {
						mi.setChecked(true);
					}
				}
			String root = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			File adirremotes = new File(root + new String("/remotes"));
			if (adirremotes.exists()) {
				String[] filenameremotes = adirremotes.list();
				if (filenameremotes != null) {
					for (l = 0; l < filenameremotes.length; l++)
						{
							// Ids continue after the assets, but i is incremented before each add,
							// so with three assets (ids 0 to 2) the external files get ids 4, 5
							// and so on.
							i++;
							String nome = filenameremotes[l];
							nome = nome.replace("_", " ");
							MenuItem mi = remotesMenu.add(REMOTES_MENU_GROUP, i,i, nome);
							if (nome.equals(defaultRemote)) {
								mi.setChecked(true);
							}
						}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a missing asset folder, stops the listing but keeps the items
			// already added.
			e.printStackTrace();
		}
	}
	private void loadCurrentRemote(String remote) {
		try {
			// The file named after the remote holds an object under that same name; on failure
			// currentRemote, the title and defaultRemote keep their previous values.
			currentRemote = Utils.getJSONObjectFromFile(remote).getJSONObject(
					remote);
			setTitle(remote);
			defaultRemote = remote;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void onClick(View view) {
		boolean vibration = preferences.getBoolean(vibrationKey, false);
		if (vibration) {
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(50);
		}
		String ircode;
		try {
			// A remote without a "toggle" entry throws here, so nothing is sent for it.
			boolean usetoggle = currentRemote.getBoolean("toggle");
			if (usetoggle) {
				// Example: tag "power" reads key "powerT" when toggle is true and "power" when it
				// is false.
				ircode = currentRemote.getString(view.getTag().toString()
						+ (toggle ? "T" : ""));
			} else {
				ircode = currentRemote.getString(view.getTag().toString());
			}
			sendIRCode(ircode);
		}  				

		catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void optionsClick(View view) {
		openOptionsMenu();
	}
	public void sendIRCode(String ircode) {
			if (ircode != null) {
				// Codes in Pronto hex form are converted first; every backend below then expects
				// comma-separated integers.
				if (ircode.startsWith("0000 ")) {
					ircode = Utils.convertProntoHexStringToIntString(ircode);
				}
				//////////////// HTC
				if (androidman.equalsIgnoreCase("HTC"))
				{
					try {
			  // Example: "38000,342,171" gives frequency 38000 and frame [342, 171]; a non-numeric
			  // part throws and lands in the catch.
			  String[] IR_parts = ircode.split(",");
			  int frequency = Integer.parseInt(IR_parts[0]);
			  int[] frame = new int[IR_parts.length - 1];
			  for (int i=0; i < IR_parts.length -1; i++) {
			    frame[i] = Integer.parseInt(IR_parts[i+1]);
			      }
				// This path sends values unscaled and returns, so toggle does not flip; on failure
				// it logs, shows a message and tries no other backend.
				mCIR.transmit(frequency, frame);
				 return;
			}catch (Exception e1) {  
				e1.printStackTrace();
				Log.e(" IR ", "Error HTC IR transmitting.");
                Toast.makeText(getApplicationContext(), "Error HTC IR transmitting."+ "Your HTC has IR blaster ?", Toast.LENGTH_SHORT).show();
	        }
				
			} else if (androidman.equalsIgnoreCase("lge") && IRlge){
				try {
					  String[] IR_parts = ircode.split(",");
					  int frequency = Integer.parseInt(IR_parts[0]);
					  int[] frame = new int[IR_parts.length - 1];
					  for (int i=0; i < IR_parts.length -1; i++) {
					    frame[i] = Integer.parseInt(IR_parts[i+1]);
					      }
						 for(int i = 0, s = frame.length; i < s; i++) {
				                // This path always converts cycles to microseconds: 342 * 1000000
				                // / 38000 = 9000, and 171 becomes 4500.
				                frame[i] = (int) (frame[i] * 1E06F / frequency);
							}
		                 mIR.sendIRPattern(frequency, frame);
						 return;
				} catch (Exception e2) {  
					  e2.printStackTrace();
					  Log.e(" IR ", "Error LGE IR transmitting.");
	                  Toast.makeText(getApplicationContext(), "Error LG IR transmitting."+ "Only LG G3 support and allowed from LG.", Toast.LENGTH_SHORT).show();
	        		}
			}else {
			// Devices below KitKat, or without an emitter, fall through to irComm.
			if (currentapiVersion >= Build.VERSION_CODES.KITKAT && IRb) { //  API >= 19 hasIrEmitter
				try {
				  String[] IR_parts = ircode.split(",");
				  int frequency = Integer.parseInt(IR_parts[0]);
				  int[] frame = new int[IR_parts.length - 1];
				  for (int i=0; i < IR_parts.length -1; i++) {
				    frame[i] = Integer.parseInt(IR_parts[i+1]);
				      }
					if (scaleFrames) {
					// Convert to microseconds
					for(int i = 0, s = frame.length; i < s; i++) {
		                frame[i] = (int) (frame[i] * 1E06F / frequency);
					}
		    }
		                  
	                IR.transmit(frequency, frame);
				}catch (Exception e) {  
					e.printStackTrace();
					Log.e(" IR ", "Error transmitting.");
				}
			
			} else {
				irComm.sendIRCode(ircode);
			}
			// Reached only on the default path, whether or not the transmit succeeded.
			toggle = !toggle;
			}
			}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {


		SubMenu smRemotes = menu.addSubMenu(R.string.chooseRemote);
		loadAllRemotes(smRemotes);
		// Makes the remote items mutually exclusive, so ticking one clears the others.
		smRemotes.setGroupCheckable(REMOTES_MENU_GROUP, true, true);
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.options_menu, menu);
		
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		if (item.getGroupId() == REMOTES_MENU_GROUP) {
			// loadCurrentRemote sets defaultRemote only on success, which the next line uses to
			// detect a failed load.
			loadCurrentRemote(item.getTitle().toString());
			// A remote that fails to load is neither ticked nor saved; the loaded one stays.
			if (!item.getTitle().toString().equals(defaultRemote)) return true;
			item.setChecked(true);
			SharedPreferences.Editor editor = preferences.edit();
			String savedRemote1 = item.getTitle().toString();
			editor.putString(savedRemoteKey, savedRemote1);
			// commit writes synchronously; the next onCreate reads this name back as the remote to
			// load.
			editor.commit();
		}else {
			switch (item.getItemId()) {
			
			case R.id.action_settings2:
				Intent myIntent1 = new Intent(this, setupClass);
				 startActivity(myIntent1);
				break;
			case R.id.action_settings:
				Intent myIntent = new Intent(this, About.class);
				startActivity(myIntent);
				break;
			
			default:
				// Items this screen does not handle go to the base class, whose result is
				// returned.
				consumed = super.onOptionsItemSelected(item);
			}
		}
		return consumed;
	}
	/**
	 * Returns null until the first onCreate has run.
	 */
	public static Context getContext() {
		return mContext;
	}
	
	/////////////////////// LGIRBLASTER
	 public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {
		    @Override
		    public void IRBlasterReady() {
		    	Log.d("IR", "IRBlaster is really ready");
		    	  // The other callbacks are left empty because this screen only transmits.
		    	  mIR_ready = true;
		    }
		    @Override
			public void learnIRCompleted(int status) {
			}
		    @Override
			public void newDeviceId(int id) {
			}
	};
}
