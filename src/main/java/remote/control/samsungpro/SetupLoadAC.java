package remote.control.samsungpro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Settings screen for the load A/C remote. Its start flag is "actacload", not one of the numbered
 * act keys.
 */
public class SetupLoadAC extends Activity
{
		
	SharedPreferences preferences;
	CheckBox BlackBackgrbox, Vibratebox, Actstartbox;
	EditText edittxtnamebt;
	
		public void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
				    
			setContentView(R.layout.setup);	
					
			setTitle(" Setup Load AC Remote ");
			
			BlackBackgrbox = (CheckBox) findViewById(R.id.blackback);
			Vibratebox = (CheckBox) findViewById(R.id.boxvibrate);
			Actstartbox = (CheckBox) findViewById(R.id.actstart);
			edittxtnamebt = (EditText) findViewById(R.id.editText1);
	    			
			// load updated preferences from shared memory (if any)
			 
			preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
			 
			boolean backgr1 = preferences.getBoolean("backgrACL1", false);
			BlackBackgrbox.setChecked(backgr1);
			
			boolean vib1 = preferences.getBoolean("vibACL1", false);
			Vibratebox.setChecked(vib1);
						
			boolean activ = preferences.getBoolean("actacload", false);
			Actstartbox.setChecked(activ);

			// With no stored name, the field shows "LOAD A/C 1".
			String namebt1= preferences.getString("NameBtnACL1", "LOAD A/C 1");
						
			edittxtnamebt.setText(namebt1);
		    	
		}
	
	
		
		
		 //Back pressed  when you press back button.....
		  
	    public void onBackPressed() {
			
			 
			 SharedPreferences.Editor editor = preferences.edit(); // Open file to edit prefs
			 
			 boolean blnblack= BlackBackgrbox.isChecked();
			 boolean vibr= Vibratebox.isChecked();
			 boolean activ= Actstartbox.isChecked();
						 		 
			 String strname1bt = edittxtnamebt.getText().toString();
				    			    	
			 editor.putString("NameBtnACL1", strname1bt); // Name of the load A/C button
			 editor.putBoolean("vibACL1",vibr);
			 editor.putBoolean("backgrACL1",blnblack);
			 editor.putBoolean("actacload",activ);
		     
			    // Checking stores "acload" in "actst" and clears all numbered act and actac flags,
			    // so only this remote is the start one. Unchecking writes "no" if
			    // this remote was the start one.
			    if (activ)
				{
					 editor.putString("actst","acload");
					 editor.putBoolean("act1",false);
					 editor.putBoolean("act2",false);
					 editor.putBoolean("act3",false);
					 editor.putBoolean("act4",false);
					 editor.putBoolean("act5",false);
					 editor.putBoolean("actac1", false);
					 editor.putBoolean("actac2", false);
					 editor.putBoolean("actac3", false);
				}
				else if (preferences.getString("actst","no").equals("acload"))
				{
				  editor.putString("actst","no");
				}
								
			 // Synchronous commit, so the values are stored before the A/C screen starts.
			 editor.commit(); // Commit the edits!
			 
			 finish(); 
			    
			    	// Started from the base context, so FLAG_ACTIVITY_NEW_TASK is required.
			    	Intent intent = new Intent(getBaseContext(), MainActivityAC.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);		
		}
	    
		
	
}
