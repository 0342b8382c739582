/*
 * Runs the home screen: a pager of child pages under a header with notification, menu and language
 * icons, and a dialog for starting a new post. Public methods find the visible page by the tag
 * "android:switcher:<pager id>:<position>" and pass permission results, back presses, location
 * data and scroll requests to it when it has the expected type. The dialog starts gallery, camera
 * or video pickers with startActivityForResult. onActivityResult then closes the dialog, gives the
 * returned intent to MeldadexBotPost and opens UpdatesActivityPost with a "select" extra naming
 * the source. The newPostDialogOpen flag, set by the dialog's onCreate and cleared when it closes,
 * decides whether a permission result stays here or goes to the page.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.meldadexNewUi.viewpager.HomeScreenViewPager;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.UpdatesActivityPost;
import com.meldadex.applopfeedapp.adapters.MeldadexBotPost;
import com.meldadex.applopfeedapp.dynamicviewpager.DukaanFragment;
import com.meldadex.applopfeedapp.fragment.CreateAppFragment;
import com.meldadex.applopfeedapp.fragment.OffersFragmentPost;
import com.meldadex.applopfeedapp.fragment.TrendingFragmentPost;
import com.meldadex.applopfeedapp.fragment.appfeaturesfragment.UpdatesActivityFragment;
import com.meldadex.applopfeedapp.models.instamodel.ServerResponsePost;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Implements NetworkCallInterfacePost so that CallToServerDataPost can report server results to
 * onResponse and onFailure, tagged with the code given to its constructor.
 */
public class HomeScreenAllTabsViewFragment extends Fragment implements NetworkCallInterfacePost {

    /**
     * Kept across onCreateView calls, so the layout is inflated only the first time and the same
     * view tree is returned after that.
     */
    View mView;
    /**
     * Set in onAttach by casting the context, so attaching to a context that is not an Activity
     * throws ClassCastException.
     */
    private Activity mActivity;
    @BindView(R.id.meldadex_logo)
    protected ImageView meldadex_logo;
    @BindView(R.id.meldadex_new_logo)
    protected ImageView meldadex_new_logo;
    @BindView(R.id.meldadex_menu_icon)
    protected ImageView meldadex_menu_icon;
    @BindView(R.id.viewpager)
    protected ViewPager viewpager;
    @BindView(R.id.notification_icon)
    protected ImageView notification_icon;
    @BindView(R.id.fab_for_add_post)
    protected FloatingActionButton fab_for_add_post;
    @BindView(R.id.settinglayout)
    protected LinearLayout settinglayout;
    @BindView(R.id.language)
    protected ImageView language;


    @BindView(R.id.header_title)
    protected TextView header_title;


    /**
     * Replaced with a new adapter on each call to setTabLayoutInViewPager;
     * reloadViewPagerWithCurrentPosition checks it for null to know the pager was set up.
     */
    HomeScreenViewPager mHomeScreenViewPager;
    /**
     * newPostDialogOpen is true while NewPostDialog is open.
     */
    boolean newPostDialogOpen = false;
    /**
     * Set by the Yes button of the 5643 location prompt. While true, each setLocationLatLng call
     * also posts the coordinates. A successful 4876 response or a successful 5643 response clears
     * it.
     */
    boolean isLocation = false;
    /**
     * Set to true by the two video options in the dialog and to false by the image, gif and camera
     * options.
     */
    boolean selectvideo = true;
    /**
     * Request codes for the image pickers; onActivityResult compares against them to choose which
     * screen to open.
     */
    int REQUEST_CAMERA = 122, SELECT_FILE = 123;
    /**
     * Filled by createImageFile and sent as the "currentpath" extra after a camera result; stays
     * empty until the first capture file is created.
     */
    String mCurrentPhotoPath = "";
    /**
     * Holds the most recent dialog. It is null until onClickOfPostButtonFromChildFrag first runs,
     * and each call replaces it with a new instance.
     */
    NewPostDialog newPostDialog;
    /**
     * Working reference that every page lookup overwrites; it holds only the result of the latest
     * lookup.
     */
    Fragment fragmentpage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_screen_all_tabs_view_fragment, container, false);
        }
        // Binding runs on every call, even when the view is reused, so the @BindView fields always
        // point into mView.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here rather than in onCreateView because it needs both the bound views and a
        // non-null getActivity().
        init();
    }

    /**
     * Puts the header back in its logo state, stores the colour preferences, attaches the pager
     * adapter and wires the header icons.
     */
    private void init() {
        settinglayout.setVisibility(View.VISIBLE);
        notification_icon.setVisibility(View.VISIBLE);
        meldadex_logo.setVisibility(View.VISIBLE);
        meldadex_new_logo.setVisibility(View.GONE);
        header_title.setText("");
        // The colour preferences are written before the pager adapter is attached.
        setAppColors();
        setTabLayoutInViewPager();

        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        notification_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AppFeaturesActivityPost.class);
                // The extra value names the section that AppFeaturesActivityPost is asked to open;
                // the post button and the products option send other values under the same key.
                intent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Meldadex");
                mActivity.startActivity(intent);
            }
        });

        meldadex_menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer opens only when the host is an MeldadexActivityPost.
                if (mActivity != null && mActivity instanceof MeldadexActivityPost) {
                    ((MeldadexActivityPost) mActivity).showDrawer();
                }
            }
        });
    }

    /**
     * When the boolean preference RANDOM_LOP_NAME reads false, "useridcreate" is cleared and a new
     * post dialog opens. When it reads true, the profile update screen opens instead and no dialog
     * is created.
     */
    public void onClickOfPostButtonFromChildFrag() {
        if (!AppSharedPreference.getBooleanPreferences(mActivity, "RANDOM_LOP_NAME")) {
            AppSharedPreference.setPreferences(getActivity(), "useridcreate", "");
            newPostDialog = new HomeScreenAllTabsViewFragment.NewPostDialog(getActivity());
            newPostDialog.show();
        } else {
            Intent intent = new Intent(mActivity, AppFeaturesActivityPost.class);
            intent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Update Profile");
            mActivity.startActivity(intent);
        }
    }

    private void setTabLayoutInViewPager() {
        // The adapter uses the child fragment manager, so the pages are children of this fragment,
        // and the tag lookups elsewhere search that manager.
        mHomeScreenViewPager = new HomeScreenViewPager(getActivity(), getChildFragmentManager());

        viewpager.setAdapter(mHomeScreenViewPager);
        // One page on each side of the current page stays alive; the tag lookups here only ever
        // examine the current position.
        viewpager.setOffscreenPageLimit(1);
    }






    /**
     * Each colour resource is masked with 0x00ffffff to drop the alpha byte, then formatted as
     * lowercase hex behind "#". For example, 0xFF3F51B5 becomes 0x3F51B5 and is stored as
     * "#3f51b5".
     */
    private void setAppColors() {
        AppSharedPreference.setPreferences(getActivity(), "colorprimary", "#" + Integer.toHexString(ContextCompat
                .getColor(getActivity(), R.color.colorPrimary) & 0x00ffffff));

        AppSharedPreference.setPreferences(getActivity(), "colorsecondary", "#" + Integer.toHexString(ContextCompat
                .getColor(getActivity(), R.color.colorPrimaryDark) & 0x00ffffff));

        AppSharedPreference.setPreferences(getActivity(), "homebg", "#" + Integer.toHexString(ContextCompat
                .getColor(getActivity(), R.color.white_pure) & 0x00ffffff));

        AppSharedPreference.setPreferences(getActivity(), "titlecolor", "#" + Integer.toHexString(ContextCompat
                .getColor(getActivity(), R.color.white_pure) & 0x00ffffff));

        AppSharedPreference.setPreferences(getActivity(), "titlebg", "#" + Integer.toHexString(ContextCompat
                .getColor(getActivity(), R.color.colorPrimaryDark) & 0x00ffffff));
    }


    /**
     * Scrolls the current page to its top only when it is a TrendingFragmentPost and visible. A
     * missing tag gives null, and then nothing happens.
     */
    public void callScrollToTopOfTrending() {
        Log.d("scroll","yes");
        fragmentpage = getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewpager + ":" + viewpager.getCurrentItem());
        if (fragmentpage != null && fragmentpage.isVisible()) {
            if (fragmentpage instanceof TrendingFragmentPost) {
                Log.d("scroll","yesdone");
                ((TrendingFragmentPost) fragmentpage).scrollToTop();
            }
        }
    }

    /**
     * On a trending page, the host activity is finished. On any other page, including when no
     * fragment has the tag, the pager returns to position 0.
     */
    public void onBackPressed() {
        Log.d("fragment","myapp");
        fragmentpage = getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewpager + ":" + viewpager.getCurrentItem());
        Log.d("fragment","permissiontrending");
        if (fragmentpage instanceof TrendingFragmentPost) {
            fragmentpage.getActivity().finish();

        } else {
            viewpager.setCurrentItem(0);
        }
    }

    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        // newPostDialogOpen is true only while a NewPostDialog is open, from its onCreate until an option
        // leaves it or onActivityResult runs. In that case the result belongs to the dialog's
        // pickers; otherwise it is forwarded to the visible page.
        if (newPostDialogOpen) {
            switch (requestCode) {
                case 123: {
                    // If request is cancelled, the result arrays are empty.
                    if (!(grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                        Log.d("checkpermission", "onRequestPermissionsResult: false");
                    }
                    break;
                }
                case 124: {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    }
                    break;
                }
            }
        } else {
            // Outside the dialog, the result goes only to a trending page or an updates page;
            // other page types receive nothing.
            fragmentpage = getChildFragmentManager().findFragmentByTag(
                    "android:switcher:" + R.id.viewpager + ":" + viewpager.getCurrentItem());
            if (fragmentpage instanceof TrendingFragmentPost) {
                ((TrendingFragmentPost) fragmentpage).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
            } else if (fragmentpage instanceof UpdatesActivityFragment) {
                ((UpdatesActivityFragment) fragmentpage).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
            }
        }

    }

    /**
     * Does nothing; a call has no effect on the button or the pager.
     */
    public void hideFABViewPager(boolean value) {
    }

    public void setLocation(String locationdata, String locationState) {
        // With empty location text, nothing is stored, the state is replaced with "Meldadex India"
        // and an offers page reloads with it. Non-empty text is stored and handed to a create-app
        // page.
        if (!locationdata.equalsIgnoreCase("")) {
            // The key is spelled "loctiontext" as it stands, so code that reads it must use the
            // same spelling.
            AppSharedPreference.setPreferences(getActivity(), "loctiontext", locationdata);
            fragmentpage = getChildFragmentManager().findFragmentByTag(
                    "android:switcher:" + R.id.viewpager + ":" + viewpager.getCurrentItem());
            if (fragmentpage instanceof CreateAppFragment) {
                ((CreateAppFragment) fragmentpage).setLocation(locationdata, locationState);
            }
        } else {
            locationState = "Meldadex India";
            fragmentpage = getChildFragmentManager().findFragmentByTag(
                    "android:switcher:" + R.id.viewpager + ":" + viewpager.getCurrentItem());
            if (fragmentpage instanceof OffersFragmentPost) {
                ((OffersFragmentPost) fragmentpage).getFeaturedAppsFromServer(locationState);
            }
        }
    }

    /**
     * The page lookup runs before the optional post. A DukaanFragment page receives the
     * coordinates whether or not isLocation is armed.
     */
    public void setLocationLatLng(String lat, String longitude) {
        fragmentpage = getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewpager + ":" + viewpager.getCurrentItem());
        if (isLocation) {
            postLatLng(lat, longitude);
        }
         if (fragmentpage instanceof DukaanFragment) {
            ((DukaanFragment) fragmentpage).getNearbyBusiness(lat, longitude);
        }
    }

    /**
     * Hides the keyboard, then posts latitude, longitude and the stored mobile number. If nothing
     * has focus, getCurrentFocus() returns null and the catch absorbs the exception, so the post
     * still goes out.
     */
    private void postLatLng(String latitude, String longitude) {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("latitude", latitude);
        params2.put("longitude", longitude);
        // The mobile number comes from the USER_MOBILE_NO preference, as stored by other code.
        params2.put("mobile", AppSharedPreference.getPreferences(getActivity(), "USER_MOBILE_NO"));
        final ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://api.example/").create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postdata(params2);
        // Code 4876 passed here is the value that onResponse switches on to handle this call's
        // reply.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4876);
        networkCallHandler.callToServerData(call);
    }


    @Override
    public void onResponse(Object response, int responseCode) {
        // Only 4876 is sent from this class. Case 5643 handles any response delivered to this
        // listener with that code. Other codes are ignored.
        switch (responseCode) {
            case 4876: {
                // A null response or a getSuccess() of false leaves isLocation as it was, so the
                // next setLocationLatLng call posts again.
                LoginResponsePost locationResponse = (LoginResponsePost) response;
                if (locationResponse != null) {
                    if (locationResponse.getSuccess()) {
                        isLocation = false;
                        Toast.makeText(getActivity(), "Location updated successully", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            // An unsuccessful response opens the location prompt. Yes arms isLocation and asks the
            // host, which must be an MeldadexActivityPost, for location data; No leaves the flag as
            // it was.
            case 5643: {
                ServerResponsePost serverResponsePost = (ServerResponsePost) response;
                if (!serverResponsePost.isSuccess()) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("Do your want add current location to your own mobile app?");
                    alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            isLocation = true;
                            dialog.dismiss();
                            ((MeldadexActivityPost) getActivity()).getLocationData();
                        }
                    });
                    alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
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
                break;
            }
        }
    }

    /**
     * Leaves every field unchanged on failure; an armed isLocation stays armed.
     */
    @Override
    public void onFailure(Object response, int responseCode) {

    }


    /**
     * No range check is made here; ViewPager itself clamps the index to the adapter's range, so -1
     * gives page 0.
     */
    public void setViewPager(int i) {
        viewpager.setCurrentItem(i);
    }

    /**
     * Builds a non-cancelable dialog whose layout is inflated into a FrameLayout, so only the OK
     * text view's click closes it.
     */
    private void openAlertDialog() {
        AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(mActivity).setCancelable(false);
        FrameLayout frameView1 = new FrameLayout(mActivity);
        dialogBuilder1.setView(frameView1);

        final AlertDialog alertDialog1 = dialogBuilder1.create();
        LayoutInflater inflater = alertDialog1.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_welcome_home_screen, frameView1);


        TextView dialog_ok_button = (TextView) dialoglayout.findViewById(R.id.dialog_ok_button);
        // This code point is above 0xFFFF, so getEmojiByUnicode returns two chars, a surrogate
        // pair.
        int unicode = 0x1F60A;
        dialog_ok_button.setText("Explore Meldadex " + getEmojiByUnicode(unicode));
        dialog_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });
        (alertDialog1).show();
    }


    /**
     * Character.toChars gives one char for a code point up to 0xFFFF and two chars above it. It
     * throws IllegalArgumentException for a value that is not a valid code point.
     */
    public String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    /**
     * The null check keeps calls made before onCreateView has bound the views from throwing.
     */
    public void changeCurrentViewPagerItem(int position) {
        if (viewpager != null) {
            viewpager.setCurrentItem(position);
        }
    }

    /**
     * Does nothing until the first adapter exists. Setting a new adapter puts the pager back on
     * its first page, so the position is applied again afterwards.
     */
    public void reloadViewPagerWithCurrentPosition(int position) {
        if (viewpager != null && mHomeScreenViewPager != null) {
            setTabLayoutInViewPager();
            viewpager.setCurrentItem(position);
        }
    }

    //method to know app is installed or not
    protected boolean isAppInstalled(String packageName) {
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // entry, so both cases give false here.
        Intent mIntent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
        if (mIntent != null) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Called through the fragment, so the result comes back to this fragment's onActivityResult
     * with SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Does nothing if no app handles image capture or the file cannot be created. The camera
     * writes the photo into that file through EXTRA_OUTPUT, so the path travels separately in the
     * "currentpath" extra.
     */
    private void cameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider requires this authority to match a provider declared in the
                // manifest; otherwise getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "com.meldadex.ls1094392.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }

        }
    }

    /**
     * createTempFile adds digits after the "JPEG_yyyyMMdd_HHmmss_" prefix and appends ".jpg", so
     * names stay distinct within one second. A null getExternalFilesDir result makes
     * createTempFile use the default temporary directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    //Video code
    private void dispatchTakeVideoIntent() {
        // Records a new video, capped at 20971520 bytes (20 × 1024 × 1024). It returns through
        // REQUEST_VIDEO_CAPTURE and does nothing if no recorder app resolves.
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        long maxVideoSize = 20971520L; //20mb
        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, maxVideoSize);
        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {

            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }


    /**
     * The four request codes in use (1, 122, 123, 4345) are all distinct, so only one branch of
     * onActivityResult matches a given result.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 1;
    private static final int SELECT_VIDEO = 4345;

    /**
     * Picks an existing video from the external video store; the result returns as SELECT_VIDEO.
     */
    private void dispatchTakeVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_VIDEO);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // newPostDialog is null if the dialog was never created, so dismiss() can throw; the catch
        // keeps result handling going. Clearing newPostDialogOpen first makes later permission results go
        // back to the pages.
        try {
            newPostDialogOpen = false;
            newPostDialog.dismiss();

        } catch (Exception er) {
            er.printStackTrace();
        }
        if (resultCode == Activity.RESULT_OK) {
            // The data of every successful result, including code 120, is handed to MeldadexBotPost
            // before any screen starts. The launched intents carry only a "select" kind, plus the
            // photo path for the camera.
            MeldadexBotPost.getInstance().setIntent(data);
            // Code 120 only passes its data to MeldadexBotPost and opens no screen; the image
            // codes open UpdatesActivityPost.
            if (requestCode != 120) {
                if (requestCode == SELECT_FILE) {
                    Intent intent = new Intent(getActivity(), UpdatesActivityPost.class);
                    intent.putExtra("select", "image");
                    startActivity(intent);
                } else if (requestCode == REQUEST_CAMERA) {
                    Intent intentcamera = new Intent(getActivity(), UpdatesActivityPost.class);
                    intentcamera.putExtra("select", "camera");
                    intentcamera.putExtra("currentpath", mCurrentPhotoPath);
                    startActivity(intentcamera);
                }
            }
        }
        // Video results are handled outside the block above, after the data has already gone to
        // MeldadexBotPost. For example, code 4345 with RESULT_OK stores the data and then opens
        // the screen with select "video".
        if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK) {
            Intent intentrecord = new Intent(getActivity(), UpdatesActivityPost.class);
            intentrecord.putExtra("select", "recordvideo");
            startActivity(intentrecord);
        }
        if (requestCode == SELECT_VIDEO && resultCode == Activity.RESULT_OK) {
            Intent intentvideo = new Intent(getActivity(), UpdatesActivityPost.class);
            intentvideo.putExtra("select", "video");
            startActivity(intentvideo);
        }
    }

    /**
     * An inner class so that it can read and write the fragment's fields and start pickers through
     * the fragment, which sends their results to this fragment's onActivityResult.
     */
    public class NewPostDialog extends Dialog implements View.OnClickListener {

        public Dialog d;
        public LinearLayout text, textlayout_product, textlayout_offers, uploadimage, uploadvideo, uploadrecord, youtube, gif, camera;

        public NewPostDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must run before setContentView, or the framework throws
            // AndroidRuntimeException.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.updatepostlayout);
            // The flag is set when the dialog is first created, so permission results arriving
            // afterwards are treated as the dialog's.
            newPostDialogOpen = true;
            youtube = (LinearLayout) findViewById(R.id.youtube);
            gif = (LinearLayout) findViewById(R.id.gif);
            camera = (LinearLayout) findViewById(R.id.camera);
            text = (LinearLayout) findViewById(R.id.textlayout);
            textlayout_product = (LinearLayout) findViewById(R.id.textlayout_product);
            textlayout_offers = (LinearLayout) findViewById(R.id.textlayout_offers);
            uploadimage = (LinearLayout) findViewById(R.id.uploadimage);
            uploadvideo = (LinearLayout) findViewById(R.id.uploadvideo);
            uploadrecord = (LinearLayout) findViewById(R.id.uploadrecord);

            youtube.setOnClickListener(this);
            gif.setOnClickListener(this);
            camera.setOnClickListener(this);
            text.setOnClickListener(this);
            textlayout_product.setOnClickListener(this);
            textlayout_offers.setOnClickListener(this);
            uploadimage.setOnClickListener(this);
            uploadrecord.setOnClickListener(this);
            uploadvideo.setOnClickListener(this);
            uploadimage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Options that leave for another screen clear newPostDialogOpen and dismiss. Picker options keep
            // the dialog open until onActivityResult closes it.
            switch (view.getId()) {
                case R.id.textlayout:
                case R.id.textlayout_offers:
                    newPostDialogOpen = false;
                    dismiss();
                    Intent intent = new Intent(getActivity(), UpdatesActivityPost.class);
                    startActivity(intent);
                    break;
                case R.id.textlayout_product:
                    newPostDialogOpen = false;
                    dismiss();
                    Intent intentProduct = new Intent(mActivity, AppFeaturesActivityPost.class);
                    intentProduct.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Products");
                    mActivity.startActivity(intentProduct);
                    break;
                // If UtilityPost.checkPermission returns false, no picker starts from this click.
                case R.id.uploadimage:
                    selectvideo = false;
                    boolean resultupload = UtilityPost.checkPermission(getActivity(), ConstantsPost.CHOOSE_FROM_GALLERY);
                    if (resultupload)
                        galleryIntent();
                    break;
                case R.id.uploadvideo:
                    selectvideo = true;

                    boolean resultvideo = UtilityPost.checkPermission(getActivity(), ConstantsPost.CHOOSE_FROM_GALLERY);
                    if (resultvideo) {
                        dispatchTakeVideo();
                    }
                    break;
                case R.id.uploadrecord:
                    // Any exception from the permission check or the launch is caught and printed,
                    // so the dialog stays open.
                    try {
                        selectvideo = true;
                        boolean result = UtilityPost.checkPermission(getActivity(), "qrcode");
                        if (result) {
                            dispatchTakeVideoIntent();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.camera:
                    selectvideo = false;
                    boolean resultcamera = UtilityPost.checkPermission(getActivity(), "qrcode");
                    if (resultcamera) {
                        cameraIntent();
                    }
                    break;
                // The gif option follows the same path as uploadimage: a gallery pick under
                // SELECT_FILE.
                case R.id.gif:
                    selectvideo = false;
                    boolean result = UtilityPost.checkPermission(getActivity(), ConstantsPost.CHOOSE_FROM_GALLERY);
                    if (result) {
                        galleryIntent();
                    }
                    break;
                // The dialog closes before the launch, so it is gone even when the launch fails.
                // setPackage limits the view intent to that app, and when it is missing the launch
                // throws and the toast appears. The isAppInstalled result is only logged.
                case R.id.youtube:
                    try {
                        newPostDialogOpen = false;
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
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset to false whenever it reads true here, so it reads false after the next
        // resume.
        if (mActivity != null && AppSharedPreference.getBooleanPreferences(mActivity, "IS_NEW_POST_ADDED_BY_USER")) {
            AppSharedPreference.setBooleanPreferences(mActivity, "IS_NEW_POST_ADDED_BY_USER", false);
        }
    }
}
