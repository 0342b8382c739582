/*
 * Shows one settings or content screen, chosen by the string extra INTENT_APP_GUIDE_FRAGMENT on
 * the launching intent, by placing the matching fragment in R.id.framelayout and setting the
 * toolbar title to match. The toolbar and status bar take their colours from the shared preference
 * keys titlebg and titlecolor. onCreate picks the fragment and its arguments, then hands both to
 * loadFragment, which attaches the arguments and commits the replace transaction. Permission
 * results for a fixed set of request codes are passed on to whichever fragment is in the container
 * at that moment, and onBackPressed may reset the toolbar title before normal back handling runs.
 */
package com.meldadex.applopfeedapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.meldadex.ISTApp.fragments.OrdersFragment;
import com.meldadex.R;
import com.meldadex.meldadexNewUi.fragment.DetailAppHomeTimeLineFragment;
import com.meldadex.meldadexNewUi.fragment.DetailAppMoreFragment;
import com.meldadex.meldadexNewUi.fragment.DetailAppUserFragment;
import com.meldadex.meldadexNewUi.fragment.UpdateProfileInfoAndTagFragment;
import com.meldadex.applopfeedapp.fragment.AppSettingsMoreFragments;
import com.meldadex.applopfeedapp.fragment.ChangeAppIconFragment;
import com.meldadex.applopfeedapp.fragment.DownloadApkFragment;
import com.meldadex.applopfeedapp.fragment.IntegrateGoogleAdCodeFragment;
import com.meldadex.applopfeedapp.fragment.ShowProductOrPostFragment;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.AboutAppFragmentPost;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.AddItemFragment;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.AdminFragment;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.AppThemeFragmentPost;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.BusinessItemCategoryFragment;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.BusinessSupportFragmentPost;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.FacebookPageFragmentGuidePost;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.HeaderBannerFragmentPost;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.InstaFragmentPost;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.ModeratorFragment;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.QueriesFragment;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.RssFeedUrlFragment;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.SelectSplashScreenFragmentPost;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.UpdateMeldadexAppIdFragment;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.YoutubeGuideFragmentPost;
import com.meldadex.applopfeedapp.fragment.makeappfragments.EventFragment;
import com.meldadex.applopfeedapp.users.TransactionFragmentNewPost;
import com.meldadex.utils.AppSharedPreference;

public class AppFeaturesActivityPost extends AppCompatActivity {
     FrameLayout frameLayout;
    /**
     * Used as the Context for every preference read in onCreate.
     */
    private Context context = this;
    Toolbar toolbar;
    FragmentTransaction ft;
    /**
     * Written only by onBackPressed, which stores the fragment currently in the container here.
     */
    Fragment fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the status bar colour needs API 21 (Lollipop) or later. Color.parseColor throws
        // IllegalArgumentException on an empty or malformed string, such as when titlebg was never
        // saved, so the catch lets the screen open with the theme's status bar colour instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        setContentView(R.layout.activity_app_features_post);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // An empty preference skips parseColor, so the toolbar keeps its theme colour.
        if (!AppSharedPreference.getPreferences(context, "titlebg").equalsIgnoreCase("")) {
            toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlebg")));
        }
        if (!AppSharedPreference.getPreferences(context, "titlecolor").equalsIgnoreCase("")) {
            toolbar.setTitleTextColor(Color.parseColor(AppSharedPreference.getPreferences(context, "titlecolor")));
        }
        // The navigation icon goes through onBackPressed so that the title reset there also
        // applies to toolbar taps.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // A missing or empty extra skips the whole switch, so the container stays empty and no
        // title is set.
        if (getIntent().getStringExtra("INTENT_APP_GUIDE_FRAGMENT") != null && !getIntent().getStringExtra("INTENT_APP_GUIDE_FRAGMENT").equalsIgnoreCase("")) {
            Bundle bundle = new Bundle();
            // Every case below passes this flag to its fragment except Orders, which builds its
            // own bundle without it.
            bundle.putBoolean("INTENT_FOR_UPDATE_DATA_APP_GUIDE_FRAGMENT", true);
            // A String switch matches exactly and is case sensitive, so a value such as "settings"
            // matches no case and loads nothing.
            switch (getIntent().getStringExtra("INTENT_APP_GUIDE_FRAGMENT")) {

                case "facebookpage":
                    getSupportActionBar().setTitle("Facebook Page");
                    loadFragment(this, new FacebookPageFragmentGuidePost(), false, bundle);
                    break;
                case "youtubechannel":

                    getSupportActionBar().setTitle("Youtube Channel");
                    loadFragment(this, new YoutubeGuideFragmentPost(), false, bundle);
                    break;

                case "insta":
                    getSupportActionBar().setTitle("Instagram Posts");

                    loadFragment(this, new InstaFragmentPost(), false, bundle);
                    break;


                case "Splash Screen":
                    getSupportActionBar().setTitle("Select splash screen");

                    loadFragment(this, new SelectSplashScreenFragmentPost(), false, bundle);
                    break;


                case "Users":
                    getSupportActionBar().setTitle("Users");
                    loadFragment(this, new DetailAppUserFragment(), false, bundle);
                    break;


              // VALUE_APP_TAGS and Update Profile both load UpdateProfileInfoAndTagFragment and
              // differ only in the title.
              case "VALUE_APP_TAGS":
                    getSupportActionBar().setTitle("Update App Profile");
                    loadFragment(this, new UpdateProfileInfoAndTagFragment(), false, bundle);
                    break;

               case "Settings":
                   getSupportActionBar().setTitle("Settings");
                    loadFragment(this, new DetailAppMoreFragment(), false, bundle);
                    break;

                case "App Banner":
                    getSupportActionBar().setTitle("Select banner image");
                    loadFragment(this, new HeaderBannerFragmentPost(), false, bundle);

                    break;

                case "About App":
                    getSupportActionBar().setTitle("Tell about yourself");
                    loadFragment(this, new AboutAppFragmentPost(), false, bundle);

                    break;

                // loadFragment then replaces this title with R.string.add_products because the
                // fragment is an AddItemFragment.
                case "Products":
                    getSupportActionBar().setTitle("Add Product");
                    loadFragment(this, new AddItemFragment(), false, bundle);
                    break;


                case "Contact Information":
                    getSupportActionBar().setTitle("Contact Information");


                    loadFragment(this, new BusinessSupportFragmentPost(), false, bundle);
                    break;


                case "Color Theme":
                    getSupportActionBar().setTitle("Change theme");
                    loadFragment(this, new AppThemeFragmentPost(), false, bundle);
                    break;

                case "App Users":
                    getSupportActionBar().setTitle("App Users");

                    loadFragment(this, new TransactionFragmentNewPost(), false, bundle);
                    break;

                case "Meldadex App Id":

                    getSupportActionBar().setTitle("Update Meldadex App Id");
                    loadFragment(this, new UpdateMeldadexAppIdFragment(), false, bundle);
                    break;

                case "Host a Event":

                    getSupportActionBar().setTitle("Add Event");
                    loadFragment(this, new EventFragment(), false, bundle);
                    break;


                case "QnA":

                    getSupportActionBar().setTitle("Queries");
                    loadFragment(this, new QueriesFragment(), false, bundle);
                    break;

                case "Moderator":

                    getSupportActionBar().setTitle("Moderator");
                    loadFragment(this, new ModeratorFragment(), false, bundle);
                    break;

                case "Manage Meldadex Apps":

                    getSupportActionBar().setTitle("Manage Meldadex Apps");
                    loadFragment(this, new AdminFragment(), false, bundle);
                    break;

                case "RSS Feed":

                    getSupportActionBar().setTitle("RSS Feed");
                    loadFragment(this, new RssFeedUrlFragment(), false, bundle);
                    break;
                case "Orders":

                    getSupportActionBar().setTitle("Orders");
                    // This local variable shadows the fragment field, which is left untouched
                    // here.
                    OrdersFragment fragment = new OrdersFragment();
                    // Orders gets a separate bundle holding only merchant=orders, without the
                    // update flag.
                    Bundle orderbundle = new Bundle();
                    orderbundle.putString("merchant", "orders");
                    loadFragment(this, fragment, false, orderbundle);
                    break;


                case "Show Product or Post":
                    getSupportActionBar().setTitle("Show Product or Post");
                    loadFragment(this, new ShowProductOrPostFragment(), false, bundle);
                    break;

                case "Change App Icon":
                    getSupportActionBar().setTitle("Change App Icon");
                    loadFragment(this, new ChangeAppIconFragment(), false, bundle);
                    break;

                case "Download APK":
                    getSupportActionBar().setTitle("Download APK");
                    loadFragment(this, new DownloadApkFragment(), false, bundle);
                    break;

                case "Integrate Google Ad":
                    getSupportActionBar().setTitle("Integrate Google Ad");
                    loadFragment(this, new IntegrateGoogleAdCodeFragment(), false, bundle);
                    break;
                case "More":
                    // More loads a fragment only when the second extra INTENT_VAS_LIST_MORE_BUTTON
                    // is non-empty, and it forwards that value in the bundle. Otherwise nothing is
                    // loaded and no title is set.
                    if (getIntent().getStringExtra("INTENT_VAS_LIST_MORE_BUTTON") != null && !getIntent().getStringExtra("INTENT_VAS_LIST_MORE_BUTTON").equalsIgnoreCase("")) {
                        getSupportActionBar().setTitle("App Settings");
                        bundle.putString("INTENT_VAS_LIST_MORE_BUTTON", getIntent().getStringExtra("INTENT_VAS_LIST_MORE_BUTTON"));
                        loadFragment(this, new AppSettingsMoreFragments(), false, bundle);
                    }
                    break;

                case "Update Profile":
                    getSupportActionBar().setTitle("Update Profile");
                    loadFragment(this, new UpdateProfileInfoAndTagFragment(), false, bundle);
                    break;
                case "My Timeline":
                    getSupportActionBar().setTitle("My Timeline");
                    loadFragment(this, new DetailAppHomeTimeLineFragment(), false, bundle);
                    break;

                // Loads the same timeline fragment as My Timeline, plus a fixed package_name
                // argument.
                case "Meldadex":
                    bundle.putString("package_name", "com.meldadex.HUFKH");
                    getSupportActionBar().setTitle("Meldadex");
                    loadFragment(this, new DetailAppHomeTimeLineFragment(), false, bundle);
                    break;



            }


        }
    }

    /**
     * Sets the arguments on the fragment, then swaps it into R.id.framelayout, replacing whatever
     * fragment is there. The activity parameter supplies the fragment manager, while the title
     * override uses this activity's own toolbar.
     */
    public void loadFragment(AppCompatActivity activity, Fragment fragment, boolean backstack, Bundle bundle) {

        // The arguments are attached before the fragment is added, while setting them is still
        // allowed.
        fragment.setArguments(bundle);

        // Any exception from the transaction, such as committing after the activity's state was
        // saved, is only printed, and the fragment is then not shown.
        try {
            // Only with backstack true can Back return to the previous fragment. Every call in
            // onCreate passes false, so the first fragment is not on the back stack and Back from
            // it finishes the activity.
            if (backstack) {
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).addToBackStack(null).commit();
            } else {
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).commit();
            }

            // These two fragment types get a fixed string-resource title that overrides any title
            // set by the caller just before.
            if (fragment instanceof BusinessItemCategoryFragment) {
                toolbar.setTitle(getResources().getString(R.string.add_category));
            } else if (fragment instanceof AddItemFragment) {
                toolbar.setTitle(getResources().getString(R.string.add_products));
            }



        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Looks up the fragment in the container now, which is the one the result is meant for.
        Fragment yourFragment = getSupportFragmentManager().findFragmentById(R.id.framelayout);
        // Results with any other request code go only to the super call above.
        if (requestCode == 1212 || requestCode == 234 || requestCode == 7676 || requestCode == 760 || requestCode == 124 || requestCode == 2335 || requestCode ==123) {
            try {
                Log.d("permission", "true");
                Log.d("permission", "true1");
                // Each listed fragment type receives the result through its own
                // onRequestPermissionsResultFragment method. A fragment of any other type gets
                // nothing from this block.
                if (yourFragment instanceof HeaderBannerFragmentPost) {
                    ((HeaderBannerFragmentPost)yourFragment).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
                } else if(yourFragment instanceof SelectSplashScreenFragmentPost){
                    ((SelectSplashScreenFragmentPost)yourFragment).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
                } else if (yourFragment instanceof HeaderBannerFragmentPost) {
                    ((HeaderBannerFragmentPost)yourFragment).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
                } else if (yourFragment instanceof EventFragment) {
                    ((EventFragment)yourFragment).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
                } else if (yourFragment instanceof AddItemFragment) {
                    ((AddItemFragment)yourFragment).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
                }
            } catch (RuntimeException ex) {
                // A RuntimeException thrown by a fragment's handler is printed and not propagated.
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        fragment = getSupportFragmentManager().findFragmentById(R.id.framelayout);
        // When leaving the category screen, the title goes back to the add_products string that
        // loadFragment gives AddItemFragment.
        if (fragment instanceof BusinessItemCategoryFragment) {
            toolbar.setTitle(getResources().getString(R.string.add_products));
        }
        // The superclass pops the back stack if it has entries, and otherwise finishes the
        // activity.
        super.onBackPressed();
    }
}
