/*
 * Shows a long "Send IR Command." toast each time a broadcast reaches it, without reading the
 * intent.
 */
package remote.control.samsungpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MyStartServiceReceiver extends BroadcastReceiver {
	
	public int counter = 0;

   @Override

   public void onReceive(Context context, Intent intent) {
 
	    Toast.makeText(context,"Send IR Command.", Toast.LENGTH_LONG).show();
			   
   }
}
