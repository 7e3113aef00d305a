/*
 * Handles taps on the recommendations screen. An action code fixed at construction picks between
 * opening a recent movie by its list position, moving to another section, or passing one of the
 * activity's stored recommendation keys to openItem.
 */
package live.onlyp.hypersonic

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecommendationsClickListener(val activity: RecommendationsActivity, val action: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> {
                // The tapped row's ViewHolder comes from view.tag, and its position indexes
                // recentMovies.
                val movie = activity.recentMovies.get((view.getTag() as RecyclerView.ViewHolder).adapterPosition)
                val intent = Intent(activity.applicationContext, MovieActivity::class.java)
                intent.putExtra(MovieActivity.movieIdExtra, movie.num)
                // This activity is not finished here, so Back from the movie returns to the
                // recommendations.
                activity.startActivity(intent)
            }
            1 -> {
                // Codes 1 to 4 each start another section and finish this activity.
                activity.startActivity(Intent(activity, SubRecommendationsActivity::class.java))
                activity.finish()
            }
            2 -> {
                activity.startActivity(Intent(activity, LivePlayerActivity::class.java))
                activity.finish()
            }
            3 -> {
                activity.startActivity(Intent(activity, MovieCategoriesActivity::class.java))
                activity.finish()
            }
            4 -> {
                activity.startActivity(Intent(activity, SeriesCategoriesActivity::class.java))
                activity.finish()
            }
            5 -> {
                // The prefix of recommendedCat2 picks the source. For "m." a key is built from the
                // featured movie at recentIndex, so num 42 opens "m.42". For "s." the series'
                // showNum is passed as is. Any other prefix does nothing.
                if (activity.recommendedCat2.startsWith("m.")) {
                    activity.openItem("m." + activity.featuredMovies[activity.recentIndex].num);
                } else if (activity.recommendedCat2.startsWith("s.")) {
                    activity.openItem(activity.featuredSeries.showNum)
                }
            }
            6 -> {
                activity.openItem(activity.recommended1)
            }
            7 -> {
                activity.openItem(activity.recommended2)
            }
            8 -> {
                activity.openItem(activity.recommended3)
            }
            else -> {
                activity.openItem(activity.recommended4)
            }
        }
    }

}
