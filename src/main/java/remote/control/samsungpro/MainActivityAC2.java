/*
 * Drives an infrared remote for an air conditioner. onCreate loads timing fragments for each mode,
 * fan speed and temperature from SharedPreferences, expands any stored as binary digits, and
 * restores the last chosen fragments and counters. Each button handler steps its counter, picks
 * the matching fragment and calls SendIRFunction2, which joins the header, mode, fan, temperature
 * and closing fragments into one comma list. sendIRCode turns that list into a frequency and a
 * timing array for ConsumerIrManager, or passes the raw string to the reflective irda service.
 * Counters and current fragments are written back to the same preferences, so the next start
 * resumes the same settings.
 */
package remote.control.samsungpro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;

/**
 * Remote control screen for one A/C. Each button updates a mode, fan or temperature fragment and
 * retransmits the whole frame built from them. Counters and fragments are saved on every press,
 * and fragments again on power off.
 */
public class MainActivityAC2 extends Activity {

    /**
     * Index of the selected mode, 1 to 5, matching the numbers on the Mode fragments. After Auto
     * is sent it is set to 0, so the next press wraps to 1, and PowerOn reads 0 as Auto.
     */
    public int counterMode = 1;
    /**
     * Index of the fan speed, 1 to 4, matching the Fan fragments. Like counterMode, it drops to 0
     * after Auto, which PowerOn also shows as Auto.
     */
    public int counterFan = 4;
    /**
     * Set temperature in degrees, kept within 16 to 30 by TempUp and TempDown. Each value picks
     * the Temp fragment with the same number.
     */
    public int counterTemp = 24;
    
    /**
     * Is 0 or 1 between presses; Swing uses it to toggle the no-swing fan fragment on and off.
     */
    public int counterSwing = 0;
    
    public boolean lockM=false;
    
    // IR transmit 
    
	ConsumerIrManager IR;
	/**
	 * True only when the API level is KitKat or higher and ConsumerIrManager reports an emitter;
	 * otherwise sendIRCode takes the irda path.
	 */
	public boolean IRb = false;
	
	// timings are scaled to microseconds on Android 4.4.3, 4.4.4 and API 21+
	
	boolean needsTimeScaling=false;
	/**
	 * Read once in onCreate and checked again in sendIRCode to choose the transmit path.
	 */
	int currentapiVersion;
    
	String androidRelease;
    
	// IR data save
	
	SharedPreferences preferences;
	    
	/**
	 * Mode fragments in counter order. Each is eight comma-terminated values, so fragments can be
	 * joined without extra separators. onCreate may replace each one with a saved value.
	 */
	public String ModeC = "20,60,20,20,20,20,20,60,"; // 1
	public String ModeD = "20,20,20,60,20,20,20,60,"; // 2
	public String ModeF = "20,60,20,60,20,20,20,60,"; // 3
	public String ModeH = "20,20,20,20,20,60,20,60,"; // 4
	public String ModeA = "20,20,20,20,20,20,20,60,"; // 5
				
	/**
	 * Mode fragment currently in use; SendIRFunction2 reads it on every send.
	 */
	public String Mode = ModeC;
	
	
	/**
	 * Always the last part of the joined frame, after Temp; onCreate may replace it with a saved
	 * value.
	 */
	public String Ypol = "20,20,20,20,20,20,20,20,20,60,20,21,20,21,20,60,20,60,20,60,20,60,20,21,20,21,20,21,20,21,20,60,20,21,20,21,20,21,20,21,20,21,20,21,20,60,20,60,20,60,20,60,20,60,20,60,20,21,20,21,20,21,20,21,20,21,20,21,20,60,20,60,20,60,20,60,20,60,20,60,20,21,20,21,20,21,20,21,20,21,20,21,20,21,20,21,20,21,20,60,20,21,20,60,20,60,20,21,20,60,20,21,20,5000";	
	
	public String Swing1 = "38000,347,167,26,57,27,14,26,14,26,57,27,13,27,13,27,13,27,13,27,13,26,14,26,14,26,58,26,14,26,14,26,14,26,14,26,14,26,14,26,14,26,14,26,14,26,14,26,58,26,14,26,57,27,13,27,13,27,57,26,14,26,14,26,14,26,14,26,14,26,14,26,57,27,57,27,57,27,57,26,58,26,58,26,14,26,14,26,14,26,14,26,14,26,14,26,58,26,57,27,57,27,57,26,58,26,58,26,14,26,13,27,13,27,13,27,13,27,13,27,13,27,13,27,13,27,57,27,13,27,57,27,57,26,14,26,58,26,14,26,5000";
	
	/**
	 * Overwritten by SendIRFunction2 before each send. As in every full frame here, its first
	 * value is the carrier frequency in hertz.
	 */
	public String IR_tot = "38000,340,170";	
	/**
	 * Frequency and leading pair, ending in a comma so the Mode fragment can follow directly.
	 */
	public String Header = "38000,340,170,";
	
	public String IR_on = "38000,350,166,29,56,29,13,28,13,28,56,29,12,29,13,28,56,28,13,29,13,28,13,28,13,29,56,29,13,27,13,27,13,28,13,29,56,28,56,28,13,29,56,29,11,30,56,28,13,29,13,28,13,28,13,28,56,29,13,27,13,28,13,28,13,29,12,29,13,28,13,28,56,29,56,29,56,28,56,28,56,29,56,29,13,28,13,29,12,29,13,28,13,28,13,28,56,29,56,29,56,29,56,29,56,29,56,28,13,29,12,29,13,27,13,28,13,28,13,29,13,28,13,28,13,28,56,29,13,28,56,28,56,28,13,29,56,28,13,28,5000";
	/**
	 * Complete frame that PowerOff sends as it is, so it ignores the current mode, fan and
	 * temperature fragments.
	 */
	public String IR_off = "38000,348,166,27,56,28,13,28,13,28,13,27,13,27,13,27,57,27,13,27,13,27,13,27,13,27,57,27,13,27,13,27,13,27,13,27,56,27,14,26,57,27,13,27,57,27,57,27,57,27,13,28,13,28,13,27,13,28,56,27,13,27,13,27,13,27,13,27,13,27,13,27,57,27,56,28,56,27,57,27,57,27,57,27,13,27,13,27,13,27,13,27,13,27,13,27,56,28,56,27,57,27,57,27,57,27,56,28,13,28,13,28,13,28,13,28,13,28,13,28,13,28,13,27,13,27,57,27,13,27,57,27,56,28,13,28,56,28,13,28,5000";
		
	public String Byte3Y = "";
	public String Byte3N = "";
						
	/**
	 * Fan fragments in counter order, joined after Mode; onCreate may replace them with saved
	 * values.
	 */
	public String FanL = "20,60,20,20,20,60,20,20,"; // 1
	public String FanM = "20,20,20,60,20,60,20,20,"; // 2
	public String FanH = "20,60,20,60,20,60,20,20,"; // 3
	public String FanA = "20,20,20,20,20,60,20,20,"; // 4
	/**
	 * Used by Swing in place of the current fan fragment on its first press.
	 */
	public String FanNoS = "20,20,20,20,20,20,20,20,";
				
	public String Fan = FanA;
	
	/**
	 * Temperature fragments named by degree; TempChange picks one by counterTemp.
	 */
	public String Temp16 = "20,20,20,20,20,20,20,20,";
	public String Temp17 = "20,60,20,20,20,20,20,20,";
	public String Temp18 = "20,20,20,60,20,20,20,20,";
	public String Temp19 = "20,60,20,60,20,20,20,20,";
	public String Temp20 = "20,20,20,20,20,60,20,20,";
	public String Temp21 = "20,60,20,20,20,60,20,20,";
	public String Temp22 = "20,20,20,60,20,60,20,20,";
	public String Temp23 = "20,60,20,60,20,60,20,20,";
	public String Temp24 = "20,20,20,20,20,20,20,60,";
	public String Temp25 = "20,60,20,20,20,20,20,60,";
	public String Temp26 = "20,20,20,60,20,20,20,60,";
	public String Temp27 = "20,60,20,60,20,20,20,60,";
	public String Temp28 = "20,20,20,20,20,60,20,60,";
	public String Temp29 = "20,60,20,20,20,60,20,60,";
	public String Temp30 = "20,20,20,60,20,60,20,60,";	
	
				
	public String Temp = Temp24;
	
	
    TextView textMode;// for text view 1
    TextView textFan;// for text view 2
    TextView textTemp;// for text view 3
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_ac2_ui);
		setTitle("My A/C Remote Control GUI");
		

		 // IR data preferences initialize
		
		 preferences = getSharedPreferences("samsungremotepro",Context.MODE_PRIVATE);
		 
		 // Saved fragments override the built-in defaults, which serve only as fallbacks when a
		 // key is absent.
		 Header = preferences.getString("SaveIRheader", Header);
		 
		 Ypol = preferences.getString("SaveIRypol", Ypol);
		 
		 ModeC = preferences.getString("SaveIRmodeC", ModeC);
		 ModeD = preferences.getString("SaveIRmodeD", ModeD);
		 ModeF = preferences.getString("SaveIRmodeF", ModeF);
		 ModeH = preferences.getString("SaveIRmodeH", ModeH);
		 ModeA = preferences.getString("SaveIRmodeA", ModeA);
		 
		 // A stored fragment starting with 0 or 1 is taken as a bit string and expanded by
		 // ConvertN. The built-in defaults start with 2 and pass unchanged. Example: "01" becomes
		 // "22,20,22,65,".
		 if (ModeC.startsWith("0") || ModeC.startsWith("1")){
			 ModeC = ConvertN(ModeC);
		 }
		               
		 if (ModeD.startsWith("0") || ModeD.startsWith("1")){
			 ModeD = ConvertN(ModeD);
		 }
		 
		 if (ModeF.startsWith("0") || ModeF.startsWith("1")){
			 ModeF = ConvertN(ModeF);
		 }
		 
		 if (ModeH.startsWith("0") || ModeH.startsWith("1")){
			 ModeH = ConvertN(ModeH);
		 }
			       
		 if (ModeA.startsWith("0") || ModeA.startsWith("1")){
			 ModeA = ConvertN(ModeA);
		 }
		 
		 // Serves as the default for the saved-current lookup below, so a first run uses the Cool
		 // fragment, converted if needed.
		 Mode = ModeC;
		 
		 FanL = preferences.getString("SaveIRFanL", FanL);
		 FanM = preferences.getString("SaveIRFanM", FanM);
		 FanH = preferences.getString("SaveIRFanH", FanH);
		 FanA = preferences.getString("SaveIRFanA", FanA);
		 FanNoS = preferences.getString("SaveIRFanNoS", FanNoS);
		 
		 if (FanL.startsWith("0") || FanL.startsWith("1")){
			 FanL = ConvertN(FanL);
		 }
		               
		 if (FanM.startsWith("0") || FanM.startsWith("1")){
			 FanM = ConvertN(FanM);
		 }
		 
		 if (FanH.startsWith("0") || FanH.startsWith("1")){
			 FanH = ConvertN(FanH);
		 }
		 
		 if (FanA.startsWith("0") || FanA.startsWith("1")){
			 FanA = ConvertN(FanA);
		 }
			       
		 if (FanNoS.startsWith("0") || FanNoS.startsWith("1")){
			 FanNoS = ConvertN(FanNoS);
		 }
		 
		 Fan = FanA;
		 
		 Temp16 = preferences.getString("SaveIRTemp16", Temp16);
		 Temp17 = preferences.getString("SaveIRTemp17", Temp17);
		 Temp18 = preferences.getString("SaveIRTemp18", Temp18);
		 Temp19 = preferences.getString("SaveIRTemp19", Temp19);
		 Temp20 = preferences.getString("SaveIRTemp20", Temp20);
		 Temp21 = preferences.getString("SaveIRTemp21", Temp21);
		 Temp22 = preferences.getString("SaveIRTemp22", Temp22);
		 Temp23 = preferences.getString("SaveIRTemp23", Temp23);
		 Temp24 = preferences.getString("SaveIRTemp24", Temp24);
		 Temp25 = preferences.getString("SaveIRTemp25", Temp25);
		 Temp26 = preferences.getString("SaveIRTemp26", Temp26);
		 Temp27 = preferences.getString("SaveIRTemp27", Temp27);
		 Temp28 = preferences.getString("SaveIRTemp28", Temp28);
		 Temp29 = preferences.getString("SaveIRTemp29", Temp29);
		 Temp30 = preferences.getString("SaveIRTemp30", Temp30);
		 
		 if (Temp16.startsWith("0") || Temp16.startsWith("1")){
			 Temp16 = ConvertN(Temp16);
		 }
		               
		 if (Temp17.startsWith("0") || Temp17.startsWith("1")){
			 Temp17 = ConvertN(Temp17);
		 }
		 
		 if (Temp18.startsWith("0") || Temp18.startsWith("1")){
			 Temp18 = ConvertN(Temp18);
		 }
		 
		 if (Temp19.startsWith("0") || Temp19.startsWith("1")){
			 Temp19 = ConvertN(Temp19);
		 }
			       
		 if (Temp20.startsWith("0") || Temp20.startsWith("1")){
			 Temp20 = ConvertN(Temp20);
		 }
		 
		 if (Temp21.startsWith("0") || Temp21.startsWith("1")){
			 Temp21 = ConvertN(Temp21);
		 }
		 
		 if (Temp22.startsWith("0") || Temp22.startsWith("1")){
			 Temp22 = ConvertN(Temp22);
		 }
		               
		 if (Temp23.startsWith("0") || Temp23.startsWith("1")){
			 Temp23 = ConvertN(Temp23);
		 }
		 
		 if (Temp24.startsWith("0") || Temp24.startsWith("1")){
			 Temp24 = ConvertN(Temp24);
		 }
		 
		 if (Temp25.startsWith("0") || Temp25.startsWith("1")){
			 Temp25 = ConvertN(Temp25);
		 }
			       
		 if (Temp26.startsWith("0") || Temp26.startsWith("1")){
			 Temp26 = ConvertN(Temp26);
		 }
		 
		 if (Temp27.startsWith("0") || Temp27.startsWith("1")){
			 Temp27 = ConvertN(Temp27);
		 }
		 
		 if (Temp28.startsWith("0") || Temp28.startsWith("1")){
			 Temp28 = ConvertN(Temp28);
		 }
		               
		 if (Temp29.startsWith("0") || Temp29.startsWith("1")){
			 Temp29 = ConvertN(Temp29);
		 }
		 
		 if (Temp30.startsWith("0") || Temp30.startsWith("1")){
			 Temp30 = ConvertN(Temp30);
		 }

		 // Mode, Fan and Temp get defaults here. The saved current fragments read next replace
		 // them and are used as stored, without passing through ConvertN.
		 Temp = Temp24;
		 
		 // AC save preferences code
		 
		 Mode = preferences.getString("SaveModeAC1", Mode);
		 // The counter is restored separately from its fragment. Label and sent fragment agree
		 // because every press saves both.
		 counterMode = preferences.getInt("CountModeS", counterMode);
		         
		 Fan = preferences.getString("SaveFanAC1", Fan);
		 counterFan = preferences.getInt("CountFanS", counterFan);
		         
		 Temp = preferences.getString("SaveTempAC1", Temp);
		 counterTemp = preferences.getInt("CountTempS", counterTemp);
		        
		 textMode = (TextView) findViewById(R.id.textView1);
		 textFan = (TextView) findViewById(R.id.textView2);
		 textTemp = (TextView) findViewById(R.id.textView3);
		         
		 // change textview color and text code
		 
		 textMode.setTextColor(Color.RED);
		 // Startup shows OFF whatever was saved and sends nothing; PowerOn sends the restored
		 // state.
		 textMode.setText("A/C OFF");
		 
		 // IR emitter detection
		 
		 
			currentapiVersion = android.os.Build.VERSION.SDK_INT;

			
			// ConsumerIrManager is only fetched from KitKat on, so IRb stays false below it and
			// sends go through irda.
			if(currentapiVersion >= Build.VERSION_CODES.KITKAT)
				{
					IR =  (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
					IRb=IR != null && IR.hasIrEmitter();
				} 		
			
		        
		   		// get android version			
				
				androidRelease = Build.VERSION.RELEASE;
					
				// From Lollipop, and on these two KitKat releases, durations are converted from
				// carrier cycles to microseconds before transmit. Elsewhere the cycle counts are
				// passed as they are.
				if(androidRelease.equals("4.4.3") || androidRelease.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) 
					{
						needsTimeScaling=true;	
					} 
		
	}

	/**
	 * Updates the three labels from the counters, then sends the full frame built from the current
	 * fragments. A counter outside the listed values leaves its label unchanged.
	 */
	public void PowerOn(View V){
        
		if ( counterMode == 1) { textMode.setTextColor(Color.parseColor("#00FFFF")); textMode.setText("A/C ON , COOL"); }
		if ( counterMode == 2) { textMode.setTextColor(Color.parseColor("#00FFFF")); textMode.setText("A/C ON , DRY");  }
		if ( counterMode == 3) { textMode.setTextColor(Color.WHITE); textMode.setText("A/C ON , FAN"); }
		if ( counterMode == 4) { textMode.setTextColor(Color.RED); textMode.setText("A/C ON , HEAT"); }
		// 0 appears after Mode wrapped past Auto in this session, so it is shown as Auto too.
		if ( counterMode == 5 || counterMode == 0) { textMode.setTextColor(Color.WHITE); textMode.setText("A/C ON , AUTO");}
		
	    if ( counterFan == 1) { textFan.setText("Fan Low"); }
				if ( counterFan == 2) { textFan.setText("Fan Medium"); }
				if ( counterFan == 3) { textFan.setText("Fan High"); }
				if ( counterFan == 4 || counterFan == 0) { textFan.setText("Fan Auto"); }
				
				if ( counterTemp == 16) { textTemp.setText("Temp 16"); }
				if ( counterTemp == 17) { textTemp.setText("Temp 17"); }
				if ( counterTemp == 18) { textTemp.setText("Temp 18"); }
				if ( counterTemp == 19) { textTemp.setText("Temp 19"); }
				if ( counterTemp == 20) { textTemp.setText("Temp 20"); }
				if ( counterTemp == 21) { textTemp.setText("Temp 21"); }
				if ( counterTemp == 22) { textTemp.setText("Temp 22"); }
				if ( counterTemp == 23) { textTemp.setText("Temp 23"); }
				if ( counterTemp == 24) { textTemp.setText("Temp 24"); }
				if ( counterTemp == 25) { textTemp.setText("Temp 25"); }
				if ( counterTemp == 26) { textTemp.setText("Temp 26"); }
				if ( counterTemp == 27) { textTemp.setText("Temp 27"); }
				if ( counterTemp == 28) { textTemp.setText("Temp 28"); }
				if ( counterTemp == 29) { textTemp.setText("Temp 29"); }
				if ( counterTemp == 30) { textTemp.setText("Temp 30"); }
				
				
		SendIRFunction2();		
	
	}
	
	/**
	 * Saves the current fragments first so the next onCreate restores them. It then sends the
	 * fixed off frame and clears the fan and temperature labels.
	 */
	public void PowerOff(View V){
		
		  SharedPreferences.Editor editor = preferences.edit();
		  
	      editor.putString("SaveModeAC1", Mode);
	      editor.putString("SaveFanAC1", Fan);
	      editor.putString("SaveTempAC1", Temp);

	      editor.commit();

	      sendIRCode(IR_off);
	      
	      textMode.setText("A/C OFF");		
	      
	      textFan.setText(" ");		
	 
	      textTemp.setText(" ");		
	      
	}
	
	/**
	 * Steps to the next mode, saves the counter, then sends the full frame with that mode's
	 * fragment.
	 */
	public void Mode(View V) {
		
		counterMode++;
		
		// Catches a restored value above 5. In normal use Auto resets the counter to 0, so the
		// increment gives 1.
		if (counterMode > 5) counterMode = 1;
	    
        // The counter is saved before the Auto branch resets it, so the stored value for Auto is
        // 5, not 0.
        SharedPreferences.Editor editor = preferences.edit();   
		editor.putInt("CountModeS", counterMode);
		editor.commit();
	        
		if ( counterMode == 1) {Mode = ModeC; SendIRFunction2(); textMode.setTextColor(Color.parseColor("#00FFDD")); textMode.setText("Mode Cool"); }
		if ( counterMode == 2) {Mode = ModeD; SendIRFunction2(); textMode.setTextColor(Color.parseColor("#00FFDD")); textMode.setText("Mode Dry");}
		if ( counterMode == 3) {Mode = ModeF; SendIRFunction2(); textMode.setTextColor(Color.WHITE); textMode.setText("Mode Fan");}
		if ( counterMode == 4) {Mode = ModeH; SendIRFunction2(); textMode.setTextColor(Color.RED); textMode.setText("Mode Heat"); }
		// Reset to 0 so the next press increments to 1, Cool; no later branch runs in this call.
		if ( counterMode == 5) {Mode = ModeA; SendIRFunction2(); textMode.setTextColor(Color.WHITE); textMode.setText("Mode Auto"); counterMode=0;}
		// The fragment is saved with its counter, so a restart sends what the label shows.
		preferences.edit().putString("SaveModeAC1", Mode).commit();
		     
	}
	
	/**
	 * Same cycle as Mode over four fan speeds: save the counter, switch fragment, send, and reset
	 * to 0 after Auto.
	 */
	public void Fan(View V){
		
		counterFan++;
		
		if (counterFan > 4) counterFan = 1;
		
        SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("CountFanS", counterFan);
		editor.commit();
		
		if ( counterFan == 1) {Fan = FanL; SendIRFunction2(); textFan.setText("Fan low"); }
		if ( counterFan == 2) {Fan = FanM; SendIRFunction2(); textFan.setText("Fan medium");}
		if ( counterFan == 3) {Fan = FanH; SendIRFunction2(); textFan.setText("Fan high");}
		// As in Mode, the stored CountFanS stays 4 while the field becomes 0; Swing relies on the
		// stored value.
		if ( counterFan == 4) {Fan = FanA; SendIRFunction2(); textFan.setText("Fan auto"); counterFan=0;}
		preferences.edit().putString("SaveFanAC1", Fan).commit();
		
	}
	
	/**
	 * Raises the temperature by one, capped at 30. At 30 a press still resends the frame for 30.
	 */
	public void TempUp(View V) {
		
	   counterTemp++;
		
		if (counterTemp > 30) counterTemp = 30;
        

		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("CountTempS", counterTemp);
		editor.commit();        
		
		TempChange(); 
		
	}
	
/**
 * For 16 to 30 exactly one branch matches; it sets Temp, sends and relabels. The colour is one
 * shade up to 24, white for 25 to 27 and red for 28 to 30. Any other value sends nothing.
 */
public void TempChange(){
		
		if ( counterTemp == 16) { Temp = Temp16; SendIRFunction2(); textTemp.setTextColor(Color.parseColor("#00FFDD")); textTemp.setText("Temp 16"); }
		if ( counterTemp == 17) { Temp = Temp17; SendIRFunction2(); textTemp.setTextColor(Color.parseColor("#00FFDD")); textTemp.setText("Temp 17"); }
		if ( counterTemp == 18) { Temp = Temp18; SendIRFunction2(); textTemp.setTextColor(Color.parseColor("#00FFDD")); textTemp.setText("Temp 18"); }		
		if ( counterTemp == 19) { Temp = Temp19; SendIRFunction2(); textTemp.setTextColor(Color.parseColor("#00FFDD")); textTemp.setText("Temp 19"); }
		if ( counterTemp == 20) { Temp = Temp20; SendIRFunction2(); textTemp.setTextColor(Color.parseColor("#00FFDD")); textTemp.setText("Temp 20"); }
		if ( counterTemp == 21) { Temp = Temp21; SendIRFunction2(); textTemp.setTextColor(Color.parseColor("#00FFDD")); textTemp.setText("Temp 21"); }
		if ( counterTemp == 22) { Temp = Temp22; SendIRFunction2(); textTemp.setTextColor(Color.parseColor("#00FFDD")); textTemp.setText("Temp 22"); }		
		if ( counterTemp == 23) { Temp = Temp23; SendIRFunction2(); textTemp.setTextColor(Color.parseColor("#00FFDD")); textTemp.setText("Temp 23"); }
		if ( counterTemp == 24) { Temp = Temp24; SendIRFunction2(); textTemp.setTextColor(Color.parseColor("#00FFDD")); textTemp.setText("Temp 24"); }
		if ( counterTemp == 25) { Temp = Temp25; SendIRFunction2(); textTemp.setTextColor(Color.WHITE); textTemp.setText("Temp 25");  }
		if ( counterTemp == 26) { Temp = Temp26; SendIRFunction2(); textTemp.setTextColor(Color.WHITE); textTemp.setText("Temp 26"); }		
		if ( counterTemp == 27) { Temp = Temp27; SendIRFunction2(); textTemp.setTextColor(Color.WHITE); textTemp.setText("Temp 27"); }
		if ( counterTemp == 28) { Temp = Temp28; SendIRFunction2(); textTemp.setTextColor(Color.RED); textTemp.setText("Temp 28"); }
		if ( counterTemp == 29) { Temp = Temp29; SendIRFunction2(); textTemp.setTextColor(Color.RED); textTemp.setText("Temp 29"); }
		if ( counterTemp == 30) { Temp = Temp30; SendIRFunction2(); textTemp.setTextColor(Color.RED); textTemp.setText("Temp 30"); }		
		preferences.edit().putString("SaveTempAC1", Temp).commit();
		
	}
	
	/**
	 * Lowers the temperature by one with a floor of 16. From 16 the decrement gives 15, which is
	 * reset to 16, and the frame is resent.
	 */
	public void TempDown(View V){
		
	    counterTemp--;
		
		if (counterTemp <= 15) counterTemp = 16;
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("CountTempS", counterTemp);
		editor.commit();
		
		TempChange();
		
	}
	
	/**
	 * The first press sends the frame with FanNoS in place of the fan fragment. The second
	 * restores the fan fragment from the saved fan counter, sends again and resets the toggle.
	 */
	public void Swing(View V){
		
        counterSwing++;
		
		if (counterSwing == 1) { Fan = FanNoS; SendIRFunction2(); }
		// Reads the stored counter because the field may be 0 after Auto, while the stored value
		// is 4, which maps back to FanA.
		if (counterSwing == 2) { counterFan = preferences.getInt("CountFanS", counterFan);
			 
				if ( counterFan == 1) {Fan = FanL; }
				if ( counterFan == 2) {Fan = FanM; }
				if ( counterFan == 3) {Fan = FanH; }
				if ( counterFan == 4) {Fan = FanA; }
		
		SendIRFunction2(); counterSwing=0;} 
		
	}
	
	/**
	 * Rebuilds the whole frame from the current fragments on each call, so every button resends
	 * mode, fan and temperature together.
	 */
	public void SendIRFunction2() {
		
		// Header ends with a comma and each fragment is comma-terminated, so plain concatenation
		// yields one list starting with the frequency, e.g. "38000,340,170," followed by
		// "20,60,...".
		IR_tot = Header + Mode + Fan + Temp + Ypol;
		sendIRCode(IR_tot);
		
	}
	
	// expands binary digit strings into mark/space timings
	public String ConvertN(String bits){
		
		// 0 is replaced first. Its output "22,20," contains no 1, so the second pass changes only
		// the original 1 digits.
		bits = bits.replaceAll("0", "22,20,");
		bits = bits.replaceAll("1", "22,65,");
	
		return bits; 
		
	}
	
	
	
	 /** TRANSMITTING INFRARED SIGNAL **/
	 public void sendIRCode(String irCode){
			
				// A 50 ms vibration precedes every send when the vibACL1 preference is set; it
				// defaults to off.
				boolean vib1 = preferences.getBoolean("vibACL1", false);
		 
				if (vib1) ((Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
				
			if(currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT && IRb)
			{
				try 
				{
			    	// Entry 0 is the carrier frequency and the rest are durations, so the timing
			    	// array is one shorter than the split. split drops trailing empty entries, so
			    	// a final comma adds nothing.
			    	String[] IR_parts=irCode.split(",");
			    	int[] frame = new int[IR_parts.length-1];
			    	int fr=Integer.parseInt(IR_parts[0]);
			     
			    	for(int l=0;l<IR_parts.length-1;l++) 
					{
			         frame[l]=Integer.parseInt(IR_parts[l+1]);
					}
			     
			    	if(needsTimeScaling) 
				  	{
				   	for(int j=0, n=frame.length;j<n;j++) 
				    	{
				   	 // Example: 20 cycles at 38000 Hz gives 1000000*20/38000 = 526 microseconds
				   	 // after truncation. The conversion happens in place.
				   	 frame[j]=(int) ((1000f * 1000f * frame[j]) / fr);
				    	}
				   	}
			    	// Any parse or transmit exception falls to the catch below, which logs it and
			    	// shows a toast instead of crashing.
			    	IR.transmit(fr, frame);
			    	return ;
			    }
			   	catch (final Exception e) 
				{
			  	e.printStackTrace();
			    Log.e(" IR " , "Error transmitting.");
			    Toast.makeText(getApplicationContext(), "Error transmitting.", Toast.LENGTH_LONG).show();
			    }
			}
			else
			{
			 // Reached below KitKat or when no emitter was reported.
			 try 
			 {
				 // older Samsung devices expose the emitter through the hidden "irda" service
				 Object systemservice = getSystemService("irda");
				 Class class1 = systemservice.getClass();
				 Method method = class1.getMethod("write_irsend", String.class);
				 // The irda method receives the text unchanged, frequency included, with no
				 // parsing or scaling. Any failure of the lookup or call lands in the catch below.
				 method.invoke(systemservice, irCode);
			   }
			   catch (final Exception e)
			   {
			  e.printStackTrace();
			   Log.e("Samsung IR " , "Error IR transmitting...");
			   Toast.makeText(getApplicationContext(), "Error transmitting IR signal....Send me email for support." , Toast.LENGTH_LONG).show();     
			   }
			}
	}
}
