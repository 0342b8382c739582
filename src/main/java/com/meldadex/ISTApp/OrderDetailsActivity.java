/*
 * Shows a list of orders passed in by the caller in a vertical RecyclerView with dividers, under a
 * toolbar whose colors come from stored preferences. onCreate binds the views and makes the
 * toolbar's navigation button close the screen. It then reads the "list" bundle extra: the
 * bundle's "merchant" flag picks the color source in applyToolbarColors, and its "data" entry
 * supplies the orders. The adapter is built after that read, so it gets whatever list the bundle
 * held, or null when no bundle was sent.
 */
package com.meldadex.ISTApp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.ISTApp.adapters.OrderDetailsAdapter;
import com.meldadex.ISTApp.models.orderlistmodel.Order;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;

import java.util.List;

public class OrderDetailsActivity extends AppCompatActivity {

    /**
     * Set only from the "data" serializable in the intent bundle, and left null when the bundle is
     * absent.
     */
    List<Order> orders;

    LinearLayoutManager linearLayoutManager;
    OrderDetailsAdapter orderDetailsAdapter;

    @BindView(R.id.recyclerposts)
    RecyclerView recyclerposts;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // The navigation icon just finishes the activity, which returns the user to the previous
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The colors and the data both depend on this bundle. Without it, the toolbar keeps the
        // colors from its layout.
        Bundle bundle = getIntent().getBundleExtra("list");
        if (bundle != null) {
            applyToolbarColors(bundle);

            // The cast is unchecked: the stored Serializable is taken to be a List of Order, and
            // any other type fails only when the list is used.
            orders = (List<Order>) bundle.getSerializable("data");
        }

        // Looks up the same id that ButterKnife already bound, and replaces the field with the
        // result.
        recyclerposts = (RecyclerView) findViewById(R.id.recyclerposts);
        orderDetailsAdapter = new OrderDetailsAdapter(context, orders);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerposts.setAdapter(orderDetailsAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerposts.addItemDecoration(itemDecorator);
        recyclerposts.setNestedScrollingEnabled(true);


    }

    /**
     * Chooses between two color sources. When "merchant" equals "true", ignoring case, the status
     * bar, toolbar background and title color come from AppPreference. Otherwise the status bar
     * and toolbar background both use the "titlebg" shared preference, and the title uses
     * "titlecolor".
     */
    private void applyToolbarColors(Bundle bundle) {
        // The bundle must carry a "merchant" string, because equalsIgnoreCase is called directly
        // on the value returned by getString.
        if (bundle.getString("merchant").equalsIgnoreCase("true")) {
            try {
                // Changing the status bar color
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This try is separate from the status-bar one, so an unparseable color in one step
            // doesn't stop the other from being applied.
            try {
                // Changing the title bar
                toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
                toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Changing the status bar color
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                try {
                    Window window = getWindow();
                    window.setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));

                } catch (Exception er) {
                    er.printStackTrace();
                }
            }

            // Changing the title bar
            if (!AppSharedPreference.getPreferences(context, "titlebg").equalsIgnoreCase("")) {
                toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            }
            // The title color is checked on its own, so a saved background color can be applied
            // without a saved title color.
            if (!AppSharedPreference.getPreferences(context, "titlecolor").equalsIgnoreCase("")) {
                toolbar.setTitleTextColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlecolor")));
            }

        }
    }


}
