package com.meldadex.ISTApp.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.EventBus.DigitalDukaan;
import com.meldadex.ISTApp.adapters.FacebookFeedAdapter;
import com.meldadex.ISTApp.adapters.FacebookVideosAdapter;
import com.meldadex.ISTApp.adapters.YoutubeVideoAdapter;
import com.meldadex.ISTApp.models.facebookfeeds.Datum;
import com.meldadex.ISTApp.models.facebookmodel.Example;
import com.meldadex.ISTApp.models.facebookmodel.VideoData;
import com.meldadex.ISTApp.models.youtubemodel.Item;
import com.meldadex.ISTApp.models.youtubemodel.YoutubeVideo;
import com.meldadex.R;
import com.meldadex.applopfeedapp.models.instamodel.DataInstaPost;
import com.meldadex.applopfeedapp.models.instamodel.GetInstaModelPost;
import com.meldadex.instagram.adapter.InstaAdapter;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Home screen fragment that lists YouTube uploads, Facebook videos, Facebook posts and Instagram
 * posts. Each source keeps its own page token, and all of them share one isLoading flag.
 */
public class MainActivityFragment extends Fragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {

    RecyclerView recyclerviewdefaultview,recyclerviewpost,recyclerChannel,recyclerViewfeeds;

    CardView videosCard,cardViewPosts;
    List<Item> videos;
    List<Datum> facebookfeeds;
    List<VideoData> facebookvideos;
    YoutubeVideoAdapter videoAdapter;
    FacebookVideosAdapter facebookAdapter;
    FacebookFeedAdapter facebookFeedAdapter;
    /**
     * The page tokens below start empty, so the first request of each source asks for its first
     * page.
     */
    String pageToken = "";
    /**
     * Set to false once the Facebook posts run out, just before Facebook video loading starts.
     */
    boolean isFeed=true;
    Example example;
    YoutubeVideo youtubeVideo;

    boolean load=false;
    String pageTokenFacebook="";
    String pageTokenFacebookFeed="";
    /**
     * Shared by all four loaders. False means another page may be requested; true means the last
     * response had no further page. Whichever response arrives last decides the value.
     */
    boolean isLoading = false;
    String nextpage="";
    public ProgressBar progressbarpost;
    ImageView image;
    int viewtypevideos = 0;
    int add = 0;

    /**
     * Shows a 50dp thumbnail. An empty string hides the image. A null string makes
     * equalsIgnoreCase throw, and the catch hides the image too.
     */
    private void loadImage(String imagedata)
    {
        try
        {
            if (imagedata.equalsIgnoreCase(""))
            {
                image.setVisibility(View.GONE);
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            image.setVisibility(View.GONE);
            return;
        }
        try
        {
            if (imagedata.equalsIgnoreCase(""))
            {
                Picasso.with(getActivity()).load(R.drawable.bg).resize((int) getActivity().getResources().getDimension(R.dimen.dp_50),(int) getActivity().getResources().getDimension(R.dimen.dp_50)).into(image);
            }

            else
            {
                // Try the offline cache first, then fall back to the network
                Picasso.with(getActivity()).load(imagedata).placeholder(ContextCompat.getDrawable(getActivity(),R.drawable.bg)).resize((int) getActivity().getResources().getDimension(R.dimen.dp_50),(int) getActivity().getResources().getDimension(R.dimen.dp_50)).networkPolicy(NetworkPolicy.OFFLINE).into(image, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        Picasso.with(getActivity()).load(imagedata).placeholder(ContextCompat.getDrawable(getActivity(),R.drawable.bg)).resize((int) getActivity().getResources().getDimension(R.dimen.dp_50),(int) getActivity().getResources().getDimension(R.dimen.dp_50)).into(image, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                // Both attempts failed, so the placeholder stays in place.
                                Log.v("Picasso","Could not fetch image");
                            }
                        });
                    }
                });
            }

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @DebugLog
    public void getYoutubeVideosFromServer() {
        // An empty pageToken fetches the first page. Later calls append to the same videos list.
        String url = "https://www.googleapis.com/youtube/v3/activities?part=snippet,contentDetails&channelId="+ DigitalDukaan.getInstance().getYoutubeid()+"&key=YOUR_YOUTUBE_API_KEY&maxResults=15&pageToken=" + pageToken;
       progressBarVideos.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mGetYoutubeVideos(getActivity(), url, new RequestCallback<YoutubeVideo>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, YoutubeVideo data) {
                progressBarVideos.setVisibility(View.GONE);
                // An empty items list keeps the current list and shows "No videos".
                if (data.getItems().size()>0)
                {


                youtubeVideo = data;
                novideosmain.setVisibility(View.GONE);
                recyclerviewdefaultview.setNestedScrollingEnabled(false);
                recyclerChannel.setNestedScrollingEnabled(false);
                Log.d("defaultview","okk");

                for (int i = 0; i < data.getItems().size(); i++)
                    {
                    // youtubeVideo was just set to data, so this reads the same item. Only
                    // "upload" activities are kept; other activity types are skipped.
                    if (youtubeVideo.getItems().get(i).getSnippet().getType().equals("upload"))
                        videos.add(data.getItems().get(i));
                }
                videoAdapter.notifyDataSetChanged();

                // A null next-page token marks the end of paging for this channel.
                if (data.getNextPageToken() != null) {
                    pageToken = data.getNextPageToken();
                    isLoading = false;
                } else {
                    isLoading = true;
                }
               }
                else
                {
                    novideosmain.setVisibility(View.VISIBLE);
                    novideosmain.setText("No videos");
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError)
            {
                novideosmain.setVisibility(View.VISIBLE);
                videosCard.setVisibility(View.GONE);
                // Admins see a hint about the channel id; other users see a generic message.
                if (AppPreference.getInstance().getAdmin(getActivity()))
                {
                    novideosmain.setText("Check your channel id");
                }
                else {
                    novideosmain.setText("No Youtube videos");
                }
                progressBarVideos.setVisibility(View.GONE);
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);
    }

    @DebugLog
    public void getFacebookVideosFromServer() {
        // Paging uses the Graph API "after" cursor. It starts empty, so the first call returns the
        // first 25 videos.
        String url ="https://graph.facebook.com/v2.8/"+DigitalDukaan.getInstance().getFacebookpage()+"/videos?access_token=" +
                getActivity().getResources().getString(R.string.token)+"&pretty=0&fields=source%2Ctitle%2Cthumbnails%7Buri%7D&limit=25&after="+ pageTokenFacebook;
        progressBarVideos.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mGetFacebookVideos(getActivity(), url, new RequestCallback<Example>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, Example data) {

                progressBarVideos.setVisibility(View.GONE);
                if (data.getData().size()>0)
                {
                    example = data;
                    recyclerviewdefaultview.setNestedScrollingEnabled(false);
                    novideosmain.setVisibility(View.GONE);
                    Log.d("defaultview","okk");

                for (int i = 0; i < data.getData().size(); i++) {
                    facebookvideos.add(data.getData().get(i));
                }

                facebookAdapter.notifyDataSetChanged();

                // The cursor is taken only while a "next" link exists. The cursor itself can be
                // present on the last page too, so it doesn't signal the end.
                if (data.getPaging().getNext() != null) {
                    pageTokenFacebook = data.getPaging().getCursors().getAfter();
                    isLoading = false;
                } else {
                    isLoading = true;
                }
                }
                else
                {
                    // An empty page stops further video paging.
                    isLoading = true;
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError)
            {
                if (AppPreference.getInstance().getGoogleSignin(getActivity()))
                {
                    videosCard.setVisibility(View.GONE);
                    progressBarVideos.setVisibility(View.GONE);
                }
                else
                {
                    videosCard.setVisibility(View.GONE);
                    if (AppPreference.getInstance().getAdmin(getActivity()))
                    {

                    }

                    progressBarVideos.setVisibility(View.GONE);
                }

                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);
    }

    @DebugLog
    public void getInstaPostsFromServer() {
        // Instagram pages by max_id. The user id and token are read from shared preferences on
        // every call.
        String url = "https://api.instagram.com/v1/users/" + AppSharedPreference.getPreferences(getActivity(),"instaid") + "/media/recent/?access_token=" + AppSharedPreference.getPreferences(getActivity(),"instatokenist") + "&max_id=" + nextpage;
        progressBarInsta.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mGetInstaPost(getActivity(),url, new RequestCallback<GetInstaModelPost>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, GetInstaModelPost data) {
                progressBarInsta.setVisibility(View.GONE);
                // Set before the empty check, so it is true even when no posts came back.
                DigitalDukaan.getInstance().setInstaHomeadapter(true);
                // Any exception while reading the response is swallowed. The list and the "no
                // posts" view then stay as they were.
                try
                {
                    if (data.getData().size()>0)
                    {

                        noinstaposts.setVisibility(View.GONE);

                        for (int i = 0; i < data.getData().size(); i++) {
                            datainsta.add(data.getData().get(i));
                        }

                        instaadpter.notifyDataSetChanged();


                        // A null next_max_id ends Instagram paging.
                        if (data.getPagination().getNext_max_id() != null) {
                            Log.d("pageInsta", data.getPagination().getNext_max_id());
                            nextpage = data.getPagination().getNext_max_id();

                            isLoading = false;
                        } else {
                            isLoading = true;
                        }

                    }
                    else
                    {

                        changeTextColour(noinstaposts);
                        noinstaposts.setVisibility(View.VISIBLE);

                    }
                }
                catch (Exception er)
                {
                    er.printStackTrace();
                }


            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError)
            {

                if (AppPreference.getInstance().getGoogleSignin(getActivity()))
                {
                    instacard.setVisibility(View.GONE);
                    progressBarInsta.setVisibility(View.GONE);
                }
                else
                {
                    instacard.setVisibility(View.GONE);
                    novideosmain.setText("No posts");

                    progressBarInsta.setVisibility(View.GONE);
                }

                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);
    }
    public TextView textPosts, viewallPost,noposts;
    List<DataInstaPost> datainsta;
    InstaAdapter instaadpter;

    @DebugLog
    public void getFacebookFeedsFromServer() {

        // Posts are requested 50 at a time with the feed's own "after" cursor, kept apart from the
        // video cursor.
        String url ="https://graph.facebook.com/v2.9/"+DigitalDukaan.getInstance().getFacebookpage()
                +"/posts?access_token="+ getActivity().getResources().getString(R.string.token) +
                "&pretty=0&fields=full_picture,message,source,type&limit=50&after="+ pageTokenFacebookFeed;
        progressbarpost.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mGetFacebookFeeds(getActivity(), url, new RequestCallback<com.meldadex.ISTApp.models.facebookfeeds.Feed>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, com.meldadex.ISTApp.models.facebookfeeds.Feed data) {

                progressbarpost.setVisibility(View.GONE);
                if (data.getData().size()>0)
                {
                     // A new adapter is bound on every non-empty page. It wraps the same
                     // facebookfeeds list, so earlier pages stay visible.
                     facebookFeedAdapter = new FacebookFeedAdapter(getActivity(), facebookfeeds);

                    recyclerviewpost.setAdapter(facebookFeedAdapter);
                    viewtypevideos = 2;
                    DigitalDukaan.getInstance().setFacebookfeeds(true);

                    // Logs every message, including the posts the filter below drops.
                    for (int i=0;i<data.getData().size();i++)
                    {
                        Log.d("datafeeds",""+data.getData().get(i).getMessage());
                    }
                    recyclerViewfeeds.setNestedScrollingEnabled(false);
                    noposts.setVisibility(View.GONE);
                    Log.d("defaultview","okk");
                    for (int i = 0; i < data.getData().size(); i++) {
                        try
                        {
                            // A post is kept if either its picture or its message is not the
                            // literal text "null". If a field is missing, the call throws and the
                            // catch skips just that post.
                            if (!data.getData().get(i).getFullPicture().equalsIgnoreCase("null") || !data.getData().get(i).getMessage().equalsIgnoreCase("null"))
                            {
                                facebookfeeds.add(data.getData().get(i));
                            }

                        }
                        catch (Exception er)
                        {
                            er.printStackTrace();

                        }
                    }


                    facebookFeedAdapter.notifyDataSetChanged();
                        // When posts run out, loading moves on to Facebook videos. isFeed is
                        // cleared first, and isLoading is set to true after the video request has
                        // been queued.
                        if (data.getPaging().getNext() != null) {
                            Log.d("pageTokenFacebookFeed", data.getPaging().getCursors().getAfter());
                            pageTokenFacebookFeed = data.getPaging().getCursors().getAfter();
                            isLoading = false;
                        } else {
                            isFeed=false;
                            getFacebookVideosFromServer();
                            isLoading = true;
                        }
                        // The posts card and its header are shown only after a non-empty page.
                        cardViewPosts.setVisibility(View.VISIBLE);
                        noposts.setVisibility(View.GONE);
                        frameLayoutPost.setVisibility(View.VISIBLE);
                        viewallPost.setVisibility(View.VISIBLE);
                        textPosts.setVisibility(View.VISIBLE);

                    Log.d("list_products",data.getData().toString());
                }
                else
                {

                    noposts.setVisibility(View.VISIBLE);
                    isLoading = true;
                    noposts.setText("No Facebook feeds");

                        progressbarpost.setVisibility(View.GONE);
                        noposts.setVisibility(View.VISIBLE);

                    changeTextColour(noposts);
                    // Admins still see the empty card with its message; other users get the card
                    // hidden.
                    if (AppPreference.getInstance().getAdmin(getActivity()))
                    {
                        noposts.setText("No Facebook feeds");
                        cardViewPosts.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        noposts.setText("No Facebook feeds");
                        cardViewPosts.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError)
            {

                noposts.setVisibility(View.VISIBLE);
                changeTextColour(noposts);

                progressbarpost.setVisibility(View.GONE);

                // A failed feed request marks posts as off: "view all" can no longer be clicked,
                // it shows "DISABLED", and the header is dimmed to 30% opacity.
                post_status=true;
                viewallPost.setClickable(false);
                post_delete_data.setImageResource(R.drawable.ic_done_white_24px);
                textPosts.setTextColor(getResources().getColor(R.color.black));
                viewallPost.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                viewallPost.setText("DISABLED");
                textPosts.setAlpha((float) 0.3);
                // Admins get a hint about the page name; for others the card is hidden.
                if (AppPreference.getInstance().getAdmin(getActivity()))
                {
                    noposts.setText("Check your Facebook page name");
                    cardViewPosts.setVisibility(View.VISIBLE);
                }
                else
                {
                    noposts.setText("No feeds");
                    cardViewPosts.setVisibility(View.GONE);
                }
            }
        }, null);
    }

  private void recyclerViewsVideo() {
        recyclerviewdefaultview = (RecyclerView) view.findViewById(R.id.recyclerviewdefault);
        layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewdefaultview.setLayoutManager(layoutManager1);
    }

    // Extracts the video id from a YouTube-style URL, or null if none is found
    public String videoid(String url) {

        // The lookbehind only anchors the match, so the returned group holds the id alone, without
        // the marker. The dot in "youtu.be" is unescaped and matches any character.
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";

        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(url);

        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }


     public FrameLayout frameLayoutPost;
     CardView instacard;
     public ProgressBar progressBarInsta;
     ProgressBar progressBarVideos;
    ImageView post_delete_data;
    LinearLayoutManager layoutManager1;
    View view;
    boolean post_status = false;
    TextView novideosmain, noinstaposts;
}
