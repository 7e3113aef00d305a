package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.h4_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.l0_2;
import androidx.fragment.app.r;
import androidx.media3.ui.TrackSelectionView;
import androidx.recyclerview.widget.c1_2;

import com.google.android.material.datepicker.l_2;

import dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import lists.ListFactory;
import live.onlyp.hypersonic.AccountInfoFragment;
import live.onlyp.hypersonic.AppStoreFragment;
import live.onlyp.hypersonic.CancelDialogListener;
import live.onlyp.hypersonic.CategoryListAdapter;
import live.onlyp.hypersonic.MenuListAdapter;
import live.onlyp.hypersonic.MovieActivity;
import live.onlyp.hypersonic.MovieCategoriesActivity;
import live.onlyp.hypersonic.MovieCategoryActivity;
import live.onlyp.hypersonic.MovieCategoryFragment;
import live.onlyp.hypersonic.MovieCategoryFragment2;
import live.onlyp.hypersonic.PasswordDialogClickListener;
import live.onlyp.hypersonic.PasswordDialogClickListener2;
import live.onlyp.hypersonic.PlayerSettingsFragment;
import live.onlyp.hypersonic.SeriesActivity;
import live.onlyp.hypersonic.SeriesCategoriesActivity;
import live.onlyp.hypersonic.SeriesCategoryActivity;
import live.onlyp.hypersonic.SettingsActivity;
import live.onlyp.hypersonic.SettingsSectionFragment;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.hypersonic.db.Series;
import live.onlyp.hypersonic.db.SeriesCategory;
import live.onlyp.qcompdp.R;
import media.ClickListener2;
import media.MediaTrackGroup;
import menu.CollapsibleMenuItem;
import tracks.TrackViewTag;

/**
 * One click listener shared by many screens. action picks the branch, and target must be of the
 * type that branch casts to, or the cast throws.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    // selects which of the click handlers below runs
    public int action;

    public final Object target;

    public MultiActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Track selection views always use branch 2.
     */
    public MultiActionClickListener(TrackSelectionView trackSelectionView) {
        this(2, trackSelectionView);
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CollapsibleMenuItem expandedItem = null;
        Message message = null;
        Object target = this.target;
        switch (action) {
            case 0:
                DialogController controller = (DialogController) target;
                Message source;
                // Only the button that was clicked sends its message. Message.obtain sends a copy,
                // so the stored message stays unsent and can be used again on a later click.
                if (view != controller.positiveButton || (source = controller.positiveMessage) == null) {
                    if (view != controller.negativeButton || (source = controller.negativeMessage) == null) {
                        if (view == controller.neutralButton && (source = controller.neutralMessage) != null) {
                            message = Message.obtain(source);
                        }
                    } else {
                        message = Message.obtain(source);
                    }
                } else {
                    message = Message.obtain(source);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Message 1 carrying the dialog is sent on every click, even when the button has
                // no message. It goes after the button's own message.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            case 1:
                // Collapses the item only when both L and its b are set. Otherwise the click does
                // nothing.
                h4_2 menuPresenter = ((Toolbar) target).L;
                if (menuPresenter != null) {
                    expandedItem = menuPresenter.b;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
            case 2:
                TrackSelectionView trackSelectionView = (TrackSelectionView) target;
                CheckedTextView checkedTextView = trackSelectionView.c;
                HashMap hashMap = trackSelectionView.g;
                // A click on c sets l, and a click on d clears it. Both remove every entry from g.
                if (view == checkedTextView) {
                    trackSelectionView.l = true;
                    hashMap.clear();
                } else if (view == trackSelectionView.d) {
                    trackSelectionView.l = false;
                    hashMap.clear();
                } else {
                    trackSelectionView.l = false;
                    Object tag = view.getTag();
                    // Throws at once if a track view has no tag, before the cast below.
                    tag.getClass();
                    TrackViewTag trackViewTag = (TrackViewTag) tag;
                    MediaTrackGroup mediaGroup = trackViewTag.group.mediaGroup;
                    ClickListener2 clickListener2 = (ClickListener2) hashMap.get(mediaGroup);
                    int trackIndex = trackViewTag.trackIndex;
                    if (clickListener2 == null) {
                        // When i is false, adding a first entry for a group clears all other
                        // groups. This keeps at most one group with a selection.
                        if (!trackSelectionView.i && hashMap.size() > 0) {
                            hashMap.clear();
                        }
                        hashMap.put(mediaGroup, new ClickListener2(mediaGroup, ListFactory.listOf(trackIndex)));
                    } else {
                        ArrayList arrayList = new ArrayList(clickListener2.trackIndices);
                        boolean isChecked = ((CheckedTextView) view).isChecked();
                        boolean allowAdaptive = trackSelectionView.h;
                        // More than one track can be picked in a group only when h is set and the
                        // group supports adaptive selection.
                        boolean multiSelect = allowAdaptive && trackViewTag.group.adaptiveSupported;
                        boolean canDeselect = true;
                        // A checked track can be unchecked in three cases: multiSelect, or i with
                        // f holding two or more entries. Otherwise a click on a checked track
                        // changes nothing.
                        if (!multiSelect && (!trackSelectionView.i || trackSelectionView.f.size() <= 1)) {
                            canDeselect = false;
                        }
                        if (isChecked && canDeselect) {
                            // Integer.valueOf makes this remove the track index as a value. A
                            // plain int would remove by list position.
                            arrayList.remove(Integer.valueOf(trackIndex));
                            if (arrayList.isEmpty()) {
                                // A group whose last track is removed loses its entry, rather than
                                // keeping an empty list.
                                hashMap.remove(mediaGroup);
                            } else {
                                hashMap.put(mediaGroup, new ClickListener2(mediaGroup, arrayList));
                            }
                        } else if (!isChecked) {
                            if (multiSelect) {
                                arrayList.add(Integer.valueOf(trackIndex));
                                clickListener2 = new ClickListener2(mediaGroup, arrayList);
                            } else {
                                // In single selection, the new track replaces the group's old
                                // list.
                                clickListener2 = new ClickListener2(mediaGroup, ListFactory.listOf(trackIndex));
                            }
                            hashMap.put(mediaGroup, clickListener2);
                        }
                    }
                }
                // Runs after every kind of click in this branch, including clicks that changed
                // nothing.
                trackSelectionView.a();
                return;
            case 3:
                l_2 picker = (l_2) target;
                int selectorMode = picker.X;
                // Switches X between 1 and 2. Any other value is left unchanged.
                if (selectorMode == 2) {
                    picker.O(1);
                    return;
                } else if (selectorMode == 1) {
                    picker.O(2);
                    return;
                } else {
                    return;
                }
            case 4:
                // The tag's c() must be a valid index into movies, or get throws.
                int moviePosition = ((c1_2) view.getTag()).c();
                MovieActivity movieActivity = (MovieActivity) target;
                Movie movie = movieActivity.movies.get(moviePosition);
                Intent intent = new Intent(movieActivity.getApplicationContext(), MovieActivity.class);
                intent.putExtra(MovieActivity.movieIdExtra, movie.getNum());
                movieActivity.startActivity(intent);
                // The current screen finishes after the new movie screen starts, so opening
                // related movies does not stack screens.
                movieActivity.finish();
                return;
            case 5:
                MovieCategory movieCategory = (MovieCategory) view.getTag();
                CategoryListAdapter categoryListAdapter = (CategoryListAdapter) target;
                // When the adapter is selectable, the category fragment replaces the shared detail
                // container in the same activity. Otherwise a separate activity gets the same
                // three values as extras.
                if (categoryListAdapter.selectable) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(MovieCategoryFragment.ARG_TYPE, movieCategory.getCategoryId());
                    bundle.putString(MovieCategoryFragment.ARG_NAME, movieCategory.getName());
                    bundle.putBoolean(MovieCategoryFragment.ARG_LOCKED, movieCategory.isLocked());
                    r movieFragment = new MovieCategoryFragment();
                    movieFragment.K(bundle);
                    l0_2 movieFragmentManager = ((MovieCategoriesActivity) categoryListAdapter.host).l();
                    // Throws here if the activity returns no fragment manager.
                    movieFragmentManager.getClass();
                    a_2 movieTransaction = new a_2(movieFragmentManager);
                    movieTransaction.i(R.id.movie_detail_container, movieFragment);
                    movieTransaction.d(false);
                    return;
                }
                Context context = view.getContext();
                Intent intent2 = new Intent(context, MovieCategoryActivity.class);
                intent2.putExtra(MovieCategoryFragment.ARG_TYPE, movieCategory.getCategoryId());
                intent2.putExtra(MovieCategoryFragment.ARG_NAME, movieCategory.getName());
                intent2.putExtra(MovieCategoryFragment.ARG_LOCKED, movieCategory.isLocked());
                context.startActivity(intent2);
                return;
            case 6:
                int categoryMoviePosition = ((c1_2) view.getTag()).c();
                MovieCategoryFragment movieCategoryFragment = (MovieCategoryFragment) target;
                Movie movie2 = movieCategoryFragment.movies.get(categoryMoviePosition);
                // This is started from the fragment and the host is not finished, unlike the
                // activity branches above.
                Intent intent3 = new Intent(movieCategoryFragment.j(), MovieActivity.class);
                intent3.putExtra(MovieActivity.movieIdExtra, movie2.getNum());
                movieCategoryFragment.L(intent3);
                return;
            case 7:
                int seriesPosition = ((c1_2) view.getTag()).c();
                SeriesActivity seriesActivity = (SeriesActivity) target;
                // Indexes recentSeries, so the tag position must come from that list.
                Series series = seriesActivity.recentSeries.get(seriesPosition);
                Intent intent4 = new Intent(seriesActivity.getApplicationContext(), SeriesActivity.class);
                intent4.putExtra(SeriesActivity.EXTRA_SERIES_NUM, series.getNum());
                seriesActivity.startActivity(intent4);
                seriesActivity.finish();
                return;
            case 8:
                SeriesCategory seriesCategory = (SeriesCategory) view.getTag();
                CategoryListAdapter categoryListAdapter2 = (CategoryListAdapter) target;
                if (categoryListAdapter2.selectable) {
                    Bundle bundle2 = new Bundle();
                    // Series categories use MovieCategoryFragment2's keys and the same container
                    // id as movies.
                    bundle2.putInt(MovieCategoryFragment2.categoryIdKey, seriesCategory.getCategoryId());
                    bundle2.putString(MovieCategoryFragment2.categoryNameKey, seriesCategory.getName());
                    bundle2.putBoolean(MovieCategoryFragment2.lockedKey, seriesCategory.isLocked());
                    r seriesFragment = new MovieCategoryFragment2();
                    seriesFragment.K(bundle2);
                    l0_2 seriesFragmentManager = ((SeriesCategoriesActivity) categoryListAdapter2.host).l();
                    seriesFragmentManager.getClass();
                    a_2 seriesTransaction = new a_2(seriesFragmentManager);
                    seriesTransaction.i(R.id.movie_detail_container, seriesFragment);
                    seriesTransaction.d(false);
                    return;
                }
                Context context2 = view.getContext();
                Intent intent5 = new Intent(context2, SeriesCategoryActivity.class);
                intent5.putExtra(MovieCategoryFragment2.categoryIdKey, seriesCategory.getCategoryId());
                intent5.putExtra(MovieCategoryFragment2.categoryNameKey, seriesCategory.getName());
                intent5.putExtra(MovieCategoryFragment2.lockedKey, seriesCategory.isLocked());
                context2.startActivity(intent5);
                return;
            case 9:
                int categorySeriesPosition = ((c1_2) view.getTag()).c();
                MovieCategoryFragment2 movieCategoryFragment2 = (MovieCategoryFragment2) target;
                Series series2 = movieCategoryFragment2.movieList.get(categorySeriesPosition);
                Intent intent6 = new Intent(movieCategoryFragment2.j(), SeriesActivity.class);
                intent6.putExtra(SeriesActivity.EXTRA_SERIES_NUM, series2.getNum());
                movieCategoryFragment2.L(intent6);
                return;
            default:
                // The tag is the menu row index. Any other tag type makes this cast throw.
                int intValue = ((Integer) view.getTag()).intValue();
                MenuListAdapter menuListAdapter = (MenuListAdapter) target;
                SharedPreferences sharedPreferences = ((SettingsActivity) menuListAdapter.parent).getApplicationContext().getSharedPreferences("IPTVHypersonicData", 0);
                // The lock password is read again on every click, so a newly saved value takes
                // effect without reopening the screen. The resource string is used when nothing is
                // stored.
                menuListAdapter.password = sharedPreferences.getString("lockpassword", ((SettingsActivity) menuListAdapter.parent).getResources().getString(R.string.lock_password));
                // Rows 0 to 3 open detail fragments: account info, app store, player settings and
                // section settings, in that order.
                if (intValue == 0 || intValue == 1 || intValue == 2 || intValue == 3) {
                    if (intValue != 0) {
                        if (intValue != 1) {
                            if (intValue != 2) {
                                if (intValue != 3) {
                                    return;
                                }
                                SettingsSectionFragment fragment = new SettingsSectionFragment();
                                l0_2 fragmentManager = ((SettingsActivity) menuListAdapter.parent).l();
                                fragmentManager.getClass();
                                a_2 transaction = new a_2(fragmentManager);
                                transaction.i(R.id.setting_detail_container, fragment);
                                transaction.d(false);
                                return;
                            }
                            PlayerSettingsFragment playersettingsfragment = new PlayerSettingsFragment();
                            l0_2 fragmentManager2 = ((SettingsActivity) menuListAdapter.parent).l();
                            fragmentManager2.getClass();
                            a_2 transaction2 = new a_2(fragmentManager2);
                            transaction2.i(R.id.setting_detail_container, playersettingsfragment);
                            transaction2.d(false);
                            return;
                        }
                        AppStoreFragment appStoreFragment = new AppStoreFragment();
                        l0_2 fragmentManager3 = ((SettingsActivity) menuListAdapter.parent).l();
                        fragmentManager3.getClass();
                        a_2 transaction3 = new a_2(fragmentManager3);
                        transaction3.i(R.id.setting_detail_container, appStoreFragment);
                        transaction3.d(false);
                        return;
                    }
                    AccountInfoFragment accountInfoFragment = new AccountInfoFragment();
                    l0_2 fragmentManager4 = ((SettingsActivity) menuListAdapter.parent).l();
                    fragmentManager4.getClass();
                    a_2 transaction4 = new a_2(fragmentManager4);
                    transaction4.i(R.id.setting_detail_container, accountInfoFragment);
                    transaction4.d(false);
                    return;
                } else if (intValue == 4) {
                    DialogBuilder builder = new DialogBuilder(view.getContext());
                    builder.setTitle("Por favor, digite primeiro a senha atual");
                    View inflate = ((SettingsActivity) menuListAdapter.parent).getLayoutInflater().inflate(R.layout.dialog_requestpassword, null);
                    builder.setView(inflate);
                    builder.setPositiveButton(17039370, new PasswordDialogClickListener(this, inflate, view, sharedPreferences));
                    builder.setNegativeButton(17039360, new CancelDialogListener(9));
                    builder.show().getButton(-2).setFocusable(false);
                    return;
                } else {
                    DialogBuilder builder2 = new DialogBuilder(view.getContext());
                    builder2.setTitle("Digite a senha para alterar os bloqueios");
                    View inflate2 = ((SettingsActivity) menuListAdapter.parent).getLayoutInflater().inflate(R.layout.dialog_requestpassword, null);
                    builder2.setView(inflate2);
                    builder2.setPositiveButton(17039370, new PasswordDialogClickListener2(this, inflate2, intValue));
                    builder2.setNegativeButton(17039360, new CancelDialogListener(10));
                    builder2.show().getButton(-2).setFocusable(false);
                    return;
                }
        }
    }
}
