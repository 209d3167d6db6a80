/*
 * Menu screen whose three handlers each open one converter activity through an explicit Intent; it
 * keeps no state.
 */
package remote.control.samsungpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class SamsungRemoteIRconv extends Activity {
	
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.act_samsung_remote_conv);
    }
    
    public void LIRC(View view) {
    	// This does not finish the current screen, so Back from the converter returns to this
    	// menu.
    	Intent i = new Intent(SamsungRemoteIRconv.this, Lirc_IR_Converter.class);
    	startActivity(i);
    }
    
    public void NEC(View view) {
    	Intent i = new Intent(SamsungRemoteIRconv.this, NEC_Converter.class);
    	startActivity(i);
    }
    
    public void NEC2(View view) {
    	Intent i = new Intent(SamsungRemoteIRconv.this, NEC_Converter2.class);
    	startActivity(i);
    }
    

}
