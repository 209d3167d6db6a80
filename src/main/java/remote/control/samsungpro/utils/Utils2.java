package remote.control.samsungpro.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import remote.control.samsungpro.SamsungRemote;

public class Utils2 {

	/**
	 * Return a JSONObject parsed from the JSON string read by getJSONStringFromFile,
	 * or null if the JSON is invalid.
	 */
	public static JSONObject getJSONObjectFromFile(String filename) {
		JSONObject jObject=null;
		
		try {
			jObject=new JSONObject(getJSONStringFromFile(filename));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jObject;
	}
	
	/**
	 * Return a JSON string from a file in "acremotes" on external storage if it exists,
	 * otherwise from "accodes" in assets. Spaces in the name are replaced by underscores.
	 */
	public static String getJSONStringFromFile(String filename) {
		String result=null;
		try {
			InputStream is;
			
			// Both lookups use the name with every space turned into an underscore.
			File f=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/acremotes/"+filename.replace(" ", "_"));
			
			// A file under acremotes on external storage overrides the bundled asset of the same
			// name.
			if(f.exists())
				is=new FileInputStream(f);
			else
				is=SamsungRemote.getContext().getAssets().open("accodes/"+filename.replace(" ", "_"));

			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			StringBuilder jsonStringBuilder = new StringBuilder();
			// readLine drops line breaks, so the lines are joined with no separator.
			for (String line; (line = reader.readLine()) != null;) {
				jsonStringBuilder.append(line);
			}
			reader.close();
			is.close();
			result=jsonStringBuilder.toString();

		} catch (Exception e) {
			Log.e("Error reading file.", "Error reading file, check JSON format\n"+filename);
			e.printStackTrace();
			// Any failure, including a missing file or asset, yields null rather than an
			// exception.
			return null;
		}
		return result;

	}
}
