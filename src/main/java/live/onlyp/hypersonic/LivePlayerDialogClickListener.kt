/*
 * Handles button presses in the live player's dialogs, with the action code chosen at
 * construction. Code 0 runs a channel search from the dialog's text. Every other code sends the
 * user back to MainActivity.
 */
package live.onlyp.hypersonic

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import live.onlyp.hypersonic.db.DatabaseClient
import live.onlyp.qcompdp.R

class LivePlayerDialogClickListener(val activity: LivePlayerActivity, val action: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> { // Set search results
                // The dialog is cast to AlertDialog so the search field can be found inside its
                // inflated view; the !! throws if the field is missing.
                val dialog2 = dialog as AlertDialog
                val searchEditText =
                    dialog2.findViewById<EditText>(R.id.searchChannelText)
                val searchString = searchEditText!!.text.toString()
                // Results replace filteredChannels before the search-results category is selected,
                // so that category shows the new matches.
                activity.filteredChannels = DatabaseClient.getInstance(activity)
                    .appDatabase
                    .channelDao()
                    .search(searchString)
                activity.selectCategory(activity.searchResultsChannelsCategory)
                // The old callback is removed first so only one auto-hide is pending, and the
                // 15000 ms delay restarts the 15-second timer.
                try {
                    activity.hideChannelSelectorHandler.removeCallbacks(activity.hideChannelSelectorRunnable)
                    activity.hideChannelSelectorHandler.postDelayed(
                        activity.hideChannelSelectorRunnable,
                        15000
                    )
                } catch (e: Exception) {
                }
            }
            else -> {
                // Finishing the player means Back will not return to it from MainActivity.
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }

}
