/*
 * Robolectric tests of the live TV screen against a filled local catalogue and two stub servers:
 * one serves streams, the other answers licence and message requests. Each test builds
 * LivePlayerActivity fresh and drives its category and channel lists, dialogs and back handling.
 * It then checks the rendered rows, the activity's public fields, the database rows and the paths
 * the stubs logged. A landscape 960 by 540 dp configuration is forced for every test.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.testing.Catalogue;
import live.onlyp.hypersonic.testing.Host;
import live.onlyp.hypersonic.testing.Login;
import live.onlyp.qcompdp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.servers.ResellerServer;
import stubs.servers.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class LiveTest {
    /**
     * Catalogue database shared with the activity; the tests read and edit it directly.
     */
    private AppDatabase db;
    private XtreamServer xtream;
    private ResellerServer reseller;

    @Before
    public void setUp() throws Exception {
        // Order matters: the catalogue and the stored login must exist before a test opens the
        // activity, and the property must point at the reseller stub before any request is made.
        db = Catalogue.fill(RuntimeEnvironment.getApplication());
        xtream = XtreamServer.start();
        reseller = ResellerServer.start();
        System.setProperty("hypersonic.server", reseller.baseUrl());
        // The login stores the stream stub's address and its demo credentials, which reappear in
        // the stream paths asserted below.
        Login.store(RuntimeEnvironment.getApplication(), xtream.baseUrl(), XtreamServer.USERNAME, XtreamServer.PASSWORD);
    }

    @After
    public void tearDown() {
        xtream.stop();
        reseller.stop();
    }

    private LivePlayerActivity open() {
        return Robolectric.buildActivity(LivePlayerActivity.class).setup().get();
    }

    @Test
    public void categoriesListTheirChannelsAndAClickPlaysOne() {
        LivePlayerActivity activity = open();
        RecyclerView categories = activity.findViewById(R.id.categoriesList);
        RecyclerView channels = activity.findViewById(R.id.channelsList);
        // favourites, all channels (its name is a hidden string), recent, then the server's
        assertEquals(Catalogue.list("FAVORITOS", "", "PLAYBACK", "Notícias", "Esportes"), Host.rowTexts(categories, R.id.categoryName));
        // Row 1 is the all-channels entry, and its count covers all three catalogue channels.
        assertEquals("(3)", ((TextView) categories.getChildAt(1).findViewById(R.id.categoryChannelCount)).getText().toString());
        assertEquals(Catalogue.list("Notícias 24h", "Esporte Total", "Esporte Extra"), Host.rowTexts(channels, R.id.channelName));
        // Row 4 is the second server category, which holds the two sport channels.
        categories.getChildAt(4).performClick();
        assertEquals(Catalogue.list("Esporte Total", "Esporte Extra"), Host.rowTexts(channels, R.id.channelName));

        // Row 1 of the filtered list is Esporte Extra, stream 103, so playback must request stream
        // 103's .ts path from the stub within 8000 ms.
        channels.getChildAt(1).performClick();
        assertEquals("Esporte Extra", activity.activeChannel.getName());
        assertFalse(activity.overlayHidden);
        assertEquals(View.GONE, activity.channelSelector.getVisibility());
        assertTrue(Host.waitFor(() -> xtream.requests().contains("/live/demo/demo123/103.ts"), 8000));
        // the server message answered the promotional image and the home message
        assertTrue(Host.waitFor(() -> reseller.requests().contains("GET /message/live.onlyp.qcompdp"), 4000));
        // back: the selector first, then the exit dialog
        activity.showChannelSelector();
        // The selector is reopened first so this back press has something to close, and
        // overlayHidden stays false after it.
        activity.onBackPressed();
        assertFalse(activity.overlayHidden);
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Deseja voltar para o início?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void detailsPanelShowsCurrentAndNextProgrammes() {
        // The first catalogue channel gets a current and a next programme before the activity
        // opens, so the rows and the panel read them from the database.
        Channel news = db.channelDao().getAll().get(0);
        news.setCurrentProgramTitle("Jornal da Tarde");
        news.setCurrentProgramStart(new Date(1765800000000L));
        news.setNextProgramTitle("Jornal da Noite");
        db.channelDao().update(news);
        LivePlayerActivity activity = open();
        RecyclerView channels = activity.findViewById(R.id.channelsList);
        // Rows appear only after layout, so the test waits up to 1000 ms for the first one.
        Host.waitFor(() -> channels.getChildCount() > 0, 1000);
        // the panel shows the focused channel
        channels.getChildAt(0).requestFocus();
        channels.getChildAt(0).findViewById(R.id.openEpgButton).performClick();
        assertEquals(View.VISIBLE, activity.channelDetails.getVisibility());
        // Only the end of the text is compared, so any prefix the panel puts before the title does
        // not matter.
        assertTrue(((TextView) activity.findViewById(R.id.detailsCurrentProgram)).getText().toString().endsWith("Jornal da Tarde"));
        assertEquals("Jornal da Noite", ((TextView) activity.findViewById(R.id.detailsNextProgram)).getText().toString());
        assertEquals("Jornal da Tarde", ((TextView) channels.getChildAt(0).findViewById(R.id.currentProgramName)).getText().toString());
    }

    @Test
    public void searchFindsChannelsByPartOfTheName() {
        LivePlayerActivity activity = open();
        activity.findViewById(R.id.searchButton).performClick();
        AlertDialog search = activity.searchDialog;
        assertTrue(search.isShowing());
        ((EditText) search.findViewById(R.id.searchChannelText)).setText("Esporte");
        // The positive button runs the search by part of the name. The 50 ms wait below has a
        // condition that never holds, so it acts as a fixed pause that lets the list refresh.
        search.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> false, 50);
        assertEquals(Catalogue.list("Esporte Total", "Esporte Extra"), Host.rowTexts(activity.findViewById(R.id.channelsList), R.id.channelName));
    }

    @Test
    public void favouritesAreKeptPerProfile() {
        LivePlayerActivity activity = open();
        RecyclerView channels = activity.findViewById(R.id.channelsList);
        Host.waitFor(() -> channels.getChildCount() > 0, 1000);
        // Child 2 of the all-channels list is Esporte Extra, stream 103; a long press on it opens
        // the add-favourite confirmation.
        channels.getChildAt(2).performLongClick();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> false, 50);
        // The favourite row is keyed by stream 103 and profile 1.
        assertTrue(db.favoriteChannelDao().getOne(103, 1).isFavorite());
        // Category 0 is the favourites entry; it is selected directly instead of by a click.
        activity.selectCategory((live.onlyp.hypersonic.db.ChannelCategory) activity.categories.get(0));
        assertEquals(Catalogue.list("Esporte Extra"), Host.rowTexts(channels, R.id.channelName));
        // No row exists for profile 2, so favourites do not carry over between profiles.
        assertNull(db.favoriteChannelDao().getOne(103, 2));

        channels.getChildAt(0).performLongClick();
        AlertDialog remove = (AlertDialog) ShadowDialog.getLatestDialog();
        remove.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> false, 50);
        // Removing deletes the row rather than storing false, so the lookup returns null.
        assertNull(db.favoriteChannelDao().getOne(103, 1));
    }

    @Test
    public void aCategoryLockedByLongPressAsksThePasswordAtOnce() {
        LivePlayerActivity activity = open();
        RecyclerView categories = activity.findViewById(R.id.categoriesList);
        Host.waitFor(() -> categories.getChildCount() == 5, 1000);
        categories.getChildAt(4).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> false, 50);
        // The server category at row 4 has id 11, and its lock record is saved as locked.
        assertTrue(db.lockedChannelCategoryDao().getOne(11).isLocked());
        // A wrong password comes first, then the correct one. Only the correct one clears
        // parentalLockEnabled, and the padlock icon stays on the locked category either way.
        for (String password : new String[]{"4321", "0000"}) {
            categories.getChildAt(4).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.unlockPassword)).setText(password);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.waitFor(() -> false, 50);
            assertEquals(!password.equals("0000"), activity.parentalLockEnabled);
            ImageView padlock = categories.getChildAt(4).findViewById(R.id.categoryLockIcon);
            assertEquals(R.drawable.padlock, shadowOf(padlock.getDrawable()).getCreatedFromResId());
        }
        assertEquals(Catalogue.list("Esporte Total", "Esporte Extra"), Host.rowTexts(activity.findViewById(R.id.channelsList), R.id.channelName));
    }

    @Test
    public void recycledRowsShowOnlyTheirOwnProgrammeIconAndCount() {
        // The second channel gets a programme running from 600000 ms, ten minutes, before now to
        // ten minutes after, so its progress bar applies.
        Channel sport = db.channelDao().getAll().get(1);
        sport.setCurrentProgramTitle("Gols da Rodada");
        sport.setCurrentProgramStart(new Date(System.currentTimeMillis() - 600000));
        sport.setCurrentProgramStop(new Date(System.currentTimeMillis() + 600000));
        db.channelDao().update(sport);
        LivePlayerActivity activity = open();
        RecyclerView channels = activity.findViewById(R.id.channelsList);
        // One holder is created outside the list and bound twice, to check that each bind resets
        // what the previous item set.
        RecyclerView.ViewHolder channelRow = channels.getAdapter().createViewHolder(channels, 0);
        channels.getAdapter().bindViewHolder(channelRow, 0);
        assertEquals(View.INVISIBLE, channelRow.itemView.findViewById(R.id.currentProgramName).getVisibility());
        channels.getAdapter().bindViewHolder(channelRow, 1);
        assertEquals(View.VISIBLE, channelRow.itemView.findViewById(R.id.currentProgramName).getVisibility());
        assertEquals(View.VISIBLE, channelRow.itemView.findViewById(R.id.epgProgress).getVisibility());

        RecyclerView categories = activity.findViewById(R.id.categoriesList);
        RecyclerView.ViewHolder categoryRow = categories.getAdapter().createViewHolder(categories, 0);
        // Category row 3 counts one channel. Rebinding to row 0, the favourites entry, shows a
        // lock icon and an empty count, and binding row 3 again must hide the icon.
        categories.getAdapter().bindViewHolder(categoryRow, 3);
        assertEquals("(1)", ((TextView) categoryRow.itemView.findViewById(R.id.categoryChannelCount)).getText().toString());
        categories.getAdapter().bindViewHolder(categoryRow, 0);
        assertEquals(View.VISIBLE, categoryRow.itemView.findViewById(R.id.categoryLockIcon).getVisibility());
        assertEquals("", ((TextView) categoryRow.itemView.findViewById(R.id.categoryChannelCount)).getText().toString());
        categories.getAdapter().bindViewHolder(categoryRow, 3);
        assertEquals(View.GONE, categoryRow.itemView.findViewById(R.id.categoryLockIcon).getVisibility());
    }
}
