/*
 * Turns clicks in several lists into navigation. The action code picks one branch, and the target
 * is cast to the type that branch expects, so the code and the target must be set as a matching
 * pair. Movie and series item clicks (4, 6, 7, 9) take the row's adapter position from the view's
 * tag and open a detail activity. Category clicks (5, 8) either put a fragment in a detail
 * container or start a category activity. Every other code runs the settings menu: it loads the
 * lock password into the adapter, then shows a section fragment or a password dialog.
 */
package app.tasks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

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

public final class MultiActionClickListener implements View.OnClickListener {

    // selects which of the click handlers below runs
    public int action;

    /**
     * The runtime type depends on action. It is MovieActivity for 4, CategoryListAdapter for 5 and
     * 8, MovieCategoryFragment for 6, SeriesActivity for 7, MovieCategoryFragment2 for 9, and
     * MenuListAdapter otherwise. A mismatch throws ClassCastException when the view is clicked.
     */
    public final Object target;

    public MultiActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 4:
                // The tag's adapter position must be a valid index into movies, or get throws.
                int moviePosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                // Starts a new MovieActivity for the chosen movie and finishes the current one.
                // This swaps the screen instead of stacking a copy on every related-movie click.
                MovieActivity movieActivity = (MovieActivity) target;
                Movie movie = (Movie) movieActivity.movies.get(moviePosition);
                Intent intent = new Intent(movieActivity.getApplicationContext(), MovieActivity.class);
                intent.putExtra(MovieActivity.movieIdExtra, movie.getNum());
                movieActivity.startActivity(intent);
                movieActivity.finish();
                return;
            case 5:
                // Category rows carry the category object itself in the tag, not a view holder.
                MovieCategory movieCategory = (MovieCategory) view.getTag();
                CategoryListAdapter categoryListAdapter = (CategoryListAdapter) target;
                // When the adapter is selectable, the category fragment is shown inside the host
                // activity. Otherwise MovieCategoryActivity starts with the same three values as
                // extras.
                if (categoryListAdapter.selectable) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(MovieCategoryFragment.ARG_TYPE, movieCategory.getCategoryId());
                    bundle.putString(MovieCategoryFragment.ARG_NAME, movieCategory.getName());
                    bundle.putBoolean(MovieCategoryFragment.ARG_LOCKED, movieCategory.isLocked());
                    Fragment movieFragment = new MovieCategoryFragment();
                    movieFragment.setArguments(bundle);
                    // When selectable is true, host must be a MovieCategoriesActivity or this cast
                    // throws.
                    FragmentManager movieFragmentManager = ((MovieCategoriesActivity) categoryListAdapter.host).getSupportFragmentManager();
                    FragmentTransaction movieTransaction = movieFragmentManager.beginTransaction();
                    // Replace removes whatever fragment is in the container, so repeated clicks
                    // still leave exactly one category fragment there.
                    movieTransaction.replace(R.id.movie_detail_container, movieFragment);
                    movieTransaction.commit();
                    return;
                }
                // Starts the activity from the clicked view's context. The adapter itself is not
                // used for this.
                Context context = view.getContext();
                Intent intent2 = new Intent(context, MovieCategoryActivity.class);
                intent2.putExtra(MovieCategoryFragment.ARG_TYPE, movieCategory.getCategoryId());
                intent2.putExtra(MovieCategoryFragment.ARG_NAME, movieCategory.getName());
                intent2.putExtra(MovieCategoryFragment.ARG_LOCKED, movieCategory.isLocked());
                context.startActivity(intent2);
                return;
            case 6:
                // Unlike case 4, the host fragment's activity is not finished, so the movie screen
                // opens on top of the category list.
                int categoryMoviePosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                MovieCategoryFragment movieCategoryFragment = (MovieCategoryFragment) target;
                Movie movie2 = (Movie) movieCategoryFragment.movies.get(categoryMoviePosition);
                Intent intent3 = new Intent(movieCategoryFragment.getContext(), MovieActivity.class);
                intent3.putExtra(MovieActivity.movieIdExtra, movie2.getNum());
                movieCategoryFragment.startActivity(intent3);
                return;
            case 7:
                int seriesPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                SeriesActivity seriesActivity = (SeriesActivity) target;
                // The position indexes recentSeries, so the tag's adapter position must be in
                // range for that list.
                Series series = (Series) seriesActivity.recentSeries.get(seriesPosition);
                Intent intent4 = new Intent(seriesActivity.getApplicationContext(), SeriesActivity.class);
                intent4.putExtra(SeriesActivity.EXTRA_SERIES_NUM, series.getNum());
                seriesActivity.startActivity(intent4);
                // Finishes the current SeriesActivity for the same reason as case 4: the new one
                // replaces it.
                seriesActivity.finish();
                return;
            case 8:
                SeriesCategory seriesCategory = (SeriesCategory) view.getTag();
                CategoryListAdapter categoryListAdapter2 = (CategoryListAdapter) target;
                // Follows the same pattern as case 5, but uses the series keys and a
                // SeriesCategoriesActivity host. The fragment goes into the same
                // movie_detail_container id.
                if (categoryListAdapter2.selectable) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt(MovieCategoryFragment2.categoryIdKey, seriesCategory.getCategoryId());
                    bundle2.putString(MovieCategoryFragment2.categoryNameKey, seriesCategory.getName());
                    bundle2.putBoolean(MovieCategoryFragment2.lockedKey, seriesCategory.isLocked());
                    Fragment seriesFragment = new MovieCategoryFragment2();
                    seriesFragment.setArguments(bundle2);
                    FragmentManager seriesFragmentManager = ((SeriesCategoriesActivity) categoryListAdapter2.host).getSupportFragmentManager();
                    FragmentTransaction seriesTransaction = seriesFragmentManager.beginTransaction();
                    seriesTransaction.replace(R.id.movie_detail_container, seriesFragment);
                    seriesTransaction.commit();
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
                int categorySeriesPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                MovieCategoryFragment2 movieCategoryFragment2 = (MovieCategoryFragment2) target;
                // In this branch movieList holds Series objects, and each one is cast when it is
                // read.
                Series series2 = (Series) movieCategoryFragment2.movieList.get(categorySeriesPosition);
                Intent intent6 = new Intent(movieCategoryFragment2.getContext(), SeriesActivity.class);
                intent6.putExtra(SeriesActivity.EXTRA_SERIES_NUM, series2.getNum());
                movieCategoryFragment2.startActivity(intent6);
                return;
            default:
                // In the settings menu the tag is the row index as an Integer. Rows 0 to 3 open a
                // section fragment, row 4 asks for the current password, and every other value,
                // negatives included, asks for the password before lock changes.
                int intValue = ((Integer) view.getTag()).intValue();
                MenuListAdapter menuListAdapter = (MenuListAdapter) target;
                // The password is read again on every click, so a value saved since the adapter
                // was built is used. The string resource is the default when no password has been
                // stored.
                SharedPreferences sharedPreferences = ((SettingsActivity) menuListAdapter.parent).getApplicationContext().getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
                menuListAdapter.password = sharedPreferences.getString("lockpassword", ((SettingsActivity) menuListAdapter.parent).getResources().getString(R.string.lock_password));
                // The nested tests map 0 to AccountInfoFragment, 1 to AppStoreFragment, 2 to
                // PlayerSettingsFragment and 3 to SettingsSectionFragment. For example, tag 2
                // fails the first two tests, passes the third, and shows PlayerSettingsFragment.
                if (intValue == 0 || intValue == 1 || intValue == 2 || intValue == 3) {
                    if (intValue != 0) {
                        if (intValue != 1) {
                            if (intValue != 2) {
                                if (intValue != 3) {
                                    return;
                                }
                                SettingsSectionFragment fragment = new SettingsSectionFragment();
                                FragmentManager fragmentManager = ((SettingsActivity) menuListAdapter.parent).getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                // All four sections replace the contents of
                                // setting_detail_container, so only one section is shown at a
                                // time.
                                transaction.replace(R.id.setting_detail_container, fragment);
                                transaction.commit();
                                return;
                            }
                            PlayerSettingsFragment playersettingsfragment = new PlayerSettingsFragment();
                            FragmentManager fragmentManager2 = ((SettingsActivity) menuListAdapter.parent).getSupportFragmentManager();
                            FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                            transaction2.replace(R.id.setting_detail_container, playersettingsfragment);
                            transaction2.commit();
                            return;
                        }
                        AppStoreFragment appStoreFragment = new AppStoreFragment();
                        FragmentManager fragmentManager3 = ((SettingsActivity) menuListAdapter.parent).getSupportFragmentManager();
                        FragmentTransaction transaction3 = fragmentManager3.beginTransaction();
                        transaction3.replace(R.id.setting_detail_container, appStoreFragment);
                        transaction3.commit();
                        return;
                    }
                    AccountInfoFragment accountInfoFragment = new AccountInfoFragment();
                    FragmentManager fragmentManager4 = ((SettingsActivity) menuListAdapter.parent).getSupportFragmentManager();
                    FragmentTransaction transaction4 = fragmentManager4.beginTransaction();
                    transaction4.replace(R.id.setting_detail_container, accountInfoFragment);
                    transaction4.commit();
                    return;
                } else if (intValue == 4) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(view.getContext());
                    builder.setTitle("Por favor, digite primeiro a senha atual");
                    // The layout is inflated without a parent because the dialog holds it. The
                    // same view goes to the OK listener so that it can reach the fields in it.
                    View inflate = ((SettingsActivity) menuListAdapter.parent).getLayoutInflater().inflate(R.layout.dialog_requestpassword, null);
                    builder.setView(inflate);
                    // The OK handler gets this listener, the dialog view, the clicked view and the
                    // preferences read above, so it can check the entry against stored data.
                    builder.setPositiveButton(android.R.string.ok, new PasswordDialogClickListener(this, inflate, view, sharedPreferences));
                    // Each of the two dialogs passes its own code to the cancel listener.
                    builder.setNegativeButton(android.R.string.cancel, new CancelDialogListener(9));
                    // show() creates the dialog's buttons, so the Cancel button can only be
                    // fetched after it. Making Cancel non-focusable keeps keyboard or D-pad focus
                    // off it.
                    builder.show().getButton(DialogInterface.BUTTON_NEGATIVE).setFocusable(false);
                    return;
                } else {
                    MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(view.getContext());
                    builder2.setTitle("Digite a senha para alterar os bloqueios");
                    View inflate2 = ((SettingsActivity) menuListAdapter.parent).getLayoutInflater().inflate(R.layout.dialog_requestpassword, null);
                    builder2.setView(inflate2);
                    // The row index goes to the OK handler so it knows which lock entry the
                    // password unlocks.
                    builder2.setPositiveButton(android.R.string.ok, new PasswordDialogClickListener2(this, inflate2, intValue));
                    builder2.setNegativeButton(android.R.string.cancel, new CancelDialogListener(10));
                    builder2.show().getButton(DialogInterface.BUTTON_NEGATIVE).setFocusable(false);
                    return;
                }
        }
    }
}
