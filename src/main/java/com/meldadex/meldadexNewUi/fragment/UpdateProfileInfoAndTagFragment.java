/*
 * Fills a name and description form from stored preferences, checks that neither is blank, and
 * posts both to the server under reply code 4876. While the request runs, the publish button is
 * swapped for a progress bar. A failure or an unsuccessful reply swaps them back so the user can
 * try again. A successful reply writes the server's values into the same preferences that init
 * reads, clears RANDOM_LOP_NAME, and then moves on.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meldadex.R;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppSharedPreference;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Lets a user whose profile got a random name (RANDOM_LOP_NAME) publish their own name and
 * description. Shown as the home's page when RANDOM_LOP_NAME is true, and in
 * AppFeaturesActivityPost ("Update Profile", "VALUE_APP_TAGS"). After a successful publish the
 * flag is cleared: the home is rebuilt (its page becomes the dashboard), or the feature screen
 * closes.
 */
public class UpdateProfileInfoAndTagFragment extends Fragment implements NetworkCallInterfacePost {

    @BindView(R.id.app_icon)
    protected ImageView app_icon;
    @BindView(R.id.add_app_name_or_username)
    protected EditText add_app_name_or_username;
    @BindView(R.id.add_app_description)
    protected EditText add_app_description;
    @BindView(R.id.publish_button)
    protected TextView publish_button;
    @BindView(R.id.progress_bar_publish_button)
    protected ProgressBar progress_bar_publish_button;

    View mView;
    private Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the timeline, the layout is inflated fresh each time, so init runs again and
        // refills the fields from preferences.
        mView = inflater.inflate(R.layout.fragment_update_profile_info_and_tag, container, false);
        ButterKnife.bind(this, mView);
        init();
        return mView;
    }

    private void init() {
        add_app_name_or_username.setText(AppSharedPreference.getPreferences(mActivity, "lopname"));
        // LOP_DESC is preferred, and "about" is used only when LOP_DESC is empty. A successful
        // publish sets both to the same value.
        if (!AppSharedPreference.getPreferences(mActivity, "LOP_DESC").equalsIgnoreCase("")) {
            add_app_description.setText(AppSharedPreference.getPreferences(mActivity, "LOP_DESC"));
        } else {
            add_app_description.setText(AppSharedPreference.getPreferences(mActivity, "about"));
        }
        // An empty LOP_ICON leaves the icon view as the layout defines it.
        if (!AppSharedPreference.getPreferences(mActivity, "LOP_ICON").equalsIgnoreCase("")) {
            Glide.with(mActivity).load(AppSharedPreference.getPreferences(mActivity, "LOP_ICON")).centerCrop().into(app_icon);
        }
        publish_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidate()) {
                    // Hiding the button before the request keeps a second tap from sending the
                    // profile again while it is pending.
                    publish_button.setVisibility(View.GONE);
                    progress_bar_publish_button.setVisibility(View.VISIBLE);
                    publishProfile();
                }
            }
        });
    }

    private boolean isValidate() {
        // Trimming makes whitespace-only input count as empty. publishProfile sends the same
        // trimmed text.
        if (add_app_name_or_username.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(mActivity, getString(R.string.entername), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (add_app_description.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(mActivity, getString(R.string.aboutlop), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void publishProfile() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lop_name", add_app_name_or_username.getText().toString().trim());
        params.put("about_lop", add_app_description.getText().toString().trim());
        // packagename is sent only when the user has a stored app package. The mobile number is
        // always sent, even if it is empty.
        if (!AppSharedPreference.getPreferences(mActivity, "USER_APP_PACKAGE_NAME").equalsIgnoreCase("")) {
            params.put("packagename", AppSharedPreference.getPreferences(mActivity, "USER_APP_PACKAGE_NAME"));
        }
        params.put("mobile", AppSharedPreference.getPreferences(mActivity, "USER_MOBILE_NO"));
        // This uses a client built on its own base URL rather than the default getClient client
        // used for posts.
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://appmaker-api.example/").create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postdata(params);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(mActivity, this, 4876);
        networkCallHandler.callToServerData(call, mView);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 4876: {
                LoginResponsePost loginResponsePost = (LoginResponsePost) response;
                // A null response, a false success flag or missing data all take the failure
                // branch, which restores the button.
                if (loginResponsePost != null && loginResponsePost.getSuccess() && loginResponsePost.getData() != null) {
                    // The server's returned name and description are stored, not the text typed
                    // into the form.
                    AppSharedPreference.setPreferences(mActivity, "lopname", loginResponsePost.getData().getProfile_lop_name());
                    AppSharedPreference.setPreferences(mActivity, "about", loginResponsePost.getData().getProfile_about_lop());
                    AppSharedPreference.setPreferences(mActivity, "LOP_DESC", loginResponsePost.getData().getProfile_about_lop());
                    AppSharedPreference.setBooleanPreferences(mActivity, "RANDOM_LOP_NAME", false);
                    Toast.makeText(mActivity, mActivity.getString(R.string.start_profile_updated), Toast.LENGTH_SHORT).show();
                    // The home is rebuilt only when this fragment sits inside
                    // HomeScreenAllTabsViewFragment hosted by MeldadexActivityPost. Any other host
                    // is finished instead.
                    if (getParentFragment() instanceof HomeScreenAllTabsViewFragment && mActivity instanceof MeldadexActivityPost) {
                        // A new home builds its pager again, and page 0 is now the dashboard.
                        ((MeldadexActivityPost) mActivity).bringFragment((AppCompatActivity) mActivity,
                                new HomeScreenAllTabsViewFragment(), false, "HomeScreenAllTabsViewFragment");
                    } else {
                        mActivity.finish();
                    }
                } else {
                    progress_bar_publish_button.setVisibility(View.GONE);
                    publish_button.setVisibility(View.VISIBLE);
                    Toast.makeText(mActivity, mActivity.getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // responseCode is not checked here, because 4876 is the only request this fragment sends.
        // The only step taken is re-enabling publishing.
        progress_bar_publish_button.setVisibility(View.GONE);
        publish_button.setVisibility(View.VISIBLE);
    }
}
