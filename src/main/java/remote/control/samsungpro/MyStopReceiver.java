/*
 * On any broadcast, it cancels alarms registered with AlarmManager whose PendingIntent broadcasts
 * to MyStartServiceReceiver with request code 0. An equal intent is rebuilt here so cancel can
 * match it.
 */
package remote.control.samsungpro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyStopReceiver extends BroadcastReceiver {
	

   @Override

   public void onReceive(Context context, Intent intent) {

         AlarmManager service2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
         Intent i2 = new Intent(context, MyStartServiceReceiver.class);
         final PendingIntent pending2 = PendingIntent.getBroadcast(context, 0, i2, PendingIntent.FLAG_CANCEL_CURRENT);
         service2.cancel(pending2);
   }
}
