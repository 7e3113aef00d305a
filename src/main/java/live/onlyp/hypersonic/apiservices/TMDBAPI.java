/*
 * Looks up movie and series metadata, images and videos through a Retrofit client built once per
 * instance with a Gson converter. Each method makes a blocking call through TMDBService and
 * returns the parsed body. Exceptions are swallowed, so a caller gets an empty default object when
 * the call throws, and null when Retrofit returns a non-2xx response whose body() is null.
 */
package live.onlyp.hypersonic.apiservices;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TMDBAPI {
    TMDBService tmdbService;
    Retrofit retrofit;
    public static final String EMPTY_STRING = "";


    /**
     * The base URL comes from util.Checks.decode; Retrofit requires it to end in a slash for the
     * relative paths in TMDBService to resolve.
     */
    public TMDBAPI(){
        retrofit = new Retrofit.Builder()
                .baseUrl(util.Checks.decode(new byte[]{}))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        tmdbService = retrofit.create(TMDBService.class);
    }

    public TMDBResponseAPI getMovieInfo(String query) {
        Call<TMDBResponseAPI> call = tmdbService.getMovieInfo(query);
        // Returned only if execute throws; otherwise it is replaced by body(), which can be null
        // on an unsuccessful status.
        TMDBResponseAPI movieInfo = new TMDBResponseAPI();
        try {
            // execute() runs synchronously and blocks the calling thread until the reply arrives.
            Response<TMDBResponseAPI> response = call.execute();
            movieInfo = response.body();
        } catch (Exception ignored) {
        }
        return movieInfo;
    }

    public TMDBImagesResponseAPI getMovieImages(int id, String lang) {
        // The numeric id becomes text for the {id} path segment, and lang is sent as the language
        // query parameter.
        Call<TMDBImagesResponseAPI> call = tmdbService.getMovieImages(String.valueOf(id), lang);
        TMDBImagesResponseAPI movieImages = new TMDBImagesResponseAPI();
        try {
            Response<TMDBImagesResponseAPI> response = call.execute();
            movieImages = response.body();
        } catch (Exception ignored) {
        }
        return movieImages;
    }

    public TMDBResponseAPI getSeriesInfo(String query) {
        Call<TMDBResponseAPI> call = tmdbService.getSeriesInfo(query);
        TMDBResponseAPI seriesInfo = new TMDBResponseAPI();
        try {
            Response<TMDBResponseAPI> response = call.execute();
            seriesInfo = response.body();
        } catch (Exception ignored) {
        }
        return seriesInfo;
    }

    public TMDBVideosResponseAPI getMovieTrailer(int id) {
        // Same blocking pattern as getMovieInfo, returning the video list for the given movie id.
        Call<TMDBVideosResponseAPI> call = tmdbService.getMovieTrailer(String.valueOf(id));
        TMDBVideosResponseAPI movieTrailer = new TMDBVideosResponseAPI();
        try {
            Response<TMDBVideosResponseAPI> response = call.execute();
            movieTrailer = response.body();
        } catch (Exception ignored) {
        }
        return movieTrailer;
    }

    public TMDBVideosResponseAPI getSeriesTrailer(int id) {
        Call<TMDBVideosResponseAPI> call = tmdbService.getSeriesTrailer(String.valueOf(id));
        TMDBVideosResponseAPI seriesTrailer = new TMDBVideosResponseAPI();
        try {
            Response<TMDBVideosResponseAPI> response = call.execute();
            seriesTrailer = response.body();
        } catch (Exception ignored) {
        }
        return seriesTrailer;
    }
}
