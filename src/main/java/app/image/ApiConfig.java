/*
 * Supplies the API base URL from the api.base.url system property, with a built-in default.
 */
package app.image;

public final class ApiConfig {
    public static String getBaseUrl() {
        return System.getProperty("api.base.url", "https://api.reader.example/app/");
    }
}
