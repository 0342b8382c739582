/*
 * Builds a screen of five horizontal carousels (nearby, business, featured, latest and favorites),
 * each a RecyclerView with its own backing list and adapter. onCreateView reads the nearby list
 * and coordinates from the fragment arguments, wires the "view more" links, sets up the rows, and
 * then starts three loads. Nearby places come from the Google Places nearby search through the
 * app's Volley client, and featured apps and favorites come from Retrofit calls run by
 * CallToServerDataPost. Retrofit results return through onResponse and onFailure, matched to their
 * request only by the integer code given when each call was made. List handlers append in place to
 * lists the adapters already hold, so those list objects must never be replaced; swipe-to-refresh
 * clears them before refetching.
 */
package com.meldadex.applopfeedapp.dynamicviewpager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.models.neabymodel.BusinessData;
import com.meldadex.ISTApp.models.neabymodel.NearbyBusinessModel;
import com.meldadex.R;
import com.meldadex.applopfeedapp.ShowAllAppsActivity;
import com.meldadex.applopfeedapp.adapters.DukaanAdapter;
import com.meldadex.applopfeedapp.adapters.FavoriteAdapter;
import com.meldadex.applopfeedapp.models.FavoriteBusinessModel;
import com.meldadex.applopfeedapp.models.eventlist.GetEventDataList;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.model.AppModel;
import com.meldadex.model.placesdatamodel.PlacesDataModel;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class DukaanFragmentChild extends Fragment implements NetworkCallInterfacePost {
    View view;
    RecyclerView recyclerposts;
    DukaanAdapter postAdapter;
    TextView post,title,description,time,postdesc,icontext;
    LinearLayoutManager linearLayoutManager;
    ImageView image,bigimage,fav,play,whatsapp,messenger,apploplogo;
    FrameLayout relative;
    TextView viewmorefeatured,viewmorelatest;
    List<BusinessData> nearbyApps;
    private int page = 1;
    /**
     * Set false in getNearbyPlaces when Places returns a non-empty next-page token, and true when
     * it returns an empty token or the token check throws.
     */
    private boolean isLoading = false;
    SwipeRefreshLayout swipe;
    boolean  imageLoad=false;
    File destination_image;
    LinearLayoutManager linearLayoutManager1,linearLayoutManager2;
    DukaanAdapter postAdapter2,postAdapter1;
    List<BusinessData> childname;
    CardView cardview;
    Snackbar snackbar,snackBar;
    TextView empty_data;
    String descriptiondata="";
    CardView cardviewfeatured,cardviewlatest,view2;
    CardView viewphoto,viewphoto1;
    Toolbar toolbar;
    String category="";
    ImageView strip;
    /**
     * Next-page token from the last Places response, appended to every nearby search URL. It
     * starts empty and is overwritten only by a non-empty token, so an empty or failed token check
     * keeps the previous value.
     */
    String pagetoken="";
    /**
     * lat and longitude come from the fragment arguments. They go into the Places URL and into
     * every "view more" intent.
     */
    String lat="";
    String longitude="";
    NestedScrollView nestedScrollView;
    DukaanAdapter postAdapter3;
    FavoriteAdapter postAdapter4;
    LinearLayoutManager linearLayoutManager3;
    LinearLayoutManager linearLayoutManager4;
    /**
     * Each list here is handed once to its adapter in onCreateView, and handlers later mutate it
     * with clear and addAll. Assigning a new list to one of these fields would leave its adapter
     * showing the old one.
     */
    List<BusinessData> featuredApps;
    List<BusinessData> latestApps;
    List<BusinessData> businessApps;
    List<AppModel> favoriteApps;
    RecyclerView recyclerpostsfeatured;
    RecyclerView recyclerpostslatest,recyclerpostsfavorites,recyclerpostsbusiness;
    ProgressBar progressBar;
    SwipeRefreshLayout swiperefresh;
    CardView cardviewbusiness,cardviewnearby,cardviewfavorites;
    TextView viewmorenearby,viewmorefavorites,viewmorebusiness;



    Bitmap bitmap;
    int makebitmap = 0;
    /**
     * Prefix for row icons: getNearbyPlaces appends a result's first photo reference to it to
     * build the icon URL.
     */
    String imageurl="https://maps.googleapis.com/maps/api/place/photo?maxheight=400&maxwidth=400&sensor=false&key=YOUR_GOOGLE_API_KEY&photoreference=";
    String path="";
    boolean download = false;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with arguments holding "data", "category", "lat" and
        // "longitude"; they are read here with no null check on the bundle.
        view = inflater.inflate(R.layout.fragment_child, container, false);
        Bundle bundle=getArguments();
        nearbyApps = new ArrayList<>();
        // Replaces the empty list created above with the list passed in, through an unchecked
        // cast. If "data" is absent, nearbyApps becomes null.
        nearbyApps= (List<BusinessData>) bundle.getSerializable("data");
        businessApps = new ArrayList<>();
        latestApps = new ArrayList<>();
        favoriteApps = new ArrayList<>();
        featuredApps = new ArrayList<>();
        category=bundle.getString("category");
        lat=bundle.getString("lat");
        longitude=bundle.getString("longitude");
        // One Snackbar is built here on the activity's content view with empty text. addToFavorite
        // and the 5555 response reuse it by changing its text and showing it again.
        snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "",  Snackbar.LENGTH_SHORT    );



        getIDs(view);
        setEvents();
        // swipe is looked up here but gets its listener further down, once every adapter it
        // refreshes exists.
        swipe=view.findViewById(R.id.swipe);
         viewmorenearby=view.findViewById(R.id.viewmore);
         viewmorefavorites=view.findViewById(R.id.viewmorefavorites);
         viewmorebusiness=view.findViewById(R.id.viewmorebusiness);
         viewmorefeatured=view.findViewById(R.id.viewmorefeatured);
         viewmorelatest=view.findViewById(R.id.viewmorelatest);


        // The five "view more" links differ only in the "type" extra (nearby, business, featured,
        // latest, fav). Each opens ShowAllAppsActivity with the same lat and longitude.
        viewmorenearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), ShowAllAppsActivity.class);
                intent.putExtra("type","nearby");
                intent.putExtra("lat",lat);
                intent.putExtra("longitude",longitude);
                startActivity(intent);
            }
        });
        viewmorebusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), ShowAllAppsActivity.class);
                intent.putExtra("type","business");
                intent.putExtra("lat",lat);
                intent.putExtra("longitude",longitude);
                startActivity(intent);
            }
        });

        viewmorefeatured.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), ShowAllAppsActivity.class);
                intent.putExtra("type","featured");
                intent.putExtra("lat",lat);
                intent.putExtra("longitude",longitude);
                startActivity(intent);
            }
        });
        viewmorelatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), ShowAllAppsActivity.class);
                intent.putExtra("type","latest");
                intent.putExtra("lat",lat);
                intent.putExtra("longitude",longitude);
                startActivity(intent);
            }
        });
        viewmorefavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), ShowAllAppsActivity.class);
                intent.putExtra("type","fav");
                intent.putExtra("lat",lat);
                intent.putExtra("longitude",longitude);
                startActivity(intent);
            }
        });
        // These lookups must finish before the network calls at the end of this method, because
        // the response handlers use these cards, the progress bar and empty_data.
        recyclerposts=view.findViewById(R.id.recyclerposts);
        recyclerpostslatest=view.findViewById(R.id.recyclerpostslatest);
        recyclerpostsfavorites=view.findViewById(R.id.recyclerpostsfavorites);
        cardviewlatest=view.findViewById(R.id.cardviewlatest);
        cardviewfavorites=view.findViewById(R.id.cardviewfavorites);
        cardviewnearby=view.findViewById(R.id.cardviewnearby);
        cardviewbusiness=view.findViewById(R.id.cardviewbusiness);
        cardviewfeatured=view.findViewById(R.id.cardviewfeatured);
        recyclerpostsfeatured=view.findViewById(R.id.recyclerpostsfeatured);
        recyclerpostsbusiness=view.findViewById(R.id.recyclerpostsbusiness);
        progressBar=view.findViewById(R.id.progress_bar);
        empty_data=view.findViewById(R.id.empty_data);
        relative=view.findViewById(R.id.relative);

        // The nearby row shows the list passed in the arguments; no request in this fragment adds
        // to it.
        postAdapter = new DukaanAdapter(getActivity(), nearbyApps,true,this,false,"");
        // Each row gets its own horizontal LinearLayoutManager, because RecyclerView accepts a
        // layout manager attached to only one RecyclerView at a time.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerposts.setHasFixedSize(true);
        recyclerposts.setItemViewCacheSize(20);
        recyclerposts.setDrawingCacheEnabled(true);
        recyclerposts.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerposts.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, this row does not pass scroll deltas to an enclosing
        // nested-scrolling parent.
        recyclerposts.setNestedScrollingEnabled(false);
        recyclerposts.setAdapter(postAdapter);
        postAdapter.notifyDataSetChanged();

        // The business row is backed by businessApps, which only getNearbyPlaces fills, from
        // Places results.
        postAdapter1 = new DukaanAdapter(getActivity(), businessApps,true,this,false,"");
        linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerpostsbusiness.setHasFixedSize(true);
        recyclerpostsbusiness.setItemViewCacheSize(20);
        recyclerpostsbusiness.setDrawingCacheEnabled(true);
        recyclerpostsbusiness.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerpostsbusiness.setLayoutManager(linearLayoutManager2);
        recyclerpostsbusiness.setNestedScrollingEnabled(false);
        recyclerpostsbusiness.setAdapter(postAdapter1);
        postAdapter1.notifyDataSetChanged();

        // The featured row is backed by featuredApps, filled by the 5656 response.
        postAdapter2 = new DukaanAdapter(getActivity(), featuredApps,true,this,false,"");
        linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerpostsfeatured.setHasFixedSize(true);
        recyclerpostsfeatured.setItemViewCacheSize(20);
        recyclerpostsfeatured.setDrawingCacheEnabled(true);
        recyclerpostsfeatured.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerpostsfeatured.setLayoutManager(linearLayoutManager1);
        recyclerpostsfeatured.setNestedScrollingEnabled(false);
        recyclerpostsfeatured.setAdapter(postAdapter2);
        postAdapter2.notifyDataSetChanged();

        // The latest row is backed by latestApps, filled by the 7653 response from getLatestApps.
        postAdapter3 = new DukaanAdapter(getActivity(), latestApps,true,this,false,"");
        linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerpostslatest.setHasFixedSize(true);
        recyclerpostslatest.setItemViewCacheSize(20);
        recyclerpostslatest.setDrawingCacheEnabled(true);
        recyclerpostslatest.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerpostslatest.setLayoutManager(linearLayoutManager3);
        recyclerpostslatest.setNestedScrollingEnabled(false);
        recyclerpostslatest.setAdapter(postAdapter3);
        postAdapter3.notifyDataSetChanged();

        // The favorites row uses FavoriteAdapter over AppModel items rather than BusinessData,
        // filled by the 6123 response.
        postAdapter4 = new FavoriteAdapter(getActivity(), favoriteApps,true,this,false,"");
        linearLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerpostsfavorites.setHasFixedSize(true);
        recyclerpostsfavorites.setItemViewCacheSize(20);
        recyclerpostsfavorites.setDrawingCacheEnabled(true);
        recyclerpostsfavorites.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerpostsfavorites.setLayoutManager(linearLayoutManager4);
        recyclerpostsfavorites.setNestedScrollingEnabled(false);
        recyclerpostsfavorites.setAdapter(postAdapter4);
        postAdapter4.notifyDataSetChanged();

        // If nearbyApps is null, size() throws. The exception is caught here, and the nearby card
        // keeps its layout visibility.
        try{
            if(nearbyApps.size()>0){
                cardviewnearby.setVisibility(View.VISIBLE);
            }else{
                cardviewnearby.setVisibility(View.GONE);
            }

        }
        catch(Exception er){
            er.printStackTrace();
        }


        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off by the featured or favorites handlers on success or
                // failure. The business row, businessApps and pagetoken are left as they are on
                // refresh.
                swipe.setRefreshing(true);
                // Responses append with addAll, so these lists are cleared before the new
                // requests. Without this, each refresh would duplicate the rows. latestApps is
                // cleared even though no latest request is sent here.
                favoriteApps.clear();
                latestApps.clear();
                featuredApps.clear();
                postAdapter4.notifyDataSetChanged();
                postAdapter3.notifyDataSetChanged();
                postAdapter2.notifyDataSetChanged();
                getFeaturedApps();
                getFavoriteApps();

            }
        });

        // The three loads run at the same time and may finish in any order. Each handler touches
        // its own card plus the shared progressBar and empty_data, so whichever non-empty response
        // arrives first hides the progress bar.
        getNearbyPlaces();
        getFeaturedApps();
        getFavoriteApps();




        return view;
    }

    /**
     * Sends the stored user id and the argument "1"; the result comes back to onResponse under
     * code 5656.
     */
    private void getFeaturedApps(){
        HashMap<String,String> params1=new HashMap<>();
        params1.put("userid",AppSharedPreference.getPreferences(getActivity(),"USER_ID"));
        Call<NearbyBusinessModel> call= RestHttpApiClientPost.getChangedBaseUrlClient("http://store.example/").create(ApiInterfacePost.class).getFeatured(params1,"1");
        // The code given here is the only link between this request and its case in onResponse and
        // onFailure.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5656);
        networkCallHandler.callToServerData(call);

    }

    /**
     * Same pattern as getFeaturedApps, but under code 7653; its handler appends to latestApps.
     */
    private void getLatestApps(){

        HashMap<String,String> params1=new HashMap<>();
        params1.put("userid",AppSharedPreference.getPreferences(getActivity(),"USER_ID"));
        Call<NearbyBusinessModel> call= RestHttpApiClientPost.getChangedBaseUrlClient("http://store.example/").create(ApiInterfacePost.class).getLatestApps(params1,"1");
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 7653);
        networkCallHandler.callToServerData(call);
    }

    /**
     * Fetches favorites as a FavoriteBusinessModel under code 6123; the handler appends its
     * AppModel data to favoriteApps.
     */
    private void getFavoriteApps(){


        ApiInterfacePost apiService =  RestHttpApiClientPost.getChangedBaseUrlClient("http://store.example/").create(ApiInterfacePost.class);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        Call<FavoriteBusinessModel> call = apiService.getBusinessFavorites(hashMap,"1");
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 6123);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Requests the public event list with an Authorization header of "Token " followed by the
     * stored usertoken, through the event client rather than the changed-base-url client.
     */
    private void getDataFromServer(){

        HashMap<String, String> params1 = new HashMap<>();
        params1.put("Authorization", "Token "+AppSharedPreference.getPreferences(getActivity(),"usertoken"));

        ApiInterfacePost apiService = RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);

        Call<List<GetEventDataList>> call = apiService.getEventListPublic(params1);
        // Code 4534 is the only code whose failure hides the progress bar in onFailure.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4534);
        networkCallHandler.callToServerData(call);


    }



    /**
     * Shows "Adding to favorites", then posts the stored user id and the given lopid. The outcome
     * arrives in onResponse under 5555 and is reported on the shared snackbar or on relative.
     */
    public void addToFavorite(String lopid){
        snackbar.setText("Adding to favorites");
        snackbar.show();
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        HashMap<String, String> params5 = new HashMap<>();
        params5.put("lop_id", lopid);
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postsubscribe(params1, params5);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5555);
        networkCallHandler.callToServerData(call,relative);

    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 4534:
                // The 4534 case only reveals the nearby row and hides the progress bar and
                // empty_data when the list is non-empty; an empty list leaves every view as it
                // was.
                List<GetEventDataList> postResponse = (List<GetEventDataList>) response;
                if (postResponse != null) {



                    try{
                        if (postResponse.size() > 0) {
                            recyclerposts.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            empty_data.setVisibility(View.GONE);
                        }
                    }
                    catch(Exception er){
                        er.printStackTrace();
                    }


                }

                break;
            case 5555:
                LoginResponsePost postResponse3 = (LoginResponsePost) response;
                // On success the shared snackbar's text is replaced. On failure a separate message
                // is shown on relative through UtilityPost.
                if(postResponse3.getSuccess()){
                    snackbar.setText("Added to favorites");
                    snackbar.show();
                    Log.d("success","true");


                }
                else{
                    UtilityPost.showSnackBarMessage(relative, "Cannot be added to favorites", Snackbar.LENGTH_SHORT);
                }

                break;
            case 5656:
                NearbyBusinessModel postResponse5 = (NearbyBusinessModel) response;
                // The spinner is stopped before any checks, so it stops even when the response is
                // null, empty or throws below.
                swipe.setRefreshing(false);

                try{
                    // A response whose getData() throws, such as one with null data, lands in the
                    // catch below and hides the card just like an empty list. Example: four
                    // featured items make the card visible and add four rows.
                    if (postResponse5!=null && postResponse5.getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        cardviewfeatured.setVisibility(View.VISIBLE);
                        empty_data.setVisibility(View.GONE);
                        featuredApps.addAll(postResponse5.getData());
                        postAdapter2.notifyDataSetChanged();

                    }else{
                        cardviewfeatured.setVisibility(View.GONE);
                    }

                }
                catch(Exception er){
                    cardviewfeatured.setVisibility(View.GONE);
                    er.printStackTrace();
                }
                break;

            case 7653:
                // The latest handler mirrors the featured one. latestApps is cleared only by a
                // swipe refresh, so every 7653 response adds its rows after those already shown.
                swipe.setRefreshing(false);
                NearbyBusinessModel postResponse6 = (NearbyBusinessModel) response;
                try{
                    if (postResponse6!=null && postResponse6.getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        cardviewlatest.setVisibility(View.VISIBLE);
                        Log.d("latestlist",""+postResponse6.getData().size());
                        empty_data.setVisibility(View.GONE);
                        latestApps.addAll(postResponse6.getData());
                        postAdapter3.notifyDataSetChanged();

                    }else{
                        cardviewlatest.setVisibility(View.GONE);
                    }

                }
                catch(Exception er){
                    cardviewlatest.setVisibility(View.GONE);
                    er.printStackTrace();
                }
                break;
            case 6123:
                // The favorites list is cleared on each refresh before getFavoriteApps runs again,
                // so one response per refresh fills it.
                swipe.setRefreshing(false);
                FavoriteBusinessModel appModelsList = (FavoriteBusinessModel) response;
                try{
                    if (appModelsList!=null && appModelsList.getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        cardviewfavorites.setVisibility(View.VISIBLE);
                        empty_data.setVisibility(View.GONE);
                        favoriteApps.addAll(appModelsList.getData());
                        postAdapter4.notifyDataSetChanged();
                    }else{
                        cardviewfavorites.setVisibility(View.GONE);
                    }

                }
                catch(Exception er){
                    cardviewfavorites.setVisibility(View.GONE);
                    er.printStackTrace();
                }

                break;
        }
    }



    @Override
    public void onFailure(Object response, int responseCode) {
        // Code 4534 hides the progress bar on failure. Featured and favorites failures stop the
        // swipe spinner. Failures for the other codes change nothing here.
        switch (responseCode) {
            case 5656:
            case 6123:
                swipe.setRefreshing(false);
                break;
            case 4534:

                    try{
                        progressBar.setVisibility(View.GONE);
                    }
                    catch(Exception er){
                        er.printStackTrace();
                    }

                break;

        }

    }

    /**
     * Empty body; onCreateView does all view lookups itself.
     */
    private void getIDs(View view) {

    }

    /**
     * Empty body; the click and refresh listeners are all set in onCreateView.
     */
    private void setEvents() {

    }

    @DebugLog
    private void getNearbyPlaces() {

        // The URL has no radius; results are ordered by rankby=distance. The pagetoken parameter
        // is always sent, empty on the first call.
        String url="https://maps.googleapis.com/maps/api/place/nearbysearch/json?location="+lat+","+longitude+"&rankby=distance" +
                "&key=YOUR_GOOGLE_API_KEY&pagetoken="+pagetoken;
        MeldadexApplication.restClient.mGetPlacesDataModel(getActivity(), url, new RequestCallback<PlacesDataModel>() {
            @Override
            public void onSuccessRestResponse(Exception e, PlacesDataModel result) {
                // The progress bar is hidden before anything else, whatever the result holds.
                progressBar.setVisibility(View.GONE);
                Log.d("dataupdatessize",""+result.getResults().size());


                try{
                    if(result.getResults().size()>0) {
                        empty_data.setVisibility(View.GONE);
                        cardviewbusiness.setVisibility(View.VISIBLE);

                        // insertStart records the row count before appending, so the range insert
                        // below starts at the first new row. Example: 20 rows already and 20 new
                        // results give notifyItemRangeInserted(20, 20), covering positions 20 to
                        // 39.
                        int insertStart = businessApps.size();
                        for(int i=0;i<result.getResults().size();i++){
                            // Each result becomes a row with name, vicinity, place id and
                            // coordinates, an empty about, and the constant package name
                            // "nearbyplacetypes".
                            BusinessData businessData1 = new BusinessData();
                            businessData1.setLop_name(result.getResults().get(i).getName());
                            businessData1.setAddress(result.getResults().get(i).getVicinity());
                            businessData1.setAbout("");
                            businessData1.setIcon("");
                            businessData1.setPackageName("nearbyplacetypes");
                            businessData1.setPlaceid(result.getResults().get(i).getPlaceId());
                            businessData1.setLatitude(String.valueOf(result.getResults().get(i).getGeometry().getLocation().getLat()));
                            businessData1.setLongitude(String.valueOf(result.getResults().get(i).getGeometry().getLocation().getLng()));

                            // A result without photos throws here; the exception is caught, the
                            // icon stays empty and the row is still added.
                            try{
                                businessData1.setIcon(imageurl+result.getResults().get(i).getPhotos().get(0).getPhotoReference());

                            }
                            catch(Exception er){
                                er.printStackTrace();
                            }
                            businessApps.add(businessData1);

                        }
                        try {
                            // A non-empty token is stored and the "loading" preference is set
                            // true. An empty token, or a null one that makes this line throw, sets
                            // "loading" false and leaves pagetoken unchanged.
                            if (!result.getNextPageToken().equalsIgnoreCase("")) {
                                isLoading = false;
                                pagetoken = result.getNextPageToken();
                                Log.d("pagetoken", pagetoken);
                                AppSharedPreference.setBooleanPreferences(getActivity(), "loading", true);
                                Log.d("onloading", "yes");

                            } else {
                                isLoading = true;
                                AppSharedPreference.setBooleanPreferences(getActivity(), "loading", false);


                            }


                        } catch (Exception er) {
                            er.printStackTrace();
                            isLoading = true;
                            AppSharedPreference.setBooleanPreferences(getActivity(), "loading", false);


                        }
                        // pagetoken is still empty only if no response has yet carried a next-page
                        // token. In that case the whole adapter is refreshed; otherwise only the
                        // new range is announced. Example: a first page of 20 with a token sets
                        // pagetoken, giving notifyItemRangeInserted(0, 20).
                        if(pagetoken.equalsIgnoreCase("")){
                            postAdapter1.notifyDataSetChanged();
                        }
                        else{
                            postAdapter1.notifyItemRangeInserted(
                                    insertStart
                                    ,result.getResults().size());
                        }





                    }
                    else{
                        // With no results the card is hidden, but empty_data appears only while no
                        // next-page token has been seen. This branch clears "loadingbusiness", a
                        // different key from the "loading" flag set above.
                        cardviewbusiness.setVisibility(View.GONE);
                        if(pagetoken.equalsIgnoreCase("")) {
                            empty_data.setVisibility(View.VISIBLE);
                        }
                        AppSharedPreference.setBooleanPreferences(getActivity(), "loadingbusiness", false);
                        postAdapter1.notifyDataSetChanged();

                    }
                }
                catch(Exception er){
                    // Any other failure while building rows hides the whole business card. Rows
                    // already added stay in businessApps.
                    cardviewbusiness.setVisibility(View.GONE);
                    er.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    AppSharedPreference.setBooleanPreferences(getActivity(), "loadingbusiness", false);
                    postAdapter1.notifyDataSetChanged();
                }



            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                error.getMessage();
                error.printStackTrace();
                progressBar.setVisibility(View.GONE);
                AppSharedPreference.setBooleanPreferences(getActivity(), "loading", false);
                postAdapter1.notifyDataSetChanged();



            }

        },null);



    }










}
