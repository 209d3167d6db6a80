package remote.control.samsungpro.utils;

import org.json.JSONObject;

public class Utils2 {

	/**
	 * Return a JSONObject parsed from the JSON string read by getJSONStringFromFile,
	 * or null if the JSON is invalid.
	 */
	public static JSONObject getJSONObjectFromFile(String filename) {
		return Utils.parseJSONObject(getJSONStringFromFile(filename));
	}
	
	/**
	 * Return a JSON string from a file in "acremotes" on external storage if it exists,
	 * otherwise from "accodes" in assets. Spaces in the name are replaced by underscores.
	 */
	public static String getJSONStringFromFile(String filename) {
		return Utils.readJSONString("acremotes", "accodes", filename);
	}
}
