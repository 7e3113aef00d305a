/*
 * Wraps a MediaPlayerActivity as a PlayerCallback and adds no callback methods of its own.
 */
package live.onlyp.hypersonic;

import player.PlayerCallback;

public final class MediaPlayerHolder implements PlayerCallback {
  public final MediaPlayerActivity activity;

  public MediaPlayerHolder(MediaPlayerActivity activity) {
    this.activity = activity;
  }
}
