/*
 * Declares an empty abstract class that has no members.
 */
package live.onlyp.hypersonic.db;

public abstract class WatchedChannelDao {
}
