/*
 * Retrofit interface for player_api.php that selects live streams, VOD streams or series info
 * through the action query and sends username and password as query parameters. Every method is
 * annotated @Retry.
 */
package live.onlyp.hypersonic.apiservices;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XtreamService {
    @GET("player_api.php?action=get_live_streams")
    @Retry
    Call<List<ChannelAPI>> getChannels(@Query("username") String userName, @Query("password") String passwordClean);

    @GET("player_api.php?action=get_vod_streams")
    @Retry
    Call<List<MovieAPI>> getMovies(@Query("username") String userName, @Query("password") String passwordClean);

    /**
     * series_id is sent as text, so a numeric id must be converted by the caller.
     */
    @GET("player_api.php?action=get_series_info")
    @Retry
    Call<SeriesResponseAPI> getSeriesInfo(@Query("username") String userName, @Query("password") String passwordClean, @Query("series_id") String id);
}
