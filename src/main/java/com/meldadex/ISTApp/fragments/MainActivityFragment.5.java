package com.meldadex.ISTApp.fragments;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.EventBus.DigitalDukaan;
import com.meldadex.ISTApp.adapters.CategoriesAdapterMainActivity;
import com.meldadex.ISTApp.adapters.HomePostsAdapter;
import com.meldadex.ISTApp.adapters.RssFeedListAdapter;
import com.meldadex.ISTApp.models.CategoriesIST;
import com.meldadex.ISTApp.models.feedslistmodel.FeedListModel;
import com.meldadex.ISTApp.models.videos.VideosModel;
import com.meldadex.ISTApp.videos.VideosAdapter;
import com.meldadex.R;
import com.meldadex.adapter.EventListAdapter;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.model.EventList;
import com.meldadex.utils.AppPreference;
import com.meldadex.volley.RequestCallback;

import hugo.weaving.DebugLog;

public class MainActivityFragment extends Fragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {
    ProgressBar progressBarvideos, progressBaroffers, progressBarevents, progressBarCategories, progressBarRss, progressBarrestaurant;
    ;
    RecyclerView recyclerviewevents, recyclerviewRss, recyclerviewrestaurant;
    CardView cardViewEvents, cardViewRss, cardViewRestaurant;
    //Adapters
    CategoriesAdapterMainActivity categoriesAdapter;
    VideosAdapter videosAdapters;
    HomePostsAdapter homePostsAdapter;
    RssFeedListAdapter rssFeedListAdapter;
    EventListAdapter notificationAdapter;
    //LayoutManagers
    LinearLayoutManager layoutManager1, mLayoutManagerOffersAdsBanner;
    TextView novideos, nooffers, noevents, norss, rsstext, norestaurantmenu;
    // Next page number for videos
    int pagevideos = 1;
    boolean offer_status = false;
    boolean videos_status = false;

    TextView viewallevents, viewallrss, viewallrestaurant, restauranttext, eventtext;



    @DebugLog
    public void getEventsFromServer() {
        String url = "http://api.service.example/v4/get-events";

        progressBarevents.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mGetEvents(getActivity(), url, new RequestCallback<EventList>() {

            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, EventList baseModel) {

                progressBarevents.setVisibility(View.GONE);

                if (baseModel.getData().size() > 0) {
                    cardViewEvents.setVisibility(View.VISIBLE);
                    noevents.setVisibility(View.GONE);
                    viewallevents.setVisibility(View.VISIBLE);
                    Log.d("list_posts", baseModel.getData().toString());
                    notificationAdapter = new EventListAdapter(getActivity(), baseModel.getData(),false,false);
                    RecyclerView.LayoutManager mLayoutManagerOffersAdsBanner = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerviewevents.setAdapter(notificationAdapter);
                    recyclerviewevents.setLayoutManager(mLayoutManagerOffersAdsBanner);
                    recyclerviewevents.setNestedScrollingEnabled(false);
                    notificationAdapter.notifyDataSetChanged();

                } else {
                    progressBarevents.setVisibility(View.GONE);
                    noevents.setVisibility(View.VISIBLE);
                    changeTextColour(noevents);
                    if (AppPreference.getInstance().getAdmin(getActivity())) {
                        noevents.setText("No events");
                        cardViewEvents.setVisibility(View.VISIBLE);
                    } else {
                        noevents.setText("No events");
                        cardViewEvents.setVisibility(View.GONE);
                    }

                }


            }

//                using volley error

            @Override
            public void onErrorRestResponse(VolleyError error) {
                noevents.setVisibility(View.VISIBLE);
                changeTextColour(noevents);
                progressBarevents.setVisibility(View.GONE);

                viewallevents.setClickable(false);
                eventtext.setTextColor(getActivity().getResources().getColor(R.color.black));
                viewallevents.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                eventtext.setAlpha(0.3F);
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);

    }
    @DebugLog
    public void getRssFromServer() {
        String url = "http://api.service.example/v4/get-feeds";

        progressBarRss.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mRSSFeeds(getActivity(), url, new RequestCallback<FeedListModel>() {

            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, FeedListModel baseModel) {

                progressBarRss.setVisibility(View.GONE);

                if (baseModel.getData().size() > 0) {
                    cardViewRss.setVisibility(View.VISIBLE);
                    norss.setVisibility(View.GONE);
                    viewallrss.setVisibility(View.VISIBLE);
                    Log.d("list_posts", baseModel.getData().toString());
                    rssFeedListAdapter = new RssFeedListAdapter(getActivity(), baseModel.getData(),"horizontal");
                    RecyclerView.LayoutManager mLayoutManagerOffersAdsBanner = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerviewRss.setAdapter(rssFeedListAdapter);
                    recyclerviewRss.setLayoutManager(mLayoutManagerOffersAdsBanner);
                    recyclerviewRss.setNestedScrollingEnabled(false);
                    rssFeedListAdapter.notifyDataSetChanged();

                } else {
                    progressBarRss.setVisibility(View.GONE);
                    norss.setVisibility(View.VISIBLE);
                    changeTextColour(norss);
                    if (AppPreference.getInstance().getAdmin(getActivity())) {
                        norss.setText("No feeds");
                        cardViewRss.setVisibility(View.VISIBLE);
                    } else {
                        norss.setText("No feeds");
                        cardViewRss.setVisibility(View.GONE);
                    }

                }


            }

//                using volley error

            @Override
            public void onErrorRestResponse(VolleyError error) {
                norss.setVisibility(View.VISIBLE);
                changeTextColour(norss);
                progressBarRss.setVisibility(View.GONE);

                viewallrss.setClickable(false);
                rsstext.setTextColor(getActivity().getResources().getColor(R.color.black));
                viewallrss.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                rsstext.setAlpha(0.3F);
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);

    }
    @DebugLog
    public void getMenuFromServer() {
        String url = "http://events.example/api/getEvents/";

        progressBarrestaurant.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mGetEvents(getActivity(), url, new RequestCallback<EventList>() {

            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, EventList baseModel) {

           progressBarrestaurant.setVisibility(View.GONE);

                if (baseModel.getData().size() > 0) {
                    cardViewRestaurant.setVisibility(View.VISIBLE);
                    norestaurantmenu.setVisibility(View.GONE);
                    viewallrestaurant.setVisibility(View.VISIBLE);
                    Log.d("list_posts", baseModel.getData().toString());
                    notificationAdapter = new EventListAdapter(getActivity(), baseModel.getData(),false,false);
                    RecyclerView.LayoutManager mLayoutManagerOffersAdsBanner = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerviewrestaurant.setAdapter(notificationAdapter);
                    recyclerviewrestaurant.setLayoutManager(mLayoutManagerOffersAdsBanner);
                    recyclerviewrestaurant.setNestedScrollingEnabled(false);
                    notificationAdapter.notifyDataSetChanged();

                } else {
                    progressBarrestaurant.setVisibility(View.GONE);
                    norestaurantmenu.setVisibility(View.VISIBLE);
                    changeTextColour(norestaurantmenu);
                    if (AppPreference.getInstance().getAdmin(getActivity())) {
                        norestaurantmenu.setText("To add products, go to settings");
                        cardViewRestaurant.setVisibility(View.VISIBLE);
                    } else {
                        norestaurantmenu.setText("No products");
                        cardViewRestaurant.setVisibility(View.GONE);
                    }

                }


            }

//                using volley error

            @Override
            public void onErrorRestResponse(VolleyError error) {
                norestaurantmenu.setVisibility(View.VISIBLE);
                changeTextColour(norestaurantmenu);
           progressBarrestaurant.setVisibility(View.GONE);

                viewallrestaurant.setClickable(false);
                restauranttext.setTextColor(getActivity().getResources().getColor(R.color.black));
                viewallrestaurant.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                restauranttext.setAlpha(0.3F);
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);

    }

    RecyclerView recyclerCategories;
    CategoriesIST categories;
    TextView nocategory;
    CardView categoriesCard;

    // Server call for categories of IST app
    @DebugLog
    public void getCategoriesFromServer() {
        String url = "http://api.service.example/api/productCategories";
        progressBarCategories.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mGetCategoriesIST(getActivity(), url, new RequestCallback<CategoriesIST>() {

            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, CategoriesIST baseModel) {
                progressBarCategories.setVisibility(View.GONE);

                if (baseModel.getData().size() > 0) {
                    DigitalDukaan.getInstance().setCheck(35);
                    categoriesCard.setVisibility(View.VISIBLE);
                    categories = baseModel;
                    nocategory.setVisibility(View.GONE);
                    Log.d("list_products", baseModel.getData().toString());
                    categoriesAdapter = new CategoriesAdapterMainActivity(getActivity(), categories.getData(), null);
                    recyclerCategories.setAdapter(categoriesAdapter);
                    for (int i=0;i<baseModel.getData().size();i++) {
                        Log.d("categoriesimage",  baseModel.getData().get(i).getCategoryImage());

                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerCategories.setLayoutManager(layoutManager);
                    categoriesAdapter.notifyDataSetChanged();

                } else {

                    progressBarCategories.setVisibility(View.GONE);
                    nocategory.setVisibility(View.VISIBLE);
                    changeTextColour(nocategory);

                    if (AppPreference.getInstance().getAdmin(getActivity())) {
                        nocategory.setText("To add categories, go to settings");
                        categoriesCard.setVisibility(View.VISIBLE);
                    } else {
                        nocategory.setText("No categories");
                        categoriesCard.setVisibility(View.GONE);
                    }
                    AppPreference.getInstance().setCategories(false, getActivity());

                }
            }

            //using volley error
            @Override
            public void onErrorRestResponse(VolleyError error) {

                progressBarCategories.setVisibility(View.GONE);
                nocategory.setVisibility(View.VISIBLE);
                changeTextColour(nocategory);
                Log.d("MainActivityFragment ", "onErrorRestResponse entered ");
            }
        }, null);

    }

    FrameLayout frameLayoutOffers;
    TextView offersText, alloffers;
    // Card View
    CardView offersCard;
    RecyclerView offers;
    PostResponsePost updatemodel;

    // Server Call for Offers or posts from Server
    @DebugLog
    public void getOffersFromServer() {
        String url = "http://service.example/api/getPost?page=1";
        MeldadexApplication.restClient.mGetPostDataIST(getActivity(), url, new RequestCallback<PostResponsePost>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, PostResponsePost baseModel) {
                progressBaroffers.setVisibility(View.GONE);
                if (baseModel.getSuccess()) {
                    if (baseModel.getData().size() > 0) {
                        Log.d("postdata", "" + baseModel.getData().size());
                        offersCard.setVisibility(View.VISIBLE);
                        nooffers.setVisibility(View.GONE);

                        frameLayoutOffers.setVisibility(View.VISIBLE);
                        alloffers.setVisibility(View.VISIBLE);

                        offersText.setVisibility(View.VISIBLE);
                        updatemodel = baseModel;

                        Log.d("postdata", baseModel.getData().toString());
                        homePostsAdapter = new HomePostsAdapter(getActivity(), updatemodel.getData());
                        offers.setAdapter(homePostsAdapter);
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
                        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        offers.setLayoutManager(layoutManager1);
                        homePostsAdapter.notifyDataSetChanged();


                    } else {
                        nooffers.setVisibility(View.VISIBLE);
                        changeTextColour(nooffers);
                        if (AppPreference.getInstance().getAdmin(getActivity())) {
                            if (AppPreference.getInstance().getApptype(getActivity()).equals("content app")) {
                                nooffers.setText("No Posts");
                            } else {
                                nooffers.setText("No Posts");
                            }
                            offersCard.setVisibility(View.VISIBLE);

                        } else {
                            nooffers.setText("No posts");
                            offersCard.setVisibility(View.GONE);
                            nooffers.setVisibility(View.GONE);
                            frameLayoutOffers.setVisibility(View.GONE);
                            alloffers.setVisibility(View.GONE);
                            offersText.setVisibility(View.GONE);
                        }
                        offer_status = true;
                        AppPreference.getInstance().setOffer(false, getActivity());

                    }
                } else {
                    nooffers.setText("No posts");
                    offersCard.setVisibility(View.GONE);
                    nooffers.setVisibility(View.GONE);
                    frameLayoutOffers.setVisibility(View.GONE);
                    alloffers.setVisibility(View.GONE);
                    offersText.setVisibility(View.GONE);
                }
            }


//                using volley error

            @Override
            public void onErrorRestResponse(VolleyError error) {
                nooffers.setVisibility(View.VISIBLE);
                progressBaroffers.setVisibility(View.GONE);
                changeTextColour(nooffers);
                Log.d("Offers", "onErrorRestResponse entered ");
            }
        }, null);

    }

    // Recyclerview for Videos
    RecyclerView recyclerVideos;
    VideosModel videoList;
    // Card view
    CardView videosCard;

    // Method for videos

    @DebugLog
    public void getVideosFromServer() {
        String url = "http://api.service.example/api/videos";
        progressBarvideos.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mGetVideosData(getActivity(), url, new RequestCallback<VideosModel>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, VideosModel baseModel) {
                progressBarvideos.setVisibility(View.GONE);
                if (baseModel.getSuccess()) {

                    if (baseModel.getData().size() > 0) {
                        videosCard.setVisibility(View.VISIBLE);
                        novideos.setVisibility(View.GONE);

                        videoList = baseModel;

                        Log.d("listvideos", baseModel.getData().toString());
                        videosAdapters = new VideosAdapter(getActivity(), videoList.getData(), null);
                        recyclerVideos.setAdapter(videosAdapters);
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
                        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerVideos.setLayoutManager(layoutManager1);
                        videosAdapters.notifyDataSetChanged();
                        pagevideos++;


                    } else {

                        novideos.setVisibility(View.VISIBLE);
                        changeTextColour(novideos);

                        if (AppPreference.getInstance().getAdmin(getActivity())) {
                            novideos.setText("To add videos, go to settings");
                            videosCard.setVisibility(View.VISIBLE);
                        } else {
                            novideos.setText("No videos");
                            videosCard.setVisibility(View.GONE);

                        }
                        videos_status = true;
                        AppPreference.getInstance().setGallery(false, getActivity());

                    }
                }
            }


            //using volley error
            @Override
            public void onErrorRestResponse(VolleyError error) {
                novideos.setVisibility(View.VISIBLE);
                progressBarvideos.setVisibility(View.GONE);
                changeTextColour(novideos);
                Log.d("MainActivityFragment", "onErrorRestResponse entered ");
            }
        }, null);

    }
}
