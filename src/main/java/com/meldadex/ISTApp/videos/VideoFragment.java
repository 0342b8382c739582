/*
 * Loads a list of videos or of YouTube channels from the backend into a RecyclerView, adds a
 * banner ad when the stored preferences enable ads, and lets admins delete videos. onCreateView
 * builds the views and starts one of two requests. Each success callback builds a fresh adapter
 * and layout manager, or shows the empty-state button when the reply has no rows. Row taps open a
 * player for a video or a channel's video list, using showingChannels to pick which list to index.
 * Deletion takes two steps: VideosAdapter calls deleteAlertDialog, which saves the row in pos, and
 * confirming sends the delete request, whose success removes that row.
 */
package com.meldadex.ISTApp.videos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.EventBus.LoadMoreOffersFromServer;
import com.meldadex.ISTApp.UpdateYoutubeActivity;
import com.meldadex.ISTApp.adapters.ChannelAdapter;
import com.meldadex.ISTApp.main.ChannelVideos;
import com.meldadex.ISTApp.main.CheckDeleteListener;
import com.meldadex.ISTApp.main.RecyclerItemClickListeners;
import com.meldadex.ISTApp.models.videos.VideoData;
import com.meldadex.ISTApp.models.videos.VideosModel;
import com.meldadex.ISTApp.models.youtubechannel.ChannelData;
import com.meldadex.ISTApp.models.youtubechannel.ChannelModel;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows either a video list or a channel list, chosen once from the shared check value when the
 * fragment is created. It is also the delete listener handed to VideosAdapter, so delete confirmation
 * and the server call live here.
 */
public class VideoFragment extends Fragment implements CheckDeleteListener{
    View view;
    RecyclerView recyclerView;
    ProgressBar progressBaroffers;
    Button novideos;
    /**
     * Last non-empty video reply; row taps and successful deletes both read and change its data
     * list.
     */
    VideosModel videoList;
    /**
     * Last non-empty channel reply, indexed by row taps while showingChannels is true.
     */
    ChannelModel channelList;
    VideosAdapter videosadapter;
    AdView adView;
    RelativeLayout layout;
    /**
     * Shown for the whole time a delete request is pending.
     */
    ProgressDialog mProgressDialog;
    /**
     * Picks which reply a row tap indexes into; it is true once a channel request has been
     * started.
     */
    boolean showingChannels = false;
    /**
     * Row index of the video awaiting delete confirmation, read when the delete reply succeeds;
     * opening a second dialog before that reply arrives overwrites it.
     */
    int pos =0;
    /**
     * Page counter, advanced after each successful load.
     */
    int page = 1;
    /**
     * The shared check as the caller set it right before creating this fragment (25: videos).
     * Read at creation, as the pager makes the view later, after other tabs changed the value.
     */
    int check = DigitalDukaanPost.getInstance().getCheck();

    @DebugLog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.video_layout,
                container, false);

        layout = (RelativeLayout) view.findViewById(R.id.main);

        if (AppPreference.getInstance().getAds(getActivity())) { //Checking is Ad's enable or not?
            // The banner is placed at the bottom centre of the main RelativeLayout and is added
            // after the inflated children.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            // The ads SDK is initialized with the stored app id each time the view is built,
            // before the AdView is created.
            MobileAds.initialize(getActivity(),AppPreference.getInstance().getAppId(getActivity()));
            adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppPreference.getInstance().getAdUnitId(getActivity()));
            adView.setLayoutParams(params);
            layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        progressBaroffers = (ProgressBar) view.findViewById(R.id.progressBaroffers);
        // Tints the spinner with the stored primary colour; Color.parseColor throws
        // IllegalArgumentException on a string it can't parse, such as one without the leading #.
        progressBaroffers.getIndeterminateDrawable()
                .setColorFilter(Color.parseColor(AppPreference.getInstance().
                        getColorPrimary(getActivity())), android.graphics.PorterDuff.Mode.MULTIPLY);
        novideos = (Button)view.findViewById(R.id.button);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle("Please wait...");
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerViewoffers);
        // Row taps for both lists are handled here, not in the adapters.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), recyclerView, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // VideosAdapter raises this flag when its delete icon is pressed, so the next item
                // tap only clears the flag instead of opening the video.
                if ( DigitalDukaanPost.getInstance().isDelete()){
                    DigitalDukaanPost.getInstance().setDelete(false);
                }else {
                    if(!showingChannels) {
                        try {
                            Intent intent = new Intent(getActivity(), UpdateYoutubeActivity.class);
                            // The extracted id, or null when the URL matches no pattern, goes in
                            // the youtube_link extra. Any exception while building the intent,
                            // such as an index past the list end, is printed and the tap is
                            // ignored.
                            intent.putExtra("youtube_link",videoid(videoList.getData().get(position).getVideoUrl()));
                            startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        try {
                            Intent intent = new Intent(getActivity(), ChannelVideos.class);
                            Bundle bundle = new Bundle();
                            // Channel rows pass their channel id in a bundle under the
                            // youtubechannelId key.
                            bundle.putString("youtubechannelId",channelList.getData().get(position).getChannelId());
                            intent.putExtras(bundle);
                            Log.d("youtubechannelId",channelList.getData().get(position).getChannelId());
                            startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        // Tells the RecyclerView that adapter changes don't alter its own size, so item changes
        // need no full relayout.
        recyclerView.setHasFixedSize(true);
        // A check value of 25 loads videos; any other value loads channels. The showingChannels flag
        // is set right after the request starts, before the asynchronous reply can fill a list that
        // clicks would index into.
        if(check == 25) {
            getVideosFromServer();
            showingChannels = false;
        } else{
            getyoutubeChannelFromServer();
            showingChannels = true;
        }
        return view;
    }


    /**
     * It is used to get Videos from the server.
     */
    @DebugLog
    public void getVideosFromServer() {
        String url ="http://backend.example/api/videos";
        // The spinner stays up until one of the two callbacks hides it.
        progressBaroffers.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mGetVideosData(getActivity(),url, new RequestCallback<VideosModel>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception exception, VideosModel response) {
                progressBaroffers.setVisibility(View.GONE);
                if (response.getData().size() > 0) {
                    novideos.setVisibility(View.GONE);
                    // After any non-empty reply the check becomes 8. That makes VideosAdapter
                    // inflate video_card_home_screen and lets admins see the delete icon. It is
                    // set before the adapter is built, so the first rows already use that layout.
                    DigitalDukaanPost.getInstance().setCheck(8);
                    videoList = response;
                    Log.d("list_products", videoList.getData().toString());
                    // The fragment is passed as the delete listener, so presses on the adapter's
                    // delete icon come back to deleteAlertDialog.
                    videosadapter = new VideosAdapter(getActivity(), videoList.getData(),VideoFragment.this);
                    recyclerView.setAdapter(videosadapter);
                    // A new vertical LinearLayoutManager is set on every successful load,
                    // replacing any earlier one.
                    LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
                    layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager2);
                    videosadapter.notifyDataSetChanged();
                    page++;
                } else {
                    // An empty reply leaves any earlier adapter in place and shows the empty-state
                    // button, tinted with the primary colour.
                    novideos.setVisibility(View.VISIBLE);
                    novideos.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
                }
            }

            // Failures are logged, the progress bar is hidden and a message is shown.
            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("Videos ", "onErrorRestResponse entered ");
                progressBaroffers.setVisibility(View.GONE);
                if (getActivity() != null) Utility.showMessage(getActivity(),"Check your internet connection");
            }
        }, null);
    }

    @DebugLog
    public void getyoutubeChannelFromServer() {
        String url ="http://backend.example/api/channels";
        // Same flow as getVideosFromServer, but the reply fills channelList and a ChannelAdapter.
        progressBaroffers.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mGetChannelData(getActivity(), url, new RequestCallback<ChannelModel>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception exception, ChannelModel response) {
                progressBaroffers.setVisibility(View.GONE);
                if (response.getData().size() > 0) {
                    novideos.setVisibility(View.GONE);
                    // Setting check to 8 here has the same effect on VideosAdapter as for the video
                    // list.
                    DigitalDukaanPost.getInstance().setCheck(8);
                    channelList = response;
                    Log.d("list_products", channelList.getData().toString());
                    // No delete listener is passed to ChannelAdapter, so channel rows have no
                    // delete path here.
                    ChannelAdapter channelAdapter = new ChannelAdapter(getActivity(), channelList.getData());
                    recyclerView.setAdapter(channelAdapter);
                    LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
                    layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager2);
                    channelAdapter.notifyDataSetChanged();
                    page++;
                } else {
                    novideos.setVisibility(View.VISIBLE);
                    novideos.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("Videos ", "onErrorRestResponse entered ");
                progressBaroffers.setVisibility(View.GONE);
                if (getActivity() != null) Utility.showMessage(getActivity(),"Check your internet connection");
            }
        }, null);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits onLoadOffers to the time the
        // fragment is started. Each register must be paired with an unregister, since EventBus
        // throws when the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads videos again when a LoadMoreOffersFromServer event asks for more, while the fragment
     * shows videos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void onLoadOffers(LoadMoreOffersFromServer event) {
        // Unboxing a null value throws. A true value reloads videos only while videos are shown.
        Boolean loadMore = event.value;
        if (loadMore && !showingChannels) {
                // Each reload rebuilds the adapter from the new reply, so the shown list is
                // replaced, not extended.
                getVideosFromServer();
        }
    }

    public String videoid(String text) {
        String desiredGroup = null;
        String patt = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";
        Pattern pattern = Pattern.compile(patt);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            desiredGroup = matcher.group();
        }
        return desiredGroup;
    }

    /**
     * The server is sent the video's own id, while the row removed on success is the index saved
     * earlier in pos.
     */
    private void deleteVideos(final int id) {
        String url ="http://backend.example/api/deleteVideo";

        HashMap<String,String> requestJson= new HashMap<>();
        try {
            // The id is sent as a decimal string, so 42 becomes video_id mapped to "42".
            requestJson.put("video_id", id + "");
        }catch (Exception e ){
            e.printStackTrace();
        }
        Log.d("Productfragment", "JSON output: " + requestJson.toString());
        // Shown before the request starts; every callback path dismisses it.
        mProgressDialog.show();
        MeldadexApplication.restClient.deleteProduct(getActivity(),url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception exception, String response) {
                mProgressDialog.dismiss();
                // A reply carrying an exception only dismisses the dialog. Nothing is removed and
                // no message is shown.
                if (exception == null) {
                    try {
                        // The reply must be a JSON object with a boolean success field. Non-JSON
                        // text or a missing field throws JSONException, which only dismisses the
                        // dialog.
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            Utility.showMessage(getActivity(),"Video deleted successfully.");
                            // Removes the row saved by deleteAlertDialog: deleting row 3 removes
                            // index 3, and removing the last row shows the empty-state button.
                            videoList.getData().remove(pos);
                            if(videoList.getData().isEmpty()){
                                novideos.setVisibility(View.VISIBLE);
                            }
                            videosadapter.notifyDataSetChanged();
                        } else {
                            mProgressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        mProgressDialog.dismiss();
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                mProgressDialog.dismiss();
                // Network failures, unlike a false success flag, show a message to the user.
                Utility.showMessage(getActivity(),"Check your internet connection");
                Log.d("Videos", "Error: " + error.getMessage());
            }
        }, requestJson);
    }

    @Override
    public void deleteAlertDialog(int position, Object object) {
        pos = position;
        AlertDialog.Builder alert = new AlertDialog.Builder(
                getActivity(), R.style.AppCompatAlertDialogStyle);
        LayoutInflater mInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = mInflater.inflate(R.layout.delete_item, null);
        alert.setView(dialogView);
        final AlertDialog dialog = alert.show();
        // The background is set after show, once the dialog and its window exist.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        TextView yes = (TextView)dialogView.findViewById(R.id.yes);
        TextView no = (TextView)dialogView.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes starts the request and then closes the dialog; no closes it without sending
                // anything.
                deleteVideos(((VideoData)object).getId());
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // adView exists only when ads were enabled in onCreateView, so it may be null here;
        // destroying it releases the banner together with the view.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroyView();
    }
}
