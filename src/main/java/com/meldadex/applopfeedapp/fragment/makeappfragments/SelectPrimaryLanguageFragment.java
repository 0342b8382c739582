/*
 * A language picker screen that loads its choices from the server and passes the chosen id on to
 * the next step. onCreateView binds the views, then calls getLanguages, which sends a request
 * tagged with code 1111; CallToServerDataPost later calls onResponse or onFailure on this
 * fragment. A successful response fills languages and getSpinnerData attaches the dropdown, whose
 * item clicks set languageid. The confirm button runs validate and then sendData, which adds
 * languageid to the arguments bundle and opens GetAppFragment. Binding must come before
 * getLanguages, because the callbacks change the bound progress bar and scroll view.
 */
package com.meldadex.applopfeedapp.fragment.makeappfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.MakeAppActivity;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.LanguageTypeAdapter;
import com.meldadex.applopfeedapp.models.languagemodel.LanguageModelPost;
import com.meldadex.applopfeedapp.models.languagemodel.LanguagePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.UtilityPost;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SelectPrimaryLanguageFragment extends Fragment implements NetworkCallInterfacePost {

    @BindView(R.id.toolbar)
    protected
    Toolbar toolbar;

    @BindView(R.id.progress_bar_languages)
    protected ProgressBar progress_bar_languages;

    protected RecyclerView recycler_vas;

    @BindView(R.id.scrolllanguage)
    protected ScrollView scrolllanguage;

    @BindView(R.id.relative)
    protected RelativeLayout relative;

    @BindView(R.id.language)
    AutoCompleteTextView language;

    @BindView(R.id.confirm)
    protected
    TextView confirm;


    @BindView(R.id.progress_bar)
    protected ProgressBar progress_bar;
    TextView firstletter;
    TextView textdata1;
    CardView viewphoto1;
    CardView view2;
    TextView namelop;
    TextView aboutlop;
    EditText about;
    EditText name;
    CardView cardview;
    ImageView imageView;
    ImageView image1;
    View mView;

    Bundle bundle;
    LanguagePost languagePost;
    LanguageTypeAdapter languageTypeAdapter;
    Bitmap thumb;

    /**
     * Set in onAttach. No member shown here reads it.
     */
    private Activity mActivity;

    /**
     * Set by the dropdown touch listener and cleared by the focus listener once it resets the
     * text, so that reset happens at most once per touch.
     */
    boolean dropdownTouched = false;
    boolean PRODUCT_IMAGE_STATUS = false;
    boolean slugexists= false;
    String userChoosenTask="";
    String imagepath="";
    String background = "#2e2e5e";
    int REQUEST_CAMERA = 122;
    int SELECT_FILE = 123;
    String IMAGE_PATH = "";
    String extension = "";
    String mCurrentPhotoPath="";
    String lat="";
    String longitude="";

    int REQUEST_PLACE_PICKER = 1002;
    /**
     * Holds "" until an item is clicked. validate treats "" as no choice, and sendData sends this
     * value as "id".
     */
    String languageid="";
    /**
     * The same list object is cleared and refilled on each successful load, then handed to
     * LanguageTypeAdapter.
     */
    List<LanguagePost> languages = new ArrayList<>();
    String[] data = new String[]{};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The view is inflated once and reused when the fragment comes back from the back stack,
        // so an earlier pick stays on screen. getLanguages still runs again and refills
        // languages.
        if (mView == null) {
            mView = inflater.inflate(R.layout.selectprimarylanguage_fragment, container, false);
        }
        // Binding runs on every call, including when mView is reused, so the annotated fields
        // always point at views inside mView.
        ButterKnife.bind(this, mView);
        // sendData adds "id" to this same Bundle, so GetAppFragment gets every argument this
        // fragment received plus the chosen id.
        bundle = getArguments();
        /**Set Toolbar**/


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        /**Click comfirm button**/

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving on is blocked until validate finds an id; otherwise it shows a snackbar
                // and nothing is sent.
                if (validate()) {
                    sendData();
                }
            }
        });

        // Runs after binding, because onResponse and onFailure change progress_bar_languages and
        // scrolllanguage.
        getLanguages();

        return mView;
    }

    /**
     * Does no checking of its own, so it relies on validate having run first.
     */
    private void sendData() {
        bundle.putString("id", languageid);
        GetAppFragment newFragment = new GetAppFragment();
        newFragment.setArguments(bundle);
        ((MakeAppActivity) getActivity()).bringFragment((AppCompatActivity) getActivity(), newFragment, true, "GetAppFragment");
    }

    /**
     * Only the empty string fails. An id of "0" passes, because the check compares with ""
     * ignoring case and nothing else.
     */
    private boolean validate() {
        boolean ret = true;
        if (languageid.equalsIgnoreCase("")) {
            ret = false;

            // The snackbar is anchored to relative, the bound root layout.
            UtilityPost.showSnackBarMessage(relative, "Select Language", Snackbar.LENGTH_SHORT);
        }
        return ret;
    }

    public void hidekeyboard() {
        // First stops the keyboard from opening on its own, then closes any keyboard that is
        // already open.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // If no view has focus, getCurrentFocus returns null; the catch below prints the
            // resulting exception and the method returns with nothing else changed.
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getLanguages() {
        // Builds the Retrofit service from the shared client for each request.
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);

        Call<LanguageModelPost> call = apiService.getLanguages();
        // The 1111 passed here comes back as responseCode, which is how onResponse picks its case.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 1111);
        networkCallHandler.callToServerData(call);
    }


    @Override
    public void onResponse(Object response, int responseCode) {
        // Only code 1111 is handled. A response with any other code is ignored, and the progress
        // bar stays as it is.
        switch (responseCode) {
            case 1111:
                LanguageModelPost appTypeResponse = (LanguageModelPost) response;
                try {
                    // A null response or null success flag throws here before any view changes.
                    // The catch prints the exception and the loading bar stays visible.
                    if (appTypeResponse.getSuccess()) {
                        progress_bar_languages.setVisibility(View.GONE);
                        scrolllanguage.setVisibility(View.VISIBLE);
                        // A null or empty data list leaves the earlier languages and dropdown in
                        // place while the scroll view is still shown.
                        if (appTypeResponse.getData() != null && appTypeResponse.getData().size() > 0) {
                            languages.clear();
                            languages.addAll(appTypeResponse.getData());
                            getSpinnerData(languages);
                        }
                    } else {
                        // An unsuccessful reply only hides the loader; scrolllanguage keeps its
                        // layout visibility, so no picker appears.
                        progress_bar_languages.setVisibility(View.GONE);
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // Runs whatever the request code is. It hides the loader but does not show the scroll
        // view.
        progress_bar_languages.setVisibility(View.GONE);
    }

    private void getSpinnerData(List<LanguagePost> languages) {

        // A null key listener keeps the field from being typed into, so the only way to choose is
        // from the dropdown.
        language.setKeyListener(null);
        languageTypeAdapter = new LanguageTypeAdapter(getActivity(), this, languages);
        languageTypeAdapter.notifyDataSetChanged();
        // The adapter is attached on each touch, not here, so the list only appears after the user
        // touches the field.
        language.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dropdownTouched = true;
                language.setAdapter(languageTypeAdapter);
                language.showDropDown();
                // Returning false lets the normal touch handling continue, so the field can still
                // take focus and the focus listener can run.
                return false;
            }
        });
        language.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only an item whose language id is "0" triggers this reset, because languageid
                // starts as "" and changes only in onItemClick. dropdownTouched is set on touch and
                // cleared here, so the text resets once per touch.
                if (dropdownTouched && languageid.equals("0")) {
                    language.setText("Select your language");
                    dropdownTouched = false;
                }
            }
        });
        language.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                language.dismissDropDown();
                languagePost = (LanguagePost) parent.getItemAtPosition(position);
                // String.valueOf turns the id into text; for example an id of 7 becomes "7", which
                // then passes validate.
                languageid = String.valueOf(languagePost.getLanguage_id());
            }
        });
    }

}
