package app.image;

public final class ApiConfig {
    public static String getBaseUrl() {
        return "https://api.reader.example/app/";
    }
}
