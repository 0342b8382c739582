/*
 * Shows one of five shop lists in a paging RecyclerView. onCreate reads the extras and picks the
 * adapter, then loadPage sends the request that fits the type: server lists go out through
 * CallToServerDataPost and come back in onResponse or onFailure by request code, while the Places
 * list is read in getPlaces' own Volley callback. Every path ends in showResult, which stops the
 * spinners and decides through isLoading whether scrolling may ask for another page. isLoading,
 * page and pagetoken are the shared paging state that the scroll listener, pull to refresh and
 * these replies all read or change.
 */
package com.meldadex.applopfeedapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.ISTApp.models.neabymodel.BusinessData;
import com.meldadex.ISTApp.models.neabymodel.NearbyBusinessModel;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.DukaanAdapter;
import com.meldadex.applopfeedapp.adapters.FavoriteAdapter;
import com.meldadex.applopfeedapp.models.FavoriteBusinessModel;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.networkserverAPI.NewestRepliesPost;
import com.meldadex.model.AppModel;
import com.meldadex.model.placesdatamodel.PlacesDataModel;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * The full list behind one "view more" of the shops tab. Extra "type" picks the list: nearby,
 * business (Google Places around lat/longitude), featured, latest or fav; "lat" and "longitude"
 * are the location the shops tab used. Server lists load page by page while the reply says more
 * follow; Places pages follow its next page token.
 */
public class ShowAllAppsActivity extends AppCompatActivity implements NetworkCallInterfacePost {

    /**
     * Request codes handed to CallToServerDataPost and given back to onResponse and onFailure;
     * they decide the cast, NearbyBusinessModel for CODE_PAGE and FavoriteBusinessModel for
     * CODE_FAVORITES.
     */
    private static final int CODE_PAGE = 1027;
    private static final int CODE_FAVORITES = 6124;

    private Context context = this;
    Toolbar toolbar;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView emptyData;
    SwipeRefreshLayout swipe;
    LinearLayoutManager linearLayoutManager;
    DukaanAdapter dukaanAdapter;
    FavoriteAdapter favoriteAdapter;
    /**
     * Only one list is filled per screen: favoriteList when type is "fav", businessList otherwise.
     * Both are appended to and cleared in place, each change followed by notifyDataSetChanged.
     */
    List<BusinessData> businessList = new ArrayList<>();
    List<AppModel> favoriteList = new ArrayList<>();
    /**
     * Empty defaults keep the switches and URL building off null; a switch on a null String would
     * throw. An unknown or missing type gives an empty title and an immediate empty result.
     */
    String type = "";
    String lat = "";
    String longitude = "";
    /**
     * Empty for the first Places page; afterwards it holds the reply's next page token.
     */
    String pagetoken = "";
    /**
     * One-based page number sent to the server; the scroll listener raises it before each further
     * load.
     */
    int page = 1;
    /**
     * Gate for loading: true while a request is out and also after the last page, so the scroll
     * listener stays quiet in both cases.
     */
    boolean isLoading = false;
    final NewestRepliesPost replies = new NewestRepliesPost();
    /**
     * The photo reference is appended straight after this string.
     */
    String imageurl = "https://maps.googleapis.com/maps/api/place/photo?maxheight=400&maxwidth=400&sensor=false&key=YOUR_GOOGLE_API_KEY&photoreference=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor needs API 21; a malformed or empty "titlebg" makes parseColor throw,
        // and the catch keeps the default colour.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
        setContentView(R.layout.activity_show_all_apps);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerposts);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        emptyData = (TextView) findViewById(R.id.empty_data);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
        } catch (Exception er) {
            er.printStackTrace();
        }

        // Each extra is taken only when present, so a missing one keeps its empty default.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("lat") != null) {
            lat = getIntent().getStringExtra("lat");
        }
        if (getIntent().getStringExtra("longitude") != null) {
            longitude = getIntent().getStringExtra("longitude");
        }
        toolbar.setTitle(title(type));

        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (type.equalsIgnoreCase("fav")) {
            favoriteAdapter = new FavoriteAdapter(context, favoriteList, false, null, true, type);
            recyclerView.setAdapter(favoriteAdapter);
        } else {
            dukaanAdapter = new DukaanAdapter(context, businessList, false, null, true, type);
            recyclerView.setAdapter(dukaanAdapter);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Asks for the next page only on a downward scroll, with no load running, once the
                // last item is fully visible; e.g. with 20 items, last visible position 19 equals
                // 20 - 1, so page goes from 1 to 2.
                if (dy > 0 && !isLoading
                        && linearLayoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) {
                    // Set before the load so further scroll events during the request do not ask
                    // again.
                    isLoading = true;
                    page += 1;
                    loadPage();
                }
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh empties both lists and resets page and token, so loading starts
                // again from the first page; isLoading is held true until that reply arrives.
                businessList.clear();
                favoriteList.clear();
                recyclerView.getAdapter().notifyDataSetChanged();
                page = 1;
                pagetoken = "";
                isLoading = true;
                // Called before the reload; getPlaces ties each of its replies to a mark taken
                // from replies.
                replies.startOver();
                loadPage();
            }
        });
        // The first page loads with the gate closed, so scrolling cannot start a second load
        // meanwhile.
        isLoading = true;
        loadPage();
    }

    private String title(String type) {
        // The switch is case-sensitive; any value not listed gives an empty title.
        switch (type) {
            case "nearby":
                return "Nearby";
            case "business":
                return "Businesses around you";
            case "featured":
                return "Featured";
            case "latest":
                return "Latest";
            case "fav":
                return "Favourites";
            default:
                return "";
        }
    }

    private void loadPage() {
        // Every server list sends the user id; loadPage builds a fresh Retrofit client per call
        // with the base URL that type uses, and the page number goes as a string.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppSharedPreference.getPreferences(context, "USER_ID"));
        switch (type) {
            case "nearby": {
                // Only the nearby list also sends the package name and the location from the
                // extras.
                params.put("packagename", AppSharedPreference.getPreferences(context, "USER_APP_PACKAGE_NAME"));
                ApiInterfacePost api = RestHttpApiClientPost.getChangedBaseUrlClient("http://feedapi.example/").create(ApiInterfacePost.class);
                Call<NearbyBusinessModel> call = api.getNearbyBusiness(params, lat, longitude, String.valueOf(page));
                new CallToServerDataPost(context, replies.to(this), CODE_PAGE).callToServerData(call, swipe);
                break;
            }
            case "featured": {
                ApiInterfacePost api = RestHttpApiClientPost.getChangedBaseUrlClient("http://store.example/").create(ApiInterfacePost.class);
                Call<NearbyBusinessModel> call = api.getFeatured(params, String.valueOf(page));
                new CallToServerDataPost(context, replies.to(this), CODE_PAGE).callToServerData(call, swipe);
                break;
            }
            case "latest": {
                ApiInterfacePost api = RestHttpApiClientPost.getChangedBaseUrlClient("http://store.example/").create(ApiInterfacePost.class);
                Call<NearbyBusinessModel> call = api.getLatestApps(params, String.valueOf(page));
                new CallToServerDataPost(context, replies.to(this), CODE_PAGE).callToServerData(call, swipe);
                break;
            }
            case "fav": {
                ApiInterfacePost api = RestHttpApiClientPost.getChangedBaseUrlClient("http://store.example/").create(ApiInterfacePost.class);
                Call<FavoriteBusinessModel> call = api.getBusinessFavorites(params, String.valueOf(page));
                // Favourites use their own request code so onResponse casts the reply to
                // FavoriteBusinessModel.
                new CallToServerDataPost(context, replies.to(this), CODE_FAVORITES).callToServerData(call, swipe);
                break;
            }
            case "business":
                // The Places list does not use page or the server clients; it pages by token
                // inside getPlaces.
                getPlaces();
                break;
            default:
                // Nothing to load for an unknown type: showResult(false) shows the empty text and
                // keeps the gate closed.
                showResult(false);
                break;
        }
    }

    private void getPlaces() {
        // Taken before the request; both callbacks return early unless replies still accepts this
        // mark.
        final int generation = replies.mark();
        // Results are ranked by distance from lat,longitude; an empty pagetoken asks for the first
        // page.
        String url = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?location=" + lat + "," + longitude + "&rankby=distance" +
                "&key=YOUR_GOOGLE_API_KEY&pagetoken=" + pagetoken;
        MeldadexApplication.restClient.mGetPlacesDataModel(context, url, new RequestCallback<PlacesDataModel>() {
            @Override
            public void onSuccessRestResponse(Exception e, PlacesDataModel result) {
                // A reply that is no longer current is dropped without touching the lists,
                // spinners or gate.
                if (!replies.isCurrent(generation)) {
                    return;
                }
                try {
                    // Each Places result becomes a BusinessData with empty about and icon, the
                    // fixed package name "nearbyplacetypes", its place id, and its coordinates
                    // turned into strings.
                    for (int i = 0; i < result.getResults().size(); i++) {
                        BusinessData businessData = new BusinessData();
                        businessData.setLop_name(result.getResults().get(i).getName());
                        businessData.setAddress(result.getResults().get(i).getVicinity());
                        businessData.setAbout("");
                        businessData.setIcon("");
                        businessData.setPackageName("nearbyplacetypes");
                        businessData.setPlaceid(result.getResults().get(i).getPlaceId());
                        businessData.setLatitude(String.valueOf(result.getResults().get(i).getGeometry().getLocation().getLat()));
                        businessData.setLongitude(String.valueOf(result.getResults().get(i).getGeometry().getLocation().getLng()));
                        // A result without photos throws here; the catch keeps the item in the
                        // list with its empty icon.
                        try {
                            businessData.setIcon(imageurl + result.getResults().get(i).getPhotos().get(0).getPhotoReference());
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        businessList.add(businessData);
                    }
                    // A missing next page token becomes "", which the line below reads as the last
                    // page.
                    pagetoken = result.getNextPageToken() == null ? "" : result.getNextPageToken();
                    dukaanAdapter.notifyDataSetChanged();
                    // No next page token means this was the last page.
                    showResult(!pagetoken.equalsIgnoreCase(""));
                } catch (Exception er) {
                    // A malformed reply, e.g. a null result or results list, ends paging and shows
                    // whatever is already listed.
                    er.printStackTrace();
                    showResult(false);
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // Logged even for a stale reply; only a current one updates the screen.
                error.printStackTrace();
                if (!replies.isCurrent(generation)) {
                    return;
                }
                showResult(false);
            }
        }, null);
    }

    /**
     * Hides the spinners and shows the empty text when nothing is listed. hasNext lets scrolling
     * ask for the next page.
     */
    private void showResult(boolean hasNext) {
        swipe.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        // A missing adapter counts as zero items, so the empty text shows.
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        emptyData.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        // With a next page the gate opens, so scrolling may load more; without one it stays closed
        // until pull to refresh resets it.
        isLoading = !hasNext;
    }

    @Override
    public void onResponse(Object response, int requestCode) {
        switch (requestCode) {
            case CODE_PAGE:
                // The reply has been cast by request code; a CODE_PAGE reply is always a
                // NearbyBusinessModel, whichever of the three server lists sent it.
                NearbyBusinessModel nearbyBusinessModel = (NearbyBusinessModel) response;
                boolean hasNext = false;
                // A reply without data adds nothing and leaves hasNext false, which ends paging.
                if (nearbyBusinessModel.getData() != null) {
                    businessList.addAll(nearbyBusinessModel.getData());
                    dukaanAdapter.notifyDataSetChanged();
                    hasNext = nearbyBusinessModel.getHasNext();
                }
                showResult(hasNext);
                break;
            case CODE_FAVORITES:
                FavoriteBusinessModel favoriteBusinessModel = (FavoriteBusinessModel) response;
                // A reply with success false or no data leaves the list unchanged.
                if (favoriteBusinessModel.getSuccess() && favoriteBusinessModel.getData() != null) {
                    favoriteList.addAll(favoriteBusinessModel.getData());
                    favoriteAdapter.notifyDataSetChanged();
                }
                // The favourites reply carries no next-page flag, so one page is the list.
                showResult(false);
                break;
        }
    }

    @Override
    public void onFailure(Object response, int requestCode) {
        // A failed server call ends paging for that list; only pull to refresh loads again. Other
        // request codes are ignored.
        switch (requestCode) {
            case CODE_PAGE:
            case CODE_FAVORITES:
                showResult(false);
                break;
        }
    }
}
