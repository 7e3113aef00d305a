/*
 * Checks the settings screen under Robolectric. It covers the eight-row list, the page each row
 * places in the detail container, the lock-password change, and the per-category lock pages for
 * movies, channels and series. setUp only creates the activity; page() later moves it to start,
 * resume and visible. The default account page throws once drawn, so the other tests click another
 * row before calling page(). Password prompts are answered through answer(); 0000 is the lock
 * password the tests find in effect.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.testing.Catalogue;
import live.onlyp.hypersonic.testing.Host;
import live.onlyp.qcompdp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.servers.ResellerServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SettingsTest {
    private AppDatabase db;
    /**
     * Kept so page() can advance the lifecycle later; activity holds the same instance throughout.
     */
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;

    @Before
    public void setUp() throws Exception {
        db = Catalogue.fill(RuntimeEnvironment.getApplication());
        // created only: the account page that the screen opens with is not drawn yet (see below)
        controller = Robolectric.buildActivity(SettingsActivity.class).create();
        activity = controller.get();
        Host.waitFor(() -> false, 50);
    }

    /**
     * Creates and binds a fresh holder for the given index instead of using a laid-out child,
     * because the list is not laid out while the activity is only created. Clicking the returned
     * view still acts on the activity, as the tests rely on.
     */
    private View row(int index) {
        RecyclerView list = activity.findViewById(R.id.settings_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, index);
        return holder.itemView;
    }

    /**
     * Pauses so a pending fragment change can run, drives the activity to visible, pauses again,
     * and then returns whatever fragment the detail container holds.
     */
    private Fragment page() {
        Host.waitFor(() -> false, 50);
        controller.start().resume().visible();
        Host.waitFor(() -> false, 100);
        return activity.getSupportFragmentManager().findFragmentById(R.id.setting_detail_container);
    }

    /**
     * Types into the newest dialog's password field and confirms. ShadowDialog reports the latest
     * dialog, so each call must directly follow the click that opened it.
     */
    private void answer(String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.unlockPassword)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> false, 50);
    }

    @Test
    public void accountPageIsStoppedByItsEmptiedVersionArray() {
        assertEquals("Dados da Conta", ((TextView) row(0).findViewById(R.id.settingName)).getText().toString());
        // Eight rows, indices 0 to 7, used below as: account, app store, player, network, lock
        // password, channel locks, movie locks, series locks.
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.settings_list)).getAdapter().getItemCount());
        // The test passes only if drawing the opening page lets an ArrayIndexOutOfBoundsException
        // escape page().
        try {
            page();
            fail("the account page reads six values from an emptied array");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void appStorePlayerAndNetworkRowsOpenTheirPages() throws Exception {
        // Clicking row 1 before page() replaces the account page, so the lifecycle can advance
        // without drawing it.
        row(1).performClick();
        Fragment store = page();
        assertTrue(store instanceof AppStoreFragment);
        // the app list's address is read under a hidden key: nothing is listed
        RecyclerView apps = store.getView().findViewById(R.id.appList);
        assertNull(apps.getAdapter());
        // handed the address, the list task lists the stand-in's apps; a row's download address
        // is read under a hidden key too, so a click downloads nothing
        ResellerServer reseller = ResellerServer.start();
        try {
            // Runs the list task synchronously on this thread with the stub's URL and index 0,
            // which fills the adapter so rows can be read at once.
            new DownloadRunnable((AppStoreFragment) store, reseller.baseUrl() + "appstore/apps.json", 0).run();
            assertEquals(Catalogue.list("Rádio Brasil", "Clima"), Host.rowTexts(apps, R.id.appName));
            apps.getChildAt(1).performClick();
            Host.waitFor(() -> false, 200);
            // The log holds only the list fetch, so the click on the second app made no request.
            assertEquals(Catalogue.list("GET /appstore/apps.json"), reseller.requests());
        } finally {
            reseller.stop();
        }

        // The activity is already visible, so later row clicks only need a pause before the new
        // detail fragment can be read.
        row(2).performClick();
        Host.waitFor(() -> false, 100);
        PlayerSettingsFragment player = (PlayerSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.setting_detail_container);
        ((CompoundButton) player.getView().findViewById(R.id.external_player_switch)).setChecked(true);
        // the flag is stored under a hidden key of a hidden file, as the screens read it
        assertTrue(activity.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("", false));

        row(3).performClick();
        Host.waitFor(() -> false, 100);
        SettingsSectionFragment network = (SettingsSectionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.setting_detail_container);
        ((CompoundButton) network.getView().findViewById(R.id.autostartVpnSwitch)).setChecked(true);
        // Checking the switch writes autostartVPN into the IPTVHypersonicData preferences right
        // away, but no VPN is running afterwards.
        assertTrue(activity.getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE).getBoolean("autostartVPN", false));
        assertFalse(network.vpnRunning);
    }

    @Test
    public void lockPasswordChangesOnlyWithTheOldOne() {
        row(4).performClick();
        // A wrong old password opens no follow-up dialog, so only one dialog was ever shown.
        answer("1111");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        row(4).performClick();
        answer("0000");
        AlertDialog change = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.newPassword)).setText("2468");
        // With the right old password a second dialog asks for the new one, and 2468 is then read
        // back as that exact string under lockpassword.
        change.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> false, 50);
        SharedPreferences data = activity.getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
        assertEquals("2468", data.getString("lockpassword", null));
        // the locks pages now want the new password
        row(6).performClick();
        answer("0000");
        // Once the password has changed, the old 0000 no longer places the movie locks page.
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.setting_detail_container) instanceof LocksFragment);
    }

    @Test
    public void lockingACategoryStoresItOnEachLocksPage() {
        row(6).performClick();
        answer("0000");
        // Row 6 asks for the password first; only after the right answer is the movie locks
        // fragment placed, which page() then draws.
        LocksFragment movies = (LocksFragment) page();
        RecyclerView list = movies.getView().findViewById(R.id.categoriesLockRecyclerView);
        // the first row's name is a hidden string (the novelties row)
        assertEquals(Catalogue.list("", "Ação", "Drama"), Host.rowTexts(list, R.id.categoryName));
        ((CompoundButton) list.getChildAt(2).findViewById(R.id.categoryLockSwitch)).setChecked(true);
        assertTrue(db.lockedMovieCategoryDao().getOne(21).isLocked());
        assertTrue(db.movieCategoryDao().getAllWithLockStatus().get(1).isLocked());

        row(5).performClick();
        answer("0000");
        Host.waitFor(() -> false, 100);
        LocksFragment2 channels = (LocksFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.setting_detail_container);
        RecyclerView channelList = channels.getView().findViewById(R.id.categoriesLockRecyclerView);
        assertEquals(Catalogue.list("Notícias", "Esportes"), Host.rowTexts(channelList, R.id.categoryName));
        // On the channel page a click on the row itself, not a switch, creates the lock row for
        // category 10, the first row.
        channelList.getChildAt(0).performClick();
        assertNotNull(db.lockedChannelCategoryDao().getOne(10));

        row(7).performClick();
        answer("0000");
        Host.waitFor(() -> false, 100);
        CategoryLockFragment series = (CategoryLockFragment) activity.getSupportFragmentManager().findFragmentById(R.id.setting_detail_container);
        RecyclerView seriesList = series.getView().findViewById(R.id.categoriesLockRecyclerView);
        ((CompoundButton) seriesList.getChildAt(1).findViewById(R.id.categoryLockSwitch)).setChecked(true);
        assertTrue(db.seriesCategoryDao().getAllWithLockStatus().get(1).isLocked());
    }
}
