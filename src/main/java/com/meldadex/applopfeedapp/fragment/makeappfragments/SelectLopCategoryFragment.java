/*
 * Loads a category list from the backend each time the view is created and shows at most the first
 * seven entries in a vertical RecyclerView. A progress bar is visible while the request runs.
 * userCategories and booleanList are parallel lists handed to LopCategoriesAdapter, with one false
 * flag per shown category. A new adapter is built on every successful response, and the list is
 * cleared before each request so old entries are not kept.
 */
package com.meldadex.applopfeedapp.fragment.makeappfragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.LopCategoriesAdapter;
import com.meldadex.applopfeedapp.models.lopcategories.LopCategories;
import com.meldadex.applopfeedapp.models.lopcategories.LopCategoriesModel;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.utils.UtilsHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLopCategoryFragment extends Fragment {
    @BindView(R.id.rel_progress)
    protected ProgressBar rel_progress;
    @BindView(R.id.recycler_business)
    protected RecyclerView recycler_business;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    LopCategoriesAdapter lopCategoriesAdapter;
    List<String> myapp;
    /**
     * One flag per shown category, all false at first. It is replaced with a new list on each
     * successful load, while userCategories is cleared and reused.
     */
    List<Boolean> booleanList = new ArrayList<>();
    List<LopCategories> userCategories = new ArrayList<>();
    private Activity mActivity;
    View mView;
    String categoryname = "";
    /**
     * Kept so the divider is added only once; adding it on every load would stack extra dividers
     * on the same RecyclerView.
     */
    private DividerItemDecoration dividerDecoration;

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
        // Reuses the cached view, so returning to this fragment keeps the old widgets but still
        // fetches the list again below.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_select_lopcategory_fragment, container, false);
        }
        ButterKnife.bind(this, mView);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        getCategories();

        return mView;
    }


    /**
     * The request is asynchronous: this method only clears the list, shows progress and enqueues.
     * Retrofit on Android delivers the callbacks on the main thread, where the views are updated.
     */
    public void getCategories() {
        try {
            ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("http://backend.example/").create(ApiInterfacePost.class);
            Call<LopCategoriesModel> call = apiService.getLopCategories();
            Log.d("logindeatailproblem", "method");
            UtilsHelper.printLog(mActivity, "FB login");
            // Clearing first and notifying the existing adapter empties the visible list before
            // new data arrives, so each load does not append to the previous one.
            userCategories.clear();
            if (lopCategoriesAdapter != null) lopCategoriesAdapter.notifyDataSetChanged();
            rel_progress.setVisibility(View.VISIBLE);

            call.enqueue(new Callback<LopCategoriesModel>() {
                @Override
                public void onResponse(Call<LopCategoriesModel> call, Response<LopCategoriesModel> response) {
                    Log.d("logindeatailproblem", "1");

                    rel_progress.setVisibility(View.GONE);
                    // Retrofit gives a null body for non-success HTTP codes, so that case only
                    // hides the progress bar.
                    if (response != null && response.body() != null) {
                        Log.d("logindeatailproblem", response.body().toString());
                        UtilsHelper.printLog(mActivity, "FB loggedin");
                        LopCategoriesModel categoriesResponse = response.body();

                        rel_progress.setVisibility(View.GONE);

                        try {
                            // If getData() returns null, the exception is caught below. An empty
                            // list leaves the RecyclerView empty.
                            if(categoriesResponse.getData().size() > 0) {

                                booleanList = new ArrayList<>();

                                // at most the first 7 categories are shown
                                int count = Math.min(7, categoriesResponse.getData().size());
                                for(int i =0; i<count; i++) {
                                    booleanList.add(false);

                                    userCategories.add(categoriesResponse.getData().get(i));

                                }
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                // The adapter receives these same list objects, so it sees their
                                // current contents whenever it is notified.
                                lopCategoriesAdapter = new LopCategoriesAdapter(mActivity, SelectLopCategoryFragment.this, userCategories, booleanList);
                                recycler_business.setAdapter(lopCategoriesAdapter);
                                recycler_business.setLayoutManager(layoutManager);
                                if (dividerDecoration == null) {
                                    dividerDecoration = new DividerItemDecoration(getActivity(),
                                            DividerItemDecoration.VERTICAL);
                                    recycler_business.addItemDecoration(dividerDecoration);
                                }
                                recycler_business.setNestedScrollingEnabled(false);
                                lopCategoriesAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                    } else {
                        rel_progress.setVisibility(View.GONE);

                    }

                }

                @Override
                public void onFailure(Call<LopCategoriesModel> call, Throwable t) {
                    Log.d("logindeatailproblem", "notin-method");
                    // On a network error the progress bar is hidden and the list stays empty after
                    // the clear above.
                    rel_progress.setVisibility(View.GONE);

                }
            });
        } catch (Exception e) {
            Log.d("logindeatailproblem", "not-method");
            e.printStackTrace();
        }
    }

}
