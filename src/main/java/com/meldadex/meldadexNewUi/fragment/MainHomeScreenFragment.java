/*
 * Builds the home summary screen: a banner chosen by the stored app status, two share actions, a
 * post button passed up to the parent fragment, and a count of the user's posts fetched from the
 * server. On each view creation the main layout hides behind a progress bar for a fixed second.
 * Meanwhile init resolves the package name, sets the banner, attaches the click listeners and
 * requests page 1 of the user's posts. onResponse and onFailure then switch between the post count
 * views and the no-post layout. onResume clears a stored flag and repeats init and the one-second
 * delay when that flag reports a new post.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.meldadexNewUi.MeldadexOneActivity;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;

import java.util.HashMap;

import retrofit2.Call;

public class MainHomeScreenFragment extends Fragment implements NetworkCallInterfacePost {

    @BindView(R.id.relative_root)
    protected RelativeLayout relative_root;

    @BindView(R.id.main_layout)
    protected LinearLayout main_layout;

    @BindView(R.id.progress_bar)
    protected ProgressBar progress_bar;

    @BindView(R.id.post_now_button)
    protected TextView post_now_button;

    @BindView(R.id.home_banner_image)
    protected ImageView home_banner_image;

    @BindView(R.id.share_with_world)
    protected RelativeLayout share_with_world;

    @BindView(R.id.share_with_friends)
    protected RelativeLayout share_with_friends;

    @BindView(R.id.no_post_layout)
    protected RelativeLayout no_post_layout;

    @BindView(R.id.total_no_of_post)
    protected TextView total_no_of_post;

    @BindView(R.id.post_text)
    protected TextView post_text;

    String packageName = "";
    /**
     * Appended to the message of both share actions.
     */
    String shortlink = "https://share-link.example";

    /**
     * Created with the fragment, so its delayed runnables run on the looper of the thread that
     * constructed it; onViewCreated and onResume both post to it.
     */
    final Handler handler = new Handler();
    private Activity mActivity;
    View mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated once and kept, then re-bound to the fields on each call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_main_home_screen, container, false);
        }

        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        main_layout.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);

        // The reveal is timed, not tied to the request: after 1000 ms the layout shows whether or
        // not the post count has arrived.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                main_layout.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
            }
        }, 1000);

        init();
    }

    /**
     * Can run more than once per view, from onViewCreated and again from onResume; each run
     * replaces the click listeners and sends another request.
     */
    public void init() {

        // A non-empty package_name argument wins; a missing bundle, a missing key or an empty
        // string falls back to the stored USER_APP_PACKAGE_NAME.
        if (getArguments() != null) {
            if (getArguments().getString("package_name") != null && !getArguments().getString("package_name").equalsIgnoreCase("")) {
                packageName = getArguments().getString("package_name");
            } else {
                packageName = AppSharedPreference.getPreferences(mActivity, "USER_APP_PACKAGE_NAME");
            }
        } else {
            packageName = AppSharedPreference.getPreferences(mActivity, "USER_APP_PACKAGE_NAME");
        }


        // When USER_APP_STATUS is true the banner shows banner_social and ignores taps. Otherwise
        // it shows banner_meldadex_one and opens MeldadexOneActivity when tapped.
        if (AppSharedPreference.getBooleanPreferences(getActivity(), "USER_APP_STATUS")) {
            // Both the bitmap and the resource are cleared before the new drawable is set, so no
            // earlier image stays when init runs again.
            home_banner_image.setImageBitmap(null);
            home_banner_image.setImageResource(0);
            home_banner_image.setImageResource(R.drawable.banner_social);
            home_banner_image.setClickable(false);
            home_banner_image.setEnabled(false);
        } else {
            home_banner_image.setImageBitmap(null);
            home_banner_image.setImageResource(0);
            home_banner_image.setImageResource(R.drawable.banner_meldadex_one);
            home_banner_image.setClickable(true);
            home_banner_image.setEnabled(true);
        }


        // Shares through a chooser, so any app that accepts text/plain can take the message; a
        // failure is only logged.
        share_with_world.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String shareBody = "Hey !!! I just discovered an awesome app that builds mobile app in 30 seconds without coding. Download it for free \n\n" + shortlink;
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Builder App");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        // Targets the WhatsApp package directly; when it is not installed, startActivity throws
        // ActivityNotFoundException and the catch shows the downloadwhatsapp snackbar on
        // relative_root.
        share_with_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.whatsapp");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey !!! I just discovered an awesome app that builds mobile app in 30 seconds without coding. Download it for free \n\n" + shortlink);
                    intent.setType("text/plain");
                    startActivity(intent);
                } catch (Exception e) {
                    UtilityPost.showSnackBarMessage(relative_root, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                    e.printStackTrace();
                }

            }
        });

        // Tapping the count opens AppFeaturesActivityPost with My Timeline as its guide fragment
        // extra.
        total_no_of_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent(mActivity, AppFeaturesActivityPost.class);
                returnIntent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "My Timeline");
                mActivity.startActivity(returnIntent);
            }
        });

        post_now_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting is handed to the parent; under any other parent, or none, the tap does
                // nothing.
                if (getParentFragment() != null && getParentFragment() instanceof HomeScreenAllTabsViewFragment) {
                    ((HomeScreenAllTabsViewFragment) getParentFragment()).onClickOfPostButtonFromChildFrag();
                }

            }
        });

        home_banner_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again at tap time, so the banner opens MeldadexOneActivity
                // only while the stored status is false.
                if (!AppSharedPreference.getBooleanPreferences(getActivity(), "USER_APP_STATUS")) {
                    Intent intent = new Intent(getActivity(), MeldadexOneActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });

        getDataFromServer(1);
    }

    /**
     * Requests one page of the user's posts, by package name and user id; init always asks for page
     * 1. Code 1026 tags the callbacks for this request.
     */
    private void getDataFromServer(int page) {

        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", packageName);
        params.put("userid", AppSharedPreference.getPreferences(mActivity, "USER_ID"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<PostResponsePost> call = apiService.getUserPost(params, String.valueOf(page));
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 1026);
        networkCallHandler.callToServerData(call);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before init, so the reload happens once per new post and not on
        // every later resume.
        if (mActivity != null && AppSharedPreference.getBooleanPreferences(mActivity, "IS_SELF_POST_FRAG_REFRESHED_ON_NEW_POST_ADDED")) {
            AppSharedPreference.setBooleanPreferences(mActivity, "IS_SELF_POST_FRAG_REFRESHED_ON_NEW_POST_ADDED", false);

            main_layout.setVisibility(View.GONE);
            progress_bar.setVisibility(View.VISIBLE);

            init();
            // The same one-second hide and reveal as in onViewCreated covers the reload.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    main_layout.setVisibility(View.VISIBLE);
                    progress_bar.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 1026:
                PostResponsePost postResponse = (PostResponsePost) response;
                try {
                    // The count shows only when a total is present and the page holds at least one
                    // post; a null data list throws, and the catch leaves the views unchanged.
                    if (postResponse != null && postResponse.getTotalCount() != null && postResponse.getData().size() > 0) {
                        String finalpostCount = "";
                        no_post_layout.setVisibility(View.GONE);
                        total_no_of_post.setVisibility(View.VISIBLE);
                        post_text.setVisibility(View.VISIBLE);
                        // totalCount arrives as a string; a non-numeric value throws
                        // NumberFormatException, caught below, after the visibility changes above
                        // are already made.
                        int postCount = Integer.parseInt(postResponse.getTotalCount());
                        // Counts below ten get a leading zero: 7 shows as 07, while 12 stays 12.
                        if (postCount < 10) {
                            finalpostCount = "0" + postCount;
                        } else {
                            finalpostCount = "" + postCount;
                        }

                        total_no_of_post.setText("" + finalpostCount);
                        post_text.setText("You have posted " + finalpostCount + " times !!");
                    } else {
                        no_post_layout.setVisibility(View.VISIBLE);
                        total_no_of_post.setVisibility(View.GONE);
                        post_text.setVisibility(View.GONE);
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            case 1026:
                // A failed request shows the no-post layout, the same as an empty result.
                no_post_layout.setVisibility(View.VISIBLE);
                total_no_of_post.setVisibility(View.GONE);
                post_text.setVisibility(View.GONE);
                break;
        }
    }
}
