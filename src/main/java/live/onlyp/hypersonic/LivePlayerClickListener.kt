/*
 * Handles taps on the live player's controls. The action code given at construction picks the
 * behaviour, so each view gets its own listener instance. Every branch works on the
 * LivePlayerActivity it holds: it shows a dialog, toggles an overlay, leaves for another screen,
 * or reads the tapped row's ViewHolder from view.tag to play a channel or load a category.
 */
package live.onlyp.hypersonic

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import live.onlyp.hypersonic.db.Channel
import live.onlyp.hypersonic.db.ChannelCategory
import live.onlyp.qcompdp.R

class LivePlayerClickListener(val activity: LivePlayerActivity, val action: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> { // Password Dialog
                val builder = MaterialAlertDialogBuilder(activity)
                builder.setTitle("Digite a senha para desbloquear")
                val viewInflated: View =
                    activity.layoutInflater.inflate(R.layout.dialog_requestpassword, null)
                builder.setView(viewInflated)
                // On OK, DialogClickListener with code 0 gets the inflated view so it can read the
                // typed password. Cancel goes to CancelDialogListener with code 1.
                builder.setPositiveButton(
                    android.R.string.ok,
                    DialogClickListener(viewInflated, 0, activity)
                )
                builder.setNegativeButton(android.R.string.cancel, CancelDialogListener(1))
                // show() returns the built dialog, so the Cancel button can be made non-focusable
                // only after the dialog exists.
                builder.show().getButton(DialogInterface.BUTTON_NEGATIVE).isFocusable = false
            }
            1 -> { // Toggle channel selector
                // The branch is chosen by the overlayHidden flag alone. The called method then
                // updates the selector's visible state.
                if (activity.overlayHidden) {
                    activity.hideChannelSelector()
                } else {
                    activity.showChannelSelector()
                }
            }
            2 -> { // Searching Dialog
                try {
                    // Cancels any pending auto-hide so the selector stays up while the search
                    // dialog is open. Any exception here is ignored so the dialog still opens.
                    activity.hideChannelSelectorHandler.removeCallbacks(activity.hideChannelSelectorRunnable)
                } catch (e: Exception) {
                }
                // searchDialog must already be built; the !! throws if it is null.
                activity.searchDialog!!.show()
            }
            3 -> { // Go to series
                // Each navigation branch finishes this activity after starting the next one, so
                // Back does not return to the player.
                activity.startActivity(
                    Intent(
                        activity,
                        SeriesCategoriesActivity::class.java
                    )
                )
                activity.finish()
            }
            4 -> { // Go to Movies
                activity.startActivity(
                    Intent(
                        activity,
                        MovieCategoriesActivity::class.java
                    )
                )
                activity.finish()
            }
            5 -> { // Go to Settings
                activity.startActivity(
                    Intent(
                        activity,
                        SettingsActivity::class.java
                    )
                )
                activity.finish()
            }
            6 -> { // Detailed OSD
                // Details are refreshed and shown only while the overlay flag is set; otherwise
                // the tap does nothing.
                if (activity.overlayHidden) {
                    activity.updateChannelDetails()
                    activity.channelDetails.visibility = View.VISIBLE
                }
            }
            7 -> { // Play a channel
                // The row views are expected to carry their ViewHolder in view.tag, and the cast
                // throws if they don't.
                val position = (view.tag as RecyclerView.ViewHolder).adapterPosition
                // Skips positions at or past the end of the list, for example position 5 when only
                // 5 channels are loaded.
                if (activity.channels.size > position) {
                    val channel = activity.channels[position] as Channel
                    activity.playChannel(channel, false)
                }
            }
            else -> { // Load a category
                // Any action code not matched above lands here. The tapped row's position indexes
                // categories directly.
                val category = activity.categories[(view.getTag() as RecyclerView.ViewHolder).adapterPosition] as ChannelCategory
                // Remembering the index lets the activity reselect this category as its default
                // later.
                activity.defaultCategoryIndex = (view.getTag() as RecyclerView.ViewHolder).adapterPosition
                activity.selectCategory(category)
            }
        }
    }

}
