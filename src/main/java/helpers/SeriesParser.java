/*
 * Turns a JSON array body into a lazy stream with one SeriesApiEntry per element; elements that
 * are not objects become null entries, and a body that is not an array throws at once.
 */
package helpers;

import com.google.gson.JsonParser;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import models.SeriesApiEntry;

public final class SeriesParser {

    /** Reads the panel's get_series answer, a JSON array of series objects. */
    public static Stream<SeriesApiEntry> parseSeries(String body) {
        return StreamSupport.stream(JsonParser.parseString(body).getAsJsonArray().spliterator(), false)
                .map(element -> element.isJsonObject() ? new SeriesApiEntry(element.getAsJsonObject()) : null);
    }
}
