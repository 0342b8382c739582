/*
 * Lets a user sign in with Facebook, lists the Facebook pages the account manages, and sends a
 * chosen page to the app's backend. onCreateView binds the views, connects the hidden Facebook
 * LoginButton to a CallbackManager, and asks the server for the page already linked to the app.
 * onResume fetches pages at once if a profile and access token already exist. After a login, the
 * /me/accounts Graph request is sent either right away or once a ProfileTracker reports a profile,
 * and Gson parses each response into setFacebookPageList, which fills a three-column grid.
 * showAddPageDialog confirms a choice, sendFacebookPageOnServer posts it, and onResponse handles
 * the reply, while one progressBar is shown and hidden by these requests.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.FbPagesRvAdapterPost;
import com.meldadex.applopfeedapp.models.facebookpages.DatumPost;
import com.meldadex.applopfeedapp.models.facebookpages.FacebookPageModelPost;
import com.meldadex.applopfeedapp.models.instamodel.ServerResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.applopfeedapp.utils.UtilsHelperPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Serves as its own click listener for the custom login button and as the NetworkCallInterfacePost
 * that receives the reply to the page upload.
 */
public class FacebookPageFragmentGuidePost extends Fragment implements View.OnClickListener, NetworkCallInterfacePost {
    private static final String TAG = FacebookPageFragmentGuidePost.class.getSimpleName();
    @BindView(R.id.fb_login_actions_box)
    protected LinearLayout fbLoginActionsBox;
    @BindView(R.id.fb_login_button)
    protected ImageView fbLoginButton;
    @BindView(R.id.rv_fb_pages)
    protected RecyclerView rvFbPages;
    @BindView(R.id.fb_pages_actions_box)
    protected LinearLayout fbPagesActionsBox;
    @BindView(R.id.app_type_image)
    protected ImageView app_type_image;
    @BindView(R.id.facebook_login_button_original)
    protected LoginButton facebookLoginButtonOriginal;
    /**
     * Created in onCreate; carries the login activity result from onActivityResult to the callback
     * registered in facebookLoginClickHandler.
     */
    protected CallbackManager callbackManager;
    @BindView(R.id.pagetext)
    protected TextView pagetext;
    @BindView(R.id.page)
    protected TextView page;
    @BindView(R.id.progresbar)
    protected ProgressBar progressBar;
    @BindView(R.id.linearpage)
    protected LinearLayout linearpage;
    @BindView(R.id.no_page_found)
    protected TextView noPageFound;
    /**
     * Page name last reported by the server in getAppStatusFromServer; stays empty when the server
     * sends none.
     */
    String facebookpagename = "";
    @BindView(R.id.select_the_facebook_page_that_you_want_to_convert_to_an_app)
    protected TextView selectTheFacebookPage;
    private View mView;
    private Activity mActivity;
    private String mAppTypeText = "";
    private String mAppTypeName = "";
    private String mAppTypeId = "";
    private String mAppTypeAmount = "";
    private String appname = "";
    private String mAppTypeFields = "";
    private String mAppTypeActualName = "";
    /**
     * Null until the first non-empty page list arrives; each non-empty list replaces it and gets a
     * new adapter.
     */
    private ArrayList<DatumPost> fbPagesList;
    ProgressDialog mProgressDialog;
    private FbPagesRvAdapterPost fbPagesRvAdapter;
    /**
     * Set only in the login path taken when the package check fails; the old tracker is stopped
     * before it is replaced and again in onDestroy, so at most one is listening.
     */
    ProfileTracker profileTracker;
    boolean addContent = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so the login and Graph callbacks can reach the activity; the cast assumes the host
        // context is an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView registers the login callback, so getCallbackManager1 returns
        // this same instance instead of making a new one.
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void onDestroy() {
        if (profileTracker != null) {
            // Stops profile-change callbacks, each of which would otherwise send another Graph
            // request after the fragment is gone.
            profileTracker.stopTracking();
        }
        super.onDestroy();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuse the already inflated view when the fragment is recreated
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_facebook_datapost, container, false);
        }
        // Runs on every call, including when mView is reused, so the @BindView fields point at the
        // current view.
        ButterKnife.bind(this, mView);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tabgradient), PorterDuff.Mode.SRC_IN);
        // Has to come after binding, because it configures facebookLoginButtonOriginal.
        facebookLoginClickHandler();
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle("Please wait...");
        selectTheFacebookPage.setText("Select Facebook Page");

        // Starts the server request that fills the linked-page row; this runs on each view
        // creation.
        getAppStatusFromServer();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached here, after onCreateView has already bound fbLoginButton.
        setListeners();


    }

    private void setListeners() {
        fbLoginButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fb_login_button:
                // The custom button forwards the click to the hidden Facebook login button
                facebookLoginButtonOriginal.performClick();
                break;
        }
    }

    /**
     * Returns the fragment's CallbackManager and creates one only if onCreate has not done so yet.
     */
    public CallbackManager getCallbackManager1() {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        return callbackManager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the login activity's result to the CallbackManager, which then calls onSuccess,
        // onCancel or onError of the registered callback; setFragment(this) is what makes that
        // result arrive here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void facebookLoginClickHandler() {
        // pages_show_list is the permission that lets /me/accounts list the user's pages; the
        // other two cover the basic profile.
        facebookLoginButtonOriginal.setReadPermissions(Arrays.asList("public_profile", "email", "pages_show_list"));
        // Sends the login activity result to this fragment's onActivityResult instead of to the
        // host activity.
        facebookLoginButtonOriginal.setFragment(this);
        facebookLoginButtonOriginal.registerCallback(getCallbackManager1(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d(TAG, "facebook chat credentials");

                // Two paths: when the package is present the page request goes out at once;
                // otherwise it waits for a ProfileTracker callback.
                if (UtilsHelperPost.isPackageExisted(mActivity, "com.facebook.katana")) {

                    GraphRequest request = GraphRequest.newGraphPathRequest(
                            AccessToken.getCurrentAccessToken(),
                            "/me/accounts",
                            new GraphRequest.Callback() {
                                @Override
                                public void onCompleted(GraphResponse response) {

                                    try {
                                        // A body that does not parse as a JSON object throws here
                                        // and is only logged, so a failed request leaves the
                                        // screen as it was.
                                        JSONObject jsonObjectFBPg = new JSONObject(response.getRawResponse());
                                        Gson gson = new Gson();
                                        FacebookPageModelPost facebookPageModel = gson.fromJson(jsonObjectFBPg.toString(), FacebookPageModelPost.class);
                                        // An empty or missing data list is skipped, so the grid
                                        // and the no-page message keep their current state.
                                        if (facebookPageModel != null && facebookPageModel.getData() != null && facebookPageModel.getData().size() > 0) {
                                            setFacebookPageList(facebookPageModel.getData());
                                        }

                                    } catch (Exception er) {
                                        Log.d(TAG, "facebook chat credentials111" + "TRY Catch onCompleted");
                                        er.printStackTrace();
                                    }


                                }
                            });

                    Bundle parameters = new Bundle();
                    // Limits each returned page to these four fields.
                    parameters.putString("fields", "username,name,id,picture");
                    request.setParameters(parameters);
                    // Returns at once; onCompleted above receives the response.
                    request.executeAsync();


                } else {

                    Log.d(TAG, "facebook chat credentials" + ": " + "LOGIN SUCCESS");

                    // Without the Facebook app, wait for the profile to load before requesting the pages
                    if (profileTracker != null) {
                        // Drops the tracker from an earlier login so that two trackers cannot both
                        // fetch pages.
                        profileTracker.stopTracking();
                    }
                    // A ProfileTracker starts listening as soon as it is constructed, so no
                    // startTracking call is needed.
                    profileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                            try {
                                // currentProfile is null when the profile is cleared; the catch
                                // stops that from blocking the page request below.
                                Log.d(TAG, "facebook chat credentials" + ": " + currentProfile.getProfilePictureUri(50, 50));
                                Log.d(TAG, "facebook chat credentials" + ": " + currentProfile.getFirstName());
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                            GraphRequest request = GraphRequest.newGraphPathRequest(
                                    AccessToken.getCurrentAccessToken(),
                                    "/me/accounts",
                                    new GraphRequest.Callback() {
                                        @Override
                                        public void onCompleted(GraphResponse response) {
                                            System.out.println("facebook chat credentials" + ": " + response.getRawResponse());
                                            try {

                                                System.out.println("facebook chat credentials" + ": " + response.getRawResponse());
                                                JSONObject jsonObjectFBPg = new JSONObject(response.getRawResponse());
                                                System.out.println("facebook chat credentials" + ": " + jsonObjectFBPg);


                                                Gson gson = new Gson();
                                                FacebookPageModelPost facebookPageModel = gson.fromJson(jsonObjectFBPg.toString(), FacebookPageModelPost.class);
                                                // Unlike the other login path, an empty list still
                                                // reaches setFacebookPageList here, which then shows
                                                // the no-page message.
                                                if (facebookPageModel != null && facebookPageModel.getData() != null) {
                                                    setFacebookPageList(facebookPageModel.getData());
                                                }

                                            } catch (Exception er) {
                                                Log.d(TAG, "facebook chat credentials" + ": " + "TRY Catch onCompleted");
                                                er.printStackTrace();
                                            }


                                        }
                                    });

                            Bundle parameters = new Bundle();
                            parameters.putString("fields", "username,name,id,picture");
                            request.setParameters(parameters);
                            request.executeAsync();

                        }
                    };

                }
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "facebook chat credentials" + "cancelled");
            }

            @Override
            public void onError(FacebookException e) {
                Log.d(TAG, "facebook credentials" + ": " + "error");
            }
        });
    }

    private void setFacebookPageList(List<DatumPost> data) {

        // Non-empty data gets a fresh list, adapter and grid, while empty data hides the grid and
        // shows noPageFound; fbPagesActionsBox is made visible in both cases.
        if (data.size() > 0) {
            fbPagesList = new ArrayList<>();
            fbPagesList.clear();
            fbPagesList.addAll(data);
            // The adapter receives this fragment together with the list.
            fbPagesRvAdapter = new FbPagesRvAdapterPost(mActivity, this, fbPagesList);
            // Three pages per row.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mActivity, 3);
            rvFbPages.setHasFixedSize(true);
            rvFbPages.setAdapter(fbPagesRvAdapter);
            rvFbPages.setLayoutManager(mLayoutManager);
            rvFbPages.setItemAnimator(new DefaultItemAnimator());
            rvFbPages.setNestedScrollingEnabled(false);
            rvFbPages.setVisibility(View.VISIBLE);
            noPageFound.setVisibility(View.GONE);
            fbPagesActionsBox.setVisibility(View.VISIBLE);
        } else {
            rvFbPages.setVisibility(View.GONE);
            noPageFound.setVisibility(View.VISIBLE);
            fbPagesActionsBox.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {

            // 5555 is the code sendFacebookPageOnServer passes to CallToServerDataPost, so this
            // case handles the reply to the page upload.
            case 5555:
                progressBar.setVisibility(View.GONE);
                // The cast assumes the reply for this code is a ServerResponsePost, the type of
                // the call built in sendFacebookPageOnServer.
                ServerResponsePost postResponse = (ServerResponsePost) response;
                try {
                    if (postResponse != null && postResponse.isSuccess()) {
                        UtilsHelperPost.showToastMessage(getActivity(), "Facebook page added successfully");
                        // On success the host activity is closed, which ends this screen.
                        getActivity().finish();


                    } else {
                        UtilsHelperPost.showToastMessage(getActivity(), "Facebook page cannot be added . Try again later");

                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // Any failed call only hides the spinner; no message is shown.
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        // The user counts as signed in only when both a profile and an access token exist; then
        // the login button is hidden and pages load without a new login.
        if (Profile.getCurrentProfile() != null && AccessToken.getCurrentAccessToken() != null) {
            fbLoginButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            facebookloggedin();
            Log.d("loggedin", "yes");

        } else {
            fbLoginButton.setVisibility(View.VISIBLE);
            Log.d("loggedin", "no");
        }

        super.onResume();
    }

    /**
     * Requests /me/accounts with the current token for a user who is already signed in; the
     * spinner shown in onResume is hidden whether parsing succeeds or fails.
     */
    private void facebookloggedin() {
        Log.d(TAG, "facebook chat Catch" + " facebook logged in");

        GraphRequest request = GraphRequest.newGraphPathRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/accounts",
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {

                        try {
                            progressBar.setVisibility(View.GONE);
                            JSONObject jsonObjectFBPg = new JSONObject(response.getRawResponse());
                            Gson gson = new Gson();
                            FacebookPageModelPost facebookPageModel = gson.fromJson(jsonObjectFBPg.toString(), FacebookPageModelPost.class);
                            // Empty results leave the grid and noPageFound unchanged.
                            if (facebookPageModel != null && facebookPageModel.getData() != null && facebookPageModel.getData().size() > 0) {
                                setFacebookPageList(facebookPageModel.getData());
                            }

                        } catch (Exception er) {
                            progressBar.setVisibility(View.GONE);
                            Log.d(TAG, "facebook chat credentials111" + "TRY Catch onCompleted");
                            er.printStackTrace();
                        }


                    }
                });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "username,name,id,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Asks the user to confirm adding the page given by name; only Yes calls
     * sendFacebookPageOnServer, and both buttons close the dialog.
     */
    public void showAddPageDialog(final String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.signout_dialogpost, null);
        builder.setView(dialogView);
        // show() builds and displays the dialog and returns it, so its window exists for the
        // background call and the buttons have a dialog to dismiss.
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);

        TextView signout = (TextView) dialogView.findViewById(R.id.signouttext);
        signout.setText("Do want to add this facebook page to your app ?");
        TextView yes = (TextView)
                dialogView.findViewById(R.id.yes);
        TextView no = (TextView)
                dialogView.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request goes out before the dialog closes; its reply is handled by the 5555
                // case of onResponse.
                sendFacebookPageOnServer(name);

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


    public void sendFacebookPageOnServer(String name) {
        // getCurrentFocus() returns null when nothing has focus; the empty catch lets the upload
        // go ahead in that case.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params2 = new HashMap<>();
        // User id read from shared preferences under this key; it makes up the first map passed to
        // postFacebookPage.
        params2.put("userid", AppSharedPreference.getPreferences(getActivity(), "meldadex"));
        HashMap<String, String> requestJson = new HashMap<>();
        HashMap<String, String> text = new HashMap<>();
        try {
            // The vas id and the page name form the second map; if this step throws, the error is
            // logged and the request is still sent with whatever entries were added.
            requestJson.put("vas", AppPreferencePost.getInstance().getFacebookVasId(getActivity()));
            requestJson.put("text", name);
            Log.d("textdata", "" + AppSharedPreference.getPreferences(mActivity, "USER_SELECTED_YT_PAGE_ID"));
        } catch (Exception e) {
            Log.d("textdatanull", "" + AppSharedPreference.getPreferences(mActivity, "USER_SELECTED_YT_PAGE_ID"));
            e.printStackTrace();
        }

        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedMeldadexBot(RestHttpApiClientPost.BASE_MELDADEX_BOT).create(ApiInterfacePost.class);
        Call<ServerResponsePost> call = apiService.postFacebookPage(params2, requestJson);
        // This fragment is the listener, and 5555 is the code that onResponse matches.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5555);
        networkCallHandler.callToServerData(call);
    }

    /**
     * Loads app settings from the server, then either shows the linked Facebook page name or hides
     * that row, and stores two Instagram values in shared preferences.
     */
    public void getAppStatusFromServer() {
        String url = "https://api.example/api/appSplash";
        progressBar.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mCheckAppStatus1(getActivity(), url, new RequestCallback<String>() {

            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                try {

                    progressBar.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(result);
                    // Nothing changes on screen when success is false.
                    if (jsonObject.getBoolean("success")) {
                        try {
                            facebookpagename = jsonObject.getString("facebook_page");
                            // An empty name hides the page row; getString throws when the key is
                            // missing, and the catch below handles that case the same way.
                            if (jsonObject.getString("facebook_page").equalsIgnoreCase("")) {
                                page.setVisibility(View.GONE);
                                pagetext.setVisibility(View.GONE);
                                linearpage.setVisibility(View.GONE);
                            } else {
                                page.setText(facebookpagename);
                                page.setVisibility(View.VISIBLE);
                                pagetext.setVisibility(View.VISIBLE);
                                linearpage.setVisibility(View.VISIBLE);
                            }
                            Log.d("facebookpagename", jsonObject.getString("facebook_page"));
                        } catch (Exception er) {
                            page.setVisibility(View.GONE);
                            pagetext.setVisibility(View.GONE);
                            linearpage.setVisibility(View.GONE);
                            er.printStackTrace();

                        }

                        try {
                            // Kept in its own try, so a missing Instagram key does not affect the
                            // page row set above.
                            AppSharedPreference.setPreferences(getActivity(), "instatokenist", jsonObject.getString("instagram_access_token"));

                            AppSharedPreference.setPreferences(getActivity(), "instaid", jsonObject.getString("instagram_user_id"));
                        } catch (Exception er) {
                            er.printStackTrace();

                        }


                    }
                } catch (Exception er) {
                    // A result that is not valid JSON, or one without a success flag, hides the
                    // page row.
                    page.setVisibility(View.GONE);
                    pagetext.setVisibility(View.GONE);
                    linearpage.setVisibility(View.GONE);

                    er.printStackTrace();
                }


            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // A network error only hides the spinner, and the page row keeps its layout
                // visibility.
                progressBar.setVisibility(View.GONE);
            }
        }, null);
    }

}
