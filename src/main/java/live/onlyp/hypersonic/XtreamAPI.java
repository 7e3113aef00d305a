/*
 * Wraps a remote service reached through a base URL plus a username and password, and fetches
 * channels, the EPG, movies, series and per-series details. Two Retrofit instances share the base
 * URL: one uses a Gson converter for the JSON endpoints, the other a Simple XML converter for the
 * EPG, and both retry failed calls through RetryCallAdapterFactory with 4. Series lists go through
 * a plain OkHttp client and SeriesParser instead. Every fetch blocks the calling thread; most
 * fetches return an empty object on failure, while getSeries throws.
 */
package live.onlyp.hypersonic;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import helpers.SeriesParser;
import live.onlyp.hypersonic.apiservices.ChannelAPI;
import live.onlyp.hypersonic.apiservices.EpgAPI;
import live.onlyp.hypersonic.apiservices.MovieAPI;
import live.onlyp.hypersonic.apiservices.RetryCallAdapterFactory;
import live.onlyp.hypersonic.apiservices.SeriesResponseAPI;
import live.onlyp.hypersonic.apiservices.XtreamService;
import live.onlyp.hypersonic.apiservices.XtreamXMLService;
import models.SeriesApiEntry;
import util.Checks;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@Keep
public class XtreamAPI {
    public static final String EMPTY = "";
    private final String baseURL;
    OkHttpClient httpClient;
    private String password;
    Retrofit retrofitJson;
    Retrofit retrofitXml;
    private String username;
    XtreamXMLService xtreamServiceXml;
    XtreamService xtreamServiceJson;

    public XtreamAPI(String url,String username,String password) {
        baseURL = url;
        this.username=username;
        this.password=password;
        // This client is used only by getSeries, where its 15-second timeouts apply; the Retrofit
        // instances are built without it.
        this.httpClient = new OkHttpClient.Builder().callTimeout(15, TimeUnit.SECONDS).connectTimeout(15, TimeUnit.SECONDS).build();
        retrofitJson = new Retrofit.Builder().baseUrl(url).addCallAdapterFactory(
                        new RetryCallAdapterFactory(4))
                        .addConverterFactory(GsonConverterFactory.create()).build();
        xtreamServiceJson = retrofitJson.create(XtreamService.class);

        retrofitXml = new Retrofit.Builder().baseUrl(url)
                .addCallAdapterFactory(
                        new RetryCallAdapterFactory(4))
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();
        xtreamServiceXml=retrofitXml.create(XtreamXMLService.class);

    }
    public String getBaseURL() {
        return this.baseURL;
    }
    public List<ChannelAPI> getChannels() {
        List<ChannelAPI> channels;
        Call<List<ChannelAPI>> call = this.xtreamServiceJson.getChannels(this.username, this.password);
        try {
            // Retrofit returns a null body rather than throwing for an unsuccessful HTTP status,
            // so this can return null; only exceptions are turned into an empty list.
            channels = call.execute().body();
        } catch (Exception e) {
            channels= new ArrayList<>();
        }
        return channels;
    }
    public EpgAPI getEpg() {
        Call<EpgAPI> call = this.xtreamServiceXml.getEpg(this.username, this.password);
        EpgAPI epg;
        try {
            // As with channels, an error status yields null, while an exception yields a new empty
            // EpgAPI.
            epg=call.execute().body();
        } catch (Exception e) {
            epg=new EpgAPI();
        }
        return epg;
    }
    public List<MovieAPI> getMovies() {
        Call<List<MovieAPI>> call = this.xtreamServiceJson.getMovies(this.username, this.password);
        List<MovieAPI> movies;
        try {
            movies= call.execute().body();
        } catch (Exception e) {
            movies= new ArrayList<>();
        }
        return movies;
    }

    public String getPassword() {
        return this.password;
    }

    public List<SeriesApiEntry> getSeries() {
        List<SeriesApiEntry> seriesap = null;
        Request request = new Request.Builder()
                .url(this.baseURL + Checks.decode(new byte[]{}) + this.username + Checks.decode(new byte[]{}) + this.password).build();
        try {
            Response response = httpClient.newCall(request).execute();
            try {
                 seriesap = SeriesParser.parseSeries(response.body().string()).toList();
            } catch (Throwable e) {
                if (response != null)
                    try {
                        response.close();
                    } catch (Throwable throwable) {
                        e.addSuppressed(throwable);
                    }
                throw e;
            }
            response.close();
            return seriesap;
        } catch (IOException e) {
            // A network IOException is wrapped as an unchecked RuntimeException, so unlike the
            // other getters this one does not fall back to an empty value.
            throw new RuntimeException(e);
        }
    }
    public SeriesResponseAPI getSeriesInfo(int serieId) {
        Call<SeriesResponseAPI> call = this.xtreamServiceJson.getSeriesInfo(this.username, this.password, String.valueOf(serieId));
        SeriesResponseAPI resp;
        try {
            resp=   call.execute().body();
        } catch (Exception e) {
            resp=new SeriesResponseAPI();
        }
        return resp;
    }

    public String getUsername() {
        return this.username;
    }

    /**
     * Each call reads the fields when it runs, so changed credentials apply to all later requests.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
