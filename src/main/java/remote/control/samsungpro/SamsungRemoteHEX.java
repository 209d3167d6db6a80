/*
 * An Android screen that shows a grid of remote-control buttons and sends the infrared code stored
 * for each pressed button. onCreate reads display and remote choices from the "samsungremotepro"
 * preferences and loads the chosen remote's JSON through loadCurrentRemote. It then sets up one of
 * three transmit back ends by manufacturer and settings: the ConsumerIrManagerCompat helper, the
 * IRBlaster SDK, or the platform ConsumerIrManager with irComm as fallback. onClick turns a
 * button's tag into a code string, reading a "T" key on alternate presses for toggle remotes, and
 * sendIRCode parses it and sends it through one of those back ends. The options menu lists bundled
 * and stored remotes; picking one reloads currentRemote and saves its name under "savedRemoteGUI".
 */
package remote.control.samsungpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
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

// GUI Remote //

public class SamsungRemoteHEX extends  Activity {

    /**
     * Created and started in onCreate only when the manufacturer string is exactly "HTC". It stays
     * null on other devices or when createInstance throws; the HTC branch of sendIRCode then fails
     * inside its try block and shows a toast.
     */
    ConsumerIrManagerCompat mCIR;
    SharedPreferences preferences;
    /**
     * Fallback sender for sendIRCode when neither the "HTC" nor the IRBlaster path applies and no
     * platform emitter was found. It is static, so one instance serves every screen of this class,
     * and onCreate on pre-KitKat devices replaces it.
     */
    private static IIRComm irComm = new SamsungIRComm();
    private static final int REMOTES_MENU_GROUP = 777;
    /**
     * Chooses between a button's plain key and its "T" key for remotes whose JSON has "toggle"
     * true. It is static, so it carries across recreated screens. sendIRCode flips it only in its
     * last branch, so the "HTC" and IRBlaster sends leave it as it was.
     */
    private static boolean toggle = false;
    /**
     * Set in onCreate. sendIRCode calls equalsIgnoreCase on it, so onCreate has to run before any
     * send.
     */
    String androidman;
    ImageButton imgbtnPower;
    static ConsumerIrManager IR;
    String savedRemote;
    /**
     * Name of the remote whose JSON last loaded successfully. onOptionsItemSelected compares
     * against it to detect a failed load, and loadAllRemotes ticks the menu item whose title
     * equals it.
     */
    String defaultRemote;
    /**
     * Parsed object of the loaded remote: button tags map to code strings, and "toggle" maps to a
     * boolean. While it is null, onClick's lookup throws and nothing is sent.
     */
    JSONObject currentRemote = null;
    String releaseVersion;
    /**
     * When true, the ConsumerIrManager branch converts every pattern value to value * 1000000 /
     * carrierFrequency before transmitting. For example, 10 at 38000 Hz becomes 263.
     */
    boolean needsScaling = false;
    /**
     * Static, so the value from the last platform setup stays for later screens of this class.
     * onCreate sets it only on API 19 and above, and only when neither the "HTC" nor the IRlge
     * branch was taken.
     */
    public static boolean IRb = false;
    private static Context mContext;
    static int currentapiVersion;
    private IRBlaster mIR;
    /**
     * In onCreate this preference alone selects IRBlaster setup once the "HTC" check fails.
     * sendIRCode additionally requires the manufacturer to be "lge".
     */
    boolean IRlge = false;
    /**
     * Becomes true when the SDK calls IRBlasterReady on mIrBlasterReadyCallback.
     */
    boolean mIR_ready = false;


    /**
     * Reads preferences, applies orientation and background, resolves which remote to load, then
     * sets up exactly one transmit back end. Preferences must be loaded before anything reads
     * them, and mContext must be set before loadCurrentRemote.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_sam_ir_myremotehex);

        imgbtnPower = (ImageButton) findViewById(R.id.button_0);

        //Load preferences
        preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
        savedRemote = preferences.getString("savedRemoteGUI", "LG TV1");
        boolean backgr1 = preferences.getBoolean("backgr", false);
        boolean port1 = preferences.getBoolean("port2", false);

        if (port1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (backgr1) {
            RelativeLayout d1 = (RelativeLayout)findViewById(R.id.prontoremote);
            d1.setBackgroundColor(Color.BLACK);
            imgbtnPower.setBackgroundResource(R.drawable.powerb);
        }
        else  {
            // default background
            getWindow().setBackgroundDrawableResource(R.drawable.sfondo);
        }

        // A positive "countb" overrides the saved name: 7 gives "CableSat 07" and 12 gives
        // "CableSat 12". A count of 0 or below keeps the value of "savedRemoteGUI".
        int counter = preferences.getInt("countb", 0);
        if (counter>0 && counter<10)  {
            savedRemote = "CableSat 0" + counter;
        }
        if (counter>=10)  {
            savedRemote = "CableSat " + counter;
        }

        // Set before loadCurrentRemote so getContext() already returns the context during that
        // call. The application's context, so that no destroyed screen is kept alive.
        mContext = getApplicationContext();

        // Load remote selection //
        loadCurrentRemote(savedRemote);

        //Compatibility of older and new API devices
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        androidman = android.os.Build.MANUFACTURER;

        //LGE
        IRlge = preferences.getBoolean("IRlge", false);

        //HTC IR.
           if ("HTC".equals(androidman)) {
        // A failure in createInstance or start is logged and reported by toast. The IRBlaster and
        // ConsumerIrManager fields stay unset on this path.
        try {
            mCIR = ConsumerIrManagerCompat.createInstance(getApplicationContext());
            mCIR.start();
        } catch (Exception e) {
            android.util.Log.e("IR", "Error HTC IR API 19.");
            Toast.makeText(getApplicationContext(), "Error HTC IR...Your HTC has IR blaster ?\nVisit the website www.remote-app.example about this application.",
                    Toast.LENGTH_LONG).show();
        }
        //LGE
        } else if (IRlge) {
            mIR = null;
            // getIRBlaster is called only when the SDK reports support. Otherwise mIR stays null,
            // and later IRBlaster sends fail inside their try block.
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
                    // IRb decides whether sendIRCode uses ConsumerIrManager; otherwise it sends
                    // through irComm.
                    IRb = IR != null && IR.hasIrEmitter();
                }
                else
                    irComm = new SamsungIRComm();
                //get the android device release version name
                releaseVersion = android.os.Build.VERSION.RELEASE;
                //check if Android needs scaling for IR, unless disabled in settings

                boolean IRst = preferences.getBoolean("IRst", false);
                // This is an exact string match. Release "4.4.4" enables scaling, "4.4.2" on API
                // 19 does not, and any level from Lollipop up does, unless "IRst" is true.
                if ((releaseVersion.equals("4.4.3") || releaseVersion.equals("4.4.4") || currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) && !IRst)
                    needsScaling = true;
           }

    }

    /**
     * An instance field initialised at construction, so it already exists when onCreate passes it
     * to getIRBlaster. Only the ready notification has an effect.
     */
    public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback () {
        public void newDeviceId(int id){
            return;
        }
        public void learnIRCompleted(int status){
            return;
        }
        public void IRBlasterReady(){
            android.util.Log.d("IR", "IRBlaster is really ready");
            mIR_ready = true;
        }
    };


    // Load IR code from existing files AND USER SAVED FILES.
    private void loadAllRemotes(SubMenu remotesMenu) {
        try {
            // Asset names under "codes" become titles, with underscores turned into spaces. Each
            // item's id and order is its index, so three files give ids 0, 1 and 2.
            String[] files = getAssets().list("codes");
            int z = 0;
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
                        // z is incremented before each add. After three asset items, the first
                        // stored file therefore gets id 4 and id 3 is skipped. Selection later
                        // goes by group and title, not by id.
                        z++;
                        String key = list[i].replace("_", " ");
                        MenuItem mi = remotesMenu.add(REMOTES_MENU_GROUP, z, z, key);
                        if (key.equals(defaultRemote))
                            mi.setChecked(true);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable asset list, ends the listing early and keeps the
            // items added so far.
            e.printStackTrace();
        }
    }

    /**
     * The file holds a top-level object keyed by the same name. currentRemote, the title and
     * defaultRemote change only when both lookups succeed; on failure the previous remote stays
     * active.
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
     * Vibrates for 50 ms when "vib" is set, then looks up the code by the view's tag. A missing
     * tag, "toggle" field or key throws, is caught, and nothing is sent.
     */
    public void onClick(View v) {
        //Preferences load for vibro
        boolean vib1 = preferences.getBoolean("vib", false);
        if (vib1) {
            android.os.Vibrator vibrator = (android.os.Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }
        try {
            boolean supportsToggle = currentRemote.getBoolean("toggle");
            String code;
            if (supportsToggle) {
                // With toggle true, a tag of "power" reads key "powerT"; otherwise it reads
                // "power".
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
     * Takes a View so that it can serve as a click handler; it only opens the options menu.
     */
    public void optionsClick (View v) {
         openOptionsMenu();
        }

    /**
     * Accepts a Pronto string starting with "0000 ", or a comma list whose first number is the
     * carrier frequency in Hz. For example, "38000,22,22" gives frequency 38000 and pattern [22,
     * 22]. A null code is ignored, and the irComm branch passes the string on unparsed.
     */
    public void sendIRCode(String code) {
        if (code != null) {

            // Utils rewrites the string first, so that every branch below can split it on commas.
            if (code.startsWith("0000 ")) {
                code = Utils.convertProntoHexStringToIntString(code);
            }
            //HTC devices.
            if (androidman.equalsIgnoreCase("HTC")) {
                try {
                    String[] codeParts = code.split(",");
                    int carrierFrequency = Integer.parseInt(codeParts[0]);
                    int[] pattern = new int[codeParts.length - 1];
                    for (int i = 0; i < codeParts.length - 1; i++) {
                        pattern[i] = Integer.parseInt(codeParts[i + 1]);
                    }
                    //send result via HTC method
                    mCIR.transmit(carrierFrequency, pattern);
                    // Returning skips the toggle flip. After a caught failure, control leaves the
                    // if-chain, again without a flip.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    android.util.Log.e(" IR ", "Error HTC IR transmitting.");
                    Toast.makeText(getApplicationContext(), "Error HTC IR transmitting.Your HTC has IR blaster ?",
                            Toast.LENGTH_SHORT).show();
                }
            }

            //LGE devices.
            else if ((androidman.equalsIgnoreCase("lge")) && IRlge) {
                try {
                    String[] codeParts = code.split(",");
                    int carrierFrequency = Integer.parseInt(codeParts[0]);
                    int[] pattern = new int[codeParts.length - 1];
                    for (int i = 0; i < codeParts.length - 1; i++) {
                        pattern[i] = Integer.parseInt(codeParts[i + 1]);
                    }
                    // This path always scales, in place: 22 cycles at 38000 Hz gives
                    // 1000000*22/38000 = 578 microseconds, truncated.
                    for (int i = 0; i < pattern.length; i++) {
                        pattern[i] = (int) (1000000F * pattern[i] / carrierFrequency);
                    }
                    //Send result via LGE method
                    mIR.sendIRPattern(carrierFrequency, pattern);

                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    android.util.Log.e(" IR ", "Error LGE IR transmitting.");
                    Toast.makeText(getApplicationContext(), "Error LG IR transmitting.Only LG G3 support and allowed from LG.",
                            Toast.LENGTH_SHORT).show();
                }
            }

            else {
                //API 19+ devices with an IR emitter.
                if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT && IRb) {
                    try {
                        String[] codeParts = code.split(",");
                        int carrierFrequency = Integer.parseInt(codeParts[0]);
                        int[] pattern = new int[codeParts.length - 1];
                        for (int i = 0; i < codeParts.length - 1; i++) {
                            pattern[i] = Integer.parseInt(codeParts[i + 1]);
                        }
                        // Without scaling, the parsed numbers go to transmit unchanged.
                        if (needsScaling) {
                            for (int i = 0; i < pattern.length; i++) {
                                pattern[i] = (int) (1000000F * pattern[i] / carrierFrequency);
                            }
                        }
                        // transmit takes the frequency in Hz and alternating on and off durations
                        // in microseconds. An exception here is logged, and the toggle below still
                        // flips.
                        IR.transmit(carrierFrequency, pattern);
                    } catch (Exception e) {
                        e.printStackTrace();
                        android.util.Log.e(" IR ", "Error transmitting.");
                    }
                } else {
                    // Reached when API is below 19 or IRb is false; irComm is set from the start.
                    irComm.sendIRCode(code);
                }
                // Flips after both the ConsumerIrManager send and the irComm send, so the next
                // press reads the other key. If irComm throws, control leaves before this line and
                // the exception reaches onClick's catch.
                toggle = !toggle;
            }
        }
    }

    /**
     * Adds the remote chooser submenu first, then inflates the fixed items after it. Returning
     * true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SubMenu smRemotes = menu.addSubMenu(R.string.chooseRemote);
        loadAllRemotes(smRemotes);
        // Exclusive checkable group, so ticking one remote unticks the others. The item matching
        // defaultRemote was already ticked while it was added.
        smRemotes.setGroupCheckable(REMOTES_MENU_GROUP, true, true);
        MenuInflater menuInflater2 = getMenuInflater();
        menuInflater2.inflate(R.menu.options_menu, menu);
        return true;
    }

    /**
     * Remote items are recognised by their group because their ids are plain indices; every other
     * item goes through the switch.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getGroupId() == REMOTES_MENU_GROUP) {
            // The title, not the id, names the remote to load. Re-selecting the current remote
            // passes the check below even if reloading fails.
            loadCurrentRemote(item.getTitle().toString());
            // A remote that fails to load is neither ticked nor saved; the loaded one stays.
            if (!item.getTitle().toString().equals(defaultRemote)) return true;
            item.setChecked(true);
            //setting and shared preferences
            SharedPreferences.Editor save = preferences.edit();
            //put value
            String selectedRemote = item.getTitle().toString();
            // onCreate reads this value next time unless a positive "countb" overrides it. commit
            // writes synchronously.
            save.putString("savedRemoteGUI", selectedRemote);
            //save it
            save.commit();
        } else {
            // Opens the Setup or About screen. Any other id goes to the base class, and its result
            // is returned.
            switch (item.getItemId()) {
              case R.id.action_settings2:
                startActivity(new Intent(this, Setup.class));
                break;
              case R.id.action_settings:
                 startActivity(new Intent(this, About.class));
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
