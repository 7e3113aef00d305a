/*
 * Runs the live TV screen. onCreate reads settings and decrypts the stored server and login, then
 * builds the player, the category and channel lists and the search dialog, shows the default
 * category and opens the selector. selectCategory sets the channels list that the channel adapter
 * and its listeners index into, and playChannel builds the stream URL and records recent channels.
 * The selector hides itself through a handler job that is re-armed on every move, and onDestroy
 * stops the three timer tasks, the handler jobs and the player.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravo.sdk.AlraVo;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import javax.crypto.SecretKey;

import crypto.AesHelper;
import crypto.KeyStoreHelper;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.FavoriteChannel;
import live.onlyp.hypersonic.db.LockedChannelCategory;
import live.onlyp.qcompdp.R;
import network.RequestQueueProvider;

/**
 * Live TV: the player with the channel selector over it (categories on the left, their channels
 * beside them), the programme details panel, search, favourites and the parental lock.
 */
public class LivePlayerActivity extends AppCompatActivity {
    /**
     * selectCategory recognises the favourites and recent rows by these names, not by id.
     */
    public static final String FAVORITES = "FAVORITOS";
    public static final String PLAYBACK = "PLAYBACK";

    /**
     * True while the selector is shown: showChannelSelector sets it and hideChannelSelector clears
     * it, and Back and the row-refresh job read it.
     */
    public boolean overlayHidden;
    public Handler hideChannelSelectorHandler;
    public HideChannelSelectorRunnable hideChannelSelectorRunnable;
    public AlertDialog searchDialog;
    public View channelDetails;
    public View channelSelector;
    public RecyclerView categoryList;
    public RecyclerView channelList;
    /**
     * selectCategory replaces this list rather than refilling it, and listeners look rows up in
     * whatever it holds at that moment, so it must match what the channel list shows.
     */
    public List channels = new ArrayList();
    /**
     * Filled by loadCategories; its indexes are the category list adapter's positions.
     */
    public List categories = new ArrayList();
    /**
     * Index 1 is the all-channels row that loadCategories adds.
     */
    public int defaultCategoryIndex;
    public List<Channel> filteredChannels = new ArrayList<>();
    public List<Channel> recentChannels = new ArrayList<>();
    public List<Channel> favoriteChannels = new ArrayList<>();
    public ChannelCategory searchResultsChannelsCategory;
    public ChannelCategory activeCategory;
    public String lockPassword;
    /**
     * Starts true, and while it is true a locked category shows no channels.
     */
    public boolean parentalLockEnabled = true;
    public int activeProfile;
    public TextView trafficSpeed;
    public ImageView promotionalImageView;
    public View warnButton;
    /**
     * Never written in this class; stage 2 is the only value the stall check in
     * HideChannelSelectorRunnable acts on, together with lastPlayTime.
     */
    public int playbackStage;
    public long lastPlayTime;
    public Channel activeChannel;
    /**
     * The channel last focused in the list, which updateChannelDetails uses before activeChannel.
     */
    public Channel focusedChannel;
    public ExoPlayer player;
    public PlayerView playerView;
    public String serverUrl, username, password;
    public boolean p2pDisabled, hideDetails;
    public Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        SharedPreferences data = getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
        activeProfile = data.getInt("active_profile", 1);
        // Falls back to the app's lock_password string when none is saved.
        lockPassword = data.getString("lockpassword", getString(R.string.lock_password));
        // P2P is off if either the user's setting or the reseller's setting disables it.
        p2pDisabled = data.getBoolean("disableP2PLive", false) || data.getBoolean("resellerDisableP2P", false);
        hideDetails = data.getBoolean("resellerEnableLiteMode", false);
        KeyStoreHelper keyStoreHelper = new KeyStoreHelper(getApplicationContext());
        SecretKey secretKey = keyStoreHelper.getKey("IPTVHypersonic");
        AesHelper aesHelper = new AesHelper();
        // Any decryption failure, such as a missing key or bad data, leaves serverUrl null, and
        // playChannel then plays nothing; a missing preference decrypts to null as well.
        try {
            serverUrl = aesHelper.decrypt(data.getString("x98fqqwdok", null), secretKey);
            username = aesHelper.decrypt(data.getString("username", null), secretKey);
            password = aesHelper.decrypt(data.getString("password", null), secretKey);
        } catch (Exception e) {
            serverUrl = null;
        }

        playerView = findViewById(R.id.player_view);
        channelSelector = findViewById(R.id.channelSelector);
        channelDetails = findViewById(R.id.channelDetails);
        categoryList = findViewById(R.id.categoriesList);
        channelList = findViewById(R.id.channelsList);
        trafficSpeed = findViewById(R.id.trafficSpeed);
        promotionalImageView = findViewById(R.id.promotionalImage);
        warnButton = findViewById(R.id.warnButton);
        categoryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        channelList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // LivePlayerClickListener kinds: 1 player, 2 search, 3 series, 4 movies and 5 settings
        // here, 6 and 7 on channel rows, 8 on category rows, and 0 run by selectCategory for a
        // locked category.
        findViewById(R.id.searchButton).setOnClickListener(new LivePlayerClickListener(this, 2));
        findViewById(R.id.seriesButton).setOnClickListener(new LivePlayerClickListener(this, 3));
        findViewById(R.id.moviesButton).setOnClickListener(new LivePlayerClickListener(this, 4));
        findViewById(R.id.settingsButton).setOnClickListener(new LivePlayerClickListener(this, 5));
        playerView.setOnClickListener(new LivePlayerClickListener(this, 1));

        // A main-looper handler that runs the auto-hide job and receives the bandwidth events
        // registered below.
        hideChannelSelectorHandler = new Handler(Looper.getMainLooper());
        hideChannelSelectorRunnable = new HideChannelSelectorRunnable(this, HideChannelSelectorRunnable.HIDE);

        player = new ExoPlayer.Builder(this).build();
        player.addListener(new PlayerEventListener(this, 0));
        playerView.setPlayer(player);
        // The same LivePlayerListener class also serves as the response listener for the message
        // request below.
        DefaultBandwidthMeter.getSingletonInstance(this).addEventListener(hideChannelSelectorHandler, new LivePlayerListener(this));
        // The P2P engine may be absent; then no error listener is registered and streamUrl keeps
        // plain URLs.
        if (AlraVo.getInstance() != null) {
            AlraVo.getInstance().registerExceptionListener(new EngineErrorListener(this));
        }

        View searchView = getLayoutInflater().inflate(R.layout.dialog_searchchannel, null);
        searchDialog = new MaterialAlertDialogBuilder(this)
                .setTitle("Buscar canal")
                .setView(searchView)
                .setPositiveButton(android.R.string.ok, new LivePlayerDialogClickListener(this, 0))
                .setNegativeButton(android.R.string.cancel, new CancelDialogListener(0))
                .create();
        searchDialog.setOnCancelListener(new CancelListener(1, this));

        // The search results row has id -3 and is matched by identity in selectCategory; it is not
        // added to categories here.
        searchResultsChannelsCategory = new ChannelCategory();
        searchResultsChannelsCategory.setCategoryId(-3);
        searchResultsChannelsCategory.setName("BUSCA");
        // Categories and favourites must be loaded before the adapter and selectCategory below,
        // which read both.
        loadCategories();
        loadFavorites();
        categoryList.setAdapter(new MenuListAdapter(categories, new LivePlayerClickListener(this, 8), new ItemLongClickListener(1, this), new ItemSelectionListener(this)));
        // Categories always begin with the three built-in rows, so this index exists even when the
        // server sends no categories.
        selectCategory((ChannelCategory) categories.get(defaultCategoryIndex));
        showChannelSelector();

        // The reseller's server message: promotional image and the home message.
        JsonObjectRequest request = new JsonObjectRequest(StaticLoader.SCAPP() + "message/" + getString(R.string.app_key), null, new LivePlayerListener(this), error -> { });
        RequestQueueProvider.getRequestQueue(this).add(request);

        timer = new Timer();
        // Three repeating tasks with periods of 5 s, 60 s and 30 s, each first running one period
        // from now on the Timer's own thread.
        timer.schedule(new LivePlayerTickTask(this, 0), 5000, 5000);
        timer.schedule(new LivePlayerTickTask(this, 1), 60000, 60000);
        timer.schedule(new LivePlayerTickTask(this, 2), 30000, 30000);
    }

    /** The category rows: favourites, all channels (its name is a hidden string), recent, then the server's. */
    private void loadCategories() {
        // Built-in rows get ids 0, -1 and -2, and the database categories follow with their stored
        // lock flags; defaultCategoryIndex relies on all channels being at index 1.
        categories.clear();
        ChannelCategory favorites = new ChannelCategory();
        favorites.setName(FAVORITES);
        favorites.setCategoryId(0);
        categories.add(favorites);
        ChannelCategory all = new ChannelCategory();
        all.setName(""); // hidden: the name MenuListAdapter recognises for this row is a blank
        all.setCategoryId(-1);
        categories.add(all);
        ChannelCategory recent = new ChannelCategory();
        recent.setName(PLAYBACK);
        recent.setCategoryId(-2);
        categories.add(recent);
        categories.addAll(DatabaseClient.getInstance(this).getAppDatabase().channelCategoryDao().getAllWithLockStatus());
        defaultCategoryIndex = 1;
    }

    /**
     * Chooses the list for a category, syncs its lock flag with the database and gives the channel
     * list a fresh adapter told which channel number is playing, or -1 when none is.
     */
    public void selectCategory(ChannelCategory category) {
        activeCategory = category;
        // a lock set or lifted on this screen counts at once, and its row's padlock follows
        LockedChannelCategory lock = DatabaseClient.getInstance(this).getAppDatabase().lockedChannelCategoryDao().getOne(category.getCategoryId());
        // When the row's flag and the stored lock disagree, the flag is flipped to match, so a row
        // loaded unlocked that now has a locked record becomes locked here and its padlock
        // redraws.
        if (category.isLocked() != (lock != null && lock.isLocked())) {
            category.setLocked(!category.isLocked());
            categoryList.getAdapter().notifyDataSetChanged();
        }
        // A locked category with the parental lock on gets an empty list and no adapter, and
        // LivePlayerClickListener kind 0 runs with the channel list view; emptying channels means
        // the focus and long-press listeners find nothing.
        if (category.isLocked() && parentalLockEnabled) {
            channels = new ArrayList();
            channelList.setAdapter(null);
            new LivePlayerClickListener(this, 0).onClick(channelList);
            return;
        }
        // The search row is matched by identity before any name check, and the all-channels row by
        // id -1.
        if (category == searchResultsChannelsCategory) {
            // The built-in lists are used directly, not copied, so later changes to them appear
            // the next time the row is selected.
            channels = filteredChannels;
        } else if (FAVORITES.equals(category.getName())) {
            channels = favoriteChannels;
        } else if (category.getCategoryId() == -1) {
            channels = DatabaseClient.getInstance(this).getAppDatabase().channelDao().getAll();
        } else if (PLAYBACK.equals(category.getName())) {
            channels = recentChannels;
        } else {
            channels = DatabaseClient.getInstance(this).getAppDatabase().channelDao().getFromCategory(category.getCategoryId());
        }
        // Flags come from favoriteChannels by stream id and are only ever set true here.
        markFavorites(channels);
        channelList.setAdapter(new ChannelListAdapter(channels, activeChannel != null ? activeChannel.getNum() : -1,
                new LivePlayerClickListener(this, 7), new LiveLongClickListener(this), new LiveFocusListener(this),
                new LivePlayerClickListener(this, 6), hideDetails));
    }

    /**
     * Rebuilds favoriteChannels from the active profile's favourite records, matched against all
     * channels by stream id, and sets each matched channel's flag. A channel with two matching
     * records is added twice.
     */
    public void loadFavorites() {
        List<FavoriteChannel> favorites = DatabaseClient.getInstance(this).getAppDatabase().favoriteChannelDao().getAll(activeProfile);
        favoriteChannels = new ArrayList<>();
        for (Channel channel : DatabaseClient.getInstance(this).getAppDatabase().channelDao().getAll()) {
            for (FavoriteChannel favorite : favorites) {
                if (favorite.getStreamId() == channel.getStreamId() && favorite.isFavorite()) {
                    channel.setFavorite(true);
                    favoriteChannels.add(channel);
                }
            }
        }
    }

    /**
     * favoriteChannels holds objects from a separate getAll call, so channels are matched by
     * stream id instead of identity.
     */
    private void markFavorites(List list) {
        for (Object item : list) {
            Channel channel = (Channel) item;
            for (Channel favorite : favoriteChannels) {
                if (favorite.getStreamId() == channel.getStreamId()) {
                    channel.setFavorite(true);
                }
            }
        }
    }

    /** The live stream of a channel: {server}live/{user}/{password}/{stream id}.ts, through the P2P engine unless it is off. */
    public String streamUrl(Channel channel) {
        // serverUrl "S/", user "u", password "p" and stream 42 give "S/live/u/p/42.ts"; no slash
        // is added after serverUrl.
        String url = serverUrl + "live/" + username + "/" + password + "/" + channel.getStreamId() + ".ts";
        if (!p2pDisabled && AlraVo.getInstance() != null) {
            url = AlraVo.getInstance().parseStreamUrl(url);
        }
        return url;
    }

    /**
     * activeChannel is set even when serverUrl is null, so the details panel and retries still see
     * the choice.
     */
    public void playChannel(Channel channel, boolean retry) {
        activeChannel = channel;
        if (serverUrl == null) {
            return;
        }
        player.setMediaItem(new MediaItem.Builder().setUri(Uri.parse(streamUrl(channel))).build());
        player.prepare();
        player.setPlayWhenReady(true);
        // A retry replays the same stream without touching the recent list or the selector.
        if (!retry) {
            // Moves the channel to the front of the recent list; remove uses equals, so the same
            // object is never listed twice.
            recentChannels.remove(channel);
            recentChannels.add(0, channel);
            if (channelList.getAdapter() != null) {
                // A fresh adapter marks the new playing channel number and refreshes the recent
                // row if that row is open.
                selectCategory(activeCategory);
            }
            hideChannelSelector();
        }
    }

    public void retryPlayback() {
        if (activeChannel != null) {
            playChannel(activeChannel, true);
        }
    }

    public void showChannelSelector() {
        overlayHidden = true;
        channelSelector.setVisibility(View.VISIBLE);
        channelList.requestFocus();
        delayChannelSelectorHide();
    }

    /** The selector hides itself 15 s after the last move in it. */
    public void delayChannelSelectorHide() {
        // Removing first keeps at most one pending hide, and each call moves the deadline to 15 s
        // after the latest move.
        hideChannelSelectorHandler.removeCallbacks(hideChannelSelectorRunnable);
        hideChannelSelectorHandler.postDelayed(hideChannelSelectorRunnable, 15000);
    }

    public void hideChannelSelector() {
        overlayHidden = false;
        channelSelector.setVisibility(View.GONE);
        channelDetails.setVisibility(View.GONE);
        // A pending hide is dropped because the selector is already hidden.
        hideChannelSelectorHandler.removeCallbacks(hideChannelSelectorRunnable);
        playerView.requestFocus();
    }

    public void updateChannelDetails() {
        // Falls back to the playing channel when no channel has been focused.
        Channel channel = focusedChannel != null ? focusedChannel : activeChannel;
        if (channel == null) {
            return;
        }
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.getDefault());
        ((TextView) findViewById(R.id.detailsChannelName)).setText(channel.getNum() + " " + channel.getName());
        ((TextView) findViewById(R.id.detailsCurrentProgram)).setText(programLine(time, channel.getCurrentProgramStart(), channel.getCurrentProgramTitle()));
        ((TextView) findViewById(R.id.detailsCurrentDescription)).setText(channel.getCurrentProgramDescription());
        ((TextView) findViewById(R.id.detailsNextProgram)).setText(programLine(time, channel.getNextProgramStart(), channel.getNextProgramTitle()));
        ((TextView) findViewById(R.id.detailsNextProgram2)).setText(programLine(time, channel.getNextProgram2Start(), channel.getNextProgram2Title()));
        ((TextView) findViewById(R.id.detailsNextProgram3)).setText(programLine(time, channel.getNextProgram3Start(), channel.getNextProgram3Title()));
    }

    /**
     * Gives an empty line when there is no title and only the title when there is no start time;
     * otherwise, for example, 20:30 followed by two spaces and the title.
     */
    private static String programLine(SimpleDateFormat time, Date start, String title) {
        if (title == null) {
            return "";
        }
        return start == null ? title : time.format(start) + "  " + title;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the selector; only when the selector is already hidden does it ask to
        // leave, with YES going to LivePlayerDialogClickListener kind 1.
        if (overlayHidden) {
            hideChannelSelector();
            return;
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setTitle("Sair da TV ao vivo")
                .setMessage("Deseja voltar para o início?")
                .setPositiveButton("SIM", new LivePlayerDialogClickListener(this, 1))
                .setNegativeButton("NÃO", new CancelDialogListener(0))
                .create();
        dialog.setOnShowListener(new DialogShowListener(dialog, 0));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops further timer runs, and removeCallbacksAndMessages(null) drops every
        // pending job on the handler, the hide job included, before the player is released.
        timer.cancel();
        hideChannelSelectorHandler.removeCallbacksAndMessages(null);
        player.release();
    }
}
