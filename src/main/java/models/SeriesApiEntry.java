/*
 * Wraps one Gson JsonObject and reads single keys from it, mapping missing keys and JSON null to
 * null except where noted.
 */
package models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One series object of the panel's get_series list, read field by field. */
public class SeriesApiEntry {
    private final JsonObject json;

    public SeriesApiEntry(JsonObject json) {
        this.json = json;
    }

    public Object get(String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value;
    }

    public int getInt(String key) {
        // The key must exist: a missing key makes json.get return null, and the call then throws.
        return json.get(key).getAsInt();
    }

    // A list value (backdrop_path may be one) comes back as its JSON text.
    public String getString(String key) {
        JsonElement value = json.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        // Numbers come back as their text, so a JSON rating of 7.5 becomes "7.5".
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public float getRating() {
        String rating = getString("rating");
        // A missing or empty rating counts as 0; any other text must parse as a float.
        return rating == null || rating.isEmpty() ? 0 : Float.parseFloat(rating);
    }

    public Object getBackdropPaths() {
        JsonArray paths = json.getAsJsonArray("backdrop_path");
        String[] result = new String[paths.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = paths.get(i).getAsString();
        }
        return result;
    }
}
