package com.meldadex.applopfeedapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.EventsListFragment;
import com.meldadex.utils.AppSharedPreference;

/**
 * Public events: hosts EventsListFragment, whose own toolbar closes this activity. Started with no
 * extras from the feed adapters' "event" promo and the "Events" featured-app tile.
 */
public class EventsPublicActivity extends AppCompatActivity {
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
        setContentView(R.layout.activity_events_public);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayout, new EventsListFragment(), "EventsListFragment")
                .commit();
    }
}
