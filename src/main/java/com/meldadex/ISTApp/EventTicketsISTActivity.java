/*
 * Shows a list of tickets that arrive as a JSON string in the "ticets" intent extra. onCreate
 * decodes the extra with Gson into a list of Ticket, themes the toolbar from stored preferences,
 * and init hands that list to a TicketAdapter on a vertical RecyclerView. Pressing up passes 5 to
 * setCallServerMethods on the DigitalDukaanPost singleton before the activity finishes.
 */
package com.meldadex.ISTApp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.BaseActivity;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.adapters.TicketAdapter;
import com.meldadex.R;
import com.meldadex.model.Ticket;
import com.meldadex.utils.AppPreference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class EventTicketsISTActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.rv_view_more)
    protected RecyclerView rvViewMore;

    /**
     * Starts as an empty list and is replaced only when the extra is present, non-empty and
     * parses.
     */
    List<Ticket> viewMoreAppsList;

    private TicketAdapter mViewMoreRvAdapter;

    private EventTicketsISTActivity mActivity = this;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_event_tickets);
        // Must follow setContentView so that the toolbar and the RecyclerView fields are injected
        // before use.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        viewMoreAppsList = new ArrayList<>();

        // If the extra is missing or equals "" ignoring case, no parsing happens and the adapter
        // gets the empty list.
        if (getIntent().getStringExtra("ticets") != null && !getIntent().getStringExtra("ticets").equalsIgnoreCase("")) {
            try {
                Gson gson = new Gson();
                // The TypeToken keeps the element type, so Gson builds Ticket objects instead of
                // generic maps.
                viewMoreAppsList =  gson.fromJson(getIntent().getStringExtra("ticets"), new TypeToken<List<Ticket>>(){}.getType());
                // The list is assigned before this log. For an empty JSON array get(0) throws, and
                // the catch below absorbs it, but the decoded list is still kept.
                Log.d("data",""+viewMoreAppsList.get(0).getPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // A malformed stored colour throws here; the catch leaves the toolbar with its layout
            // colours.
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(mActivity)));
            toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(mActivity)));
        } catch (Exception e) {
            e.printStackTrace();
        }


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DigitalDukaanPost.getInstance().setCallServerMethods(5);
                EventTicketsISTActivity.this.finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Replaces the listener set above; it sets the same flag.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DigitalDukaanPost.getInstance().setCallServerMethods(5);
                EventTicketsISTActivity.this.finish();
            }
        });
        // Runs after the extra is decoded, so the adapter receives the final list reference.
        init();
    }


    public void init() {
        // The adapter is handed this exact list, so whatever onCreate left in viewMoreAppsList is
        // what is shown.
        mViewMoreRvAdapter = new TicketAdapter(mActivity,null,viewMoreAppsList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvViewMore.setHasFixedSize(true);
        rvViewMore.setAdapter(mViewMoreRvAdapter);
        rvViewMore.setLayoutManager(mLayoutManager);
        rvViewMore.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not dispatch nested scroll events to an
        // enclosing scrolling parent.
        rvViewMore.setNestedScrollingEnabled(false);
        mViewMoreRvAdapter.notifyDataSetChanged();
    }

}
