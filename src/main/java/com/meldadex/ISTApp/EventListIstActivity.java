/*
 * Builds a screen with a themed toolbar and a vertical list, then loads the events through the
 * application's shared rest client. The success callback hides the spinner, and for a non-empty
 * result it builds a fresh adapter over the returned data; an empty result hides the list. On
 * error the spinner is hidden and an indefinite snackbar offers a retry that calls getAllEvents
 * again, so every attempt follows the same path.
 */
package com.meldadex.ISTApp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.models.EventlistModel;
import com.meldadex.PermissionUtils;
import com.meldadex.R;
import com.meldadex.adapter.EventListAdapter;
import com.meldadex.model.EventList;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.NetworkHelper;
import com.meldadex.volley.RequestCallback;

import hugo.weaving.DebugLog;

/**
 * Shows the events from a fetch made in onCreate. A failed fetch can be retried from the error message.
 */
public class EventListIstActivity extends AppCompatActivity {

    Menu menu;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private FrameLayout content_frame;
    SwipeRefreshLayout swipeRefreshLayout;
    PermissionUtils permissionUtils;
    /**
     * ButterKnife binds this field, but onCreate and both callbacks dereference it without a null
     * check, so the layout must contain this id.
     */
    @Nullable @BindView(R.id.progress_events) ProgressBar progress_events;
    private static final int REQUEST_PLACE_PICKER = 1002;
    public static String mstore = "";
    Animation animationUp;
    Animation animationDown;
    /**
     * Set during construction; it is read only for the colour lookups in onCreate.
     */
    private Context context = this;
    Menu mMenu;
    public static int currentViewPagerPosition = 0;
    public static int ACTIVE_FRAGMENT_PAY = 0;
    public static int ACTIVE_FRAGMENT_TRANSACTION = 0;
    private final int VIEWPAGER_OFFSCREEN_PAGE_LIMIT = 3;
    public static boolean internetConnected = true;
    Integer currentSelectedColorStatusbar;
    Integer currentSelectedColorToolbar;
    TextView header_name;
    private Location mLastLocation;
    TextView no_notify;
    RecyclerView eventsRecyclerView;
    public int selecttab = 0;
    NetworkHelper networkHelper;
    EventlistModel list;
    EventListAdapter eventListAdapter;
    private Snackbar snackbar;
    String[] location = new String[1];

    /**
     * getClass() gives the runtime class, so a subclass would log under its own name.
     */
    private String LOG_TAG = getClass().getSimpleName();


    @DebugLog @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(LOG_TAG, "oncreate");
        setContentView(R.layout.activity_nav);
        // Binding must come after setContentView so that the progress bar resolves from the
        // inflated layout.
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Events");

        // getSupportActionBar returns this toolbar only after this call, and the up-button setup
        // below depends on that.
        setSupportActionBar(toolbar);

        // Color.parseColor throws on a malformed stored value, and the exception is caught so the
        // toolbar keeps its layout colours. Both calls share one try, so a bad primary colour also
        // skips the title colour.
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Replaced by the identical listener set after the up button is enabled; both finish the
        // activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });


        // SRC_ATOP keeps the drawable's alpha shape and paints the heading colour over its pixels.
        progress_events.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.headingtextcolor), PorterDuff.Mode.SRC_ATOP);
        networkHelper = new NetworkHelper(EventListIstActivity.this);

        eventsRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip a
        // full relayout on updates.
        eventsRecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        eventsRecyclerView.setLayoutManager(layoutManager);

        // The request goes last, so the list view and the progress bar exist before any callback
        // can touch them.
        getAllEvents();


    }


    @DebugLog
    public void getAllEvents() {

        String url = "http://events.example/v4/get-events";

        // Shown before every request; the success and error callbacks both hide it again.
        progress_events.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient
                .mGetEvents(this, url, new RequestCallback<EventList>() {
                            @DebugLog @Override public void onSuccessRestResponse(Exception excep, EventList eventList) {
                                progress_events.setVisibility(View.GONE);
                                if (eventList.getData().size() > 0) {
                                    eventsRecyclerView.setVisibility(View.VISIBLE);
                                    Log.d("nnotiffff",eventList.toString());
                                    // A new adapter is built on each success, so a retry replaces
                                    // the shown events rather than appending to them.
                                    eventListAdapter = new EventListAdapter(EventListIstActivity.this, eventList.getData(), true,true);
                                    eventsRecyclerView.setAdapter(eventListAdapter);
                                    eventListAdapter.notifyDataSetChanged();

                                }else {
                                    // No text is shown for an empty result; only the list is
                                    // hidden.
                                    eventsRecyclerView.setVisibility(View.GONE);
                                }
                            }

                            @Override public void onErrorRestResponse(VolleyError excep) {
                                // this screen never sets up a swipe refresh layout
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                Log.d("TransactionFragment: ", "onErrorRestResponse entered ");
                                progress_events.setVisibility(View.GONE);
                                // LENGTH_INDEFINITE keeps the bar visible until it is dismissed or
                                // its action is tapped. Each failure builds and shows a new
                                // snackbar and stores it in the field.
                                snackbar = Snackbar.make(findViewById(android.R.id.content), "Could not load events", Snackbar.LENGTH_INDEFINITE)
                                        .setAction("Retry", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Re-enters the whole load, which shows the spinner
                                                // again and issues a fresh request with the same
                                                // callbacks.
                                                getAllEvents();
                                            }
                                        });
                                snackbar.show();

                            }
                        },
                        null);


    }
}
