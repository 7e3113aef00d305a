/*
 * Holds one favorite-series record made of a series id, a profile and a flag.
 * FavoriteSeriesDao_Impl stores the flag as 0 or 1 and finds rows by series id and profile.
 */
package live.onlyp.hypersonic.db;

public class FavoriteSeries {
    private int seriesId;
    private boolean favorite;
    private int profile;

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getProfile() {
        return profile;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }
}
