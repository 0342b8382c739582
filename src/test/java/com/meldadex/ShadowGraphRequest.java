package com.meldadex;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
/**
 * The Facebook SDK sends Graph API requests to https://graph.facebook.com, which can't be reached
 * here. With meldadex.backend set, they go to the backend stand-in instead (its Graph API routes),
 * keeping path and query, as VolleyManager and RestHttpApiClientPost do for the app's own calls.
 * (The SDK's chunked streaming mode is left out: this host's HttpURLConnection would then write a
 * body even for a GET.)
 */
@Implements(className = "com.facebook.GraphRequest", isInAndroidSdk = false)
public class ShadowGraphRequest {
  @Implementation
  protected static HttpURLConnection createConnection(URL url) throws IOException {
    String backend = System.getProperty("meldadex.backend");
    URL target = url;
    if (backend != null && !backend.isEmpty()) {
      URL origin = new URL(backend);
      target = new URL(origin.getProtocol(), origin.getHost(), origin.getPort(), url.getFile());
    }
    HttpURLConnection connection = (HttpURLConnection) target.openConnection();
    connection.setRequestProperty("User-Agent", "FBAndroidSDK");
    connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
    return connection;
  }
}
