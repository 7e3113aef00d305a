/*
 * Handles a button click for three dialogs through one class, and it reads owner, payload and
 * extra as different types for each kind. Kinds 0 and 1 copy a saved playback position from a
 * watched movie or episode into an Intent, start it and cancel the dialog. Any other kind reads a
 * new password from the dialog view, keeps it on the MenuListAdapter, stores it in preferences and
 * shows a toast.
 */
package live.onlyp.hypersonic;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.tasks.MultiActionClickListener;
import live.onlyp.hypersonic.db.WatchedMovie;
import live.onlyp.hypersonic.db.WatchedSeriesEpisode;
import live.onlyp.qcompdp.R;

public final class ResumeDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    /**
     * The three objects must fit the types cast for the chosen kind, or onClick throws
     * ClassCastException.
     */
    public ResumeDialogListener(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                MovieActivity movieActivity = (MovieActivity) owner;
                Intent intent = (Intent) payload;
                WatchedMovie movie = (WatchedMovie) extra;
                // The extra must be added before startActivity, since the Intent is delivered as
                // it stands at that call.
                intent.putExtra("playback_position", movie.getCurrentPosition());
                movieActivity.startActivity(intent);
                dialogInterface.cancel();
                return;
            }
            case 1: {
                SeriesActivity seriesActivity = (SeriesActivity) owner;
                Intent intent = (Intent) payload;
                WatchedSeriesEpisode episode = (WatchedSeriesEpisode) extra;
                intent.putExtra("playback_position", episode.getCurrentPosition());
                seriesActivity.startActivity(intent);
                dialogInterface.cancel();
                return;
            }
            default: {
                MultiActionClickListener listener = (MultiActionClickListener) owner;
                View view = (View) payload;
                SharedPreferences preferences = (SharedPreferences) extra;
                // The text is used as typed, so an empty field stores an empty password.
                String newPassword = ((EditText) view.findViewById(R.id.newPassword)).getText().toString();
                MenuListAdapter settingsHandler = (MenuListAdapter) listener.target;
                // The in-memory copy and the stored preference are both updated, so they agree
                // until the next change.
                settingsHandler.password = newPassword;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("lockpassword", newPassword);
                // apply() writes in the background and, unlike commit(), reports no result.
                editor.apply();
                Toast.makeText(((SettingsActivity) settingsHandler.parent).getApplicationContext(), "Senha alterada com sucesso!", 1)
                        .show();
                return;
            }
        }
    }
}
