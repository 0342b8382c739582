/*
 * Shows a screen with a toolbar and a floating button that uploads one image file and then calls
 * the server. The string array and bundle from the arguments are stored in onCreateView and read
 * later by addImageIcon and sendData. The call field links them: addImageIcon builds it, and the
 * click handler then passes it to CallToServerDataPost with request code 4876, so the call must be
 * built before it is sent. onResponse and onFailure have empty bodies, so results for 4876 are not
 * acted on here.
 */
package com.meldadex.applopfeedapp.fragment.makeappfragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.GetEventData;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.utils.AppSharedPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Get-app screen. Its button uploads an icon or banner file whose path comes from the "data"
 * argument array.
 */
public class GetAppFragment extends Fragment implements NetworkCallInterfacePost{

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    private Activity mActivity;
    /**
     * Inflated once and cached; later onCreateView calls reuse this view instead of inflating a
     * new one.
     */
    View mView;
    /**
     * Argument array read by position. addImageIcon treats index 7 as an icon path and index 8 as
     * a banner path.
     */
    String[] data;
    Bundle bundle;
    @BindView(R.id.launch_button11)
    protected FloatingActionButton getapp;

    /**
     * Rebuilt by every addImageIcon call and holds at most one part: the icon, or else the banner.
     */
    List<MultipartBody.Part> filePart = new ArrayList<>();

    /**
     * Null until addImageIcon has run at least once.
     */
    Call<GetEventData> call;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.getapp_fragmentpost, container, false);
        }
        // Binding runs on every onCreateView, even when mView is reused, so the @BindView fields
        // always point at the views of mView.
        ButterKnife.bind(this, mView);
        // The fragment must be created with arguments that hold a "data" string array; otherwise
        // bundle or data is null and later reads throw.
        bundle = getArguments();
        data = bundle.getStringArray("data");
        getapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must come first: it builds a new call each click. A Retrofit Call can be
                // executed only once, and without this step call would still be null on the first
                // click.
                addImageIcon();
                new CallToServerDataPost(getActivity(), GetAppFragment.this, 4876).callToServerData(call);
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon behaves like the system back button.
                getActivity().onBackPressed();
            }
        });
        return mView;
    }

    /**
     * Wraps entries of data as text parts in one of two layouts chosen by the "type" argument.
     * These parts are local to the method, and it ends by sending whatever call addImageIcon last
     * built.
     */
    private void sendData() {
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("http://backend.example/").create(ApiInterfacePost.class);
        RequestBody meldadexId = RequestBody.create(MediaType.parse("text/plain"), AppSharedPreference.getPreferences(getActivity(),"type"));
        // getBoolean returns false when "type" is absent, so a bundle without it takes the second
        // layout.
        if (bundle.getBoolean("type")) {
            // This layout reads indexes 0 to 11, so data needs at least 12 entries.
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), data[0]);
            RequestBody twitter = RequestBody.create(MediaType.parse("text/plain"), data[1]);
            RequestBody facebook = RequestBody.create(MediaType.parse("text/plain"), data[2]);
            RequestBody linkedin = RequestBody.create(MediaType.parse("text/plain"), data[3]);
            RequestBody instagram = RequestBody.create(MediaType.parse("text/plain"), data[4]);
            RequestBody email = RequestBody.create(MediaType.parse("text/plain"), data[5]);
            RequestBody mobile = RequestBody.create(MediaType.parse("text/plain"), data[6]);
            RequestBody icon = RequestBody.create(MediaType.parse("text/plain"), data[7]);
            RequestBody location = RequestBody.create(MediaType.parse("text/plain"), data[8]);
            RequestBody about = RequestBody.create(MediaType.parse("text/plain"), data[9]);
            RequestBody information = RequestBody.create(MediaType.parse("text/plain"), data[10]);
            RequestBody feedUrl = RequestBody.create(MediaType.parse("text/plain"), data[11]);
            RequestBody appMacId = RequestBody.create(MediaType.parse("text/plain"), bundle.getString("id"));
        } else {
            // This layout reads indexes 0 to 6 and 9 to 14 and skips 7 and 8, so data needs at
            // least 15 entries or index 14 throws.
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), data[0]);
            RequestBody twitter = RequestBody.create(MediaType.parse("text/plain"), data[1]);
            RequestBody facebook = RequestBody.create(MediaType.parse("text/plain"), data[2]);
            RequestBody linkedin = RequestBody.create(MediaType.parse("text/plain"), data[3]);
            RequestBody instagram = RequestBody.create(MediaType.parse("text/plain"), data[4]);
            RequestBody email = RequestBody.create(MediaType.parse("text/plain"), data[5]);
            RequestBody mobile = RequestBody.create(MediaType.parse("text/plain"), data[6]);
            RequestBody feedCategory = RequestBody.create(MediaType.parse("text/plain"), data[9]);
            RequestBody feedUrl = RequestBody.create(MediaType.parse("text/plain"), data[10]);
            RequestBody location = RequestBody.create(MediaType.parse("text/plain"), data[11]);
            RequestBody feedTitle = RequestBody.create(MediaType.parse("text/plain"), data[12]);
            RequestBody keywords = RequestBody.create(MediaType.parse("text/plain"), data[13]);
            RequestBody information = RequestBody.create(MediaType.parse("text/plain"), data[14]);
            RequestBody appMacId = RequestBody.create(MediaType.parse("text/plain"), bundle.getString("id"));

        }
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4876);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onResponse(Object response, int requestCode) {
    }

    @Override
    public void onFailure(Object response, int requestCode) {

    }
    /**
     * The icon wins over the banner. If data[7] is "a.png" and data[8] is "b.png", only "a.png" is
     * sent under the field "icon". If both are empty, the call is built with an empty part list.
     */
    public void addImageIcon() {
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://backend.example/").create(ApiInterfacePost.class);
        filePart = new ArrayList<>();
        // A null entry here throws NullPointerException rather than being skipped.
        if (! data[7].equalsIgnoreCase("")) {
            File file = new File(data[7]);
            // OkHttp reads the file contents when the body is written during the request, not
            // here, so the path must still exist when the call runs.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            // The form field is named "icon" and the part's file name is the last segment of the
            // path.
            MultipartBody.Part body = MultipartBody.Part.createFormData("icon",file.getName(), requestFile);
            filePart.add(body);
        }
       else if (! data[8].equalsIgnoreCase("")) {
            File file = new File(data[8]);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("banner",file.getName(), requestFile);
            filePart.add(body);
        }
        // This only builds the request; the button's click sends it. The stored "meldadex"
        // preference value is passed as the first argument.
        call = apiService.postImageData( AppSharedPreference.getPreferences(getActivity(), "meldadex"), filePart);
    }

}
