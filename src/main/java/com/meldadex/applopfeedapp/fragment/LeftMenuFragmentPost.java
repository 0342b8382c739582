/*
 * Loads the list of languages from the server each time the view is created and shows it in a
 * vertical RecyclerView. getLanguages sends the request with code 1111 through
 * CallToServerDataPost. The result comes back to onResponse, which appends to the languages list
 * shared with the adapter, or to onFailure. Every outcome hides the progress bar, and the
 * no-languages text is shown whenever no languages were added.
 */
package com.meldadex.applopfeedapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.LanguageAdapterPost;
import com.meldadex.applopfeedapp.models.languagemodel.LanguageModelPost;
import com.meldadex.applopfeedapp.models.languagemodel.LanguagePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Shows the list of languages loaded from the server.
 */
public class LeftMenuFragmentPost extends Fragment implements NetworkCallInterfacePost {

    View mView;
    RecyclerView recyclerviewlanguages;
    LanguageAdapterPost languageAdapter;
    List<LanguagePost> languages;
    RelativeLayout relative;
    ProgressBar progressBar;
    TextView nolanguages;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in mView and reused when the view is created again. The list,
        // the adapter and the request below are rebuilt on every call, so a reused view starts
        // from an empty list and the reload fills it once instead of adding to old entries.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_right_menupost, container, false);
        }
        languages = new ArrayList<>();
        recyclerviewlanguages = mView.findViewById(R.id.recyclerviewlanguages);
        relative = mView.findViewById(R.id.relative);
        progressBar = mView.findViewById(R.id.progressbar);
        nolanguages = mView.findViewById(R.id.nolanguages);
        languageAdapter = new LanguageAdapterPost(getActivity(), languages, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerviewlanguages.setAdapter(languageAdapter);
        recyclerviewlanguages.setLayoutManager(layoutManager);
        recyclerviewlanguages.setNestedScrollingEnabled(false);
        // This runs while the list is still empty, so no rows appear until onResponse adds data.
        languageAdapter.notifyDataSetChanged();
        getLanguages();
        return mView;
    }


    private void getLanguages() {
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<LanguageModelPost> call = apiService.getLanguages();
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 1111);
        networkCallHandler.callToServerData(call, relative);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {

            case 1111: {
                LanguageModelPost appTypeResponse = (LanguageModelPost) response;
                // A null response, success false or an empty list shows the no-languages text.
                if (appTypeResponse != null && appTypeResponse.getSuccess()) {
                    if (appTypeResponse.getData() != null && appTypeResponse.getData().size() > 0) {
                        progressBar.setVisibility(View.GONE);
                        languages.addAll(appTypeResponse.getData());
                        languageAdapter.notifyDataSetChanged();
                        nolanguages.setVisibility(View.GONE);
                    } else {
                        nolanguages.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }

                } else {
                    nolanguages.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                break;
            }


        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // Every failure code is treated the same way, since getLanguages and its 1111 request are
        // the only request this fragment sends.
        progressBar.setVisibility(View.GONE);
        nolanguages.setVisibility(View.VISIBLE);
    }
}
