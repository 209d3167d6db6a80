/*
 * Started service that sends one built-in IR power on code when its start intent carries the extra
 * "key" equal to "poweron", in any case. onStart records the API level, gets the ConsumerIrManager
 * and its emitter flag, and decides scaleFrames before calling SendIR. SendIR reads all three of
 * those fields, so it depends on onStart having set them.
 */
package remote.control.samsungpro;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;

public class WidgetService1 extends Service {
    
	SharedPreferences preferences;
	
	String osRelease;
    int currentapiVersion;
    
    
    // KitKat 4.4.2
 	ConsumerIrManager consumerIr;
 	
 	public boolean IRb = false;
 		
 	// KitKat 4.4.3, 4.4.4
 	boolean scaleFrames = false;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service is used only through start
		// intents.
		return null;
	}
	
	public void onStart(Intent intent, int flags) {
		
		super.onStart(intent, flags);
		
		

		// Get the Android version
    	currentapiVersion = android.os.Build.VERSION.SDK_INT;
    	
	    // Initialize the instance of ConsumerIrManager IR Transmitter
	  	
		// KitKat version 
        if(currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT){
        
        consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        // IRb is true only when the manager exists and reports an emitter; before KitKat it stays
        // false, which sends SendIR down the reflection path.
        IRb = consumerIr != null && consumerIr.hasIrEmitter();
        
        }
        
        
        osRelease = Build.VERSION.RELEASE;
    			    
        // From Android 4.4.3 on the IR pattern is given in microseconds instead of carrier cycles
        if(osRelease.equals("4.4.3") || osRelease.equals("4.4.4") || currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) 
		{
		  scaleFrames = true;
	    }
					
		
		// Get the intent from Widgets and transmitt its IR code
		
		
          Bundle extras = intent.getExtras();
          
          
          
           // Without extras nothing is sent and only a log line is written.
           if(extras == null){

              // extras is null
          
        	   Log.d("Service", "null");
          
           }else{

              
        	   Log.d("Service", "not null");
        		   
        	   	// extras.get returns Object and the result is cast to String, so a value of
        	   	// another type throws ClassCastException.
        	   	String str= (String)extras.get("key");
              
               // Any other value of "key" sends nothing.
               if (str.equalsIgnoreCase("poweron")) {
               
            	   // Built-in code in the format SendIR parses: the carrier frequency first, then
            	   // the durations.
            	   String POWERON = "38000,350,166,29,56,29,13,28,13,28,56,29,12,29,13,28,56,28,13,29,13,28,13,28,13,29,56,29,13,27,13,27,13,28,13,29,56,28,56,28,13,29,56,29,11,30,56,28,13,29,13,28,13,28,13,28,56,29,13,27,13,28,13,28,13,29,12,29,13,28,13,28,56,29,56,29,56,28,56,28,56,29,56,29,13,28,13,29,12,29,13,28,13,28,13,28,56,29,56,29,56,29,56,29,56,29,56,28,13,29,12,29,13,27,13,28,13,28,13,29,13,28,13,28,13,28,56,29,13,28,56,28,56,28,13,29,56,28,13,28,5000";
               
               	// Send IR signal 
            	SendIR(POWERON);
            	   		   
               }			    
                 
          
           }
	
	}


	public void SendIR(String irPattern) {
    	
        
    // KitKat version Sends IR overr 	   
	if(currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT && IRb){			


        // Try to send IR signals
        try {
            String pattern[] = irPattern.split(",");
            int freq = Integer.parseInt(pattern[0]);
            int[] newPattern = new int[pattern.length - 1];
            for (int i = 0; i < pattern.length - 1; i++) {
                newPattern[i] = Integer.parseInt(pattern[i + 1]);
            }
            
           if(scaleFrames){
            for (int i = 0; i < newPattern.length; i++) {
                // For example, 350 at 38000 Hz becomes 1000000*350/38000 = 9210.53, which the cast
                // truncates to 9210.
                newPattern[i] = (int)(1000000f * newPattern[i] / freq);
            }
           } 
               consumerIr.transmit(freq, newPattern);
        } catch (Exception e) {
        	
        	e.printStackTrace();
            Log.e(" IR ", "Error transmitting.");
            Toast.makeText(getApplicationContext(), "Error transmitting.", Toast.LENGTH_LONG).show();
        	
        }
        
	}
	else	
	// None KitKat versions e.g. CyanogenMod or others Custom ROMs with Infrared hardware	
	{
	
    try {
	  
			Object irService = getSystemService("irda");
			Class<?> irClass = irService.getClass();
        	
          	// write_irsend is looked up with one String parameter; if no such method exists,
          	// NoSuchMethodException is thrown and handled by the catch below.
          	Method irreg = irClass.getMethod("write_irsend", String.class);
          	
          	//  Invoke method on specified instance
          	
			irreg.invoke(irService, irPattern);
			
		} catch (Exception e) {	
		
			e.printStackTrace();
			Log.e("Samsung IR ", "Error transmitting...");
			Toast.makeText(getApplicationContext(), "Error transmitting...Do you have Samsung with IR blaster?" , Toast.LENGTH_LONG).show();
		}
	}
}

}
