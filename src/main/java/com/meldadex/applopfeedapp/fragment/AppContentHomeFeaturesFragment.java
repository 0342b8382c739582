/*
 * Sets up four lists and their adapters in onActivityCreated, then asks the server once for the
 * home screen data. onResponse refills those lists from the first data item, shows or hides each
 * card by whether its list has entries, and stores the ids of some services in preferences. The
 * events list is shared by the events and trending adapters, so one fill updates both rows. The
 * shortcut cards are set again on every onResume from the stored app package name. A failed,
 * unsuccessful or empty reply only shows the empty text.
 */
package com.meldadex.applopfeedapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.ISTApp.main.AddOffers;
import com.meldadex.MakeAppActivity;
import com.meldadex.R;
import com.meldadex.applopfeedapp.UpdatesActivityPost;
import com.meldadex.applopfeedapp.adapters.EventsRvAdapter;
import com.meldadex.applopfeedapp.adapters.FeaturedBannerRvAdapter;
import com.meldadex.applopfeedapp.adapters.TrendingRvAdapter;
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
 * Home tab of the my-app pager: shortcut cards (create or view the app, add offers, post, nearby
 * shops) and the home screen data of the user's app from the server: featured banners, the app's
 * settings as tiles, its events and the same events as trending.
 */
public class AppContentHomeFeaturesFragment extends Fragment implements NetworkCallInterfacePost {

    /**
     * Request code handed to the home screen call and matched in onResponse and onFailure to pick
     * out its replies.
     */
    private static final int HOME_DATA = 1022;

    @BindView(R.id.cardview_featured_banner)
    protected RelativeLayout cardview_featured_banner;
    @BindView(R.id.rv_featured_banner)
    protected RecyclerView rv_featured_banner;
    @BindView(R.id.cardview_app_settings)
    protected RelativeLayout cardview_app_settings;
    @BindView(R.id.rv_app_settings)
    protected RecyclerView rv_app_settings;
    @BindView(R.id.cardview_events)
    protected RelativeLayout cardview_events;
    @BindView(R.id.rv_events)
    protected RecyclerView rv_events;
    @BindView(R.id.home_screen_empty_text)
    protected TextView home_screen_empty_text;
    @BindView(R.id.rv_community_video)
    protected RecyclerView rv_community_video;
    @BindView(R.id.rv_community_post)
    protected RecyclerView rv_community_post;
    @BindView(R.id.cardview_trending)
    protected RelativeLayout cardview_trending;
    @BindView(R.id.rv_trending)
    protected RecyclerView rv_trending;
    @BindView(R.id.create_view_app_layout_card)
    protected LinearLayout create_view_app_layout_card;
    @BindView(R.id.text_view_create_app)
    protected TextView text_view_create_app;
    @BindView(R.id.add_view_offers_layout_card)
    protected LinearLayout add_view_offers_layout_card;
    @BindView(R.id.text_view_create_offers)
    protected TextView text_view_create_offers;
    @BindView(R.id.add_post_video_layout_card)
    protected LinearLayout add_post_video_layout_card;
    @BindView(R.id.nearby_layout_card)
    protected LinearLayout nearby_layout_card;

    /**
     * Taken in onAttach by casting the context, so the fragment must be attached to an Activity.
     */
    private Activity mActivity;
    /**
     * Inflated only on the first onCreateView and returned again on later calls.
     */
    View mView;
    /**
     * Replies clear and refill these same list objects, which were handed to the adapters, rather
     * than assigning new ones.
     */
    private List<Banner> mListFeaturedBanner = new ArrayList<>();
    private List<DatumPost> mListAppSettings = new ArrayList<>();
    /**
     * Given to both the events adapter and the trending adapter.
     */
    private List<Event> mListEvent = new ArrayList<>();
    private FeaturedBannerRvAdapter mFeaturedBannerRvAdapter;
    private VasAppFragmentAdapterPost mAppSettingsAdapter;
    private EventsRvAdapter mEventsRvAdapter;
    private TrendingRvAdapter mTrendingRvAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_app_content_home_features, container, false);
        }
        // Bound on every call, including when the kept view is returned again, so the fields
        // always point to views inside mView.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapters are built here, after onCreateView has bound the RecyclerView fields they
        // are set on.
        mFeaturedBannerRvAdapter = new FeaturedBannerRvAdapter(mActivity, this, mListFeaturedBanner);
        rv_featured_banner.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_featured_banner.setAdapter(mFeaturedBannerRvAdapter);
        // Nested scrolling is off for each row, so the inner lists do not take part in the
        // scrolling of the page around them.
        rv_featured_banner.setNestedScrollingEnabled(false);

        mAppSettingsAdapter = new VasAppFragmentAdapterPost(mActivity, this, mListAppSettings);
        // Four setting tiles per row.
        rv_app_settings.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rv_app_settings.setAdapter(mAppSettingsAdapter);
        rv_app_settings.setNestedScrollingEnabled(false);

        mEventsRvAdapter = new EventsRvAdapter(mActivity, this, mListEvent);
        rv_events.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_events.setAdapter(mEventsRvAdapter);
        rv_events.setNestedScrollingEnabled(false);

        // The same mListEvent as the events row, so trending always shows the events list.
        mTrendingRvAdapter = new TrendingRvAdapter(mActivity, this, mListEvent);
        rv_trending.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_trending.setAdapter(mTrendingRvAdapter);
        rv_trending.setNestedScrollingEnabled(false);

        // No community content is served for the user's app, so these rows stay hidden.
        rv_community_post.setVisibility(View.GONE);
        rv_community_video.setVisibility(View.GONE);

        // Sent once per onActivityCreated; its reply comes back to onResponse or onFailure with
        // HOME_DATA.
        new HomeScreenApiPost(mActivity, this, this, HOME_DATA).getHomeScreenData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the tab comes back, so that the card follows an app the wizard just made.
        setCards();
    }

    private void setCards() {
        // An empty stored package name means no app has been made yet. Any other value counts as
        // an app, so the card reads "View App" and opens it.
        final boolean hasApp = !AppSharedPreference.getPreferences(mActivity, "USER_APP_PACKAGE_NAME").equalsIgnoreCase("");
        text_view_create_app.setText(hasApp ? "View App" : "Create App");
        text_view_create_offers.setText("Add Offers");
        // The listeners are replaced on each onResume, and each one keeps the hasApp value from
        // that moment.
        create_view_app_layout_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasApp) {
                    VasAppFragmentAdapterPost.openOwnApp(mActivity);
                } else {
                    startActivity(new Intent(mActivity, MakeAppActivity.class));
                }
            }
        });
        add_view_offers_layout_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, AddOffers.class));
            }
        });
        add_post_video_layout_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, UpdatesActivityPost.class));
            }
        });
        // When this fragment is not inside MyAppSettingsFragmentPost, tapping the nearby card does
        // nothing.
        nearby_layout_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second page of the my-app pager lists the shops nearby.
                if (getParentFragment() instanceof MyAppSettingsFragmentPost) {
                    ((MyAppSettingsFragmentPost) getParentFragment()).moveToPosition();
                }
            }
        });
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case HOME_DATA:
                // The cast relies on the home screen call handing back a HomeScreenResponseModel
                // for this code.
                HomeScreenResponseModel homeResponse = (HomeScreenResponseModel) response;
                // A missing, unsuccessful or empty reply leaves the lists and cards as they were
                // and only shows the empty text.
                if (homeResponse == null || !homeResponse.getSuccess() || homeResponse.getData() == null || homeResponse.getData().isEmpty()) {
                    home_screen_empty_text.setVisibility(View.VISIBLE);
                    return;
                }
                // Only the first data item is read; any further items are not used.
                HomeScreenDataModel data = homeResponse.getData().get(0);

                // Each list is cleared before being refilled, so a null section in the reply
                // empties it.
                mListFeaturedBanner.clear();
                if (data.getBanner() != null) {
                    mListFeaturedBanner.addAll(data.getBanner());
                }
                // Each card is hidden when its list ends up empty, e.g. a reply with no banners
                // hides the featured banner card.
                cardview_featured_banner.setVisibility(mListFeaturedBanner.isEmpty() ? View.GONE : View.VISIBLE);
                mFeaturedBannerRvAdapter.notifyDataSetChanged();

                mListAppSettings.clear();
                if (data.getAppSetting() != null) {
                    mListAppSettings.addAll(data.getAppSetting());
                }
                // The ids of the services are kept as the feature screens send them: the Facebook
                // page and YouTube channel links, and the APK's price.
                for (DatumPost setting : mListAppSettings) {
                    // A null receiving name is treated as empty, so it matches none of the names
                    // below.
                    String receiving = setting.getReceivingName() == null ? "" : setting.getReceivingName();
                    if (receiving.equalsIgnoreCase("Youtube Channel ID")) {
                        AppPreferencePost.getInstance().setYoutubeVasId(String.valueOf(setting.getId()), mActivity);
                    } else if (receiving.equalsIgnoreCase("Facebook Page Name")) {
                        AppPreferencePost.getInstance().setFacebookVasId(String.valueOf(setting.getId()), mActivity);
                    } else if (receiving.equalsIgnoreCase("getapk")) {
                        // The price and id of the getapk service go to shared preferences under
                        // amount and vasid; if several settings match, the last one wins.
                        AppSharedPreference.setPreferences(mActivity, "amount", setting.getPrice());
                        AppSharedPreference.setPreferences(mActivity, "vasid", String.valueOf(setting.getId()));
                    }
                }
                cardview_app_settings.setVisibility(mListAppSettings.isEmpty() ? View.GONE : View.VISIBLE);
                mAppSettingsAdapter.notifyDataSetChanged();

                mListEvent.clear();
                if (data.getEvents() != null && !data.getEvents().isEmpty()) {
                    mListEvent.addAll(data.getEvents());
                    // The "More" entry is added only when there are real events. Three events give
                    // four items, while no events give an empty list that hides both event cards.
                    mListEvent.add(new Event("More", "More", "More"));
                }
                cardview_events.setVisibility(mListEvent.isEmpty() ? View.GONE : View.VISIBLE);
                // Trending reads the same list as events, so both cards show or hide together.
                cardview_trending.setVisibility(mListEvent.isEmpty() ? View.GONE : View.VISIBLE);
                mEventsRvAdapter.notifyDataSetChanged();
                mTrendingRvAdapter.notifyDataSetChanged();

                // The empty text shows only when all three lists are empty. Any returned event
                // keeps the events list non-empty through its added "More" entry.
                home_screen_empty_text.setVisibility(mListFeaturedBanner.isEmpty() && mListAppSettings.isEmpty() && mListEvent.isEmpty() ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            case HOME_DATA:
                // A failure keeps the current lists and cards and only shows the empty text.
                home_screen_empty_text.setVisibility(View.VISIBLE);
                break;
        }
    }
}
