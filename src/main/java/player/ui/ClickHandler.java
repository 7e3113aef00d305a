/*
 * Dispatches one View click to a screen action chosen by the integer kind given at construction,
 * and casts target to the type that branch expects. Kind 7 starts a download thread for an
 * app-store row and 8 relaunches the loading activity. Kinds 9 and 12 open a search fragment, 10
 * and 13 show a password dialog, 11 runs a database search, and every other kind toggles the VPN
 * from the settings fragment. Because the cast happens only inside onClick, a kind and target that
 * do not match fail with ClassCastException at click time, not at construction.
 */
package player.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

import adapters.SeriesListAdapter;
import live.onlyp.hypersonic.AppStoreFragment;
import live.onlyp.hypersonic.CancelDialogListener;
import live.onlyp.hypersonic.DialogClickListener;
import live.onlyp.hypersonic.DownloadRunnable;
import live.onlyp.hypersonic.LoadingActivity;
import live.onlyp.hypersonic.MovieCategoriesActivity;
import live.onlyp.hypersonic.MovieCategoryFragment;
import live.onlyp.hypersonic.MovieCategoryFragment2;
import live.onlyp.hypersonic.MovieListAdapter;
import live.onlyp.hypersonic.SearchFragment;
import live.onlyp.hypersonic.SeriesCategoriesActivity;
import live.onlyp.hypersonic.SettingsSectionFragment;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.qcompdp.R;
import vpn.VpnManager;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 7 through 13 have their own branches and any other value
     * falls to the VPN toggle.
     */
    public final int kind;
    /**
     * Object acted on; its runtime type must match what the branch for kind casts it to.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7: {
                AppStoreFragment appStoreFragment = (AppStoreFragment) target;
                // The clicked view's tag must hold its RecyclerView.ViewHolder, and the adapter
                // position is used directly as the index into the fragment's apps JSON array.
                int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                try {
                    // getJSONObject throws JSONException if the position is outside the array, for
                    // example NO_POSITION (-1) while the row is being removed, and the catch then
                    // only logs it.
                    JSONObject item = appStoreFragment.apps.getJSONObject(position);
                    String value = item.getString(util.Checks.decode(new byte[]{}));
                    // Any earlier download thread stored on the fragment is interrupted before a
                    // new one replaces it, so loadThread only ever refers to the thread from the
                    // latest click; interrupt only signals that thread and does not wait for it to
                    // end.
                    Thread thread = appStoreFragment.loadThread;
                    if (thread != null) {
                        thread.interrupt();
                    }
                    Thread thread2 = new Thread(new DownloadRunnable(appStoreFragment, value, 1));
                    appStoreFragment.loadThread = thread2;
                    thread2.start();
                    System.out.println(item);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 8: {
                LoadingActivity loadingActivity = (LoadingActivity) target;
                // Relaunches the activity with its own starting intent; NEW_TASK together with
                // CLEAR_TASK clears the existing task so the new instance becomes its root, and
                // finish ends this instance.
                loadingActivity.startActivity(loadingActivity.getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                loadingActivity.finish();
                return;
            }
            case 9: {
                MovieCategoriesActivity movieCategoriesActivity = (MovieCategoriesActivity) target;
                Bundle bundle2 = new Bundle();
                // The value "movie" is what the kind 11 branch compares against to choose the
                // movie DAO; any other value, such as "series" in kind 12, selects series.
                bundle2.putString(SearchFragment.queryArgKey, "movie");
                SearchFragment searchFragment = new SearchFragment();
                searchFragment.setArguments(bundle2);
                FragmentManager fragmentManager = movieCategoriesActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace removes whatever fragment is in movie_detail_container, and no
                // back-stack entry is added, so Back does not return to the replaced fragment.
                transaction.replace(R.id.movie_detail_container, searchFragment);
                transaction.commit();
                return;
            }
            case 10: {
                MovieCategoryFragment movieCategoryFragment = (MovieCategoryFragment) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle(util.Checks.decode(new byte[]{}));
                LayoutInflater layoutInflater = movieCategoryFragment.getLayoutInflater();
                // Inflated with a null parent, so the root layout params of the password layout
                // are not applied at inflation time.
                View viewInflate = layoutInflater.inflate(R.layout.dialog_requestpassword, null);
                builder.setView(viewInflate);
                // The OK listener receives the fragment and the inflated view, with kind 3; the
                // cancel button uses CancelDialogListener kind 7.
                builder.setPositiveButton(android.R.string.ok, new DialogClickListener(movieCategoryFragment, viewInflate, 3));
                CancelDialogListener onCancel = new CancelDialogListener(7);
                builder.setNegativeButton(android.R.string.cancel, onCancel);
                // show() builds and displays the dialog and returns it; making the negative button
                // non-focusable keeps key or D-pad focus from moving onto Cancel.
                builder.show().getButton(DialogInterface.BUTTON_NEGATIVE).setFocusable(false);
                return;
            }
            case 11: {
                SearchFragment searchFragment2 = (SearchFragment) target;
                Editable searchText = searchFragment2.searchEdit.getText();
                // Throws NullPointerException here if the field has no Editable, instead of
                // failing later at toString.
                Objects.requireNonNull(searchText);
                String string3 = searchText.toString();
                // query comes from the fragment arguments; exactly "movie" searches movies, and
                // any other value searches series.
                if (searchFragment2.query.equals("movie")) {
                    // The DAO search runs synchronously inside the click callback on the UI
                    // thread, and its result is kept on the fragment before it is wrapped in a new
                    // adapter.
                    searchFragment2.movieList = DatabaseClient.getInstance(searchFragment2.getContext()).getAppDatabase().movieDao().search(string3);
                    RecyclerView recyclerView = searchFragment2.rootView.findViewById(R.id.moviesList);
                    // Five-column grid; every search creates a new layout manager and adapter,
                    // which replace the earlier results in the same moviesList view.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(searchFragment2.getContext(), 5);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(new MovieListAdapter(searchFragment2.movieList, gridLayoutManager, searchFragment2.primaryWatcher));
                } else {
                    searchFragment2.seriesList = DatabaseClient.getInstance(searchFragment2.getContext()).getAppDatabase().seriesDao().search(string3);
                    // Series results reuse the moviesList RecyclerView, with SeriesListAdapter and
                    // secondaryWatcher in place of the movie adapter and primaryWatcher.
                    RecyclerView recyclerView2 = searchFragment2.rootView.findViewById(R.id.moviesList);
                    GridLayoutManager gridLayoutManager2 = new GridLayoutManager(searchFragment2.getContext(), 5);
                    recyclerView2.setLayoutManager(gridLayoutManager2);
                    recyclerView2.setAdapter(new SeriesListAdapter(searchFragment2.seriesList, gridLayoutManager2, searchFragment2.secondaryWatcher));
                }
                ((InputMethodManager) searchFragment2.rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                // The keyboard call just before this toggles soft-input visibility instead of only
                // hiding it; clearing focus on the root then takes focus off the search field.
                searchFragment2.rootView.clearFocus();
                return;
            }
            case 12: {
                SeriesCategoriesActivity seriesCategoriesActivity = (SeriesCategoriesActivity) target;
                Bundle bundle3 = new Bundle();
                // Same as kind 9 but with "series" as the query, and the fragment also goes into
                // movie_detail_container, here in this activity's layout.
                bundle3.putString(SearchFragment.queryArgKey, "series");
                SearchFragment searchFragment3 = new SearchFragment();
                searchFragment3.setArguments(bundle3);
                FragmentManager fragmentManager2 = seriesCategoriesActivity.getSupportFragmentManager();
                FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                transaction2.replace(R.id.movie_detail_container, searchFragment3);
                transaction2.commit();
                return;
            }
            case 13: {
                // Same dialog flow as kind 10, built with MaterialAlertDialogBuilder for
                // MovieCategoryFragment2; the OK listener uses kind 5 and cancel uses kind 8.
                MovieCategoryFragment2 lockedCategoryFragment = (MovieCategoryFragment2) target;
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(view.getContext());
                dialogBuilder.setTitle(util.Checks.decode(new byte[]{}));
                LayoutInflater layoutInflater2 = lockedCategoryFragment.getLayoutInflater();
                View viewInflate2 = layoutInflater2.inflate(R.layout.dialog_requestpassword, null);
                dialogBuilder.setView(viewInflate2);
                dialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickListener(lockedCategoryFragment, viewInflate2, 5));
                CancelDialogListener onCancel2 = new CancelDialogListener(8);
                dialogBuilder.setNegativeButton(android.R.string.cancel, onCancel2);
                dialogBuilder.show().getButton(DialogInterface.BUTTON_NEGATIVE).setFocusable(false);
                return;
            }
            default: {
                // Reached by every kind not listed above, 0 through 6 included, so such handlers
                // must carry a SettingsSectionFragment.
                SettingsSectionFragment settingsFragment = (SettingsSectionFragment) target;
                // When the fragment's flag is set the click stops the VPN; otherwise it starts it.
                if (settingsFragment.vpnRunning) {
                    try {
                        // The controller is stopped and then the process destroyed; if either
                        // throws, the exception is logged, vpnRunning stays true and showState is
                        // not called.
                        VpnManager.controller.stop();
                        VpnManager.process.destroy();
                        settingsFragment.vpnRunning = false;
                        settingsFragment.showState();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                settingsFragment.startVpn();
                return;
            }
        }
    }
}
