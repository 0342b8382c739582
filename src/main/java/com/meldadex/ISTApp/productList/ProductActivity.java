package com.meldadex.ISTApp.productList;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.meldadex.ISTApp.productList.view.ProductFragment;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.utils.AppPreference;

/**
 * All products of the business app ("view all" of the home's products section). The list, cart
 * bar and admin edit/delete are ProductFragment's; the caller has set the add-product flag, so
 * the fragment loads page 1 when it resumes.
 */
public class ProductActivity extends AppCompatActivity {

    private Context context = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_product);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        String heading = DigitalDukaanPost.getInstance().getProductsheading();
        toolbar.setTitle(heading == null || heading.equals("") ? "Products" : heading);
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The home refetches its products section when it resumes
                DigitalDukaanPost.getInstance().setCallServerMethods(1);
                finish();
            }
        });

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.product_container, new ProductFragment())
                    .commit();
        }
    }
}
