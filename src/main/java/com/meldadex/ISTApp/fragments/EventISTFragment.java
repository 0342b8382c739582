/*
 * Shows one event's details in a fragment and lets the user open the ticket link, open the venue
 * in a maps app, send a query message, log out, and pick from a grid of feature tiles.
 * onCreateView applies colours from preferences, binds the views and starts every request. The
 * event fetch and the message post go through CallToServerDataPost, and their results come back to
 * onResponse or onFailure, told apart by the tags 4534 and 7777. The feature requests use the
 * application's shared REST client, and each one adds a tile when its data is not empty. Fields
 * filled by an event response (postResponsedata, link, lat, longitude) are read later by the click
 * handlers, so those actions rely on a response having arrived first.
 */
package com.meldadex.ISTApp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.EventBus.Logout;
import com.meldadex.ISTApp.ServerManager;
import com.meldadex.ISTApp.adapters.HomeFeaturesIstAdapter;
import com.meldadex.ISTApp.adapters.RSVPDetailAdapter;
import com.meldadex.ISTApp.models.HomeFeaturesIstModel;
import com.meldadex.ISTApp.models.aboutus.AboutUs;
import com.meldadex.ISTApp.models.facebookfeeds.Feed;
import com.meldadex.ISTApp.models.youtubechannel.ChannelModel;
import com.meldadex.R;
import com.meldadex.applopfeedapp.models.PostQuery;
import com.meldadex.applopfeedapp.models.eventlist.GetEventDataList;
import com.meldadex.applopfeedapp.models.eventlist.RsvpDetail;
import com.meldadex.applopfeedapp.models.instamodel.GetInstaModelPost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LogUtils;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Receives the network results for the event and message requests through
 * NetworkCallInterfacePost, with the integer tag given to each CallToServerDataPost deciding which
 * branch runs.
 */
public class EventISTFragment extends Fragment implements NetworkCallInterfacePost {

    @BindView(R.id.slug)
    protected TextView slug;
    @BindView(R.id.headerapplayout)
    protected ImageView headerapplayout;
    @BindView(R.id.emptytext)
    protected TextView emptytext;
    @BindView(R.id.progressbarmainfragment)
    protected ProgressBar progressbarmainfragment;
    @BindView(R.id.eventenddate)
    protected TextView eventenddate;
    @BindView(R.id.eventendtime)
    protected TextView eventendtime;
    @BindView(R.id.dateview)
    protected TextView dateview;
    @BindView(R.id.timeview)
    protected TextView timeview;
    @BindView(R.id.eventdetails)
    protected TextView eventdetails;
    @BindView(R.id.address)
    protected TextView address;
    @BindView(R.id.eventstartdate)
    protected TextView eventstartdate;
    @BindView(R.id.eventstarttime)
    protected TextView eventstarttime;
    @BindView(R.id.book)
    protected TextView book;
    @BindView(R.id.name)
    protected TextView name;
    @BindView(R.id.about_card)
    protected CardView about_card;
    @BindView(R.id.contact_card)
    protected CardView contact_card;
    @BindView(R.id.card_event)
    protected CardView card_event;
    @BindView(R.id.progressbarquery)
    protected ProgressBar progressbarquery;
    /**
     * Backing list for the ticket adapter. It is filled in place from the event response so that
     * the adapter, which holds this same list, sees the new items.
     */
    List<RsvpDetail> eventTickets = new ArrayList<RsvpDetail>();
    /**
     * Built once in onCreateView with this fragment's eventTickets list, and refreshed from
     * onResponse after the tickets change.
     */
    RSVPDetailAdapter postAdapter;
    @BindView(R.id.recyclerviewcontact)
    protected RecyclerView recyclerviewcontact;
    @BindView(R.id.view2)
    protected CardView view2;
    @BindView(R.id.textdata)
    protected TextView textdata;
    @BindView(R.id.image)
    protected ImageView imageview;
    @BindView(R.id.recyclerviewhome)
    protected RecyclerView recyclerViewHome;

    @BindView(R.id.toolbartitle)
    protected TextView toolbartitle;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.query)
    protected EditText query;

    @BindView(R.id.submitquery)
    protected TextView submitquery;
    @BindView(R.id.settings)
    protected ImageView settings;
    LinearLayoutManager linearLayoutManager;

View view;
    /**
     * Holds the rows of the latest event response. It is replaced as a whole on each 4534 response
     * and is empty until the first one arrives.
     */
    List<GetEventDataList> postResponsedata = new ArrayList<GetEventDataList>();
// For getting Home Features
    HomeFeaturesIstModel homeFeaturesIstModel;
    /**
     * Adapter for the three-column feature grid. Each feature callback appends to
     * homeFeaturesIstModelList and then notifies this adapter.
     */
    HomeFeaturesIstAdapter homeFeaturesIstAdapter;

    @BindView(R.id.location)
    protected ImageView location;
    /**
     * Tiles for the feature grid, created empty in onCreateView. Tiles are added in whatever order
     * the four feature callbacks run, not the order the requests are made, and none are removed.
     */
    List<HomeFeaturesIstModel> homeFeaturesIstModelList;
    @DebugLog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        try {
            // setStatusBarColor only exists from Lollipop on, so older devices keep the theme's
            // status bar. A preference value that Color.parseColor cannot read throws, and the
            // catch uses the tabgradient colour instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(getActivity())));

            }
        } catch (Exception er) {
            // Fallback for a bad or missing primary-dark colour string in preferences.
            getActivity().getWindow().setStatusBarColor(getActivity().getResources().getColor(R.color.tabgradient));
            er.printStackTrace();
        }
        view= inflater.inflate(R.layout.layout_event_fragment_ist, container, false);
        ButterKnife.bind(this,view);
        // Toolbar colours come from preferences here. If parsing fails, the catch sets only the
        // background, so the title keeps the colour from the layout.
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
            // When the toolbar text colour matches the primary colour (ignoring case), for example
            // both "#3F51B5", the title would vanish against the background, so it is forced to
            // white. Otherwise the preference colour is used.
            if (!AppPreference.getInstance().getColorPrimary(getActivity()).equalsIgnoreCase(AppPreference.getInstance().getColortoolbar(getActivity()))) {
                toolbartitle.setTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(getActivity())));
            } else {
                toolbartitle.setTextColor(getActivity().getResources().getColor(R.color.white_pure));
            }
        } catch (Exception er) {

            toolbar.setBackgroundColor(getActivity().getResources().getColor(R.color.tabgradient));
            er.printStackTrace();
        }

      // Without arguments no event request is made at all, so the progress bar and empty text stay
      // as the layout sets them.
      Bundle bundle=getArguments();
        if(bundle!=null)
        {
            try {
                id  = bundle.getString("id");
                Log.d("eventistfragmentid",id);
                // An id of "0" asks for the event list with the flag "true", and any other id
                // fetches that single event. Both use tag 4534, so onResponse handles them the
                // same way and always shows element 0.
                if(id.equalsIgnoreCase("0"))
                {
                    getEventData();
                }
                else
                {
                    getEventData(id);
                }

            } catch (Exception er) {
                getEventData();
                er.printStackTrace();
            }
        }

// Creating adapter for tickets
        postAdapter = new RSVPDetailAdapter(getActivity(), null, eventTickets);
        // The ticket list is set up after the event request is sent. This is still in time because
        // the response is handled through the callback later, which fills eventTickets and
        // notifies postAdapter.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerviewcontact.setAdapter(postAdapter);
        recyclerviewcontact.setLayoutManager(linearLayoutManager);

    // set the adapter for recylerview
        homeFeaturesIstModelList = new ArrayList<>();
        // Looks up the same view id that ButterKnife already bound, before the grid adapter and
        // its three-column layout are attached.
        recyclerViewHome = (RecyclerView) view.findViewById(R.id.recyclerviewhome);
        homeFeaturesIstAdapter = new HomeFeaturesIstAdapter(getActivity(), homeFeaturesIstModelList);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerViewHome.setAdapter(homeFeaturesIstAdapter);
        recyclerViewHome.setLayoutManager(layoutManager);
        recyclerViewHome.setNestedScrollingEnabled(false);

        // Returning true consumes every touch on the ticket list, so the list itself never scrolls
        // or handles taps. It moves only with its parent.
        recyclerviewcontact.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });

// Showing power mennu
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showpopup(v);
            }
        });

        // Open ticket buy link
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // link is empty until an event response provides a ticket or registration link.
                // Parsing an empty or bad link can fail to find an activity, which this catch
                // turns into a toast instead of a crash.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {

                    Toast.makeText(getActivity(), "Unable to open link", Toast.LENGTH_SHORT).show();
                }
            }
        });
      // Getting FacebookFeeds for home features

        getFacebookFeedsFromServer();
// Getting Youtube channles for home features

        getyoutubeChannelFromServer();

// Getting Instagram posts for home features
        getInstaPostsFromServer();


// Getting channel name and icon

        getAppDataFromServer();

// Sending message
        submitquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty message never reaches postMessage. Whitespace-only text is not trimmed
                // and is sent as it is.
                if (query.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Enter message", Toast.LENGTH_SHORT).show();
                } else {
                    postMessage();
                }
            }
        });
// Getting location of event
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from getLocation, for example when no app can handle the maps
                // intent, becomes a toast here.
                try {
                    getLocation();
                }
                catch (Exception er)
                {

                    Toast.makeText(getActivity(),"Unable to open location",Toast.LENGTH_SHORT).show();
                    er.printStackTrace();
                }
            }
        });


        return view;
    }


    /**
     * Sends the text in the query box to the server with the stored user token. Only the tag 7777
     * ties the reply to the matching branch in onResponse and onFailure.
     */
    private void postMessage() {
        // The package name comes from the first event row, so with no event loaded yet there is
        // nothing to send and the user is told to retry.
        if (postResponsedata.isEmpty()) {
            Toast.makeText(getActivity(), "Unable to sent message Try again later", Toast.LENGTH_SHORT).show();
            return;
        }
        // The keyboard is hidden and the query spinner shown before the call. Both 7777 branches
        // hide the spinner again, whether the post succeeds or fails.
        hidekeyboard();
        progressbarquery.setVisibility(View.VISIBLE);
        HashMap<String, String> params2 = new HashMap<>();
        // The server expects the header in the form "Token <usertoken>". The same header is built
        // for the event requests below.
        params2.put("Authorization", "Token " + AppSharedPreference.getPreferences(getActivity(), "usertoken"));
        HashMap<String, String> params3 = new HashMap<>();
        // The query text is not cleared after sending, so it stays in the box after both success
        // and failure.
        params3.put("query", query.getText().toString());
        params3.put("package_name", postResponsedata.get(0).getProfile().getPackageName());
        ApiInterfacePost apiService =RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
        Call<PostQuery> call = apiService.postMessage(params2, params3);
        // The tag 7777 given here is what onResponse and onFailure switch on to route this reply.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 7777);
        networkCallHandler.callToServerData(call);

    }

    /**
     * id holds the argument read in onCreateView. link is the URL the book button opens; it is set
     * from the event response and never reset, so it keeps the last non-empty value seen.
     */
    String id="",link="";
    /**
     * Fetches a single event by id. The reply is a list, and onResponse reads only element 0.
     */
    private void getEventData(String id) {
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("Authorization", "Token " + AppSharedPreference.getPreferences(getActivity(), "usertoken"));

        ApiInterfacePost apiService =RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
        Call<List<GetEventDataList>> call = apiService.getEvent(params2,id);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4534);
        networkCallHandler.callToServerData(call);

    }
    /**
     * Fetches the event list with the flag "true", under the same 4534 tag as the single-event
     * request.
     */
    private void getEventData() {
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("Authorization", "Token " + AppSharedPreference.getPreferences(getActivity(), "usertoken"));

        ApiInterfacePost apiService =RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
        Call<List<GetEventDataList>> call = apiService.getEventList(params2,"true");
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4534);
        networkCallHandler.callToServerData(call);

    }
    /**
     * Hides the keyboard in two ways: it changes the window's soft input mode and also asks the
     * input manager to close it.
     */
    public void hidekeyboard() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            // getCurrentFocus returns null when no view has focus. The resulting exception is
            // caught, and the soft input mode set above still applies.
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both request types end here. 7777 is the message post and 4534 is the event fetch; any other
     * tag is ignored.
     */
    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 7777:
                PostQuery postResponse=(PostQuery)response;
                try{
                    // A reply counts as sent only when it is not null and echoes back a non-empty
                    // query. A null query field throws and takes the same failure path as an empty
                    // one.
                    if(postResponse!=null&&!postResponse.getQuery().equalsIgnoreCase(""))
                    {
                        progressbarquery.setVisibility(View.GONE);
                        Toast.makeText(getActivity(),"Message sent successfullly",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        progressbarquery.setVisibility(View.GONE);
                        Toast.makeText(getActivity(),"Unable to sent message Try again later",Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception er)
                {
                    progressbarquery.setVisibility(View.GONE);
                    Toast.makeText(getActivity(),"Unable to sent message Try again later",Toast.LENGTH_SHORT).show();
                    er.printStackTrace();
                }


                break;
            case 4534:
                // The main progress bar is hidden first, so it goes away whether or not the list
                // has any rows.
                progressbarmainfragment.setVisibility(View.GONE);
                // The reply is cast without a check, so a response of another type fails here for
                // tag 4534.
                final List<GetEventDataList> postResponse2=(List<GetEventDataList>) response;
                // The latest response is kept here, and postMessage reads the package name from
                // element 0.
                postResponsedata.clear();
                postResponsedata.addAll(postResponse2);
                try{
                    // Every field below is read from element 0 only. Each block has its own try,
                    // so one missing field hides just its own view and the rest still show.
                    if(postResponse2!=null&&postResponse2.size()>0)
                    {
                        emptytext.setVisibility(View.GONE);
                        card_event.setVisibility(View.VISIBLE);
                        try {
                            // Strings that are empty or the literal text "null" (in any case)
                            // count as missing. A ticket link sets link and shows the button.
                            if (!postResponse2.get(0).getTicketLink().equalsIgnoreCase("") && !postResponse2.get(0).getTicketLink().equalsIgnoreCase("null")) {
                                link = postResponse2.get(0).getTicketLink();
                                book.setVisibility(View.VISIBLE);
                            } else {
                                book.setVisibility(View.GONE);
                            }
                        } catch (Exception er) {
                            book.setVisibility(View.GONE);
                            er.printStackTrace();
                        }
                        try {
                            // A registration link overrides any ticket link set just above. With
                            // ticket "t" and registration "r", link ends as "r".
                            if (!postResponse2.get(0).getRegistationLink().equalsIgnoreCase("") && !postResponse2.get(0).getRegistationLink().equalsIgnoreCase("null")) {
                                link = postResponse2.get(0).getRegistationLink();
                                book.setVisibility(View.VISIBLE);
                            } else {
                                // Without a registration link, the button stays visible if link is
                                // non-empty, whether from the ticket link above or from an earlier
                                // response, because link is never cleared.
                                book.setVisibility(link.equals("") ? View.GONE : View.VISIBLE);
                            }
                        } catch (Exception er) {
                            book.setVisibility(link.equals("") ? View.GONE : View.VISIBLE);
                            er.printStackTrace();
                        }
                        try {
                            // Because && binds tighter than ||, this fires when the start date is
                            // empty, when the start date is "null" and the end date is empty, or
                            // when the end date is "null". The start-date block further down
                            // rewrites this text anyway and decides what is shown.
                            if (postResponse2.get(0).getStartDate().equalsIgnoreCase("") || postResponse2.get(0).getStartDate().equalsIgnoreCase("null") && postResponse2.get(0).getEndDate().equalsIgnoreCase("") || postResponse2.get(0).getEndDate().equalsIgnoreCase("null")) {
                                eventstartdate.setVisibility(View.VISIBLE);
                                eventstartdate.setText("Date : To be decided");
                            }
                        } catch (Exception er) {
                            eventstartdate.setVisibility(View.VISIBLE);
                            eventstartdate.setText("Date : To be decided");
                            er.printStackTrace();
                        }

                        try {
                            // Grouped the same way as the date test: empty start time, or "null"
                            // start time with empty end time, or "null" end time. The start-time
                            // block below overwrites this text afterwards.
                            if (postResponse2.get(0).getStartTime().equalsIgnoreCase("") || postResponse2.get(0).getStartTime().equalsIgnoreCase("null") && postResponse2.get(0).getEndTime().equalsIgnoreCase("") || postResponse2.get(0).getEndTime().equalsIgnoreCase("null")) {
                                eventstarttime.setVisibility(View.VISIBLE);
                                eventstarttime.setText("Time : To be decided");
                            }
                        } catch (Exception er) {
                            eventstarttime.setVisibility(View.VISIBLE);
                            eventstarttime.setText("Time : To be decided");
                            er.printStackTrace();
                        }

                        try {
                            // The about text and its card show or hide together. A null about
                            // field throws and hides both.
                            if (!postResponse2.get(0).getAbout().equalsIgnoreCase("") && !postResponse2.get(0).getAbout().equalsIgnoreCase("null")) {
                                eventdetails.setText(postResponse2.get(0).getAbout());
                                eventdetails.setVisibility(View.VISIBLE);
                                about_card.setVisibility(View.VISIBLE);
                                Log.d("aboutevent",postResponse2.get(0).getAbout());
                            } else {
                                eventdetails.setVisibility(View.GONE);
                                about_card.setVisibility(View.GONE);
                            }
                        } catch (Exception er) {
                            eventdetails.setVisibility(View.GONE);
                            about_card.setVisibility(View.GONE);
                            er.printStackTrace();
                        }


                        try {
                            // All four coordinate checks must pass before the map button appears.
                            // lat and longitude are stored as strings for getLocation, which puts
                            // them straight into the maps URL.
                            if (!postResponse2.get(0).getLatitude().equalsIgnoreCase("") && !postResponse2.get(0).getLatitude().equalsIgnoreCase("null") && !postResponse2.get(0).getLongitude().equalsIgnoreCase("") && !postResponse2.get(0).getLongitude().equalsIgnoreCase("null")) {
                                location.setVisibility(View.VISIBLE);
                                lat = postResponse2.get(0).getLatitude();
                                longitude = postResponse2.get(0).getLongitude();
                                Log.d("aboutevent",""+postResponse2.get(0).getAbout());
                            } else {
                                location.setVisibility(View.GONE);


                            }
                        } catch (Exception er) {
                            location.setVisibility(View.GONE);
                            er.printStackTrace();
                        }

                        try {
                            // The slug is shown with an "Event Id : " prefix. A missing slug hides
                            // the view, and nothing in this method shows it again.
                            if (!postResponse2.get(0).getSlug().equalsIgnoreCase("") && !postResponse2.get(0).getSlug().equalsIgnoreCase("null")) {
                                slug.setText("Event Id : " + postResponse2.get(0).getSlug());
                            } else {
                                slug.setVisibility(View.GONE);
                            }
                        } catch (Exception er) {
                            slug.setVisibility(View.GONE);
                            er.printStackTrace();
                        }
                        try {
                            if (!postResponse2.get(0).getName().equalsIgnoreCase("") && !postResponse2.get(0).getName().equalsIgnoreCase("null")) {
                                // Capitalises the first character only, so "music night" becomes
                                // "Music night". The result is used for both the card title and
                                // the toolbar title.
                                String output = postResponse2.get(0).getName().substring(0, 1).toUpperCase() + postResponse2.get(0).getName().substring(1);
                                name.setText(output);
                                toolbartitle.setText(output);
                                name.setVisibility(View.VISIBLE);

                            } else {
                                name.setVisibility(View.GONE);
                            }
                        } catch (Exception er) {
                            name.setVisibility(View.GONE);
                            er.printStackTrace();
                        }
                        try {
                            // This block sets the start date shown on screen, replacing whatever
                            // the combined test above wrote. A missing start date shows "Date : To
                            // be decided".
                            if (!postResponse2.get(0).getStartDate().equalsIgnoreCase("") && !postResponse2.get(0).getStartDate().equalsIgnoreCase("null")) {
                                eventstartdate.setText(postResponse2.get(0).getStartDate());
                                eventstartdate.setVisibility(View.VISIBLE);
                            } else {
                                eventstartdate.setText("Date : To be decided");
                                eventstartdate.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception er) {
                            eventstartdate.setText("Date : To be decided");
                            eventstartdate.setVisibility(View.VISIBLE);
                            er.printStackTrace();
                        }
                        try {
                            // The "-" separator and the end date show or hide together, so a start
                            // date without an end date appears with no dash.
                            if (!postResponse2.get(0).getEndDate().equalsIgnoreCase("") && !postResponse2.get(0).getEndDate().equalsIgnoreCase("null")) {
                                eventenddate.setText(postResponse2.get(0).getEndDate());
                                dateview.setVisibility(View.VISIBLE);
                                dateview.setText("-");
                                eventenddate.setVisibility(View.VISIBLE);

                            } else {
                                dateview.setVisibility(View.GONE);
                                eventenddate.setVisibility(View.GONE);
                            }
                        } catch (Exception er) {
                            eventenddate.setVisibility(View.GONE);
                            dateview.setVisibility(View.GONE);
                            er.printStackTrace();
                        }
                        try {
                            if (!postResponse2.get(0).getStartTime().equalsIgnoreCase("") && !postResponse2.get(0).getStartTime().equalsIgnoreCase("null")) {
                                eventstarttime.setText(postResponse2.get(0).getStartTime());
                                eventstarttime.setVisibility(View.VISIBLE);
                            } else {
                                eventstarttime.setText("Time : To be decided");
                                eventstarttime.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception er) {
                            eventstarttime.setText("Time : To be decided");
                            eventstarttime.setVisibility(View.VISIBLE);
                            er.printStackTrace();
                        }
                        try {
                            if (!postResponse2.get(0).getEndTime().equalsIgnoreCase("") && !postResponse2.get(0).getEndTime().equalsIgnoreCase("null")) {
                                timeview.setText("-");
                                eventendtime.setText(postResponse2.get(0).getEndTime());
                                timeview.setVisibility(View.VISIBLE);
                                eventendtime.setVisibility(View.VISIBLE);

                            } else {
                                timeview.setVisibility(View.GONE);
                                eventendtime.setVisibility(View.GONE);
                            }
                        } catch (Exception er) {
                            eventendtime.setVisibility(View.GONE);
                            timeview.setVisibility(View.GONE);
                            er.printStackTrace();
                        }
                        try {
                            // The address is only set when present. Otherwise the view is hidden,
                            // and nothing here makes it visible again.
                            if (!postResponse2.get(0).getAddress().equalsIgnoreCase("") && !postResponse2.get(0).getAddress().equalsIgnoreCase("null")) {
                                address.setText(postResponse2.get(0).getAddress());

                            } else {
                                address.setVisibility(View.GONE);
                            }
                        } catch (Exception er) {
                            address.setVisibility(View.GONE);
                            er.printStackTrace();
                        }

                        try {
                            // The tickets replace the contents of the same list object the ticket
                            // adapter was built with, which is then told to show them. A null RSVP list
                            // throws and hides the contact card.
                            if (postResponse2.get(0).getRsvpDetails().size() > 0) {
                                contact_card.setVisibility(View.VISIBLE);
                                eventTickets.clear();
                                eventTickets.addAll(postResponse2.get(0).getRsvpDetails());
                                postAdapter.notifyDataSetChanged();
                            } else {
                                contact_card.setVisibility(View.GONE);
                            }
                        } catch (Exception er) {
                            contact_card.setVisibility(View.GONE);
                            er.printStackTrace();
                        }

                        // Handles the header artwork. A missing artwork hides the header image; a
                        // failure inside the Picasso block is only logged, and the view keeps its
                        // current state.
                        try {
                            if (!postResponse2.get(0).getArtwork1().equalsIgnoreCase("") && !postResponse2.get(0).getArtwork1().equalsIgnoreCase("null")) {
                                headerapplayout.setVisibility(View.VISIBLE);
                                // Try the offline cache first, then fall back to the network
                                try {
                                    // resize with a width of 0 tells Picasso to scale the image to
                                    // the dp_200 height and keep its aspect ratio. The offline
                                    // policy means this first attempt reads only the local cache.
                                    Picasso.with(getActivity())
                                            .load(postResponse2.get(0).getArtwork1())
                                            .placeholder(ContextCompat.getDrawable(getActivity(), R.drawable.placeholder2))
                                            .resize(0, (int) getActivity().getResources().getDimension(R.dimen.dp_200))
                                            .networkPolicy(NetworkPolicy.OFFLINE)
                                            .into(headerapplayout, new Callback() {
                                                @Override
                                                public void onSuccess() {

                                                }

                                                @Override
                                                public void onError() {
                                                    // Runs only when the cache has no copy. It loads the
                                                    // same URL with the same sizing under the default
                                                    // network policy, and a second failure is only
                                                    // logged.
                                                    Picasso.with(getActivity())
                                                            .load(postResponse2.get(0).getArtwork1())
                                                            .placeholder(ContextCompat.getDrawable(getActivity(), R.drawable.placeholder2))
                                                            .resize(0, (int) getActivity().getResources().getDimension(R.dimen.dp_200))
                                                            .into(headerapplayout, new Callback() {
                                                                @Override
                                                                public void onSuccess() {

                                                                }

                                                                @Override
                                                                public void onError() {
                                                                    Log.v("Picasso", "Could not fetch image");
                                                                }
                                                            });

                                                }
                                            });
                                } catch (Exception er) {
                                    er.printStackTrace();
                                }
                            } else {
                                headerapplayout.setVisibility(View.GONE);
                            }
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                    }
                    else
                    {
                        // An empty list shows the empty text. The event card and other views keep
                        // whatever state they already had.
                        emptytext.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception er)
                {
                    er.printStackTrace();
                }
                break;
        }
    }

    /**
     * Error counterpart of onResponse, using the same tags. An event failure resets the main area
     * to empty, and a post failure hides the query spinner and shows a toast.
     */
    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            // Codes 1026 and 4534 reset the main screen to its empty state.
            case 1026:
            case 4534:
                try {
                    progressbarmainfragment.setVisibility(View.GONE);
                    emptytext.setVisibility(View.VISIBLE);
                } catch (Exception er) {
                    er.printStackTrace();
                }
                break;
            case 7777:
                // Mirrors the failure branch in onResponse, so the spinner shown by postMessage is
                // hidden on every outcome.
                progressbarquery.setVisibility(View.GONE);
                Toast.makeText(getActivity(),"Unable to sent message Try again later",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    // implimentetion of powermenu show and logic for user interface


    public void showpopup(View v) {
        // Builds the settings menu anchored to the tapped view. It is inflated fresh on each tap.
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.getMenuInflater()
                .inflate(R.menu.menu_category, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.logoutevent:
                        // Logout is not handled here. It posts a Logout(true) event on the default
                        // EventBus, and any registered subscriber acts on it.
                        EventBus.getDefault().post(new Logout(true));

                        break;


                }
                // Returns true for every item, marking the click as handled even for items this
                // switch does not handle.
                return true;
            }
        });

        popup.show();
    }

    /**
     * lat and longitude are written by the event response and read by getLocation. nextpage and
     * pageTokenFacebookFeed are appended to the Instagram and Facebook URLs; they stay empty here,
     * so both requests ask for the first page.
     */
    String lat="",longitude="",nextpage="",pageTokenFacebookFeed="";

    /**
     * Asks the Facebook Graph API for the page's posts, using a page id from a shared singleton
     * and a token from string resources. It only checks whether any post exists, and if so adds a
     * "Facebook Feeds" tile.
     */
    @DebugLog
    public void getFacebookFeedsFromServer() {

        // Requests up to 50 posts with only the picture, message, source and type fields. An empty
        // after cursor means the first page.
        String url = "https://graph.facebook.com/v2.9/" + DigitalDukaanPost.getInstance().getFacebookpage() + "/posts?access_token=" + getActivity().getResources().getString(R.string.token) + "&pretty=0&fields=full_picture,message,source,type&limit=50&after="+pageTokenFacebookFeed;
        MeldadexApplication.restClient.mGetFacebookFeeds(getActivity(), url, new RequestCallback<Feed>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, Feed result) {
                // At least one post adds the tile; an empty feed adds none. Errors are only
                // logged, so the grid simply lacks this tile.
                if (result.getData().size() > 0) {
                    homeFeaturesIstModel = new HomeFeaturesIstModel();
                    homeFeaturesIstModel.setName("Facebook Feeds");
                    homeFeaturesIstModelList.add(homeFeaturesIstModel);
                    homeFeaturesIstAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("Facebook error: ", "onErrorRestResponse entered ");
            }
        }, null);

    }

    /**
     * Asks the backend for the channel list and adds a "Channels" tile only if the reply reports
     * success and holds at least one channel.
     */
    @DebugLog
    public void getyoutubeChannelFromServer() {

        String url = "http://app-backend.example/api/channels";
        MeldadexApplication.restClient.mGetChannelData(getActivity(), url, new RequestCallback<ChannelModel>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, ChannelModel result) {
                // Both conditions must hold. success is checked first, so a failed reply never
                // reads the data list.
                if (result.getSuccess() && result.getData().size() > 0) {
                    homeFeaturesIstModel = new HomeFeaturesIstModel();
                    homeFeaturesIstModel.setName("Channels");
                    homeFeaturesIstModelList.add(homeFeaturesIstModel);
                    homeFeaturesIstAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("Youtube error", "onErrorRestResponse entered ");
            }
        }, null);

    }

    /**
     * Fetches recent Instagram media for the user id stored in preferences, using the stored
     * token. Any media present adds an "Instagram Posts" tile.
     */
    @DebugLog
    public void getInstaPostsFromServer() {

        // max_id is taken from nextpage, which is empty here, so the request starts from the
        // newest media.
        String url = "https://api.instagram.com/v1/users/" + AppSharedPreference.getPreferences(getActivity(), "instaid") + "/media/recent/?access_token=" + AppSharedPreference.getPreferences(getActivity(), "instatokenist") + "&max_id=" + nextpage;
        MeldadexApplication.restClient.mGetInstaPost(getActivity(), url, new RequestCallback<GetInstaModelPost>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, GetInstaModelPost result) {
                // The flag on the shared singleton is set on every successful reply, even one with
                // no media and so no tile.
                DigitalDukaanPost.getInstance().setInstaHomeadapter(true);
                try {
                    if(result.getData().size()>0)
                    {
                        homeFeaturesIstModel = new HomeFeaturesIstModel();
                        homeFeaturesIstModel.setName("Instagram Posts");
                        homeFeaturesIstModelList.add(homeFeaturesIstModel);
                        homeFeaturesIstAdapter.notifyDataSetChanged();
                    }
                }
                catch (Exception er)
                {
                    er.printStackTrace();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("Insta error: ", "onErrorRestResponse entered ");
            }
        }, null);


    }

    /**
     * Loads the app's about-us data into the ServerManager singleton. Then, only when no place id
     * is stored, it shows the app icon and may add a "Support" tile.
     */
    private void getAppDataFromServer() {
        String url = "http://app-backend.example/v4/aboutus";
        Log.d("appdata","appdata");

        MeldadexApplication.restClient.mGetAppData(getActivity(), url,
                new RequestCallback<AboutUs>() {
                    @DebugLog
                    @Override
                    public void onSuccessRestResponse(Exception e, final AboutUs result) {

                        try {
                            // A reply with success false leaves the singleton untouched, so load()
                            // and the Support tile are skipped.
                            if (!result.getSuccess()) {
                              return;
                            }
                            // The whole data object is stored first. The fields below are then
                            // copied one by one, each in its own try, so a getter that throws
                            // skips only its own field.
                            ServerManager.getInstance().setData(result.getData());
                            try {
                                ServerManager.getInstance().setApp_name(result.getData().getAppName());
                            }
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }


                            try{
                                ServerManager.getInstance().setBusiness_email(result.getData().getBusinessEmail());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setBusiness_name(result.getData().getBusinessName());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setBusiness_registration(result.getData().getBusinessRegistration());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setBusiness_registration_number(result.getData().getBusinessRegistrationNumber());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setCity(result.getData().getCity());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setCountry(result.getData().getCountry());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setFull_description(result.getData().getLongDescription());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setImage(result.getData().getIcon());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setLatitutde(result.getData().getLatitude());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setLongitude(result.getData().getLongitude());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setMobile(result.getData().getMobile());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setPackage_name(result.getData().getPackageName());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setPincode(result.getData().getPincode());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setShort_description(result.getData().getShortDescription());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setState(result.getData().getState());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            try{
                                ServerManager.getInstance().setName(result.getData().getName());}
                            catch (Exception er)
                            {
                                er.printStackTrace();
                            }
                            // The icon and Support tile depend on an empty "user_app_place_id"
                            // preference. When one is stored, only the singleton is filled.
                            if (AppSharedPreference.getPreferences(getActivity(), "user_app_place_id").equalsIgnoreCase(""))
                            {
                                load();
                                Log.d("dataload",""+result.getData().getLatitude());
                                Log.d("dataaboutus",""+result.getData().getJioContactNo());
                                try{
                                    // The Support tile is added when any of the six contact fields
                                    // is non-empty. With all six empty no tile is added. For
                                    // example, an email alone adds it. A null field throws before
                                    // the decision, so no tile is added.
                                    if (result.getData().getContactNo().equalsIgnoreCase("")&&
                                            result.getData().getEmail().equalsIgnoreCase("")&&
                                            result.getData().getSalesContactNo().equalsIgnoreCase("")&&
                                            result.getData().getDeliveryContactNo().equalsIgnoreCase("")&&
                                            result.getData().getWatsappNo().equalsIgnoreCase("")&&
                                            result.getData().getJioContactNo().equalsIgnoreCase(""))
                                    {

                                    }
                                    else
                                    {
                                        Log.d("contact","no");
                                        // homeFeaturesIstModel is a shared field reassigned by
                                        // every feature callback. Each tile still gets its own new
                                        // instance, because the list holds the reference created
                                        // at this step.
                                        homeFeaturesIstModel = new HomeFeaturesIstModel();
                                        homeFeaturesIstModel.setName("Support");
                                        homeFeaturesIstModelList.add(homeFeaturesIstModel);
                                        homeFeaturesIstAdapter.notifyDataSetChanged();
                                    }
                                }

                                catch (Exception er)
                                {
                                    er.printStackTrace();
                                }

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @DebugLog
                    @Override
                    public void onErrorRestResponse(VolleyError error) {
                        // Failures dismiss the shared progress dialog through LogUtils and leave
                        // the singleton and the grid unchanged.
                        LogUtils.dismissProgressDialog();
                        error.printStackTrace();

                    }
                });

    }
    /**
     * Fills the header icon from the ServerManager singleton, so it must run after the about-us
     * fields are stored. With no image, it shows the first letter of the app name instead.
     */
    private void load() {

        try {

            // An empty image string swaps the picture for the letter badge: the ImageView is
            // hidden and view2 shown.
            if (ServerManager.getInstance().getImage().equals("")) {
                imageview.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                // Uppercases the whole app name and takes its first character, so "events hub"
                // shows "E".
                textdata.setText(""+ServerManager.getInstance().getApp_name().toUpperCase().charAt(0));
            } else {

                try {
                    if (ServerManager.getInstance().getImage().equals(""))
                    {
                        Picasso.with(getActivity())
                                .load(R.drawable.bg)
                                .resize((int)getActivity().getResources().getDimension(R.dimen.dp_50), (int)getActivity().getResources().getDimension(R.dimen.dp_50))
                                .into(imageview);
                    }
                    else
                    {
                        // Loads a 50dp square icon, trying the local cache first under the offline
                        // policy, with the bg drawable as placeholder.
                        Picasso.with(getActivity())
                                .load(ServerManager.getInstance().getImage())
                                .placeholder(ContextCompat.getDrawable(getActivity(), R.drawable.bg))
                                .resize((int)getActivity().getResources().getDimension(R.dimen.dp_50), (int)getActivity().getResources().getDimension(R.dimen.dp_50))
                                .networkPolicy(NetworkPolicy.OFFLINE).into(imageview, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                // Cache miss: the same icon is loaded again under the default
                                // network policy. A second failure is only logged and leaves the
                                // placeholder showing.
                                Picasso.with(getActivity())
                                        .load(ServerManager.getInstance().getImage())
                                        .placeholder(ContextCompat.getDrawable(getActivity(), R.drawable.bg))
                                        .resize((int)getActivity().getResources().getDimension(R.dimen.dp_50), (int)getActivity().getResources().getDimension(R.dimen.dp_50))
                                        .into(imageview, new com.squareup.picasso.Callback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError() {
                                                Log.v("Picasso","Could not fetch image");
                                            }
                                        });

                            }
                        });
                         }
                } catch (Exception er) {
                    er.printStackTrace();
                }

            }

        } catch (Exception er) {
            // A null image makes the equals check throw and lands here, so the letter badge is
            // shown instead of the picture.
            er.printStackTrace();
            view2.setVisibility(View.VISIBLE);
            textdata.setText(""+ServerManager.getInstance().getApp_name().toUpperCase().charAt(0));
            imageview.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the event's coordinates in a maps app. The button that calls this is only visible once
     * an event response has set lat and longitude.
     */
    public void getLocation()
    {
        // The loc: query puts the pin at the exact coordinates; for example, lat "12.9" and
        // longitude "77.6" give q=loc:12.9,77.6.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q=loc:" + lat + "," + longitude));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final String mapsPackageName = "com.google.android.apps.maps";
        // When the Maps package is installed, the intent is sent straight to its activity.
        // Otherwise it stays implicit, and any app that can view the URL may handle it.
        if (Utility.isPackageExisted(getActivity(), mapsPackageName)) {
            i.setClassName(mapsPackageName, "com.google.android.maps.MapsActivity");
            i.setPackage(mapsPackageName);
        }
        // Started through the host activity. If no activity can handle it, the exception reaches
        // the caller's catch, which shows a toast.
        getActivity().startActivity(i);
    }
}
