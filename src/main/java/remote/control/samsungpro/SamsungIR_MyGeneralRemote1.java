/*
 * Lets the user store eight infrared codes and eight button labels in the "samsungremotepro"
 * shared preferences, then replay each code through the device's IR emitter. onCreate reads the
 * stored codes and labels, puts the labels on the buttons, attaches a long-press editor to each
 * one, and works out once which transmit path and timing format the device needs. Each SendIRGn
 * handler re-reads its code from preferences and passes it to SendIR. SendIR sends it through
 * ConsumerIrManager when an emitter was found, and otherwise through a reflective call on the
 * "irda" system service. A long press opens two dialogs, one for the code and one for the label,
 * and both save straight back to preferences.
 */
package remote.control.samsungpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Method;

import remote.control.samsungpro.utils.Utils;

/**
 * Button N maps to preference keys "IRGN" (code) and "btnN" (label) for N from 1 to 8. The send
 * handlers, the long-press listeners and onCreate all use these same keys.
 */
public class SamsungIR_MyGeneralRemote1 extends Activity {
	
	/**
	 * Set in onCreate and read by SendIR to choose the transmit path, so SendIR relies on onCreate
	 * having run first.
	 */
	int currentapiVersion;
	/**
	 * Opened in onCreate with the same file name and mode that every save handler and Save reopen,
	 * so they all read and write one preference file.
	 */
	SharedPreferences preferences; 
	/**
	 * Cached copies of the stored codes; every SendIRGn handler overwrites its field from
	 * preferences just before sending, so the value cached in onCreate never reaches the emitter.
	 */
	public String IR_code1, IR_code2, IR_code3, IR_code4, IR_code5, IR_code6, 
	IR_code7, IR_code8;
	/**
	 * Labels read in onCreate and again on each long press; they feed the dialog titles, while the
	 * on-screen button text is only set in onCreate.
	 */
	public String Btn1, Btn2, Btn3, Btn4, Btn5, Btn6, Btn7, Btn8;
	/**
	 * IR Stuff
	 */
	/** Sent by a button, and shown by its code dialog, while no code is saved for it. */
	static final String DEFAULT_IR_CODE = "38000,173,173,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,22,22,65,22,22,22,22,22,22,22,22,22,22,22,22,22,65,22,22,22,65,22,65,22,65,22,65,22,65,22,65,22,200";
	/**
	 * True only on API 19 or later when the ConsumerIrManager is non-null and reports an emitter;
	 * false sends every code through the reflective "irda" path instead.
	 */
	public boolean IRb = false; // check for IR emitter
	/**
	 * When true, SendIR turns each parsed count into microseconds using the carrier frequency
	 * before transmitting.
	 */
	boolean scaleTimings=false; //scale timings on 4.4.3+
	/**
	 * Stays null below API 19; SendIR only calls it when IRb is true, which implies it was
	 * obtained and is non-null.
	 */
	ConsumerIrManager IR; //needed for IR on 4.4 or higher	
	EditText input, input2; //dialog entries
	/**
	 * releaseVersion holds the exact release string that the scaling check compares against.
	 */
	String androidman,releaseVersion;	
	Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run before setContentView and the view lookups below.
		super.onCreate(savedInstanceState);
		// The layout must contain views with ids btn1 to btn8; if one is missing, findViewById
		// returns null and the setText call after it throws.
		setContentView(R.layout.act_sam_ir_mygeneralremote1);
		
        /** PREFERENCES **/
        preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);        
        /** Stored IR codes **/		
        IR_code1 = preferences.getString("IRG1","38000,173,173,22,65,22,5000");
        // getString returns the short fallback only when the key has never been saved; once a
        // long-press dialog saves a code, the stored text wins, even if it is empty.
        IR_code2 = preferences.getString("IRG2","38000,173,173,22,65,22,5000");
        IR_code3 = preferences.getString("IRG3","38000,173,173,22,65,22,5000");
        IR_code4 = preferences.getString("IRG4","38000,173,173,22,65,22,5000");
        IR_code5 = preferences.getString("IRG5","38000,173,173,22,65,22,5000");
        IR_code6 = preferences.getString("IRG6","38000,173,173,22,65,22,5000");
        IR_code7 = preferences.getString("IRG7","38000,173,173,22,65,22,5000");
        IR_code8 = preferences.getString("IRG8","38000,173,173,22,65,22,5000");
        // Each of the eight blocks below repeats one pattern: look up the button, load its label
        // from key "btnN" with "ButtonN" as fallback, show it, and attach that button's long-press
        // editor. Taps are not wired here; the SendIRGn methods take a View, the signature an XML
        // onClick handler needs.
        btn1 = (Button) findViewById(R.id.btn1);
        Btn1 = preferences.getString("btn1", "Button1");
        btn1.setText(Btn1);
        btn1.setOnLongClickListener(btnG1);
        btn2 = (Button) findViewById(R.id.btn2);
        Btn2 = preferences.getString("btn2", "Button2");
        btn2.setText(Btn2);
        btn2.setOnLongClickListener(btnG2);
        btn3 = (Button) findViewById(R.id.btn3);
        Btn3 = preferences.getString("btn3", "Button3");
        btn3.setText(Btn3);
        btn3.setOnLongClickListener(btnG3);
        btn4 = (Button) findViewById(R.id.btn4);
        Btn4 = preferences.getString("btn4", "Button4");
        btn4.setText(Btn4);
        btn4.setOnLongClickListener(btnG4);
        btn5 = (Button) findViewById(R.id.btn5);
        Btn5 = preferences.getString("btn5", "Button5");
        btn5.setText(Btn5);
        btn5.setOnLongClickListener(btnG5);
        btn6 = (Button) findViewById(R.id.btn6);
        Btn6 = preferences.getString("btn6", "Button6");
        btn6.setText(Btn6);
        btn6.setOnLongClickListener(btnG6);
        btn7 = (Button) findViewById(R.id.btn7);
        Btn7 = preferences.getString("btn7", "Button7");
        btn7.setText(Btn7);
        btn7.setOnLongClickListener(btnG7);
        btn8 = (Button) findViewById(R.id.btn8);
        Btn8 = preferences.getString("btn8", "Button8");
        btn8.setText(Btn8);
        btn8.setOnLongClickListener(btnG8);        
        
		
		/** IR STUFF **/
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        androidman = android.os.Build.MANUFACTURER;		
		// ConsumerIrManager and CONSUMER_IR_SERVICE exist only from API 19, so they are touched
		// only behind this check.
		if(currentapiVersion >= Build.VERSION_CODES.KITKAT){ //ONLY KitKat and above!!
			//initialize for KitKat IR
			IR = (ConsumerIrManager) getSystemService(
					Context.CONSUMER_IR_SERVICE);
			// The null check comes first so hasIrEmitter is never called on a missing service; a
			// device with the service but no emitter also leaves IRb false.
			IRb = IR != null && IR.hasIrEmitter();
		}
		//Determine if need to scale timings
		releaseVersion = android.os.Build.VERSION.RELEASE;
		// The release string must match exactly. For example, "4.4.2" on API 19 gives false,
		// "4.4.4" gives true, and any API 21 or later gives true whatever the release string says.
		if(releaseVersion.equals("4.4.3") || releaseVersion.equals("4.4.4") 
				|| currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) { //4.4.3, 4.4.4 and 5.0+ scale timings
			scaleTimings = true;
		}        
        
		
	}
	

	
	/**
	 * Long press on button 1: builds the code dialog and then the label dialog, and shows both one
	 * after the other, so both save actions are open to the user from one press.
	 */
	private View.OnLongClickListener btnG1 = new View.OnLongClickListener() { 
 	   public boolean onLongClick(View v) {
	    	   AlertDialog.Builder alert1 = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

	    	   // The title uses the label cached in Btn1, which was last refreshed in onCreate or
	    	   // in an earlier long press.
	    	   alert1.setTitle("Button1: " + Btn1);
	    	   alert1.setMessage("Insert the IR code.");

	    	   // Set an EditText view to get user input 
	    	   final EditText input = new EditText(SamsungIR_MyGeneralRemote1.this);
	    	   // Re-read with the long default, so a button that has never been saved shows
	    	   // DEFAULT_IR_CODE in the editor rather than onCreate's short fallback.
	    	   IR_code1 = preferences.getString("IRG1",
    					DEFAULT_IR_CODE);
	    	   input.setText(IR_code1);
	    	   alert1.setView(input);

	    	   // Whatever is typed is saved without checking, including an empty string. For
	    	   // example, saving "" makes the API 19 path fail when parsing and show the "Error
	    	   // transmitting." toast on the next tap.
	    	   alert1.setPositiveButton("Save", new DialogInterface.OnClickListener() {
	    	   public void onClick(DialogInterface dialog, int whichButton) {
	    		 // The final local input from the enclosing method is captured here, so each
	    		 // dialog reads its own EditText.
	    		 String IR1 = input.getText().toString();
	    		 //Saving PREFERENCE
	    		 preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE); 
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("IRG1", IR1);
					// commit writes synchronously, so the next SendIRG1 tap reads the new code;
					// its boolean result is not checked.
					editor.commit();
	    	   }
	    	   });

	    	   // Cancel only dismisses the dialog; nothing is written, and Btn1 and IR_code1 keep
	    	   // the values read when the dialog was built.
	    	   alert1.setNegativeButton("Cancel",
	    	   new DialogInterface.OnClickListener() {
	    	   public void onClick(DialogInterface dialog, int whichButton) {
	    	   // Canceled.
	    		   }
	    	   });

	    	   // Showing this dialog does not block, so the label dialog below is built and shown
	    	   // straight away.
	    	   alert1.show();
	    	   // CHANGE Button NAME
	    	   AlertDialog.Builder alert1b = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

		    	   alert1b.setTitle("Button1: " + Btn1);
		    	   // The new label is only saved to preferences; btn1's text is set only in
		    	   // onCreate, so the change appears once the activity is created again.
		    	   alert1b.setMessage("Change the name of button and restart the activity.");

		    	   // Set an EditText view to get user input 
		    	   final EditText input2 = new EditText(SamsungIR_MyGeneralRemote1.this);
		    	   // Refreshes the cached label so the editor starts from the stored name, or from
		    	   // "Button1" if none was saved.
		    	   Btn1 = preferences.getString("btn1", "Button1");
		    	   input2.setText(Btn1);
		    	   alert1b.setView(input2);

		    	   // Saves under the lowercase key "btn1", the same key onCreate reads for the
		    	   // button text; the local name btn1 shadows the Button field only inside this
		    	   // method.
		    	   alert1b.setPositiveButton("Save", new DialogInterface.OnClickListener() {
		    	   public void onClick(DialogInterface dialog, int whichButton) {
		    	     String btn1 = input2.getText().toString();
		    	     //Saving PREFERENCE
		    		 preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE); 
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("btn1", btn1);
						editor.commit();
		    	   }
		    	   });

		    	   alert1b.setNegativeButton("Cancel",
		    	   new DialogInterface.OnClickListener() {
		    	   public void onClick(DialogInterface dialog, int whichButton) {
		    	   // Canceled.
		    		   }
		    	   });

		    	   alert1b.show();
	    	   // Returning true marks the long press as handled, so the tap handler does not also
	    	   // send a code when the finger lifts.
	    	   return true;
	     	} 
	}; //end button
	
	 	/**
	 	 * Long press on button 2, built the same way as button 1: a code dialog for key "IRG2",
	 	 * then a label dialog for key "btn2".
	 	 */
	 	private View.OnLongClickListener btnG2 = new View.OnLongClickListener() { 
	 	   public boolean onLongClick(View v) {
		    	   AlertDialog.Builder alert = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

		    	   alert.setTitle("Button2");
		    	   alert.setMessage("Insert IR code...");

		    	   // Set an EditText view to get user input 
		    	   final EditText input = new EditText(SamsungIR_MyGeneralRemote1.this);
		    	   IR_code1 = preferences.getString("IRG2",
		    			   DEFAULT_IR_CODE);
		    	   // The text shown in the editor is the value just read from key "IRG2" with the
		    	   // long default.
		    	   input.setText(IR_code1);
		    	   alert.setView(input);

		    	   // Writes the typed code under "IRG2"; SendIRG2 reads this key on every tap, so
		    	   // the new code is used on the next press without a restart.
		    	   alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
		    	   public void onClick(DialogInterface dialog, int whichButton) {
		    	     String IR2 = input.getText().toString();
		    	     //Saving PREFERENCE
		    		 preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE); 
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("IRG2", IR2);
						editor.commit();
		    	   }
		    	   });

		    	   alert.setNegativeButton("Cancel",
		    	   new DialogInterface.OnClickListener() {
		    	   public void onClick(DialogInterface dialog, int whichButton) {
		    	   // Canceled.
		    		   }
		    	   });

		    	   alert.show();
		    	   
		    	   //Change BUTTON name
		    	   AlertDialog.Builder alert2b = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);
			    	   alert2b.setTitle("Button2: " + Btn2);
			    	   alert2b.setMessage("Change the name of button and restart the activity.");

			    	   // Set an EditText view to get user input 
			    	   final EditText input2 = new EditText(SamsungIR_MyGeneralRemote1.this);
			    	   // Refreshes Btn2 from key "btn2" before it fills the editor.
			    	   Btn2 = preferences.getString("btn2", "Button2");
			    	   input2.setText(Btn2);
			    	   alert2b.setView(input2);

			    	   alert2b.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			    	   public void onClick(DialogInterface dialog, int whichButton) {
			    	     String btn2 = input2.getText().toString();
			    	     //Saving PREFERENCE
			    		 preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE); 
							SharedPreferences.Editor editor = preferences.edit();
							// The label goes to key "btn2"; the button text only changes on the
							// next onCreate.
							editor.putString("btn2", btn2);
							editor.commit();
			    	   }
			    	   });

			    	   alert2b.setNegativeButton("Cancel",
			    	   new DialogInterface.OnClickListener() {
			    	   public void onClick(DialogInterface dialog, int whichButton) {
			    	   // Canceled.
			    		   }
			    	   });

			    	   alert2b.show();
	    	   // Consumes the long press, as the other listeners do.
	    	   return true;
	     	}     	   
	 	};
	 	
		/**
		 * Long press on button 3: code dialog for key "IRG3", then label dialog for key "btn3".
		 */
		private View.OnLongClickListener btnG3 = new View.OnLongClickListener() { 
		 	   public boolean onLongClick(View v) {
			    	   AlertDialog.Builder alert1 = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

			    	   alert1.setTitle("Button3: " + Btn3);
			    	   alert1.setMessage("Insert the IR code.");

			    	   // Set an EditText view to get user input 
			    	   final EditText input = new EditText(SamsungIR_MyGeneralRemote1.this);
			    	   // Falls back to DEFAULT_IR_CODE, matching SendIRG3's fallback, so what the
			    	   // editor shows for an unsaved button is what a tap would send.
			    	   IR_code3 = preferences.getString("IRG3",
		    					DEFAULT_IR_CODE);
			    	   input.setText(IR_code3);
			    	   alert1.setView(input);

			    	   alert1.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			    	   public void onClick(DialogInterface dialog, int whichButton) {
			    		 String IR1 = input.getText().toString();
			    		 //Saving PREFERENCE
			    		 preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE); 
							SharedPreferences.Editor editor = preferences.edit();
							// Although the local is named IR1, the value is stored under "IRG3",
							// the key SendIRG3 reads.
							editor.putString("IRG3", IR1);
							editor.commit();
			    	   }
			    	   });

			    	   alert1.setNegativeButton("Cancel",
			    	   new DialogInterface.OnClickListener() {
			    	   public void onClick(DialogInterface dialog, int whichButton) {
			    	   // Canceled.
			    		   }
			    	   });

			    	   alert1.show();
			    	   // CHANGE Button NAME
			    	   AlertDialog.Builder alert1b = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

				    	   alert1b.setTitle("Button3: " + Btn3);
				    	   alert1b.setMessage("Change the name of button...");

				    	   // Set an EditText view to get user input 
				    	   final EditText input2 = new EditText(SamsungIR_MyGeneralRemote1.this);
				    	   Btn3 = preferences.getString("btn3", "Button3");
				    	   input2.setText(Btn3);
				    	   alert1b.setView(input2);

				    	   alert1b.setPositiveButton("Save", new DialogInterface.OnClickListener() {
				    	   public void onClick(DialogInterface dialog, int whichButton) {
				    	     String btn1 = input2.getText().toString();
				    	     //Saving PREFERENCE
				    		 preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE); 
								SharedPreferences.Editor editor = preferences.edit();
								// The local is named btn1, but the label is stored under "btn3".
								editor.putString("btn3", btn1);
								editor.commit();
				    	   }
				    	   });

				    	   alert1b.setNegativeButton("Cancel",
				    	   new DialogInterface.OnClickListener() {
				    	   public void onClick(DialogInterface dialog, int whichButton) {
				    	   // Canceled.
				    		   }
				    	   });

				    	   alert1b.show();
			    	   return true;
			     	} 
		}; //end button
		
		/**
		 * Long press on button 4: code dialog for key "IRG4", then label dialog for key "btn4".
		 */
		private View.OnLongClickListener btnG4 = new View.OnLongClickListener() { 
		 	   public boolean onLongClick(View v) {
			    	   AlertDialog.Builder alert1 = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

			    	   alert1.setTitle("Button4: " + Btn4);
			    	   alert1.setMessage("Insert the IR code.");

			    	   // Set an EditText view to get user input 
			    	   final EditText input = new EditText(SamsungIR_MyGeneralRemote1.this);
			    	   // Refreshes IR_code4 from preferences before it fills the editor.
			    	   IR_code4 = preferences.getString("IRG4",
		    					DEFAULT_IR_CODE);
			    	   input.setText(IR_code4);
			    	   alert1.setView(input);

			    	   alert1.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			    	   public void onClick(DialogInterface dialog, int whichButton) {
			    		 String IR1 = input.getText().toString();
			    		 //Saving PREFERENCE
			    		 preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE); 
							SharedPreferences.Editor editor = preferences.edit();
							// Stored under "IRG4" and read back by SendIRG4 on the next tap.
							editor.putString("IRG4", IR1);
							editor.commit();
			    	   }
			    	   });

			    	   alert1.setNegativeButton("Cancel",
			    	   new DialogInterface.OnClickListener() {
			    	   public void onClick(DialogInterface dialog, int whichButton) {
			    	   // Canceled.
			    		   }
			    	   });

			    	   alert1.show();
			    	   // CHANGE Button NAME
			    	   AlertDialog.Builder alert1b = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

				    	   alert1b.setTitle("Button4: " + Btn4);
				    	   alert1b.setMessage("Change the name of button...");

				    	   // Set an EditText view to get user input 
				    	   final EditText input2 = new EditText(SamsungIR_MyGeneralRemote1.this);
				    	   Btn4 = preferences.getString("btn4", "Button4");
				    	   input2.setText(Btn4);
				    	   alert1b.setView(input2);

				    	   alert1b.setPositiveButton("Save", new DialogInterface.OnClickListener() {
				    	   public void onClick(DialogInterface dialog, int whichButton) {
				    	     String btn1 = input2.getText().toString();
				    	     //Saving PREFERENCE
				    		 preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE); 
								SharedPreferences.Editor editor = preferences.edit();
								// Stored under "btn4"; onCreate applies it to the button text.
								editor.putString("btn4", btn1);
								editor.commit();
				    	   }
				    	   });

				    	   alert1b.setNegativeButton("Cancel",
				    	   new DialogInterface.OnClickListener() {
				    	   public void onClick(DialogInterface dialog, int whichButton) {
				    	   // Canceled.
				    		   }
				    	   });

				    	   alert1b.show();
			    	   return true;
			     	} 
		}; //end button
		
		/**
		 * Long press on button 5: code dialog for key "IRG5", then label dialog for key "btn5".
		 */
		private View.OnLongClickListener btnG5 = new View.OnLongClickListener() { 
		 	   public boolean onLongClick(View v) {
			    	   AlertDialog.Builder alert1 = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

			    	   alert1.setTitle("Button5: " + Btn5);
			    	   alert1.setMessage("Insert the IR code.");

			    	   // Set an EditText view to get user input 
			    	   final EditText input = new EditText(SamsungIR_MyGeneralRemote1.this);
			    	   // Refreshes IR_code5 from preferences, falling back to DEFAULT_IR_CODE,
			    	   // before it fills the editor.
			    	   IR_code5 = preferences.getString("IRG5",
		    					DEFAULT_IR_CODE);
			    	   input.setText(IR_code5);
			    	   alert1.setView(input);

			    	   alert1.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			    	   public void onClick(DialogInterface dialog, int whichButton) {
			    		 String IR1 = input.getText().toString();
			    		 //Saving PREFERENCE
			    		 preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE); 
							SharedPreferences.Editor editor = preferences.edit();
							// Stored under "IRG5" and read back by SendIRG5 on the next tap.
							editor.putString("IRG5", IR1);
							editor.commit();
			    	   }
			    	   });

			    	   alert1.setNegativeButton("Cancel",
			    	   new DialogInterface.OnClickListener() {
			    	   public void onClick(DialogInterface dialog, int whichButton) {
			    	   // Canceled.
			    		   }
			    	   });

			    	   alert1.show();
			    	   // CHANGE Button NAME
			    	   AlertDialog.Builder alert1b = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

				    	   alert1b.setTitle("Button5: " + Btn5);
				    	   alert1b.setMessage("Change the name of button...");

				    	   // Set an EditText view to get user input 
				    	   final EditText input2 = new EditText(SamsungIR_MyGeneralRemote1.this);
				    	   Btn5 = preferences.getString("btn5", "Button5");
				    	   input2.setText(Btn5);
				    	   alert1b.setView(input2);

				    	   alert1b.setPositiveButton("Save", new DialogInterface.OnClickListener() {
				    	   public void onClick(DialogInterface dialog, int whichButton) {
				    	     String btn1 = input2.getText().toString();
				    	     //Saving PREFERENCE
				    		 preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE); 
								SharedPreferences.Editor editor = preferences.edit();
								// Stored under "btn5"; onCreate applies it to the button text.
								editor.putString("btn5", btn1);
								editor.commit();
				    	   }
				    	   });

				    	   alert1b.setNegativeButton("Cancel",
				    	   new DialogInterface.OnClickListener() {
				    	   public void onClick(DialogInterface dialog, int whichButton) {
				    	   // Canceled.
				    		   }
				    	   });

				    	   alert1b.show();
			    	   return true;
			     	} 
		}; //end button
		
		/**
		 * Long press on button 6; from this listener on, saving goes through the Save helper,
		 * which writes the same way as the inline editor code in buttons 1 to 5.
		 */
		private View.OnLongClickListener btnG6 = new View.OnLongClickListener() { 
		 	   public boolean onLongClick(View v) {
			    	   AlertDialog.Builder alert1 = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

			    	   alert1.setTitle("Button6: " + Btn6);
			    	   alert1.setMessage("Insert the IR code.");

			    	   // Set an EditText view to get user input 
			    	   final EditText input = new EditText(SamsungIR_MyGeneralRemote1.this);
			    	   // Refreshes IR_code6 from preferences, falling back to DEFAULT_IR_CODE,
			    	   // before it fills the editor.
			    	   IR_code6 = preferences.getString("IRG6",
		    					DEFAULT_IR_CODE);
			    	   input.setText(IR_code6);
			    	   alert1.setView(input);

			    	   alert1.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			    	   public void onClick(DialogInterface dialog, int whichButton) {
			    		 String IR1 = input.getText().toString();
			    		 //Saving PREFERENCE
			    		Save(IR1,"IRG6");
			    	   }
			    	   });

			    	   alert1.setNegativeButton("Cancel",
			    	   new DialogInterface.OnClickListener() {
			    	   public void onClick(DialogInterface dialog, int whichButton) {
			    	   // Canceled.
			    		   }
			    	   });

			    	   alert1.show();
			    	   // CHANGE Button NAME
			    	   AlertDialog.Builder alert1b = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

				    	   alert1b.setTitle("Button6: " + Btn6);
				    	   alert1b.setMessage("Change the name of button...");

				    	   // Set an EditText view to get user input 
				    	   final EditText input2 = new EditText(SamsungIR_MyGeneralRemote1.this);
				    	   Btn6 = preferences.getString("btn6", "Button6");
				    	   input2.setText(Btn6);
				    	   alert1b.setView(input2);

				    	   alert1b.setPositiveButton("Save", new DialogInterface.OnClickListener() {
				    	   public void onClick(DialogInterface dialog, int whichButton) {
				    	     String btn1 = input2.getText().toString();
				    	     // Save takes the value first and the key second; swapping them would
				    	     // store the key text under a key named after the label.
				    	     Save(btn1,"btn6");
				    	   }
				    	   });

				    	   alert1b.setNegativeButton("Cancel",
				    	   new DialogInterface.OnClickListener() {
				    	   public void onClick(DialogInterface dialog, int whichButton) {
				    	   // Canceled.
				    		   }
				    	   });

				    	   alert1b.show();
			    	   return true;
			     	} 
		}; //end button
		
		/**
		 * Long press on button 7: code dialog for key "IRG7", then label dialog for key "btn7",
		 * both saved through Save.
		 */
		private View.OnLongClickListener btnG7 = new View.OnLongClickListener() { 
		 	   public boolean onLongClick(View v) {
			    	   AlertDialog.Builder alert1 = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

			    	   alert1.setTitle("Button7: " + Btn7);
			    	   alert1.setMessage("Insert the IR code.");

			    	   // Set an EditText view to get user input 
			    	   final EditText input = new EditText(SamsungIR_MyGeneralRemote1.this);
			    	   // Refreshes IR_code7 from preferences, falling back to DEFAULT_IR_CODE,
			    	   // before it fills the editor.
			    	   IR_code7 = preferences.getString("IRG7",
		    					DEFAULT_IR_CODE);
			    	   input.setText(IR_code7);
			    	   alert1.setView(input);

			    	   alert1.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			    	   public void onClick(DialogInterface dialog, int whichButton) {
			    		 String IR1 = input.getText().toString();
			    		 //Saving PREFERENCE
			    		Save(IR1,"IRG7");
			    	   }
			    	   });

			    	   alert1.setNegativeButton("Cancel",
			    	   new DialogInterface.OnClickListener() {
			    	   public void onClick(DialogInterface dialog, int whichButton) {
			    	   // Canceled.
			    		   }
			    	   });

			    	   alert1.show();
			    	   // CHANGE Button NAME
			    	   AlertDialog.Builder alert1b = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

				    	   alert1b.setTitle("Button7: " + Btn7);
				    	   alert1b.setMessage("Change the name of button...");

				    	   // Set an EditText view to get user input 
				    	   final EditText input2 = new EditText(SamsungIR_MyGeneralRemote1.this);
				    	   Btn7 = preferences.getString("btn7", "Button7");
				    	   input2.setText(Btn7);
				    	   alert1b.setView(input2);

				    	   alert1b.setPositiveButton("Save", new DialogInterface.OnClickListener() {
				    	   public void onClick(DialogInterface dialog, int whichButton) {
				    	     String btn = input2.getText().toString();
				    	     // Stored under "btn7"; onCreate applies it to the button text.
				    	     Save(btn,"btn7");
				    	   }
				    	   });

				    	   alert1b.setNegativeButton("Cancel",
				    	   new DialogInterface.OnClickListener() {
				    	   public void onClick(DialogInterface dialog, int whichButton) {
				    	   // Canceled.
				    		   }
				    	   });

				    	   alert1b.show();
			    	   return true;
			     	} 
		}; //end button
		
		/**
		 * Long press on button 8: code dialog for key "IRG8", then label dialog for key "btn8",
		 * both saved through Save.
		 */
		private View.OnLongClickListener btnG8 = new View.OnLongClickListener() { 
		 	   public boolean onLongClick(View v) {
			    	   AlertDialog.Builder alert1 = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

			    	   alert1.setTitle("Button8: " + Btn8);
			    	   alert1.setMessage("Insert the IR code.");

			    	   // Set an EditText view to get user input 
			    	   final EditText input = new EditText(SamsungIR_MyGeneralRemote1.this);
			    	   // Refreshes IR_code8 from preferences, falling back to DEFAULT_IR_CODE,
			    	   // before it fills the editor.
			    	   IR_code8 = preferences.getString("IRG8",
		    					DEFAULT_IR_CODE);
			    	   input.setText(IR_code8);
			    	   alert1.setView(input);

			    	   alert1.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			    	   public void onClick(DialogInterface dialog, int whichButton) {
			    		 String IR1 = input.getText().toString();
			    		 //Saving PREFERENCE
			    		Save(IR1,"IRG8");
			    	   }
			    	   });

			    	   alert1.setNegativeButton("Cancel",
			    	   new DialogInterface.OnClickListener() {
			    	   public void onClick(DialogInterface dialog, int whichButton) {
			    	   // Canceled.
			    		   }
			    	   });

			    	   alert1.show();
			    	   // CHANGE Button NAME
			    	   AlertDialog.Builder alert1b = new AlertDialog.Builder(SamsungIR_MyGeneralRemote1.this);

				    	   alert1b.setTitle("Button8: " + Btn8);
				    	   alert1b.setMessage("Change the name of button...");

				    	   // Set an EditText view to get user input 
				    	   final EditText input2 = new EditText(SamsungIR_MyGeneralRemote1.this);
				    	   Btn8 = preferences.getString("btn8", "Button8");
				    	   input2.setText(Btn8);
				    	   alert1b.setView(input2);

				    	   alert1b.setPositiveButton("Save", new DialogInterface.OnClickListener() {
				    	   public void onClick(DialogInterface dialog, int whichButton) {
				    	     String btn = input2.getText().toString();
				    	     // Stored under "btn8"; onCreate applies it to the button text.
				    	     Save(btn,"btn8");
				    	   }
				    	   });

				    	   alert1b.setNegativeButton("Cancel",
				    	   new DialogInterface.OnClickListener() {
				    	   public void onClick(DialogInterface dialog, int whichButton) {
				    	   // Canceled.
				    		   }
				    	   });

				    	   alert1b.show();
			    	   // Consumes the long press so no send follows it.
			    	   return true;
			     	} 
		}; //end button	
	
	/////////BUTTONS
	public void SendIRG1 (View view){
        // The fallback here is the long frame, which the edit dialog shows too; onCreate's short
        // seven-field default only fills the cached field.
        IR_code1 = preferences.getString("IRG1",
        		DEFAULT_IR_CODE);
        // The freshly read code is sent, so a code saved moments earlier through the long-press
        // dialog is used at once.
        SendIR(IR_code1);		
	}
	
	/**
	 * Tap handler for button 2: re-reads key "IRG2" with the same long default and sends it.
	 */
	public void SendIRG2 (View view){
        IR_code2 = preferences.getString("IRG2",
        		DEFAULT_IR_CODE);
        SendIR(IR_code2);		
	}
	
	/**
	 * Tap handler for button 3; like every SendIRGn method, it reads its key at tap time instead
	 * of trusting the cached field.
	 */
	public void SendIRG3 (View view){
        IR_code3 = preferences.getString("IRG3",
        		DEFAULT_IR_CODE);
        SendIR(IR_code3);		
	}	
	
	/**
	 * Tap handler for button 4: reads key "IRG4" and sends it.
	 */
	public void SendIRG4 (View view){
        IR_code4 = preferences.getString("IRG4",
        		DEFAULT_IR_CODE);
        SendIR(IR_code4);		
	}	
	
	/**
	 * Tap handler for button 5: reads key "IRG5" and sends it.
	 */
	public void SendIRG5 (View view){
        IR_code5 = preferences.getString("IRG5",
        		DEFAULT_IR_CODE);
        SendIR(IR_code5);		
	}		
	
	/**
	 * Tap handler for button 6: reads key "IRG6" and sends it.
	 */
	public void SendIRG6 (View view){
        IR_code6 = preferences.getString("IRG6",
        		DEFAULT_IR_CODE);
        SendIR(IR_code6);		
	}	
	/**
	 * Tap handler for button 7: reads key "IRG7" and sends it.
	 */
	public void SendIRG7 (View view){
        IR_code7 = preferences.getString("IRG7",
        		DEFAULT_IR_CODE);
        SendIR(IR_code7);		
	}
	/**
	 * Tap handler for button 8: reads key "IRG8" and sends it.
	 */
	public void SendIRG8 (View view){
        IR_code8 = preferences.getString("IRG8",
        		DEFAULT_IR_CODE);
        SendIR(IR_code8);		
	}	
	
	//Samsung IR phones
	public void SendIR (String IR_code){
		// A null code sends nothing and shows no message.
		if(IR_code !=null){
			//Pronto code check
			if (IR_code.startsWith("0000 ")) {
				// A code starting with "0000 " is handed to
				// Utils.convertProntoHexStringToIntString, and its result then goes through the
				// same path as a code typed as comma-separated numbers, including on the
				// reflective path.
				IR_code=Utils.convertProntoHexStringToIntString(IR_code);		
			}
			// Both the platform version and a found emitter are needed; otherwise the raw string
			// goes to the "irda" service below.
			if(currentapiVersion >= Build.VERSION_CODES.KITKAT && IRb){ // KitKat 4.4+
				try{ 
					//Generic splitting code for ConsumerIR
					String[] IR_parts = IR_code.split(",");
					// The first field is the carrier frequency and the rest form the pattern. For
					// example, "40000,20,10" gives f = 40000 and frame {20, 10}. Integer.parseInt
					// does not trim, so "40000, 20" throws, and the catch below shows the error
					// toast.
					int f = Integer.parseInt(IR_parts[0]);
					// A code holding only a frequency yields an empty frame, which is still passed
					// to transmit.
					int[] frame = new int[IR_parts.length-1];
					for ( int i = 0; i < IR_parts.length-1; i++) {
						frame[i] = Integer.parseInt(IR_parts[i+1]);
					}  
					// The scaling below overwrites the parsed counts in place.
					// Off on 4.4.0 to 4.4.2, where the counts reach transmit unchanged. A code
					// written in microseconds would therefore be scaled a second time on 4.4.3,
					// 4.4.4 and 5.0+.
					if(scaleTimings){ //convert cycle counts to microseconds
						for(int i = 0, len = frame.length; i < len; i++) {
							// The count is multiplied by a million and divided by the frequency in
							// float math, and the int cast truncates. For example, 20 at 40000 Hz
							// gives 20000000 / 40000 = 500 microseconds.
							frame[i]=(int) (1000000.0f*frame[i]/f);
						}					
					}		            
					// Any exception from parsing or from transmit lands in the catch below, so a
					// bad code never escapes this method.
					IR.transmit(f, frame);
				}catch (Exception e){e.printStackTrace();Log.e(" IR ","Error transmitting.");
				Toast.makeText(getApplicationContext(), "Error transmitting.",Toast.LENGTH_LONG).show();}				
			}else{ //Older devices: Samsung "irda" service via reflection
				try
				{
					// If the device has no "irda" service, this returns null and getClass throws a
					// NullPointerException, which the catch below handles like any other failure.
					Object service = getSystemService("irda");
			        Class serviceClass = service.getClass();
			        // Looked up by name at run time with one String parameter. The whole code
			        // string is passed unsplit and unscaled, so scaleTimings has no effect on this
			        // path.
			        Method method = serviceClass.getMethod("write_irsend", String.class);
			        method.invoke(service, IR_code);
				}
		        catch (Exception e)
				{
					// Reflection errors, such as a missing method or an exception thrown inside
					// write_irsend, all end in this one toast.
					e.printStackTrace();Log.e("Samsung IR ","Error transmitting...");
					Toast.makeText(getApplicationContext(), "Error transmitting IR signal.Do you have Samsung with built in IR blaster?Look my website for other ways.",Toast.LENGTH_LONG).show();
				}
			}
		}
	}	
	
	/**
	 * Writes one string under the given key; value comes first and key second. It reopens the same
	 * "samsungremotepro" file as onCreate and replaces the preferences field with it.
	 */
	public void Save(String strIR1, String IRg){
	 //Saving PREFERENCE
	 preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE); 
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(IRg, strIR1);
		// commit is synchronous, so a SendIRGn tap right after saving reads the new value; its
		// boolean result is ignored.
		editor.commit();
	}
	
    


}
