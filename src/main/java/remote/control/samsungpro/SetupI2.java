package remote.control.samsungpro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Settings screen for remote 3, which has its own preference keys ("backgri2", "vibi2", "port3",
 * "act3", "NameBtn3"). Renaming a key on only one side makes the stored value seem lost.
 */
public class SetupI2 extends Activity
{
		
	SharedPreferences preferences;
	CheckBox BlackBackgrbox, Vibratebox, Actstartbox, Portbox;
	EditText edittxtnamebt;
	
		public void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
				    
			setContentView(R.layout.setup);	
					
			setTitle(" Setup Remote 3 ");
			
			BlackBackgrbox = (CheckBox) findViewById(R.id.blackback);
			Vibratebox = (CheckBox) findViewById(R.id.boxvibrate);
			Actstartbox = (CheckBox) findViewById(R.id.actstart);
			edittxtnamebt = (EditText) findViewById(R.id.editText1);
			Portbox = (CheckBox) findViewById(R.id.portbox);
	    			
			// load updated preferences from shared memory (if any)
			 
			preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
			 
			boolean backgr1 = preferences.getBoolean("backgri2", false);
			BlackBackgrbox.setChecked(backgr1);
			
			boolean port1 = preferences.getBoolean("port3", false);
			Portbox.setChecked(port1);
			
			boolean vib1 = preferences.getBoolean("vibi2", false);
			Vibratebox.setChecked(vib1);
						
			boolean activ = preferences.getBoolean("act3", false);
			Actstartbox.setChecked(activ);

			// With no stored name, the field shows the default for remote 3.
			String namebt1= preferences.getString("NameBtn3", "MY IR REMOTE 3 GUI");
						
			edittxtnamebt.setText(namebt1);
		    	
		}
	
	
		
		
		 //Back pressed  when you press back button.....
		  
	    public void onBackPressed() {
			
			 
			 SharedPreferences.Editor editor = preferences.edit(); // Open file to edit prefs
			 
			 boolean blnblack= BlackBackgrbox.isChecked();
			 boolean vibr= Vibratebox.isChecked();	
			 boolean activ= Actstartbox.isChecked();
			 boolean port1= Portbox.isChecked();	
						 		 
			 String strname1bt = edittxtnamebt.getText().toString();
					    			    	
			 editor.putString("NameBtn3", strname1bt); // Name of the button 3
			 editor.putBoolean("vibi2",vibr);
			 editor.putBoolean("port3",port1);
			 editor.putBoolean("backgri2",blnblack);
			 editor.putBoolean("act3",activ);
		     
			    // Only one remote can be the start remote. Checking this box stores "pronto3" in
			    // "actst" and clears act1, act2, act4, act5 and the actac flags. Unchecking it
			    // writes "no" if this remote was the start one.
			    if (activ)
				{
					 editor.putString("actst","pronto3");
					 editor.putBoolean("act2",false);
					 editor.putBoolean("act1",false);
					 editor.putBoolean("act4",false);
					 editor.putBoolean("act5", false);
					 editor.putBoolean("actac1", false);
					 editor.putBoolean("actac2", false);
					 editor.putBoolean("actac3", false);
					 editor.putBoolean("actacload", false);
				}
				else if (preferences.getString("actst","no").equals("pronto3"))
				{
				  editor.putString("actst","no");
				}
								
			 // Synchronous commit, so the values are stored before the remote screen reads them.
			 editor.commit(); // Commit the edits!
			 
			 finish(); 
			    
			    	// Started from the base context, which needs FLAG_ACTIVITY_NEW_TASK.
			    	Intent intent = new Intent(getBaseContext(), SamsungRemoteHEXGUI2.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);		
		}
	    
		
	
}
