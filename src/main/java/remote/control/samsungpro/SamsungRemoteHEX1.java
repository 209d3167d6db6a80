/*
 * A second remote screen that uses the same button layout, loads a remote's JSON codes and sends
 * the infrared code of each pressed button. onCreate reads its own keys from "samsungremotepro"
 * ("savedRemote", "count", "backgr1", "redsetbtn1", "port1"), shows or hides the red setup button
 * and loads the remote. It then sets up one transmit back end: the ConsumerIrManagerCompat helper,
 * the IRBlaster SDK, or the platform ConsumerIrManager with irComm as fallback. onClick maps the
 * button tag to a code, alternating a "T" key on toggle remotes, and sendIRCode parses and sends
 * it. The options menu offers the stored remotes plus settings, about, two scanner screens and a
 * help dialog.
 */
package remote.control.samsungpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lge.hardware.IRBlaster.IRBlaster;
import com.lge.hardware.IRBlaster.IRBlasterCallback;

import java.io.File;

import org.json.JSONObject;

import remote.control.samsungpro.ircomm.IIRComm;
import remote.control.samsungpro.ircomm.SamsungIRComm;
import remote.control.samsungpro.utils.Utils;

/**
 * Its static fields (toggle, irComm, IRb, IR, mContext, currentapiVersion) belong to this class
 * alone, so values set here do not change those of other screen classes.
 */
public class SamsungRemoteHEX1 extends  Activity {

    /**
     * Created and started only when the manufacturer is exactly "HTC". It stays null otherwise or
     * when createInstance throws, and the "HTC" send branch then fails inside its try block.
     */
    ConsumerIrManagerCompat mCIR;
    SharedPreferences preferences;
    /**
     * Static fallback sender, reached when the device is not "HTC", the IRlge path is not taken
     * and no platform emitter was found. onCreate replaces it on pre-KitKat devices.
     */
    private static IIRComm irComm = new SamsungIRComm();
    private static final int REMOTES_MENU_GROUP = 777;
    /**
     * Selects the "T" key of toggle remotes on alternate presses. It is static, so it survives
     * recreated screens, and only the last branch of sendIRCode flips it.
     */
    private static boolean toggle = false;
    String androidman;
    ImageButton imgbtnPower ;
    /**
     * Visibility follows "redsetbtn1", which defaults to visible.
     */
    ImageButton  imgbtnRedSetup;
    static ConsumerIrManager IR;
    String savedRemote;
    /**
     * Set by loadCurrentRemote only after a successful load. It is used to tick the matching menu
     * item and to tell whether a menu selection loaded.
     */
    String  defaultRemote;           
    /**
     * Maps button tags to code strings and "toggle" to a boolean. It is null until a load
     * succeeds, and onClick then sends nothing.
     */
    JSONObject currentRemote = null;
    String releaseVersion;
    /**
     * When true, ConsumerIrManager sends convert each value to value * 1000000 / carrierFrequency.
     * Release "4.4.3" or "4.4.4", or API Lollipop and up, sets it unless "IRst" is true. "4.4.2"
     * leaves it false.
     */
    boolean needsScaling = false;
    public static boolean IRb = false;
    private static Context mContext;
    static int currentapiVersion;
    private IRBlaster mIR;
    boolean IRlge = false;
    /**
     * Set by the SDK's ready notification on mIrBlasterReadyCallback.
     */
    boolean mIR_ready = false;

    /**
     * Applies display preferences, resolves the remote name, loads it and then sets up one
     * transmit back end. preferences must exist before the first read, and mContext before
     * loadCurrentRemote.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_sam_ir_myremotehex);

        // This title remains only if loadCurrentRemote fails; a successful load replaces it with
        // the remote name.
        setTitle("GUI Remote TV 1");
               

        imgbtnPower = (ImageButton) findViewById(R.id.button_0);    
        imgbtnRedSetup = (ImageButton) findViewById(R.id.imageButtonSetup1);      
        
        //Load Shared Preferences
        preferences = getSharedPreferences("samsungremotepro", Context.MODE_PRIVATE);  
        // Saved by onOptionsItemSelected under the same key.
        savedRemote = preferences.getString("savedRemote", "Samsung SmartTV1");     

         // A positive "count" overrides the saved name: 3 gives "TV 03" and 15 gives "TV 15". Zero
         // or below keeps the value of "savedRemote".
         int counter = preferences.getInt("count", 0);
        if (counter>0 && counter<10)  {
             savedRemote = "TV 0" + counter;
        }
        if (counter>=10)  {
             savedRemote = "TV " + counter;
        }
        
       // Background Option
        boolean backgr1 = preferences.getBoolean("backgr1", false);
        // Defaults to true, so the setup button shows until the setting is turned off.
        boolean redsetupbtnvis = preferences.getBoolean("redsetbtn1", true);
        //Portrait Landscape
        boolean port1 = preferences.getBoolean("port1", false);


        if (port1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (backgr1) {
            RelativeLayout d1 = (RelativeLayout)findViewById(R.id.prontoremote);
            d1.setBackgroundColor(Color.BLACK);

       }

        else  {
             getWindow().setBackgroundDrawableResource(R.drawable.sfondo);
        }

        // INVISIBLE keeps the button's space in the layout and only hides it.
        if (redsetupbtnvis)  imgbtnRedSetup.setVisibility(View.VISIBLE);
        else imgbtnRedSetup.setVisibility(View.INVISIBLE);


        // Set before loadCurrentRemote so getContext() already returns the context during that
        // call. The application's context, so that no destroyed screen is kept alive.
        mContext = getApplicationContext();

        // Load remote selection //
         loadCurrentRemote(savedRemote);

        //Compatibility of older and new API devices
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        androidman = android.os.Build.MANUFACTURER;

        // Read for every device but used only in the platform branch, where it can block
        // needsScaling.
        boolean IRst = preferences.getBoolean("IRst", false);

        IRlge = preferences.getBoolean("IRlge", false);

     //HTC IR.
     if ("HTC".equals(androidman)) {
        // Runs only for exactly "HTC". A failure is logged and shown in a long toast, and the
        // other back ends stay unset.
        try {
        mCIR = ConsumerIrManagerCompat.createInstance(getApplicationContext());
        mCIR.start();
            } catch(Exception e) {
                android.util.Log.e("IR", "Error HTC IR API 19.");
                Toast.makeText(getApplicationContext(), "Error HTC IR...Your HTC has IR blaster ?\nVisit the website www.remote-app.example about this application.",
                        Toast.LENGTH_LONG).show();
            }
     }
     //LGE
        else if (IRlge) {
            mIR = null;
            // getIRBlaster runs only when the SDK reports support. Otherwise mIR stays null and
            // IRBlaster sends fail inside their try block.
            if (IRBlaster.isSdkSupported(this)) {
                mIR = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
            }
            if (mIR == null) {
                android.util.Log.e("IR", "No IR Blaster in this device");
            }
        }

        else {
             //API 19+ devices: check for an IR emitter first.
            if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
                IR = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
                // False when the service is missing or reports no emitter. sendIRCode then uses
                // irComm instead of ConsumerIrManager.
                IRb = IR != null && IR.hasIrEmitter();
            }
            else
           
            irComm = new SamsungIRComm();
            //get the android device release version name
            releaseVersion = android.os.Build.VERSION.RELEASE;


            //check if Android needs scaling for IR, unless disabled in settings

            if ((releaseVersion.equals("4.4.3") || releaseVersion.equals("4.4.4") || currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) && !IRst)
            needsScaling = true;
        }
       }

    /**
     * Initialised at construction, so the object exists when onCreate hands it to getIRBlaster.
     * Only the ready notification changes state.
     */
    public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback () {
        public void newDeviceId(int id){
        }
        public void learnIRCompleted(int status){
        }
        public void IRBlasterReady(){
            android.util.Log.d("IR", "IRBlaster is really ready");
            mIR_ready = true;
        }
    };

    // Load IR code from existing files AND USER SAVED FILES.
    private void loadAllRemotes(SubMenu remotesMenu) {
        try {
            String[] files = getAssets().list("codes");
            int z = 0;
            // Each asset name under "codes" becomes a title, with underscores replaced by spaces,
            // and uses its index as id and order. Two assets give ids 0 and 1.
            for (z = 0; z < files.length; z++){
                String key = files[z].replace("_", " ");
                MenuItem mi = remotesMenu.add(REMOTES_MENU_GROUP, z, z, key);
                if (key.equals(defaultRemote))
                    mi.setChecked(true);
            }
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            File directory = new File(path + "/remotes");
            if (directory.exists()) {
                String[] list = directory.list();
                if (list != null) {
                    for (int i = 0; i < list.length; i++) {
                        // The increment comes before the add, so with two assets the first stored
                        // file gets id 3 and id 2 is unused. Only group and title matter when an
                        // item is picked.
                        z++;
                        String key = list[i].replace("_", " ");
                        MenuItem mi = remotesMenu.add(REMOTES_MENU_GROUP, z, z, key);
                        if (key.equals(defaultRemote))
                            mi.setChecked(true);
                    }
                }
            }
        } catch (Exception e) {
            // A failure stops the listing but keeps the items already added.
            e.printStackTrace();
        }
    }

    /**
     * The named file must contain an object under that same name. Title, currentRemote and
     * defaultRemote change only after both lookups succeed, so a failed load keeps the previous
     * remote.
     */
    private void loadCurrentRemote(String remoteName) {
        try {
            currentRemote = Utils.getJSONObjectFromFile(remoteName).getJSONObject(remoteName);
            setTitle(remoteName);
            defaultRemote = remoteName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vibrates for 50 ms when "vib1" is set, then reads the code for the view's tag. A null
     * currentRemote, a missing "toggle" or a missing key throws and is caught, and no code is
     * sent.
     */
    public void onClick(View v) {
        //Preferences load for vibro
        boolean vib1 = preferences.getBoolean("vib1", false);
        if (vib1) {
            android.os.Vibrator vibrator = (android.os.Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50); }

        try {
            boolean supportsToggle = currentRemote.getBoolean("toggle");
            String code;
            if (supportsToggle) {
                // Tag "mute" reads "muteT" while toggle is true, and "mute" otherwise.
                code = currentRemote.getString(v.getTag().toString() + (toggle ? "T" : ""));
            } else {
                code = currentRemote.getString(v.getTag().toString());
            }
            sendIRCode(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has a View parameter so that it can be used as a click handler; it just opens the options
     * menu.
     */
    public void optionsClick (View v) {
  
         openOptionsMenu();
     }

    /**
     * Takes a Pronto string beginning "0000 " or a comma list "frequency,value,value,...". For
     * example, "36000,10,20" gives frequency 36000 and pattern [10, 20]. Null is ignored, and
     * irComm receives the string unparsed.
     */
    public void sendIRCode(String code) {
        if (code != null) {

            if (code.startsWith("0000 ")) {
                // Utils rewrites Pronto input so that the comma split in each branch below works
                // on it.
                code = Utils.convertProntoHexStringToIntString(code);
            }
            //HTC devices.
            if ("HTC".equals(android.os.Build.MANUFACTURER))
            {
                // Tests Build.MANUFACTURER for exactly "HTC", the same test onCreate uses before
                // it creates mCIR.
                try
                {
                    String[] codeParts = code.split(",");
                    int carrierFrequency = Integer.parseInt(codeParts[0]);
                    int[] pattern = new int[codeParts.length - 1];
                    for (int i = 0; i < codeParts.length - 1; i++) {
                        pattern[i] = Integer.parseInt(codeParts[i + 1]);
                    }
                    //send result via HTC method
                    mCIR.transmit(carrierFrequency, pattern);
                    // The early return skips the toggle flip. A caught failure also leaves without
                    // flipping it.
                    return;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    android.util.Log.e(" IR ", "Error HTC IR transmitting.");
                    Toast.makeText(getApplicationContext(), "Error HTC IR transmitting.Your HTC has IR blaster ?", Toast.LENGTH_SHORT).show();
                }
            }

            //LGE devices
            else if ((androidman.equalsIgnoreCase("lge")) && IRlge) {
                try {
                    String[] codeParts = code.split(",");
                    int carrierFrequency = Integer.parseInt(codeParts[0]);
                    int[] pattern = new int[codeParts.length - 1];
                    for (int i = 0; i < codeParts.length - 1; i++) {
                        pattern[i] = Integer.parseInt(codeParts[i + 1]);
                    }
                    // Scaled in place on every send: 22 cycles at 38000 Hz gives 578
                    // microseconds, truncated.
                    for (int i = 0; i < pattern.length; i++) {
                        pattern[i] = (int) (1000000F * pattern[i] / carrierFrequency);
                    }
                    //Send result via LGE method
                    mIR.sendIRPattern(carrierFrequency, pattern);

                    return;
                }

                catch (Exception e) {
                    e.printStackTrace();
                    android.util.Log.e(" IR ", "Error LGE IR transmitting.");
                    Toast.makeText(getApplicationContext(), "Error LG IR transmitting.Only LG G3 support and allowed from LG.",
                            Toast.LENGTH_SHORT).show();
                }
            }

            else  {
                //API 19+ devices with an IR emitter.
            if ( currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT && IRb) {
                // Taken only on API 19 and up with an emitter found in onCreate. Otherwise the
                // code goes to irComm.
                try {
                    String[] codeParts = code.split(",");                
                    int carrierFrequency = Integer.parseInt(codeParts[0]);               
                    int[] pattern = new int[codeParts.length - 1];
                    for (int i = 0; i < codeParts.length - 1; i++) {
                        pattern[i] = Integer.parseInt(codeParts[i + 1]);                       
                    }
                    // With scaling off, the values are transmitted exactly as parsed. With it on,
                    // 10 at 36000 Hz becomes 277.
                    if (needsScaling) {
                        for (int i = 0; i < pattern.length; i++) {
                            pattern[i] = (int) (1000000F * pattern[i] / carrierFrequency);                         
                        }
                    }
                    // The pattern is read as alternating on and off durations in microseconds. A
                    // thrown exception is logged, and the flip below still happens.
                    IR.transmit(carrierFrequency, pattern);
                } catch (Exception e) {
                    e.printStackTrace();
                    android.util.Log.e(" IR ", "Error transmitting.");
                }
            }
            else {
               // Reached when API is below 19 or IRb is false; irComm is set from the start.
               irComm.sendIRCode(code);
            }
                // Runs after both the ConsumerIrManager and the irComm sends, so the next press of
                // a toggle remote reads the other key. An exception from irComm skips it and
                // reaches onClick.
                toggle = !toggle;

            }
        }
    }

    /**
     * Adds the remote chooser first, then the fixed items from options_menu2. Returning true shows
     * the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SubMenu smRemotes = menu.addSubMenu(R.string.chooseRemote);
        loadAllRemotes(smRemotes);
        smRemotes.setGroupCheckable(REMOTES_MENU_GROUP, true, true);
        MenuInflater menuInflater2 = getMenuInflater();
        // This menu resource supplies the settings, about, scanner and help ids handled in
        // onOptionsItemSelected.
        menuInflater2.inflate(R.menu.options_menu2, menu);

        return true;
    }


    /**
     * Items in REMOTES_MENU_GROUP load a remote; every other item is dispatched by id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getGroupId() == REMOTES_MENU_GROUP) {
            // The item title is the remote name. Choosing the remote that is already current
            // passes the check below even if reloading fails.
            loadCurrentRemote(item.getTitle().toString());
            // A remote that fails to load is neither ticked nor saved; the loaded one stays.
            if (!item.getTitle().toString().equals(defaultRemote)) return true;
            item.setChecked(true);

  //setting and shared preferences
            SharedPreferences.Editor save = preferences.edit();
            //put value
            String selectedRemote  = item.getTitle().toString();
            // Read again by the next onCreate unless a positive "count" overrides it. commit
            // writes synchronously.
            save.putString("savedRemote", selectedRemote);
            //save it
             save.commit();
                }
        else {
            // Unknown ids go to the base class, whose result is returned; handled ids fall through
            // to return true.
            switch (item.getItemId()) {
                case R.id.action_settings2:
                    startActivity(new Intent(this, Setup1.class));
                    break;
                case R.id.action_settings:
                    startActivity(new Intent(this, About.class));
                    break;
                // Opens the two scanner screens; no result is expected back.
                case R.id.tv_scan:
                    startActivity(new Intent(this, TV_Scanner2.class));
                    break;
                case R.id.cab_scan:
                    startActivity(new Intent(this, Cab_Scanner1.class));
                    break;
                // Builds a two-button dialog each time the item is chosen.
                case R.id.help : {
                    AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);
                    alertDialog2.setTitle("HELP");
                    alertDialog2.setMessage("If you want to change brand, device, press the red setup button and then choose remote." +
                            "Press No to go back or press " +
                            "YES to go to support website." +
                            "Thank you.");
                    alertDialog2.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // If no app can open the first link, the
                                    // ActivityNotFoundException is caught and a store page is
                                    // opened instead.
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.remote-app.example")));
                                    }
                                    catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=remote.control.samsung")));
                                    }
                                }
                            });

                    alertDialog2.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only closes the dialog.
                                    dialog.cancel();
                                }
                            });
                    alertDialog2.show();
                }
                    break;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        return true;

    }

    /**
     * Returns the application context set by onCreate; null before any onCreate.
     */
    public static Context getContext() {
        return mContext;
    }

}
