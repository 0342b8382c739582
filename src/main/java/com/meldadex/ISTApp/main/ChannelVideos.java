/*
 * Lists a YouTube channel's recent activity in pages of up to 15, using the YouTube Data API
 * activities endpoint, and opens YoutubeActivity with the video id of a tapped row. The channel id
 * arrives as the "youtubechannelId" intent extra. Results accumulate in channelVideoses, the same
 * list the adapter displays. pageToken and isLoading link the scroll listener to the request
 * callback, so reaching the bottom fetches the next page, one request at a time. When the stored
 * preference enables ads, a banner is added to the root layout and paused, resumed and destroyed
 * with the activity.
 */
package com.meldadex.ISTApp.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.adapters.YoutubeVideoAdapter;
import com.meldadex.ISTApp.models.youtubemodel.Item;
import com.meldadex.ISTApp.models.youtubemodel.YoutubeVideo;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.volley.RequestCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class ChannelVideos extends AppCompatActivity {
    AdView adView;
    /**
     * The list instance handed to the adapter. Rows are appended in place and followed by
     * notifyDataSetChanged, so the field must not be reassigned.
     */
    List<Item> channelVideoses;
    String channelid;
    Intent intent;
    LinearLayoutManager layoutManager1;
    RelativeLayout layout;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    TextView novideos;
    /**
     * Empty on the first request, which asks for the first page. Afterwards it holds the token the
     * last reply gave for the next page.
     */
    String pageToken = "";
    Toolbar toolbar;
    YoutubeVideoAdapter videoAdapter;
    private Context context = this;
    /**
     * True while a page request is in flight, or for good once the next token could not be read.
     * It blocks the scroll listener from starting another fetch.
     */
    boolean isLoading = false;

    @Override // android.support.v7.app.AppCompatActivity, android.support.v4.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_videos);

        this.layout = (RelativeLayout) findViewById(R.id.main);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(this.context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppPreference.getInstance().getAds( this.context)) {
            // The banner is sized to wrap its content and pinned to the bottom centre of the
            // parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // The SDK is initialised with the stored app id before the banner gets its stored ad
            // unit id and joins the layout; only then is the first ad requested.
            MobileAds.initialize(getApplicationContext(), AppPreference.getInstance().getAppId(context));
            this.adView = new AdView(this.context);
            this.adView.setAdSize(AdSize.BANNER);
            this.adView.setAdUnitId(AppPreference.getInstance().getAdUnitId(context));
            this.adView.setLayoutParams(params);
            this.layout.addView(this.adView);
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        try {
            // If either stored colour is missing or cannot be parsed, both fall back to the
            // bundled tab gradient and white resources.
            this.toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary( this.context)));
            this.toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar( this.context)));
        } catch (Exception e2) {
            this.toolbar.setBackgroundColor(getResources().getColor(R.color.tabgradient));
            this.toolbar.setTitleTextColor(getResources().getColor(R.color.white_pure));
            e2.printStackTrace();
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerchannel);
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListeners(this, this.recyclerView, new RecyclerItemClickListeners.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int i) {
                try {
                    Intent intent = new Intent(ChannelVideos.this.context, YoutubeActivity.class);
                    // Position i indexes channelVideoses directly, because the adapter shows that
                    // list in order. Upload items carry their id under upload. If reading it
                    // throws, as it can for items without upload details, the playlist item's
                    // resource id is used instead.
                    intent.putExtra("youtube_link", ChannelVideos.this.channelVideoses.get(i).getContentDetails().getUpload().getVideoId());
                    ChannelVideos.this.startActivity(intent);
                } catch (Exception er) {
                    Intent intent = new Intent(ChannelVideos.this.context, YoutubeActivity.class);
                    intent.putExtra("youtube_link", ChannelVideos.this.channelVideoses.get(i).getContentDetails().getPlaylistItem().getResourceId().getVideoId());
                    ChannelVideos.this.startActivity(intent);
                    er.printStackTrace();
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        this.novideos = (TextView) findViewById(R.id.novideos);
        this.layoutManager1 = new LinearLayoutManager(this);
        this.layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager1);
        this.progressBar = (ProgressBar) findViewById(R.id.progresschannel);
        this.channelVideoses = new ArrayList<>();
        this.intent = getIntent();
        Bundle bundle = getIntent().getExtras();
        try {
            // Missing extras leave channelid null.
            this.channelid = bundle.getString("youtubechannelId");
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Youtube Channel");
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ChannelVideos.this.finish();
            }
        });
        // The request is answered asynchronously, so setRecyclerView below has created
        // videoAdapter before the success callback calls notifyDataSetChanged on it.
        getYoutubeVideosFromServer();
        setRecyclerView();
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override // android.support.v7.widget.RecyclerView.OnScrollListener
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override // android.support.v7.widget.RecyclerView.OnScrollListener
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("recyclerviews", "okkk");
                Log.d("recyclerviews", "" + ChannelVideos.this.isLoading);
                Log.d("recyclerviews", dy + "");
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    Log.d("recyclerviews", "fuckyou");
                    // load the next page once the last item is fully visible
                    if (!ChannelVideos.this.isLoading && ChannelVideos.this.layoutManager1.findLastCompletelyVisibleItemPosition() == ChannelVideos.this.videoAdapter.getItemCount() - 1) {
                        // Set before the request so that the many onScrolled events that follow
                        // don't start a second fetch; the success callback clears it.
                        ChannelVideos.this.isLoading = true;
                        Log.d("recyclerviews", "fuck");
                        ChannelVideos.this.getYoutubeVideosFromServer();
                    }
                }
            }
        });
    }

    @DebugLog
    public void getYoutubeVideosFromServer() {
        String url;
        try {
            // Only the text before the first space is used as the channel id, e.g. "UC123 extra"
            // gives "UC123". maxResults=15 caps each page and pageToken picks the page. When split
            // throws, the URL uses channelid unsplit.
            String[] channeliddata = channelid.split(" ");
            url = "https://www.googleapis.com/youtube/v3/activities?part=snippet,contentDetails&channelId=" + channeliddata[0] + "&key=YOUR_YOUTUBE_API_KEY&maxResults=15&pageToken=" + pageToken;
        } catch (Exception er) {
            url = "https://www.googleapis.com/youtube/v3/activities?part=snippet,contentDetails&channelId=" + channelid + "&key=YOUR_YOUTUBE_API_KEY&maxResults=15&pageToken=" + pageToken;
            er.printStackTrace();
        }
        this.progressBar.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mGetYoutubeVideos(this, url, new RequestCallback<YoutubeVideo>() {

            @Override // com.meldadex.volley.RequestCallback
            @DebugLog
            public void onSuccessRestResponse(Exception e, YoutubeVideo result) {
                ChannelVideos.this.progressBar.setVisibility(View.GONE);
                // An empty items list shows "No videos". This also happens when a later page comes
                // back empty, while the rows already shown remain.
                if (result.getItems().size() > 0) {
                    ChannelVideos.this.recyclerView.setNestedScrollingEnabled(false);
                    Log.d("defaultview", "okk");
                    for (int i = 0; i < result.getItems().size(); i++) {
                        // Only activities of type upload and playlistItem become rows, and other
                        // types are dropped, so a page can add fewer than 15 rows.
                        if (result.getItems().get(i).getSnippet().getType().equals("upload")) {
                            ChannelVideos.this.channelVideoses.add(result.getItems().get(i));
                        } else if (result.getItems().get(i).getSnippet().getType().equals("playlistItem")) {
                            ChannelVideos.this.channelVideoses.add(result.getItems().get(i));
                        }
                    }
                    ChannelVideos.this.videoAdapter.notifyDataSetChanged();
                    try {
                        // If reading or logging the next token throws, isLoading stays true, so
                        // scrolling requests no further pages.
                        ChannelVideos.this.pageToken = result.getNextPageToken();
                        Log.d("pagetoken", ChannelVideos.this.pageToken);
                        ChannelVideos.this.isLoading = false;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        ChannelVideos.this.isLoading = true;
                    }
                } else {
                    ChannelVideos.this.novideos.setText("No videos");
                }
            }

            @Override // com.meldadex.volley.RequestCallback
            public void onErrorRestResponse(VolleyError error) {
                // isLoading is not cleared here, so once a paged request fails, further scrolling
                // starts no new fetch.
                ChannelVideos.this.progressBar.setVisibility(View.GONE);
                ChannelVideos.this.novideos.setText("Please check your channel id");
                Log.d("com.meldadex ", "onErrorRestResponse entered ");
            }
        }, null);
    }

    public void setRecyclerView() {
        // Builds the adapter over channelVideoses itself, so later appends appear after
        // notifyDataSetChanged.
        this.videoAdapter = new YoutubeVideoAdapter(this, this.channelVideoses);
        this.recyclerView.setAdapter(this.videoAdapter);
        this.videoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        // adView stays null whenever ads are disabled, hence the null checks in each lifecycle
        // method. The banner pauses before the activity's own pause and is destroyed before its
        // own destroy.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }
}
