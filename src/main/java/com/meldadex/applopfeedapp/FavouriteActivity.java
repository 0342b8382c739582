/*
 * Shows the user's favourites by hosting a FavoriteFragmentPost in the framelayout container.
 * onCreate themes the status bar and toolbar from the "titlebg" and "titlecolor" preferences and
 * sets the title to "Favorites". It passes the fragment a "favorite" argument of "yes" and loads
 * it without a back stack entry. The toolbar navigation icon routes through onBackPressed, so it
 * behaves like the system back button.
 */
package com.meldadex.applopfeedapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.FavoriteFragmentPost;
import com.meldadex.utils.AppSharedPreference;

public class FavouriteActivity extends AppCompatActivity {
    FrameLayout frameLayout;
    Fragment fragment;
    FragmentTransaction ft;
    Toolbar toolbar;
    private Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            }
            catch (Exception er)
            {
                er.printStackTrace();
            }
        }
        setContentView(R.layout.activity_favourite);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Empty preference values keep the layout's toolbar colours, because only non-empty values
        // are parsed.
        if (!AppSharedPreference.getPreferences(context,"titlebg").equalsIgnoreCase("")) {
            toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(context,"titlebg")));
        }
        if (!AppSharedPreference.getPreferences(context, "titlecolor").equalsIgnoreCase(""))
            toolbar.setTitleTextColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlecolor")));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FavoriteFragmentPost favoriteFragment = new FavoriteFragmentPost();
        Bundle bundle = new Bundle();
        bundle.putString("favorite", "yes");
        getSupportActionBar().setTitle("Favorites");
        favoriteFragment.setArguments(bundle);
        // Passing false keeps this first fragment off the back stack, so back finishes the
        // activity instead of emptying the container.
        loadFragment(FavouriteActivity.this, favoriteFragment, false);
    }

    /**
     * Replaces whatever fragment is in framelayout. With backstack true the transaction is
     * recorded, so back restores the previous fragment. Exceptions thrown while building or
     * committing the transaction are caught and printed.
     */
    public void loadFragment(AppCompatActivity activity, Fragment fragment, boolean backstack) {
        try {
            if (backstack) {
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).addToBackStack(null).commit();
            } else {
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
