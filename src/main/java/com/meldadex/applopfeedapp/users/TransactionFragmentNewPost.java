/*
 * Loads the app's users from a server and lists them as folding cells, or shows an empty-state
 * text and image. onCreateView stores the fragment in a static field, inflates the layout, wires
 * pull-to-refresh to getUsers, and calls getUsers once. theListView is looked up after that call;
 * Retrofit delivers the callback that uses it later on the main thread, after onCreateView has
 * returned. Each successful response turns AppUserDataPost records into ItemPost rows and installs
 * a new FoldingCellListAdapterPost. It also installs an item click listener that toggles a cell
 * and records the toggle in the adapter.
 */
package com.meldadex.applopfeedapp.users;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.appusermodel.AppUserDataPost;
import com.meldadex.applopfeedapp.models.appusermodel.AppUserModelPost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.users.model.ItemPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.applopfeedapp.utils.UtilsHelperPost;
import com.meldadex.utils.AppSharedPreference;
import com.ramotion.foldingcell.FoldingCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionFragmentNewPost extends Fragment implements View.OnClickListener {

    /**
     * Set each time a view is created and returned by getInstance; it stays null until the first
     * onCreateView and then refers to the most recent fragment.
     */
    private static TransactionFragmentNewPost instance;
    View header;
    TextView name;
    private final String LOG_TAG = "TransactionFragmentNewPost";
    ListView theListView;

    String contact_name = "";
    int PICK_CONTACT = 321;
    public static int offset = 0;
    int swipe = 4;
    public boolean a = false;
    ArrayList<ItemPost> userDataList;
    TextView showtext;
    ImageView imageView;
    ProgressBar loader;

    public boolean shouldFloatingActionButtonShow = true;

    public static TransactionFragmentNewPost getInstance() {
        return instance;
    }

    SwipeRefreshLayout mySwipeRefreshLayout;
    FloatingActionButton chatFAB;
    TextView text;
    SwipeRefreshLayout swipeRefreshLayout;
    List<AppUserDataPost> appUserDatas;
    public boolean invoicesDetails = true;
    LinearLayout v;
    int pos = 0;
    RelativeLayout root;
    ProgressBar progressBar;
    View view;

    private int mPage = 1;
    RecyclerView userListRecyclerViewDetails;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Assigned first so getInstance returns this fragment from the moment its view is built.
        instance = TransactionFragmentNewPost.this;

        view = inflater.inflate(R.layout.rupiyaorder_linear_newpost, container, false);

        appUserDatas = new ArrayList<>();

        showtext = (TextView) view.findViewById(R.id.showtext);
        imageView = (ImageView) view.findViewById(R.id.showimage);
        loader = (ProgressBar) view.findViewById(R.id.about_loader);
        root = (RelativeLayout) view.findViewById(R.id.rel);

        // SRC_IN keeps the spinner drawable's shape and replaces only its colour with tabgradient.
        loader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tabgradient), PorterDuff.Mode.SRC_IN);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_transactions);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator stays on until onResponse or onFailure sets it back to false.
                swipeRefreshLayout.setRefreshing(true);
                getUsers();
            }
        });

        userListRecyclerViewDetails = (RecyclerView) view.findViewById(R.id.invite_users_recycler_view_details);

        getUsers();

        theListView = (ListView) view.findViewById(R.id.mainListView);


        return view;

    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The picker starts only when the permission check returns true. Its result comes back with
     * PICK_CONTACT as the request code.
     */
    private void selectContact() {
        boolean result = UtilityPost.checkPermission(getActivity(), "select_contact_permission");
        if (result) {
            Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(i, PICK_CONTACT);
        }
    }

    /**
     * Sends a single "userid" parameter taken from the "meldadex" preference and fills the list
     * asynchronously. Every callback branch turns off the loader and the refresh indicator.
     */
    private void getUsers() {


        try {
            ApiInterfacePost apiService = RestHttpApiClientPost.getChangedMeldadexBot(RestHttpApiClientPost.BASE_MELDADEX_BOT).create(ApiInterfacePost.class);
            HashMap<String, String> params = new HashMap<>();
            // The user id sent to the server comes from the "meldadex" preference.
            params.put("userid", AppSharedPreference.getPreferences(getActivity(), "meldadex"));
            Call<AppUserModelPost> call = apiService.getAppUsers(params);
            Log.d("logindeatailproblem", "method");
            UtilsHelperPost.printLog(getActivity(), "FB login");
            // enqueue returns at once; Retrofit runs the callbacks on the Android main thread,
            // which is what allows them to touch views directly.
            call.enqueue(new Callback<AppUserModelPost>() {
                @Override
                public void onResponse(Call<AppUserModelPost> call, Response<AppUserModelPost> response) {
                    Log.d("logindeatailproblem", "1");
                    // body() is null for a non-2xx response; the getData() call below then throws,
                    // and the catch shows the empty state.
                    final AppUserModelPost usersResponse = response.body();
                    // The spinners are stopped before any branching so that the list, the empty
                    // state and the exception path all end with them off.
                    swipeRefreshLayout.setRefreshing(false);
                    loader.setVisibility(View.GONE);
                    try {
                        if (usersResponse.getData() != null && usersResponse.getData().size() > 0) {

                            showtext.setVisibility(View.GONE);
                            imageView.setVisibility(View.GONE);

                            // The existing list is cleared rather than appended to, so a refresh
                            // replaces the rows instead of duplicating them.
                            if (userDataList != null) {
                                userDataList.clear();
                            } else {
                                userDataList = new ArrayList<>();
                            }

                            String name;
                            String phoneNumber;
                            int unitDigit;

                            for (AppUserDataPost x : usersResponse.getData()) {
                                name = "";
                                phoneNumber = "";
                                // Resetting per record keeps a null field in one record from
                                // taking the previous record's value.
                                unitDigit = 0;

                                if (x.getEmail() != null)
                                    name = x.getEmail();
                                // A missing id becomes 0. That gives lastDigitCharCode 48, the code of
                                // '0', and the string "0".
                                if (x.getId() != null)
                                    unitDigit = x.getId();
                                if (x.getMobile() != null)
                                    phoneNumber = x.getMobile().toString();

                                // The id feeds two arguments: for example, id 1234 gives
                                // lastDigitCharCode 52, the code of '4', and the string "1234".
                                userDataList.add(new ItemPost(
                                        "",
                                        "",
                                        name,
                                        name,
                                        lastDigitCharCode(unitDigit),
                                        "",
                                        "05:10 PM",
                                        phoneNumber,
                                        String.valueOf(unitDigit), x.getViews()
                                        , x.getLast_login()));
                                Log.d(LOG_TAG, "datalist: " + x.getEmail());
                                Log.d(LOG_TAG, "datalist: " + x.getAppId());
                                Log.d(LOG_TAG, "datalist: " + x.getName());
                                Log.d(LOG_TAG, "datalist: " + x.getId());
                                Log.d(LOG_TAG, "datalist: " + x.getMobile());
                            }


                            // get(0) relies on the non-empty check above; only the first row gets
                            // this custom request-button handler.
                            userDataList.get(0).setCallButtonClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(getActivity(), "CUSTOM HANDLER FOR FIRST BUTTON", Toast.LENGTH_SHORT).show();
                                }
                            });


                            // A new adapter starts with an empty unfolded set, so after a refresh
                            // every cell is shown folded.
                            final FoldingCellListAdapterPost adapter = new FoldingCellListAdapterPost(getActivity(), TransactionFragmentNewPost.this, userDataList);
                            theListView.setAdapter(adapter);


                            theListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                    // toggle clicked cell state
                                    ((FoldingCell) view).toggle(false);
                                    // register in adapter that state for selected cell is toggled
                                    adapter.registerToggle(pos);
                                }
                            });


                        } else {
                            Log.d("fbbshva", "hbhvajbjhv");
                            // Removing the adapter clears the rows from a previous load so that
                            // only the empty-state text and image remain.
                            theListView.setAdapter(null);
                            showtext.setText("Communicate with your app users");
                            showtext.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        loader.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        showtext.setText("Communicate with your app users");
                        showtext.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<AppUserModelPost> call, Throwable t) {
                    Log.d("logindeatailproblem", "notin-method");
                    loader.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    showtext.setText("Communicate with your app users");
                    showtext.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                }

            });
        } catch (Exception e) {
            // A failure while building the request is only logged; the loader and refresh
            // indicator keep their current state.
            Log.d("logindeatailproblem", "not-method");
            e.printStackTrace();
        }

    }

    // returns the last character of the id as a char code
    private int lastDigitCharCode(Integer i) {
        // The last character of the decimal string is widened from char to int, so 1234 gives 52,
        // and -12 gives '2', which is 50.
        String str = Integer.toString(i);
        int strLen = str.length();
        return str.charAt(strLen - 1);
    }

    @Override
    public void onClick(View v) {

        // Only the refresh layout's id is matched, and that case takes no action.
        switch (v.getId()) {
            case R.id.swiperefresh_transactions:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    //TODO - Notification
    public void sendOnetoOneNotifiction(String id) {
    }
}
