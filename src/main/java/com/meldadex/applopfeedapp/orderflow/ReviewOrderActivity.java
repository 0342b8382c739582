/*
 * Shows the cart passed from OrderFlowActivity in a ReviewOrderFragment. onCreate colours the
 * window and toolbar from AppPreference, parses the "data" extra JSON back into a List of Product
 * and hands it to the fragment as a serializable "data" argument before showing it. It reuses the
 * activity_order_flow layout, so the fragment goes into the same framelayout container.
 */
package com.meldadex.applopfeedapp.orderflow;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import com.meldadex.ISTApp.models.businessproducts.Product;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReviewOrderActivity extends AppCompatActivity {
    Toolbar toolbar;
    Fragment fragment;
    private Context context = this;
    private int mNotificationsCount = 0;
    /**
     * Only set through invalidateOptionsMenuCount; onCreate does not fill it.
     */
    List<Product> cartProducts = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // Status bar, toolbar background and title text each use their own preference
                // colour; a bad value is caught and the default stays.
                window.setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
        setContentView(R.layout.activity_order_flow);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
        } catch (Exception er) {
            er.printStackTrace();
        }

        ReviewOrderFragment fragment=new ReviewOrderFragment();
        Gson gson = new Gson();
        Type reviewListType = new TypeToken<List<Product>>(){}.getType();
        String reviewOrderFromMenu=getIntent().getStringExtra("data");
        // Gson returns null for a null string, so without the extra the fragment receives a null
        // list.
        List<Product> reviewOrderList = gson.fromJson(reviewOrderFromMenu, reviewListType);
        if (getIntent() != null) {
            Bundle bundle = new Bundle();
            // The cast works because Gson builds an ArrayList for a List type.
            bundle.putSerializable("data", (Serializable) reviewOrderList);
            // Arguments are attached before the transaction so the fragment can read them when
            // created.
            fragment.setArguments(bundle);
        }
        // Not put on the back stack, so Back finishes this activity and returns to the menu
        // screen.
        bringFragment(ReviewOrderActivity.this, fragment, false, "ReviewOrderFragment");


    }


    /**
     * Same routine as in OrderFlowActivity; here it is only called with a ReviewOrderFragment,
     * which sets the review title.
     */
    public void bringFragment(AppCompatActivity appCompatActivity, Fragment fragment, boolean backstack, String tag) {
        try {
            if (backstack) {
                appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment, tag).addToBackStack(null).commit();
            } else {
                appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment, tag).commit();
            }
            if (fragment instanceof MenuFragmentChild) {
                toolbar.setTitle(getResources().getString(R.string.your_products));
            } else if (fragment instanceof ReviewOrderFragment) {
                toolbar.setTitle(getResources().getString(R.string.revieworder));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
/* notification count*/


    public void invalidateOptionsMenuCount(int count, List<Product> cartProducts) {
        // Stores the list reference and count, then asks the framework to rebuild the options
        // menu.
        this.cartProducts = cartProducts;
        // force the ActionBar to relayout its MenuItems.
        // onCreateOptionsMenu(Menu) will be called again.

        mNotificationsCount = count;
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
       // Only defers to the default handling, which finishes the activity since its fragment is
       // not on the back stack.
       super.onBackPressed();
    }

}
