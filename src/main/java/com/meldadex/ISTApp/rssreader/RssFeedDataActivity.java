/*
 * Shows one feed's items. onCreate reads the URL and title from the intent, wires an empty list
 * into the adapter and starts FetchFeedTask. The task downloads off the main thread, parseFeed
 * turns the XML into RssFeedModel entries, and onPostExecute puts them into the shared list or
 * shows the empty-state text. A missing URL, a malformed URL or any IOException ends as a null
 * result and a message.
 */
package com.meldadex.ISTApp.rssreader;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldadex.ISTApp.adapters.RssFeedDataListAdapter;
import com.meldadex.R;
import com.meldadex.model.rssreader.RssFeedModel;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

/**
 * Reads one RSS feed (extra "feed": its URL, extra "name": its title) and lists its items. The
 * feed is the business's own site, so it is read from its URL as given.
 */
public class RssFeedDataActivity extends AppCompatActivity {
    private Context context = this;
    Toolbar toolbar;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView nofeeds;
    /**
     * Shared by reference with the adapter, so results are copied into it rather than replacing
     * the list.
     */
    List<RssFeedModel> mFeedModelList = new ArrayList<>();
    RssFeedDataListAdapter adapter;
    String feedUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_rss_feed_data);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerviewfeeds);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        nofeeds = (TextView) findViewById(R.id.nofeeds);

        // May be null when the extra is missing; doInBackground then returns null without any
        // network call.
        feedUrl = getIntent().getStringExtra("feed");
        toolbar.setTitle(getIntent().getStringExtra("name"));
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is set up before the task starts, so the list shows empty until results
        // arrive.
        adapter = new RssFeedDataListAdapter(mFeedModelList, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        new FetchFeedTask().execute();
    }

    /**
     * One model per item: title, link, the text of its description, the first image of the
     * description and the item's own image element.
     */
    public List<RssFeedModel> parseFeed(InputStream inputStream) throws IOException {
        List<RssFeedModel> items = new ArrayList<>();
        try {
            // With a null charset Jsoup detects the encoding from the content and falls back to
            // UTF-8. The XML parser keeps elements such as link and image as the feed writes them,
            // which HTML parsing would treat differently.
            Document feed = Jsoup.parse(inputStream, null, "", Parser.xmlParser());
            for (Element item : feed.select("item")) {
                // text() gives the description as plain text, which for an escaped HTML
                // description is the markup itself, so parsing it again as HTML yields its
                // readable text and images. Example: "<p>Hi <img src="a.jpg"></p>" gives the text
                // "Hi" and the image "a.jpg".
                String description = item.select("description").text();
                Document content = Jsoup.parse(description);
                // Only the first image of the description is kept; with none, an empty string is
                // stored.
                Element img = content.select("img[src]").first();
                // Missing elements give empty strings, since text() on an empty selection returns
                // an empty string.
                items.add(new RssFeedModel(
                        item.select("title").text(),
                        item.select("link").text(),
                        content.text(),
                        img != null ? img.attr("src") : "",
                        item.select("image").text()));
            }
        } finally {
            // Closed even when parsing throws; the exception still goes up to doInBackground.
            inputStream.close();
        }
        return items;
    }

    private class FetchFeedTask extends AsyncTask<Void, Void, List<RssFeedModel>> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the download and hides any earlier empty-state text.
            progressBar.setVisibility(View.VISIBLE);
            nofeeds.setVisibility(View.GONE);
        }

        @Override
        protected List<RssFeedModel> doInBackground(Void... voids) {
            // Null marks failure for onPostExecute, which keeps it apart from an empty list.
            if (feedUrl == null || feedUrl.isEmpty())
                return null;
            try {
                String urlLink = feedUrl;
                if (!urlLink.startsWith("http://") && !urlLink.startsWith("https://"))
                    urlLink = "http://" + urlLink;
                // MalformedURLException is an IOException, so a malformed URL also lands in the
                // catch below; only IOException is caught here.
                return parseFeed(new URL(urlLink).openConnection().getInputStream());
            } catch (IOException e) {
                Log.e("RssFeedDataActivity", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<RssFeedModel> items) {
            progressBar.setVisibility(View.GONE);
            // Null means failure: the empty-state text and a message are shown, and the list keeps
            // what it had.
            if (items == null) {
                nofeeds.setVisibility(View.VISIBLE);
                Utility.showMessage(context, "Unable to read this feed");
                return;
            }
            // Cleared and refilled so the adapter's list reference stays valid.
            mFeedModelList.clear();
            mFeedModelList.addAll(items);
            adapter.notifyDataSetChanged();
            // A well-formed feed with no items shows the empty-state text without the error
            // message.
            if (items.isEmpty())
                nofeeds.setVisibility(View.VISIBLE);
        }
    }
}
