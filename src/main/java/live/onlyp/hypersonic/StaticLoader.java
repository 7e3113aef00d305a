/*
 * Builds the request and image URL bases from the hypersonic.server and hypersonic.images system
 * properties. Every endpoint is a base plus a fixed path.
 */
package live.onlyp.hypersonic;

/**
 * Stands where the app's native loader was. It holds no key: its check values never make a
 * check pass. The server URL bases come from settings that point at this machine: the system
 * properties hypersonic.server (the reseller's server) and hypersonic.images (the image host).
 */
public final class StaticLoader {

    /**
     * The property is read on every call, so a change takes effect for the next URL built.
     */
    private static String server() {
        return System.getProperty("hypersonic.server", "http://localhost:8080/");
    }

    /**
     * With hypersonic.images unset, the result is the server base plus images/.
     */
    private static String images() {
        return System.getProperty("hypersonic.images", server() + "images/");
    }

    public static String XPA1() {
        return "";
    }

    public static String XPA2() {
        return "";
    }

    public static String XPA3() {
        return "";
    }

    public static String SCAV(String value) {
        return "";
    }

    public static String SCAVV(String value) {
        return "";
    }

    public static void SCAFA() {
    }

    public static String SCAL() {
        // Plain concatenation, so the server base must end with a slash.
        return server() + "auth/";
    }

    public static String SCACC() {
        return server() + "categories/channels/";
    }

    public static String SCAMC() {
        return server() + "categories/movies/";
    }

    public static String SCASC() {
        return server() + "categories/series/";
    }

    public static String SCAPP() {
        return server();
    }

    public static String TMDBW1920() {
        // No slash follows the size segment; callers append the image path.
        return images() + "w1920";
    }

    public static String TMDBORIG() {
        return images() + "original";
    }
}
