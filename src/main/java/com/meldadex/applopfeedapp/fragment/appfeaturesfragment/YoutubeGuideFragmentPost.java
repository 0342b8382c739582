/*
 * Lets the user enter a video channel id or username, look up that channel's videos, and then post
 * the channel to a server. When the view is created, a separate channel list is fetched and shown
 * in a horizontal list, and tapping an entry opens ChannelVideos for that channel. The launch
 * button works in two steps, driven by isVideos. The first click runs a lookup under request code
 * 1007, and onResponse shows the results in a three-column grid. Once a lookup has returned items,
 * the next click posts the channel under code 5555, and a successful post finishes the host
 * activity.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.adapters.ChannelAdapter;
import com.meldadex.ISTApp.main.ChannelVideos;
import com.meldadex.ISTApp.main.RecyclerItemClickListeners;
import com.meldadex.ISTApp.models.videos.VideosModel;
import com.meldadex.ISTApp.models.youtubechannel.ChannelModel;
import com.meldadex.ISTApp.videos.VideosAdapter;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.YoutubeChannelsListRvAdapterPost;
import com.meldadex.applopfeedapp.models.instamodel.ServerResponsePost;
import com.meldadex.applopfeedapp.models.youtubevideos.ItemPost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.GetYoutubeChannelVideosPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.networkserverAPI.SetAppDataPost;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.applopfeedapp.utils.UtilsHelperPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Receives both the launch-button clicks and the results of the network helpers, which call
 * onResponse or onFailure with the integer request code they were built with.
 */
public class YoutubeGuideFragmentPost extends Fragment implements NetworkCallInterfacePost, View.OnClickListener {

    private static final String TAG = YoutubeGuideFragmentPost.class.getSimpleName();
    @BindView(R.id.input_yt_channel)
    protected EditText inputYtChannel;
    @BindView(R.id.launch_button11)
    protected FloatingActionButton launchButton;
    @BindView(R.id.recyclerViewoffers)
    protected RecyclerView recyclerView;
    @BindView(R.id.channelid)
    protected TextView channelid;
    @BindView(R.id.rv_yt_channels)
    protected RecyclerView rvYtChannels;
    @BindView(R.id.no_channel_found)
    protected TextView noChannelFound;
    @BindView(R.id.linearpage)
    protected RelativeLayout linearpage;
    @BindView(R.id.rel)
    protected RelativeLayout rel;
    @BindView(R.id.progress_bar_yt_channel)
    protected ProgressBar progressBarYtChannel;
    VideosAdapter videosadapter;

    VideosModel videoList;
    ProgressBar progressBaroffers;
    ChannelModel channelList;
    ProgressDialog mProgressDialog;
    Button novideos;
    /**
     * Set to true only when the channel list loads with at least one entry; the keyboard layout
     * listener reads it to decide whether linearpage may be shown again.
     */
    boolean video = false;
    boolean data = false;
    int pos = 0;
    /**
     * Starts at 1 and goes up by one after each channel-list load that returns items.
     */
    int page = 1;
    boolean isVideos = false;
    /**
     * These guards exist because onCreateView reuses the same view, so onViewCreated can run again
     * on widgets that already carry listeners; without them the layout listener and text watcher
     * would pile up.
     */
    private boolean layoutListenerAdded = false;
    private boolean textWatcherAdded = false;
    private Activity mActivity;
    private View mView;

    private YoutubeChannelsListRvAdapterPost youtubeRvAdapter;
    private List<ItemPost> ytVideoDataList;

    private String mAppTypeText = "";
    private String mAppTypeName = "";
    private String mAppTypeId = "";
    private String appname = "";

    private String mAppTypeAmount = "";
    private String mAppTypeFields = "";
    private String mAppTypeActualName = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException; mActivity
        // is what the network helpers and preference reads receive.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and returned again when the fragment's view is recreated, so
        // the earlier view state is kept.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_makeapp_youtube_channel_guidepost, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because getyoutubeChannelFromServer and every later step use
        // the bound views, which are null until then.
        ButterKnife.bind(this, view);
        getyoutubeChannelFromServer();

        progressBarYtChannel.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tabgradient), PorterDuff.Mode.SRC_IN);

        // Hide the channel list while the soft keyboard takes up the screen
        if (!layoutListenerAdded) {
        layoutListenerAdded = true;
        rel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rel.getWindowVisibleDisplayFrame(r);
                // Root height minus the visible frame height is the space the keyboard covers,
                // e.g. root 1920 px and visible 1100 px gives 820, above 500, so the list is
                // hidden.
                int heightDiff = rel.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 500) {
                    linearpage.setVisibility(View.GONE);
                } else {
                    // With the keyboard gone, the list comes back only if a non-empty channel list
                    // has loaded.
                    if (data) {
                        linearpage.setVisibility(View.VISIBLE);
                    } else {
                        linearpage.setVisibility(View.GONE);
                    }

                }
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewoffers);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), recyclerView, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                try {
                    Intent intent = new Intent(getActivity(), ChannelVideos.class);
                    Bundle bundle = new Bundle();
                    // The position indexes channelList, which is set only after a non-empty load;
                    // before that channelList is null and the exception is caught below.
                    bundle.putString("youtubechannelId", channelList.getData().get(position).getChannelId());
                    intent.putExtras(bundle);
                    Log.d("youtubechannelId", channelList.getData().get(position).getChannelId());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override public void onLongItemClick(View view, int position) {
            }
        }));
        }

        // The launch button is enabled only while the field holds text, and the text watcher
        // below keeps it so.
        init(view);

        channelid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens a help page through a chooser; the resolveActivity check skips the launch
                // when no app can handle the view intent, which would otherwise throw
                // ActivityNotFoundException.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/youtube/answer/3250431?hl=en"));
                Intent chooser = Intent.createChooser(sendIntent, "Choose Your Browser");
                if (sendIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(chooser);
                }
            }
        });

        setListeners();

        progressBarYtChannel.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tabgradient), PorterDuff.Mode.SRC_ATOP);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle("Please wait...");

    }

    private void init(View view) {
        // Sets the button's first state from whatever text the reused field already holds.
        launchButton.setClickable(inputYtChannel.getText().length() > 0);
        launchButton.setEnabled(inputYtChannel.getText().length() > 0);
        inputYtChannel.setHint("Your Video Channel Id or Username");
        noChannelFound.setText("No Channel found");
    }

    private void setListeners() {
        // Setting the click listener again just replaces it, so only the watcher needs the
        // once-only guard.
        launchButton.setOnClickListener(this);

        if (textWatcherAdded) {
            return;
        }
        textWatcherAdded = true;
        inputYtChannel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The button follows the total length of the text, so it stays enabled until the
                // field is empty. Any edit means the entered channel has not been looked up yet.
                isVideos = false;
                // This length counts spaces, so whitespace-only text still enables the button;
                // isValidated rejects that case on click.
                if (s.length() > 0) {
                    launchButton.setClickable(true);
                    launchButton.setEnabled(true);
                } else {

                    launchButton.setClickable(false);
                    launchButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.launch_button11:
                // The keyboard is hidden before validation, so it closes even when the input is
                // rejected.
                UtilsHelperPost.hideSoftKeyboard(mActivity);
                if (isValidated()) {

                    // isVideos becomes true only when a lookup returns at least one item, and
                    // editing the field sets it back. After a successful lookup, later clicks
                    // post the channel until the entered text changes.
                    if (!isVideos) {
                        progressBarYtChannel.setVisibility(View.VISIBLE);
                        rvYtChannels.setVisibility(View.GONE);
                        noChannelFound.setVisibility(View.GONE);

                        // Code 1007 sends the result to the item-list branch of onResponse and
                        // onFailure; the views are switched to the loading state first.
                        GetYoutubeChannelVideosPost youtubeChannelVideos = new GetYoutubeChannelVideosPost(mActivity, this, this, 1007);
                        youtubeChannelVideos.getYtVideos(inputYtChannel.getText().toString().trim());
                        Log.d("datayoutube", "yes");

                    } else {

                        sendYoutubeChannelOnServer();

                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean isValidated() {

        boolean isValid = true;

        // After trimming, blank or whitespace-only input fails; the field's hint changes to ask
        // for a valid entry and no request is sent.
        if (inputYtChannel.getText().toString().trim().equalsIgnoreCase("")) {
            inputYtChannel.setHint("Enter valid Youtube Channel Id/Username");
            isValid = false;
        }

        return isValid;
    }

    public void setAppDataToServer() {

        SetAppDataPost appDataYt = new SetAppDataPost(mActivity, this, 1011);

        Map<String, String> headersYt = new HashMap<>();
        Map<String, String> parametersYt = new HashMap<>();

        // mAppTypeFields is expected to hold at least two comma-separated names: the first keys
        // the stored page id and the second the stored page name, and a shorter list makes
        // ytFields[1] throw ArrayIndexOutOfBoundsException.
        String[] ytFields = mAppTypeFields.split(",");

        UtilsHelperPost.printLog(mActivity, " Nav USER_SELECTED_APP_TYPE : " + AppSharedPreference.getPreferences(mActivity, "USER_SELECTED_APP_TYPE_FIELDS"));
        UtilsHelperPost.printLog(mActivity, " nav USER_SELECTED_APP_TYPE_FIELDS : " + AppSharedPreference.getPreferences(mActivity, "USER_SELECTED_APP_TYPE_FIELDS") + " : " + ytFields[0]);
        UtilsHelperPost.printLog(mActivity, " nav USER_SELECTED_APP_TYPE_FIELDS : " + AppSharedPreference.getPreferences(mActivity, "USER_SELECTED_APP_TYPE_FIELDS") + " : " + ytFields[1]);

        headersYt.put("userid", AppSharedPreference.getPreferences(mActivity, "USER_APP_ID"));
        parametersYt.put(ytFields[0], AppSharedPreference.getPreferences(mActivity, "USER_SELECTED_YT_PAGE_ID"));
        parametersYt.put(ytFields[1], AppSharedPreference.getPreferences(mActivity, "USER_SELECTED_YT_PAGE_NAME"));
        parametersYt.put("name", appname);
        // Uses request code 1011, whose onResponse branch takes no action even on success.
        appDataYt.setAppDataToServer(headersYt, parametersYt);

    }

    public void sendYoutubeChannelOnServer() {
        try {
            // getCurrentFocus can return null when no view has focus; the empty catch lets the
            // post go ahead anyway.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
        progressBarYtChannel.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppSharedPreference.getPreferences(getActivity(), "meldadex"));


        HashMap<String, String> params1 = new HashMap<>();
        HashMap<String, String> params2 = new HashMap<>();
        try {
            params1.put("vas", AppPreferencePost.getInstance().getYoutubeVasId(getActivity()));
            // The text joins the stored page id and page name with one space, e.g. id "abc" and
            // name "Cooking" give "abc Cooking".
            params1.put("text", AppSharedPreference.getPreferences(mActivity, "USER_SELECTED_YT_PAGE_ID") + " " + AppSharedPreference.getPreferences(mActivity, "USER_SELECTED_YT_PAGE_NAME"));
            Log.d("textdata", "" + AppSharedPreference.getPreferences(mActivity, "USER_SELECTED_YT_PAGE_ID"));
        } catch (Exception e) {
            Log.d("textdatanull", "" + AppSharedPreference.getPreferences(mActivity, "USER_SELECTED_YT_PAGE_ID"));
            e.printStackTrace();
        }


        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedMeldadexBot(RestHttpApiClientPost.BASE_MELDADEX_BOT).create(ApiInterfacePost.class);
        // The response comes back through CallToServerDataPost under code 5555, which hides the
        // progress bar and, on success, finishes the activity.
        Call<ServerResponsePost> call = apiService.postFacebookPage(params, params1);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5555);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onResponse(Object response, int responseCode) {

        // Each helper was built with one of these codes, so the code alone tells which request
        // answered and how response must be cast.
        switch (responseCode) {
            case 1011:

                ServerResponsePost serverResponse = (ServerResponsePost) response;
                if (serverResponse != null) {

                    if (serverResponse.isSuccess()) {
                        //Yt Id set, take action if needed.
                    }
                }
                break;
            case 1007:
                // Unchecked cast: the 1007 helper is assumed to deliver a List of ItemPost.
                List<ItemPost> itemList = (List<ItemPost>) response;

                // isVideos is set only here, so an empty or null result leaves it false and the
                // next click runs the lookup again.
                if (itemList != null && itemList.size() > 0) {

                    isVideos = true;
                    // A fresh list is built from the result, so the adapter holds its own list
                    // instead of the one passed in.
                    ytVideoDataList = new ArrayList<>();

                    ytVideoDataList.clear();
                    ytVideoDataList.addAll(itemList);

                    youtubeRvAdapter = new YoutubeChannelsListRvAdapterPost(mActivity, this, ytVideoDataList);

                    // Three columns per row.
                    GridLayoutManager mLM = new GridLayoutManager(mActivity, 3);

                    rvYtChannels.setHasFixedSize(true);
                    rvYtChannels.setAdapter(youtubeRvAdapter);
                    rvYtChannels.setLayoutManager(mLM);
                    rvYtChannels.setNestedScrollingEnabled(false);
                    rvYtChannels.setVisibility(View.VISIBLE);

                    UtilsHelperPost.printLog(mActivity, "itemList.size():" + itemList.size() + " : " + ytVideoDataList.size());

                    progressBarYtChannel.setVisibility(View.GONE);
                    noChannelFound.setVisibility(View.GONE);

                } else {

                    // Empty or null results reach this branch as well as failures, so both show
                    // the "No Channel found" text.
                    progressBarYtChannel.setVisibility(View.GONE);
                    rvYtChannels.setVisibility(View.GONE);
                    noChannelFound.setVisibility(View.VISIBLE);

                }

                break;
            case 5555:
                progressBarYtChannel.setVisibility(View.GONE);
                ServerResponsePost postResponse = (ServerResponsePost) response;
                try {
                    if (postResponse != null && postResponse.isSuccess()) {
                        UtilsHelperPost.showToastMessage(getActivity(), "Youtube channel added successfully");
                        // The host activity is finished, closing this screen once the post
                        // succeeds; the try catches the error raised if the fragment has already
                        // been detached and getActivity returns null.
                        getActivity().finish();
                    } else {
                        UtilsHelperPost.showToastMessage(getActivity(), "Youtube channel cannot be added");
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // Only the video lookup and the channel post change the UI on failure.
        switch (responseCode) {
            // Code 1011 has no case here, so a failed app-data post changes nothing on screen.
            case 1007:

                progressBarYtChannel.setVisibility(View.GONE);
                rvYtChannels.setVisibility(View.GONE);
                noChannelFound.setVisibility(View.VISIBLE);

                break;
            case 5555:
                progressBarYtChannel.setVisibility(View.GONE);
                break;
        }
    }

    @DebugLog
    public void getyoutubeChannelFromServer() {
        String url = "http://channels.example/api/channels";

        progressBarYtChannel.setVisibility(View.VISIBLE);

        // The callback hides the progress bar in both paths; a response with getSuccess false
        // leaves linearpage and data as they were.
        MeldadexApplication.restClient.mGetChannelData(getActivity(), url, new RequestCallback<ChannelModel>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception exception, ChannelModel result) {
                progressBarYtChannel.setVisibility(View.GONE);
                if (result.getSuccess()) {
                    if (result.getData().size() > 0) {
                        linearpage.setVisibility(View.VISIBLE);
                        data = true;
                        DigitalDukaanPost.getInstance().setCheck(99);
                        channelList = result;
                        Log.d("list_products", result.getData().toString());
                        // A new adapter and layout manager are set on each load, replacing any
                        // earlier list.
                        ChannelAdapter channelAdapter = new ChannelAdapter(getActivity(), result.getData());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setAdapter(channelAdapter);
                        recyclerView.setNestedScrollingEnabled(true);
                        recyclerView.setLayoutManager(layoutManager);

                        channelAdapter.notifyDataSetChanged();

                        page++;
                    } else {
                        data = false;
                        linearpage.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onErrorRestResponse(VolleyError exception) {
                progressBarYtChannel.setVisibility(View.GONE);
                // Without channel data the list stays hidden, and data keeps its last value for
                // the layout listener.
                linearpage.setVisibility(View.GONE);
                Log.d("Videos ", "onErrorRestResponse entered ");
            }
        }, null);

    }
}
