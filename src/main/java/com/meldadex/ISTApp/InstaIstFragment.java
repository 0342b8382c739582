/*
 * Shows a scrolling, paged list of a user's recent Instagram media, using a user id and access
 * token read from shared preferences. onCreateView binds the views, hands the shared datainsta
 * list to an InstaAdapter, wires the scroll and pull-to-refresh listeners, then requests the first
 * page. getInstaData builds the request URL from the nextpage cursor; its success callback appends
 * posts to datainsta, stores the next cursor and updates isLoading. The listeners and callbacks
 * coordinate only through datainsta, nextpage and isLoading.
 */
package com.meldadex.ISTApp;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.models.instamodel.DataInstaPost;
import com.meldadex.applopfeedapp.models.instamodel.GetInstaModelPost;
import com.meldadex.instagram.adapter.InstaAdapter;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class InstaIstFragment extends Fragment {
    private static final String AUTH_URL = "https://api.instagram.com/oauth/authorize/";
    public static String mCallbackUrl = "http://service.example/bot/insta-auth";
    /**
     * Given to the adapter at creation and only ever changed in place: appended on success and
     * cleared on refresh, each time followed by notifyDataSetChanged.
     */
    List<DataInstaPost> datainsta;
    @BindView(R.id.webview)
    protected WebView webview;
    @BindView(R.id.screen_title)
    protected TextView screenTitle;
    @BindView(R.id.image)
    protected CircleImageView image;
    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerview;
    @BindView(R.id.rel)
    protected RelativeLayout rel;
    @BindView(R.id.name)
    protected TextView name;
    @BindView(R.id.followers)
    protected TextView followers;
    @BindView(R.id.following)
    protected TextView following;
    @BindView(R.id.imagevideo)
    protected ImageView imagevideo;
    @BindView(R.id.play)
    protected ImageView play;
    @BindView(R.id.noposts)
    protected Button noposts;
    @BindView(R.id.progress_bar_insta)
    protected ProgressBar progress_bar_insta;
    @BindView(R.id.scrollview)
    protected NestedScrollView scrollview;
    @BindView(R.id.swipe)
    protected SwipeRefreshLayout swipe;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    ProgressDialog progress;
    InstaAdapter instaadpter;
    LinearLayoutManager layoutManager;
    /**
     * Blocks overlapping page requests. It is set before a scroll-triggered request and cleared
     * when a page with a next cursor arrives or on error. It stays true after the last page, so
     * scrolling makes no further requests.
     */
    boolean isLoading = false;
    /**
     * Pagination cursor sent as max_id; empty asks for the first page. Each successful page that
     * has a next_max_id overwrites it.
     */
    String nextpage = "";
    String mAuthUrl;
    String code;
    View view;

    @DebugLog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_insta_ist, container, false);
        ButterKnife.bind(this, view);
        datainsta = new ArrayList<>();

        // Tints the spinner with the app's primary colour; Color.parseColor throws
        // IllegalArgumentException if that preference is not a valid colour string.
        progress_bar_insta.getIndeterminateDrawable()
                .setColorFilter(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())),
                        PorterDuff.Mode.MULTIPLY);

        instaadpter = new InstaAdapter(getActivity(), datainsta);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setAdapter(instaadpter);
        recyclerview.setLayoutManager(layoutManager);
        // With nested scrolling off, the list moves with the outer NestedScrollView, so
        // end-of-list detection is done in the scroll view's listener below.
        recyclerview.setNestedScrollingEnabled(false);
        instaadpter.notifyDataSetChanged();

        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d("recyclerviews", "okkk");
                Log.d("recyclerviews", "" + isLoading);

                Log.d("recyclerviews", "" + (scrollY - oldScrollY));

                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // The last child's height minus the viewport height is the largest possible
                    // scrollY. For example, with 3000px of content and a 1000px viewport, this
                    // fires at scrollY 2000 or more, and only while scrolling down.
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
                        Log.d("recyclerviews", "fuckyou");
                        if (!isLoading) {
                            // The next page is requested only once the adapter's last item is fully
                            // on screen and no page is already in flight.
                            if ((layoutManager.findLastCompletelyVisibleItemPosition() == (instaadpter.getItemCount() - 1))) {
                                isLoading = true;
                                getInstaData();
                            }
                        }
                    }
                }
            }
        });
        // Loads the first page, with nextpage still empty.
        getInstaData();
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor and emptying the list makes the refetch start again from
                // the first page instead of appending to old content.
                nextpage = "";
                datainsta.clear();
                instaadpter.notifyDataSetChanged();
                getInstaData();
            }
        });
        return view;
    }

    private void getInstaData() {
        String userid = AppSharedPreference.getPreferences(getActivity(), "instaid");
        // The id and token are read from preferences on every call, so updated credentials take
        // effect on the next request.
        String url = "https://api.instagram.com/v1/users/" + userid + "/media/recent/?access_token=" + AppSharedPreference.getPreferences(getActivity(), "instatokenist") + "&max_id=" + nextpage;
        MeldadexApplication.restClient.mGetInstaPost(getActivity(), url, new RequestCallback<GetInstaModelPost>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, GetInstaModelPost result) {
                // Both callbacks hide the spinner and stop the refresh indicator before looking at
                // the outcome.
                progress_bar_insta.setVisibility(View.GONE);
                swipe.setRefreshing(false);
                try {
                    // Any exception while reading the result, such as a null data list or
                    // pagination object, is caught and printed, leaving isLoading as it was.
                    if (result.getData().size() > 0) {
                        noposts.setVisibility(View.GONE);
                        for (int i = 0; i < result.getData().size(); i++) {
                            datainsta.add(result.getData().get(i));
                        }
                        instaadpter.notifyDataSetChanged();
                        // A null next_max_id marks the last page, so isLoading stays true and
                        // scrolling requests nothing more.
                        if (result.getPagination().getNext_max_id() != null) {
                            Log.d("pageTokenFacebookFeed", result.getPagination().getNext_max_id());
                            nextpage = result.getPagination().getNext_max_id();
                            isLoading = false;
                        } else {
                            isLoading = true;
                        }
                    } else {
                        // An empty page shows the no-posts button and leaves isLoading unchanged.
                        noposts.setVisibility(View.VISIBLE);
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("MAinActivityFragment: ", "onErrorRestResponse entered ");
                progress_bar_insta.setVisibility(View.GONE);
                swipe.setRefreshing(false);
                // Clearing the flag lets the next scroll to the bottom retry the same cursor,
                // because nextpage is unchanged after a failure.
                isLoading = false;
                // Posts that are already loaded stay on screen after a failed later page; the
                // no-posts button appears only when nothing has loaded yet.
                if (datainsta.isEmpty()) {
                    noposts.setVisibility(View.VISIBLE);
                }
            }

        }, null);
    }

}
