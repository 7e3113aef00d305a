/*
 * Writes a small fixed catalogue of categories, movies, series and channels into a freshly
 * reopened database and returns that database for the caller to query. Each kind is written in the
 * same order: its category table first, then its rows, each list through updateAll. names and list
 * build the actual and expected name lists that screen tests compare.
 */
package live.onlyp.hypersonic.testing;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.hypersonic.db.Series;
import live.onlyp.hypersonic.db.SeriesCategory;

/** The rows the import writes, from the stand-ins' data files, without going through the network. */
public final class Catalogue {

    public static AppDatabase fill(Context context) throws Exception {
        AppDatabase db = TestDatabase.fresh(context);
        List<MovieCategory> movieCategories = new ArrayList<>();
        for (Object[] c : new Object[][]{{20, "Ação"}, {21, "Drama"}}) {
            MovieCategory category = new MovieCategory();
            category.setCategoryId((Integer) c[0]);
            category.setName((String) c[1]);
            movieCategories.add(category);
        }
        db.movieCategoryDao().updateAll(movieCategories);
        List<Movie> movies = new ArrayList<>();
        // Columns are num, name, stream id, category, container extension and rating; stream ids
        // are 200 + num, with nums 1 and 2 in category 20 and nums 3 and 4 in 21.
        Object[][] rows = {{1, "O Grande Rio", 201, 20, "mp4", 4.1f}, {2, "Noite Estrelada", 202, 20, "mp4", 3.5f},
                {3, "Rio Vermelho", 203, 21, "mkv", 2.8f}, {4, "A Última Estação", 204, 21, "mp4", 4.6f}};
        for (Object[] r : rows) {
            Movie movie = new Movie();
            movie.setNum((Integer) r[0]);
            movie.setName((String) r[1]);
            movie.setStreamId((Integer) r[2]);
            movie.setCategoryId((Integer) r[3]);
            movie.setContainerExtension((String) r[4]);
            // Cells are read back by cast, so each literal must box to the cast type: 4.1f boxes
            // to Float, while a plain 4.1 would box to Double and this cast would throw
            // ClassCastException.
            movie.setRating((Float) r[5]);
            // Every movie gets the same added time, so ordering by added sees only ties among
            // these rows; cover is an empty string rather than left unset.
            movie.setAdded(new Date(1733000000L));
            movie.setCover("");
            movies.add(movie);
        }
        db.movieDao().updateAll(movies);

        List<SeriesCategory> seriesCategories = new ArrayList<>();
        for (Object[] c : new Object[][]{{30, "Dramas"}, {31, "Aventura"}}) {
            SeriesCategory category = new SeriesCategory();
            category.setCategoryId((Integer) c[0]);
            category.setName((String) c[1]);
            seriesCategories.add(category);
        }
        db.seriesCategoryDao().updateAll(seriesCategories);
        List<Series> series = new ArrayList<>();
        // Columns are num, name, series id, category and trailer; only series 301 has a non-empty
        // trailer, and all series share one rating, plot and empty cover.
        Object[][] seriesRows = {{1, "Cidade Alta", 301, 30, "trailer301"}, {2, "Mar Aberto", 302, 31, ""}, {3, "Cidade Baixa", 303, 30, ""}};
        for (Object[] r : seriesRows) {
            Series item = new Series();
            item.setNum((Integer) r[0]);
            item.setName((String) r[1]);
            item.setSeriesId((Integer) r[2]);
            item.setCategoryId((Integer) r[3]);
            item.setTrailer((String) r[4]);
            item.setRating(3.75f);
            item.setPlot("Uma história.");
            item.setCover("");
            series.add(item);
        }
        db.seriesDao().updateAll(series);

        List<ChannelCategory> channelCategories = new ArrayList<>();
        for (Object[] c : new Object[][]{{10, "Notícias"}, {11, "Esportes"}}) {
            ChannelCategory category = new ChannelCategory();
            category.setCategoryId((Integer) c[0]);
            category.setName((String) c[1]);
            channelCategories.add(category);
        }
        db.channelCategoryDao().updateAll(channelCategories);
        List<Channel> channels = new ArrayList<>();
        // Columns are num, name, stream id and category; the EPG id comes from num, so channel 1
        // gets epg1.
        Object[][] channelRows = {{1, "Notícias 24h", 101, 10}, {2, "Esporte Total", 102, 11}, {3, "Esporte Extra", 103, 11}};
        for (Object[] r : channelRows) {
            Channel channel = new Channel();
            channel.setNum((Integer) r[0]);
            channel.setName((String) r[1]);
            channel.setStreamId((Integer) r[2]);
            channel.setCategoryId((Integer) r[3]);
            channel.setEpgId("epg" + r[0]);
            channels.add(channel);
        }
        db.channelDao().updateAll(channels);
        return db;
    }

    public static List<String> names(List<?> rows) {
        List<String> names = new ArrayList<>();
        for (Object row : rows) {
            // Rows other than Movie and Series are cast to Channel, so a list of categories or
            // other types throws ClassCastException.
            names.add(row instanceof Movie ? ((Movie) row).getName() : row instanceof Series ? ((Series) row).getName() : ((Channel) row).getName());
        }
        return names;
    }

    public static List<String> list(String... names) {
        // Arrays.asList gives a fixed-size list, and List.equals compares elements in order, so it
        // matches an equal DAO result of any List type; adding to it throws
        // UnsupportedOperationException.
        return Arrays.asList(names);
    }
}
