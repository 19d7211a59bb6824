/*
 * Process-wide static map from string keys to ints, shared by every caller through static methods.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class IntRegistry {

	private static Map<String, Integer> values = new HashMap<>();

	public static int defaultValue = 999;

	public static void putValue(String key, int value) {
		values.put(key, value);
	}

	/**
	 * An absent key yields -1, so a stored -1 cannot be told apart from a missing key.
	 */
	public static int getValue(String key) {
		if (values.containsKey(key)) {
			return values.get(key);
		} else return -1;
	}

	public static void removeValue(String key) {
		if (values.containsKey(key)) {
			values.remove(key);
		}
	}
}
