/*
 * Hosts the IST screens and the bottom sheet and banner they share. onCreate picks the first
 * fragment from stored preferences, and an order notification extra can replace it. Fragments
 * drive the bottom sheet through EventBus events: EditSettings and EditHeading expand it in
 * settings or heading mode and hand over the FloatingActionMenu, which the done, yes, no, collapse
 * and back paths later reset. getAdsIdFromServer fetches the banner ids, builds the AdView and
 * adds it to the root layout, and the Ads and FabVisibility events then show or hide it. Events
 * are delivered only between onStart, which registers with EventBus, and onStop, which
 * unregisters.
 */
package com.meldadex.ISTApp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.EventBus.Ads;
import com.meldadex.ISTApp.EventBus.BottomSheetCollapse;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.EventBus.EditHeading;
import com.meldadex.ISTApp.EventBus.EditSettings;
import com.meldadex.ISTApp.EventBus.FabVisibility;
import com.meldadex.ISTApp.EventBus.HideSettings;
import com.meldadex.ISTApp.EventBus.IconsVisibilityStatus;
import com.meldadex.ISTApp.EventBus.Logout;
import com.meldadex.ISTApp.EventBus.LogoutEvent;
import com.meldadex.ISTApp.EventBus.SaveSettings;
import com.meldadex.ISTApp.fragments.EventISTFragment;
import com.meldadex.ISTApp.fragments.MainActivityFragment;
import com.meldadex.ISTApp.fragments.OrdersFragment;
import com.meldadex.ISTApp.fragments.homefragmentpackage.HomeISTFragment;
import com.meldadex.ISTApp.models.businessproducts.Product;
import com.meldadex.R;
import com.meldadex.Res;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Fields hold the views found in onCreate and the state shared between the EventBus handlers, the
 * click listeners and the ad callback.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The activity itself, used as the Context for preferences, dialogs and intents.
     */
    private Context context = this;
    FragmentTransaction ft;
    Intent callIntent;
    /**
     * Request codes that onActivityResult checks before it starts callIntent.
     */
    int MAKE_A_CALL1 = 112,MAKE_A_CALL2 =113;
    RelativeLayout layout,settings;
    AdView mAdView;
    /**
     * Drives the shared bottom sheet: the edit events expand it, and the heading done, no,
     * collapse and back paths collapse it.
     */
    BottomSheetBehavior bottomSheetBehavior;
    InputMethodManager inputManager;
    View bottomSheet;
    TextView textView,bottomtext;
    RelativeLayout edit,confirmRelative;
    TextView done,yes,no,viewall,done_heading;
    ImageView mailimage,chatimage,callimage,share,signoutmain,userprofile,address,aboutus,contactus,orders;
    EditText editText;
    /**
     * Settings map that each EditSettings event replaces and the yes button posts back inside
     * SaveSettings.
     */
    HashMap<String,Boolean> hashMap;
    /**
     * Set by the latest EditSettings or EditHeading event. The listeners and collapse() reset its
     * padding, so they rely on one of those events having arrived first.
     */
    FloatingActionMenu menu;
    /**
     * Once the banner is built, adView and mAdView point to the same view: mAdView drives pause,
     * resume and destroy, and adView drives loading and visibility.
     */
    AdView adView;
    /**
     * Lazily built wrapper that getResources returns.
     */
    Res res;
    TextView signout;
    boolean backPressedOnce = false;
    /**
     * appid and banneriddata are filled from the ad response. heading_type is set by onEditHeading
     * and read by headingText.
     */
    String appid = "",banneriddata = "",heading_type = "";
    int height = 0;

    @Override
    @DebugLog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any event can arrive, so the yes button posts an empty map if no
        // EditSettings event has come yet.
        hashMap = new HashMap<>();
        // setStatusBarColor needs API 21. A stored colour that fails to parse is caught, so the
        // layout is still set.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_main_ist);

        // Starting fragment, traced: iseventapp false with a non-empty user_app_place_id gives
        // MainActivityFragment; iseventapp false with an empty place id gives HomeISTFragment;
        // iseventapp true gives EventISTFragment, whatever the place id.
        if ((!AppSharedPreference.getBooleanPreferences(context, "iseventapp"))&&
                !AppSharedPreference.getPreferences(context, "user_app_place_id").equalsIgnoreCase("")) {
            loadFragment(new MainActivityFragment(),null);
            Log.d("eventdataappist", "2");
        }else {
            if (!AppSharedPreference.getBooleanPreferences(context, "iseventapp")) {
                loadFragment(new HomeISTFragment(),null);
                Log.d("eventdataappist", "2");
            }else {
                // The event fragment always starts with the id "0" in its arguments.
                EventISTFragment eventISTFragment = new EventISTFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id","0");
                eventISTFragment.setArguments(bundle);
                loadFragment(eventISTFragment,null);
                Log.d("eventdataappist", "3");
            }
        }
        // The root layout is found before the ad request is sent, because the request's callback
        // adds the banner to it.
        layout = findViewById(R.id.main);
        Intent intent = getIntent();
        // When the extras or the key are missing, the null is dereferenced and the exception is
        // caught, so the startup fragment stays. The value "order" replaces it with
        // OrdersFragment.
        try {
            if (intent.getExtras().getString("FROM_NOTIFICATION_ORDER").equals("order")) {
                loadFragment(new OrdersFragment(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The chat extra is read, but no branch acts on it.
        try {
            if (intent.getExtras().getString("FROM_NOTIFICATION_CHAT").equals("chat")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getAdsIdFromServer();
        // Sheet views are looked up here, before onStart registers for the events whose handlers
        // use them.
        bottomSheet = findViewById(R.id.bottomSheetLayout);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomtext = findViewById(R.id.bottomSheetHeading);
        edit = findViewById(R.id.edit_rel);
        editText = findViewById(R.id.bottomSheetEdit);
        settings = findViewById(R.id.setting_rel);
        confirmRelative = findViewById(R.id.confirm_rel);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        done = findViewById(R.id.done);
        done_heading = findViewById(R.id.edit_done);
        // Heading done: headingText stores the edited text, the sheet collapses, the settings UI
        // hides, IconsVisibilityStatus(false) brings the icons back, and the keyboard closes.
        done_heading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.setPadding(0,0,0,0);
                headingText();
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                EventBus.getDefault().post(new HideSettings(true));
                EventBus.getDefault().post(new IconsVisibilityStatus(false));
                inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // In settings mode, done asks for confirmation first by switching to the yes/no panel
        // instead of saving.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setVisibility(View.GONE);
                confirmRelative.setVisibility(View.VISIBLE);
            }
        });
        // Yes hands the current map and the sheet behaviour to the SaveSettings subscriber, then
        // puts the settings panel back for the next time the sheet opens.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.setPadding(0,0,0,0);
                EventBus.getDefault().post(new SaveSettings(hashMap,bottomSheetBehavior));
                settings.setVisibility(View.VISIBLE);
                confirmRelative.setVisibility(View.GONE);
            }
        });
        // No discards the edit. It runs the same close steps as a back press with settings open,
        // then resets the panels.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HideSettings(true));
                EventBus.getDefault().post(new IconsVisibilityStatus(false));
                menu.setPadding(0,0,0,0);
                DigitalDukaanPost.getInstance().setSettings(false);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                settings.setVisibility(View.VISIBLE);
                confirmRelative.setVisibility(View.GONE);
            }
        });

        Log.d("mmmmm", "nnnnnn");
    }


    /**
     * Shows signout_dialog, and null texts keep the layout's own wording. The default yes action
     * clears the deeplink flag and starts MeldadexActivityPost with logout=yes in a new, cleared
     * task, so no earlier screen stays behind it.
     */
    private void showCustomLogoutDialog(String mMessage, String mYes, String mNo, View.OnClickListener mYesListene, View.OnClickListener mNoListener) {
        // show() builds and displays the dialog; its window exists only after that, so the
        // background is set afterwards.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.signout_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        TextView message = (TextView) dialogView.findViewById(R.id.signouttext);
        TextView yes = (TextView) dialogView.findViewById(R.id.yes);
        TextView no = (TextView) dialogView.findViewById(R.id.no);

        if (mMessage != null) {
            message.setText(mMessage);
        }

        if (mYes != null) {
            yes.setText(mYes);
        }

        if (mNo != null) {
            no.setText(mNo);
        }


        // logout() passes all nulls, so both the default yes and the default no actions are
        // installed.
        if (mYesListene == null) {

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppSharedPreference.setBooleanPreferences(context, "deeplink", false);
                    Intent intent = new Intent(context, MeldadexActivityPost.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("logout", "yes");
                    startActivity(intent);
                    // The activity finishes before the dialog is dismissed, so the new
                    // MeldadexActivityPost is already started.
                    finish();
                    dialog.dismiss();


                }
            });
            if (mNoListener == null) {
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
            } else {
                no.setOnClickListener(mNoListener);
            }

        }

    }

    /**
     * Uses the same dialog as logout, but the default yes action starts MeldadexActivityPost on the
     * existing task without clearing it.
     */
    private void showCustomQuitDialog(String mMessage, String mYes, String mNo, View.OnClickListener mYesListene, View.OnClickListener mNoListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.signout_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        TextView message = (TextView) dialogView.findViewById(R.id.signouttext);
        TextView yes = (TextView) dialogView.findViewById(R.id.yes);
        TextView no = (TextView) dialogView.findViewById(R.id.no);

        if (mMessage != null) {
            message.setText(mMessage);
        }

        if (mYes != null) {
            yes.setText(mYes);
        }

        if (mNo != null) {
            no.setText(mNo);
        }

        // Each button falls back to its default action only when its listener argument is null.
        if (mYesListene == null) {
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the deeplink flag stops onBackPressed in a later instance from
                    // taking its deeplink branch.
                    AppSharedPreference.setBooleanPreferences(context, "deeplink", false);
                    Intent intent = new Intent(context, MeldadexActivityPost.class);
                    intent.putExtra("logout", "yes");
                    startActivity(intent);
                    finish();
                    dialog.dismiss();

                }
            });
        } else {
            yes.setOnClickListener(mYesListene);
        }

        if (mNoListener == null) {
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            no.setOnClickListener(mNoListener);
        }

    }

    /**
     * Copies the edited text into the DigitalDukaanPost heading named by heading_type, which
     * onEditHeading set. For example, "video" goes to setVideosheading and "music" to
     * setYoutubeheading. Any other type leaves every heading as it was.
     */
    private void headingText(){
        if (heading_type == "comm") {
            DigitalDukaanPost.getInstance().setCommunicationheading(editText.getText().toString());
        } else if (heading_type == "product") {
            DigitalDukaanPost.getInstance().setProductsheading(editText.getText().toString());
        } else if (heading_type =="categories") {
            DigitalDukaanPost.getInstance().setCategoriesheading(editText.getText().toString());
        } else if (heading_type == "offers") {
            DigitalDukaanPost.getInstance().setOffersheading(editText.getText().toString());
        } else if (heading_type =="video") {
            DigitalDukaanPost.getInstance().setVideosheading(editText.getText().toString());
        } else if (heading_type =="gallery") {
            DigitalDukaanPost.getInstance().setGalleryheading(editText.getText().toString());
        } else if (heading_type =="music") {
            DigitalDukaanPost.getInstance().setYoutubeheading(editText.getText().toString());
        }
    }

     @DebugLog
     public void makeCall() {

        try {

            // ACTION_DIAL opens the dialer with the business number filled in but does not place
            // the call. Any failure is printed and ignored.
            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ServerManager.getInstance().getMobile()));
            startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts callIntent only for an OK result on one of the two call request codes.
        if (resultCode == Activity.RESULT_OK && (requestCode == MAKE_A_CALL1 || requestCode == MAKE_A_CALL2)) {
            startActivity(callIntent);
        }
    }

    @Override
    public void onPause() {
        // mAdView stays null until the ad ids arrive, so the lifecycle calls skip the banner until
        // then.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the in-IST chat flag again on every resume.
        AppPreference.getInstance().setChattingFromWithinIST(true, this);
        if (mAdView != null) {
            mAdView.resume();

        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
@DebugLog
public void viewDirections(View view)
{

    // The query joins business address, city, state and country with ", " and encodes the result.
    // setPackage sends the intent only to the Google Maps app.
    Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW,
            Uri.parse("http://maps.google.co.in/maps?q=" + Uri.encode(ServerManager.getInstance().getBusiness_address() + ", " + ServerManager.getInstance().getCity() + ", " +
                    ServerManager.getInstance().getState() + ", " + ServerManager.getInstance().getCountry())));
    mapIntent.setPackage("com.google.android.apps.maps");
    startActivity(mapIntent);

}

    /**
     * ContactUs
     * MAIL option
     */
@DebugLog
    public void sendMail() {
        Log.i("Send email", "");

        // Single recipient, used both in the mailto data and in EXTRA_EMAIL.
        String[] TO = {ServerManager.getInstance().getBusiness_email()};
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // The mailto: data limits the chooser to mail apps and names the recipient, also sent in
        // EXTRA_EMAIL.
        emailIntent.setData(Uri.parse("mailto:" + TO[0]));


        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Have a question");

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            Log.i("Finished ", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Deletes the directory and everything in it.
     */
    public static boolean deleteDir(File dir) {
        // Deletes children depth-first and returns false at the first child that fails, leaving
        // the rest in place. A plain file skips the loop and is deleted directly. For example, for
        // a directory a holding file b, b is deleted and then a.delete() is called on the
        // now-empty a. A NullPointerException during listing is caught and returns false.
        boolean deleted = false;
        boolean notNull = dir != null;
        try {
            if (notNull & dir.isDirectory()) {
                String children[] = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success)
                        return false;
                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            return deleted;
        }
        return dir.delete();
    }

    @Override
    public void onBackPressed() {

        // Back press has three outcomes, tried in this order. An open settings or heading sheet
        // closes first. Otherwise, when the screen was reached by deeplink, it clears the flag and
        // restarts MeldadexActivityPost in a fresh task. Otherwise it finishes.
        if (DigitalDukaanPost.getInstance().isSettings()) {
            // menu may not have been set by any edit event yet, so its padding reset is guarded.
            try {
                menu.setPadding(0, 0, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new HideSettings(true));
            EventBus.getDefault().post(new IconsVisibilityStatus(false));
            DigitalDukaanPost.getInstance().setSettings(false);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (AppSharedPreference.getBooleanPreferences(context, "deeplink")) {
            AppSharedPreference.setBooleanPreferences(context, "deeplink", false);
            Intent intent = new Intent(context, MeldadexActivityPost.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("logout", "yes");
            startActivity(intent);
            finish();
        } else {
            finish();
            Log.d("Quit", "data");
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events reach this activity only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    //Subscribing to EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void onAds(Ads event) {

        // false hides the banner if one exists. true sends a new ad request on every event and
        // shows the banner; before the banner is built, the resulting exception is caught and
        // logged.
        if (!event.ads) {
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
            Log.d("ads", "yes");
        } else {

            try {

                Log.d("ads_appid", appid);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setVisibility(View.VISIBLE);
                Log.d("ads", "no");
            } catch (Exception e) {
                Log.d("exception", e.toString());
            }

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void onEditSettings(EditSettings event) {

        // Settings mode: the heading editor and the confirm panel are hidden. The event's map is
        // adopted by reference, so the yes button posts the same object back.
        menu = event.menu;
        confirmRelative.setVisibility(View.GONE);
        edit.setVisibility(View.GONE);
        settings.setVisibility(View.VISIBLE);
        hashMap = event.hashMap;
        for (Map.Entry<String, Boolean> entry : event.hashMap.entrySet()) {
            Log.d("key",entry.toString());
        }
        bottomtext.setText(event.type);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Pads the menu's bottom by dp_55 while the sheet is expanded. Each close path sets the
        // padding back to 0.
        event.menu.setPadding(0,0,0,(int) getResources().getDimension(R.dimen.dp_55));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void onFabVisibility(FabVisibility event) {
        // Ignored until the banner exists. A visible floating action button (true) hides the
        // banner, and false shows it.
        if (adView == null) {
            return;
        }
        if (event.floatingactionbutton) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void logout(Logout event) {
        // All nulls: the dialog keeps the layout's texts and uses the default logout and dismiss
        // actions.
        showCustomLogoutDialog(null, null, null, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collapse(BottomSheetCollapse event) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        menu.setPadding(0, 0, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void onEditHeading(EditHeading event) {

        // Heading mode: heading_type is kept for headingText when done is tapped, and the editor
        // starts with the current heading.
        menu = event.menu;
        edit.setVisibility(View.VISIBLE);
        settings.setVisibility(View.GONE);
        editText.setText(event.heading);
        textView = event.textView;
        heading_type = event.heading_type;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        event.menu.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dp_55));
        Log.d("bottomsheet", "" + bottomSheet.getHeight());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void onIconsVisibility(IconsVisibilityStatus event) {
        // Returns while the icon views are unset. Otherwise true hides all seven icons as
        // INVISIBLE, which keeps their layout space, and false shows them again.
        if (callimage == null) {
            return;
        }
        if (event.value) {
            callimage.setVisibility(View.INVISIBLE);
            chatimage.setVisibility(View.INVISIBLE);
            mailimage.setVisibility(View.INVISIBLE);
            orders.setVisibility(View.INVISIBLE);
            aboutus.setVisibility(View.INVISIBLE);
            contactus.setVisibility(View.INVISIBLE);
            address.setVisibility(View.INVISIBLE);
        } else {
            callimage.setVisibility(View.VISIBLE);
            chatimage.setVisibility(View.VISIBLE);
            mailimage.setVisibility(View.VISIBLE);
            orders.setVisibility(View.VISIBLE);
            aboutus.setVisibility(View.VISIBLE);
            contactus.setVisibility(View.VISIBLE);
            address.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {

        // A LogoutEvent is received, but no branch acts on it.
        if (event.value) {


        }
    }

    /**
     * GetAdIds
     * Fetches the banner ad ids and adds the banner view
     */

@DebugLog
public void getAdsIdFromServer() {

    String url = "http://ads.example/api/getAdIds";

    // The callback reads data.native_banner_ad.app_id and unit_id, stores them, and adds a
    // bottom-centred banner to the root layout. "data" is read before the success flag is checked,
    // so a response without it throws and is caught. Request errors are only logged.
    MeldadexApplication.restClient.mGetAdsId(this, url, new RequestCallback<String>() {

        @DebugLog
        @Override
        public void onSuccessRestResponse(Exception e, String result) {
            try {
                JSONObject jsonObject1 = new JSONObject(result.toString());
                JSONObject jsonObject = jsonObject1.getJSONObject("data");

                if (jsonObject1.getBoolean("success")) {

                    try {

                        JSONObject banner = jsonObject.getJSONObject("native_banner_ad");
                        appid = banner.getString("app_id");
                        banneriddata = banner.getString("unit_id");
                        AppPreference.getInstance().setAdUitId(banneriddata, context);
                        AppPreference.getInstance().setAppId(appid, context);
                        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                        // The SDK is initialised with the app id before the AdView is created. The
                        // banner is not loaded here; loading waits for an Ads event with true.
                        MobileAds.initialize(getApplicationContext(), appid);
                        adView = new AdView(context);
                        // The same view is kept in mAdView so the lifecycle methods can pause,
                        // resume and destroy it.
                        mAdView = adView;
                        adView.setAdSize(AdSize.BANNER);
                        adView.setAdUnitId(banneriddata);
                        adView.setLayoutParams(params);
                        layout.addView(adView);
                        DigitalDukaanPost.getInstance().setBannerid(banner.getString("unit_id"));
                        Log.d("banner_id", banneriddata + " " + banner.getString("app_id"));

                    } catch (Exception er) {
                        er.printStackTrace();
                    }


                }
            } catch (Exception er) {
                er.printStackTrace();
            }
        }

        @Override
        public void onErrorRestResponse(VolleyError error) {
            Log.d("ErrorRestResponse: ", "onErrorRestResponse entered ");

        }
    }, null);
}

    @Override
    public Resources getResources() {
        // Built on first call, then the same Res instance is returned every time, including for
        // the getDimension calls in the event handlers.
        if (res == null) {
            res = new Res(super.getResources());
        }
        return res;
    }
    /**
     * Replaces whatever sits in R.id.fragment, so the OrdersFragment from a notification
     * supersedes the startup fragment. The commit is scheduled rather than run immediately.
     */
    public void loadFragment(Fragment f, Bundle bundle){
        ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment, f);
        ft.commit();
    }

    public void invalidateOptionsMenuCount(int count, List<Product> cartContents) {

        // Forwards the cart count only when HomeISTFragment is the current fragment. With any
        // other fragment showing, the call does nothing.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (currentFragment instanceof HomeISTFragment) {
            ((HomeISTFragment) currentFragment).invalidateOptionsMenuCount(count, cartContents);
        }


    }
}
