/*
 * Links an Instagram account through OAuth in a WebView, then shows the account's name, picture
 * and follower counts. On create, an empty stored accestoken preference opens the WebView on the
 * authorize URL; otherwise the stored profile is shown and getFollowers runs. OAuthWebViewClient
 * catches the redirect to mCallbackUrl and takes its code parameter, and sendCode posts that code
 * to the app server. The server's reply supplies the profile and access token, which are saved to
 * shared preferences before getFollowers reads the counts with that token. One ProgressDialog is
 * shown and dismissed across the WebView, the server call and the counts request.
 */
package com.meldadex.instagram;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.BaseActivity;
import com.meldadex.R;
import com.meldadex.applopfeedapp.models.instamodel.DataInstaPost;
import com.meldadex.instagram.adapter.InstaAdapter;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InstaActivity extends BaseActivity {
    private static final String AUTH_URL = "https://api.instagram.com/oauth/authorize/";
    String mAuthUrl;
    @BindView(R.id.screen_title)
    protected TextView screenTitle;
    @BindView(R.id.name)
    protected TextView name;
    @BindView(R.id.bot_image)
    protected ImageView bot_image;
    @BindView(R.id.image)
    protected CircleImageView image;
    @BindView(R.id.rel)
    protected RelativeLayout rel;
    @BindView(R.id.webview)
    protected WebView webview;
    @BindView(R.id.followers)
    protected TextView followers;
    @BindView(R.id.following)
    protected TextView following;
    @BindView(R.id.noposts)
    protected TextView noposts;
    @BindView(R.id.scrollview)
    protected NestedScrollView scrollview;
    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerview;
    @BindView(R.id.play)
    protected ImageView play;
    @BindView(R.id.imagevideo)
    protected ImageView imagevideo;
    ProgressDialog progress;
    InstaAdapter instaadpter;
    List<DataInstaPost> datainsta;
    String code;
    /**
     * Set when the scroll listener finds the last list item at the bottom, so repeated scroll
     * events there do not trigger it again.
     */
    boolean isLoading = false;
    String nextpage = "";
    LinearLayoutManager mLayoutManager;
    /**
     * The redirect target that OAuthWebViewClient watches for; it must match the redirect_uri
     * inside mAuthUrl, or the code is never caught.
     */
    public static String mCallbackUrl = "http://auth.linkhub.example/bot/insta-auth";
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta);
        ButterKnife.bind(this);
        bot_image.setVisibility(View.GONE);
        super.loadHeaderAction();
        datainsta = new ArrayList<>();

        // The redirect_uri here equals mCallbackUrl, so Instagram sends the code back to an
        // address that shouldOverrideUrlLoading matches by prefix.
        mAuthUrl = "https://api.instagram.com/oauth/authorize/?client_id=YOUR_INSTAGRAM_CLIENT_ID&redirect_uri=http://auth.linkhub.example/bot/insta-auth&response_type=code&display=touch&scope=likes+comments+relationships+public_content";
        // An empty stored token means no account is linked yet, so the login page is shown instead
        // of the profile.
        if (AppSharedPreference.getPreferences(context, "accestoken").equalsIgnoreCase("")) {
            webview.setVisibility(View.VISIBLE);
            scrollview.setVisibility(View.GONE);
            setUpWebview(mAuthUrl);
        } else {
            webview.setVisibility(View.GONE);
            scrollview.setVisibility(View.VISIBLE);
            name.setText(AppSharedPreference.getPreferences(context, "instausername"));
            // Picasso loads the stored picture URL and shows the bg drawable until the picture
            // arrives.
            Picasso.with(context).load(AppSharedPreference.getPreferences(context, "image")).placeholder(ContextCompat.getDrawable(context, R.drawable.bg)).into(image);
            getFollowers();
        }

        instaadpter = new InstaAdapter(context, datainsta);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerview.setAdapter(instaadpter);
        recyclerview.setLayoutManager(mLayoutManager);
        // Nested scrolling is off, so the outer NestedScrollView does all the scrolling and the
        // end of the list is detected from its scroll position.
        recyclerview.setNestedScrollingEnabled(false);
        instaadpter.notifyDataSetChanged();

        // The dialog opens on every launch; the WebView's onPageFinished or the counts request
        // callbacks dismiss it.
        progress = new ProgressDialog(context);
        progress.setTitle("Please wait...");
        progress.show();
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d("recyclerviews", "okkk");
                Log.d("recyclerviews", "" + isLoading);
                Log.d("recyclerviews", "" + (scrollY - oldScrollY));
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // The bottom is reached when scrollY is at least the last child's height minus
                    // the viewport height while moving down; a 3000 px child in a 1000 px view
                    // needs scrollY of 2000 or more.
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())
                            && scrollY > oldScrollY) {

                        Log.d("recyclerviews", "fuckyou");

                        if (!isLoading) {
                            // Marks loading only when the adapter's last item is fully visible,
                            // for example position 9 of 10 items.
                            if (mLayoutManager.findLastCompletelyVisibleItemPosition() == instaadpter.getItemCount() - 1) {
                                isLoading = true;


                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Uses the APP_NAME preference as the app name in the message, or "your app" when that
     * preference is empty.
     */
    private void showCustomSnackBarMessage() {
        RelativeLayout coordinatorLayout = (RelativeLayout) findViewById(R.id.relative_layout);
        String subject = "your app";
        if (!AppSharedPreference.getPreferences(this, "APP_NAME").equals("")) {
            subject = AppSharedPreference.getPreferences(this, "APP_NAME");
        }

        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, "On successful login, your users will be able to see all your Instagram posts within " + subject, Snackbar.LENGTH_LONG);

        snackbar.show();
    }

    /**
     * Enables JavaScript for the login page, and OAuthWebViewClient decides which navigations stay
     * inside the WebView.
     */
    private void setUpWebview(String mAuthUrl) {

        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setWebViewClient(new OAuthWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(mAuthUrl);

    }

    /**
     * Posts the code as the code entry of a parameter map. A reply with success true carries
     * data.user (username, profile_picture, id) and data.access_token; these are stored, the
     * profile replaces the WebView and getFollowers runs with the new token. A reply with success
     * false, or one that cannot be parsed, shows "Authorization failed"; a network error only
     * dismisses the dialog and logs.
     */
    private void sendCode(String code) {

        final String url = "https://auth.linkhub.example/bot/insta-auth";

        HashMap<String, String> requestJson = new HashMap<>();
        try {
            requestJson.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }

        progress.show();

        Log.d("InstaActivity", "Sending authorization code");

        MeldadexApplication.restClient.postInstaCode(context,
                url, new RequestCallback<String>() {
                    @Override
                    public void onSuccessRestResponse(Exception error, String objResponse) {
                        try {
                            JSONObject jsonObject = new JSONObject(objResponse);
                            if (jsonObject.getBoolean("success")) {
                                JSONObject dataobj = jsonObject.getJSONObject("data");
                                JSONObject userobj = dataobj.getJSONObject("user");
                                AppSharedPreference.setPreferences(context, "instausername", userobj.getString("username"));
                                AppSharedPreference.setPreferences(context, "image", userobj.getString("profile_picture"));
                                // Storing accestoken lets later launches skip the login page and
                                // gives getFollowers the token for its URL.
                                AppSharedPreference.setPreferences(context, "accestoken", dataobj.getString("access_token"));
                                AppSharedPreference.setPreferences(context, "instaid", userobj.getString("id"));
                                name.setText(AppSharedPreference.getPreferences(context, "instausername"));
                                Picasso.with(context).load(AppSharedPreference.getPreferences(context, "image")).placeholder(ContextCompat.getDrawable(context, R.drawable.bg)).into(image);

                                webview.setVisibility(View.GONE);
                                scrollview.setVisibility(View.VISIBLE);
                                getFollowers();


                            } else {
                                Utility.showMessage(context, "Authorization failed");
                            }
                            // Dismissed whatever the success flag says; the catch below handles
                            // parse failures.
                            progress.dismiss();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            progress.dismiss();
                            Utility.showMessage(context, "Authorization failed");

                        }
                    }

                    @Override
                    public void onErrorRestResponse(VolleyError error) {
                        progress.dismiss();
                        Log.d("MAinActivityFragment: ", "onErrorRestResponse entered ");
                    }
                }, requestJson);
    }

    /**
     * Requests the users/self endpoint with the stored token and writes data.counts.followed_by
     * and data.counts.follows into the two count views. A missing key or bad JSON throws inside
     * the try, gets printed and leaves the views unchanged; both callbacks dismiss the dialog
     * first.
     */
    private void getFollowers() {

        String url = "https://api.instagram.com/v1/users/self?access_token=" + AppSharedPreference.getPreferences(context, "accestoken");

        MeldadexApplication.restClient.mGetInstaUserInfo(context, url,
                new RequestCallback<String>() {
                    @DebugLog
                    @Override
                    public void onSuccessRestResponse(Exception error, String objResponse) {
                        progress.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(objResponse);
                            JSONObject jsonobject2 = jsonObject.getJSONObject("data");
                            JSONObject jsonobject3 = jsonobject2.getJSONObject("counts");

                            if (!jsonObject.getString("data").equals("")) {
                                followers.setText(jsonobject3.getString("followed_by"));
                                following.setText(jsonobject3.getString("follows"));
                            }

                        } catch (Exception er) {
                            er.printStackTrace();
                        }

                    }

                    @Override
                    public void onErrorRestResponse(VolleyError error) {
                        progress.dismiss();
                        Log.d("MAinActivityFragment: ", "onErrorRestResponse entered ");
                    }
                }, null);
    }


    /**
     * Refreshes the title and the wallet balance, shown after the rupee text, each time the screen
     * comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setHeaderContent();

        textUserWalletIcon.setText(getResources().getString(R.string.rupee_text) + " " + AppPreference.getInstance().getWalletBalance(context));
        Log.d("userwallet", AppPreference.getInstance().getWalletBalance(context));
    }

    private void setHeaderContent() {
        screenTitle.setText("Pixelnest");
    }


    /**
     * Dismisses the shared dialog before leaving, so it is not left showing on a finishing
     * activity.
     */
    @Override
    public void onBackPressed() {
        progress.dismiss();

        super.onBackPressed();
    }

    /**
     * Keeps ordinary navigation inside the WebView and turns the callback redirect into an
     * authorization code.
     */
    private class OAuthWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("Insta", "Redirecting URL " + url);

            // Returning true stops the WebView from loading the callback page; false lets it load
            // any other URL normally.
            boolean result = true;
            // The dialog shows on every navigation; onPageFinished, sendCode's callbacks or the
            // missing-code branch dismiss it.
            progress.show();
            if (url.startsWith(mCallbackUrl)) {
                // The authorization code is the "code" query parameter of the callback URL
                code = Uri.parse(url).getQueryParameter("code");
                // A callback URL without a code parameter ends the attempt with "Authorization
                // failed".
                if (code != null) {
                    sendCode(code);
                } else {
                    progress.dismiss();
                    Utility.showMessage(context, "Authorization failed");
                }


            } else {
                result = false;
            }

            return result;
        }

        /**
         * A load error hides the dialog so a failed page does not leave it showing.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d("Insta", "Page error: " + description);
            progress.dismiss();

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
            progress.dismiss();

        }
    }

}
