/*
 * Runs the app's first screen. It builds a language list that starts hidden, fetches the theme
 * colours once if none are stored, and then hands routing to gotoNext. Requests go out through
 * CallToServerDataPost with a request code, and replies come back to onResponse or onFailure,
 * which branch on that code: 5575 for colours and 1111 for languages. gotoNext picks the next
 * screen from three things: the one-shot "selected" flag, the login flag and the type of the host
 * activity. State carries over between launches only through AppSharedPreference and
 * AppPreferencePost.
 */
package com.meldadex.applopfeedapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.meldadex.R;
import com.meldadex.meldadexNewUi.fragment.HomeScreenAllTabsViewFragment;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.adapters.LanguageAdapterPost;
import com.meldadex.applopfeedapp.models.ColorAppModel;
import com.meldadex.applopfeedapp.models.languagemodel.LanguageModelPost;
import com.meldadex.applopfeedapp.models.languagemodel.LanguagePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.settings.LanguageActivity;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.utils.AppSharedPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Shows the splash, fetches theme colours on first run, then routes to home, to email, or back
 * into MeldadexActivityPost. Network replies come back through onResponse, keyed by the request
 * code.
 */
public class SplashScreenFragmentPost extends Fragment implements NetworkCallInterfacePost {

  /**
   * The layout inflated in onCreateView and returned to the host; every other view field is looked
   * up inside it.
   */
  View view;
  RecyclerView recyclerview;
  LanguageAdapterPost languageAdapter;
  ProgressBar progressBar;
  /**
   * Item list given to the adapter when it is created; a 1111 reply appends its entries here, and
   * the refresh listener empties it.
   */
  List<LanguagePost> languages;
  RelativeLayout relative,rellanguage,relsplash;
  SwipeRefreshLayout swipe;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    view = inflater.inflate(
        R.layout.language_fragment_post, container, false);
    relative = (RelativeLayout) view.findViewById(R.id.relativelanguage);
    rellanguage = (RelativeLayout) view.findViewById(R.id.rellanguage);
    recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
    progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
    swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
    // The language list area is hidden, so only the splash shows while routing is decided.
    rellanguage.setVisibility(View.GONE);
    swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // languages is assigned a few lines below, but a refresh can only fire after onCreateView
        // has returned, so the list exists by then.
        languages.clear();
      }
    });
    languages = new ArrayList<>();
    languageAdapter = new LanguageAdapterPost(getActivity(), languages,this);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
        getActivity(), LinearLayoutManager.VERTICAL, false);
    recyclerview.setAdapter(languageAdapter);
    recyclerview.setLayoutManager(layoutManager);
    recyclerview.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    recyclerview.setNestedScrollingEnabled(false);
    languageAdapter.notifyDataSetChanged();
    // Fetch the theme colours once; afterwards go straight on
    if((AppSharedPreference.getPreferences(getActivity(),"colorsecondary").equalsIgnoreCase(""))){
      getColorCodes();
    }
    else{
      gotoNext();
    }


    return view;
  }

  private void getColorCodes() {
    // Colours come from their own base URL instead of the default client used for languages;
    // request code 5575 sends the reply to the colour case of onResponse.
    ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("http://colors.example/").create(
        ApiInterfacePost.class);
    Call<ColorAppModel> call = apiService.colorCodes();
    CallToServerDataPost networkCallHandler = new CallToServerDataPost(
        getActivity(), this, 5575);
    networkCallHandler.callToServerData(call, relative);
  }


  private void getLanguages() {
    ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(
         ApiInterfacePost.class);
    Call<LanguageModelPost> call = apiService.getLanguages();
    // Request code 1111 sends this reply to the language case of onResponse.
    CallToServerDataPost networkCallHandler = new CallToServerDataPost(
        getActivity(), this, 1111);
    networkCallHandler.callToServerData(call, relative);
  }

  @Override
  public void onResponse(Object response, int responseCode) {
    LanguageModelPost appTypeResponse;
    ColorAppModel appTypeResponse1;
    switch (responseCode) {

      case 1111:
        appTypeResponse = (LanguageModelPost) response;
        // A failed or null reply only hides the progress bar. A successful reply with an empty
        // list stops the refresh spinner but leaves the progress bar showing.
        if (appTypeResponse != null && appTypeResponse.getSuccess()) {
          swipe.setRefreshing(false);
          if (appTypeResponse.getData() != null && appTypeResponse.getData().size() > 0) {
            progressBar.setVisibility(View.GONE);
            languages.addAll(appTypeResponse.getData());
            languageAdapter.notifyDataSetChanged();
          }
        } else {
          progressBar.setVisibility(View.GONE);
        }
        break;


      case 5575:
        appTypeResponse1 = (ColorAppModel) response;
        if (appTypeResponse1 != null && appTypeResponse1.getSuccess()) {
          swipe.setRefreshing(false);
          // Reads two entries by position: index 0 is stored as colorprimary and index 1 as
          // colorsecondary, so the list must hold at least two. Once colorsecondary is non-empty,
          // later launches skip the fetch.
          if (appTypeResponse1.getData()!= null) {
            AppSharedPreference.setPreferences(getActivity(),"colorprimary",appTypeResponse1.getData().get(0).getValue());
            AppSharedPreference.setPreferences(getActivity(),"colorsecondary",appTypeResponse1.getData().get(1).getValue());
          }
          // Routing goes on even when the reply carries no data; nothing is stored then, so the
          // next launch fetches again.
          gotoNext();
        } else {
          progressBar.setVisibility(View.GONE);
          // Without the colours the app goes on with its own; the next launch asks again.
          gotoNext();
        }
        break;
    }
  }
  @Override
  public void onFailure(Object response, int responseCode) {
    progressBar.setVisibility(View.GONE);
    // Only a failed colour request moves on; a failed language request just hides the progress
    // bar, and the splash stays.
    if (responseCode == 5575) {
      gotoNext();
    }
  }
  /**
   * Reached from onCreateView when colours are already stored, or from a colour reply or colour
   * failure. Any exception thrown while deciding or scheduling falls to the catch block, which
   * schedules a simpler fallback route.
   */
  public void gotoNext() {
    try {
      // "selected" is set just before LanguageActivity restarts MeldadexActivityPost. Clearing it
      // here makes it act once, sending that restart straight home without the splash delay.
      if (AppSharedPreference.getBooleanPreferences(getActivity(),"selected")) {
        AppSharedPreference.setBooleanPreferences(getActivity(),"selected",false);
        ((MeldadexActivityPost) getActivity()).bringFragment((AppCompatActivity) getActivity(), new HomeScreenAllTabsViewFragment(), true, "HomeScreenAllTabsViewFragment");
      } else {
        // Keeps the splash up for 2000 ms before routing. The Handler runs the task on the main
        // looper because onCreateView runs there. A splash left or recreated in the meantime has
        // no activity then and routes nothing; its new instance routes.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (getActivity() == null) {
              return;
            }
            // Logged-in users go home once the stored locale has been applied.
            if (AppSharedPreference.getBooleanPreferences(getActivity(), "IS_USER_LOGGED_IN")) {
              // A stored locale value of 10 is not applied as is: the engilsh string is stored as
              // the language and locale 1 is set, while the stored value is left unchanged. Any
              // other value is set again as stored.
              if (AppPreferencePost.getInstance().getLocaleValue(getActivity()) == 10) {
                AppSharedPreference.setPreferences(getActivity(), "language", getResources().getString(R.string.engilsh));
                AppPreferencePost.getInstance().setLocale(getActivity(), 1);
              } else {
                AppPreferencePost.getInstance().setLocale(getActivity(), AppPreferencePost.getInstance().getLocaleValue(getActivity()));
              }
              ((MeldadexActivityPost) getActivity()).bringFragment((AppCompatActivity) getActivity(), new HomeScreenAllTabsViewFragment(), true, "HomeScreenAllTabsViewFragment");
            } else {
              try {
                // Users who are not logged in are reset before routing: language id "1", the
                // engilsh string, and locale value and locale both 1.
                AppSharedPreference.setPreferences(getActivity(), "languageid", "1");
                AppSharedPreference.setPreferences(getActivity(), "language", getActivity().getResources().getString(R.string.engilsh));
                AppPreferencePost.getInstance().setLocaleValue(getActivity(), 1);
                AppPreferencePost.getInstance().setLocale(getActivity(), 1);
                // The host decides the route. Inside MeldadexActivityPost the email fragment is
                // shown; inside LanguageActivity the app restarts; any other host gets no route.
                if(getActivity() != null && getActivity() instanceof MeldadexActivityPost) {
                  ((MeldadexActivityPost) getActivity()).bringFragment((AppCompatActivity) getActivity(), new EmailFragmentPost(), true, "EmailFragmentPost");
                }else if (getActivity() != null && getActivity() instanceof LanguageActivity) {
                  // Must be stored before startActivity, because the new instance reads it as soon
                  // as its splash view is created.
                  AppSharedPreference.setBooleanPreferences(getActivity(), "selected", true);
                  Intent intent = new Intent(getActivity(), MeldadexActivityPost.class);
                  // NEW_TASK with CLEAR_TASK makes the new MeldadexActivityPost the only activity in
                  // the task. finish() then ends the current one.
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  getActivity().startActivity(intent);
                  getActivity().finish();
                }
              } catch (Exception er) {
                // A failure here is only printed, and no screen follows it.
                er.printStackTrace();
              }
            }
          }
        }, 2000);
      }
    } catch (Exception e) {
      // Fallback after an exception above. Unlike the main path, it does not reset the language
      // for users who are not logged in, and it shows RegisterFragmentPost instead of the email
      // fragment.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (getActivity() == null) {
            return;
          }
          if (AppSharedPreference.getBooleanPreferences(getActivity(), "IS_USER_LOGGED_IN")) {
            if (AppPreferencePost.getInstance().getLocaleValue(getActivity()) == 10) {
              AppSharedPreference.setPreferences(getActivity(), "language", getResources().getString(R.string.engilsh));
              AppPreferencePost.getInstance().setLocale(getActivity(), 1);
            } else {
              AppPreferencePost.getInstance().setLocale(getActivity(), AppPreferencePost.getInstance().getLocaleValue(getActivity()));
            }
            ((MeldadexActivityPost) getActivity()).bringFragment((AppCompatActivity) getActivity(), new HomeScreenAllTabsViewFragment(), true, "HomeScreenAllTabsViewFragment");
          }   else {
            ((MeldadexActivityPost) getActivity()).bringFragment((AppCompatActivity) getActivity(), new RegisterFragmentPost(), false, "language");
          }
        }
      }, 2000);
    }
  }

}
