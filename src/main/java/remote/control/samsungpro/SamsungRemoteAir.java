package remote.control.samsungpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Air conditioner submenu. Each handler opens the same page as the handler with the same name in
 * SamsungRemote.
 */
public class SamsungRemoteAir extends Activity {

		@Override
		public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_samsung_remote_air);
		
		}


// Start the AC Remote Page
	public void RemoteAC(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungRemoteAC.class);
		// Keep each handler public, void and with one View parameter if it is bound by name from a
		// layout's onClick attribute.
		this.startActivity(myIntent);
	
	}


// Start the AC Scanner #1 Page
	public void AC_Scanner(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, AC_Scanner.class);
		this.startActivity(myIntent);
		
	}

// Start the AC Scanner #2 Page
	public void AC_Scanner2(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, AC_Scanner2.class);
		this.startActivity(myIntent);
		
	}

	// Start My Remote Controller Air Conditional 1 with Expanded feature
	public void MyRemote3(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_editAC1.class);
		// The names are offset: MyRemote3 opens the AC1 editor, and MyRemote3ac below opens the
		// AC2 editor.
		this.startActivity(myIntent);
		
	}
	
	// Start the My Remote Controller AC1 with CUSTOM UI
		public void MyRemote3UI(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, SamsungIR_editAC1_UI.class);
			this.startActivity(myIntent);
			
		}
		
			// Start the My Remote Controller AC1 with VOICE feature
		public void MyRemoteAC1_Voice(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, SamsungIR_AC1_Voice.class);
			this.startActivity(myIntent);
				
		}

	// Start My Remote Controller Air Conditional 2 with Expanded feature
		public void MyRemote3ac(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_editAC2.class);
		this.startActivity(myIntent);
		
		}
		
		
		// Start the My Remote Controller Air Conditional 2 with Custom UI
			public void MyRemoteAC2UI(View view) {
				// Create an intent to navigate
				Intent myIntent = new Intent(this, SamsungIR_editAC2_UI.class);
				this.startActivity(myIntent);
				
		}
			
		// Start the My Remote Controller Air Conditional 2 with VOICE
			public void MyRemoteAC2_Voice(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, SamsungIR_AC2_Voice.class);
			this.startActivity(myIntent);
					
		}
	
	// Start My Remote Controller Air Conditional 3 with Expanded feature
	public void MyRemoteAC3(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_editAC3.class);
		this.startActivity(myIntent);
		
	}
	
	// Start the My Remote Controller Air Conditional 3 with Custom UI
		public void MyRemoteAC3UI(View view) {
			// Create an intent to navigate
			Intent myIntent = new Intent(this, SamsungIR_editAC3_UI.class);
			this.startActivity(myIntent);
			
		}
		
	// Start the My Remote Controller Air Conditional 3 with VOICE
		public void MyRemoteAC3_Voice(View view) {
		// Create an intent to navigate
		Intent myIntent = new Intent(this, SamsungIR_AC3_Voice.class);
		this.startActivity(myIntent);
				
		}

}
