package remote.control.samsungpro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Settings screen for remote 4, with no port or red setup options. Its keys "backgri4", "vibi4",
 * "act4" and "NameBtn4" must match between onCreate and onBackPressed.
 */
public class SetupI4 extends Activity
{
		
	SharedPreferences preferences;
	CheckBox BlackBackgrbox, Vibratebox, Actstartbox;
	EditText edittxtnamebt;
	
		public void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
				    
			setContentView(R.layout.setup);	
					
			setTitle(" Setup Remote 4 ");
			
			BlackBackgrbox = (CheckBox) findViewById(R.id.blackback);
			Vibratebox = (CheckBox) findViewById(R.id.boxvibrate);
			Actstartbox = (CheckBox) findViewById(R.id.actstart);
			edittxtnamebt = (EditText) findViewById(R.id.editText1);
	    			
			// load updated preferences from shared memory (if any)
			 
			preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
			 
			boolean backgr1 = preferences.getBoolean("backgri4", false);
			BlackBackgrbox.setChecked(backgr1);
			
			boolean vib1 = preferences.getBoolean("vibi4", false);
			Vibratebox.setChecked(vib1);
						
			boolean activ = preferences.getBoolean("act4", false);
			Actstartbox.setChecked(activ);

			String namebt1= preferences.getString("NameBtn4", "MY IR REMOTE 4 GUI");
						
			edittxtnamebt.setText(namebt1);
		    	
		}
	
	
		
		
		 //Back pressed  when you press back button.....
		  
	    public void onBackPressed() {
			
			 
			 // Nothing is saved unless Back is pressed.
			 SharedPreferences.Editor editor = preferences.edit(); // Open file to edit prefs
			 
			 boolean blnblack= BlackBackgrbox.isChecked();
			 boolean vibr= Vibratebox.isChecked();
			 boolean activ= Actstartbox.isChecked();
						 		 
			 String strname1bt = edittxtnamebt.getText().toString();
					    			    	
			 editor.putString("NameBtn4", strname1bt); // Name of the button 4
			 editor.putBoolean("vibi4",vibr);
			 editor.putBoolean("backgri4",blnblack);
			 editor.putBoolean("act4",activ);
		     
			    // Only one start remote. Checking stores "pronto4" in "actst" and clears the other
			    // act and actac flags. Unchecking writes "no" if
			    // this remote was the start one.
			    if (activ)
				{
					 editor.putString("actst","pronto4");
					 editor.putBoolean("act2",false);
					 editor.putBoolean("act1",false);
					 editor.putBoolean("act3",false);
					 editor.putBoolean("act5", false);
					 editor.putBoolean("actac1", false);
					 editor.putBoolean("actac2", false);
					 editor.putBoolean("actac3", false);
					 editor.putBoolean("actacload", false);
				}
				else if (preferences.getString("actst","no").equals("pronto4"))
				{
				  editor.putString("actst","no");
				}
								
			 // Synchronous commit, so the values are stored before the next screen starts.
			 editor.commit(); // Commit the edits!
			 
			 finish(); 
			    
			    	// Started from the base context, so FLAG_ACTIVITY_NEW_TASK is required.
			    	Intent intent = new Intent(getBaseContext(), SamsungRemoteHEXGUI4.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);		
		}
	    
		
	
}
