/*
 * An activity for editing and sending air-conditioner infrared codes. onCreate loads each code
 * segment from a private preference file, falling back to the built-in strings. It shows each
 * segment in an edit field and expands any segment written as 0/1 bits into pulse timings. The
 * Mode, Fan, TempUp, TempDown, Swing and PowerOn handlers change a counter, place a segment into
 * the shared Mode, Fan or Temp field, and call SendIRFunction2. That method joins Header, Mode,
 * Fan, Temp and Ypol and hands the result to sendIRCode, which transmits through ConsumerIrManager
 * or a reflective "irda" service. Counters and selected segments are stored on each change so a
 * restart resumes them, and Save writes the edited texts back for the next onCreate.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;

public class MainActivityAC2edit extends Activity {
	
	 /**
	  * One field per editable segment, temperatures 16 to 30 one per degree. onCreate binds each
	  * to its view and fills it with the stored text before any bit expansion. Save reads each one
	  * back as typed.
	  */
	 EditText edittxtHeader, edittxtYpol, edittxtModeCool, edittxtModeDry, edittxtModeFan, edittxtModeHeat, edittxtModeAuto, edittxtFanLow,
	 		edittxtFanMedium, edittxtFanHigh, edittxtFanAuto, edittxtNoSwing, edittxtTemp16, edittxtTemp17, edittxtTemp18, edittxtTemp19, 
	 		edittxtTemp20, edittxtTemp21, edittxtTemp22, edittxtTemp23, edittxtTemp24, edittxtTemp25, edittxtTemp26, edittxtTemp27, 
	 		edittxtTemp28, edittxtTemp29, edittxtTemp30;
	 	
	 	
		  // Initiate the counters
	      public int counterMode = 1;
		 // Mode Cool (first) = 1, Dry = 2, Fan = 3, Heat = 4, Auto = 5 
		   
		  public int counterFan = 4;
		  // Fan low = 1, Fan medium = 2, Fan high = 3, Fan auto = 4 (initial state is Fan auto)
		   
		  public int counterTemp = 24;
		  // Temp range = 16 - 30, initial state is 24oC 
	    
		  public int counterSwing = 0;
		  // Swing counter = 1: no-swing code sent, = 0: normal fan code. Initial state is 0
		  public boolean lockM = false;
		  
		  /**
		   * Holds both the raw segment texts written by Save and the last selected segments and
		   * counters. Each read below falls back to the field initializer when its key has never
		   * been written.
		   */
		  SharedPreferences preferences; 	// Saving the 3 main functions of the A/C remote control
		  
		   /**
		    * Status labels; the handlers only set them for counter values they recognise, so an
		    * unmatched counter leaves the previous text.
		    */
		   TextView textMode, textFan, textTemp;
		   public boolean IRb = false;
		   /**
		    * SDK level, read once in onCreate; sendIRCode uses it to choose between
		    * ConsumerIrManager and the reflective path.
		    */
		   int currentapiVersion;
		   String releaseVersion; 
		   /**
		    * Only assigned on KitKat and later; below that it stays null and sendIRCode takes the
		    * other branch.
		    */
		   ConsumerIrManager IR;
	       /**
	        * When true, sendIRCode converts each duration from carrier cycles to microseconds
	        * before transmitting.
	        */
	       boolean useMicrosecondTiming = false;

			// HEADER
			public String Header ="38000,340,170,";
			
			/**
			 * Each mode segment is eight comma-terminated timing values. The trailing comma is
			 * what lets SendIRFunction2 join segments with no separator. A stored value beginning
			 * with 0 or 1 is instead treated as a bit string and expanded by ConvertN in onCreate.
			 */
			public String ModeC = "20,60,20,20,20,20,20,60,";					// MODE COOL
			public String ModeD = "20,20,20,60,20,20,20,60,";					// MODE DRY
			public String ModeF = "20,60,20,60,20,20,20,60,";					// MODE FAN
			public String ModeH = "20,20,20,20,20,60,20,60,";					// MODE HEAT
			public String ModeA = "20,20,20,20,20,20,20,60,";					// MODE AUTO
			/**
			 * Segment placed in every composed frame; Mode() reassigns it from ModeC..ModeA, and
			 * onCreate restores it from the SaveModeAC1 key.
			 */
			public String Mode = ModeC;
			
			
			/**
			 * Tail of every composed frame. It has no trailing comma and ends with 5000, so it has
			 * to stay the last piece joined.
			 */
			public String Ypol = "20,20,20,20,20,20,20,20,20,60,20,21,20,21,20,60,20,60,20,60,20,60,20,21,"
			+ "20,21,20,21,20,21,20,60,20,21,20,21,20,21,20,21,20,21,20,21,20,60,20,60,20,60,20,60,"
			+ "20,60,20,60,20,21,20,21,20,21,20,21,20,21,20,21,20,60,20,60,20,60,20,60,20,60,"
			+ "20,60,20,21,20,21,20,21,20,21,20,21,20,21,20,21,20,60,20,21,20,60,20,60,20,21,"
			+ "20,60,20,21,20,5000";
			
			public String Swing1 ="38000,347,167,26,57,27,14,26,14,26,57,27,13,27,13,27,13,27,13,27,13,26,14,26,14,26,"			// Swing
					+ "58,26,14,26,14,26,14,26,14,26,14,26,14,26,14,26,14,"
					+ "26,14,26,14,26,14,26,58,26,14,26,57,27,13,27,13,27,57,"
					+ "26,14,26,14,26,14,26,14,26,14,26,14,26,57,27,57,27,57,"
					+ "27,57,26,58,26,58,26,14,26,14,26,14,26,14,26,14,26,14,"
					+ "26,58,26,57,27,57,27,57,26,58,26,58,26,14,26,13,27,13,"
					+ "27,13,27,13,27,13,27,13,27,13,27,13,27,13,27,13,27,57,"
					+ "27,13,27,57,27,57,26,14,26,58,26,14,26,5000";
			
			
			
			/**
			 * Overwritten by every SendIRFunction2 call; this initial value is only held until the
			 * first send.
			 */
			public String IR_tot = "38000,340,170";		// initial string , sum of other strings
				
			
			public String IR_on =  "38000,350,166,29,56,29,13,28,13,28,56,29,12,29,13,28,56,28,13,29,13,28,13,28,13,29,56,29,13,27,13,27,13,28,13,29,56,28,56,28,13,29,56,29,11,30,56,28,13,29,"
					+ "13,28,13,28,13,28,56,29,13,27,13,28,13,28,13,29,12,29,13,28,13,28,56,29,56,29,56,28,56,28,56,29,"
					+ "56,29,13,28,13,29,12,29,13,28,13,28,13,28,56,29,56,29,56,29,56,29,56,29,56,28,13,29,12,29,13,27,"
					+ "13,28,13,28,13,29,13,28,13,28,13,28,56,29,13,28,56,28,56,28,13,29,56,28,13,28,5000";
			/**
			 * A complete frame with the carrier first, sent unchanged by PowerOff without the
			 * Header/Mode/Fan/Temp composition.
			 */
			public String IR_off = "38000,348,166,27,56,28,13,28,13,28,13,27,13,27,13,27,57,27,13,27,13,27,13,27,13,"
					+ "27,57,27,13,27,13,27,13,27,13,27,56,27,14,26,57,27,13,27,57,27,57,27,57,27,13,28,13,28,13,27,"
					+ "13,28,56,27,13,27,13,27,13,27,13,27,13,27,13,27,57,27,56,28,56,27,57,27,57,27,57,27,13,27,13,"
					+ "27,13,27,13,27,13,27,56,28,56,27,57,27,57,27,57,27,56,28,13,28,13,28,13,28,13,28,13,28,13,"
					+ "28,13,28,13,27,13,27,57,27,13,27,57,27,56,28,13,28,56,28,13,28,5000";
			
			public String Byte3Y = "";	
			public String Byte3N = "";
			
			
			/////////////////////// FAN ///////////////////////
			public String FanL = "20,60,20,20,20,60,20,20,";				// LOW Fan
			public String FanM = "20,20,20,60,20,60,20,20,";				// MEDIUM Fan
			public String FanH = "20,60,20,60,20,60,20,20,";				// HIGH Fan
			public String FanA = "20,20,20,20,20,60,20,20,";				// AUTO Fan
			public String FanNoS = "20,20,20,20,20,20,20,20,";			 	// No Swing Fan
			/**
			 * Fan segment in every composed frame; Fan() sets it from FanL..FanA, and Swing()
			 * temporarily replaces it with FanNoS.
			 */
			public String Fan = FanA;
	
			
			
			//////////////////////////// TEMP 16 - 30 ////////////////////////////////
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
		
			/**
			 * Temp segment in every composed frame, chosen by TempChange from the TempNN field
			 * that matches counterTemp.
			 */
			public String Temp = Temp24;

@Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.act_ac2_ui_edit);      
  setTitle("My A/C Remote Control / Edit activity");


  // Every key this class reads or writes lives in this one private file.
  preferences = this.getSharedPreferences("samsungremotepro", Context.MODE_PRIVATE); 
   
//------------ STAGE 1. HEADER ----------
  
  Header = preferences.getString("SaveIRheader", Header);
  //We set the Header text
  edittxtHeader = (EditText)findViewById(R.id.editTextHeader);   
  edittxtHeader.setText(Header); 
  

  // Ypol, like Header, never goes through ConvertN, so its text is always used as literal timings.
  Ypol = preferences.getString("SaveIRypol", Ypol);
  edittxtYpol = (EditText)findViewById(R.id.editTextY);  
  edittxtYpol.setText(Ypol);      
//--------- STAGE 2. MODE -------------
  
  ModeC = preferences.getString("SaveIRmodeC", ModeC);
  ModeD = preferences.getString("SaveIRmodeD", ModeD);
  ModeF = preferences.getString("SaveIRmodeF", ModeF);
  ModeH = preferences.getString("SaveIRmodeH", ModeH);
  ModeA = preferences.getString("SaveIRmodeA", ModeA);
   
  
  edittxtModeCool = (EditText)findViewById(R.id.editTextModeC);   
  edittxtModeCool.setText(ModeC); 
  edittxtModeDry = (EditText)findViewById(R.id.editTextModeD);  
  edittxtModeDry.setText(ModeD); 
  edittxtModeFan = (EditText)findViewById(R.id.editTextModeF);
  edittxtModeFan.setText(ModeF);  
  edittxtModeHeat = (EditText)findViewById(R.id.editTextModeH);
  edittxtModeHeat.setText(ModeH);  
  edittxtModeAuto = (EditText)findViewById(R.id.editTextModeA);
  edittxtModeAuto.setText(ModeA);  
  
  
  // setText has already run, so the edit fields keep the bit-string form while the working fields
  // get timings. Only the first character is checked, so a timing segment that happens to begin
  // with 1, such as "13,...", would also be expanded.
  if (ModeC.startsWith("0") || ModeC.startsWith("1")) ModeC = ConvertN(ModeC);
  if (ModeD.startsWith("0") || ModeD.startsWith("1")) ModeD = ConvertN(ModeD);
  if (ModeF.startsWith("0") || ModeF.startsWith("1")) ModeF = ConvertN(ModeF);   
  if (ModeH.startsWith("0") || ModeH.startsWith("1")) ModeH = ConvertN(ModeH);	
  if (ModeA.startsWith("0") || ModeA.startsWith("1")) ModeA = ConvertN(ModeA);   
  
  // Default selection of Cool, matching counterMode's initial 1; the saved state read further down
  // can replace it.
  Mode = ModeC; 
  
  //--------- STAGE 3. FAN ---------------
   
  FanL = preferences.getString("SaveIRFanL", FanL);
  FanM = preferences.getString("SaveIRFanM", FanM);
  FanH = preferences.getString("SaveIRFanH", FanH);
  FanA = preferences.getString("SaveIRFanA", FanA);	
  FanNoS = preferences.getString("SaveIRFanNoS", FanNoS);	
   
  edittxtFanLow = (EditText)findViewById(R.id.editTextFanLow);   
  edittxtFanLow.setText(FanL); 
  edittxtFanMedium = (EditText)findViewById(R.id.editTextFanMedium);  
  edittxtFanMedium.setText(FanM);
  edittxtFanHigh = (EditText)findViewById(R.id.editTextFanHigh);  
  edittxtFanHigh.setText(FanH);  
  edittxtFanAuto = (EditText)findViewById(R.id.editTextFanAuto);  
  edittxtFanAuto.setText(FanA);
  edittxtNoSwing = (EditText)findViewById(R.id.editTextNoSwing);  
  edittxtNoSwing.setText(FanNoS);
  
  
  if (FanL.startsWith("0") || FanL.startsWith("1")) FanL = ConvertN(FanL);   
  if (FanM.startsWith("0") || FanM.startsWith("1")) FanM = ConvertN(FanM);  
  if (FanH.startsWith("0") || FanH.startsWith("1")) FanH = ConvertN(FanH);  
  if (FanA.startsWith("0") || FanA.startsWith("1")) FanA = ConvertN(FanA); 
  if (FanNoS.startsWith("0") || FanNoS.startsWith("1")) FanNoS = ConvertN(FanNoS);  
  
  // Default of auto fan, matching counterFan's initial 4.
  Fan = FanA;  
   
  // --------- STAGE 4. TEMPERATURE ---------   
      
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
  
  
  
  
  edittxtTemp16 = (EditText)findViewById(R.id.editTextTemp16);   
  edittxtTemp16.setText(Temp16); 
  
  edittxtTemp17 = (EditText)findViewById(R.id.editTextTemp17);   
  edittxtTemp17.setText(Temp17); 
  edittxtTemp18 = (EditText)findViewById(R.id.editTextTemp18);  
  edittxtTemp18.setText(Temp18); 
  edittxtTemp19 = (EditText)findViewById(R.id.editTextTemp19);
  edittxtTemp19.setText(Temp19);  
  edittxtTemp20 = (EditText)findViewById(R.id.editTextTemp20);
  edittxtTemp20.setText(Temp20);  
  edittxtTemp21 = (EditText)findViewById(R.id.editTextTemp21);  
  edittxtTemp21.setText(Temp21); 
  
  edittxtTemp22 = (EditText)findViewById(R.id.editTextTemp22);    
  edittxtTemp22.setText(Temp22); 
  edittxtTemp23 = (EditText)findViewById(R.id.editTextTemp23);  
  edittxtTemp23.setText(Temp23); 
  edittxtTemp24 = (EditText)findViewById(R.id.editTextTemp24);  
  edittxtTemp24.setText(Temp24);  
  edittxtTemp25 = (EditText)findViewById(R.id.editTextTemp25);
  edittxtTemp25.setText(Temp25);  
  edittxtTemp26 = (EditText)findViewById(R.id.editTextTemp26);
  edittxtTemp26.setText(Temp26);  
  
  edittxtTemp27 = (EditText)findViewById(R.id.editTextTemp27);   
  edittxtTemp27.setText(Temp27); 
  edittxtTemp28 = (EditText)findViewById(R.id.editTextTemp28);  
  edittxtTemp28.setText(Temp28);  
  edittxtTemp29 = (EditText)findViewById(R.id.editTextTemp29);
  edittxtTemp29.setText(Temp29);  
  edittxtTemp30 = (EditText)findViewById(R.id.editTextTemp30);  
  edittxtTemp30.setText(Temp30);  
  
  
  if (Temp16.startsWith("0") || Temp16.startsWith("1")) Temp16 = ConvertN(Temp16);
  if (Temp17.startsWith("0") || Temp17.startsWith("1")) Temp17 = ConvertN(Temp17);
  if (Temp18.startsWith("0") || Temp18.startsWith("1")) Temp18 = ConvertN(Temp18);  
  if (Temp19.startsWith("0") || Temp19.startsWith("1")) Temp19 = ConvertN(Temp19);  
  if (Temp20.startsWith("0") || Temp20.startsWith("1")) Temp20 = ConvertN(Temp20);   
  if (Temp21.startsWith("0") || Temp21.startsWith("1")) Temp21 = ConvertN(Temp21);   
  if (Temp22.startsWith("0") || Temp22.startsWith("1")) Temp22 = ConvertN(Temp22);
  if (Temp23.startsWith("0") || Temp23.startsWith("1")) Temp23 = ConvertN(Temp23);
  if (Temp24.startsWith("0") || Temp24.startsWith("1")) Temp24 = ConvertN(Temp24);  
  if (Temp25.startsWith("0") || Temp25.startsWith("1")) Temp25 = ConvertN(Temp25);  
  if (Temp26.startsWith("0") || Temp26.startsWith("1")) Temp26 = ConvertN(Temp26);
  if (Temp27.startsWith("0") || Temp27.startsWith("1")) Temp27 = ConvertN(Temp27);
  if (Temp28.startsWith("0") || Temp28.startsWith("1")) Temp28 = ConvertN(Temp28);  
  if (Temp29.startsWith("0") || Temp29.startsWith("1")) Temp29 = ConvertN(Temp29);  
  if (Temp30.startsWith("0") || Temp30.startsWith("1")) Temp30 = ConvertN(Temp30);   
   
  // Default of 24 degrees, matching counterTemp's initial 24.
  Temp = Temp24; 
        
	  // Restore the saved state of the 3 main functions of the A/C remote control
	   Mode = preferences.getString("SaveModeAC1", Mode);
	   // The saved segments were stored after expansion, so they are already timings and skip
	   // ConvertN. They are the segment texts as they were when last selected, not edits saved
	   // since then. The counters are restored separately, and the handlers keep each counter in
	   // step with its segment.
	   counterMode = preferences.getInt("CountModeS", counterMode);	
	   Fan = preferences.getString("SaveFanAC1", Fan);
	   counterFan = preferences.getInt("CountFanS", counterFan);
	   Temp = preferences.getString("SaveTempAC1", Temp);
	   counterTemp = preferences.getInt("CountTempS", counterTemp);

		textMode = (TextView)findViewById(R.id.textView1);
		textFan = (TextView)findViewById(R.id.textView2);
		textTemp = (TextView)findViewById(R.id.textView3);

        
		// show Mode , Fan and Temp after a reset.
		textMode.setTextColor(Color.RED);
		// The label starts at A/C OFF whatever state was restored; PowerOn fills the labels from
		// the counters.
		textMode.setText("A/C OFF");		

        
        
        //Code for infrared
    	
        
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // The manager can be absent or report no emitter; either case leaves IRb false.
        if(currentapiVersion >= Build.VERSION_CODES.KITKAT){
            IR = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
            IRb = IR != null && IR.hasIrEmitter();
        }
        
     
      releaseVersion = android.os.Build.VERSION.RELEASE;
	    // Decides the unit of the frame values: these releases get microseconds. Other KitKat
	    // releases pass the raw numbers from the string to transmit.
	    if (releaseVersion.equals("4.4.3") || releaseVersion.equals("4.4.4")  || currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP ) { 		   
	    useMicrosecondTiming = true;
        
	    } else useMicrosecondTiming = false;
	    
    	}



// ---------- Start of my main functions ----------------   


public void PowerOn(View view) {
	  // Refreshes the labels from the counters and sends the currently composed frame; it neither
	  // sends IR_on nor changes Mode, Fan or Temp. Counter value 0, which Mode() and Fan() leave
	  // right after choosing Auto, is shown as Auto.
	  if (counterMode == 1) {
		   
		   textMode.setTextColor(Color.parseColor("#0000FF"));
		   textMode.setText("A/C ON , COOL");   
	   }
	     if (counterMode == 2) {
	      textMode.setTextColor(Color.parseColor("#0000FF"));	 
		  textMode.setText("A/C ON , DRY");
	  }
	     if (counterMode == 3) {
	      textMode.setTextColor(Color.BLUE);	    
		  textMode.setText("A/C ON , FAN");
	  }
	     if (counterMode == 4) {
	      textMode.setTextColor(Color.RED);	    
		  textMode.setText("A/C ON , HEAT");
	  }
	     if (counterMode == 5 || counterMode == 0) {
	      textMode.setTextColor(Color.BLUE);	    
		  textMode.setText("A/C ON , AUTO");
	  }

	   if (counterFan == 1) textFan.setText("Fan Low");  
	   if (counterFan == 2) textFan.setText("Fan Medium");   
	   if (counterFan == 3) textFan.setText("Fan High");   
	   if (counterFan == 4 || counterFan == 0) textFan.setText("Fan Auto");
	   
  // A counter outside 16..30 matches no branch and leaves the previous temperature text in place.
  if (counterTemp == 16) {
   textTemp.setText("Temp 16");
  }
  if (counterTemp == 17) {
   textTemp.setText("Temp 17");
  }
  if (counterTemp == 18) {
   textTemp.setText("Temp 18");
  }
  if (counterTemp == 19) {
   textTemp.setText("Temp 19");
  }
  
  if (counterTemp == 20) {
   textTemp.setText("Temp 20");
  }
  if (counterTemp == 21) {
   textTemp.setText("Temp 21");
  }
  
  if (counterTemp == 22) {
   textTemp.setText("Temp 22");
  }
  
  
  if (counterTemp == 23) {
   textTemp.setText("Temp 23");
  }
  
  if (counterTemp == 24) {
   textTemp.setText("Temp 24");
  }   
  
  if (counterTemp == 25) {
   textTemp.setText("Temp 25");
  }
  
  if (counterTemp == 26) {
   textTemp.setText("Temp 26");
  }   
   if (counterTemp == 27) {
   textTemp.setText("Temp 27");
  }   
 
  if (counterTemp == 28) {
   textTemp.setText("Temp 28");
  }
  
  if (counterTemp == 29) {
   textTemp.setText("Temp 29");
  }  
  
  if (counterTemp == 30) {
   textTemp.setText("Temp 30");
  }  
  
// Send to SendIR FUNCTION ----------------------

 SendIRFunction2();  
 
}


/**
 * Saves the three selected segments before sending the off frame, so the next onCreate restores
 * the same Mode, Fan and Temp. The counters are not written here because the Mode, Fan and Temp
 * handlers store them on every change.
 */
public void PowerOff(View view) {
	
		// SAVE DATA  3 main function my A/C 
	    SharedPreferences.Editor editor = preferences.edit(); 
	    editor.putString("SaveModeAC1", Mode);
 	    editor.putString("SaveFanAC1", Fan);	
 	    editor.putString("SaveTempAC1", Temp);		
		// commit writes synchronously, so the state is on disk before the off frame is sent.
		editor.commit();
	
   sendIRCode(IR_off);
   
   // show Mode , Fan and Temp after a reset.
   textMode.setText("A/C OFF");	
   // Fan and Temp labels are blanked; PowerOn or the next Fan or Temp press refills them.
   textFan.setText(" ");
   textTemp.setText(" ");
   
}



/**
 * Example from Heat (counter 4): the counter becomes 5, 5 is stored, ModeA is sent, and the
 * in-memory counter drops to 0, so the next press gives 1 and Cool. After a restart the stored 5
 * is read back instead. The next press gives 6, which the reset check turns into 1, so the result
 * is Cool as well.
 */
public void Mode(View view) {
	
// MODE COUNTER  1. Cool -> 2. Dry -> 3. Fan -> 4. Heat -> 5. Auto -> 1. Cool ....

	counterMode ++;
  
  // Catches the 6 that arises only when a restored 5 is incremented.
  if (counterMode > 5 ) counterMode = 1;

	// SAVE COUNTER
	SharedPreferences.Editor editor = this.preferences.edit();
    // Stored before the Auto branch resets it to 0, so the stored value runs 1..5 and is never 0.
    editor.putInt("CountModeS", counterMode);
	editor.commit(); 
  
   
if (counterMode == 1) {  
 Mode = ModeC;                  
 // Mode is assigned before the send because SendIRFunction2 reads the field at call time.
 SendIRFunction2();
 textMode.setTextColor(Color.parseColor("#0000DD"));
 textMode.setText("Mode Cool");
 
}



  if (counterMode == 2) {   
   
   Mode = ModeD;
   SendIRFunction2();
   textMode.setTextColor(Color.parseColor("#0000DD"));   
   textMode.setText("Mode Dry");
 
    
  }

  if (counterMode == 3) {
    Mode = ModeF;
    SendIRFunction2();
   textMode.setTextColor(Color.BLUE);	    
   textMode.setText("Mode Fan");
    
  }
   if (counterMode == 4) {
    Mode = ModeH;
    SendIRFunction2();    
   textMode.setTextColor(Color.RED);   
   textMode.setText("Mode Heat");
    
  }
   
   if (counterMode == 5) {
    Mode = ModeA;
    SendIRFunction2();    
   textMode.setTextColor(Color.BLUE);
   textMode.setText("Mode Auto");	
   // Auto's own value 5 survives only in storage; PowerOn treats 0 as Auto for this reason.
   counterMode = 0;
  } 
  // The segment is saved with its counter, so a restart sends what the label shows.
  preferences.edit().putString("SaveModeAC1", Mode).commit();
  
  

   
 }  

 //------------- FAN  ----------------   
  
public void Fan(View view) {
	  
 // The same cycle as Mode() with four steps. From High (3) the counter becomes 4, 4 is stored,
 // FanA is sent, and the in-memory counter becomes 0, so the next press gives 1 and Fan low.
 counterFan ++;
  
  // Catches the 5 that only occurs when a restored 4 is incremented.
  if (counterFan > 4 ) counterFan = 1;

  // SAVE COUNTER
  SharedPreferences.Editor editor = this.preferences.edit();
  editor.putInt("CountFanS", counterFan);
  editor.commit(); 
  
    if (counterFan == 1) {
	 // Choosing a speed replaces FanNoS if Swing had set it, but counterSwing keeps its value. The
	 // next Swing press may therefore restore the fan rather than select no-swing.
	 Fan = FanL;
	 SendIRFunction2();  
	 textFan.setText("Fan low");   
    }  
   if (counterFan == 2) {
	 Fan = FanM;   
	 SendIRFunction2();   
	 textFan.setText("Fan medium");	 
    }
  if (counterFan == 3) {
	Fan = FanH;    
	SendIRFunction2();
 	textFan.setText("Fan high");   
   }   
 if (counterFan == 4) {
 	Fan = FanA;
 	SendIRFunction2();  	
    textFan.setText("Fan auto");
    counterFan = 0;    
   }
  preferences.edit().putString("SaveFanAC1", Fan).commit();
  
  
}   
 
 // ---------------- TEMP CHANGE ----------------- 

public void TempChange() {
 
  
  // Maps counterTemp 16..30 to its segment, sends, and colours the label blue for 16 to 27 and red
  // for 28 to 30. TempUp and TempDown call it after clamping and storing the counter.
  if (counterTemp == 16) {
	  Temp = Temp16;
	  SendIRFunction2();
	  textTemp.setTextColor(Color.parseColor("#0000DD"));	 
	  textTemp.setText("Temp 16");
   } 
  if (counterTemp == 17) {
   Temp = Temp17;
   SendIRFunction2();
   textTemp.setTextColor(Color.parseColor("#0000DD"));	 
   textTemp.setText("Temp 17");
  }
  
  
  if (counterTemp == 18) {
    Temp = Temp18;
    SendIRFunction2();
    textTemp.setTextColor(Color.parseColor("#0000DD"));	 
    textTemp.setText("Temp 18");
   } 
  
  if (counterTemp == 19) {
   Temp = Temp19;
   SendIRFunction2();
   textTemp.setTextColor(Color.parseColor("#0000DD"));	 
   textTemp.setText("Temp 19");
  }
  if (counterTemp == 20) {
   Temp = Temp20;
   SendIRFunction2();
   textTemp.setTextColor(Color.parseColor("#0000DD"));	 
   textTemp.setText("Temp 20");
  }
  
  if (counterTemp == 21) {
   Temp = Temp21;
   SendIRFunction2();
   textTemp.setTextColor(Color.parseColor("#0000DD"));	 
   textTemp.setText("Temp 21");
  } 
  
  if (counterTemp == 22) {
   Temp = Temp22;
   SendIRFunction2();   
   textTemp.setTextColor(Color.parseColor("#0000DD"));	 
   textTemp.setText("Temp 22");
  }  
  
  if (counterTemp == 23) {
   Temp = Temp23;
   SendIRFunction2();   
   textTemp.setTextColor(Color.parseColor("#0000DD"));	 
   textTemp.setText("Temp 23");
  }

  if (counterTemp == 24) {
   Temp = Temp24;
   SendIRFunction2();   
   textTemp.setTextColor(Color.parseColor("#0000DD"));	 
   textTemp.setText("Temp 24");
  }

  if (counterTemp == 25) {
   Temp = Temp25;
   SendIRFunction2();
   textTemp.setTextColor(Color.parseColor("#0000DD"));	 
   textTemp.setText("Temp 25");
  }

  if (counterTemp == 26) {
   Temp = Temp26;
   SendIRFunction2();
   textTemp.setTextColor(Color.parseColor("#0000DD"));	 
   textTemp.setText("Temp 26");
  }
  if (counterTemp == 27) {
	   Temp = Temp27;
	   SendIRFunction2();
	   textTemp.setTextColor(Color.parseColor("#0000DD"));	 
	   textTemp.setText("Temp 27");
	  }
  
   if (counterTemp == 28) {
    Temp = Temp28;
    SendIRFunction2();
    textTemp.setTextColor(Color.RED);	    
    textTemp.setText("Temp 28");
   }  
   
   if (counterTemp == 29) {
    Temp = Temp29;
    SendIRFunction2();   
    textTemp.setTextColor(Color.RED);	    
    textTemp.setText("Temp 29");
   }  
   
   if (counterTemp == 30) {
    Temp = Temp30;
    SendIRFunction2();  
    textTemp.setTextColor(Color.RED);	    
    textTemp.setText("Temp 30");
   }  
  // Stored after the branches, so a counter outside 16..30 saves the unchanged previous Temp.
  preferences.edit().putString("SaveTempAC1", Temp).commit();
  
  
 }

 //+++++++++++ TEMP UP (max 30) ++++++++++
 
 public void TempUp(View view) {
  
  // Clamps rather than wraps; at 30 a press still resends the Temp30 frame because TempChange runs
  // anyway.
  counterTemp ++;
  
  if (counterTemp > 30 ) counterTemp = 30;
  
   
    // SAVE COUNTER
  SharedPreferences.Editor editor = this.preferences.edit();
  editor.putInt("CountTempS", counterTemp);
  editor.commit(); 

TempChange();          
   
   
    
  } 
  
   //--------- Temp Down (min 16) ---------------
 
  public void TempDown(View view) {
  
  counterTemp --;
  
  // Example: at 16 the decrement gives 15, which is raised back to 16, and the Temp16 frame is
  // sent again.
  if (counterTemp <=15) counterTemp =16;  
  // SAVE COUNTER
  SharedPreferences.Editor editor = this.preferences.edit();
  editor.putInt("CountTempS", counterTemp);
  editor.commit(); 
  
TempChange();
   } 
 
    
 /**
  * A two-press toggle held in counterSwing, which is never stored and starts at 0 with each new
  * activity instance. The first press puts FanNoS in the Fan slot and sends. The second press
  * restores the speed segment and resets the toggle.
  */
 public void Swing(View view) {
	 
	 counterSwing ++;  // Fan NO SWING
	 
	 if(counterSwing == 1) {
		 // While in this state Fan holds FanNoS, so Mode and Temp presses also send it, and
		 // PowerOff stores it as SaveFanAC1.
		 Fan = FanNoS;
		 SendIRFunction2();
	 }
	 
	 if(counterSwing == 2) {
	  // RESTORE FAN COUNTER
	  counterFan = preferences.getInt("CountFanS", counterFan);

	  // The counter is read back from storage because the in-memory value is 0 after Auto was
	  // chosen, and none of these branches match 0. In that case storage holds 4.
	  if (counterFan == 1) Fan = FanL;  
	  if (counterFan == 2) Fan = FanM;   
	  if (counterFan == 3) Fan = FanH;   
	  if (counterFan == 4) Fan = FanA;

	  SendIRFunction2();
		 
		 counterSwing = 0; // reset Swing           
	 }
 }
 
 
 ////////////////////////////////////////  SEND IR FUNCTION 2 ///////////////////////////
 
public void SendIRFunction2() {
	   
 	   // Plain concatenation with no separators. Header, Mode, Fan and Temp must each end with a
 	   // comma and Ypol must not start with one; otherwise two numbers fuse or an empty field
 	   // appears. With the defaults the frame starts "38000,340,170,20,60,...", and 38000 becomes
 	   // the carrier.
 	   IR_tot = Header  +  Mode + Fan + Temp + Ypol;
 	   

	   //Here we send new IR strings
    sendIRCode(IR_tot);
 	   
}
 	   
 	   
 	   
 /////////////////////////////////// CONVERT N ////////////////////////////

 // Converts a binary 0/1 code into pulse timings
 public String ConvertN(String bits) {
	 
	  // Example: "0110" becomes "22,20,22,65,22,65,22,20,", ending in a comma like the
	  // hand-written segments. Any other character passes through unchanged. The order of the two
	  // replacements does not matter, since neither inserted text contains the other digit.
	  bits = bits.replaceAll("0", "22,20,");
	  bits = bits.replaceAll("1", "22,65,");	  

	 return bits;
 }
	   
 ////////////////// send ir code /////////////////
 
 public void sendIRCode(String irCode) {

     // vibration preference
     // An optional 50 ms vibration, read from the "vibACL1" preference on every send. It is off
     // when the key is absent.
     boolean vib1= preferences.getBoolean("vibACL1", false);  // default is false
     if (vib1){
         Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
         vib.vibrate(50);
     }
		 

	    // on android 4.4 and higher use the ConsumerIrManager class
        if(currentapiVersion >= Build.VERSION_CODES.KITKAT){
            try{
                
				// String.split drops trailing empty strings, so a final comma is harmless. An
				// empty field between two commas, or a space, makes parseInt throw and ends in the
				// catch below.
				String[] IR_parts = irCode.split(",");
                // The first value is the carrier in hertz; the rest become the alternating on/off
                // pattern passed to transmit.
                int f = Integer.parseInt(IR_parts[0]);

                int[] frame = new int[IR_parts.length-1];
                for (int i = 0; i < IR_parts.length-1; i++) {
                    frame[i] = Integer.parseInt(IR_parts[i+1]);
                }

                if (useMicrosecondTiming) {
	                // convert pulse counts to microseconds
	                for (int i = 0, len = frame.length; i < len; i++) {
	                	// Each value counts carrier cycles; times 1,000,000 divided by the
	                	// frequency gives microseconds, truncated by the cast. At 38000 Hz: 340
	                	// gives 8947, 20 gives 526, 60 gives 1578, and 5000 gives 131578.
	                	frame[i] = (int) ((frame[i] * 1000000.0f) / f);
	                }
                }

                // If no manager was obtained in onCreate, this call throws and the catch below
                // reports it.
                IR.transmit(f, frame);
               
 
			} catch (Exception e){
				e.printStackTrace();
				Log.e(" IR ","Error transmitting.");
           
				// Every failure, from parsing to transmitting, ends here with a log line and a
				// long toast; nothing is retried.
				Toast.makeText(this.getApplicationContext(), "Error transmitting.", Toast.LENGTH_LONG).show();
				
			}
        } else { // if current device is on android less than 4.4 version, use method getSystemService
				 // Samsung devices	
            try{        
              // Below KitKat, looks up the "irda" service and calls its write_irsend(String) by
              // reflection. It passes the whole comma string, frequency included, with no
              // microsecond conversion. A missing service or method throws into the catch below.
              Object systemService = getSystemService("irda");
              Class systemServiceClass =systemService.getClass();

              Method sendIRMethod = systemServiceClass.getMethod("write_irsend", String.class);

              sendIRMethod.invoke(systemService, irCode);
              } catch(Exception e) {
            	  e.printStackTrace();
               Log.e("Samsung IR ","Error IR transmitting...");
              
               Toast.makeText(this.getApplicationContext(), "Error transmitting IR signal....Send me email for support.", Toast.LENGTH_LONG).show();
              }
        	}
    }

/**
 * Writes the raw text of every edit field under the keys onCreate reads. The working segment
 * fields are not updated, so edits reach sent frames only after onCreate runs again. Text is
 * stored as typed, so a bit string stays a bit string and is expanded at the next load.
 */
public void Save(View view){
	
	// SAVE DATA
	SharedPreferences.Editor editor = preferences.edit(); 
	
    String strIRHeader  = edittxtHeader.getText().toString(); 
    String strIRYp  = edittxtYpol.getText().toString();
    // The no-swing segment is stored too, under the SaveIRFanNoS key that onCreate reads.
    String strIRNoSw  = edittxtNoSwing.getText().toString();    
     
    String strIRModeC  = edittxtModeCool.getText().toString(); 
    String strIRModeD  = edittxtModeDry.getText().toString();
    String strIRModeF  = edittxtModeFan.getText().toString();
    String strIRModeH  = edittxtModeHeat.getText().toString();    
    String strIRModeA  = edittxtModeAuto.getText().toString();    
    
    String strIRFanL  = edittxtFanLow.getText().toString();
    String strIRFanM  = edittxtFanMedium.getText().toString();
    String strIRFanH  = edittxtFanHigh.getText().toString();
    String strIRFanA  = edittxtFanAuto.getText().toString();
    
    String strIRTemp16  = edittxtTemp16.getText().toString(); 
    String strIRTemp17  = edittxtTemp17.getText().toString(); 
    String strIRTemp18  = edittxtTemp18.getText().toString();
    String strIRTemp19  = edittxtTemp19.getText().toString();
    String strIRTemp20  = edittxtTemp20.getText().toString();
    String strIRTemp21  = edittxtTemp21.getText().toString();    
    String strIRTemp22  = edittxtTemp22.getText().toString();    
    String strIRTemp23  = edittxtTemp23.getText().toString(); 
    String strIRTemp24  = edittxtTemp24.getText().toString();
    String strIRTemp25  = edittxtTemp25.getText().toString();
    String strIRTemp26  = edittxtTemp26.getText().toString();
    String strIRTemp27  = edittxtTemp27.getText().toString();
    String strIRTemp28  = edittxtTemp28.getText().toString();
    String strIRTemp29  = edittxtTemp29.getText().toString();
    String strIRTemp30  = edittxtTemp30.getText().toString();    
    
              
    //Save preferences
    editor.putString("SaveIRheader", strIRHeader);
    editor.putString("SaveIRypol", strIRYp); 
    editor.putString("SaveIRFanNoS", strIRNoSw);    
    
     
    editor.putString("SaveIRmodeC", strIRModeC);
    editor.putString("SaveIRmodeD", strIRModeD);
    editor.putString("SaveIRmodeF", strIRModeF);     
    editor.putString("SaveIRmodeH", strIRModeH); 
    editor.putString("SaveIRmodeA", strIRModeA);   
    
    
    editor.putString("SaveIRFanL", strIRFanL);
    editor.putString("SaveIRFanM", strIRFanM);
    editor.putString("SaveIRFanH", strIRFanH);
    editor.putString("SaveIRFanA", strIRFanA);    
    
    editor.putString("SaveIRTemp16", strIRTemp16);  
    editor.putString("SaveIRTemp17", strIRTemp17);
    editor.putString("SaveIRTemp18", strIRTemp18); 
    editor.putString("SaveIRTemp19", strIRTemp19);
    editor.putString("SaveIRTemp20", strIRTemp20);
    editor.putString("SaveIRTemp21", strIRTemp21); 
    editor.putString("SaveIRTemp22", strIRTemp22);
    editor.putString("SaveIRTemp23", strIRTemp23);
    editor.putString("SaveIRTemp24", strIRTemp24);
    editor.putString("SaveIRTemp25", strIRTemp25); 
    editor.putString("SaveIRTemp26", strIRTemp26);
    editor.putString("SaveIRTemp27", strIRTemp27);
    editor.putString("SaveIRTemp28", strIRTemp28);
    editor.putString("SaveIRTemp29", strIRTemp29); 
    editor.putString("SaveIRTemp30", strIRTemp30); 
  	      
    
    // All keys are applied together in this one synchronous commit; its success flag is not
    // checked.
    editor.commit();
    

 
   
}

}
