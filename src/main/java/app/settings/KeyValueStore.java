/*
 * Declares read access to string settings, looked up by name or returned together as a map.
 */
package app.settings;

import java.util.Map;

public interface KeyValueStore {

	public String get(String name);

	public Map<String, String> asMap();
}
