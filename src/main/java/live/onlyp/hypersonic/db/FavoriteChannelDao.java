/*
 * Declares favorite-channel storage; every read is scoped to one profile, so each profile keeps
 * its own favorites.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class FavoriteChannelDao {
    public abstract List<FavoriteChannel> getAll(int profile);
    public abstract FavoriteChannel getOne(int id, int profile);
    public abstract void insert(FavoriteChannel value);
    public abstract void delete(FavoriteChannel value);
    public abstract void update(FavoriteChannel value);
}
