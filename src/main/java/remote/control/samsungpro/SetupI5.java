package remote.control.samsungpro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Settings screen for remote 5, with no port or red setup options. Its keys "backgri5", "vibi5",
 * "act5" and "NameBtn5" must match between onCreate and onBackPressed.
 */
public class SetupI5 extends Activity
{
		
	SharedPreferences preferences;
	CheckBox BlackBackgrbox, Vibratebox, Actstartbox;
	EditText edittxtnamebt;
	
		public void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
				    
			setContentView(R.layout.setup);	
					
			setTitle(" Setup Remote 5 ");
			
			BlackBackgrbox = (CheckBox) findViewById(R.id.blackback);
			Vibratebox = (CheckBox) findViewById(R.id.boxvibrate);
			Actstartbox = (CheckBox) findViewById(R.id.actstart);
			edittxtnamebt = (EditText) findViewById(R.id.editText1);
	    			
			// load updated preferences from shared memory (if any)
			 
			preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
			 
			boolean backgr1 = preferences.getBoolean("backgri5", false);
			BlackBackgrbox.setChecked(backgr1);
			
			boolean vib1 = preferences.getBoolean("vibi5", false);
			Vibratebox.setChecked(vib1);
						
			boolean activ = preferences.getBoolean("act5", false);
			Actstartbox.setChecked(activ);

			String namebt1= preferences.getString("NameBtn5", "MY IR REMOTE 5 GUI");
						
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
					    			    	
			 editor.putString("NameBtn5", strname1bt); // Name of the button 5
			 editor.putBoolean("vibi5",vibr);
			 editor.putBoolean("backgri5",blnblack);
			 editor.putBoolean("act5",activ);
		     
			    // Only one start remote. Checking stores "pronto5" in "actst" and clears act1 to
			    // act4 and the actac flags. Unchecking writes "no" if
			    // this remote was the start one.
			    if (activ)
				{
					 editor.putString("actst","pronto5");
					 editor.putBoolean("act1",false);
					 editor.putBoolean("act2",false);
					 editor.putBoolean("act3",false);
					 editor.putBoolean("act4", false);
					 editor.putBoolean("actac1", false);
					 editor.putBoolean("actac2", false);
					 editor.putBoolean("actac3", false);
					 editor.putBoolean("actacload", false);
				}
				else if (preferences.getString("actst","no").equals("pronto5"))
				{
				  editor.putString("actst","no");
				}
								
			 // Synchronous commit, so the values are stored before the next screen starts.
			 editor.commit(); // Commit the edits!
			 
			 finish(); 
			    
			    	// Started from the base context, so FLAG_ACTIVITY_NEW_TASK is required.
			    	Intent intent = new Intent(getBaseContext(), SamsungRemoteHEXGUI5.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);		
		}
	    
		
	
}
