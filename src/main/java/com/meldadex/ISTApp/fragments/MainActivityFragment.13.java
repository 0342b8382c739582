package com.meldadex.ISTApp.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.EventBus.DigitalDukaan;
import com.meldadex.ISTApp.EventBus.Logout;
import com.meldadex.ISTApp.models.header.Header;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.LogUtils;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen fragment that edits app settings, banner and profile details on the backend and shows the
 * configured web page. Every request reads its values from the DigitalDukaan singleton or the edit
 * fields at the moment it is sent.
 */
public class MainActivityFragment extends Fragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {

    View view;
    EditText mobilemerchant;
    EditText addressmerchant;
    EditText aboutusedit;
    WebView webView;
    ProgressDialog dia;
    ImageView headerappLayout;
    private boolean IMAGE_STATUS = false;
    private String IMAGE_PATH;
    TextView description;
    MenuItem menuItem;
    TextView wrongweburl;
    MenuItem review;
    MenuItem ownership;
    String mobileno = "";
    boolean showLogout=false;
    AnimationDrawable anim;
    boolean load=false;

    /**
     * Posts every feature flag and section display name in one request. A server reply with
     * success true triggers a fresh settings fetch, so the screen shows what the server stored.
     */
    @DebugLog
    public void saveSettings() {

        String url = "https://app-backend.example/api/appsettings";
        HashMap<String, String> request_data = new HashMap<>();
        Log.d("datasettings", "URL_CONTENT_ADD_APP_SETTINGS");

        try {
            request_data.put("mail", Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isMail_merchant()))));
            request_data.put("gallery", Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isGallery_merchant()))));
            request_data.put("products", Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isProducts_merchant()))));
            request_data.put("about_us", Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isAbout_merchant()))));
            request_data.put("communication", Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isCommuniaction_merchant()))));
            // Display names sit in their own try, so one failing getter stops only the remaining
            // names. The flags after this block are still added.
            try {
                request_data.put("products_display_name", DigitalDukaan.getInstance().getProductsheading());
                request_data.put("offers_display_name",DigitalDukaan.getInstance().getOffersheading());
                // A heading stored as the literal text "null" is sent as "Gallery" instead.
                if(DigitalDukaan.getInstance().getGalleryheading().equals("null")){
                    request_data.put("gallery_display_name","Gallery");
                }else{
                    request_data.put("gallery_display_name",DigitalDukaan.getInstance().getGalleryheading());
                }
                request_data.put("channels_display_name",DigitalDukaan.getInstance().getYoutubeheading());
                request_data.put("categories_display_name", DigitalDukaan.getInstance().getCategoriesheading());
                request_data.put("videos_display_name",DigitalDukaan.getInstance().getVideosheading());
            }catch (Exception er){
                er.printStackTrace();
            }
            request_data.put("banners", Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isHeader_merchant()))));
            request_data.put("videos", Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isVideos_merchant()))));

            Log.d("videoooo",""+DigitalDukaan.getInstance().isVideos_merchant());
            request_data.put("categories", Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isCategories_merchant()))));
            request_data.put("facebook", Utility.parseBooleanValue(String.valueOf(DigitalDukaan.getInstance().isFacebookfeedsData())));
            request_data.put("contact_us", Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isContact_merchant()))));
            request_data.put("channels",  Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isYoutube_merchant()))));
            request_data.put("offers",  Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isOffers_merchant()))));
            request_data.put("chat",  Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isChat_merchant()))));
            request_data.put("orders",  Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isOrders_merchant()))));
            request_data.put("call",  Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isCall_merchant()))));
            request_data.put("address", Utility.parseBooleanValue((String.valueOf(DigitalDukaan.getInstance().isAddress_user()))));

        } catch (Exception ex) {
            Log.d("errorsettings","hhjb");
            ex.printStackTrace();

        }
        Log.d("jsonoutputdata", request_data.toString());
        // The dialog opens before the call and both callbacks dismiss it, so it never outlives the
        // request.
        LogUtils.showProgressDialog(getActivity(),getResources().getString(R.string.loading));
        MeldadexApplication.restClient.mPostAppSettings(getActivity(), url, new RequestCallback<String>() {

            @Override
            public void onSuccessRestResponse(Exception exception, String result) {
                LogUtils.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("Received result : ", result.toString());
                    // A reply with success false shows no message. Only a body that fails to parse
                    // as JSON shows the failure toast.
                    if (jsonObject.getBoolean("success")) {
                        getAppSettingsFromServer();
                        Toast.makeText(getActivity(), "Changes saved successfully", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    Toast.makeText(getActivity(), "Changes not saved successfully", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                LogUtils.dismissProgressDialog();
                volleyError.getMessage();
                volleyError.printStackTrace();

            }
        }, request_data);
    }

    /**
     * Shows only the first banner returned by the server in the header image.
     */
    @DebugLog
    public void getHeaderFromServer() {
        String url = "https://app-backend.example/api/bannerImages";
        MeldadexApplication.restClient.mGetHeader(getActivity(), url, new RequestCallback<Header>() {


            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception exception, final Header result) {
                            try {
                                // An empty list makes get(0) throw below. The inner catch swallows
                                // it and the header keeps its current image.
                                if (result.getData().size()>=0) {

                                    try {
                                        // The first attempt reads only Picasso's cache (OFFLINE).
                                        // The network is tried only from onError.
                                        Picasso.with(getActivity()).load(result.getData().get(0).getUrl())
                                                .placeholder(ContextCompat.getDrawable(getActivity(),R.drawable.placeholder2))
                                                .resize(0,(int)getActivity().getResources().getDimension(R.dimen.dp_200))
                                                .networkPolicy(NetworkPolicy.OFFLINE)
                                                .into(headerappLayout, new Callback() {
                                                    @Override
                                                    public void onSuccess() {

                                                    }

                                                    @Override
                                                    public void onError() {
                                                        // Cached copy missing: load from the network
                                                        Picasso.with(getActivity()).load(result.getData().get(0).getUrl())
                                                                .placeholder(ContextCompat.getDrawable(getActivity(),R.drawable.placeholder2))
                                                                .resize(0,(int)getActivity().getResources().getDimension(R.dimen.dp_200))
                                                                .into(headerappLayout, new Callback() {
                                                                    @Override
                                                                    public void onSuccess() {

                                                                    }

                                                                    @Override
                                                                    public void onError() {
                                                                        Log.v("Picasso", "Could not fetch image");
                                                                    }
                                                                });

                                                    }
                                                });
                                    }catch (Exception er){
                                        er.printStackTrace();
                                    }

                                }
                            }catch (Exception er)
                            {
                                er.printStackTrace();

                            }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.d("MAinActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);
    }

    /**
     * Uploads a banner and reloads the header on success.
     */
    @DebugLog
    public void postHeaderFromServer() {
        String url = "https://app-backend.example/api/bannerImages";
        HashMap<String, String> request_data = new HashMap<>();

        try {
            // The image is sent only when IMAGE_STATUS is set. Otherwise the map stays empty and
            // the request carries no image.
            if (IMAGE_STATUS)
                request_data.put("image", IMAGE_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.d("MainActivityFragment", "JSON output: " + request_data.toString());
        MeldadexApplication.restClient.mPostHeader(getActivity(), url, new RequestCallback<String>() {

            @Override
            public void onSuccessRestResponse(Exception exception, String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success")) {
                        Utility.showMessage(getActivity(), "Banner Added successfully.");
                          getHeaderFromServer();

                    } else {
                        Utility.showMessage(getActivity(), "Something went wrong inside");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(getActivity(), "Something went wrong");
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError exception) {
                Log.d("", "onErrorRestResponse entered ");
            }
        }, request_data);
    }

    /**
     * Sends the three profile fields exactly as typed, including empty strings.
     */
    @DebugLog
    public void postAboutusFromServer() {
        String url = "https://app-backend.example/api/addDetailsAdmin";
        HashMap<String, String> request_data = new HashMap<>();

        try {
            request_data.put("mobile", mobilemerchant.getText().toString());
            request_data.put("address", addressmerchant.getText().toString());
            request_data.put("about_us", aboutusedit.getText().toString());


            Log.d("aboutusdata",request_data.toString());


        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.d("MainActivityFragment", "JSON output: " + request_data.toString());
        MeldadexApplication.restClient.mPostAboutUS(getActivity(), url, new RequestCallback<String>() {

            @Override
            public void onSuccessRestResponse(Exception exception, String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On success the description is shown again and app data is refetched, so it
                    // reflects the saved values.
                    if (jsonObject.getBoolean("success")) {
                        Utility.showMessage(getActivity(), "Profile saved successfully.");
                            description.setVisibility(View.VISIBLE);
                            getAppDataFromServer();


                    } else {
                        Utility.showMessage(getActivity(), "Something went wrong inside");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(getActivity(), "Something went wrong");
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError exception) {
                Log.d("MAinActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, request_data);
    }

    /**
     * Configures the WebView and loads the URL stored in DigitalDukaan. The URL is loaded even
     * when it fails validation.
     */
    public void setWebView() {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        if(validate((DigitalDukaan.getInstance().getWebview()))){
            wrongweburl.setVisibility(View.GONE);
            // For a valid URL the progress dialog stays up for a fixed 6000 ms, whether or not the
            // page has finished loading. Posting to the main looper keeps dismiss() on the UI
            // thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dia.dismiss();
                }
            }, 6000);
        }else {
            // For an invalid URL the error text is shown and the dialog closes at once.
            wrongweburl.setVisibility(View.VISIBLE);
            dia.dismiss();
        }
        webView.loadUrl(DigitalDukaan.getInstance().getWebview());
        Log.d("webviewurl", DigitalDukaan.getInstance().getWebview());
        webView.setWebViewClient(new MyBrowser());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_category, menu);
        super.onCreateOptionsMenu(menu, inflater);
        review = menu.findItem(R.id.review);
        ownership = menu.findItem(R.id.ownership);
        // showLogout true hides the logout item, and false shows it.
        if(showLogout){
            menuItem = menu.findItem(R.id.logoutevent);
            menuItem.setVisible(false);
        }else {
            menuItem = menu.findItem(R.id.logoutevent);
            menuItem.setVisible(true);
        }
        // Review and ownership end up hidden on every path through this block.
        if (!AppSharedPreference.getPreferences(getActivity(), "user_app_place_id").equalsIgnoreCase("")) {
            review.setVisible(false);
            try {
                if ((AppSharedPreference.getPreferences(getActivity(), "USER_MOBILE_NO")).equalsIgnoreCase(mobileno)) {
                    ownership.setVisible(false);
                } else {
                    ownership.setVisible(false);
                }
            } catch (Exception er) {
                ownership.setVisible(false);
                er.printStackTrace();
            }

        } else {
            review.setVisible(false);
            ownership.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.logoutevent:
                EventBus.getDefault().post(new Logout(true));
                break;
        }
        // Returns true for every item, so no selection reaches the activity or other fragments.
        return true;
    }

    public void changeTextColour(TextView textView) {
        try {
            // parseColor throws on a malformed colour string. The catch leaves the text in its
            // current colour.
            textView.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps link navigation inside this WebView instead of handing it to an external browser.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // True tells the WebView the host handled the URL, so it does not load it a second
            // time.
            return true;
        }
    }
    /**
     * Checks loosely that the string looks like a web address. The accepted forms are a bare
     * domain, a www domain, or an http/https address.
     */
    private boolean validate(final String url){

        String regex = "(www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]\\.[^\\s]{2,}\n";

        Pattern patt = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = patt.matcher(url);
        // find() accepts a match anywhere in the string, so surrounding text does not cause a
        // rejection.
        return matcher.find()|| matcher.find();

    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the animation while the fragment is paused. The null check covers the case where
        // no animation was ever assigned.
        if (anim != null && anim.isRunning())
            anim.stop();
    }
}
