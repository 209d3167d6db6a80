/*
 * Reads remote definitions as JSON text and parses them into a JSONObject. A copy on external
 * storage wins over the bundled asset of the same name. getJSONObjectFromFile chains the reader
 * into the parser. The Pronto converter is separate: it turns hex Pronto codes into the app's
 * comma-separated cycle format.
 */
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

public class Utils {

	/**
	 * Return a JSONObject parsed from the JSON string read by getJSONStringFromFile,
	 * or null if the JSON is invalid.
	 */
	public static JSONObject getJSONObjectFromFile(String filename) {
		return parseJSONObject(getJSONStringFromFile(filename));
	}

	/**
	 * Return a JSONObject parsed from the JSON string, or null if the JSON is invalid.
	 */
	static JSONObject parseJSONObject(String json) {
		JSONObject jObject=null;
		
		try {
			jObject=new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jObject;
	}

	/**
	 * Return a JSON string from a file in "remotes" on external storage if it exists,
	 * otherwise from "codes" in assets. Spaces in the name are replaced by underscores.
	 */
	public static String getJSONStringFromFile(String filename) {
		return readJSONString("remotes", "codes", filename);
	}

	/**
	 * Return a JSON string from a file in folder on external storage if it exists,
	 * otherwise from assetFolder in assets. Spaces in the name are replaced by underscores.
	 */
	static String readJSONString(String folder, String assetFolder, String filename) {
		String result=null;
		try {
			InputStream is;
			
			// Both lookups use the name with every space turned into an underscore.
			File f=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+folder+"/"+filename.replace(" ", "_"));
			
			// A file on external storage overrides the bundled asset of the same name.
			if(f.exists())
				is=new FileInputStream(f);
			else
				is=SamsungRemote.getContext().getAssets().open(assetFolder+"/"+filename.replace(" ", "_"));

			// An InputStreamReader built without a charset decodes with the platform default
			// charset.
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

	/**
	 * Pronto raw "0000 ffff n1 n2 b1 b2 ..." (hex words) to "frequency,b1,b2,...": the frequency
	 * comes from the second word, the two length words are skipped and every burst stays a count
	 * of carrier cycles.
	 */
	public static String convertProntoHexStringToIntString(String prontoHex) {
		// The string is trimmed and split on runs of whitespace, so extra spaces or line breaks
		// between words are accepted.
		String[] words = prontoHex.trim().split("\\s+");
		// Pronto's frequency word is the carrier period in units of 0.241246 microseconds. For
		// example, 006D is 109, and 109 * 0.241246 = 26.2958, so 1000000 / 26.2958 gives 38028 Hz
		// after truncation.
		int frequency = (int) (1000000 / (Integer.parseInt(words[1], 16) * 0.241246));
		StringBuilder result = new StringBuilder(String.valueOf(frequency));
		// Index 4 skips the format word, the frequency word and both length words. The lengths are
		// never checked, so both sequences are written back to back: "0000 006D 0002 0000 0155
		// 00AA 0015 0040" gives "38028,341,170,21,64". A non-hex word, or fewer than two words,
		// throws.
		for (int i = 4; i < words.length; i++) {
			result.append(',').append(Integer.parseInt(words[i], 16));
		}
		return result.toString();
	}
}
