/*
 * Feeds a RecyclerView in one of two modes, fixed by the constructor: viewType 0 lists app entries
 * from a JSONArray, and viewType 1 lists series episodes. In mode 0 the array lives in data. In
 * mode 1 the episode list lives in items, and data holds the episode that should take focus.
 * Holders are built from a layout chosen by mode. Binding fills text and Picasso images, and for
 * episodes also a watched marker and focus. getItemCount reads whichever field holds the rows for
 * the current mode.
 */
package live.onlyp.hypersonic;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.Series;
import live.onlyp.hypersonic.db.SeriesEpisode;
import live.onlyp.qcompdp.R;

import org.json.JSONArray;
import org.json.JSONObject;

import player.ui.ClickHandler;
import player.ui.EpisodeClickListener;

public final class ContentAdapter extends RecyclerView.Adapter {
    public final int viewType;
    public final Object data;
    /**
     * Holds the episode list in mode 1. In mode 0, onCreateViewHolder overwrites it with the
     * parent ViewGroup, so its runtime type depends on the mode.
     */
    public Object items;
    public final View.OnClickListener clickListener;

    public ContentAdapter(JSONArray data, ClickHandler clickListener) {
        this.viewType = 0;
        this.data = data;
        this.clickListener = clickListener;
    }

    public ContentAdapter(List<SeriesEpisode> episodes, SeriesEpisode mainEpisode, EpisodeClickListener clickListener) {
        this.viewType = 1;
        this.items = episodes;
        this.data = mainEpisode;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        switch (this.viewType) {
            case 0:
                // This runs on every holder creation in mode 0, so items always holds the most
                // recent parent.
                this.items = parent;
                ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.app_itemlist, parent, false);
                return new AppViewHolder(this, layout);
            default:
                ConstraintLayout episodeLayout = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.series_episode, parent, false);
                return new EpisodeViewHolder(this, episodeLayout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                AppViewHolder appHolder = (AppViewHolder) holder;
                try {
                    // A missing key throws JSONException and ends binding for this row, so the
                    // fields not yet set keep whatever the recycled holder showed before.
                    JSONObject app = ((JSONArray) this.data).getJSONObject(position);
                    appHolder.nameText.setText(app.getString("title"));
                    appHolder.descriptionText.setText(app.getString("description"));
                    Picasso.get().load(app.getString("cover_image")).into(appHolder.coverImage);
                    Picasso.get().load(app.getString("logo")).into(appHolder.logoImage);
                } catch (Exception e) {
                }
                break;
            default:
                EpisodeViewHolder episodeHolder = (EpisodeViewHolder) holder;
                SeriesEpisode episode = (SeriesEpisode) ((List) this.items).get(position);
                View rootView = episodeHolder.rootView;
                // The series is read synchronously by series id so its cover can stand in for the
                // episode's own cover. The result may be null, and each use checks for that.
                Series series = DatabaseClient.getInstance(rootView.getContext()).getAppDatabase().seriesDao().getOneBySeriesId(episode.getSeriesId());
                episodeHolder.nameView.setText(episode.getTitle());
                // A recycled row loses the played marker and cover of the episode it showed before.
                if (Build.VERSION.SDK_INT >= 23) episodeHolder.coverView.setForeground(null);
                Picasso.get().cancelRequest(episodeHolder.coverView);
                episodeHolder.coverView.setImageResource(R.drawable.cover_placeholder);
                if (episode.isWatched()) {
                    // On API 23 and up the played marker is an overlay above the cover. Below that
                    // it becomes the image itself, so any cover request further down replaces it,
                    // first with the placeholder and then with the loaded cover.
                    if (Build.VERSION.SDK_INT >= 23) {
                        episodeHolder.coverView.setForeground(rootView.getContext().getDrawable(R.drawable.seriesepisodeplayed));
                    } else {
                        episodeHolder.coverView.setImageDrawable(rootView.getContext().getDrawable(R.drawable.seriesepisodeplayed));
                    }
                }
                // A cover counts as blank when it is null or empty once spaces are removed, e.g. "
                // " becomes "" and falls through to the series cover.
                if (episode.getCover() != null && !episode.getCover().replaceAll(" ", "").equals("")) {
                    try {
                        RequestCreator request = Picasso.get().load(episode.getCover());
                        request.placeholder(R.drawable.cover_placeholder);
                        request.into(episodeHolder.coverView);
                    } catch (Exception e) {
                        // This fallback runs only when building or starting the request throws. A
                        // download that fails later is reported by Picasso asynchronously and
                        // never reaches this catch.
                        if (series != null && series.getCover() != null && !series.getCover().replaceAll(" ", "").equals("")) {
                            try {
                                RequestCreator request = Picasso.get().load(series.getCover());
                                request.placeholder(R.drawable.cover_placeholder);
                                request.into(episodeHolder.coverView);
                            } catch (Exception e2) {
                            }
                        }
                    }
                } else if (series != null && series.getCover() != null && !series.getCover().replaceAll(" ", "").equals("")) {
                    try {
                        RequestCreator request = Picasso.get().load(series.getCover());
                        request.placeholder(R.drawable.cover_placeholder);
                        request.into(episodeHolder.coverView);
                    } catch (Exception e3) {
                    }
                }
                try {
                    // With a main episode, only the row whose id equals its id requests focus.
                    // With none, every bound row requests it, so focus lands on whichever row was
                    // bound last.
                    if (((SeriesEpisode) this.data) != null && episode.getId().equals(((SeriesEpisode) this.data).getId())) {
                        rootView.requestFocus();
                    } else if (((SeriesEpisode) this.data) == null) {
                        rootView.requestFocus();
                    }
                } catch (Exception e4) {
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:
                JSONArray apps = (JSONArray) this.data;
                // With no array in mode 0, the list is simply empty.
                if (apps == null) {
                    return 0;
                }
                return apps.length();
            default:
                // In mode 1 the count is the size of the episode list given to the constructor.
                return ((List) this.items).size();
        }
    }
}
