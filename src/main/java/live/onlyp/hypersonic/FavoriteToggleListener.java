/*
 * Adds a channel to, or removes it from, the active profile's favorites when a dialog button is
 * clicked. The constructor used decides which. Both branches write through the favorite-channel
 * DAO. They then reload the activity's favorites and reselect its current category, so the
 * on-screen list reflects the change.
 */
package live.onlyp.hypersonic;

import android.content.DialogInterface;

import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.FavoriteChannel;

public final class FavoriteToggleListener implements DialogInterface.OnClickListener {
  /**
   * The mode is fixed by the constructor. The (activity, channel) order sets 0, which removes, and
   * the (channel, selectedChannel, activity) order sets 1, which adds. The argument order alone
   * picks the behaviour.
   */
  public final int mode;
  public final LivePlayerActivity activity;
  public final Channel channel;

  public FavoriteToggleListener(final LivePlayerActivity activity, Channel channel) {
    this.mode = 0;
    this.activity = activity;
    this.channel = channel;
  }

  public FavoriteToggleListener(Channel selectedChannel, final LivePlayerActivity activity) {
    this.mode = 1;
    this.channel = selectedChannel;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The which argument is never read, so any dialog button wired to this listener performs the
    // same toggle.
    switch (this.mode) {
      case 0:
        {
          // removes the channel from the active profile's favorites
          FavoriteChannel chan_favorite =
              DatabaseClient.getInstance(activity.getApplicationContext())
                  .getAppDatabase()
                  .favoriteChannelDao()
                  .getOne(channel.getStreamId(), activity.activeProfile);
          // The stored row is fetched first by stream id and active profile, so delete is handed
          // the entity the DAO returned rather than a freshly built one.
          DatabaseClient.getInstance(activity.getApplicationContext())
              .getAppDatabase()
              .favoriteChannelDao()
              .delete(chan_favorite);
          // Favorites are reloaded before the active category is reselected, so the reselection
          // sees the updated favorites.
          activity.loadFavorites();
          ChannelCategory category_favorite = activity.activeCategory;
          activity.selectCategory(category_favorite);
          return;
        }
      default:
        {
          // adds the channel to the active profile's favorites
          FavoriteChannel favoriteChannel = new FavoriteChannel();
          favoriteChannel.setStreamId(channel.getStreamId());
          // The row is scoped to the active profile, which lets each profile keep its own favorite
          // set for the same stream id.
          favoriteChannel.setFavorite(true);
          favoriteChannel.setProfile(activity.activeProfile);

          DatabaseClient.getInstance(activity.getApplicationContext())
              .getAppDatabase()
              .favoriteChannelDao()
              .insert(favoriteChannel);

          activity.loadFavorites();

          ChannelCategory category = activity.activeCategory;
          activity.selectCategory(category);
          return;
        }
    }
  }
}
