/*
 * Lists posts for moderation in a vertical RecyclerView, loading them page by page from the server
 * and letting the user approve or disapprove each one. onCreateView wires the adapter over the
 * shared posts list, a scroll listener that requests the next page, and a pull-to-refresh that
 * reloads page 1. getPosts replaces or extends posts with each reply, and isLoading serves both as
 * an in-flight flag and as a no-more-pages flag. The adapter calls approvePosts and showImage
 * back. approvePosts sends the post's already toggled state, and revert flips it back when the
 * server refuses or errors.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.SharePostAdapter;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Posts awaiting a moderator: the list of the posts of the apps the user moderates, each card with
 * an approve switch (SharePostAdapter in moderator mode). Toggling the switch sends the new state
 * to the server. Reached from the settings' "Moderator" entry.
 */
public class ModeratorFragment extends Fragment {

    /**
     * Set in onAttach and used as the context for every request, dialog and message, so the
     * methods below assume the fragment is attached.
     */
    private Activity mActivity;
    View mView;
    RecyclerView recyclerposts;
    SwipeRefreshLayout swiperefresh;
    ProgressBar progressBar;
    TextView emptyData;
    /**
     * Backing list shared with postAdapter. getPosts empties it for page 1 and appends to it for
     * later pages, then notifies the adapter.
     */
    List<PostModelPost> posts = new ArrayList<>();
    SharePostAdapter postAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Last page requested. The scroll listener raises it, a refresh resets it to 1, and a failed
     * later page steps it back.
     */
    private int page = 1;
    /**
     * True while a page request is out, or when the last reply said there are no more pages. The
     * scroll listener loads only while it is false.
     */
    private boolean isLoading = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_moderator, container, false);
        recyclerposts = mView.findViewById(R.id.recyclerposts);
        swiperefresh = mView.findViewById(R.id.swiperefresh);
        progressBar = mView.findViewById(R.id.progress_bar);
        emptyData = mView.findViewById(R.id.empty_data);

        // This fragment is passed in so the adapter can call approvePosts and showImage back.
        postAdapter = new SharePostAdapter(mActivity, posts, mActivity, this, false, true);
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerposts.setLayoutManager(linearLayoutManager);
        recyclerposts.setAdapter(postAdapter);
        recyclerposts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page loads when the last card is fully shown and the server said
                // there is one.
                if (dy > 0 && !isLoading && linearLayoutManager.findLastCompletelyVisibleItemPosition() == postAdapter.getItemCount() - 1) {
                    // Example: with 10 cards, fully showing position 9 while scrolling down sets
                    // isLoading and requests page 2. The dy > 0 test keeps upward scrolls from
                    // triggering a load.
                    isLoading = true;
                    page++;
                    getPosts(page);
                }
            }
        });
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, whose reply clears posts. isLoading is not touched
                // here; it takes its value from that reply.
                page = 1;
                getPosts(1);
            }
        });
        // The full progress bar is shown only for this first load. Later loads show the swipe
        // spinner or nothing.
        progressBar.setVisibility(View.VISIBLE);
        getPosts(1);
        return mView;
    }

    /**
     * Requests one page of posts for the stored USER_ID.
     */
    private void getPosts(final int pageNo) {
        String url = "https://api.example/api/moderator-posts?userid=" + AppSharedPreference.getPreferences(mActivity, "USER_ID") + "&page=" + pageNo;
        MeldadexApplication.restClient.getPost(mActivity, url, new RequestCallback<PostResponsePost>() {
            @Override
            public void onSuccessRestResponse(Exception e, PostResponsePost result) {
                progressBar.setVisibility(View.GONE);
                swiperefresh.setRefreshing(false);
                // Clearing only on page 1 means a refresh replaces the list, while later pages
                // append to it.
                if (pageNo == 1) {
                    posts.clear();
                }
                if (result != null && result.getData() != null) {
                    posts.addAll(result.getData());
                    // isLoading becomes the inverse of hasNext. When more pages exist it reopens
                    // the scroll trigger; otherwise paging stays closed until a refresh.
                    isLoading = !result.isHasNext();
                } else {
                    // A reply without data closes paging in the same way.
                    isLoading = true;
                }
                postAdapter.notifyDataSetChanged();
                emptyData.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("ModeratorFragment", "Error: " + error.getMessage());
                // A failed later page rolls back. For example, a failure on page 3 returns page to
                // 2 and reopens isLoading, so the next scroll asks for page 3 again. A failed page
                // 1 leaves both fields as they were.
                if (pageNo > 1) {
                    page = pageNo - 1;
                    isLoading = false;
                }
                progressBar.setVisibility(View.GONE);
                swiperefresh.setRefreshing(false);
                emptyData.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, null);
    }

    /**
     * Called by SharePostAdapter when the approve switch of a post is toggled; the post already
     * holds the new state.
     */
    public void approvePosts(final PostModelPost post) {
        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("post_id", post.getPost_id());
        // The toggled flag is turned into its "true"/"false" text and passed through
        // Utility.parseBooleanValue before sending.
        requestData.put("is_approved", Utility.parseBooleanValue(String.valueOf(post.isIs_approved())));
        requestData.put("userid", AppSharedPreference.getPreferences(mActivity, "USER_ID"));
        MeldadexApplication.restClient.mAddPostUpdate("https://api.example/api/approve-post", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                try {
                    // Only a JSON reply with success true keeps the new state. A false flag, an
                    // unparsable body or a missing key all fall through to revert.
                    if (new JSONObject(result).getBoolean("success")) {
                        UtilityPost.showMessage(mActivity, post.isIs_approved() ? "Post approved" : "Post disapproved");
                        postAdapter.notifyDataSetChanged();
                        return;
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
                revert(post);
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                revert(post);
            }
        }, requestData);
    }

    /**
     * The server did not take the change, so the card goes back to its former state.
     */
    private void revert(PostModelPost post) {
        // Flipping the flag again restores the former state, because the adapter had already
        // flipped it once before approvePosts ran.
        post.setIs_approved(!post.isIs_approved());
        postAdapter.notifyDataSetChanged();
        UtilityPost.showMessage(mActivity, mActivity.getString(R.string.wrong));
    }

    /**
     * Called by SharePostAdapter when a post's image is tapped: shows it large in a dialog.
     */
    public void showImage(String image, String thumbnail) {
        AlertDialog.Builder imageDialog = new AlertDialog.Builder(mActivity);
        final AlertDialog dialog = imageDialog.create();
        @SuppressLint("InflateParams") View dialogLayout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_image, null);
        dialog.setView(dialogLayout);
        final ImageView imagedata = (ImageView) dialogLayout.findViewById(R.id.goProDialogImage);
        ImageView cancel = (ImageView) dialogLayout.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog opens only when a bitmap arrives, so a failed load shows nothing. With
        // thumbnail(0.1f), the tenth-size version can arrive first and open the dialog, and the
        // full image then replaces it.
        Glide.with(mActivity)
                .load(image)
                .asBitmap()
                .thumbnail(0.1f)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, GlideAnimation anim) {
                        imagedata.setImageBitmap(bitmap);
                        dialog.show();
                    }
                });
    }
}
