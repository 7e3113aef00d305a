/*
 * Abstract data-access contract for channels. It covers single and bulk inserts, lookups by id, by
 * category or by search text, favorite listing, counts, and a clear-and-refill replacement of the
 * whole table.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class ChannelDao {

    public abstract void insert(Channel channel);

    public abstract void insertMultiple(List<Channel> channel);

    public abstract List<Channel> getAll();

    public abstract Channel getOne(int id);

    public abstract List<Channel> getFavorites();

    public abstract List<Channel> getFromCategory(int categoryId);

    public abstract List<Channel> search(String search);

    public abstract void update(Channel epgHit);

    public abstract void delete(Channel epgHit);

    public abstract void nukeTable();

    /**
     * Runs nukeTable then insertMultiple as two separate calls, so afterward only the channels in
     * newData remain.
     */
    public void updateAll(List<Channel> newData) {
        this.nukeTable();
        this.insertMultiple(newData);
    }
    public abstract int countTotal();
    public abstract int countFromCategory(int categoryId);

    public static final String EMPTY_KEY = "";
}
