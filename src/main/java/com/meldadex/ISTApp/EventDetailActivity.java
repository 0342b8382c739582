/*
 * Shows one event. On first creation it passes the "eventid" extra to EventISTFragment as its "id"
 * argument and places the fragment in the layout's fragment container.
 */
package com.meldadex.ISTApp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meldadex.ISTApp.fragments.EventISTFragment;
import com.meldadex.R;

/**
 * Shows one event, given by the "eventid" extra: EventISTFragment loads it by that id.
 */
public class EventDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // Runs only on first creation. After a restore, the fragment manager brings back the
        // earlier fragment with its arguments, so adding another here would stack a second copy.
        if (savedInstanceState == null) {
            EventISTFragment eventISTFragment = new EventISTFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", getIntent().getStringExtra("eventid"));
            eventISTFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, eventISTFragment).commit();
        }
    }
}
