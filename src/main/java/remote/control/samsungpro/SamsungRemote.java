package remote.control.samsungpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import remote.control.samsungpro.ircomm.IIRComm;
import remote.control.samsungpro.ircomm.SamsungIRComm;
import remote.control.samsungpro.utils.Utils;

/**
 * Launcher screen that lists every remote page. Its static context, IR sender and toggle flag are
 * shared so that the static sendIRCode can be called without an instance.
 */
public class SamsungRemote extends Activity {
	private static Context mContext;
	/**
	 * Both statics stay null until the first onCreate has run. Until then, getContext returns null
	 * and sendIRCode throws once it reaches the send call.
	 */
	private static IIRComm irComm;
	
	
	Button btn1, btn2, btn3, btn4, btn5;
	TextView Texttitle;
	CheckBox IRbox, LGIRbox;
	
	String defaultRemote;
	String savedRemote;
	
	SharedPreferences preferences;
	
	ConsumerIrManager IR;
	public boolean IRb = false;
	
	int currentapiVersion;


	
	/**
	 * Static, so the alternation is shared by every sender. It flips after each non-null code sent
	 * through sendIRCode, whichever screen sent it.
	 */
	private static boolean toggle = false;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_samsung_remote);
	
		currentapiVersion = android.os.Build.VERSION.SDK_INT;
		Intent intent;
		// Private preferences file holding the button labels (NameBtn1 to NameBtn5), the two IR
		// checkbox flags (IRst, IRlge) and the start page key (actst).
		preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
		// Each label falls back to its default text only when that key has never been saved.
		String namebt1 = preferences.getString("NameBtn1", "REMOTE CONTROL 1 GUI");
		String namebt2 = preferences.getString("NameBtn2", "REMOTE CONTROL 2 GUI");
		String namebt3 = preferences.getString("NameBtn3", "REMOTE CONTROL 3 GUI");
		String namebt4 = preferences.getString("NameBtn4", "REMOTE CONTROL 4 GUI");
		String namebt5 = preferences.getString("NameBtn5", "REMOTE CONTROL 5 GUI");
		// Find the buttons
		btn1 = (Button) findViewById(R.id.myremotehex1);
		btn1.setText(namebt1);
		btn2 = (Button) findViewById(R.id.myremotehex2);
		btn2.setText(namebt2);
		btn3 = (Button) findViewById(R.id.myremotehex3);
		btn3.setText(namebt3);
		btn4 = (Button) findViewById(R.id.myremotehex4);
		btn4.setText(namebt4);
		btn5 = (Button) findViewById(R.id.myremotehex5);
		btn5.setText(namebt5);
		IRbox = (CheckBox)findViewById(R.id.checkBox1);
		LGIRbox = (CheckBox)findViewById(R.id.checkBox2);
		String device = android.os.Build.DEVICE;
		// Restore both checkboxes from the saved flags, which default to unchecked.
		boolean IRst = preferences.getBoolean("IRst", false);
		IRbox.setChecked(IRst);		
		boolean IRlge = preferences.getBoolean("IRlge", false);
		LGIRbox.setChecked(IRlge);
		
		// Match on the device codename, ignoring case. On a match the LG flag is forced on and
		// saved on every launch, so an unchecked box saved earlier does not survive a restart.
		if ("g3".equalsIgnoreCase(device)) {
			
			
			 Toast.makeText(getApplicationContext(),
					   "Your phone is LG G3 with IR blaster and supported from this application.Model: " + android.os.Build.MODEL,Toast.LENGTH_SHORT).show();
			 
			 SharedPreferences.Editor editor = preferences.edit();
			 IRlge = true;
				
				LGIRbox.setChecked(IRlge);
				editor.putBoolean("IRlge", IRlge);
				// commit writes synchronously, so the flag is stored before the start page below
				// can launch.
				editor.commit();
			        }
		
		// ConsumerIrManager exists only from API 19 (KITKAT). On older systems IR stays null and
		// IRb stays false, and no warning is shown.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
			IR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
			IRb = IR != null && IR.hasIrEmitter();

			// There is no else branch, so a present emitter produces no message.
			if (!IRb)
				Toast.makeText(getApplicationContext(),
				"API: "+ currentapiVersion + ", O.S Android 4.4 or higher." + "\n" + "Maybe your phone or tablet has not IR emitter." +
	        	"You can send me email for support.",Toast.LENGTH_LONG).show();
					
				
			
		}
		
		// "no" matches none of the keys below, so by default no page opens, nor when the screen is
		// only recreated (rotation). The keys are distinct, so at most one branch fires. This
		// activity is not finished, so it still completes creation underneath the started page.
		String actstart = savedInstanceState == null ? preferences.getString("actst", "no") : "no";
		// Open the remote page chosen as start page, if any
		if(actstart.equals("pronto1")){
			 intent = new Intent(getBaseContext(), SamsungRemoteHEX1.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		
		// "pronto2" opens SamsungRemoteHEX, not a class with a 2 suffix.
		if(actstart.equals("pronto2")){
			intent = new Intent(getBaseContext(), SamsungRemoteHEX.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		
		if(actstart.equals("pronto3")){
			intent = new Intent(getBaseContext(), SamsungRemoteHEXGUI2.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}

		 if(actstart.equals("pronto4")){
			intent = new Intent(getBaseContext(), SamsungRemoteHEXGUI4.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		 
		 if(actstart.equals("pronto5")){
				intent = new Intent(getBaseContext(), SamsungRemoteHEXGUI5.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			
			if(actstart.equals("ac1")){
				intent = new Intent(getBaseContext(), SamsungIR_editAC1_UI.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			if(actstart.equals("ac2")){
				intent = new Intent(getBaseContext(), SamsungIR_editAC2_UI.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		 
		 
			
			if(actstart.equals("ac3")){
				intent = new Intent(getBaseContext(), SamsungIR_editAC3_UI.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			
			if(actstart.equals("acload")){
				intent = new Intent(getBaseContext(), MainActivityAC.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
	
		// Runs after the startActivity calls above. startActivity does not create the target
		// during this method, so both statics are set before any start page can use them.
		mContext = getApplicationContext();
		// A fresh sender replaces the shared one on each creation of this screen.
		irComm = new SamsungIRComm();
		
		
	}

	/**
	 * Remote definition read by onClick. While it is null, onClick throws inside its try and sends
	 * nothing.
	 */
	JSONObject currentRemote = null;

	/**
	 * The view's tag is the JSON key of the code to send. Any failure (no remote, missing key,
	 * missing "toggle" flag, null tag) is printed and nothing is sent.
	 */
	public void onClick(View view) {
		try {
				String irCode = null;
				// Check wether the feature "toggle" is enabled.
				if (currentRemote.getBoolean("toggle")) {
					// If we toggle the keys then all codes are suffixed with a
					// capital T.
					irCode = currentRemote.getString(view.getTag().toString()
							+ (toggle ? "T" : ""));
				} else {
					// Otherwise we just send the regular code.
					irCode = currentRemote.getString(view.getTag().toString());
				}
				// Sending also flips the static toggle. With tag "POWER" and toggle enabled,
				// presses alternate between the "POWER" and "POWERT" entries.
				sendIRCode(irCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// Start the TV Remote Page
	public void RemoteTV(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteTV.class);
		// The navigation handlers below are public, return void and take one View. Keep that
		// signature if they are bound by name from a layout's onClick attribute.
		this.startActivity(myIntent);
		
	}
	
	// Start the Cable Remote Page
	public void RemoteCable(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteCable.class);
		this.startActivity(myIntent);
		
	}
	
	// Start the My Remote Controller Cable
	public void MyRemote(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_edit.class);
		this.startActivity(myIntent);
		
	}
	
	// Start the My Remote Controller 1 with VOICE feature
		public void MyRemote1_Voice(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, SamsungIR_MyRemote1_Voice.class);
			this.startActivity(myIntent);
			
		}

	// Start the My Remote Controller 2 with VOICE feature
	public void MyRemote2_Voice(View view) {
	    // Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_MyRemote2_Voice.class);
		this.startActivity(myIntent);
	
	}
	
	// Start the My Remote Controller AC1 Voice
	public void MyRemoteAC1_Voice(View view) {
	    // Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_AC1_Voice.class);
		this.startActivity(myIntent);
	
	}
	
	// Start the My Remote Controller AC2 Voice
	public void MyRemoteAC2_Voice(View view) {
	    // Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_AC2_Voice.class);
		this.startActivity(myIntent);
	
	}
	
	// Start the My Remote Controller AC3 Voice
		public void MyRemoteAC3_Voice(View view) {
		    // Create an intent to navigate
			Intent myIntent = new Intent(this, SamsungIR_AC3_Voice.class);
			this.startActivity(myIntent);
		
		}
	
	// Start the My Remote Controller Cable 2 with Expanded feature
	public void MyRemote2(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_edit2.class);
		this.startActivity(myIntent);
		
	}
	
	// Start the My Remote Controller Air Conditional 1 with Expanded feature
	public void MyRemote3(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_editAC1.class);
		// MyRemote3 opens the AC1 editor, and MyRemote3ac opens the AC2 editor.
		this.startActivity(myIntent);
		
	}
	
	// Start the My Remote Controller Air Conditional 3 with Expanded feature
	public void MyRemoteAC3(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_editAC3.class);
		this.startActivity(myIntent);
		
	}
	
	// Start the My Remote Controller Air Conditional 1 with CUSTOM UI
		public void MyRemote3UI(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, SamsungIR_editAC1_UI.class);
			this.startActivity(myIntent);
			
		}
		
		// Start the My Remote Controller Air Conditional 2 with CUSTOM UI
				public void MyRemoteAC2UI(View view) {
					// Create an intent to navigate
					Intent myIntent = new Intent(this, SamsungIR_editAC2_UI.class);
					this.startActivity(myIntent);
					
				}

		
				// Start the My Remote Controller Air Conditional 3 with CUSTOM UI
				public void MyRemoteAC3UI(View view) {
					// Create an intent to navigate
					Intent myIntent = new Intent(this, SamsungIR_editAC3_UI.class);
					this.startActivity(myIntent);
					
				}

	// Start the My Remote Controller Air Conditional 2 with Expanded feature
	public void MyRemote3ac(View view) {
	    // Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_editAC2.class);
		this.startActivity(myIntent);
	
	}
		
	// Start the My Remote Controller 4
    public void MyRemote4(View view) {
	    // Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_edit4.class);
		this.startActivity(myIntent);
	
	}
    	
	
	// Start Remote Control new editor GUI
    public void MyRemote2TVGUI(View view) {
	    // Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_edit2_GUI.class);
		this.startActivity(myIntent);
	
	}
    
	
	// Start the HEX Cable Remote Page
	public void MyRemoteHEX(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteHEX.class);
		this.startActivity(myIntent);
		
	}
	
	// Start the HEX Cable GUI 2 Remote Page
	public void MyRemoteHEXGUI2(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteHEXGUI2.class);
		this.startActivity(myIntent);
		
	}
	
	// Start the HEX Cable GUI 4 Remote Page
	public void MyRemoteHEXGUI4(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteHEXGUI4.class);
		this.startActivity(myIntent);
		
	}
	
	// Start the HEX Cable GUI 5 Remote Page
		public void MyRemoteHEXGUI5(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, SamsungRemoteHEXGUI5.class);
			this.startActivity(myIntent);
			
		}

	
	// Start the HEX 1 Remote Page
		public void MyRemoteHEX1(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, SamsungRemoteHEX1.class);
			this.startActivity(myIntent);
			
		}
	
	// Start the AC Remote Page
	public void RemoteAC(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteAC.class);
		this.startActivity(myIntent);
		
	}
	
	// Start the Hi-Fi Remote Page
	public void RemoteHiFi(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteHiFi.class);
		this.startActivity(myIntent);
		
	}
	
	// Start the Car Audio Remote Page
	public void CarAudio(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteCarAudio.class);
		this.startActivity(myIntent);
		
	}
	
	// Start the XBox360 Remote Page
	public void XBox360(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteXBox360.class);
		this.startActivity(myIntent);
		
	}


	
	// Start the RGBLED #1 Remote Page
	public void RGBLED1(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteRGBLED1.class);
		this.startActivity(myIntent);
		
	}
	
	// Start the RGBLED #2 Remote Page
	public void RGBLED2(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteRGBLED2.class);
		this.startActivity(myIntent);
		
	}
	
	// Start the RGBLED #3 Remote Page
	public void RGBLED3(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteRGBLED3.class);
		this.startActivity(myIntent);
		
	}
	
	// Start the RGBLED Scanner
	public void RGBLEDScanner(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, RGBLED_scanner.class);
		this.startActivity(myIntent);
		
	}
	
	// Start My RGBLED #1 Remote Editor Page
		public void MYRGBLED1(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, SamsungIR_RGBLED1edit.class);
			this.startActivity(myIntent);
			
		}
	
	
	// Start My General Remote Page
	public void MyGeneralRemote1(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_MyGeneralRemote2.class);
		// Handler numbered 1 opens the class numbered 2.
		this.startActivity(myIntent);
		
	}

	// Start DSLR Remote Page
	public void DSLR(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_DSLR.class);
		this.startActivity(myIntent);
		
	}

	
	// Start AC Scanner
	public void AC_Scanner(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, AC_Scanner.class);
		this.startActivity(myIntent);
		
	}
	
	// Start AC Scanner #2
		public void AC_Scanner2(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, AC_Scanner2.class);
			this.startActivity(myIntent);
			
		}
		
	// Start TV Scanner #2
		public void TV_Scanner2(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, TV_Scanner2.class);
			this.startActivity(myIntent);
			
		}
		
		// Start Cable Test #1
		public void Cab_Scanner1(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, Cab_Scanner.class);
			// The scanner numbering is shifted: Cab_Scanner1 opens Cab_Scanner and Cab_Scanner2
			// opens Cab_Scanner1.
			this.startActivity(myIntent);
			
		}
		
		// Start Cable Test #2
		public void Cab_Scanner2(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, Cab_Scanner1.class);
			this.startActivity(myIntent);
			
		}
	
	// Start Prontohex IR Converter
	public void IRConv(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteIRconv.class);
		this.startActivity(myIntent);
		
	}
	
	// Start NEC Prontohex IR Converter
	public void NEC(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, NEC_Converter.class);
		this.startActivity(myIntent);
		
	}
	
	// Start NEC Prontohex IR Converter #2
		public void NEC2(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, NEC_Converter2.class);
			this.startActivity(myIntent);
			
		}
	
	// Start Lirc Converter
	public void LircIR(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, Lirc_IR_Converter.class);
		this.startActivity(myIntent);
		
	}
	
	// Start AC Pronto HEX Remote Page
		public void ACload(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, MainActivityAC.class);
			this.startActivity(myIntent);
			
		}
		
	// Start AC Pronto HEX Remote Page 2
			public void ACload2(View view) {
				// Create an intent to navigate
				Intent myIntent = new Intent(this, MainActivityAC2.class);
				this.startActivity(myIntent);
				
	}
			
	// Start AC Pronto HEX Remote Page 2 editor
		public void ACload2edit(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, MainActivityAC2edit.class);
			this.startActivity(myIntent);
			
}
	
	// Start Air Conditional Page
	public void Air(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteAir.class);
		this.startActivity(myIntent);
		
	}
	
	// Start RGB LED Page
	public void RGBLED(View view) {
	    // Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteRGB.class);
		this.startActivity(myIntent);
	
	}
	
	// Save the IR checkbox settings
		public void SaveIRst(View view) { 
			// Saves both checkboxes together whenever either is clicked. This overwrites the LG
			// flag forced in onCreate if the user has since unchecked it.
			SharedPreferences.Editor editor = preferences.edit();
			boolean IRst = IRbox.isChecked();
			boolean IRlge = LGIRbox.isChecked();
			editor.putBoolean("IRst", IRst);
			editor.putBoolean("IRlge", IRlge);
			editor.commit();
			
			
		
		}
		
		public static void sendIRCode(String irCode) {
			// A null code is ignored and leaves the toggle unchanged.
			if (irCode != null) {
				String s;
				// Codes starting with "0000 " followed by a space are treated as Pronto hex and
				// converted first. Anything else is passed to the sender unchanged.
				if (irCode.startsWith("0000 ")) {
					s = Utils.convertProntoHexStringToIntString(irCode);
				} else {
					s = irCode;
				}
				// Requires irComm, which is set only in onCreate.
				irComm.sendIRCode(s);
				// Toggle for the next command
				toggle = !toggle;
			}
		}

		/**
		 * Returning true shows the inflated menu.
		 */
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.options_menu_welcome, menu);
			return true;
		}
		
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
		    // Handle item selection
		        switch (item.getItemId()) {
		                case R.id.action_settings:
		                // Handled items return true so the event stops here. Unknown ids fall
		                // through to the default branch and go to super.
		                startActivity(new Intent(this, About.class));
		                return true;
		                // Opens the same page as the "pronto1" start page setting.
		                case R.id.pronto1:
		                startActivity(new Intent(this, SamsungRemoteHEX1.class));
		                return true;
		                case R.id.help:
		                                final AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);
		                                
		                    
		                                // Setting Dialog Title
		                                alertDialog2.setTitle("HELP");

		                                // Setting Dialog Message
		                                alertDialog2.setMessage("Press No to go back or press YES to go to support website.Thank you.");
		                                

		                                // Setting Positive "Yes" Button
		                                alertDialog2.setPositiveButton("YES",
		                                                new DialogInterface.OnClickListener() {
		                                                        public void onClick(DialogInterface dialog, int which) {
				                                                                                        try{
				                                                                                                        // Opens the support page in whatever app handles the
				                                                                                                        // view intent. If none is found, the Play Store
				                                                                                                        // listing is opened instead.
				                                                                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.support-site.example")));
				                                                                                        }catch(android.content.ActivityNotFoundException anfe){
				                                                                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=remote.control.samsung")));
				                                                                                        }
		                                                        }
		                                                });

		
		                                                alertDialog2.setNegativeButton("NO",
		                                                                new DialogInterface.OnClickListener() {
		                                                                        public void onClick(DialogInterface dialog, int which) {
		                                                                                // Cancel only dismisses the dialog; nothing else
		                                                                                // happens on No.
		                                                                                dialog.cancel();
		                                                                        }
		                                                                });


		                                // Showing Alert Message
		                                alertDialog2.show();

		                return true;
		                default:
		                return super.onOptionsItemSelected(item);
		        }
		}	
		
		/**
		 * Gets the global application context.
		 * 
		 * @return the context set by the last created instance
		 */
		public static Context getContext() {
			// Null before any onCreate.
			return mContext;
		}
		

}
