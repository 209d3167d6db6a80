/*
 * Shows a configurable column of remote-control buttons and sends each button's stored IR code
 * through whichever transmitter the device offers. onCreate reads the button count and names from
 * the "powerirtest" preferences, builds the buttons, tags each with its index, and records in
 * fields which transmitter is available, judged by manufacturer, the saved "IRlge" flag and API
 * level. A click calls SendIRG, which looks up the code by index and hands it to SendIR; a long
 * click opens Dialog to edit that code and name. Codes and names are written straight back to
 * preferences, and the options menu stores the button count that the next onCreate reads.
 */
package remote.control.samsungpro;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lge.hardware.IRBlaster.IRBlaster;
import com.lge.hardware.IRBlaster.IRBlasterCallback;

import java.lang.reflect.Method;

import remote.control.samsungpro.utils.Utils;

public class SamsungIR_MyGeneralRemote2 extends Activity 
{
	String 			androidman;
	ConsumerIrManager 		IR;
	/**
	 * True only when onCreate, on API 19 or later, found a ConsumerIrManager that reports an
	 * emitter; while false, SendIR skips the ConsumerIrManager branch.
	 */
	public boolean 			IRb 		= 	false;

	String 			releaseVersion;
	private IRBlaster      	mIR; 
	/**
	 * Set in onCreate for releases 4.4.3 and 4.4.4 and for API 21 and up; SendIR then converts
	 * each pattern value from carrier cycles to microseconds before calling
	 * ConsumerIrManager.transmit.
	 */
	boolean        	microsecondFrames 	= 	false;
	/**
	 * Copied from the saved "IRlge" preference; together with the manufacturer check in SendIR it
	 * selects the IRBlaster path, and in onCreate it makes the IRBlaster the transmitter that gets
	 * set up.
	 */
	boolean        	IRlge		 	= 	false;
	boolean       	mIR_ready         =	false;
	/**
	 * Button labels indexed like the tags on the created buttons, so Dialog can show and refresh
	 * the label of the button with tag x.
	 */
	public String[] Btn;
	/**
	 * Created and started in onCreate only on the manufacturer branch; SendIR uses it on that same
	 * branch, and any exception there is caught and reported with a toast.
	 */
	ConsumerIrManagerCompat mCIR;
	
	EditText input;
	EditText input2;
	public String IR_code1;
	public String IR_code2;
	public String Btn1;
	public String Btn2;

	Button btn1;
	Button btn2;
	/** Sent by a button, and shown by its code dialog, while no code is saved for it. */
	static final String DEFAULT_IR_CODE = "38000,173,100,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,22,22,65,22,22,22,22,22,22,22,22,22,22,22,22,22,65,22,22,22,65,22,65,22,65,22,65,22,65,22,65,22,2000";
	/**
	 * API level cached in onCreate so that SendIR can compare it with KITKAT without reading Build
	 * again.
	 */
	int currentapiVersion;

	//Read preferences.
  	SharedPreferences preferences;
     
  	//callback for the IR Blaster
  	public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() 
  	{
  		// Called by the IRBlaster library once the blaster can be used; it only logs and raises
  		// mIR_ready.
  		@Override
  		public void IRBlasterReady() { Log.d("IR", "IRBlaster is really ready"); mIR_ready = true; }
  		@Override
  		public void learnIRCompleted(int status) {}
  		@Override
  		public void newDeviceId(int id) {}
  	};

  	//Long click on button 1: edit its IR code and name.
  	private View.OnLongClickListener btnG1 = new View.OnLongClickListener() 
  	{
  		@Override
  		public boolean onLongClick(View v) 
  		{
  			AlertDialog.Builder alert1 = new AlertDialog.Builder(SamsungIR_MyGeneralRemote2.this);
  			alert1.setTitle("Button1: " + Btn1);
  			alert1.setMessage("Insert the IR code.");
  			final EditText input = new EditText(SamsungIR_MyGeneralRemote2.this);
  			IR_code1 = preferences.getString("IRG1", "38000,173,173,22,65,22,5000");
  			input.setText(IR_code1);
  			alert1.setView(input);
  			alert1.setPositiveButton("Save", new DialogInterface.OnClickListener() 
  			{
  				public void onClick(DialogInterface dialog, int whichButton)
  				{
  					String IR1 = input.getText().toString();
  					SharedPreferences.Editor editor = preferences.edit();
  					editor.putString("IRG1", IR1);
  					editor.commit();
  				}
  			});
  			alert1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
  			{
  				public void onClick(DialogInterface dialog, int whichButton) {}
  			});
  			alert1.show();
  			//change name of button
  			AlertDialog.Builder alert1b = new AlertDialog.Builder(SamsungIR_MyGeneralRemote2.this);
  			alert1b.setTitle("Button1: " + Btn1);
  			alert1b.setMessage("Change the name of button and restart the activity.");
  			final EditText input2 = new EditText(SamsungIR_MyGeneralRemote2.this);
  			Btn1 = preferences.getString("btn1", "Button1");
  			input2.setText(Btn1);
  			alert1b.setView(input2);
  			alert1b.setPositiveButton("Save", new DialogInterface.OnClickListener() 
  			{
  				public void onClick(DialogInterface dialog, int whichButton)
  				{
  					String btn1 = input2.getText().toString();
  					SharedPreferences.Editor editor = preferences.edit();
  					editor.putString("btn1", btn1);
  					editor.commit();
  				}
  			});
  			alert1b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
  			{
  				public void onClick(DialogInterface dialog, int whichButton) {}
  			});
  			alert1b.show();
  			return true;
  		}
  	};

  	//Long click on button 2: edit its IR code and name.
  	private View.OnLongClickListener btnG2 = new View.OnLongClickListener() 
  	{
  		@Override
  		public boolean onLongClick(View v) 
  		{
  			AlertDialog.Builder alert = new AlertDialog.Builder(SamsungIR_MyGeneralRemote2.this);
  			alert.setTitle("Button2");
  			alert.setMessage("Insert IR code...");
  			final EditText input = new EditText(SamsungIR_MyGeneralRemote2.this);
  			IR_code1 = preferences.getString("IRG2", "38000,173,173,22,65,22,5000");
  			input.setText(IR_code1);
  			alert.setView(input);
  			alert.setPositiveButton("Save", new DialogInterface.OnClickListener() 
  			{
  				public void onClick(DialogInterface dialog, int whichButton)
  				{
  					String IR2 = input.getText().toString();
  					SharedPreferences.Editor editor = preferences.edit();
  					editor.putString("IRG2", IR2);
  					editor.commit();
  				}
  			});
  			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
  			{
  				public void onClick(DialogInterface dialog, int whichButton) {}
  			});
  			alert.show();
  			//change name of button
  			AlertDialog.Builder alert2b = new AlertDialog.Builder(SamsungIR_MyGeneralRemote2.this);
  			alert2b.setTitle("Button2: " + Btn2);
  			alert2b.setMessage("Change the name of button and restart the activity.");
  			final EditText input2 = new EditText(SamsungIR_MyGeneralRemote2.this);
  			Btn2 = preferences.getString("btn2", "Button2");
  			input2.setText(Btn2);
  			alert2b.setView(input2);
  			alert2b.setPositiveButton("Save", new DialogInterface.OnClickListener() 
  			{
  				public void onClick(DialogInterface dialog, int whichButton)
  				{
  					String btn2 = input2.getText().toString();
  					SharedPreferences.Editor editor = preferences.edit();
  					editor.putString("btn2", btn2);
  					editor.commit();
  				}
  			});
  			alert2b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
  			{
  				public void onClick(DialogInterface dialog, int whichButton) {}
  			});
  			alert2b.show();
  			return true;
  		}
  	};
	
  	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.act_sam_ir_mygeneralremote2);
    	setTitle(" General Remote Control ");
    	 	
    	//Read preferences.
    	preferences = getSharedPreferences("powerirtest", MODE_PRIVATE);
      	// All generated buttons go into this layout; the single LayoutParams below is shared by
      	// every button, giving each full width, wrapped height and a 100px bottom margin.
      	LinearLayout ll = (LinearLayout)findViewById(R.id.buttonlayout2);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        // Add 100px bottom margin to the button's layout
      	lp.bottomMargin  = 100;
      	lp.setMargins(0, 0, 0, 100);
      	
      	//Number of buttons.
      	String Numbtn = preferences.getString("numbtn", "0");
      	int numberOfButtons;
      	// The count is stored as a string, so it is parsed and clamped: "150" becomes 100 and "-3"
      	// becomes 0. Text that is not a number shows a toast and returns, so onCreate adds no
      	// buttons and sets up no transmitter. When "numbtn" was never saved, the fallback "0"
      	// yields no buttons.
      	try {numberOfButtons = Integer.parseInt(Numbtn);
      		if (numberOfButtons>100) numberOfButtons = 100; 
      		if (numberOfButtons<0) numberOfButtons = 0;
      	} catch(Exception e) { Log.e("int","Error value..."); Toast.makeText(getApplicationContext(), "Error...You must insert a number 0 - 100.", Toast.LENGTH_LONG).show();return; }
      	// Both arrays are sized by the clamped count, so index i of btn, Btn and the view tag
      	// always refer to the same button.
      	final Button[] btn = new Button[numberOfButtons];
      	Btn = new String[numberOfButtons];
      	int i = 0;
      	for (i = 0; i < numberOfButtons; i++) 
      	{
      		// The name key is "btn" plus the index, so for i = 3 it reads "btn3" and falls back to
      		// "Button3"; Dialog saves under the same key.
      		Btn[i] = preferences.getString("btn" + i, "Button" + i);
      		// Create the button
      		btn[i] = new Button(this);
      		// Set button's text to show the number
      		btn[i].setText(Btn[i]);
      		btn[i].setTextColor(Color.rgb(255, 0, 0));
      		btn[i].setLayoutParams(lp);
      		// The index is stored as a boxed Integer; both listeners cast the tag back to Integer,
      		// so one listener body serves every button.
      		btn[i].setTag(i);
      		// Add the button to the layout
            ll.addView(btn[i]);
      	}
      	//Set onclicklistener for the buttons.
      	for (i = 0; i < btn.length; i++) 
      	{
      		btn[i].setOnClickListener(new android.view.View.OnClickListener() 
      		{
      		    @Override
      		    public void onClick(View v) 
      		    {
      		    	Integer index = (Integer) v.getTag();
      		    	// SendIRG reads the code from preferences on every click, so a code saved
      		    	// through Dialog is used on the next click without restarting.
      		    	SendIRG(index);
      		    }
      		});
      	}
      	//Set onlongclicklistener for the buttons.
      	for (i = 0; i < btn.length; i++) 
      	{
      		btn[i].setOnLongClickListener(new android.view.View.OnLongClickListener() 
      		{
      		    @Override
      		    public boolean onLongClick(View v) 
      		    {
      		    	Integer index = (Integer) v.getTag();
      		    	// Returning true marks the long click as consumed, so no ordinary click
      		    	// follows it.
      		    	Dialog(index);
      		    	return true;
      			}
      		});
      	}
    
		// Detect which IR transmitter to use.
      	currentapiVersion = android.os.Build.VERSION.SDK_INT;
      	
      	androidman 	= android.os.Build.MANUFACTURER;
      	
      	boolean IRst 	= preferences.getBoolean("IRst", false);
      	IRlge 			= preferences.getBoolean("IRlge", false);

      	//For HTC devices.
      	if ("HTC".equals(androidman)) 
      	{
      		//ConsumerIrManagerCompat
      		try 
      		{
      			 // Exceptions thrown while creating or starting the compat manager are caught,
      			 // logged and shown as a toast; SendIR's own catch then reports any later transmit
      			 // failure.
      			 mCIR = ConsumerIrManagerCompat.createInstance( getApplicationContext() );
      			 mCIR.start();
      		} catch (Exception e) {Log.e("IR", "Error HTC IR API 19."); Toast.makeText(getApplicationContext(), "Error HTC IR...Your HTC has IR blaster ?" + "\n" + "Visit the website www.irapp.example about this application.", Toast.LENGTH_LONG).show();}
		} 
      	else if(IRlge) 
      	{
			// mIR stays null unless the library reports SDK support and returns a blaster;
			// SendIR's catch then handles the resulting exception on send.
			mIR = null;
			//Check if the LG IR SDK is supported.
			if(IRBlaster.isSdkSupported(this))   mIR = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
			if(mIR == null)
			{
				Log.e("IR", "No IR Blaster in this device");
			}
			return;
      	}
      	else
      	{
      		// CONSUMER_IR_SERVICE exists only from API 19 (KITKAT); on older releases IR stays
      		// null, IRb stays false and SendIR falls through to the reflective "irda" service.
      		if (currentapiVersion >= Build.VERSION_CODES.KITKAT) 
      		{
      			IR = (ConsumerIrManager)getSystemService(Context.CONSUMER_IR_SERVICE);
      			IRb = IR != null && IR.hasIrEmitter();
      		}
      		releaseVersion = android.os.Build.VERSION.RELEASE;
			// These versions expect the pattern in microseconds instead of cycles.
			if (releaseVersion.equals("4.4.3") || releaseVersion.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP)  
				microsecondFrames = true; 

	    } 
    }
	
    /**
     * Builds the key "IRG" plus the index, so button 2 reads "IRG2"; a button with nothing saved
     * sends DEFAULT_IR_CODE.
     */
    public void SendIRG(Integer j)
    {
    	String IR_code = preferences.getString("IRG" + j, DEFAULT_IR_CODE);
    	SendIR(IR_code);
    }
    /**
     * Shows two dialogs, one after the other, for button x: first the IR code editor, then the
     * name editor. Each Save commits to preferences at once. The code takes effect on the next
     * click through SendIRG, while the name is read only in onCreate, which is why the prompt asks
     * for a restart.
     */
    public void Dialog(final Integer x)
    {
    	AlertDialog.Builder alert1 = new AlertDialog.Builder(this);
     	alert1.setTitle("Button" + x + ": " + Btn[x]);
    	alert1.setMessage("Insert the IR code.");
    	final EditText input = new EditText(this);
    	// The field IR_code1 is reused here as scratch storage for the value placed in the edit
    	// box.
    	IR_code1 = preferences.getString("IRG" + x, DEFAULT_IR_CODE);
    	input.setText(IR_code1);
    	alert1.setView(input);
    	alert1.setPositiveButton("Save", new DialogInterface.OnClickListener() 
    	{
    		public void onClick(DialogInterface dialog, int whichButton)
    		{
    			String IR1 = input.getText().toString();
    			SharedPreferences.Editor editor = preferences.edit();
    			// x is final so the inner listener can capture it; the key matches the one SendIRG
    			// reads.
    			editor.putString("IRG" + x, IR1);
    			editor.commit();
    		}
    	});
    	alert1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
    	{
    		public void onClick(DialogInterface dialog, int whichButton) {}
    	});
	    alert1.show();
	    //change name of button
	    AlertDialog.Builder alert1b = new AlertDialog.Builder(this);
     	alert1b.setTitle("Button" + x + ":" + Btn[x]);
    	alert1b.setMessage("Change the name of button and restart the activity.");
    	final EditText input2 = new EditText(this);
    	// Btn[x] is refreshed from preferences after the title was built, so the title shows the
    	// label the button was created with and the edit box shows the stored value.
    	Btn[x] = preferences.getString("btn" + x, "Button");
    	input2.setText(Btn[x]);
    	alert1b.setView(input2);
    	alert1b.setPositiveButton("Save", new DialogInterface.OnClickListener() 
    	{
    		public void onClick(DialogInterface dialog, int whichButton)
    		{
    			String btnVal = input2.getText().toString();
    			SharedPreferences.Editor editor = preferences.edit();
    			editor.putString("btn" + x, btnVal);
    			editor.commit();
    		}
    	});
    	alert1b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
    	{
    		public void onClick(DialogInterface dialog, int whichButton) {}
    	});
	    alert1b.show(); 		
    }

    /**
     * Expects a comma-separated string whose first field is the carrier frequency in Hz and whose
     * remaining fields are pattern values; a string beginning with "0000 " is first passed to
     * Utils.convertProntoHexStringToIntString. The branch is chosen in order: manufacturer path
     * with mCIR, IRBlaster path, ConsumerIrManager when IRb is set, and otherwise the reflective
     * "irda" service, which receives the string unparsed. Every branch catches its own exceptions
     * and reports them with a log entry and a toast.
     */
    public void SendIR(String irCode)
    {
		if (irCode == null) return;
		
		//If user uses pronto code then convert it to raw code.
		if (irCode.startsWith("0000 ") ) irCode = Utils.convertProntoHexStringToIntString(irCode);
		if ("HTC".equals(android.os.Build.MANUFACTURER)) // HTC IR manager.
		{
			try 
			{
				String[] IR_parts = irCode.split(",");
                
                // "38000,173,100" yields Hz = 38000 and frame = [173, 100]; an empty or
                // non-numeric field throws NumberFormatException, which the catch below turns into
                // a toast.
                int Hz =  Integer.parseInt(IR_parts[0]);
                int[] frame = new int[IR_parts.length-1];
                for (int i=0; i < IR_parts.length-1 ; i++)
                    frame[i] =  Integer.parseInt(IR_parts[i+1]);
                
                mCIR.transmit(Hz, frame);
			} catch (Exception e) { e.printStackTrace(); Log.e(" IR ", "Error HTC IR transmitting.");Toast.makeText(getApplicationContext(), "Error HTC IR transmitting." + "Your HTC has IR blaster ?", Toast.LENGTH_SHORT).show();}
		} 
		else if (androidman.equalsIgnoreCase("lge") && IRlge) // LG IR Blaster.
		{
			try 
			{
				String[] IR_parts = irCode.split(",");
                
                int Hz =  Integer.parseInt(IR_parts[0]);
                int[] frame = new int[IR_parts.length-1];
                for (int i=0; i < IR_parts.length-1 ; i++)
                    frame[i] =  Integer.parseInt(IR_parts[i+1]);
                
                //convert the pattern from cycles to microseconds
                for (int b=0;b<frame.length;b++)
                {
                    // Converts cycles to microseconds: 173 cycles at 38000 Hz gives 1e6 * 173 /
                    // 38000 = 4552.6, truncated by the int cast to 4552. This branch always
                    // converts, whatever microsecondFrames says.
                    frame[b] = (int)( (1e6f*frame[b])/Hz  );
                }
                mIR.sendIRPattern(Hz, frame);
			} catch (Exception e) { e.printStackTrace(); Log.e(" IR ", "Error LGE IR transmitting.");Toast.makeText(getApplicationContext(), "Error LG IR transmitting." + "Only LG G3 support and allowed from LG.", Toast.LENGTH_SHORT).show();}
		} 
		else if (currentapiVersion >= Build.VERSION_CODES.KITKAT && IRb)  //For version 4.4
		{
			//Send ir signals with android IR Manager API 19.
            try
            {
                //Break the string into an array of string IR elements
                String[] IR_parts = irCode.split(",");
                
                int Hz =  Integer.parseInt(IR_parts[0]);
                int[] frame = new int[IR_parts.length-1];
                
                for (int i=0; i < IR_parts.length-1 ; i++)
                    frame[i] =  Integer.parseInt(IR_parts[i+1]);
                	
                // Values stay in carrier cycles unless onCreate set microsecondFrames; the same
                // cycles-to-microseconds formula is applied.
                if (microsecondFrames)
                    for (int i=0; i < frame.length ; i++)
                    	frame[i] = (int)( (1e6f*frame[i])/Hz );
                
                IR.transmit(Hz, frame);
            } catch (Exception e) { e.printStackTrace();Log.e(" IR ", "Error transmitting.");Toast.makeText(getApplicationContext(), "Error transmitting.", Toast.LENGTH_LONG).show();}
		}
		else // All the other brands.
		{
			// Older Samsung IR Mgr.
			try 
			{
				// Looked up by name and invoked through reflection, so the method "write_irsend"
				// is resolved at run time; if the service is null or lacks the method, the
				// exception is caught and a toast is shown.
				Object irService = getSystemService("irda");
		        Class c = irService.getClass();
		        Method mSend = c.getMethod("write_irsend", String.class);
		        mSend.invoke(irService, irCode);
			} catch (Exception e) { e.printStackTrace();Log.e("Samsung IR ", "Error transmitting..."); Toast.makeText(getApplicationContext(), "Error transmitting IR signal."+"Do you have Samsung with built in IR blaster?" + "Look my website for other ways.", Toast.LENGTH_LONG).show();}
		}
    }
    public void Save(String strIR1, String IRg)
    {
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putString(IRg, strIR1);
    	editor.commit(); 
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        int id = item.getItemId();
        
        switch (id) 
        {
	        // Pre-fills the field with the saved count, or "8" when none is saved. The text is
	        // stored without checking; onCreate parses and clamps it to 0 to 100 the next time the
	        // activity is created.
	        case R.id.action_setupMyRemote: 
	        {
	        	//Dialog
	        	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	           	alert.setTitle("Add extra buttons...");
	           	alert.setMessage("Insert the number...max 100 and restart this activity to show the buttons.");
	           	final EditText input = new EditText(this);
	           	String Numbtn = preferences.getString("numbtn", "8");
	           	input.setText(Numbtn);
	           	alert.setView(input);
	           	alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
	           	public void onClick(DialogInterface dialog, int whichButton)
	            {
	            	String Val = input.getText().toString();
	            	SharedPreferences.Editor editor = preferences.edit();
	            	editor.putString("numbtn", Val);
	            	editor.commit();
	            }
	           	});
	           	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	           	public void onClick(DialogInterface dialog, int whichButton) {}
	           	});
	           	alert.show();
	            break;
	        }
        }
        // Returns true for every item, so every selection is treated as handled here.
        return true;
    }

}
