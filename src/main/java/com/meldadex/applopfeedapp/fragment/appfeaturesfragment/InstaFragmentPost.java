/*
 * Shows the signed-in Instagram account's name, photo, follower counts and a paged list of its
 * recent media. When no access token is stored, it first runs an OAuth login in an embedded
 * WebView. The WebView client catches the redirect and takes the authorization code from it, and
 * sendCode posts that code to the backend. The backend returns the user details and token, which
 * are saved to shared preferences before the profile view is shown. getInstaData appends each
 * media page to datainsta, the list the adapter displays, and keeps the next max_id cursor in
 * nextpage. isLoading is shared by the scroll listener and the request callbacks so that only one
 * page request runs at a time.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.instagram.adapter.InstaAdapter;
import com.meldadex.applopfeedapp.models.instamodel.DataInstaPost;
import com.meldadex.applopfeedapp.models.instamodel.GetInstaModelPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;
import com.github.clans.fab.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InstaFragmentPost  extends Fragment {
    /**
     * Kept across calls to onCreateView, so the layout is inflated once and the same views are
     * rebound when the fragment's view is recreated.
     */
    View mView;
    @BindView(R.id.imageviewinsta)
    protected   ImageView image;
    @BindView(R.id.recyclerview)
    protected  RecyclerView recyclerview;
    @BindView(R.id.name)
    protected   TextView name;

    @BindView(R.id.followers)
    protected   TextView followers;
    @BindView(R.id.following)
    protected   TextView following;
    @BindView(R.id.progresbar)
    protected   ProgressBar progresbar;
    @BindView(R.id.noposts)
    protected TextView noposts;
    @BindView(R.id.rel)
    protected RelativeLayout rel;
    String code;
    private static final String AUTH_URL = "https://api.instagram.com/oauth/authorize/";
    @BindView(R.id.floatingnotify)
    protected FloatingActionButton floatingnotify;
    @BindView(R.id.scrollview)
    protected NestedScrollView scrollview;
    @BindView(R.id.webview)
    protected WebView webview;
    String mAuthUrl;
    ProgressDialog progress;
    /**
     * True while a media page request is in flight, and also once the last page has arrived, so
     * the scroll listener stops asking for more.
     */
    boolean isLoading = false;
    /**
     * Pagination cursor sent as max_id; empty asks for the first page.
     */
    String nextpage="";
    boolean isInsta = false;
    boolean addContent = false;
    InstaAdapter instaadpter;
    LinearLayoutManager mLayoutManager;
    private Activity mActivity;
    ProgressDialog mProgressDialog;
    List<DataInstaPost> datainsta;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reuses the earlier view if there is one; ButterKnife still binds on every call so the
        // field references match mView.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_insta_guidepost, container, false);
        }
        ButterKnife.bind(this, mView);
        progresbar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tabgradient), PorterDuff.Mode.SRC_IN);
        floatingnotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A fresh list and cursor on each view creation, so paging starts again from the first
        // page.
        datainsta = new ArrayList<>();
        nextpage = "";
        mAuthUrl = "https://api.instagram.com/oauth/authorize/" +
                "?client_id=" + "YOUR_INSTAGRAM_CLIENT_ID" +
                "&redirect_uri=" + "http://redirect.example/bot/insta-auth" +
                "&response_type=code&display=touch&scope=likes+comments+relationships+public_content";
        // An empty stored token means the user has not signed in yet: show the login page in the
        // WebView and hide the profile. Otherwise show the saved profile and load media and counts
        // with the stored token.
        if(AppSharedPreference.getPreferences(getActivity(),"accestoken").equalsIgnoreCase("")){
            webview.setVisibility(View.VISIBLE);
            scrollview.setVisibility(View.GONE);
            setUpWebview(mAuthUrl);
        } else {
            webview.setVisibility(View.GONE);
            scrollview.setVisibility(View.VISIBLE);
            name.setText(AppSharedPreference.getPreferences(getActivity(),"instausername"));
            Picasso.with(getActivity()).load(AppSharedPreference.getPreferences(getActivity(),"image")).
                    placeholder(ContextCompat.getDrawable(getActivity(),R.drawable.bg)).into(image);
            getInstaData();
            getFollowers();
        }
        // The adapter holds the same list object that getInstaData fills, so notifyDataSetChanged
        // there shows the appended items.
        instaadpter = new InstaAdapter(getActivity(),datainsta);
        mLayoutManager =new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerview.setAdapter(instaadpter);
        recyclerview.setLayoutManager(mLayoutManager);
        // Nested scrolling is off so the NestedScrollView does the scrolling, and paging is driven
        // from its scroll listener rather than the RecyclerView's.
        recyclerview.setNestedScrollingEnabled(false);
        instaadpter.notifyDataSetChanged();

        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d("recyclerviews", "okkk");
                Log.d("recyclerviews", "" + isLoading);
                Log.d("recyclerviews", "" + (scrollY - oldScrollY));
                // Only the scroll view's last child is measured. It is null when the scroll view
                // has no children.
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // Bottom reached when the scroll offset covers the child height minus the
                    // viewport. With a 3000px child and a 1200px viewport, this triggers once
                    // scrollY is at least 1800. It also fires only while scrolling down.
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                            (scrollY > oldScrollY)) {
                        Log.d("recyclerviews", "fuckyou");
                        // A new page is requested only when none is loading and the adapter's last
                        // item is fully on screen.
                        if (!isLoading && mLayoutManager.findLastCompletelyVisibleItemPosition() == instaadpter.getItemCount() - 1) {
                            isLoading = true;
                            getInstaData();
                        }
                    }

                }

            }
        });
        return mView;
    }

    private void getInstaData() {
        // Set before the request so scroll events during the call cannot start a second one.
        isLoading = true;
        String url = "https://api.instagram.com/v1/users/self/media/recent/?access_token="+ AppSharedPreference.getPreferences(getActivity(),"accestoken")+"&max_id="+nextpage;
        MeldadexApplication.restClient.mGetInstaPost(getActivity(), url, new RequestCallback<GetInstaModelPost>() {
            @Override
            public void onSuccessRestResponse(final Exception error, GetInstaModelPost result) {
                try {
                    // New items are added after the existing ones, so earlier pages stay in place.
                    if(result.getData().size()>0) {
                        noposts.setVisibility(View.GONE);
                        for (int i = 0; i < result.getData().size(); i++) {
                            datainsta.add(result.getData().get(i));
                        }
                        floatingnotify.setVisibility(View.GONE);
                        instaadpter.notifyDataSetChanged();
                        isInsta = true;
                        // With a next cursor, store it and allow the next scroll-triggered load.
                        // Without one, isLoading stays true and no further pages are requested.
                        if(result.getPagination().getNext_max_id()!=null){
                            Log.d("pageTokenFacebookFeed", result.getPagination().getNext_max_id());
                            nextpage = result.getPagination().getNext_max_id();
                            isLoading = false;
                        } else{
                            isLoading = true;
                        }
                    } else{
                        // An empty page shows the no-posts text and leaves isLoading true from the
                        // start of the call, so scrolling does not request again.
                        noposts.setVisibility(View.VISIBLE);
                    }
                } catch (Exception er){
                    er.printStackTrace();
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("MAinActivityFragment: ", "onErrorRestResponse entered ");
                // Clearing the flag lets the next scroll to the bottom retry the same cursor.
                isLoading = false;

            }

        }, null);
    }

    private void setUpWebview(String url) {
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setWebViewClient(new InstaFragmentPost.OAuthWebViewClient());
        // JavaScript is enabled for the login page loaded in the WebView.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(url);
    }

    private class OAuthWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Log.d("Insta", "Redirecting URL " + url);
            progresbar.setVisibility(View.VISIBLE);
            boolean success = false;
            // The OAuth redirect carries the authorization code in its "code" parameter
            if (url.startsWith("http://redirect.example/bot/insta-auth")) {
                   code = Uri.parse(url).getQueryParameter("code");

                if (code != null) {
                    sendCode(code);
                } else {
                    progresbar.setVisibility(View.GONE);
                    UtilityPost.showMessage(mActivity, "Authorization failed");
                }
                success = true;
            } else{
                success = false;
            }
            return success;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d("Insta", "Page error: " + description);
            progresbar.setVisibility(View.GONE);
            // Hides the spinner so a failed page load does not leave it running.
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("Insta", "Loading URL: " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The spinner shown for a redirect is hidden once a page finishes loading.
            progresbar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        // Hides the bound spinner when the fragment stops or is destroyed, in case a request is
        // still running.
        progresbar.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        progresbar.setVisibility(View.GONE);
        super.onStop();

    }


    /**
     * Exchanges the OAuth code for the account details by posting it as the "code" field to the
     * backend. On success it switches from the WebView to the profile view.
     */
    private void sendCode(String code) {
        String url = "https://api.example/bot/insta-auth";
        HashMap<String, String> requestJson = new HashMap<>();
        try {
            requestJson.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        progresbar.setVisibility(View.VISIBLE);

        // Logs only the key names, not the code itself.
        Log.d("InstaActivity", "JSON output: " + requestJson.keySet().toString());
        MeldadexApplication.restClient.postInstaCode(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(final Exception error, String result) {
                // The callback can arrive after the fragment has been detached. Without an
                // activity, the preference and view calls below cannot run, so the response is
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Expects success as a boolean, data.access_token, and data.user with
                    // username, profile_picture and id. Any missing key throws a JSONException and
                    // is reported as a failed authorization.
                    if (jsonObject.getBoolean("success")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("user");
                        AppSharedPreference.setPreferences(getActivity(), "instausername",jsonObject2.getString("username"));
                        AppSharedPreference.setPreferences(getActivity(), "image",jsonObject2.getString("profile_picture"));
                        // Storing the token here makes later views of the fragment take the
                        // signed-in branch and skip the WebView.
                        AppSharedPreference.setPreferences(getActivity(), "accestoken",jsonObject1.getString("access_token"));
                        AppSharedPreference.setPreferences(getActivity(),"instaid",jsonObject2.getString("id"));
                        name.setText(AppSharedPreference.getPreferences(getActivity(),"instausername"));
                        Picasso.with(getActivity()).load(AppSharedPreference.getPreferences(getActivity(),"image")).placeholder(ContextCompat.getDrawable(getActivity(),R.drawable.bg)).into(image);
                        webview.setVisibility(View.GONE);
                        scrollview.setVisibility(View.VISIBLE);
                        // Same loading path as the already-signed-in branch in onCreateView.
                        getInstaData();
                        getFollowers();
                    } else {
                        UtilityPost.showMessage(getActivity(),"Authorization failed" );
                    }
                    progresbar.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    progresbar.setVisibility(View.GONE);
                    UtilityPost.showMessage(getActivity(), "Authorization failed");
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // A network failure only hides the spinner, and the WebView stays on screen.
                progresbar.setVisibility(View.GONE);
                Log.d("MAinActivityFragment: ", "onErrorRestResponse entered ");

            }

        }, requestJson);
    }
    /**
     * Loads the account's counters and shows data.counts.followed_by as followers and
     * data.counts.follows as following.
     */
    private void getFollowers() {
        String url = "https://api.instagram.com/v1/users/self?access_token="+ AppSharedPreference.getPreferences(getActivity(),"accestoken");
        MeldadexApplication.restClient.mGetInstaUserInfo(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(final Exception error, String result) {
                progresbar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If data or counts is missing, this throws before the check below. The
                    // exception is caught, and the counter texts keep their previous values.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data").getJSONObject("counts");
                    if(!jsonObject.getString("data").equals("")){
                        followers.setText(jsonObject1.getString("followed_by"));
                        following.setText(jsonObject1.getString("follows"));
                    }
                } catch (Exception er){
                    er.printStackTrace();
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("MAinActivityFragment: ", "onErrorRestResponse entered ");

            }

        }, null);
    }
    /**
     * Posts email, about_us, category_id and business_address from preferences, with an empty
     * image map, to the profile endpoint. On success it marks the app as claimed, then either
     * closes the activity or sends the stored location first.
     */
    private void sendClaimAppDataOnServer() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard. Any exception, such as when no view has focus, is ignored so the
            // request still goes out.
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
        String url = "http://api.example/bot/profile-v1";
        HashMap<String, String> requestJson = new HashMap<>();
        HashMap<String, String> entrysetimage = new HashMap<>();
        try {
            requestJson.put("email", AppSharedPreference.getPreferences(getActivity(),"emailid"));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        try {

            requestJson.put("about_us",AppSharedPreference.getPreferences(getActivity(),"aboutappguide"));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        try {

            requestJson.put("category_id",AppSharedPreference.getPreferences(getActivity(),"categoryguide"));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        try {

            requestJson.put("business_address",AppSharedPreference.getPreferences(getActivity(),"addreslong"));
        }catch (Exception ex){
            ex.printStackTrace();
        }

        Log.d("Offers", "JSON output: " + requestJson.toString());

        MeldadexApplication.restClient.postData(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(final Exception error, String result) {
                // The response is parsed only when the callback reports no error.
                if (error == null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getBoolean("success")) {
                            UtilityPost.showMessage(getActivity(), "Congratulations Friend! Your have claimed your app");
                            AppSharedPreference.setBooleanPreferences(getActivity(),"USER_APP_STATUS",true);
                            // With no stored latitude, the activity closes right away. Otherwise
                            // sendUpdatedLocation closes it after its own response.
                            if(AppSharedPreference.getPreferences(getActivity(),"latitude").equalsIgnoreCase("")) {
                                getActivity().finish();
                            } else{
                                sendUpdatedLocation(AppSharedPreference.getPreferences(getActivity(),"latitude"),AppSharedPreference.getPreferences(getActivity(),"longitude"));
                            }
                        } else {
                            // A false success flag shows a toast and keeps the activity open.
                            Toast.makeText(getActivity(), "Please try another appname", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                UtilityPost.showMessage(getActivity(), "Check your internet connection");
                Log.d("sendClaimApp", "Error: " + error.getMessage());
            }

        }, requestJson, entrysetimage);

    }
    /**
     * Sends the coordinates to the location endpoint and closes the activity once the reply parses
     * as JSON.
     */
    private void sendUpdatedLocation(String latitude,String longitude) {
        String url = "http://api.example/bot/add_update_location-v1";
        HashMap<String, String> requestJson = new HashMap<>();
        // The request is skipped only when both values are empty. If only one is empty, it is
        // still sent.
        if(latitude.equalsIgnoreCase("") && longitude.equalsIgnoreCase("")){

        } else{
            try {
                requestJson.put("latitude",latitude);
                requestJson.put("longitude",longitude);
                Log.d("updateddatalocation",requestJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("MainActivityFragment", "JSON output: " + requestJson.toString());
            MeldadexApplication.restClient.updateLocation(getActivity(), url, new RequestCallback<String>() {
                @Override
                public void onSuccessRestResponse(final Exception error, String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The parsed object is not read. Parsing only decides whether the activity
                        // finishes, and a non-JSON reply leaves it open.
                        getActivity().finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onErrorRestResponse(VolleyError error) {
                    Log.d("MAinActivityFragment: ", "onErrorRestResponse entered ");

                }

            }, requestJson);
        }
    }
}
