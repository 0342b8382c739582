/*
 * Shows nearby businesses in a tabbed pager. onCreateView finds the views and, if a latitude is
 * stored, requests nearby businesses for the stored coordinates. It then wires the tab listener.
 * The reply comes back through onResponse or onFailure with request code 1026. Each reply builds a
 * fresh pager adapter and adds one child page, whose arguments carry the list, category name and
 * coordinates. The adapter field is set only in onResponse, so addPage depends on a successful
 * reply having arrived first.
 */
package com.meldadex.applopfeedapp.dynamicviewpager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.ISTApp.fragments.homefragmentpackage.HomeISTViewPagerAdapter;
import com.meldadex.ISTApp.models.neabymodel.BusinessData;
import com.meldadex.ISTApp.models.neabymodel.NearbyBusinessModel;
import com.meldadex.R;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppSharedPreference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class DukaanFragment extends Fragment implements NetworkCallInterfacePost {


    private TabLayout tabLayout;
    private ViewPager viewPager;

    int selectedTabPosition;
    String category[]={"Restaurant","Electronics","Beauty"};

    private HomeISTViewPagerAdapter adapter;
    TextView noproducts;
    ProgressBar progress_bar;
    String lat="",longitude="";
    List<BusinessData> businessData;

    String pagetoken="";
    /**
     * Sent as the page query value; nothing here changes it, so every request asks for page 1.
     */
    int page=1;

    RelativeLayout relative;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_parent,container,false);
        Log.d("data","dukaanfragment");

        getIDs(view);
        setEvents();
        return view;
    }




    /**
     * To initialize the views
     * @param view
     */
    private void getIDs(View view) {

        businessData = new ArrayList<>();
        progress_bar=view.findViewById(R.id.progress_bar);
        relative=view.findViewById(R.id.relative);
        noproducts=view.findViewById(R.id.noproducts);
        viewPager = view.findViewById(R.id.my_viewpager);
        tabLayout = view.findViewById(R.id.my_tab_layout);

        noproducts.setText("No nearby business ");


        // Only the latitude is checked; with none stored, no request is made and no adapter is
        // ever created.
        if(!AppSharedPreference.getPreferences(getActivity(),"latitude").equalsIgnoreCase("")){



            getNearbyBusiness(AppSharedPreference.getPreferences(getActivity(),"latitude"),AppSharedPreference.getPreferences(getActivity(),"longitude"));

        }


    }

    public void getNearbyBusiness(String lat,String longitude){


        // Kept in fields so addPage can pass the coordinates on to each child page.
        this.lat=lat;
        this.longitude=longitude;

        HashMap<String, String> params = new HashMap<>();


        params.put("packagename", AppSharedPreference.getPreferences(getActivity(), "USER_APP_PACKAGE_NAME"));
        params.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));


        ApiInterfacePost api = RestHttpApiClientPost.getChangedBaseUrlClient("http://feedapi.example/").create(ApiInterfacePost.class);
        Call<NearbyBusinessModel> call = api.getNearbyBusiness(params,lat,longitude,String.valueOf(page));
        // 1026 is the request code echoed back to onResponse and onFailure, and it is the only
        // code they handle.
        CallToServerDataPost callToServerData = new CallToServerDataPost(getActivity(),this,1026);
        callToServerData.callToServerData(call);
    }


    /**
     * To set the events for views
     */
    private void setEvents() {

        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                viewPager.setCurrentItem(tab.getPosition());
                // The base listener already moves the pager; this records the new index in
                // selectedTabPosition.
                selectedTabPosition=viewPager.getCurrentItem();
                Log.d("Selected","Selected "+tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                Log.d("Unselected","Unselected "+tab.getPosition());
            }
        });

    }


    /**
     * Used to add new pages to the tablayout
     * @param pagename
     */
    public void addPage(List<BusinessData> businessData,String pagename){

        final Bundle bundle = new Bundle();
        // The list must really be Serializable, or the cast throws; when called from onResponse,
        // that exception is caught there and logged.
        bundle.putSerializable("data", (Serializable) businessData);
        bundle.putSerializable("category", pagename);
        bundle.putSerializable("lat", lat);
        bundle.putSerializable("longitude", longitude);

        DukaanFragmentChild childFragment = new DukaanFragmentChild();
        childFragment.setArguments(bundle);

        // Throws if no adapter has been set yet, which is the case before any successful response.
        adapter.addFrag(childFragment, pagename);
        adapter.notifyDataSetChanged();

        if(adapter.getCount()>0)
            tabLayout.setupWithViewPager(viewPager);

        // Moves to the newest page. setupTabLayout then records that index and returns the pager
        // to page 0. For example, after the first page the count is 1, so both point at page 0.
        viewPager.setCurrentItem(adapter.getCount()-1);
        setupTabLayout();

    }


    /**
     * To set custom tabs view
     */
    public void setupTabLayout(){

        selectedTabPosition=viewPager.getCurrentItem();

        // This must follow setupWithViewPager, which recreates the tabs and drops any custom views
        // set before it.
        for(int i=0; i < tabLayout.getTabCount(); i++) {

            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));

        }

        viewPager.setCurrentItem(0);
    }


    // NetworkCallInterfacePost method
    @Override
    public void onResponse(Object responseObject, int requestCode) {

        switch (requestCode){

            case 1026:
                NearbyBusinessModel postResponse = (NearbyBusinessModel)responseObject;

                try {
                    progress_bar.setVisibility(View.GONE);
                    Log.d("HOME_FRAG_GET_POST", "HOME_FRAG_GET_POST");
                    // A new adapter is built on every response, so earlier pages are discarded
                    // rather than added to.
                    adapter = new HomeISTViewPagerAdapter(getChildFragmentManager(), getActivity(), viewPager, tabLayout);

                    viewPager.setAdapter(adapter);
                    try{
                        // Keeps up to two pages on each side of the current one alive, so the
                        // three-tab layout does not recreate children while swiping.
                        viewPager.setOffscreenPageLimit(2);
                    }catch (Exception er){
                        er.printStackTrace();
                    }

                    try{

                        // The empty-state text is hidden before addPage runs, so it stays hidden
                        // even if adding the page throws.
                        noproducts.setVisibility(View.GONE);
                        addPage(postResponse.getData(),"");
                    }catch (Exception er){

                        er.printStackTrace();
                    }

                }catch (Exception er){
                    // Hides the spinner on this path too, so a failure while building the adapter
                    // still leaves the progress bar gone.
                    progress_bar.setVisibility(View.GONE);
                    er.printStackTrace();
                }


                break;

        }

    }

    @Override
    public void onFailure(Object responseObject, int requestCode) {

        switch (requestCode){

            case 1026:

                try{
                    Log.d("HOME_FRAG_GET_POST", "HOME_FRAG_GET_POST");
                    // Adds a page with the empty list created in getIDs, using the adapter from an
                    // earlier successful response. Without one, the exception is caught and
                    // logged, and the progress bar is hidden there.
                    addPage(businessData,"");
                    progress_bar.setVisibility(View.GONE);

                }catch (Exception er){
                    progress_bar.setVisibility(View.GONE);
                    er.printStackTrace();
                }


                break;

        }

    }
}
