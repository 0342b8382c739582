package com.meldadex;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.meldadex.model.rssreader.RssFeedModel;
import com.meldadex.volley.VolleyManager;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import java.util.ArrayList;

/**
 * Reads the news RSS feed once per start and broadcasts its items to the feed screen
 * (TrendingFragmentPost): action "KEY_INT_FROM_SERVICE", extra "KEY_STRING_FROM_SERVICE" holding
 * an ArrayList of RssFeedModel. The screen loads its posts once that broadcast arrives, so a feed
 * that cannot be read is broadcast as an empty list. Stops itself afterwards.
 */
public class NewsService extends Service {

    private static final String TAG = "NewsService";
    private static final String FEED_URL = "http://news.example/?feed=rss2&cat=3";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        StringRequest request = new StringRequest(Request.Method.GET, FEED_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        broadcast(parseFeed(response));
                        stopSelf(startId);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "feed not read: " + error);
                        broadcast(new ArrayList<RssFeedModel>());
                        stopSelf(startId);
                    }
                });
        new VolleyManager(this).addToRequestQueue(request);
        return START_NOT_STICKY;
    }

    private void broadcast(ArrayList<RssFeedModel> items) {
        Intent result = new Intent("KEY_INT_FROM_SERVICE");
        result.setPackage(getPackageName());
        result.putExtra("KEY_STRING_FROM_SERVICE", items);
        sendBroadcast(result);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * One RssFeedModel per item: title, link, the first paragraph of its content (or of its
     * description) as description, the first image of that html as image, and the item's own
     * image element as imagedata.
     */
    private ArrayList<RssFeedModel> parseFeed(String xml) {
        ArrayList<RssFeedModel> items = new ArrayList<>();
        Document feed = Jsoup.parse(xml, "", Parser.xmlParser());
        for (Element item : feed.select("item")) {
            String html = item.select("content|encoded").text();
            if (html.isEmpty()) {
                html = item.select("description").text();
            }
            Document content = Jsoup.parse(html);
            Element paragraph = content.select("p").first();
            Element img = content.select("img[src]").first();
            items.add(new RssFeedModel(
                    item.select("title").text(),
                    item.select("link").text(),
                    paragraph != null ? paragraph.text() : content.text(),
                    img != null ? img.attr("src") : "",
                    item.select("image").text()));
        }
        return items;
    }
}
