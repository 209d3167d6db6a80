/*
 * Settings screen that loads stored display and startup options from the "samsungremotepro"
 * preferences into widgets, and saves them only when Back is pressed. On save it keeps a single
 * start-screen choice by writing "actst" and clearing the other act flags. It then commits,
 * finishes, and launches SamsungRemoteHEX in a new task.
 */
package remote.control.samsungpro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

public class Setup extends Activity {

	CheckBox BlackBackgrbox;
	CheckBox Vibratebox;
	CheckBox Actstartbox;
	CheckBox PortBox;
	EditText edittxtnamebt;
	SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup);
		this.setTitle(" Setup Remote 2 ");

		BlackBackgrbox = (CheckBox) findViewById(R.id.blackback);
		Vibratebox = (CheckBox) findViewById(R.id.boxvibrate);
		Actstartbox = (CheckBox) findViewById(R.id.actstart);
		PortBox = (CheckBox) findViewById(R.id.portbox);
		edittxtnamebt = (EditText) findViewById(R.id.editText1);

		// Missing keys fall back to unchecked boxes and the default button label.
		preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
		boolean backgr1 = preferences.getBoolean("backgr", false);
		BlackBackgrbox.setChecked(backgr1);
		boolean vib1 = preferences.getBoolean("vib", false);
		Vibratebox.setChecked(vib1);
		boolean activ = preferences.getBoolean("act2", false);
		Actstartbox.setChecked(activ);
		boolean port1 = preferences.getBoolean("port2", false);
		PortBox.setChecked(port1);
		String namebt = preferences.getString("NameBtn2", "MY IR REMOTE 2 GUI");
		edittxtnamebt.setText(namebt);

	}

	@Override
	public void onBackPressed() {
		SharedPreferences.Editor editor = preferences.edit();

		boolean blnblack = BlackBackgrbox.isChecked();
		boolean vibr = Vibratebox.isChecked();
		boolean activ = Actstartbox.isChecked();
		boolean port1 = PortBox.isChecked();
		String strname1bt = edittxtnamebt.getText().toString();

		editor.putString("NameBtn2", strname1bt);
		editor.putBoolean("backgr", blnblack);
		editor.putBoolean("vib", vibr);
		editor.putBoolean("act2", activ);
		editor.putBoolean("port2", port1);

		// Only one screen can be the start screen, so choosing this one stores "pronto2" and
		// clears every other act flag. Unchecking clears "actst" only if it names this screen.
		if (activ) {
			editor.putString("actst", "pronto2");
			editor.putBoolean("act1", false);
			editor.putBoolean("act3", false);
			editor.putBoolean("act4", false);
			editor.putBoolean("act5", false);
			editor.putBoolean("actac1", false);
			editor.putBoolean("actac2", false);
			editor.putBoolean("actac3", false);
			editor.putBoolean("actacload", false);
		} else if (preferences.getString("actst", "no").equals("pronto2")) {
			editor.putString("actst", "no");
		}

		// commit writes synchronously, so the values are stored before this screen finishes and
		// the next one starts.
		editor.commit();
		finish();
		// super.onBackPressed is never called; instead of returning to the previous screen, this
		// one finishes itself and opens SamsungRemoteHEX.
		Intent intent = new Intent(getBaseContext(), SamsungRemoteHEX.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(intent);
	}

}
