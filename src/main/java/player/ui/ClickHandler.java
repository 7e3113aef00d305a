package player.ui;

import a1.PlayerApi;
import a1.PlayerBase;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i1.PlayerImpl;

import java.util.Objects;

import l6.ClearTextDelegate;
import l6.IconClickDelegate;
import l6.PasswordToggleDelegate;

import live.onlyp.hypersonic.AppStoreFragment;
import live.onlyp.hypersonic.CancelDialogListener;
import live.onlyp.hypersonic.DialogClickListener;
import live.onlyp.hypersonic.DownloadRunnable;
import live.onlyp.hypersonic.LoadingActivity;
import live.onlyp.hypersonic.LockedCategoryFragment;
import live.onlyp.hypersonic.MovieCategoriesActivity;
import live.onlyp.hypersonic.MovieCategoryFragment;
import live.onlyp.hypersonic.MovieListAdapter;
import live.onlyp.hypersonic.OverlayHost;
import live.onlyp.hypersonic.SearchFragment;
import live.onlyp.hypersonic.SeriesCategoriesActivity;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.qcompdp.R;

import org.json.JSONException;
import org.json.JSONObject;

import u1.TrackSelectionParams;
import u1.TrackSelectionParamsBuilder;

import w7.OverlayManager;

import z5.MaterialDialogBuilder;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                TrackSelectionAdapter trackSelectionAdapter = (TrackSelectionAdapter) target;
                PlayerSettingsView playerSettingsView = trackSelectionAdapter.owner;
                PlayerApi player = playerSettingsView.player;
                if (player != null && ((PlayerBase) player).isCommandAvailable(29)) {
                    TrackSelectionParams currentParams = ((PlayerImpl) playerSettingsView.player).getTrackSelectionParams();
                    PlayerApi player2 = playerSettingsView.player;
                    TrackSelectionParamsBuilder builder = new TrackSelectionParamsBuilder(currentParams);
                    builder.clearOverridesOfType(1);
                    builder.resetTrackType(1);
                    TrackSelectionParams newParams = new TrackSelectionParams(builder);
                    ((PlayerImpl) player2).setTrackSelectionParams(newParams);
                    String string = trackSelectionAdapter.owner.getResources().getString(R.string.exo_track_selection_auto);
                    playerSettingsView.settingsAdapter.subTexts[1] = string;
                    playerSettingsView.settingsWindow.dismiss();
                    return;
                }
                return;
            }
            case 1: {
                SettingsViewHolder settingsViewHolder = (SettingsViewHolder) target;
                int position = settingsViewHolder.c();
                PlayerSettingsView playerSettingsView2 = settingsViewHolder.settingsView;
                View view2 = playerSettingsView2.anchorView;
                RecyclerView.Adapter adapter;
                if (position != 0) {
                    if (position == 1) {
                        adapter = playerSettingsView2.secondaryMenuAdapter;
                        playerSettingsView2.showSubMenu(adapter, view2);
                        return;
                    }
                    playerSettingsView2.settingsWindow.dismiss();
                    return;
                }
                adapter = playerSettingsView2.primaryMenuAdapter;
                playerSettingsView2.showSubMenu(adapter, view2);
                return;
            }
            case 2: {
                TrackSelectionAdapter trackSelectionAdapter2 = (TrackSelectionAdapter) target;
                PlayerSettingsView playerSettingsView3 = trackSelectionAdapter2.owner;
                PlayerApi player3 = playerSettingsView3.player;
                if (player3 != null && ((PlayerBase) player3).isCommandAvailable(29)) {
                    TrackSelectionParams currentParams2 = ((PlayerImpl) playerSettingsView3.player).getTrackSelectionParams();
                    PlayerApi player4 = playerSettingsView3.player;
                    TrackSelectionParamsBuilder builder2 = new TrackSelectionParamsBuilder(currentParams2);
                    builder2.clearOverridesOfType(3);
                    builder2.ignoredFlags = -3;
                    TrackSelectionParams newParams2 = new TrackSelectionParams(builder2);
                    ((PlayerImpl) player4).setTrackSelectionParams(newParams2);
                    trackSelectionAdapter2.owner.settingsWindow.dismiss();
                    return;
                }
                return;
            }
            case 3: {
                com.google.android.material.datepicker.m datePicker = (com.google.android.material.datepicker.m) target;
                datePicker.P();
                throw null;
            }
            case 4: {
                ClearTextDelegate clearDelegate = (ClearTextDelegate) target;
                EditText editText = clearDelegate.editText;
                if (editText == null) {
                    return;
                }
                Editable text2 = editText.getText();
                if (text2 != null) {
                    text2.clear();
                }
                clearDelegate.refreshState();
                return;
            }
            case 5: {
                ((IconClickDelegate) target).handleClick();
                return;
            }
            case 6: {
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) target;
                TextView textView = toggleDelegate.textView;
                if (textView == null) {
                    return;
                }
                int selectionEnd = textView.getSelectionEnd();
                TextView textView2 = toggleDelegate.textView;
                boolean masked = (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) ? false : true;
                toggleDelegate.textView.setTransformationMethod(masked ? null : PasswordTransformationMethod.getInstance());
                if (selectionEnd >= 0) {
                    toggleDelegate.textView.setSelection(selectionEnd);
                }
                toggleDelegate.refreshState();
                return;
            }
            case 7: {
                AppStoreFragment appStoreFragment = (AppStoreFragment) target;
                int position = ((RecyclerView.ViewHolder) view.getTag()).c();
                try {
                    JSONObject item = appStoreFragment.apps.getJSONObject(position);
                    String value = item.getString(j6.Checks.decode(new byte[]{}));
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
                loadingActivity.startActivity(loadingActivity.getIntent().setFlags(268468224));
                loadingActivity.finish();
                return;
            }
            case 9: {
                MovieCategoriesActivity movieCategoriesActivity = (MovieCategoriesActivity) target;
                Bundle bundle2 = new Bundle();
                bundle2.putString(SearchFragment.queryArgKey, "movie");
                SearchFragment searchFragment = new SearchFragment();
                searchFragment.setArguments(bundle2);
                FragmentManager fragmentManager = movieCategoriesActivity.getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.i(R.id.movie_detail_container, searchFragment);
                transaction.d(false);
                return;
            }
            case 10: {
                MovieCategoryFragment movieCategoryFragment = (MovieCategoryFragment) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle(j6.Checks.decode(new byte[]{}));
                if (movieCategoryFragment.K == null) {
                    movieCategoryFragment.K = movieCategoryFragment.x(null);
                }
                LayoutInflater layoutInflater = movieCategoryFragment.K;
                View viewInflate = layoutInflater.inflate(R.layout.dialog_requestpassword, null);
                builder.setView(viewInflate);
                builder.setPositiveButton(android.R.string.ok, new DialogClickListener(movieCategoryFragment, viewInflate, 3));
                CancelDialogListener onCancel = new CancelDialogListener(7);
                builder.setNegativeButton(android.R.string.cancel, onCancel);
                builder.show().getButton(-2).setFocusable(false);
                return;
            }
            case 11: {
                SearchFragment searchFragment2 = (SearchFragment) target;
                Editable searchText = searchFragment2.searchEdit.getText();
                Objects.requireNonNull(searchText);
                String string3 = searchText.toString();
                if (searchFragment2.query.equals("movie")) {
                    searchFragment2.movieList = DatabaseClient.getInstance(searchFragment2.j()).getAppDatabase().movieDao().search(string3);
                    RecyclerView recyclerView = (RecyclerView) searchFragment2.rootView.findViewById(R.id.moviesList);
                    searchFragment2.j();
                    GridLayoutManager gridLayoutManager = new GridLayoutManager();
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(new MovieListAdapter(searchFragment2.movieList, gridLayoutManager, searchFragment2.primaryWatcher));
                } else {
                    searchFragment2.seriesList = DatabaseClient.getInstance(searchFragment2.j()).getAppDatabase().seriesDao().search(string3);
                    RecyclerView recyclerView2 = (RecyclerView) searchFragment2.rootView.findViewById(R.id.moviesList);
                    searchFragment2.j();
                    GridLayoutManager gridLayoutManager2 = new GridLayoutManager();
                    recyclerView2.setLayoutManager(gridLayoutManager2);
                    recyclerView2.setAdapter(new SeriesListAdapter(searchFragment2.seriesList, gridLayoutManager2, searchFragment2.secondaryWatcher));
                }
                ((InputMethodManager) searchFragment2.rootView.getContext().getSystemService("input_method")).toggleSoftInput(1, 0);
                searchFragment2.rootView.clearFocus();
                return;
            }
            case 12: {
                SeriesCategoriesActivity seriesCategoriesActivity = (SeriesCategoriesActivity) target;
                Bundle bundle3 = new Bundle();
                bundle3.putString(SearchFragment.queryArgKey, "series");
                SearchFragment searchFragment3 = new SearchFragment();
                searchFragment3.setArguments(bundle3);
                FragmentManager fragmentManager2 = seriesCategoriesActivity.getSupportFragmentManager();
                BackStackRecord transaction2 = new BackStackRecord(fragmentManager2);
                transaction2.i(R.id.movie_detail_container, searchFragment3);
                transaction2.d(false);
                return;
            }
            case 13: {
                LockedCategoryFragment lockedCategoryFragment = (LockedCategoryFragment) target;
                MaterialDialogBuilder dialogBuilder = new MaterialDialogBuilder(view.getContext());
                dialogBuilder.setTitle(j6.Checks.decode(new byte[]{}));
                if (lockedCategoryFragment.K == null) {
                    lockedCategoryFragment.K = lockedCategoryFragment.x(null);
                }
                LayoutInflater layoutInflater2 = lockedCategoryFragment.K;
                View viewInflate2 = layoutInflater2.inflate(R.layout.dialog_requestpassword, null);
                dialogBuilder.setView(viewInflate2);
                dialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickListener(lockedCategoryFragment, viewInflate2, 5));
                CancelDialogListener onCancel2 = new CancelDialogListener(8);
                dialogBuilder.setNegativeButton(android.R.string.cancel, onCancel2);
                dialogBuilder.showDialog().getButton(-2).setFocusable(false);
                return;
            }
            default: {
                OverlayHost overlayHost = (OverlayHost) target;
                if (overlayHost.overlayShown) {
                    try {
                        OverlayManager.controller.stop();
                        OverlayManager.overlayView.destroy();
                        overlayHost.overlayShown = false;
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                overlayHost.showOverlay();
                return;
            }
        }
    }
}
