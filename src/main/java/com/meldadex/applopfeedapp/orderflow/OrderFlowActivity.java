/*
 * Hosts MenuFragmentChild, shows a cart badge in the action bar and opens ReviewOrderActivity with
 * the cart. The fragment pushes its count and cart in through invalidateOptionsMenuCount, which
 * stores them and makes onCreateOptionsMenu run again to redraw the badge. Tapping the badge item
 * turns the stored cart into JSON and starts ReviewOrderActivity with it. Status bar and toolbar
 * colours come from the shared preference "titlebg".
 */
package com.meldadex.applopfeedapp.orderflow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.meldadex.ISTApp.models.businessproducts.Product;
import com.meldadex.R;
import com.meldadex.applopfeedapp.count.Utils;
import com.meldadex.utils.AppSharedPreference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderFlowActivity extends AppCompatActivity {

    Toolbar toolbar;
    Fragment fragment;
    private Context context = this;
    private int mNotificationsCount = 0;
    /**
     * After the first push this is the fragment's own cart list, so it reflects later edits; it is
     * empty until then.
     */
    List<Product> cartProducts = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseColor throws on a missing or malformed colour string; the catch lets the screen
        // open with default colours.
        try {
            // setStatusBarColor exists only from API 21 (Lollipop).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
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
            toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
        } catch (Exception er) {
            er.printStackTrace();
        }

        // The first fragment is not put on the back stack, so Back from it leaves the activity.
        // On recreation the framework restores the existing fragment, so it is not replaced.
        if (savedInstanceState == null) {
            bringFragment(OrderFlowActivity.this, new MenuFragmentChild(), false, "MenuFragment");
        } else {
            toolbar.setTitle(getResources().getString(R.string.your_products));
        }
    }

    /**
     * replace swaps whatever is in framelayout; with backstack true, Back returns to the previous
     * fragment. The title is set at once, though commit runs later, and fragments of other types
     * keep the current title.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        final MenuItem menuItem = menu.findItem(R.id.action_notifications);
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();
        // Reads the stored count, so each invalidateOptionsMenu call redraws the badge with the
        // latest value.
        Utils.setBadgeCount(this, icon, mNotificationsCount);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_notifications:
                Intent intent = new Intent(OrderFlowActivity.this, ReviewOrderActivity.class);
                // The anonymous TypeToken subclass captures the generic List<Product> type, which
                // a plain class literal cannot express.
                Type cartType = new TypeToken<List<Product>>() {
                }.getType();
                Gson gson = new Gson();
                // ReviewOrderActivity reads this "data" extra back with Gson as a List<Product>.
                String cartJson = gson.toJson(cartProducts, cartType);
                intent.putExtra("data", cartJson);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void invalidateOptionsMenuCount(int count, List<Product> cartProducts) {
        this.cartProducts = cartProducts;
        // force the ActionBar to relayout its MenuItems.
        // onCreateOptionsMenu(Menu) will be called again.

        mNotificationsCount = count;
        // Makes the framework call onCreateOptionsMenu again so the badge picks up the new count.
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // get the current fragment

         fragment =
                getSupportFragmentManager().findFragmentById(R.id.framelayout);


        // The title is reset before the default handling pops the fragment, so the menu title
        // shows when it returns.
        if(fragment instanceof ReviewOrderFragment)
        {
            toolbar.setTitle(getResources().getString(R.string.your_products));
        }
        super.onBackPressed();
    }
}
