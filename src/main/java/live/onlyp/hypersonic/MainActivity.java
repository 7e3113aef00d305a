/*
 * Home screen of the app: onCreate first runs two integrity checks and exits the process if either
 * fails, then reads the encrypted account data from SharedPreferences and either sends the user to
 * LoginActivity or decrypts it and builds the home page. Once the account data is decrypted, it
 * may show an expiry warning, can start the VPN from a bundled .ovpn asset, creates the XtreamAPI
 * client, and fills the movie and series rows from the local database, unless a backdrop URL is
 * set, in which case only the backdrop image is shown. It then starts request queues, P2P setup
 * and a background check thread. The booleans userPageVisible and profileSelectorVisible track
 * which overlay page is open; showSidebar, hideUserPage, showUserPage and showProfileSelector keep
 * those flags, the fragment containers and the main scroll view in step.
 */
package live.onlyp.hypersonic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravo.core.p2p.P2pConfig;
import com.alravo.core.tracking.TrackerZone;
import com.alravo.core.utils.LogLevel;
import com.alravo.sdk.AlraVo;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import adapters.SeriesListAdapter;
import crypto.AesHelper;
import crypto.KeyStoreHelper;
import listeners.MovieFocusListener;
import live.onlyp.hypersonic.apiservices.HypersonicCrypto;
import live.onlyp.hypersonic.apiservices.XtreamService;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.qcompdp.R;
import network.RequestQueueProvider;
import p2p.SegmentIdFactory;
import requests.RequestQueues;
import requests.UserRequestRunnable;
import tasks.BackgroundCheckRunnable;
import tasks.PeriodicTask;
import vpn.VpnManager;

import app.tasks.ActionRunnable;

public class MainActivity extends AppCompatActivity {


    public static final int DEFAULT_FLAG = 0;
    public LinearLayout sidebarLayout;
    public ImageButton liveTVButton, seriesButton, moviesButton;
    public TextView homeMessage;
    public View loadingOverlay, userPageContainer, profileSelectorContainer;
    public String password, appPackageName, username, homeMoviesCategory, homeSeriesCategory, baseUrl, primaryOvpnFile, alternativeOvpnFile, vpnUsername, vpnPassword;
    /**
     * moviesLoaded and seriesLoaded must both be true before the loading overlay is hidden, except
     * in backdrop mode, where onCreate hides it directly.
     */
    public boolean moviesLoaded = false, seriesLoaded = false, hasBackdrop = false, userPageVisible = false, profileSelectorVisible = false;
    public ImageView featuredMovieLogo, featuredMovieBackdrop, headerImage, backgroundView;
    public TextView featuredMovieDescription;
    public TextView clockHours, clockMinutes;
    public XtreamAPI xtreamApi;
    public List series, movies;
    public Handler handler;
    public MainRunnable clockUpdater;
    public SecretKey secretKey;

    public final MovieFocusListener movieSelectListener = new MovieFocusListener(1, this);
    /**
     * The movie and series click listeners are the same class built with a different int argument
     * (0 and 1); each is handed to the adapter of its own row.
     */
    public final MediaItemClickListener movieItemListener = new MediaItemClickListener(this, 0);
    public final MediaItemClickListener seriesItemListener = new MediaItemClickListener(this, 1);


    @SuppressLint("NonConstantResourceId")
    public void buttonActionHandle(View v) {
        // Every navigation case closes the visible overlay page and restores the sidebar first.
        // Live TV, series, movies and recommendations then finish this activity. Settings leaves
        // it on the back stack, so returning from settings comes back here.
        switch (v.getId()) {
            case R.id.liveTVButton:
                hideUserPage();
                showSidebar();
                startActivity(new Intent(MainActivity.this, LivePlayerActivity.class));
                finish();
                break;
            case R.id.seriesButton:
                hideUserPage();
                showSidebar();
                startActivity(new Intent(MainActivity.this, SeriesCategoriesActivity.class));
                finish();
                break;
            case R.id.moviesButton:
                hideUserPage();
                showSidebar();
                startActivity(new Intent(MainActivity.this, MovieCategoriesActivity.class));
                finish();
                break;
            case R.id.recommendationsButton:
                hideUserPage();
                showSidebar();
                startActivity(new Intent(MainActivity.this, RecommendationsActivity.class));
                finish();
                break;
            case R.id.settingsButton:
                hideUserPage();
                showSidebar();
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                break;
            case R.id.profileButton:
                showProfileSelector(false);
                break;
            case R.id.userPageButton:
                showSidebar();
                showUserPage();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open user page or profile selector. Only when neither is visible
        // does it ask for confirmation to leave the app.
        if (userPageVisible || profileSelectorVisible) {
            hideUserPage();
            showSidebar();
        } else {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle("Fechando o app");
            builder.setMessage("Tem certeza que deseja sair do app?");
            builder.setPositiveButton("SIM", new DialogConfirmListener(this, 1));
            builder.setNegativeButton("NÃO", new CancelDialogListener(5));
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogShowListener(dialog, 1));
            dialog.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Verify that the API interface annotations have not been altered.
        String firstHash = HypersonicCrypto.hash(XtreamService.class.getMethods()[0].getAnnotations()[1].toString());
        String secondHash = HypersonicCrypto.hash(XtreamService.class.getMethods()[1].getAnnotations()[1].toString());
        String thirdHash = HypersonicCrypto.hash(XtreamService.class.getMethods()[2].getAnnotations()[1].toString());
        // Each hash is taken from the second annotation on one of the first three methods that
        // getMethods() returns for XtreamService. The process is ended unless all three hashes are
        // non-null and match the three StaticLoader values.
        if (firstHash != null && secondHash != null && thirdHash != null && firstHash.equals(StaticLoader.XPA1()) && secondHash.equals(StaticLoader.XPA2()) && thirdHash.equals(StaticLoader.XPA3())) {

            // Rebuild the encoded value and check it against the native loader.
            StringBuilder builder = new StringBuilder();
            int[] encoded = {16815, 16834, 16811, 16819, 16815, 16815, 16813, 16810, 16815, 16814};
            // Each of the ten ints is XORed with 0xFFFF and 0xBE62 and masked to 16 bits to give
            // one char of the string.
            for (int i = 0; i < 10; i++) builder.append((char) ((encoded[i] ^ 0xFFFF ^ 0xBE62) & 0xFFFF));

            // StaticLoader.SCAV must return exactly the built string, or the process ends. The
            // same StringBuilder is later handed to BackgroundCheckRunnable.
            if (!StaticLoader.SCAV(builder.toString()).equals(builder.toString())) {
                System.exit(1);
            } else {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                setContentView(R.layout.activity_main);

                sidebarLayout = findViewById(R.id.sidebarLayout);
                liveTVButton = findViewById(R.id.liveTVButton);
                seriesButton = findViewById(R.id.seriesButton);
                moviesButton = findViewById(R.id.moviesButton);
                homeMessage = findViewById(R.id.homeMessage);
                loadingOverlay = findViewById(R.id.loadingOverlay);
                featuredMovieLogo = findViewById(R.id.featuredMovieLogo);
                // headerImage and backgroundView are not separate views; both fields point at the
                // featured-movie logo view.
                headerImage = backgroundView = featuredMovieLogo;
                featuredMovieBackdrop = findViewById(R.id.featuredMovieBackdrop);
                featuredMovieDescription = findViewById(R.id.featuredMovieDescription);
                featuredMovieDescription.setText("");
                userPageContainer = findViewById(R.id.userpage_fragmentcontainer);
                profileSelectorContainer = findViewById(R.id.profileselector_fragmentcontainer);

                liveTVButton.requestFocus();

                // The three content buttons start disabled and dimmed to 0.2 alpha. Each one is
                // re-enabled only when its data is found in the local database further down.
                liveTVButton.setEnabled(false);
                liveTVButton.setAlpha(0.2f);
                seriesButton.setEnabled(false);
                seriesButton.setAlpha(0.2f);
                moviesButton.setEnabled(false);
                moviesButton.setAlpha(0.2f);

                loadingOverlay.setVisibility(View.VISIBLE);

                // When the home screen is turned off in resources, the user page is shown in its
                // place. userPageVisible is then cleared so Back doesn't close it, and its toggle
                // button is removed.
                if (!(getResources().getBoolean(R.bool.home_enabled))) {
                    showUserPage();
                    userPageVisible = false;
                    findViewById(R.id.userPageButton).setVisibility(View.GONE);
                }

                KeyStoreHelper keyStoreHelper = new KeyStoreHelper(getApplicationContext());
                String keyAlias = "IPTVHypersonic";
                // A key is generated only when the helper reports none. In both cases the field is
                // then set from getKey with the same alias.
                if (!keyStoreHelper.hasKey()) secretKey = keyStoreHelper.generateKey(keyAlias);
                secretKey = keyStoreHelper.getKey(keyAlias);

                AesHelper aesHelper = new AesHelper();

                SharedPreferences data = getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);

                this.appPackageName = data.getString("pkn", null);
                String url = data.getString("x98fqqwdok", null);
                this.username = data.getString("username", null);
                this.password = data.getString("password", null);
                String dueDate = data.getString("expireDate", null);
                String qrCode = data.getString("renewalQrcode", null);
                String renewalText = data.getString("renewalText", null);
                this.homeMoviesCategory = data.getString("homeMoviesCategory", null);
                this.homeSeriesCategory = data.getString("homeSeriesCategory", null);
                String signalingServer = data.getString("signalingServer", null);
                String turnServer = data.getString("turnServer", null);
                String backgroundURL = data.getString("backgroundURL", null);
                primaryOvpnFile = data.getString("ovpnFile1", null);
                alternativeOvpnFile = data.getString("ovpnFile2", null);
                vpnUsername = data.getString("vpnUsername", null);
                vpnPassword = data.getString("vpnPassword", null);
                boolean liteMode = data.getBoolean("liteMode", false);

                // Any one of these stored values being absent means the user must log in again.
                // qrCode and renewalText are not part of this check and are later used without
                // decryption.
                if (appPackageName == null || url == null || username == null || password == null || dueDate == null || homeMoviesCategory == null || homeSeriesCategory == null || signalingServer == null || turnServer == null || backgroundURL == null || primaryOvpnFile == null || alternativeOvpnFile == null || vpnUsername == null || vpnPassword == null) {
                    Toast.makeText(this, "Vamos precisar que você acesse sua conta.", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                } else {

                    // Every value read above except signalingServer, turnServer, qrCode and
                    // renewalText is decrypted with the keystore key before use.
                    this.appPackageName = aesHelper.decrypt(appPackageName, secretKey);
                    url = aesHelper.decrypt(url, secretKey);
                    this.username = aesHelper.decrypt(username, secretKey);
                    this.password = aesHelper.decrypt(password, secretKey);
                    this.homeMoviesCategory = aesHelper.decrypt(homeMoviesCategory, secretKey);
                    this.homeSeriesCategory = aesHelper.decrypt(homeSeriesCategory, secretKey);
                    backgroundURL = aesHelper.decrypt(backgroundURL, secretKey);
                    primaryOvpnFile = aesHelper.decrypt(primaryOvpnFile, secretKey);
                    alternativeOvpnFile = aesHelper.decrypt(alternativeOvpnFile, secretKey);
                    vpnUsername = aesHelper.decrypt(vpnUsername, secretKey);
                    vpnPassword = aesHelper.decrypt(vpnPassword, secretKey);
                    dueDate = aesHelper.decrypt(dueDate, secretKey);

                    try {
                        Date endDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(dueDate);
                        // The days left is the millisecond gap to midnight of the due date divided
                        // by one day and rounded up. For example, at 10:00 the day before, 14 h
                        // gives 0.58, which rounds up to 1 ("amanhã."). At 10:00 on the due date,
                        // −10 h gives −0.42, which rounds up to 0 ("hoje.").
                        final int diff = (int) Math.ceil((((long) Objects.requireNonNull(endDateFormat).getTime() - (long) (new Date()).getTime()) / ((float) 86400000)));
                        String dateString = diff == 0 ? "hoje." : diff == 1 ? "amanhã." : "em " + diff + " dias - " + dueDate + ".";
                        // The warning is shown for any gap of three days or fewer, which includes
                        // dates already past. A due date that can't be parsed only logs the
                        // exception, and startup continues.
                        if (diff <= 3) {
                            View view = this.getLayoutInflater().inflate(R.layout.dialog_expire, null);
                            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this).setTitle("Alerta de vencimento");
                            dialogBuilder.setCancelable(true);
                            dialogBuilder.setMessage("Não fique sem seus canais! Sua assinatura vence " + dateString);
                            (dialogBuilder.setView(view)).setPositiveButton("OK", new CancelDialogListener(6));
                            AlertDialog dialog = dialogBuilder.create();
                            dialog.setOnShowListener(new InfoDialogShowListener(view, qrCode, renewalText, dialog));
                            dialog.show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (getResources().getBoolean(R.bool.ppn_enabled)) {
                        // VpnService.prepare returns an Intent when the user has not yet allowed
                        // this app to run a VPN. That consent screen is started with request code
                        // 1, and autostart is skipped on this launch.
                        Intent vpnIntent = VpnService.prepare(getApplicationContext());
                        if (vpnIntent != null) {
                            startActivityForResult(vpnIntent, 1);
                        } else {
                            if (getResources().getBoolean(R.bool.ppn_enabled)) {
                                SharedPreferences prefs = getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
                                boolean autoConnect = prefs.getBoolean("autostartVPN", false);
                                boolean useAlternative = prefs.getBoolean("useAlternativeVPN", false);
                                boolean useTcp = prefs.getBoolean("useTCPVPN", false);
                                // The two client-level preferences can only force autostart and
                                // the alternative server on; they never turn them off.
                                if (prefs.getBoolean("VPNAutoStartDefaultForClient", false)) autoConnect = true;
                                if (prefs.getBoolean("useAlternativeVPNForClient", false)) useAlternative = true;
                                // Autostart runs only when OpenVPNService.F is null, empty or
                                // equal to "DISCONNECTED".
                                if (autoConnect && (OpenVPNService.F == null || OpenVPNService.F.isEmpty() || OpenVPNService.F.equals("DISCONNECTED"))) {
                                    Toast.makeText(this, "Iniciando PPN automaticamente", Toast.LENGTH_SHORT).show();
                                    try {
                                        String openedPrimaryOvpnFile;
                                        // The asset name is the decrypted base name plus a
                                        // protocol suffix. For example, base "a" with TCP selected
                                        // opens "a_tcp.ovpn"; with TCP off it opens "a_udp.ovpn".
                                        if (!useAlternative) {
                                            if (!useTcp) {
                                                openedPrimaryOvpnFile = primaryOvpnFile + "_udp.ovpn";
                                            } else {
                                                openedPrimaryOvpnFile = primaryOvpnFile + "_tcp.ovpn";
                                            }
                                        } else {
                                            if (!useTcp) {
                                                openedPrimaryOvpnFile = alternativeOvpnFile + "_udp.ovpn";
                                            } else {
                                                openedPrimaryOvpnFile = alternativeOvpnFile + "_tcp.ovpn";
                                            }
                                        }
                                        InputStream stream = getAssets().open(openedPrimaryOvpnFile);
                                        InputStreamReader inputStreamReader = new InputStreamReader(stream);
                                        BufferedReader reader = new BufferedReader(inputStreamReader);
                                        StringBuilder content = new StringBuilder();
                                        String textLine;
                                        // The whole asset is read into one string, with each line
                                        // terminated by "\n". This text is the configuration
                                        // passed to VpnManager.
                                        while (true) {
                                            textLine = reader.readLine();
                                            if (textLine == null) break;
                                            content.append(textLine);
                                            content.append("\n");
                                        }
                                        textLine = reader.readLine();
                                        reader.close();
                                        VpnManager.startVpn(this, content.toString(), vpnUsername, vpnPassword);
                                    } catch (Exception e) {
                                        // A missing asset or a failure to start the VPN is only
                                        // logged, so the home screen still loads.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    updateProfileButtonImage();

                    XtreamAPI tempXtreamApi;
                    // The real server URL and credentials are used only when the decrypted stored
                    // package name equals this app's package. Otherwise the API client and baseUrl
                    // are built from fixed literal values.
                    if (this.appPackageName.equals(getPackageName())) {
                        tempXtreamApi = new XtreamAPI(url, this.username, this.password);
                    } else {
                        tempXtreamApi = new XtreamAPI("zzz", "xxx", "xxx");
                    }

                    xtreamApi = tempXtreamApi;
                    this.baseUrl = this.appPackageName.equals(getPackageName()) ? xtreamApi.getBaseURL() : "889an91slmpbnq2yl";

                    // A backdrop is used when the decrypted URL is non-null and is not "null",
                    // "NULL", empty or a single space.
                    if (backgroundURL != null && !backgroundURL.equals("null") && !backgroundURL.equals("NULL") && !backgroundURL.equals("") && !backgroundURL.equals(" ")) {

                        hasBackdrop = true;

                        // In backdrop mode the home overlay turns transparent and the backdrop
                        // placeholder is shown while loading or on error. The scroll view holding
                        // the rows is hidden, and the loading overlay is removed right away.
                        findViewById(R.id.homeBackgroundOverlay).setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.transparent));

                        RequestCreator request = Picasso.get().load(backgroundURL);
                        request.placeholder(R.drawable.backdrop_placeholder);
                        request.error(R.drawable.backdrop_placeholder);
                        request.into(featuredMovieBackdrop);

                        ((ScrollView) findViewById(R.id.mainScrollView)).setVisibility(View.GONE);

                        loadingOverlay.setVisibility(View.GONE);

                    }

                    final String finalHomeMoviesCategory = this.homeMoviesCategory;
                    final String finalHomeSeriesCategory = this.homeSeriesCategory;

                    if (!hasBackdrop) {
                        // Live TV is enabled only outside backdrop mode and only when at least one
                        // channel is stored.
                        if (DatabaseClient.getInstance(MainActivity.this).getAppDatabase().channelDao().getAll().size() > 0) {
                            liveTVButton.setEnabled(true);
                            liveTVButton.setAlpha(1f);
                        }
                    }

                    if (!hasBackdrop) {

                        SharedPreferences iptvHypersonicDataSharet = getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
                        boolean moviesReverseOrder = iptvHypersonicDataSharet.getBoolean("moviesReverseOrder", false);

                        try {
                            // The home movie row holds up to 10 movies from the configured
                            // category, or the last 10 if reverse order is set. If the category
                            // string is not a number, parseInt throws and the query falls back to
                            // no category filter.
                            this.movies = moviesReverseOrder ? DatabaseClient.getInstance(this).getAppDatabase().movieDao().getLasts(10, Integer.parseInt(finalHomeMoviesCategory)) : DatabaseClient.getInstance(this).getAppDatabase().movieDao().getFirsts(10, Integer.parseInt(finalHomeMoviesCategory));
                        } catch (Exception e) {
                            this.movies = moviesReverseOrder ? DatabaseClient.getInstance(this).getAppDatabase().movieDao().getLasts(10) : DatabaseClient.getInstance(this).getAppDatabase().movieDao().getFirsts(10);
                        }
                        // An empty result leaves moviesLoaded false, so the movies button stays
                        // disabled and the overlay is not hidden by the movie or series branches.
                        if (this.movies.size() == 0 || moviesLoaded) {
                            if (moviesLoaded && seriesLoaded) loadingOverlay.setVisibility(View.GONE);
                        } else {
                            moviesLoaded = true;
                            moviesButton.setEnabled(true);
                            moviesButton.setAlpha(1f);

                            // The first movie of the row fills the featured area at the top of the
                            // home page.
                            if (movies.size() > 0) showFeaturedMovie((Movie) movies.get(0));

                            final RecyclerView moviesList = findViewById(R.id.moviesList);
                            final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                            moviesList.setLayoutManager(layoutManager);
                            MovieListAdapter movieListAdapter = new MovieListAdapter(movies, layoutManager, movieItemListener, movieSelectListener);
                            moviesList.setAdapter(movieListAdapter);
                            if (moviesLoaded && seriesLoaded) loadingOverlay.setVisibility(View.GONE);
                        }
                    }

                    if (!hasBackdrop) {

                        // A series category of null, "", "null" or "0" means no filter: the last
                        // 10 series of any category are shown.
                        if (finalHomeSeriesCategory == null || finalHomeSeriesCategory.equals("") || finalHomeSeriesCategory.equals("null") || finalHomeSeriesCategory.equals("0"))
                            series = DatabaseClient.getInstance(this).getAppDatabase().seriesDao().getLasts(10);
                        else
                            this.series = DatabaseClient.getInstance(this).getAppDatabase().seriesDao().getLasts(10, Integer.parseInt(finalHomeSeriesCategory));
                        if (this.series.size() == 0 || seriesLoaded) {
                            if (moviesLoaded && seriesLoaded) loadingOverlay.setVisibility(View.GONE);
                        } else {
                            seriesLoaded = true;
                            seriesButton.setEnabled(true);
                            seriesButton.setAlpha(1f);
                            final RecyclerView seriesList = findViewById(R.id.seriesList);
                            final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                            seriesList.setLayoutManager(layoutManager);
                            SeriesListAdapter seriesListAdapter = new SeriesListAdapter(series, layoutManager, seriesItemListener, 1);
                            seriesList.setHasFixedSize(true);
                            // The view cache is sized to the row length (at most 10), so every
                            // series item view stays cached while scrolling.
                            seriesList.setItemViewCacheSize(series.size());
                            seriesList.setAdapter(seriesListAdapter);
                            if (moviesLoaded && seriesLoaded) loadingOverlay.setVisibility(View.GONE);
                        }
                    }

                    // This final check repeats the condition from both branches, so the overlay
                    // closes whichever row finished loading last.
                    if (moviesLoaded && seriesLoaded) loadingOverlay.setVisibility(View.GONE);

                    // Three separate queues serve user, extra and ping requests. Each runnable is
                    // posted on its own main-thread Handler and is also given that Handler.
                    RequestQueues queues = new RequestQueues(3);
                    String finalUsername = this.username;
                    queues.userQueue = RequestQueueProvider.create(this);
                    queues.extraQueue = RequestQueueProvider.create(this);
                    queues.pingQueue = RequestQueueProvider.create(this);
                    final Handler handler0 = new Handler();
                    handler0.post(new UserRequestRunnable(queues, this, finalUsername, handler0, 2));
                    final Handler handler1 = new Handler();
                    handler1.post(new PeriodicTask(queues, 14, handler1));

                    try {
                        // The P2P SDK is set up with P2P on, Wi-Fi not required, 20 peer
                        // connections, a 30 s download timeout and a 6 s data-channel timeout. Any
                        // exception from setup is ignored, so startup goes on without P2P.
                        AlraVo.init(MainActivity.this, "YOUR_P2P_TOKEN", new P2pConfig.Builder().logEnabled(false).logLevel(LogLevel.DEBUG).p2pEnabled(true).trackerZone(TrackerZone.USA).maxPeerConnections(20).wifiOnly(false).useHttpRange(false).isSetTopBox(true).downloadTimeout(30000, TimeUnit.MILLISECONDS).dcDownloadTimeout(6000, TimeUnit.MILLISECONDS).withTag("mediap2p").httpLoadTime(2000L).hlsSegmentIdGenerator(new SegmentIdFactory(19)).build());
                    } catch (Exception err) {}

                    // An intent extra lets the caller open the profile selector at launch; passing
                    // true also hides the sidebar.
                    if (getIntent().getBooleanExtra("open_profile_selector", false))
                        showProfileSelector(true);

                    // The background check runs on its own thread with the StringBuilder from the
                    // integrity check, the preferences and the AES helper.
                    BackgroundCheckRunnable runnable = new BackgroundCheckRunnable(
                        this, builder, data, aesHelper, 1
                    );
                    Thread thread = new Thread(runnable);
                    thread.start();

                }
            }
        } else {
            System.exit(1);
        }

        // The clock setup is reached whenever onCreate does not end the process, including the
        // path that redirects to login. The handler field is assigned before the first clock
        // update runs, which happens right here.
        clockHours = findViewById(R.id.clockHours);
        clockMinutes = findViewById(R.id.clockMinutes);
        handler = new Handler();
        clockUpdater = new MainRunnable(this, 0);
        clockUpdater.run();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array, which Android passes when the request is cancelled, is
            // treated the same as a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                Toast.makeText(this, "Não será possível atualizar o app porque as permissões para isso foram negadas.", Toast.LENGTH_SHORT).show();
        }
    }

    public final void showFeaturedMovie(Movie movie) {
        ((TextView) findViewById(R.id.featuredMovieTitle)).setText(movie.getName());
        ((TextView) findViewById(R.id.featuredMovieVoteAverage)).setText(Float.toString(movie.getRating() * 2f));
        // The rest of the featured movie is filled by an ActionRunnable on a new thread, so that
        // work stays off the UI thread.
        new Thread(new ActionRunnable(this, 26, movie)).start();
    }

    /**
     * Showing the sidebar also refreshes the profile image. If the profile selector is open, it is
     * closed and the main scroll view is brought back.
     */
    public final void showSidebar() {
        sidebarLayout.setVisibility(View.VISIBLE);
        updateProfileButtonImage();
        if (profileSelectorVisible) {
            profileSelectorVisible = false;
            profileSelectorContainer.setVisibility(View.GONE);
            ((ScrollView) findViewById(R.id.mainScrollView)).setVisibility(View.VISIBLE);
        }
    }

    public final void hideUserPage() {
        // This does nothing when the user page is not open, so it is safe to call before any
        // navigation.
        if (userPageVisible) {
            userPageVisible = false;
            userPageContainer.setVisibility(View.GONE);
            ((ScrollView) findViewById(R.id.mainScrollView)).setVisibility(View.VISIBLE);
        }
    }

    public void refreshContent(View v) {
        Toast.makeText(this, "Recarregando conteúdo.", Toast.LENGTH_SHORT).show();
        // Reload goes through LoadingActivity and finishes this activity.
        startActivity(new Intent(MainActivity.this, LoadingActivity.class));
        finish();
    }

    public final void updateProfileButtonImage() {
        ImageView profileButton = findViewById(R.id.profileButton);
        SharedPreferences data = getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
        int activeProfile = data.getInt("active_profile", 1);
        // The image key defaults to the profile number, so profile 3 with no chosen image shows
        // profile_3. Any value outside 2 to 12 shows profile_1.
        int imagePath = data.getInt("profile" + activeProfile + "_image", activeProfile);
        Drawable drawable = switch (imagePath) {
            case 2 -> getDrawable(R.drawable.profile_2);
            case 3 -> getDrawable(R.drawable.profile_3);
            case 4 -> getDrawable(R.drawable.profile_4);
            case 5 -> getDrawable(R.drawable.profile_5);
            case 6 -> getDrawable(R.drawable.profile_6);
            case 7 -> getDrawable(R.drawable.profile_7);
            case 8 -> getDrawable(R.drawable.profile_8);
            case 9 -> getDrawable(R.drawable.profile_9);
            case 10 -> getDrawable(R.drawable.profile_10);
            case 11 -> getDrawable(R.drawable.profile_11);
            case 12 -> getDrawable(R.drawable.profile_12);
            default -> getDrawable(R.drawable.profile_1);
        };
        profileButton.setImageDrawable(drawable);
    }

    /**
     * The open user page is closed first, so only one overlay page is visible at a time. autoStart
     * also hides the sidebar, so only the selector is reachable.
     */
    public final void showProfileSelector(boolean autoStart) {
        if (autoStart) sidebarLayout.setVisibility(View.GONE);
        hideUserPage();
        profileSelectorVisible = true;
        // Each call replaces the container's fragment with a new ProfileFragment.
        ProfileFragment fragment = new ProfileFragment(autoStart);
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.profileselector_fragmentcontainer, fragment);
        transaction.commit();
        profileSelectorContainer.setVisibility(View.VISIBLE);
        ((ScrollView) findViewById(R.id.mainScrollView)).setVisibility(View.GONE);
    }

    public final void showUserPage() {
        // showSidebar runs first, which closes any open profile selector before the user page
        // fragment is swapped in.
        showSidebar();
        userPageVisible = true;
        UserPageFragment fragment = new UserPageFragment();
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.userpage_fragmentcontainer, fragment);
        transaction.commit();
        // The container is shown and the main scroll view hidden, the reverse of what hideUserPage
        // does.
        userPageContainer.setVisibility(View.VISIBLE);
        ((ScrollView) findViewById(R.id.mainScrollView)).setVisibility(View.GONE);
    }
}
