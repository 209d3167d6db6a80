/*
 * Runs a home-screen widget with two buttons that send the IR power on and power off codes.
 * onUpdate binds each button of every widget instance to a broadcast back to this same receiver,
 * with the action "poweron" or "poweroff". onReceive then reads the matching code from the
 * "samsungremotepro" preferences and sends it. On KitKat and later it uses ConsumerIrManager; on
 * older systems it calls the "irda" system service through reflection.
 */
package remote.control.samsungpro;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.lge.hardware.IRBlaster.IRBlaster;

public class WidgetProvider1 extends AppWidgetProvider {

    SharedPreferences preferences;
    
    String osRelease, androidman;
    int currentapiVersion;
	
	/**
	 * These action strings tie the buttons' PendingIntents to the branches in onReceive, and they
	 * must match exactly because onReceive compares them with equals.
	 */
	public static String PowerOn_ACTION = "poweron";
	public static String PowerOff_ACTION = "poweroff";
	
	//*************************************************
	// Samsung  or other low Old OS IR Emmiter Devices
	
	private Object irService;
	// ************************************************

	
	
	public boolean IRb = false;
	
	// KitKat 4.4.2
	ConsumerIrManager consumerIr;
		
	// KitKat 4.4.3, 4.4.4
	boolean scaleFrames = false;
	/**
	 * Set when the power off code must be converted from carrier cycles to microseconds. It is
	 * kept apart from scaleFrames, which only the power on branch sets, and once true it stays
	 * true for this instance.
	 */
	boolean scaleFramesOff = false;
	
	
    
	// HTC
	ConsumerIrManagerCompat htcIrManager;
	boolean IRlge = false;
	
	// LG IR Blaster
	private IRBlaster lgeIrBlaster;
	boolean lgeIrReady = false;
		
    
	 /**
	  * Rebuilds the views of every widget id passed in; with an empty array the loop does nothing.
	  */
	 public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			 int[] appWidgetIds) {
	        super.onUpdate(context, appWidgetManager, appWidgetIds);     
	        
	        final int count = appWidgetIds.length;	        
	        
	        for (int i = 0; i < count; i++) {
	            int appWidgetId = appWidgetIds[i];
	            RemoteViews remoteViews = new RemoteViews(context
	                    .getPackageName(), R.layout.widgetlayout);
	         
	           
	            // Both intents name this class explicitly, so the click broadcast comes back to
	            // onReceive of this provider.
	            Intent intentPowerOn = new Intent(context,
	                WidgetProvider1.class);
	            Intent intentPowerOff = new Intent(context,
	                    WidgetProvider1.class);
	            
	           intentPowerOn.setAction(PowerOn_ACTION);
	            intentPowerOff.setAction(PowerOff_ACTION);


	           
	            // Both PendingIntents use request code 0 yet stay distinct because their intents
	            // differ in action; with equal actions they would resolve to the same
	            // PendingIntent.
	            PendingIntent pendingPowerOn = PendingIntent
	                    .getBroadcast(context, 0, intentPowerOn, 0);
	    
	            PendingIntent pendingPowerOff = PendingIntent
	                    .getBroadcast(context, 0, intentPowerOff, 0);
	                  
	            remoteViews.setOnClickPendingIntent(R.id.widgetBtn1,
	                pendingPowerOn);

	            remoteViews.setOnClickPendingIntent(R.id.widgetBtn2,
		                pendingPowerOff);
	    
	            // Without this call the click handlers set above never reach the widget on screen.
	            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
	        }
	    }

	    /**
	     * super runs first so standard widget broadcasts, such as updates, still reach onUpdate.
	     * The preferences are read again on each broadcast, so a newly stored code takes effect on
	     * the next press.
	     */
	    public void onReceive(Context context, Intent intent) {
	        super.onReceive(context, intent);
	        
	        // Get the preferences
	    	preferences = context.getSharedPreferences("samsungremotepro",
                    Context.MODE_PRIVATE);
	    	
	    	// Get the Android version
	    	currentapiVersion = android.os.Build.VERSION.SDK_INT;
			
			 
			if (intent.getAction().equals(PowerOn_ACTION)) {
				  
		          
				Toast.makeText(context, "Power On", Toast.LENGTH_SHORT).show();
			    
				// Power On IR Code 
	            String IRPowerOn = preferences.getString("IR13", "38000,346,173");
	            	            			
				// KitKat version 4.4.2 or higher to SEND IR Transmitt
	    		if(currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT){			
		            
	    			//KitKat 4.4.2 version
    				consumerIr = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
    			   				    				
    			    osRelease = Build.VERSION.RELEASE;
    			    
    			    // Releases 4.4.3 and 4.4.4 are matched as exact strings, and Lollipop or later
    			    // is matched by API level. Other KitKat releases leave scaleFrames false and
    			    // send the pattern values unchanged.
    			    if(osRelease.equals("4.4.3") || osRelease.equals("4.4.4") || currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) 
    	    		{
    			    	scaleFrames = true;
    			    }
    			    
    					// Try to send IR signals
					    try {
					        // A code is a list of comma-separated integers: the carrier frequency
					        // in hertz first, then the on/off durations. For example, the default
					        // "38000,346,173" gives freq 38000 and newPattern {346, 173}.
					        String pattern[] = IRPowerOn.split(",");
					        int freq = Integer.parseInt(pattern[0]);
					        int[] newPattern = new int[pattern.length - 1];
					        for (int i = 0; i < pattern.length - 1; i++) {
					            newPattern[i] = Integer.parseInt(pattern[i + 1]);
					        }
					                
					        if(scaleFrames){ 
					        for (int i = 0; i < newPattern.length; i++) 
					        {
					            // Converts carrier-cycle counts to microseconds: 346 at 38000 Hz
					            // gives 1000000*346/38000 = 9105.26, which the cast truncates to
					            // 9105, and 173 gives 4552.
					            newPattern[i] = (int)(1000000f * newPattern[i] / freq);
					        }
					     }
					   
					        // A non-numeric field throws NumberFormatException before this call,
					        // and a null consumerIr throws here; both cases land in the catch and
					        // show the error toast.
					        consumerIr.transmit(freq, newPattern);
					        Toast.makeText(context, "Sends IR signal...", Toast.LENGTH_SHORT).show();
   					    } catch (Exception e) {
					    	e.printStackTrace();
					        Log.e(" IR ", "Error IR transmitting with O.S 4.4.2 KitKat.");
					        Toast.makeText(context, "Error IR transmitting ... Check the IR code format...", Toast.LENGTH_LONG).show();
					    }
	    		} else	
	    		// None KitKat versions e.g. CyanogenMod, Samsung or others Custom ROMs for Low API Kernels with Infrared hardware enabled
				{	
		            // Setting up IR Emmiter 
    			    try {
    						// Samsung or other low Old OS IR Emmiter Devices , or other...
						// Not KitKat Kernel API
    							
    					 irService = context.getSystemService("irda");
    					 // The whole code string is passed unparsed to the service's
    					 // write_irsend(String), found by name through reflection. If the service
    					 // is absent, irService is null and getClass throws into the catch.
    					 Class<?> irClass = irService.getClass();
    					 irClass.getMethod("write_irsend", String.class).invoke(irService, IRPowerOn);
    					 
    					 Toast.makeText(context, "Sends IR signal.", Toast.LENGTH_SHORT).show();
    					} catch (Exception e) {	
							e.printStackTrace();
							Log.e("Samsung IR ", "Error transmitting...");
							Toast.makeText(context, "Error IR transmitting...Do you have Samsung with IR blaster? Check the IR code format." , Toast.LENGTH_LONG).show();
						}
				}
				
			}			
		   
			
			// This is a separate if rather than else-if, but an action cannot equal both strings,
			// so at most one branch runs per broadcast.
			if (intent.getAction().equals(PowerOff_ACTION)) {
				  
				
				 Toast.makeText(context, "Power Off", Toast.LENGTH_SHORT).show();
 	          
	            // Power Off IR Code 
	            String IRPowerOff = preferences.getString("IR73", "38000,346,173");
	           		
				// KitKat version 
	    		if(currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT){			
		            
	    			//KitKat 4.4.2 version		
    				consumerIr = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
    			   				    				
    			    osRelease = Build.VERSION.RELEASE;
    			    
    			    if(osRelease.equals("4.4.3") || osRelease.equals("4.4.4") || currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) 
    	    		{
    			    	scaleFramesOff = true;
    			    }
    			    
    			    
    			    // Try to send IR signals
    			    try {
						        // Parses the stored "IR73" code in the same way as the power on
						        // branch: the first field is the frequency and the rest are
						        // durations.
						        String pattern[] = IRPowerOff.split(",");
						        int freq = Integer.parseInt(pattern[0]);
						        int[] newPattern = new int[pattern.length - 1];
						        for (int i = 0; i < pattern.length - 1; i++) {
						            newPattern[i] = Integer.parseInt(pattern[i + 1]);
						        }
						                
						        if(scaleFramesOff){
						        for (int i = 0; i < newPattern.length; i++) 
						        {
						            // Applies the same cycles-to-microseconds conversion, driven
						            // by scaleFramesOff instead.
						            newPattern[i] = (int)(1000000f * newPattern[i] / freq);
						        }
						     }
						      consumerIr.transmit(freq, newPattern);
						      Toast.makeText(context, "Sends IR signal.", Toast.LENGTH_SHORT).show();
					    } catch (Exception e) {
					       	e.printStackTrace();
					        Log.e(" IR ", "Error IR transmitting / O.S 4.4.2 KitKat or higher.");
					        Toast.makeText(context, "Error IR transmitting ... Check the IR code format.", Toast.LENGTH_LONG).show();
					    }
				} else	
				// None KitKat versions e.g. CyanogenMod, Samsung or others Custom ROMs for Low API Kernels with Infrared hardware	
	        	{
					
    			    try {
    						// Samsung or other low Old OS IR Emmitter Devices
    							
    						 irService = context.getSystemService("irda");
    						 Class<?> irClass = irService.getClass();
    						 // Uses the same reflection path as the power on branch, here with the
    						 // power off code.
    						 irClass.getMethod("write_irsend", String.class).invoke(irService, IRPowerOff);
    						
    						 Toast.makeText(context, "Sends IR signal.", Toast.LENGTH_SHORT).show();
				
					} catch (Exception e) {	
							
							e.printStackTrace();
							Log.e("Samsung IR ", "Error IR transmitting...");
							Toast.makeText(context, "Error IR transmitting...Do you have Samsung with IR blaster? Check the IR code format." , Toast.LENGTH_LONG).show();
						}
	        		
				} 
		
			}
	}
}
