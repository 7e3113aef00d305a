/*
 * Converts between Date and epoch-millisecond Long values for storage, passing null through
 * unchanged.
 */
package live.onlyp.hypersonic.db;

import java.util.Date;

public class Converters {

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
