/*
 * Loads one app's posts, or the user's own posts, from the server one page at a time into a
 * SharePostAdapter, and every page request uses reply code 1026. onActivityCreated decides whether
 * to ask by package or by user id, shows the add-post header only for the user's own package, sets
 * up scroll paging and pull to refresh, and then asks for page 1. page, isLoading, requestInFlight
 * and refreshPending together control paging. A refresh that arrives while a page is pending waits
 * for that reply, and the reply is then dropped rather than appended to the fresh list. The shared
 * "loading" preference tells the adapter whether to show its footer spinner.
 */
package com.meldadex.meldadexNewUi.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meldadex.R;
import com.meldadex.applopfeedapp.UpdatesActivityPost;
import com.meldadex.applopfeedapp.adapters.SharePostAdapter;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppSharedPreference;

import org.apache.commons.lang3.StringEscapeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Timeline of one app: its posts, page by page, with pull to refresh. The app is the
 * "package_name" argument; without one (My Timeline) the user's own posts are asked for by user id,
 * as MyPostsFragmentPost does. On the user's own app a header with the app icon ("app_icon"
 * argument, else the stored LOP_ICON) opens the post editor.
 */
public class DetailAppHomeTimeLineFragment extends Fragment implements NetworkCallInterfacePost {

    @BindView(R.id.rv_list)
    protected RecyclerView recyclerposts;

    @BindView(R.id.empty_text)
    protected TextView emptyData;

    @BindView(R.id.swiperefresh)
    protected SwipeRefreshLayout swiperefresh;

    @BindView(R.id.relative_root)
    protected RelativeLayout relative;

    @BindView(R.id.add_post_header_layout)
    protected CardView add_post_header_layout;

    @BindView(R.id.app_icon_add_post)
    protected ImageView app_icon_add_post;

    private Activity mActivity;
    /**
     * The inflated view is kept across onCreateView calls, so a fragment brought back from the
     * back stack reuses its layout instead of inflating it again.
     */
    View mView;
    SharePostAdapter postAdapter;
    List<PostModelPost> posts;
    LinearLayoutManager linearLayoutManager;
    String packageName = "";
    /** USER_ID on My Timeline (no "package_name" argument), else "". */
    String userId = "";
    /**
     * The 1-based number of the page last asked for. Scrolling steps it forward before the request
     * is sent.
     */
    private int page = 1;
    /**
     * True while a page is on its way, and after the last page, so scrolling asks for no more.
     */
    private boolean isLoading = false;
    /** True while a page request has not yet had its reply. */
    private boolean requestInFlight = false;
    /** True when a pull to refresh waits for the page request in flight to come back. */
    private boolean refreshPending = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_detail_app_home_timeline, container, false);
        }
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The user's own package decides below whether the add-post header shows.
        String ownPackage = AppSharedPreference.getPreferences(mActivity, "USER_APP_PACKAGE_NAME");
        String appIcon = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString("package_name") != null) {
                packageName = bundle.getString("package_name");
            }
            if (bundle.getString("app_icon") != null) {
                appIcon = bundle.getString("app_icon");
            }
        }
        // With no package argument this is My Timeline. packageName falls back to the user's own
        // package, so the header still shows, and userId switches the requests to ask by user id.
        if (packageName.equalsIgnoreCase("")) {
            packageName = ownPackage;
            userId = AppSharedPreference.getPreferences(mActivity, "USER_ID");
        }

        // The empty check keeps the header hidden when neither an argument nor the stored value
        // names a package, because "" would otherwise match an empty ownPackage.
        if (!packageName.equalsIgnoreCase("") && packageName.equalsIgnoreCase(ownPackage)) {
            add_post_header_layout.setVisibility(View.VISIBLE);
            // An empty "app_icon" argument falls back to the stored LOP_ICON. If that is empty as
            // well, no image is loaded.
            if (appIcon.equalsIgnoreCase("")) {
                appIcon = AppSharedPreference.getPreferences(mActivity, "LOP_ICON");
            }
            if (!appIcon.equalsIgnoreCase("")) {
                Glide.with(mActivity).load(appIcon).centerCrop().into(app_icon_add_post);
            }
            add_post_header_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, UpdatesActivityPost.class);
                    startActivity(intent);
                }
            });
        } else {
            add_post_header_layout.setVisibility(View.GONE);
        }

        // Resets paging so that a second run of onActivityCreated starts again from page 1 with an
        // empty list.
        page = 1;
        posts = new ArrayList<>();
        // The adapter shares the posts list, so new rows appear only by adding to posts and then
        // notifying the adapter.
        postAdapter = new SharePostAdapter(mActivity, posts, mActivity, this, false, false);
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        recyclerposts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Asks for the next page only on downward scrolls, when no request is pending and
                // the last page has not been reached, and once the last row is fully visible. For
                // example, with 10 items the request fires when position 9 is completely on
                // screen.
                if (dy > 0 && !isLoading
                        && linearLayoutManager.findLastCompletelyVisibleItemPosition() == postAdapter.getItemCount() - 1) {
                    page += 1;
                    isLoading = true;
                    getDataFromServer(page);
                }
            }
        });
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is not started alongside a pending request. It is only flagged, and
                // the reply to that request starts it.
                if (requestInFlight) {
                    refreshPending = true;
                    return;
                }
                reload();
            }
        });
        isLoading = true;
        getDataFromServer(page);
    }

    private void reload() {
        // Clearing and notifying first empties the screen at once. isLoading then blocks scroll
        // paging until page 1 comes back.
        posts.clear();
        postAdapter.notifyDataSetChanged();
        page = 1;
        isLoading = true;
        getDataFromServer(page);
    }

    /**
     * A page's reply came back; when a pull to refresh waited for it, the refresh starts now and
     * true is returned.
     */
    private boolean reloadIfRefreshWaited() {
        requestInFlight = false;
        if (refreshPending) {
            refreshPending = false;
            reload();
            return true;
        }
        return false;
    }

    /**
     * Asks for one page of the app's posts, or of the user's; the reply comes back under code 1026.
     */
    private void getDataFromServer(int page) {
        // Marked before sending, so a pull to refresh from now until the reply is put off.
        requestInFlight = true;
        HashMap<String, String> params = new HashMap<>();
        // Exactly one key is sent: packagename for an app timeline, or userid on My Timeline.
        if (userId.equalsIgnoreCase("")) {
            params.put("packagename", packageName);
        } else {
            params.put("userid", userId);
        }
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        // The page number is passed as a string, for example "2" for the second page.
        Call<PostResponsePost> call = apiService.getUserPost(params, String.valueOf(page));
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(mActivity, this, 1026);
        networkCallHandler.callToServerData(call, relative);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 1026:
                // When a refresh waited, this reply belongs to the old listing and is dropped,
                // because reload has already cleared posts and asked for page 1.
                if (reloadIfRefreshWaited()) {
                    break;
                }
                swiperefresh.setRefreshing(false);
                PostResponsePost postResponse = (PostResponsePost) response;
                if (postResponse.getData() != null && postResponse.getData().size() > 0) {
                    // Appending from the current size lets the adapter animate just the new rows.
                    // With 10 posts and 10 more, rows 10 to 19 are inserted, while the first page
                    // redraws everything.
                    int insertStart = posts.size();
                    posts.addAll(postResponse.getData());
                    // The adapter shows its footer spinner while "loading" says more pages follow.
                    AppSharedPreference.setBooleanPreferences(mActivity, "loading", postResponse.isHasNext());
                    if (insertStart == 0) {
                        postAdapter.notifyDataSetChanged();
                    } else {
                        postAdapter.notifyItemRangeInserted(insertStart, postResponse.getData().size());
                    }
                    // No next page sets isLoading permanently true, which stops scroll requests
                    // until a refresh resets it.
                    isLoading = !postResponse.isHasNext();
                } else {
                    // An empty or missing data list is treated as the end of the timeline.
                    AppSharedPreference.setBooleanPreferences(mActivity, "loading", false);
                    postAdapter.notifyDataSetChanged();
                    isLoading = true;
                }
                // The empty text depends only on the total posts shown, not on the size of this
                // reply.
                emptyData.setVisibility(posts.size() == 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            case 1026:
                if (reloadIfRefreshWaited()) {
                    break;
                }
                swiperefresh.setRefreshing(false);
                // The footer spinner is turned off so a failed page does not leave it spinning.
                AppSharedPreference.setBooleanPreferences(mActivity, "loading", false);
                postAdapter.notifyDataSetChanged();
                // A failed page can be asked for again by scrolling.
                if (page > 1) {
                    // For example, if page 3 fails, page drops back to 2 and the next scroll asks
                    // for 3 again. A failed page 1 stays at 1.
                    page -= 1;
                }
                // Clearing isLoading re-enables scroll paging after a failure.
                isLoading = false;
                emptyData.setVisibility(posts.size() == 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Shares the post as text: its description, or the video link of a video post, or the image
     * link of an image post, through the share chooser.
     */
    public void share(PostModelPost postModel, boolean download) {
        // unescapeJava turns escape sequences stored in the description, such as \n, back into
        // real characters. A null description shares as empty text.
        String text = postModel.getPostDescription() == null ? "" : StringEscapeUtils.unescapeJava(postModel.getPostDescription());
        if ("video".equalsIgnoreCase(postModel.getPostType()) && postModel.getVideoLink() != null) {
            text = text + "\n" + postModel.getVideoLink();
        } else if ("image".equalsIgnoreCase(postModel.getPostType()) && postModel.getImage() != null) {
            text = text + "\n" + postModel.getImage();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The lasttext string is always appended after a blank line, even when the text before it
        // is empty.
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + getString(R.string.lasttext));
        startActivity(Intent.createChooser(intent, getString(R.string.sharing)));
    }
}
