/*
 * Retrofit interface that GETs xmltv.php, relative to the configured base URL, with the username
 * and password as query parameters.
 */
package live.onlyp.hypersonic.apiservices;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XtreamXMLService {
    /**
     * The Retrofit instance needs an XML converter that can build EpgAPI from the response body.
     */
    @GET("xmltv.php")
    Call<EpgAPI> getEpg(@Query("username") String userName, @Query("password") String passwordClean);
}
