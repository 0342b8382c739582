/*
 * Lets the user write an "about" text for their app and saves it in two stages. Submitting from
 * either the submit button or floatingnotify sends the text through
 * MeldadexApplication.restClient.mPostAboutUS. Only when that reply is JSON with success set to
 * true does postdata send the text again, through a Retrofit call tagged 4876.
 * CallToServerDataPost hands that second reply to onResponse, which on success stores profile
 * values in AppSharedPreference and shows a snackbar. The edit field is filled from the "about"
 * preference, which that success path rewrites, so a later view shows the saved text.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as its own click listener for the submit button and as the NetworkCallInterfacePost
 * receiver for the second-stage request, which is matched by its request code.
 */
public class AboutAppFragmentPost extends Fragment implements View.OnClickListener, NetworkCallInterfacePost {
    @BindView(R.id.text)
    protected TextView text;
    @BindView(R.id.text1)
    protected TextView text1;
    @BindView(R.id.text2)
    protected TextView text2;
    @BindView(R.id.text3)
    protected TextView text3;
    @BindView(R.id.update_submit_button)
    protected TextView updateSubmitButton;
    @BindView(R.id.image)
    protected ImageView image;
    @BindView(R.id.nameapp)
    protected EditText nameapp;
    @BindView(R.id.rel_progress)
    RelativeLayout rel_progress;
    @BindView(R.id.progresbar)
    ProgressBar progresbar;

    @BindView(R.id.floatingnotify)
    protected TextView floatingnotify;

    @BindView(R.id.rel)
    protected RelativeLayout rel;
    /**
     * Kept across onCreateView calls so the layout is inflated once per fragment instance; the
     * widgets are bound to it again on each call.
     */
    View mView;
    boolean addContent = false;
    /**
     * Set in onAttach and used by the Volley error callback to show its message.
     */
    private Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context makes this cast throw
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // True only when this call inflated mView, so the layout listener below is added once
        // rather than again each time the cached view is reused.
        boolean inflated = false;
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_app_name_fragment_post, container, false);
            inflated = true;
        }
        ButterKnife.bind(this, mView);
        updateSubmitButton.setOnClickListener(this);
        updateSubmitButton.setVisibility(View.VISIBLE);
        nameapp.setFocusable(true);
        image.setVisibility(View.GONE);
        text1.setText("About app");
        text2.setText("Write information about your app to reach right people");
        text3.setVisibility(View.VISIBLE);
        progresbar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.tabgradient), android.graphics.PorterDuff.Mode.SRC_IN);
        if (inflated) {
        rel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rel.getWindowVisibleDisplayFrame(r);
                // Height of the root view that lies outside the visible window frame. For example,
                // a 1920 px root with a visible frame from 0 to 1100 gives 820, which takes the
                // first branch; both branches set the image to GONE.
                int heightDiff = rel.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 500) {
                    image.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.GONE);
                }
            }
        });
        }
        text.setText("Tell us about your app !!!");
        nameapp.setHint("About App");
        // Shows the last saved text, because onResponse writes this key after a successful second
        // stage.
        nameapp.setText(AppSharedPreference.getPreferences(getActivity(),"about"));
        updateSubmitButton.setOnClickListener(this);
        // A non-empty titlebg preference tints the button; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (!AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase("")) {
            updateSubmitButton.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlebg")));
        }
        floatingnotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored under aboutappguide before the empty check, so an empty text
                // is stored too.
                AppSharedPreference.setPreferences(getActivity(),"aboutappguide",nameapp.getText().toString());
                if (!nameapp.getText().toString().isEmpty()) {
                    postAboutusFromServer();
                } else {
                    Toast.makeText(getActivity(),"Write something about app",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return mView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_submit_button:
                // Empty text only shows a toast, and no request is sent.
                if (!nameapp.getText().toString().isEmpty()) {
                    postAboutusFromServer();
                } else {
                    Toast.makeText(getActivity(),"Write something about app",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    private boolean isValidate() {
        boolean flag = true;

        return flag;
    }

    public void postAboutusFromServer() {

        // The overlay stays until the first-stage reply arrives; both Volley callbacks hide it.
        rel_progress.setVisibility(View.VISIBLE);

        String url = "http://api.example/api/addDetailsAdmin";
        HashMap<String, String> requestJson = new HashMap<>();

        try {


            // The first stage sends only the text, under about_us; the user's mobile number goes
            // only with the second stage.
            requestJson.put("about_us", nameapp.getText().toString());

            Log.d("aboutusdata", requestJson.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("MainActivityFragment", "JSON output: " + requestJson.toString());


        MeldadexApplication.restClient.mPostAboutUS(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                rel_progress.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getBoolean throws JSONException when success is missing or not a boolean,
                    // and new JSONObject throws it for text that is not a JSON object; both end in
                    // the same message as success false.
                    if (jsonObject.getBoolean("success")) {

                        // Starts the second stage only after the first one reports success.
                        postdata();

                    } else {
                        UtilityPost.showMessage(getActivity(),"Unable to add about app");
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    UtilityPost.showMessage(getActivity(),"Unable to add about app");
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("MAinActivityFragment: ", "onErrorRestResponse entered ");
                rel_progress.setVisibility(View.GONE);
                // Uses the Activity kept from onAttach rather than getActivity().
                UtilityPost.showMessage(mActivity,"Unable to add about app");
            }
        }, requestJson);

    }

    private void postdata() {

        try {


            // Hides the keyboard. If nothing has focus, getCurrentFocus returns null and the
            // resulting exception is caught, so the request below is still sent.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        try {
            // Encodes the text as UTF-8 and decodes it with the default charset, which on Android
            // is UTF-8, so the value equals the typed text.
            params.put("about_lop", new String(nameapp.getText().toString().getBytes("UTF-8")));
            params.put("mobile", AppSharedPreference.getPreferences(getActivity(), "USER_MOBILE_NO"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        // Uses getChangedBaseUrlClient with its own base URL, so this call goes to a different
        // host than the first stage.
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://site.example/")
                .create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postdata(params);

        // Request code 4876 routes the reply to the matching case in onResponse.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4876);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 4876: {
                LoginResponsePost appTypeResponse = (LoginResponsePost) response;


                // A null reply or success false does nothing here; on success, getData() is read
                // without a null check.
                if (appTypeResponse != null && appTypeResponse.getSuccess()) {
                    AppSharedPreference.setPreferences(getActivity(), "about", appTypeResponse.getData().getProfile_about_lop());
                    AppSharedPreference.setPreferences(getActivity(), "lopname", appTypeResponse.getData().getProfile_lop_name());
                    AppSharedPreference.setBooleanPreferences(getActivity(), "event", appTypeResponse.getData().isIs_event());
                    // Besides storing the profile values, a successful save marks the user as
                    // registered.
                    AppSharedPreference.setBooleanPreferences(getActivity(), "IS_USER_REGISTERED", true);
                    UtilityPost.showSnackBarMessage(rel, "About us updated successfully", Snackbar.LENGTH_SHORT);
                }
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {

    }
}
