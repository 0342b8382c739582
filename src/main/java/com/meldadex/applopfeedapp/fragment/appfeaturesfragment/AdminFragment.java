/*
 * Shows a paged, searchable list of BusinessData items for the user stored as USER_ID, with a
 * button that starts app creation. Plain list pages and search pages share request code 1026 and
 * one reply path in onResponse. The fields page, isLoading, searchapps and searchQuery are shared
 * by the scroll listener, swipe refresh, the search listener and both callbacks, and they decide
 * which endpoint fetches the next page. The create button requests a number under code 3211,
 * stores it and opens CreateAppActivity; onResume puts the button back. CallToServerDataPost
 * reports each reply to onResponse or onFailure with the code it was given.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldadex.ISTApp.models.neabymodel.BusinessData;
import com.meldadex.ISTApp.models.neabymodel.NearbyBusinessModel;
import com.meldadex.R;
import com.meldadex.applopfeedapp.CreateAppActivity;
import com.meldadex.applopfeedapp.adapters.AdminAppAdapter;
import com.meldadex.applopfeedapp.models.instamodel.ServerResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppSharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Receives every network reply through NetworkCallInterfacePost and tells requests apart only by
 * the integer code passed to CallToServerDataPost.
 */
public class AdminFragment extends Fragment implements NetworkCallInterfacePost {
    View view;

    RecyclerView recyclerposts;
    LinearLayoutManager linearLayoutManager;
    /**
     * Passed to AdminAppAdapter when the adapter is created; the code clears or appends to this
     * same list and then notifies the adapter.
     */
    List<BusinessData> posts;
    AdminAppAdapter postAdapter;
    ProgressBar progressBar, progress_bar_createapp;
    ImageView emptyData;
    SwipeRefreshLayout swiperefresh;
    Bitmap bitmap;


    boolean share = false;

    TextView createapp;

    EditText name, about;


    FrameLayout relative;
    String searchQuery = "";
    /**
     * True while paging follows a search; the scroll listener then calls searchApp with
     * searchQuery instead of getDataFromServer.
     */
    boolean searchapps = false;

    /**
     * Number of the last page requested, starting at 1; it is raised before a scroll request and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Blocks scroll-triggered requests while true. It is set when a page is requested and stays
     * set once the server reports no next page.
     */
    private boolean isLoading = false;
    boolean text = true, video = false, image = false;

    String id = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called to add the search item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.adminfragment, container, false);

        posts = new ArrayList<>();
        recyclerposts = (RecyclerView) view.findViewById(R.id.recyclerview);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        progress_bar_createapp = (ProgressBar) view.findViewById(R.id.progress_bar_createapp);
        createapp = (TextView) view.findViewById(R.id.createapp);
        emptyData = (ImageView) view.findViewById(R.id.empty_data);

        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);


        postAdapter = new AdminAppAdapter(getActivity(), posts, this, false);

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        recyclerposts.setNestedScrollingEnabled(true);

        recyclerposts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page loads only when scrolling down, with no request in flight, and
                // with the last item fully visible. isLoading is cleared by a non-empty
                // response whose hasNext is true, or by a failed later page.
                if (dy > 0) {
                    if (!isLoading) {
                        // For example, with 20 items loaded the check passes when position 19 is
                        // fully visible, and page moves from 1 to 2.
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == postAdapter.getItemCount() - 1) {
                            // bottom of list!
                            page++;
                            isLoading = true;
                            if (searchapps) {
                                searchApp(searchQuery, page);
                            } else {
                                getDataFromServer(page);
                            }

                        }
                    }
                }
            }
        });

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always returns to the plain list at page 1, leaving search mode and
                // discarding the shown items before the reply arrives.
                swiperefresh.setRefreshing(true);
                searchapps = false;
                posts.clear();
                postAdapter.notifyDataSetChanged();
                page = 1;
                getDataFromServer(1);
            }
        });

        createapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getNumber();
            }
        });
        // Requests the first page of the plain list; no progress bar is shown for it here.
        getDataFromServer(1);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu before adding the search item.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextSubmit(String query) {
                // A search empties the list at once and restarts paging at page 1. The query is
                // saved in searchQuery so later pages can reuse it.
                searchapps = true;
                posts.clear();
                postAdapter.notifyDataSetChanged();

                searchQuery = query;
                page = 1;
                searchApp(query, page);
                // Returning false lets SearchView also run its default action for the submitted
                // query.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Emptying the query box switches paging back to the plain list and, after a
                // search, reloads its first page.
                if (newText.equalsIgnoreCase("")) {
                    if (searchapps) {
                        posts.clear();
                        postAdapter.notifyDataSetChanged();
                        page = 1;
                        getDataFromServer(1);
                    }
                    searchapps = false;
                }
                // Returning true marks every text change as handled.
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing only clears the flag and requests nothing, so later scroll pages come
                // from getDataFromServer.
                searchapps = false;

                return false;
            }
        });
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        // Makes the typed query text white.
        searchEditText.setTextColor(Color.WHITE);
    }


    private void searchApp(String text, int page) {
        // Only a first page shows the central progress bar; later pages load without it.
        if (page == 1)
            progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        // The query and page number go as separate arguments beside the userid map.
        Call<NearbyBusinessModel> call = apiService.getApps(params, text, String.valueOf(page));

        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 1026);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * Swaps the button for its spinner until a reply arrives. The button comes back on failure, on
     * an unsuccessful reply, or in onResume.
     */
    private void getNumber() {
        progress_bar_createapp.setVisibility(View.VISIBLE);
        createapp.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<ServerResponsePost> call = apiService.getNumber(params);

        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 3211);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * Loads one page of the plain list; unlike searchApp, it does not show the progress bar
     * itself.
     */
    private void getDataFromServer(int page) {

        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<NearbyBusinessModel> call = apiService.getAdminPost(params, String.valueOf(page));

        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 1026);
        networkCallHandler.callToServerData(call, relative);

    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 1026:

                // Every list reply ends a pull-to-refresh, whether the request came from refresh,
                // scroll or search.
                swiperefresh.setRefreshing(false);

                NearbyBusinessModel postResponse = (NearbyBusinessModel) response;

                try {
                    // A null data list would throw here and end in the catch below, which handles
                    // it like an empty reply.
                    if (postResponse != null && postResponse.getData().size() > 0) {

                        if (page == 1) {
                            // A first page replaces what is shown instead of appending to it.
                            posts.clear();
                        }
                        recyclerposts.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.GONE);

                        // Insertion index for the notify below; for example, 20 items plus 10 new
                        // ones gives notifyItemRangeInserted(20, 10).
                        int start = posts.size();
                        posts.addAll(postResponse.getData());
                        // hasNext is also saved under the loading preference.
                        AppSharedPreference.setBooleanPreferences(getActivity(), "loading", postResponse.getHasNext());
                        if (postResponse.getHasNext()) {
                            isLoading = false;
                        } else {
                            // With no next page, the scroll listener stops asking for more.
                            isLoading = true;
                        }
                        if (page == 1) {
                            postAdapter.notifyDataSetChanged();
                        } else {
                            postAdapter.notifyItemRangeInserted(start, postResponse.getData().size());
                        }

                    } else {
                        // An empty reply leaves isLoading as the request set it. The empty image
                        // appears only for page 1, so an empty later page keeps the items already
                        // shown.
                        progressBar.setVisibility(View.GONE);
                        if (page == 1) {
                            emptyData.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception er) {
                    progressBar.setVisibility(View.GONE);
                    if (page == 1) {
                        emptyData.setVisibility(View.VISIBLE);
                    }
                    er.printStackTrace();
                }

                break;
            case 3211:

                ServerResponsePost serverResponsePost = (ServerResponsePost) response;
                // A null reply changes nothing, so the spinner stays until onResume.
                if (serverResponsePost != null) {
                    try {
                        if (serverResponsePost.isSuccess()) {
                            Log.d("mobilenumber",""+serverResponsePost.getMobile());
                            // The returned mobile value is stored under createmobile before
                            // CreateAppActivity starts, and the spinner is left showing.
                            AppSharedPreference.setPreferences(getActivity(),"createmobile",serverResponsePost.getMobile());

                            Intent intent = new Intent(getActivity(), CreateAppActivity.class);
                            startActivity(intent);

                        } else {
                            progress_bar_createapp.setVisibility(View.GONE);
                            createapp.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception er) {
                        progress_bar_createapp.setVisibility(View.GONE);
                        createapp.setVisibility(View.VISIBLE);
                        er.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            case 1026:
                // A failed list request stops the refresh spinner and shows the empty image when
                // the list is empty. A failed later page can be requested again.
                swiperefresh.setRefreshing(false);

                progressBar.setVisibility(View.GONE);
                // For example, a failed page 3 sets page back to 2, and the next scroll to the
                // bottom asks for page 3 again.
                if (page > 1) {
                    page--;
                    isLoading = false;
                }
                // Checks the list itself rather than page, so a failure after items are shown
                // keeps them visible without the empty image.
                if (posts.isEmpty()) {
                    emptyData.setVisibility(View.VISIBLE);
                }
                break;
            case 3211:
                // A failed number request brings the create button back.
                progress_bar_createapp.setVisibility(View.GONE);
                createapp.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        progress_bar_createapp.setVisibility(View.GONE);
        createapp.setVisibility(View.VISIBLE);
    }

}
