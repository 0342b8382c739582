/*
 * Shows a refreshable list of languages from the server, after first loading a set of named
 * colours and caching them in shared preferences. onCreateView wires up the views, the adapter
 * over the languages list and the pull-to-refresh handler, then starts the colour request. The
 * colour reply, tagged 5575, stores the colours, tints the inner logo and only then starts the
 * language request, tagged 1111, whose reply refills the list. A pull to refresh repeats only the
 * language request. A failure of either request stops the spinners and starts nothing further.
 */
package com.meldadex.applopfeedapp.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.LanguageAdapterPost;
import com.meldadex.applopfeedapp.models.Color;
import com.meldadex.applopfeedapp.models.ColorAppModel;
import com.meldadex.applopfeedapp.models.languagemodel.LanguageModelPost;
import com.meldadex.applopfeedapp.models.languagemodel.LanguagePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppSharedPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class LanguageFragmentPost extends Fragment implements NetworkCallInterfacePost {
    View view;
    RelativeLayout relative, relativedata, rellanguage;
    RecyclerView recyclerview;
    LanguageAdapterPost languageAdapter;
    /**
     * Backing list handed to the adapter. Entries are cleared and added in place, and each change
     * is followed by notifyDataSetChanged.
     */
    List<LanguagePost> languages;
    ProgressBar progressBar;
    TextView selectlanguage;
    ImageView applopinner, applopouter;
    SwipeRefreshLayout swipe;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.language_fragment_post, container, false);

        relative = (RelativeLayout) view.findViewById(R.id.relativelanguage);
        relativedata = (RelativeLayout) view.findViewById(R.id.relativedata);
        rellanguage = (RelativeLayout) view.findViewById(R.id.rellanguage);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        applopinner = (ImageView) view.findViewById(R.id.applopinner);
        applopouter = (ImageView) view.findViewById(R.id.applopouter);
        selectlanguage = (TextView) view.findViewById(R.id.selectlanguage);



        // Tints the spinner with the login colour. SRC_IN keeps the drawable's shape and replaces
        // its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.login), android.graphics.PorterDuff.Mode.SRC_IN);
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and redrawn at once, so old entries disappear while the new
                // request is pending. Colours are not reloaded on refresh.
                languages.clear();
                languageAdapter.notifyDataSetChanged();
                getLanguages();
            }
        });
        rellanguage.setVisibility(View.VISIBLE);
        languages = new ArrayList<>();
        // The adapter reads the same list object that onResponse fills later.
        languageAdapter = new LanguageAdapterPost(getActivity(), languages, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setAdapter(languageAdapter);

        recyclerview.setLayoutManager(layoutManager);
        // Divider lines between rows follow the vertical orientation used by the layout manager.
        recyclerview.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        recyclerview.setNestedScrollingEnabled(true);
        languageAdapter.notifyDataSetChanged();
        // Only the colour request starts here; the language list loads from its reply.
        getColorCodes();


        return view;
    }

    private void getLanguages() {
        // Uses the default client, unlike getColorCodes. Code 1111 sends the reply to the language
        // branch of onResponse.
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<LanguageModelPost> call = apiService.getLanguages();
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), LanguageFragmentPost.this, 1111);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * Colours come from a client built for a separate base URL. Code 5575 sends the reply to the
     * colour branch.
     */
    private void getColorCodes(){ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("http://feedapp.example/").create(ApiInterfacePost.class);

        Call<ColorAppModel> call = apiService.colorCodes();
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), LanguageFragmentPost.this, 5575);
        networkCallHandler.callToServerData(call,relative);




    }


    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {

            case 1111:
                // The refresh indicator stops on any reply to the language request, whether or not
                // it succeeded.
                swipe.setRefreshing(false);
                LanguageModelPost appTypeResponse11 = (LanguageModelPost) response;
                // A null or wrong-typed response throws inside this try and is only printed,
                // leaving the other views unchanged.
                try {
                    // On success relativedata becomes visible even when the list comes back empty.
                    // In that case the progress bar stays visible and the list keeps its previous
                    // entries.
                    if (appTypeResponse11.getSuccess()) {
                        relativedata.setVisibility(View.VISIBLE);
                        if (appTypeResponse11.getData() != null && appTypeResponse11.getData().size() > 0) {

                            progressBar.setVisibility(View.GONE);
                            // The list is cleared right before the items are added, so an
                            // earlier reply is replaced rather than duplicated.
                            languages.clear();
                            languages.addAll(appTypeResponse11.getData());

                            languageAdapter.notifyDataSetChanged();

                        }
                    } else {
                        // An unsuccessful reply only hides the progress bar.
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }

                break;

            case 5575:
                ColorAppModel appTypeResponse = (ColorAppModel) response;
                // If the reply is missing or unsuccessful, only the progress bar is hidden and the
                // cached colours are left untouched.
                if (appTypeResponse != null && appTypeResponse.getSuccess()) {
                    if (appTypeResponse.getData() != null && appTypeResponse.getData().size() > 0) {
                        // Only the listed keys are cached, each under its own name except
                        // iconcolorunselected, which is stored as unselected. Other keys and null
                        // items are skipped. A repeated key overwrites the earlier value, so the
                        // last one in the list wins.
                        for (Color item : appTypeResponse.getData()) {
                           if (item != null) {
                                switch (item.getKey()) {
                                    case "colorprimary":
                                        AppSharedPreference.setPreferences(getActivity(), "colorprimary", item.getValue());
                                        break;
                                    case "colorsecondary":
                                        AppSharedPreference.setPreferences(getActivity(), "colorsecondary", item.getValue());
                                        break;
                                    case "homebg":
                                        AppSharedPreference.setPreferences(getActivity(), "homebg", item.getValue());
                                        break;
                                    case "iconscolor":
                                        AppSharedPreference.setPreferences(getActivity(), "iconscolor", item.getValue());
                                        break;
                                    case "titlecolor":
                                        AppSharedPreference.setPreferences(getActivity(), "titlecolor", item.getValue());
                                        break;
                                    case "titlebg":
                                        AppSharedPreference.setPreferences(getActivity(), "titlebg", item.getValue());
                                        break;
                                    case "toolbartwotext":
                                        AppSharedPreference.setPreferences(getActivity(), "toolbartwotext", item.getValue());
                                        break;
                                    case "cardicon":
                                        AppSharedPreference.setPreferences(getActivity(), "cardicon", item.getValue());
                                        break;
                                    case "cardicontext":
                                        AppSharedPreference.setPreferences(getActivity(), "cardicontext", item.getValue());
                                        break;
                                    case "iconcolorunselected":
                                        AppSharedPreference.setPreferences(getActivity(), "unselected", item.getValue());
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }
                    }


                } else {
                    progressBar.setVisibility(View.GONE);
                }
                // This runs even when the colour request reported no success. A missing or invalid
                // colour under colorsecondary leaves the inner logo untinted.
                try {
                    applopinner.setColorFilter(android.graphics.Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "colorsecondary")));
                } catch (RuntimeException er) {
                    er.printStackTrace();
                }
                // The data area and the language request follow whatever the colour outcome, so
                // the list still loads after an unsuccessful colour reply.
                relativedata.setVisibility(View.VISIBLE);
                getLanguages();


                break;

            default:
                break;

        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // Applies to both request codes: the progress bar is hidden and refreshing stops, but no
        // retry or message follows. A failed colour request therefore leaves the language list
        // unloaded.
        progressBar.setVisibility(View.GONE);
        swipe.setRefreshing(false);

    }
}
