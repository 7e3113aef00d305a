/*
 * Retrofit interface for the TMDB endpoints that TMDBAPI calls: movie and TV search by title,
 * movie images, and movie and series videos. @Keep stops code shrinking from removing it, because
 * Retrofit reads its annotations at runtime.
 */
package live.onlyp.hypersonic.apiservices;

import androidx.annotation.Keep;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Keep
public interface TMDBService {
    /**
     * Language, first page and adult filter are fixed in the path; only the query text varies.
     */
    @GET("3/search/movie?api_key=YOUR_TMDB_API_KEY&language=pt-BR&page=1&include_adult=false")
    Call<TMDBResponseAPI> getMovieInfo(@Query("query") String query);

    @GET("3/search/tv?api_key=YOUR_TMDB_API_KEY&language=pt-BR&page=1&include_adult=false")
    Call<TMDBResponseAPI> getSeriesInfo(@Query("query") String query);

    @GET("3/movie/{id}/images?api_key=YOUR_TMDB_API_KEY")
    Call<TMDBImagesResponseAPI> getMovieImages(@Path("id") String news_id, @Query("language") String lang);

    @GET("3/movie/{id}/videos?api_key=YOUR_TMDB_API_KEY&language=pt-BR")
    Call<TMDBVideosResponseAPI> getMovieTrailer(@Path("id") String news_id);

    @GET("")
    Call<TMDBVideosResponseAPI> getSeriesTrailer(@Path("id") String news_id);
}
