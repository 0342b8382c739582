/*
 * Lets the user choose an app id, confirm with the server that it is free, and then submit it
 * together with the mobile number kept in shared preferences. onViewCreated sets up a text
 * watcher, the check button and the submit button. checkSlug and postdata each pass a Retrofit
 * call to CallToServerDataPost with this fragment as the callback, and results come back through
 * onResponse or onFailure, told apart by request code. The fields slugAvailable and checkedSlug
 * carry state between these steps: every edit clears slugAvailable, and a check result counts only
 * while the field still holds the text that was sent. Submission stays blocked until a check has
 * passed.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.accounts.Account;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.SelectCategoriesAdapterPost;
import com.meldadex.applopfeedapp.adapters.VasAppFragmentAdapterPost;
import com.meldadex.applopfeedapp.models.CategoriesDataPost;
import com.meldadex.applopfeedapp.models.customer.model.DatumPost;
import com.meldadex.applopfeedapp.models.instamodel.ServerResponsePost;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppSharedPreference;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * Screen for choosing an Meldadex App Id (slug). The id must first pass an availability check; only
 * then can it be posted together with the stored mobile number. Responses are routed by request
 * code: 8988 for the check, 4876 for the post.
 */
public class UpdateMeldadexAppIdFragment extends Fragment implements NetworkCallInterfacePost {
    private static final int APP_REQUEST_CODE = 1001;
    ImageView bigimage, image1;
    TextView time, title, post, postdesc, descriptioncard, textdata1, icontext, firstletter, aboutlop, namelop, addpostdata, verifyno;
    Button pay, addpost, adddata;
    CardView cardview, view2, viewphoto1;
    ImageView play, strip, logout, messenger, whatsapp, imagecard, reload, apploplogo;
    Bitmap thumb;
    ProgressBar progressbarsubmit, progressbardata, progressbarmaster, progressreload;
    protected ProgressBar progressBarstatus;
    protected RecyclerView recycler_vas;
    private List<DatumPost> vasList;
    VasAppFragmentAdapterPost mVasRvAdapter;
    CategoriesDataPost mCurrentGstProductModel;
    SwipeRefreshLayout swipeRefreshLayout;
    ScrollView register, scrollregister, scrollregistername;
    MultipartBody.Part filePart;
    View fragment;
    boolean PRODUCT_IMAGE_STATUS = false;
    EditText name, mobile, slug, about;
    ImageView logoutregister, imageView, check;
    CoordinatorLayout postlist;
    RelativeLayout relativeunclaimed, relativeclaimed, relativenotpaid;
    ProgressBar progressbardataslug;
    /**
     * Set true only in the successful check branch of onResponse. Every text edit and every
     * rejected check reset it to false, and isValidSlug reads it before allowing a post.
     */
    boolean slugAvailable = false;
    /**
     * The trimmed text sent with the most recent availability check. onResponse compares it with
     * the current field so that a reply for older text does not mark newer text as available.
     */
    String checkedSlug = "";
    String userChoosenTask = "";
    String imagepath = "",background="#2e2e5e";
    int REQUEST_CAMERA = 122;
    int SELECT_FILE = 123;
    String IMAGE_PATH = "";
    String extension = "";
    String mCurrentPhotoPath="";
    SelectCategoriesAdapterPost selectCategoriesAdapter;
    Account accountdata;
    List<CategoriesDataPost> categoryTitleList;
    String status = "";
    boolean isProduct = false;
    AutoCompleteTextView selectcategory;
    String toastMessage = "";
    RelativeLayout relativeLayout;
    String message= "";
    boolean isVerified = true,isAppUrl=false;
    String productid = "0";
    String mobileno="";
    String[] colors = {
            "#49c9af",
            "#ffc837",
            "#fe5c57",
            "#a788ae",
            "#0072ff"
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is kept here for the toasts in the post branches. The cast throws
        // ClassCastException if the attached context is not an Activity.
        mActivity = (Activity) context;
    }
    private Activity mActivity;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflation happens only on the first call. Later calls return the same view object held
        // in mView, so the hierarchy and its widget state carry over.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_update_slug, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView returns, so these lookups and listeners are
        // applied to whatever view that method handed back.
        check = (ImageView) view.findViewById(R.id.check);
        progressbardataslug = (ProgressBar) view.findViewById(R.id.progressbardataslug);
        slug = (EditText) view.findViewById(R.id.applopid);
        slug.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change voids the earlier result, even one that restores text that was
                // already checked. The check button reappears and submission stays blocked until a
                // fresh check passes.
                check.setVisibility(View.VISIBLE);
                slugAvailable = false;
            }
        });
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed before comparing, so whitespace-only input counts as empty
                // and no request is sent for it.
                if (!slug.getText().toString().trim().equalsIgnoreCase("")) {
                    checkSlug();
                } else {
                    Toast.makeText(getActivity(), "Enter Meldadex App Id", Toast.LENGTH_LONG).show();
                }
            }
        });
        setUpViewToRegister(view);
    }


    View mView;

    private void checkSlug() {
        try {
            // Hiding the keyboard is best effort. Any exception from it is caught and ignored so
            // the availability request still goes out.
            InputMethodManager inputManager = (InputMethodManager)
                    getActivity().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
        // The check button stays hidden while the request runs. The response handler shows it
        // again unless the id is accepted, and a failed request shows it again too.
        progressbardataslug.setVisibility(View.VISIBLE);
        check.setVisibility(View.GONE);
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().
                create(ApiInterfacePost.class);
        // Record the exact text being checked before sending. For example, if the user sends
        // "shop1" and then types "shop12", the later reply for "shop1" only re-shows the check
        // button and never sets slugAvailable.
        checkedSlug = slug.getText().toString().trim();
        Call<ServerResponsePost> call = apiService.checkSlug(checkedSlug);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost
                (getActivity(), UpdateMeldadexAppIdFragment.this, 8988);
        networkCallHandler.callToServerData(call);
    }
    ProgressDialog mProgressDialog;
    private void setUpViewToRegister(View view) {
        progressbardata = (ProgressBar) view.findViewById(R.id.progressbardata);
        adddata = (Button) view.findViewById(R.id.adddata);
        adddata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValidSlug shows its own toast when it rejects, so a failed validation needs no
                // further handling here.
                if (isValidSlug()) {
                    postdata();
                }
            }
        });

    }

    /**
     * Submission needs a non-empty id and a passed check. slugAvailable becomes true only after a
     * successful 8988 response with no edit since.
     */
    private boolean isValidSlug() {
        boolean isValidate = false;
        // This test uses the untrimmed text, so spaces alone pass it. Blank input still fails at
        // the next branch, because the check button never sends blank text and slugAvailable
        // therefore stays false.
        if(slug.getText().toString().equalsIgnoreCase("")){
            Toast.makeText(getActivity(), R.string.applopiderror, Toast.LENGTH_SHORT).show();
        }else if(!slugAvailable){
            Toast.makeText(getActivity(), R.string.checkappid, Toast.LENGTH_SHORT).show();
        } else {
            isValidate = true;
        }
        return isValidate;
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // Request codes other than the two handled here are ignored.
        switch (responseCode) {
            case 8988:
                progressbardataslug.setVisibility(View.GONE);
                // A null reply falls through to the not-available branch, which clears
                // slugAvailable and shows the already-exists message.
                ServerResponsePost serverResponseSLug = (ServerResponsePost) response;
                // Stale reply: the field changed after the request was sent. The watcher has
                // already cleared slugAvailable, so only the check button is restored and no
                // message appears.
                if (!checkedSlug.equals(slug.getText().toString().trim())) {
                    check.setVisibility(View.VISIBLE);
                } else if (serverResponseSLug != null && serverResponseSLug.isSuccess()) {
                    slugAvailable = true;
                    check.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Your Meldadex App Id is " + slug.getText().toString(), Toast.LENGTH_LONG).show();
                } else {
                    slugAvailable = false;
                    check.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "This Meldadex App Id already exists. Try another Meldadex App Id", Toast.LENGTH_LONG).show();
                }
                break;
            case 4876:

                // Only a reply whose success flag is true takes the success path. A null reply or
                // any other value shows the retry toast.
                LoginResponsePost appTypeResponse = (LoginResponsePost) response;
                // A successful post stores the slug the server returns under "slug" and closes the
                // host activity. Any other reply brings the submit button back.
                if (appTypeResponse != null && appTypeResponse.getSuccess() == true) {
                        progressbardata.setVisibility(View.GONE);
                        // The stored value comes from the server's profile slug in the reply data,
                        // not from the text field.
                        AppSharedPreference.setPreferences(getActivity(), "slug",
                                appTypeResponse.getData().getProfile_slug());
                        // Finishing the host activity ends this screen. No UI is restored on this
                        // path, because the submit button is not shown again.
                        getActivity().finish();
                } else {
                    progressbardata.setVisibility(View.GONE);
                    adddata.setVisibility(View.VISIBLE);
                    Toast.makeText(mActivity, "Could not update Meldadex App Id. Try again", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // Failure handling mirrors the unsuccessful branches of onResponse. A failed check shows
        // no message and only brings the check button back for another try. A failed post restores
        // the submit button and shows the same retry toast.
        if (responseCode == 8988) {
            progressbardataslug.setVisibility(View.GONE);
            check.setVisibility(View.VISIBLE);
        } else if (responseCode == 4876) {
            progressbardata.setVisibility(View.GONE);
            adddata.setVisibility(View.VISIBLE);
            Toast.makeText(mActivity, "Could not update Meldadex App Id. Try again", Toast.LENGTH_LONG).show();
        }
    }

    private void postdata() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getActivity().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The submit button stays hidden while the post runs. Only a failed or unsuccessful reply
        // brings it back, which keeps the same id from being posted twice at once.
        progressbardata.setVisibility(View.VISIBLE);
        adddata.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<String, String>();
        // The field is read again here. Any edit since the passed check would have cleared
        // slugAvailable and blocked this call, so the value sent matches checkedSlug.
        params.put("slug", slug.getText().toString().trim());
        // The mobile number is read from the USER_MOBILE_NO preference rather than from any field
        // on this screen.
        params.put("mobile", AppSharedPreference.getPreferences(getActivity(), "USER_MOBILE_NO"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postdata(params);
        // Request code 4876 routes this call's result to the post branches of onResponse and
        // onFailure.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), UpdateMeldadexAppIdFragment.this, 4876);
        networkCallHandler.callToServerData(call);

    }
}
