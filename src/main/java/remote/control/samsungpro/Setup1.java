package remote.control.samsungpro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Settings screen for remote 1. It fills the controls from the shared "samsungremotepro"
 * preferences and writes them back only when Back is pressed.
 */
public class Setup1 extends Activity
{
		
	SharedPreferences preferences;
	CheckBox BlackBackgrbox, Vibratebox, Actstartbox, RedSetupBtn, PortBox;
	EditText edittxtnamebt;
	
		public void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
				    
			setContentView(R.layout.setup);	
					
			setTitle(" Setup Remote 1 ");
			
			BlackBackgrbox = (CheckBox) findViewById(R.id.blackback);
			Vibratebox = (CheckBox) findViewById(R.id.boxvibrate);
			Actstartbox = (CheckBox) findViewById(R.id.actstart);
			RedSetupBtn = (CheckBox) findViewById(R.id.enredsetbtn);
			edittxtnamebt = (EditText) findViewById(R.id.editText1);
			PortBox = (CheckBox) findViewById(R.id.portbox);
	    			
			// load updated preferences from shared memory (if any)
			 
			preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
			 
			boolean backgr1 = preferences.getBoolean("backgr1", false);
			BlackBackgrbox.setChecked(backgr1);
			
			boolean port1 = preferences.getBoolean("port1", false);
			PortBox.setChecked(port1);
						
			boolean vib1 = preferences.getBoolean("vib1", false);
			Vibratebox.setChecked(vib1);
	
			
			boolean activ = preferences.getBoolean("act1", false);
			Actstartbox.setChecked(activ);
			
			// notice that here (second parameter) is true
			boolean redsetupbtnvis = preferences.getBoolean("redsetbtn1", true);
			// With no stored value, the red setup button option starts checked, while every other
			// box starts unchecked.
			RedSetupBtn.setChecked(redsetupbtnvis);   
			
			// On first run the default name is shown, and saving stores it as typed.
			String namebt1= preferences.getString("NameBtn1", "MY IR REMOTE 1 GUI");
						
			edittxtnamebt.setText(namebt1);
		    	
		}
	
	
		
		
		 //Back pressed  when you press back button.....
		  
	    public void onBackPressed() {
			
			 
			 SharedPreferences.Editor editor = preferences.edit(); // Open file to edit prefs
			 
			 boolean blnblack= BlackBackgrbox.isChecked();
			 boolean port1= PortBox.isChecked();
			 boolean vibr= Vibratebox.isChecked();
			 boolean activ= Actstartbox.isChecked();
			 boolean redset= RedSetupBtn.isChecked();		 
			 
			 
			 // The name is saved as typed, so an empty field stores an empty string.
			 String strname1bt = edittxtnamebt.getText().toString();
					    			    	
			 editor.putString("NameBtn1", strname1bt); // Name of the button 1
			 editor.putBoolean("vib1",vibr);
			 editor.putBoolean("backgr1",blnblack);
			 editor.putBoolean("port1",port1);
			 editor.putBoolean("act1",activ);
			 editor.putBoolean("redsetbtn1",redset);
		     
			    // Only one remote can be the start remote. Checking this box stores "pronto1" in
			    // "actst" and clears the act and actac flags of all the others. Unchecking it
			    // writes "no" if this remote was the start one.
			    if (activ)
				{
					 editor.putString("actst","pronto1");
					 editor.putBoolean("act2",false);
					 editor.putBoolean("act3",false);
					 editor.putBoolean("act4",false);
					 editor.putBoolean("act5",false);
					 editor.putBoolean("actac1", false);
					 editor.putBoolean("actac2", false);
					 editor.putBoolean("actac3", false);
					 editor.putBoolean("actacload", false);
				}
				else if (preferences.getString("actst","no").equals("pronto1"))
				{
				  editor.putString("actst","no");
				}
								
			 // commit() writes synchronously, so the values are stored before the remote screen
			 // starts and reads them.
			 editor.commit(); // Commit the edits!
			 
			 finish(); 
			    
			    	// This is started from the base context rather than the activity, which needs
			    	// FLAG_ACTIVITY_NEW_TASK.
			    	Intent intent = new Intent(getBaseContext(), SamsungRemoteHEX1.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);		
		}
	    
		
	
}
