/*
 * Builds a home screen with a featured-banner strip, a four-column grid of app-setting tiles, an
 * events strip, and several horizontal community post and video strips, then fills the first three
 * from one server request. onAttach keeps the host activity. onCreateView inflates and binds the
 * layout. onActivityCreated creates the backing lists and adapters and then starts the request.
 * The reply comes back through onResponse or onFailure under request code 1022. The fragment
 * rebuilds the lists it handed to each adapter, notifies that adapter, and toggles each section's
 * card.
 */
package com.meldadex.applopfeedapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.CommunityPostRvAdapter;
import com.meldadex.applopfeedapp.adapters.CommunityVideoRvAdapter;
import com.meldadex.applopfeedapp.adapters.EventsRvAdapter;
import com.meldadex.applopfeedapp.adapters.FeaturedBannerRvAdapter;
import com.meldadex.applopfeedapp.adapters.VasAppFragmentAdapterPost;
import com.meldadex.applopfeedapp.models.customer.model.DatumPost;
import com.meldadex.applopfeedapp.models.homescreen.Banner;
import com.meldadex.applopfeedapp.models.homescreen.Event;
import com.meldadex.applopfeedapp.models.homescreen.HomeScreenDataModel;
import com.meldadex.applopfeedapp.models.homescreen.HomeScreenResponseModel;
import com.meldadex.applopfeedapp.networkserverAPI.HomeScreenApiPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.utils.AppSharedPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing NetworkCallInterfacePost lets this fragment be passed to HomeScreenApiPost as the
 * receiver of onResponse and onFailure.
 */
public class HomeScreenNewUiFragment extends Fragment implements NetworkCallInterfacePost {

    /**
     * The three RelativeLayout cards wrap the events, featured-banner and app-settings sections;
     * onResponse shows or hides each one depending on what the server returned.
     */
    @BindView(R.id.cardview_events)
    protected RelativeLayout cardview_events;
    @BindView(R.id.cardview_featured_banner)
    protected RelativeLayout cardview_featured_banner;
    @BindView(R.id.cardview_app_settings)
    protected RelativeLayout cardview_app_settings;
    /**
     * Made visible only when the server's banners, app settings and events are all empty;
     * otherwise onResponse hides it.
     */
    @BindView(R.id.home_screen_empty_text)
    protected TextView home_screen_empty_text;
    @BindView(R.id.rv_featured_banner)
    protected RecyclerView rv_featured_banner;
    @BindView(R.id.progressBarstatus)
    protected ProgressBar progressBarstatus;
    @BindView(R.id.rv_app_settings)
    protected RecyclerView rv_app_settings;
    @BindView(R.id.rv_events)
    protected RecyclerView rv_events;
    @BindView(R.id.rv_community_post)
    protected RecyclerView rv_community_post;
    /**
     * rv_community_video and rv_community_video1 to rv_community_video6 are seven strips whose
     * adapters are all built over the same mListCommunityVideo list.
     */
    @BindView(R.id.rv_community_video)
    protected RecyclerView rv_community_video;
    @BindView(R.id.rv_community_video1)
    protected RecyclerView rv_community_video1;
    @BindView(R.id.rv_community_video2)
    protected RecyclerView rv_community_video2;
    @BindView(R.id.rv_community_video3)
    protected RecyclerView rv_community_video3;
    @BindView(R.id.rv_community_video4)
    protected RecyclerView rv_community_video4;
    @BindView(R.id.rv_community_video5)
    protected RecyclerView rv_community_video5;
    @BindView(R.id.rv_community_video6)
    protected RecyclerView rv_community_video6;
    private CommunityPostRvAdapter mCommunityPostRvAdapter;
    private CommunityVideoRvAdapter mCommunityVideoRvAdapter;
    private CommunityVideoRvAdapter mCommunityVideoRvAdapter1;
    private CommunityVideoRvAdapter mCommunityVideoRvAdapter2;
    private CommunityVideoRvAdapter mCommunityVideoRvAdapter3;
    private CommunityVideoRvAdapter mCommunityVideoRvAdapter4;
    private CommunityVideoRvAdapter mCommunityVideoRvAdapter5;
    private CommunityVideoRvAdapter mCommunityVideoRvAdapter6;
    /**
     * Every tile built on a successful response, in display order; vasList holds the subset
     * actually handed to the grid adapter.
     */
    private List<DatumPost> mMainVasList;
    private List<DatumPost> vasList;
    private FeaturedBannerRvAdapter mFeaturedBannerRvAdapter;
    private VasAppFragmentAdapterPost mVasRvAdapter;
    /**
     * Filled from the server's banner list; the list is cleared before refilling so a later
     * response replaces the earlier banners.
     */
    private List<Banner> mListFeaturedBanner;
    /**
     * Holds the server's events followed by one extra "More" event appended in onResponse.
     */
    private List<Event> mListEvent;

    /**
     * Both community lists get ten default-constructed Event objects in onActivityCreated and are
     * not touched by the server response.
     */
    private List<Event> mListCommunityPost;
    private List<Event> mListCommunityVideo;


    private EventsRvAdapter mEventsRvAdapter;

    /**
     * Set in onAttach and used as the context for most adapters, the layout managers and the API
     * call, so it must be set before onActivityCreated runs.
     */
    private Activity mActivity;

    /**
     * Cached root view: once inflated, it is returned again on later onCreateView calls for the
     * same fragment instance and re-bound each time.
     */
    View mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached with a context that is
        // not an Activity.
        this.mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation happens only on the first call, which keeps the same view tree across view
        // recreation instead of building a new one.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_screen_new_ui, container, false);
        }
        // bind the view using butterknife
        ButterKnife.bind(this, mView);
        // The returned view is already bound, so the annotated fields are usable from
        // onActivityCreated onward.
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Order matters: lists are created before the adapters that receive them, and every adapter is
     * attached before getDataFromServer runs, so onResponse always has adapters to notify. Each
     * run makes new lists, dropping data from any earlier run.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        vasList = new ArrayList<>();
        mMainVasList = new ArrayList<>();
        mListFeaturedBanner = new ArrayList<>();
        mListEvent = new ArrayList<>();
        mListCommunityPost = new ArrayList<>();
        mListCommunityVideo = new ArrayList<>();



        // The second constructor argument is null here and for the events and community adapters;
        // only the grid adapter gets this fragment.
        mFeaturedBannerRvAdapter = new FeaturedBannerRvAdapter(mActivity, null, mListFeaturedBanner);
        rv_featured_banner.setAdapter(mFeaturedBannerRvAdapter);
        rv_featured_banner.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_featured_banner.setItemAnimator(new DefaultItemAnimator());
        // Turning off nested scrolling keeps this strip from taking part in nested scrolling with
        // a scrolling parent; every list in this method does the same.
        rv_featured_banner.setNestedScrollingEnabled(false);


        // Unlike the other adapters, this one is built with getActivity() and with this fragment
        // as its second argument.
        mVasRvAdapter = new VasAppFragmentAdapterPost(getActivity(), this, vasList);
        // Four columns: the eight tiles that onResponse shows after trimming fill two rows of
        // four.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity,4);
        rv_app_settings.setAdapter(mVasRvAdapter);
        rv_app_settings.setLayoutManager(layoutManager);
        rv_app_settings.setItemAnimator(new DefaultItemAnimator());
        rv_app_settings.setNestedScrollingEnabled(false);

        mEventsRvAdapter = new EventsRvAdapter(mActivity, null, mListEvent);
        rv_events.setAdapter(mEventsRvAdapter);
        rv_events.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_events.setItemAnimator(new DefaultItemAnimator());
        rv_events.setNestedScrollingEnabled(false);

        // Ten default Event objects go into each community list, so every community strip shows
        // ten items no matter what the server sends.
        for(int i=0;i<10;i++)
        {
            mListCommunityPost.add(new Event());
            mListCommunityVideo.add(new Event());
        }
        mCommunityPostRvAdapter = new CommunityPostRvAdapter(mActivity, null, mListCommunityPost);
        rv_community_post.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_community_post.setItemAnimator(new DefaultItemAnimator());
        rv_community_post.setNestedScrollingEnabled(false);
        rv_community_post.setAdapter(mCommunityPostRvAdapter);

        // This adapter and the six below are all created over mListCommunityVideo, so the seven
        // video strips show the same ten entries.
        mCommunityVideoRvAdapter = new CommunityVideoRvAdapter(mActivity, null, mListCommunityVideo);
        rv_community_video.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_community_video.setItemAnimator(new DefaultItemAnimator());
        rv_community_video.setNestedScrollingEnabled(false);
        rv_community_video.setAdapter(mCommunityVideoRvAdapter);

        mCommunityVideoRvAdapter1 = new CommunityVideoRvAdapter(mActivity, null, mListCommunityVideo);
        rv_community_video1.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_community_video1.setItemAnimator(new DefaultItemAnimator());
        rv_community_video1.setNestedScrollingEnabled(false);
        rv_community_video1.setAdapter(mCommunityVideoRvAdapter1);


        mCommunityVideoRvAdapter2 = new CommunityVideoRvAdapter(mActivity, null, mListCommunityVideo);
        rv_community_video2.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_community_video2.setItemAnimator(new DefaultItemAnimator());
        rv_community_video2.setNestedScrollingEnabled(false);
        rv_community_video2.setAdapter(mCommunityVideoRvAdapter2);

        mCommunityVideoRvAdapter3 = new CommunityVideoRvAdapter(mActivity, null, mListCommunityVideo);
        rv_community_video3.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_community_video3.setItemAnimator(new DefaultItemAnimator());
        rv_community_video3.setNestedScrollingEnabled(false);
        rv_community_video3.setAdapter(mCommunityVideoRvAdapter3);

        mCommunityVideoRvAdapter4 = new CommunityVideoRvAdapter(mActivity, null, mListCommunityVideo);
        rv_community_video4.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_community_video4.setItemAnimator(new DefaultItemAnimator());
        rv_community_video4.setNestedScrollingEnabled(false);
        rv_community_video4.setAdapter(mCommunityVideoRvAdapter4);


        mCommunityVideoRvAdapter5 = new CommunityVideoRvAdapter(mActivity, null, mListCommunityVideo);
        rv_community_video5.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_community_video5.setItemAnimator(new DefaultItemAnimator());
        rv_community_video5.setNestedScrollingEnabled(false);
        rv_community_video5.setAdapter(mCommunityVideoRvAdapter5);

        mCommunityVideoRvAdapter6 = new CommunityVideoRvAdapter(mActivity, null, mListCommunityVideo);
        rv_community_video6.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_community_video6.setItemAnimator(new DefaultItemAnimator());
        rv_community_video6.setNestedScrollingEnabled(false);
        rv_community_video6.setAdapter(mCommunityVideoRvAdapter6);

        // Started last, after every RecyclerView has its adapter and layout manager.
        getDataFromServer();
    }

    /**
     * Shows the progress bar and starts the home-screen request; the bar is hidden again in each
     * branch of onResponse for code 1022 and in onFailure.
     */
    private void getDataFromServer() {
        /*
         *  Displaying progress while getting data from server
         */
        progressBarstatus.setVisibility(View.VISIBLE);

        /*
         *calling api class for getting home screen data
         */
        HomeScreenApiPost homeScreenApi = new HomeScreenApiPost(mActivity, this, this, 1022);
        // 1022 is the only code matched in onResponse and onFailure, so this value and both switch
        // cases must stay in step.
        homeScreenApi.getHomeScreenData();

    }

    /**
     * This and the lifecycle overrides below only call the superclass and add no behaviour of
     * their own.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /*
     *
     * Response from VAS on server will be shown on this call back
     *
     * */
    @Override
    public void onResponse(Object response, int responseCode) {
        // Responses with any code other than 1022 fall through the switch and are ignored.
        switch (responseCode) {
            case 1022:
                // The progress bar is hidden before the response is examined, so it disappears
                // whether or not the response holds usable data.
                progressBarstatus.setVisibility(View.GONE);
                mMainVasList.clear();
                /*
                 *
                 * cast the response  according to response code
                 *
                 * */
                HomeScreenResponseModel homeScreenResponse = (HomeScreenResponseModel) response;

                // The cast above leaves a null response as null, which is why this check can come
                // after it.
                if (homeScreenResponse != null) {
                    if (homeScreenResponse.getSuccess()) {
                        // Only the first element of the data list is read; any later elements are
                        // ignored.
                        if (homeScreenResponse.getData() != null && homeScreenResponse.getData().size() > 0) {

                            boolean[] visibility = new boolean[13+homeScreenResponse.getData().get(0).getAppSetting().size()];

                            for(int i=0;i<visibility.length;i++)
                            {
                                visibility[i]=false;
                            }
                            // The list is cleared again here, so tiles from an earlier response
                            // never carry over into this one.
                            mMainVasList.clear();

                            progressBarstatus.setVisibility(View.GONE);

                            // The "isbusiness" preference sets the order of the opening tiles. A
                            // business user gets E-Commerce, then Account Details when "isaccount"
                            // is false, then Products. Other users get Products, then E-Commerce.
                            if(AppSharedPreference.getBooleanPreferences(getActivity(),"isbusiness")) {
                                mMainVasList.add(new DatumPost("E-Commerce", "E-Commerce", "", "", "Start your e-commerce now, add products and deliver orders", "", "", "", "", "", "",0,false));
                            }
                            else {
                                mMainVasList.add(new DatumPost("Products", "Products", "", "", "Add your products", "", "", "", "", "", "",0,false));

                            }
                            if(AppSharedPreference.getBooleanPreferences(getActivity(),"isbusiness")) {
                                // Account Details is added only for business users whose
                                // "isaccount" flag is false, which makes the list one tile longer
                                // for them.
                                if (!AppSharedPreference.getBooleanPreferences(getActivity(), "isaccount")) {
                                    mMainVasList.add(new DatumPost("Account Details", "Account Details", "", "", "Verify your account details", "", "", "", "", "", "",0,false));

                                }
                                mMainVasList.add(new DatumPost("Products", "Products", "", "", "Add your products", "", "", "", "", "", "",0,false));

                            }
                            else{
                                mMainVasList.add(new DatumPost("E-Commerce", "E-Commerce", "", "", "Start your e-commerce now, add products and deliver orders", "", "", "", "", "", "",0,false));

                            }

                            /*View App*/
                            DatumPost viewAppTile=new DatumPost();
                            // Unlike the constructor-built tiles, this one is filled through
                            // setters and carries id 59 and the receive value "app".
                            viewAppTile.setTitle("View App");
                            viewAppTile.setReceivingName("app");
                            viewAppTile.setReceive("app");
                            viewAppTile.setPrice("0");
                            viewAppTile.setStatus("notpaid");
                            viewAppTile.setDescription("View your app to see your added features");
                            viewAppTile.setDateCreated("f");
                            viewAppTile.setId(59);
                            mMainVasList.add(viewAppTile);

                            // Keeps only server settings whose receiving name matches "Youtube
                            // Channel ID", "Facebook Page Name" or "getapk", ignoring case, and
                            // stores their ids or price as it goes. A setting whose
                            // getReceivingName() returns null throws NullPointerException here.
                            // Settings with other names are dropped.
                            for(int i=0;i<homeScreenResponse.getData().get(0).getAppSetting().size();i++)
                            {
                                if(homeScreenResponse.getData().get(0).getAppSetting().get(i).getReceivingName().equalsIgnoreCase("Youtube Channel ID"))
                                {
                                    // The YouTube setting's id is stored as a string through
                                    // AppPreferencePost; if several settings match, the last one
                                    // in server order wins.
                                    AppPreferencePost.getInstance().setYoutubeVasId(String.valueOf(homeScreenResponse.getData().get(0).getAppSetting().get(i).getId()),getActivity());
                                    mMainVasList.add(homeScreenResponse.getData().get(0).getAppSetting().get(i));
                                }
                                else if(homeScreenResponse.getData().get(0).getAppSetting().get(i).getReceivingName().equalsIgnoreCase("Facebook Page Name"))
                                {
                                    AppPreferencePost.getInstance().setFacebookVasId(String.valueOf(homeScreenResponse.getData().get(0).getAppSetting().get(i).getId()),getActivity());
                                    mMainVasList.add(homeScreenResponse.getData().get(0).getAppSetting().get(i));
                                }
                                else if(homeScreenResponse.getData().get(0).getAppSetting().get(i).getReceivingName().equalsIgnoreCase("getapk"))
                                {
                                    // For the "getapk" setting, the price is saved under "amount"
                                    // and the id under "vasid" in shared preferences; a later
                                    // matching entry overwrites earlier values.
                                    AppSharedPreference.setPreferences(getActivity(),"amount",homeScreenResponse.getData().get(0).getAppSetting().get(i).getPrice());
                                    AppSharedPreference.setPreferences(getActivity(),"vasid",String.valueOf(homeScreenResponse.getData().get(0).getAppSetting().get(i).getId()));
                                    mMainVasList.add(homeScreenResponse.getData().get(0).getAppSetting().get(i));
                                }
                            }


                            /*Add Post*/
                            DatumPost addPostTile=new DatumPost();
                            // Built the same way as the View App tile, but with id 55 and the
                            // receive value "post".
                            addPostTile.setTitle("Add Post");
                            addPostTile.setReceivingName("post");
                            addPostTile.setReceive("post");
                            addPostTile.setPrice("0");
                            addPostTile.setStatus("notpaid");
                            addPostTile.setDescription("Add Post");
                            addPostTile.setDateCreated("f");
                            addPostTile.setId(55);
                            mMainVasList.add(addPostTile);
                            /*About App*/
                            mMainVasList.add(new DatumPost("About App", "About App", "", "", "Tell us about yourself", "", "", "", "", "", "",0,false));
                            // From About App onward, eleven fixed tiles are always appended,
                            // whatever the server returned.
                            mMainVasList.add(new DatumPost("Contact Information", "Contact Information", "", "", "Allow users to contact you", "", "", "", "", "", "",0,false));

                            /*Host a Event*/
                            mMainVasList.add(new DatumPost("Host a Event", "Host a Event", "", "", "", "", "", "", "", "", "",0,false));
                            /*Splash Screen*/
                            mMainVasList.add(new DatumPost("Splash Screen", "Splash Screen", "", "", "Customize your app with spalsh screen", "", "", "", "", "", "",0,false));
                            /*App Banner*/
                            mMainVasList.add(new DatumPost("App Banner", "App Banner", "", "", "Show banner to users", "", "", "", "", "", "",0,false));
                            /*Color Theme*/
                            mMainVasList.add(new DatumPost("Color Theme", "Color Theme", "", "", "Change you theme of app", "", "", "", "", "", "",0,false));
                            /*Show Product or Post*/
                            mMainVasList.add(new DatumPost("Show Product or Post", "Show Product or Post", "", "", "Show Product or Post", "", "", "", "", "", "",0,false));
                            /*Change App Icon*/
                            mMainVasList.add(new DatumPost("Change App Icon", "Change App Icon", "", "", "App Icon", "", "", "", "", "", "",0,false));

                            /*Download APK*/
                            mMainVasList.add(new DatumPost("Download APK", "Download APK", "", "", "Download APK", "", "", "", "", "", "",0,false));
                            /*Integrate Google Ad*/
                            mMainVasList.add(new DatumPost("Integrate Google Ad", "Integrate Google Ad", "", "", "Integrate Google Ad", "", "", "", "", "", "",0,false));
                            /*Remove Ads From App*/
                            mMainVasList.add(new DatumPost("Remove Ads From App", "Remove Ads From App", "", "", "Remove Ads From App", "", "", "", "", "", "",0,false));


                            // The count is at least fifteen. A non-business user with no matching
                            // server settings gets two opening tiles, View App, Add Post and
                            // eleven fixed tiles, which makes fifteen.
                            Log.d("sizecontent", "" + mMainVasList.size());
                            /*
                             * Featured Banner Listing
                             * */
                            if (homeScreenResponse.getData().get(0).getBanner().size() > 0) {
                                // The banner card is shown only when the server sent at least one
                                // banner.
                                cardview_featured_banner.setVisibility(View.VISIBLE);
                                mListFeaturedBanner.clear();
                                /*
                                 * add All the banner to featured banner
                                 * */
                                mListFeaturedBanner.addAll(homeScreenResponse.getData().get(0).getBanner());
                                // The adapter is notified after the list is refilled so the strip
                                // redraws with the new banners.
                                mFeaturedBannerRvAdapter.notifyDataSetChanged();
                            } else {
                                // Hiding the card leaves mListFeaturedBanner unchanged, so banners
                                // from an earlier response stay in the hidden list.
                                cardview_featured_banner.setVisibility(View.GONE);
                            }

                            /*
                             *Event Listing
                             * */
                            if (homeScreenResponse.getData().get(0).getEvents().size() > 0) {
                                // The events card is shown only when the server sent at least one
                                // event; the list is then cleared and refilled from the response.
                                cardview_events.setVisibility(View.VISIBLE);
                                mListEvent.clear();
                                /*
                                 * add All the events to event listing
                                 * */
                                mListEvent.addAll(homeScreenResponse.getData().get(0).getEvents());
                                mEventsRvAdapter.notifyDataSetChanged();
                                // The "More" event is appended after the adapter is notified, so
                                // it lands at the end of the list, after the server's events.
                                mListEvent.add(new Event("More","More","More"));
                            } else {
                                cardview_events.setVisibility(View.GONE);
                            }


                            /*
                             * App Setting
                             * */
                            if (mMainVasList.size() > 0) {
                                // With at least fifteen tiles built above, this check and the one
                                // below always pass on a successful response.
                                cardview_app_settings.setVisibility(View.VISIBLE);
                                // The grid is trimmed to the first seven tiles plus a More tile.
                                // For a non-business user with no server settings it shows
                                // Products, E-Commerce, View App, Add Post, About App, Contact
                                // Information, Host a Event, More.
                                if(mMainVasList.size()>7)
                                {
                                    // vasList is cleared first so repeated responses do not stack
                                    // tiles in the grid.
                                    vasList.clear();
                                    for(int i=0;i<7;i++)
                                    {
                                        vasList.add(mMainVasList.get(i));
                                    }
                                    // The eighth grid entry is a constructor-built "More" tile.
                                    vasList.add(new DatumPost("More","More","","","More","","","","","","",0,false));

                                }
                                else {
                                    vasList.addAll(mMainVasList);
                                }

                                // A single notify after the grid list is rebuilt redraws the whole
                                // grid.
                                mVasRvAdapter.notifyDataSetChanged();

                            } else {
                                cardview_app_settings.setVisibility(View.GONE);
                            }



                            // This check tests the server's app-setting count, not mMainVasList.
                            // Even though local tiles were just placed in the grid, an empty
                            // banner, app-setting and event response hides all three cards and
                            // shows only the empty text.
                            if (homeScreenResponse.getData().get(0).getBanner().size() == 0 && homeScreenResponse.getData().get(0).getAppSetting().size() == 0 && homeScreenResponse.getData().get(0).getEvents().size() == 0) {
                                cardview_featured_banner.setVisibility(View.GONE);
                                cardview_events.setVisibility(View.GONE);
                                cardview_app_settings.setVisibility(View.GONE);
                                home_screen_empty_text.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                // When any server section has data, the empty message is hidden
                                // and the card visibility set above stands.
                                home_screen_empty_text.setVisibility(View.GONE);
                            }

                        } else {
                            // With no data, the progress bar is hidden again and every section
                            // keeps its earlier state.
                            progressBarstatus.setVisibility(View.GONE);
                        }
                    } else {
                        // A response whose success flag is false leaves the sections unchanged and
                        // only hides the progress bar.
                        progressBarstatus.setVisibility(View.GONE);
                    }
                } else {
                    // A null response likewise changes nothing but the progress bar.
                    progressBarstatus.setVisibility(View.GONE);
                }
                break;
        }
    }
    /*
     *
     * Failure from VAS on server will be shown on this call back
     *
     * */

    @Override
    public void onFailure(Object response, int responseCode) {
        // On failure for code 1022, only the progress bar is hidden; lists, cards and the empty
        // text keep whatever state they had.
        switch (responseCode) {
            case 1022:
                progressBarstatus.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
