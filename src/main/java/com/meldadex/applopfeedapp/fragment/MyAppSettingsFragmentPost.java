/*
 * Runs a screen built around a four-tab ViewPager with a themed toolbar, a location label and a
 * dialog for starting a new post. When the view is first created it applies theme colours already
 * held in AppSharedPreference, or fetches them and applies them once the server answers. It also
 * asks the server whether a location is on record, and if not it can prompt the user and post the
 * device's coordinates. Results from the place picker, camera, gallery and video pickers return
 * through onActivityResult. That method stores the returned Intent in the MeldadexBotPost
 * singleton and opens UpdatesActivityPost. Location callbacks and permission results from the host
 * activity go to whichever child page is current, looked up by a tag built from the pager id and
 * its position.
 */
package com.meldadex.applopfeedapp.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.FavouriteActivity;
import com.meldadex.applopfeedapp.UpdatesActivityPost;
import com.meldadex.applopfeedapp.adapters.MeldadexBotPost;
import com.meldadex.applopfeedapp.adapters.PostAdapterPost;
import com.meldadex.applopfeedapp.adapters.SlidingFragmentAppAdapterPost;
import com.meldadex.applopfeedapp.dynamicviewpager.DukaanFragment;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.UpdatesActivityFragment;
import com.meldadex.applopfeedapp.models.ColorAppModel;
import com.meldadex.applopfeedapp.models.instamodel.ServerResponsePost;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.payment.WalletActivity;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Implements NetworkCallInterfacePost so each CallToServerDataPost created here can report back.
 * The int flag given to each handler (4876, 5575 or 5643) is the only thing onResponse uses to
 * choose how to cast and handle the response.
 */
public class MyAppSettingsFragmentPost extends Fragment implements NetworkCallInterfacePost {
    /**
     * Request codes for onActivityResult: 1 for a recorded video and 4345 for a picked video. They
     * differ from REQUEST_CAMERA (122), SELECT_FILE (123) and REQUEST_PLACE_PICKER (1002), so each
     * result can be told apart by its code.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 1;
    private static final int SELECT_VIDEO = 4345;

    /**
     * Created in setColor and replaced in setAdapter; setAdapter does nothing while this is still
     * null, so it only takes effect after setColor has run once.
     */
    SlidingFragmentAppAdapterPost adapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Scratch reference reassigned by every current-page lookup; it is not kept in step with
     * swipes, so each method looks the page up again before using it.
     */
    Fragment fragmentpage;
    ImageView logout;
    CardView cardview;
    TextView title, post, description, postdesc, time, location, icontext, emptyData;
    ImageView image;
    ImageView bigimage, whatsapp, messenger, strip, play, addlop, apploplogo;
    ProgressBar progressBar;
    /**
     * Null until the first onStart; signOut and revokeAccess pass whatever instance is here at the
     * moment logout is confirmed.
     */
    GoogleApiClient mGoogleApiClient;
    @BindView(R.id.post)
    protected ImageView addpost;
    CardView view2, viewphoto, viewphoto1;
    @BindView(R.id.applopinner)
    protected ImageView applopinner;
    @BindView(R.id.arrow)
    protected ImageView arrow;
    FrameLayout relative;
    @BindView(R.id.language)
    protected ImageView language;
    @BindView(R.id.rel_viewpager)
    protected RelativeLayout rel_viewpager;
    @BindView(R.id.progress_bar_location)
    protected ProgressBar progress_bar_location;
    @BindView(R.id.titlenew)
    protected TextView titlenew;
    @BindView(R.id.favorite)
    protected ImageView favorite;

    Toolbar toolbar;
    /**
     * Null until the add-post icon is tapped; onActivityResult dismisses it inside a try, so a
     * result arriving before any dialog was opened is still handled.
     */
    NewPostDialog newPostDialog;
    @BindView(R.id.toolbar_header)
    protected Toolbar toolbar_header;

    RecyclerView recyclerposts;
    PostAdapterPost postAdapter;
    LinearLayoutManager linearLayoutManager;
    List<PostModelPost> posts;
    SwipeRefreshLayout swiperefresh;
    FloatingActionButton floatingActionButton;
    /**
     * Records which media flow a pending permission grant should resume: "qrcode" means take a
     * photo, ConstantsPost.CHOOSE_FROM_GALLERY means pick an image.
     */
    String userChoosenTask = "";
    /**
     * When true, a granted permission resumes a video flow instead of the photo or gallery flow
     * named by userChoosenTask. The permission handler sets it back to false after starting the
     * video flow.
     */
    boolean selectvideo = true;
    int makebitmap = 0;
    /**
     * True from the moment NewPostDialog is created until a result returns or the dialog starts
     * another screen. While true, permission results are handled here instead of being passed to
     * the current page.
     */
    boolean dialog = false;
    /**
     * Absolute path of the file the camera was asked to write into, filled by createImageFile and
     * passed on as the "currentpath" extra when the photo comes back.
     */
    String mCurrentPhotoPath = "";
    /**
     * Set when the user agrees to share their location; the next setLocationLatLng call then posts
     * the coordinates, and a successful post under flag 4876 clears it.
     */
    boolean isLocation = false;
    int REQUEST_CAMERA = 122, SELECT_FILE = 123;
    /**
     * Makes the first selection of tab 1 request location data from the host activity once; later
     * selections of that tab skip the request.
     */
    boolean dukaan = false;
    private int page = 0;
    Bitmap bitmap;
    boolean selectgif = false;
    File destination_image;
    private boolean isLoading = false;


    /**
     * Request code for the place picker, checked first in onActivityResult.
     */
    int REQUEST_PLACE_PICKER = 1002;

    public MyAppSettingsFragmentPost() {
        // Required empty public constructor
    }

    String descriptiondata = "";
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Root view kept across onCreateView calls: once it exists, later calls skip inflation,
     * binding and all listener and tab setup and return this same view.
     */
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to be called, which adds the logout menu.
        setHasOptionsMenu(true);
        if (view == null) {
            view = inflater.inflate(R.layout.appsettingsfragment_layout_post, container, false);
            ButterKnife.bind(this, view);
            toolbar = view.findViewById(R.id.toolbar_header);
            location = view.findViewById(R.id.location);
            tabLayout = view.findViewById(R.id.sliding_tabs);
            // Tints the location spinner with the app's gradient colour by multiplying it over the
            // indeterminate drawable.
            progress_bar_location.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.gradientcolorprimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            viewPager = view.findViewById(R.id.viewpager);
            floatingActionButton = view.findViewById(R.id.floatingbutton);
            // The floating button asks the current page to scroll to the top;
            // callScrollToTopOfTrending ignores the tap unless that page is a visible
            // TrendingFragmentPost.
            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callScrollToTopOfTrending();

                }
            });

            // A non-empty "unselected" preference means the colour codes were stored by an earlier
            // colour response, because onResponse writes the "iconcolorunselected" key under that
            // name. Then the stored theme is applied at once. Otherwise setColor only runs when
            // the colour response arrives. If the server never sends that key, the colours are
            // fetched again on each first creation.
            if (!AppSharedPreference.getPreferences(getActivity(), "unselected").equalsIgnoreCase("")) {
                setColor();
            } else {
                getColorCodes();
            }

            location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores locale value 1 through AppPreferencePost before the picker opens;
                    // getAddress later writes back the stored value before a nearby-business
                    // lookup.
                    AppPreferencePost.getInstance().setLocale(getActivity(), 1);
                    // The label is disabled and a spinner shown so the picker cannot be launched
                    // twice. onResume, a successful picker result or a failed launch re-enable it.
                    progress_bar_location.setVisibility(View.VISIBLE);
                    location.setEnabled(false);
                    location.setClickable(false);
                    arrow.setVisibility(View.GONE);
                    // Building the picker Intent can throw when Google Play services is missing or
                    // needs repair. In both cases the label is enabled again and the spinner
                    // hidden, but the arrow stays hidden.
                    try {
                        PlacePicker.IntentBuilder intentBuilder = new PlacePicker.IntentBuilder();
                        Intent intent = intentBuilder.build(getActivity());
                        startActivityForResult(intent, REQUEST_PLACE_PICKER);
                    } catch (GooglePlayServicesRepairableException e) {
                        location.setEnabled(true);
                        location.setClickable(true);
                        progress_bar_location.setVisibility(View.GONE);
                        GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(), getActivity(), 0).show();
                    } catch (GooglePlayServicesNotAvailableException e) {
                        location.setEnabled(true);
                        location.setClickable(true);
                        progress_bar_location.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Google Play services is not available", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ((MeldadexActivityPost) getActivity()).getLocationData();
            // The language icon opens WalletActivity and the favourite icon opens
            // FavouriteActivity; neither waits for a result.
            language.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WalletActivity.class);
                    startActivity(intent);
                }
            });
            favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FavouriteActivity.class);
                    startActivity(intent);

                }
            });

            // Each tap clears the "useridcreate" preference and opens a brand-new NewPostDialog,
            // replacing the reference to any earlier one.
            addpost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppSharedPreference.setPreferences(getActivity(), "useridcreate", "");
                    newPostDialog = new NewPostDialog(getActivity());
                    newPostDialog.show();
                }
            });
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            // Any non-null arguments bundle selects page 1, whatever it contains.
            if (getArguments() != null) {
                viewPager.setCurrentItem(1);
            }
        }

        // Runs on every onCreateView, including when the cached view is returned, so the location
        // check is repeated each time the view is recreated.
        getLocation();
        return view;
    }

    /**
     * Sends the stored user id to the server; the answer comes back under flag 5643, where a false
     * success triggers the prompt to share the current location.
     */
    private void getLocation() {
        HashMap<String, String> params = new HashMap<>();
        params.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));

        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://backend.example/").create(ApiInterfacePost.class);
        Call<ServerResponsePost> call = apiService.getLocation(params);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5643);
        networkCallHandler.callToServerData(call, relative);
    }


    /**
     * Sets up the pager adapter, tab labels and icons, tab widths and theme colours, plus the tab
     * and layout listeners. It expects the adapter to provide at least four pages: getTabAt(3)
     * would return null otherwise. Colours that are not valid colour strings make Color.parseColor
     * throw; only the status-bar step is wrapped in a try.
     */
    private void setColor() {
        adapter = new SlidingFragmentAppAdapterPost(getActivity(), getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps every page of a four-page adapter alive whichever page is shown, so
        // the tag lookups elsewhere can find any of them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setIcon(R.drawable.home);
        tabLayout.getTabAt(0).setText("Home");
        tabLayout.getTabAt(1).setIcon(R.drawable.flash_symbol);
        tabLayout.getTabAt(1).setText("Trending");
        tabLayout.getTabAt(2).setIcon(R.drawable.all_apps);
        tabLayout.getTabAt(2).setText("All Apps");
        tabLayout.getTabAt(3).setIcon(R.drawable.wallet);
        tabLayout.getTabAt(3).setText("Settings");

        // The TabLayout's first child is the strip holding one view per tab; the casts depend on
        // that internal layout. Giving all four tabs weight 0.2 makes them equal, each taking 0.2
        // / 0.8, a quarter of the width.
        LinearLayout layout1 = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(0);

        LinearLayout.LayoutParams layoutParam1 = (LinearLayout.LayoutParams) layout1.getLayoutParams();
        layoutParam1.weight = 0.2f;
        layout1.setLayoutParams(layoutParam1);

        LinearLayout layout2 = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(1);
        LinearLayout.LayoutParams layoutParam2 = (LinearLayout.LayoutParams) layout2.getLayoutParams();
        layoutParam2.weight = 0.2f;
        layout2.setLayoutParams(layoutParam2);

        LinearLayout layout3 = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(2);
        LinearLayout.LayoutParams layoutParam3 = (LinearLayout.LayoutParams) layout3.getLayoutParams();
        layoutParam3.weight = 0.2f;
        layout3.setLayoutParams(layoutParam3);

        LinearLayout layout4 = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(3);
        LinearLayout.LayoutParams layoutParam4 = (LinearLayout.LayoutParams) layout4.getLayoutParams();
        layoutParam4.weight = 0.2f;
        layout4.setLayoutParams(layoutParam4);
        if (!AppSharedPreference.getPreferences(getActivity(), "iconscolor").equalsIgnoreCase("")) {
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "iconscolor")));
        }
        if (!AppSharedPreference.getPreferences(getActivity(), "colorsecondary").equalsIgnoreCase("")) {
            applopinner.setColorFilter(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "colorsecondary")));
        }
        // When titlebg is exactly #21303f the toolbar uses titlecolor instead. Any other non-empty
        // titlebg is used directly.
        if (!AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase("")) {
            if (AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase("#21303f")) {
                toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlecolor")));
            } else {
                toolbar.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlebg")));
            }
        }
        if (!AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase("")) {

        }
        // The button takes whichever of the two colours is not white. With titlebg "#3f51b5" and
        // titlecolor "#ffffff" it is tinted #3f51b5; with titlebg "#ffffff" and titlecolor
        // "#222222" it is tinted #222222. If neither colour is white, its tint is left unchanged.
        if (!AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase("")) {

            if (AppSharedPreference.getPreferences(getActivity(), "titlecolor").equalsIgnoreCase("#ffffff")) {
                floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlebg"))));
            } else if (AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase("#ffffff")) {
                floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlecolor"))));
            }
        }
        try {


            // Same white-or-not rule as the button, but only from Lollipop, where
            // Window.setStatusBarColor exists. A parse failure here is only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (AppSharedPreference.getPreferences(getActivity(), "titlecolor").equalsIgnoreCase("#ffffff")) {
                    getActivity().getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlebg")));

                } else if (AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase("#ffffff")) {
                    getActivity().getWindow().setStatusBarColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlecolor")));

                }
            }
        } catch (Exception er) {
            er.printStackTrace();
        }


        // Every position hides the floating button. Position 1 also asks the host for location
        // data the first time it is chosen. The pager is then moved to the tapped tab, while
        // swipes reach the tabs through the listener added below.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int id = tab.getPosition();

                switch (id) {
                    case 0: {
                        floatingActionButton.setVisibility(View.GONE);
                    }
                    break;
                    case 1: {
                        if (!dukaan) {
                            dukaan = true;
                            ((MeldadexActivityPost) getActivity()).getLocationData();
                        }
                        floatingActionButton.setVisibility(View.GONE);
                    }
                    break;
                    case 2: {
                        floatingActionButton.setVisibility(View.GONE);
                    }
                    break;
                    case 3: {
                        floatingActionButton.setVisibility(View.GONE);
                    }
                    break;
                    case 4: {
                        floatingActionButton.setVisibility(View.GONE);
                    }
                    break;
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tapping the first tab's view also asks for a scroll to the top, which only acts if the
        // page shown at that moment is a visible TrendingFragmentPost.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        tabStrip.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callScrollToTopOfTrending();
            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        ViewTreeObserver vto = tabLayout.getViewTreeObserver();
        // Runs once, after the first layout pass has measured the tab bar: setting the params
        // requests another layout, so a listener left in place would lay the screen out again on
        // every frame. Margins are raw pixels: with a tab bar measured at 144 px the button
        // sits 152 px above the bottom, and the pager gets a 144 px bottom margin so the tab bar
        // does not cover its pages. The params types assume the button's parent is a
        // CoordinatorLayout and the pager's a RelativeLayout.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = tabLayout.getMeasuredWidth();
                int height = tabLayout.getMeasuredHeight();
                floatingActionButton.requestLayout();
                CoordinatorLayout.LayoutParams buttonLayoutParams = new CoordinatorLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                buttonLayoutParams.setMargins(10, 0, 10, height + 8);
                buttonLayoutParams.gravity = (Gravity.BOTTOM | Gravity.LEFT);
                floatingActionButton.setLayoutParams(buttonLayoutParams);
                RelativeLayout.LayoutParams relative = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relative.setMargins(0, 0, 0, height);
                viewPager.setLayoutParams(relative);

            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu holds the logout item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.logoutpost, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true when the logout item is handled here, so the item is consumed; other items
        // go to the default handling.
        boolean flagValue;
        int itemId = item.getItemId();
        // noinspection SimplifiableIfStatement
        if (itemId == R.id.logout) {
            showLogoutDialog();
            flagValue = true;
        } else {
            flagValue = super.onOptionsItemSelected(item);
        }
        return flagValue;
    }

    /**
     * Asks for logout confirmation. "Yes" starts Google sign-out and revoke, which finish
     * asynchronously. It then clears both preference stores and restarts MeldadexActivityPost as a
     * new task with the back stack cleared.
     */
    public void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.logoutpost, null);
        builder.setView(dialogView);
        // builder.show() both creates and shows the dialog; the returned instance is kept so its
        // window background can be replaced and the buttons can dismiss it.
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        TextView view = dialogView.findViewById(R.id.signouttext);

        TextView yes = dialogView.findViewById(R.id.yes);
        TextView no = dialogView.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both Google calls only start here. The preferences are cleared and the new task
                // started without waiting for either callback, and each callback finishes the
                // activity only if the fragment is still attached.
                signOut();
                revokeAccess();
                AppPreferencePost.getInstance().clearPreferences(getActivity());
                AppSharedPreference.clearPreferences(getActivity());
                Intent intent = new Intent(getActivity(), MeldadexActivityPost.class);
                // NEW_TASK combined with CLEAR_TASK discards the current task, so Back from the
                // restarted activity does not return to the logged-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Signs the Google account out through the current client. getActivity() returns null once the
     * fragment is detached, so the callback checks before finishing the host.
     */
    private void signOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Log.d("signout", "111 : signed out successfully");
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * Revokes the access granted to the app as well as signing out, so a later Google sign-in asks
     * for consent again. The callback guards against a detached fragment in the same way as
     * signOut.
     */
    private void revokeAccess() {
        Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Log.d("signout", "222 : signed out successfully");
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * A new GoogleApiClient is built and connected on every start, after the previous one is
     * disconnected. signOut and revokeAccess use the most recent one.
     */
    @Override
    public void onStart() {
        super.onStart();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // The old client is disconnected before being replaced, so repeated starts do not leave
        // earlier connections open.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Has the same effect as setViewPager(1).
     */
    public void moveToPosition() {
        viewPager.setCurrentItem(1);
    }

    /**
     * Re-enables the location label after the place picker returns, including when it is
     * cancelled, since onActivityResult only re-enables it on RESULT_OK. The arrow hidden at
     * launch stays hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        location.setEnabled(true);
        location.setClickable(true);
        progress_bar_location.setVisibility(View.GONE);

    }

    /**
     * Every popup item click returns true and so is consumed; only the logout item does anything.
     */
    public void showpopup(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.getMenuInflater().inflate(R.menu.pop_up_card_logout, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.logout:
                        showLogoutDialog();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * The host activity calls this with the results it receives. While NewPostDialog is open,
     * codes 123 and 124 resume the pending media flow using the flags the dialog set. Otherwise
     * the result goes to the current page if it is a TrendingFragmentPost or
     * UpdatesActivityFragment. An empty grantResults array, as from a cancelled request, starts
     * nothing.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        if (dialog) {
            switch (requestCode) {
                case 123:
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("checkpermission", "onRequestPermissionsResult: true");
                        // Example: the user taps "upload video", checkPermission returns false,
                        // and the grant later arrives as 123; selectvideo is still true, so the
                        // video picker opens and the flag is cleared.
                        if (selectvideo) {
                            dispatchTakeVideo();
                            selectvideo = false;
                        } else {
                            if (userChoosenTask.equals("qrcode"))
                                cameraIntent();
                            else if (userChoosenTask.equals(ConstantsPost.CHOOSE_FROM_GALLERY))
                                galleryIntent();
                        }
                    } else {
                        Log.d("checkpermission", "onRequestPermissionsResult: false");
                    }
                    break;
                case 124:
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Under code 124 a pending video flow records a new video instead of
                        // picking one; otherwise the photo or gallery choice is resumed as under
                        // 123.
                        if (selectvideo) {
                            dispatchTakeVideoIntent();
                            selectvideo = false;
                        } else {
                            if (userChoosenTask.equals("qrcode"))
                                cameraIntent();
                            else if (userChoosenTask.equals(ConstantsPost.CHOOSE_FROM_GALLERY))
                                galleryIntent();

                        }
                    }
                    break;
            }
        } else {
            // Builds the tag from the pager id and the current position; the result is null if no
            // page has that tag, and neither instanceof test then matches.
            fragmentpage = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + viewPager.getCurrentItem());
            if (fragmentpage instanceof TrendingFragmentPost) {
                ((TrendingFragmentPost) fragmentpage).onRequestPermissionsResultFragment(requestCode,
                        permissions, grantResults);
            } else if (fragmentpage instanceof UpdatesActivityFragment) {
                ((UpdatesActivityFragment) fragmentpage).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Called by the host activity. On the Trending page it finishes the activity; on any other
     * page, or when no page is found, it returns the pager to page 0.
     */
    public void onBackPressed() {
        Log.d("fragment", "myapp");
        fragmentpage = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + viewPager.getCurrentItem());
        Log.d("fragment", "permissiontrending");
        if (fragmentpage instanceof TrendingFragmentPost) {
            fragmentpage.getActivity().finish();
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Used only by loadFragment.
     */
    FragmentTransaction ft;

    /**
     * Called with a place name from the host. A non-empty name is saved under the "loctiontext"
     * key, shown with a fixed prefix and passed on to a current CreateAppFragment with
     * locationState. An empty name shows the default India label and asks a current
     * OffersFragmentPost to reload with that same text. A null name would throw on
     * equalsIgnoreCase.
     */
    public void setLocation(String locationdata, String locationState) {
        if (!locationdata.equalsIgnoreCase("")) {
            AppSharedPreference.setPreferences(getActivity(), "loctiontext", "" + locationdata);
            location.setText("Nimbus " + locationdata);
            fragmentpage = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + viewPager.getCurrentItem());
            if (fragmentpage instanceof CreateAppFragment) {
                ((CreateAppFragment) fragmentpage).setLocation(locationdata, locationState);

            }
        } else {
            // This local string shadows the location field, which is why the label is reached
            // through this.location on the next line.
            String location = "Nimbus India";
            this.location.setText("Nimbus India");
            fragmentpage = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + viewPager.getCurrentItem());
            if (fragmentpage instanceof OffersFragmentPost) {
                ((OffersFragmentPost) fragmentpage).getFeaturedAppsFromServer(location);
            }
        }
    }

    /**
     * Both steps can happen on one call: the coordinates are posted while the user's consent flag
     * is set, and a current DukaanFragment is also asked for nearby businesses.
     */
    public void setLocationLatLng(String lat, String longitude) {
        fragmentpage = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + viewPager.getCurrentItem());
        if (isLocation) {
            postLatLng(lat, longitude);
        }
        if (fragmentpage instanceof DukaanFragment) {
            ((DukaanFragment) fragmentpage).getNearbyBusiness(lat, longitude);
        }
    }

    /**
     * Hides the keyboard first; if nothing has focus, getCurrentFocus() returns null and the
     * exception is only logged, so the post still goes out. The coordinates and stored mobile
     * number are sent, and the reply is handled under flag 4876.
     */
    private void postLatLng(String latitude, String longitude) {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("mobile", AppSharedPreference.getPreferences(getActivity(), "USER_MOBILE_NO"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://backend.example/").create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postdata(params);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4876);
        networkCallHandler.callToServerData(call);
    }

    /**
     * Runs for every result. It first closes the post dialog and clears the dialog flag, so later
     * permission results go back to the pages; a null dialog only throws into the catch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            dialog = false;
            newPostDialog.dismiss();
        } catch (Exception er) {
            er.printStackTrace();
        }
        if (requestCode == REQUEST_PLACE_PICKER) {
            // RESULT_OK is a static constant reached through the instance; it is the same value as
            // Activity.RESULT_OK. The chosen place's coordinates are turned into a label by
            // getAddress.
            if (resultCode == getActivity().RESULT_OK) {
                location.setEnabled(true);
                location.setClickable(true);
                progress_bar_location.setVisibility(View.GONE);
                Place place = PlacePicker.getPlace(data, getActivity());
                getAddress(place.getLatLng().latitude, place.getLatLng().longitude);
            }
        }
        // Any successful result, including the place picker's, is stored in the MeldadexBotPost
        // singleton before UpdatesActivityPost is started. Request code 120 stores the data but
        // launches nothing here.
        if (resultCode == Activity.RESULT_OK) {
            MeldadexBotPost.getInstance().setIntent(data);
            if (requestCode != 120) {
                // A gallery image opens the editor in "image" mode. A camera photo opens it in
                // "camera" mode along with the file path chosen in createImageFile, since the
                // camera writes to that file rather than returning the image.
                if (requestCode == SELECT_FILE) {
                    Intent intent = new Intent(getActivity(), UpdatesActivityPost.class);
                    intent.putExtra("select", "image");
                    startActivity(intent);
                } else if (requestCode == REQUEST_CAMERA) {
                    Intent intent = new Intent(getActivity(), UpdatesActivityPost.class);
                    intent.putExtra("select", "camera");
                    intent.putExtra("currentpath", mCurrentPhotoPath);
                    startActivity(intent);
                }
            }

        }
        // Video results are checked separately from the block above, after the returned Intent has
        // already been stored there; recorded and picked videos open the editor with different
        // "select" values.
        if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(getActivity(), UpdatesActivityPost.class);
            intent.putExtra("select", "recordvideo");
            startActivity(intent);
        }
        if (requestCode == SELECT_VIDEO && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(getActivity(), UpdatesActivityPost.class);
            intent.putExtra("select", "video");
            startActivity(intent);
        }
    }


    /**
     * Reverse-geocodes with an en-IN locale, asking for at most one result. It returns null when
     * nothing matches or on an IOException; in the IOException case it also sets the label to
     * "Your location". Out-of-range coordinates make Geocoder throw an IllegalArgumentException,
     * which is caught in getAddress.
     */
    public Address getLocationAddress(double lat, double lng) {
        Address address = null;
        Locale locale = new Locale("en", "IN");
        Geocoder geocoder = new Geocoder(getActivity(), locale);
        try {
            List<Address> listAddresses = geocoder.getFromLocation(lat, lng, 1);
            if (listAddresses.size() > 0) {
                address = listAddresses.get(0);
                return address;
            }
        } catch (IOException e) {
            location.setText("Your location");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The current page is looked up before geocoding, so the refresh goes to whichever page was
     * showing when the result arrived. Example: a locality of "Pune" shows "Pune" after the fixed
     * prefix and, on the Trending page, reloads featured apps for "Pune". A null or empty
     * locality, or any exception, leaves "Your location". A null address leaves the label
     * unchanged.
     */
    public void getAddress(double lat, double lng) {
        try {
            fragmentpage = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + viewPager.getCurrentItem());
            Address address = getLocationAddress(lat, lng);
            if (null != address) {
                String Address1 = address.getAddressLine(0);
                String Address2 = address.getAddressLine(1);
                String City = address.getLocality();
                String State = address.getAdminArea();
                String Country = address.getCountryName();
                String PinCode = address.getPostalCode();
                try {
                    if (City.equalsIgnoreCase("")) {
                        location.setText("Your location");
                    } else {
                        location.setText("Nimbus " + City);
                        if (fragmentpage instanceof TrendingFragmentPost) {
                            ((TrendingFragmentPost) fragmentpage).getFeaturedAppsFromServer(City);
                        } else if (fragmentpage instanceof DukaanFragment) {
                            // Writes the stored locale value back through AppPreferencePost before
                            // the nearby-business lookup, which is passed the raw coordinates
                            // rather than the city.
                            AppPreferencePost.getInstance().setLocale(getActivity(), AppPreferencePost.getInstance().getLocaleValue(getActivity()));
                            ((DukaanFragment) fragmentpage).getNearbyBusiness(String.valueOf(lat), String.valueOf(lng));
                        }
                    }
                } catch (Exception er) {
                    location.setText("Your location");
                    er.printStackTrace();
                }
            }
        } catch (Exception er) {
            location.setText("Your location");
            er.printStackTrace();
        }
    }

    /**
     * Replaces whatever is in R.id.framelayout in the child manager, tagged with the fragment's
     * simple class name. commit() runs later and throws if called after the state has been saved.
     */
    public void loadFragment(Fragment fragment) {
        ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.framelayout, fragment, fragment.getClass().getSimpleName());
        ft.commit();
    }

    /**
     * Does nothing unless the current page is found, visible and a TrendingFragmentPost.
     */
    public void callScrollToTopOfTrending() {
        Log.d("scroll", "yes");
        fragmentpage = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + viewPager.getCurrentItem());
        if (fragmentpage != null) {
            if (fragmentpage.isVisible()) {
                if (fragmentpage != null) {
                    if (fragmentpage instanceof TrendingFragmentPost) {
                        Log.d("scroll", "yesdone");
                        ((TrendingFragmentPost) fragmentpage).scrollToTop();
                    }

                }
            }
        }

    }

    public void setViewPager(int item) {
        viewPager.setCurrentItem(item);
    }


    /**
     * Fetches the theme colour list; onResponse handles it under flag 5575, storing each colour
     * and then calling setColor.
     */
    private void getColorCodes() {
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://backend.example/").create(ApiInterfacePost.class);
        Call<ColorAppModel> call = apiService.colorCodes();
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5575);
        networkCallHandler.callToServerData(call, relative);
    }


    /**
     * The flag chooses the cast, so a handler created with one flag must return the response type
     * that case expects. A null response is checked in cases 4876 and 5575 but not in 5643.
     */
    @Override
    public void onResponse(Object response, int callflag) {
        switch (callflag) {
            case 4876: {

                // Only a successful post clears the consent flag. On a null or failed response it
                // stays set, so the next coordinates received are posted again.
                LoginResponsePost appTypeResponse = (LoginResponsePost) response;
                if (appTypeResponse != null) {
                    if (appTypeResponse.getSuccess()) {
                        isLocation = false;
                        Toast.makeText(getActivity(), "Location updated successully", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
            case 5575: {

                ColorAppModel appTypeResponse = (ColorAppModel) response;
                if (appTypeResponse != null) {
                    if (appTypeResponse.getSuccess()) {
                        if (appTypeResponse.getData() != null && appTypeResponse.getData().size() > 0) {
                            // Each known key is stored under the same preference name, except
                            // "iconcolorunselected", which is stored as "unselected", the key
                            // onCreateView checks. Unknown keys are skipped, and a null key would
                            // make the string switch throw.
                            for (com.meldadex.applopfeedapp.models.Color color : appTypeResponse.getData()) {
                                if (color != null) {
                                    switch (color.getKey()) {
                                        case "colorprimary": {
                                            AppSharedPreference.setPreferences(getActivity(), "colorprimary", color.getValue());

                                        }
                                        break;
                                        case "colorsecondary": {
                                            AppSharedPreference.setPreferences(getActivity(), "colorsecondary", color.getValue());

                                        }
                                        break;
                                        case "homebg": {
                                            AppSharedPreference.setPreferences(getActivity(), "homebg", color.getValue());

                                        }
                                        break;
                                        case "iconscolor": {
                                            AppSharedPreference.setPreferences(getActivity(), "iconscolor", color.getValue());

                                        }
                                        break;
                                        case "titlecolor": {
                                            AppSharedPreference.setPreferences(getActivity(), "titlecolor", color.getValue());

                                        }
                                        break;
                                        case "titlebg": {
                                            AppSharedPreference.setPreferences(getActivity(), "titlebg", color.getValue());
                                        }
                                        break;
                                        case "toolbartwotext": {
                                            AppSharedPreference.setPreferences(getActivity(), "toolbartwotext", color.getValue());

                                        }
                                        break;
                                        case "cardicon": {
                                            AppSharedPreference.setPreferences(getActivity(), "cardicon", color.getValue());

                                        }
                                        break;
                                        case "cardicontext": {
                                            AppSharedPreference.setPreferences(getActivity(), "cardicontext", color.getValue());

                                        }
                                        break;
                                        case "iconcolorunselected": {
                                            AppSharedPreference.setPreferences(getActivity(), "unselected", color.getValue());


                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        // Runs after any successful response, even when the data list is empty,
                        // applying whatever colours are stored. A null or failed response never
                        // reaches this call, so the pager and tabs are left without an adapter on
                        // that path.
                        setColor();
                    }
                }
            }
            break;
            case 5643: {

                // A false success means no location is on record. "Yes" sets the consent flag and
                // asks the host for location data, which returns through setLocationLatLng and is
                // then posted. "No" only closes the prompt.
                ServerResponsePost serverResponsePost = (ServerResponsePost) response;
                boolean success = serverResponsePost.isSuccess();
                if (!success) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("Do your want add current location to your own mobile app?");
                    alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            isLocation = true;
                            dialog.dismiss();
                            ((MeldadexActivityPost) getActivity()).getLocationData();
                        }
                    });
                    alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    isLocation = false;
                }
            }
            break;
        }

    }

    /**
     * Failed calls leave every flag, label and tab unchanged.
     */
    @Override
    public void onFailure(Object response, int callflag) {

    }

    /**
     * Builds a fresh adapter and returns the pager to the given position; it has no effect until
     * setColor has created the first adapter.
     */
    void setAdapter(int position) {
        if (adapter != null && viewPager != null) {
            adapter = new SlidingFragmentAppAdapterPost(getActivity(), getChildFragmentManager());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);
            adapter.notifyDataSetChanged();
        }
    }

    public void hideFABViewPager(boolean value) {
        if (value) {
            floatingActionButton.setVisibility(View.GONE);
        } else {
            floatingActionButton.setVisibility(View.GONE);
        }
    }


    /**
     * An inner class, so it reads and writes the fragment's flags and starts activities through
     * the fragment; results then arrive in the fragment's onActivityResult. The dialog stays open
     * while another app runs and is dismissed when that result returns.
     */
    public class NewPostDialog extends Dialog implements View.OnClickListener {
        public Dialog d;
        public LinearLayout youtube, gif, camera, text, uploadimage, uploadvideo, uploadrecord;

        public NewPostDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.updatepostlayout);
            // Set in onCreate, which runs on the first show, so permission results arriving while
            // the dialog is up are handled by this fragment.
            dialog = true;
            youtube = findViewById(R.id.youtube);
            gif = findViewById(R.id.gif);
            camera = findViewById(R.id.camera);
            text = findViewById(R.id.textlayout);
            uploadimage = findViewById(R.id.uploadimage);
            uploadvideo = findViewById(R.id.uploadvideo);
            uploadrecord = findViewById(R.id.uploadrecord);
            youtube.setOnClickListener(this);
            gif.setOnClickListener(this);
            camera.setOnClickListener(this);
            text.setOnClickListener(this);
            uploadimage.setOnClickListener(this);
            uploadrecord.setOnClickListener(this);
            uploadvideo.setOnClickListener(this);
            uploadimage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Each media option sets the flags that decide how a later permission grant continues,
            // and then checks the permission. If it is already granted the flow starts at once;
            // otherwise onRequestPermissionsResultFragment starts it after the grant.
            switch (v.getId()) {
                case R.id.uploadvideo: {
                    // Picks an existing video, so it needs the gallery permission; selectvideo
                    // makes a later grant run the video picker and not the image picker.
                    selectvideo = true;
                    boolean result2 = UtilityPost.checkPermission(getActivity(), ConstantsPost.CHOOSE_FROM_GALLERY);
                    if (result2)
                        dispatchTakeVideo();
                }
                break;
                case R.id.gif: {
                    selectvideo = false;
                    userChoosenTask = ConstantsPost.CHOOSE_FROM_GALLERY;
                    boolean result2 = UtilityPost.checkPermission(getActivity(), ConstantsPost.CHOOSE_FROM_GALLERY);
                    if (result2)
                        galleryIntent();
                }
                break;
                // Closes the dialog and opens the YouTube home page in the YouTube app only.
                // Fixing the package makes startActivity throw when that app is missing, and the
                // catch shows a toast. isAppInstalled is only logged.
                case R.id.youtube: {
                    try {
                        dialog = false;
                        dismiss();
                        AppSharedPreference.setBooleanPreferences(getActivity(), "videoist", false);
                        Log.d("youtube installed", "" + isAppInstalled("com.google.android.youtube"));
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_VIEW);
                        sendIntent.setData(Uri.parse("https://www.youtube.com"));
                        sendIntent.setPackage("com.google.android.youtube");
                        startActivity(sendIntent);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Youtube is not installed on your device", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }
                }
                break;
                // "qrcode" is the task value that means take a photo: both this branch and the
                // permission handler go to cameraIntent for it.
                case R.id.camera: {
                    selectvideo = false;
                    userChoosenTask = "qrcode";
                    boolean result2 = UtilityPost.checkPermission(getActivity(), "qrcode");
                    if (result2)
                        cameraIntent();

                }
                break;
                // Opens the editor with no "select" extra and no stored Intent, for a text-only
                // post.
                case R.id.textlayout: {
                    dialog = false;
                    dismiss();
                    Intent intent = new Intent(getActivity(), UpdatesActivityPost.class);
                    startActivity(intent);
                }
                break;
                case R.id.uploadimage: {
                    selectvideo = false;
                    userChoosenTask = ConstantsPost.CHOOSE_FROM_GALLERY;
                    boolean result2 = UtilityPost.checkPermission(getActivity(), ConstantsPost.CHOOSE_FROM_GALLERY);
                    if (result2)
                        galleryIntent();
                }
                break;
                // Records a new video, so it checks the camera permission under the "qrcode" task
                // while selectvideo steers a later grant to recording.
                case R.id.uploadrecord: {
                    try {
                        selectvideo = true;
                        boolean result2 = UtilityPost.checkPermission(getActivity(), "qrcode");
                        if (result2)
                            dispatchTakeVideoIntent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                default:
                    break;
            }
        }


    }

    String path = "";
    boolean download = false;
    boolean isSelected = true;

    /**
     * Does nothing if no app can take pictures or the file cannot be created. Otherwise the camera
     * app is given a FileProvider content URI for the new file, since it runs in another process.
     * The photo is written there, and onActivityResult passes the saved path on.
     */
    private void cameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File...
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "com.meldadex.ls1094392.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);

            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile adds random digits between this prefix and ".jpg", so two photos taken in
        // the same second still get different names, for example JPEG_yyyyMMdd_HHmmss_ followed by
        // those digits.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path for the camera result
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Lets the user choose an image from any app that handles the pick; the result returns as
     * SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * A package counts as installed only if it has a launch intent, so installed apps without a
     * launcher entry report false.
     */
    protected boolean isAppInstalled(String packageName) {
        Intent mIntent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
        if (mIntent != null) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * 20971520 bytes is 20 × 1024 × 1024, a 20 MiB limit for camera apps that honour
     * EXTRA_SIZE_LIMIT. Nothing starts if no app can record video.
     */
    private void dispatchTakeVideoIntent() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        long maxVideoSize = 20971520L;
        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, maxVideoSize);
        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }


    /**
     * Picks an existing video from the media store; the result returns as SELECT_VIDEO and opens
     * the editor in "video" mode.
     */
    private void dispatchTakeVideo() {
        Intent intent1 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent1, SELECT_VIDEO);

    }
}
