/*
 * Builds a settings screen that shows the user's app icon, name, QR code and description from
 * stored preferences, with rows that open other screens, share a generated link or log out.
 * onCreateView inflates and binds the layout, wires the row listeners and shows the moderator and
 * admin rows only when their boolean preferences are set. It then requests the profile; the reply
 * reaches onResponse under code 4322, which reloads the icon and stores its URL. onResume calls
 * init every time the fragment returns to the foreground, rebuilding the QR image and the texts
 * from the current preferences.
 */
package com.meldadex.applopfeedapp.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MakeAppActivity;
import com.meldadex.R;
import com.meldadex.SplashActivity;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.applopfeedapp.ContactUs;
import com.meldadex.applopfeedapp.MyPostActivity;
import com.meldadex.applopfeedapp.NotificationActivity;
import com.meldadex.applopfeedapp.models.profilemodel.ProfileModel;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.deeplink.DeepLinkManager;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;
import com.google.gson.JsonParseException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MeldadexSettingsFragment extends Fragment implements View.OnClickListener, NetworkCallInterfacePost  {
    View mView;
    @BindView(R.id.language_box)
    protected RelativeLayout language_box;

    @BindView(R.id.app_name)
    protected TextView app_name;

    @BindView(R.id.about_app)
    protected TextView about_app;

    @BindView(R.id.appname)
    protected TextView appname;

    @BindView(R.id.app_icon)
    protected ImageView appimage;

    @BindView(R.id.qr_code_image)
    protected ImageView qr_code_image;

    @BindView(R.id.app_setting_box)
    protected RelativeLayout app_setting_box;

    @BindView(R.id.logoutlinear)
    protected LinearLayout logoutlinear;

    @BindView(R.id.mypostsrelative)
    protected RelativeLayout mypostsrelative;

    @BindView(R.id.mysharerelative)
    protected RelativeLayout mysharerelative;

    @BindView(R.id.mylogoutrelative)
    protected RelativeLayout mylogoutrelative;

    @BindView(R.id.app_box)
    protected RelativeLayout app_box;

    @BindView(R.id.relativehelp)
    protected RelativeLayout relativehelp;

    @BindView(R.id.content)
    protected NestedScrollView content;

    @BindView(R.id.mynotifyrelative)
    protected RelativeLayout mynotifyrelative;

    @BindView(R.id.mymoderator)
    protected RelativeLayout mymoderator;

    @BindView(R.id.adminappslayout)
    protected RelativeLayout adminappslayout;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_meldadex_settings,container,false);
        ButterKnife.bind(this,mView);

        // Shows the cached icon URL at once. When the profile request succeeds, onResponse loads
        // the server's icon over it.
        try {
            Picasso.with(getActivity()).load(AppSharedPreference.getPreferences(getActivity(),"profile_icon")).into(appimage);
        }catch (Exception er){
            er.printStackTrace();
        }

        try {
            appname.setText(AppSharedPreference.getPreferences(getActivity(),"lopname"));
        }catch (Exception er){
            er.printStackTrace();
        }
        // This row opens ManageSettingsActivity directly, without the empty-name check that
        // app_setting_box gets in onClick.
        app_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getActivity(), ManageSettingsActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // Assigned again further down with the same handler; that later call replaces this
        // listener.
        mylogoutrelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLogoutDialog();
            }
        });
        mypostsrelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent=new Intent(getActivity(), MyPostActivity.class);
                startActivity(intent);

            }
        });

        // Moderator and admin rows stay hidden unless their stored boolean flags are true.
        if(AppSharedPreference.getBooleanPreferences(getActivity(),"moderator")){
            mymoderator.setVisibility(View.VISIBLE);
        }else {
            mymoderator.setVisibility(View.GONE);
        }

        if(AppSharedPreference.getBooleanPreferences(getActivity(),"adminlop")){
            adminappslayout.setVisibility(View.VISIBLE);
        }else {
            adminappslayout.setVisibility(View.GONE);
        }

        mymoderator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getActivity(), AppFeaturesActivityPost.class);
                // Both this row and the admin row open the same activity and differ only in this
                // extra's value.
                intent.putExtra("INTENT_APP_GUIDE_FRAGMENT","Moderator");
                startActivity(intent);

            }
        });

        adminappslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getActivity(), AppFeaturesActivityPost.class);
                intent.putExtra("INTENT_APP_GUIDE_FRAGMENT","Manage Meldadex Apps");
                startActivity(intent);

            }
        });


        mynotifyrelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                startActivity(intent);

            }
        });
        mysharerelative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Shows a snackbar for 2000 ms while the link request runs.
                UtilityPost.showSnackBarMessage(content,getActivity().getResources().getString(R.string.sharing),2000);
                // The reply comes back in a callback. A success call that still carries an
                // exception returns before any parsing.
                DeepLinkManager.getInstance((AppCompatActivity) getActivity()).createLongLink("1000", new RequestCallback<String>() {
                    @Override  
                    public void onSuccessRestResponse(Exception exception, String obj) {
                        if (exception != null){
                            Log.e("DeepLinkManager","Error returned");
                            return;
                        }
                        try{
                            // The reply must be JSON with a "shortLink" string. If it is absent,
                            // getString throws JSONException, which is logged, and no share sheet
                            // opens.
                            JSONObject object = new JSONObject(obj);
                            Log.e("Received result : ", object.toString());
                            Log.e("DeepLinkManager",object.toString());

                            PackageManager pm = getActivity().getPackageManager();

                            // ACTION_SEND with type text/plain lets the system offer any app that
                            // accepts shared text.
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi !!! I just discovered Meldadex App -  India ka App Network It has awesome apps and contents. " +
                                    "Download free app here: " + object.getString("shortLink"));
                            sendIntent.setType("text/plain");

                            startActivity(sendIntent);
                        } catch (NullPointerException | JsonParseException npe){
                            Log.e("DeepLinkManager","NullPointerException caught");
                            npe.printStackTrace();
                        } catch (JSONException e) {
                            Log.e("DeepLinkManager","JSONException caught");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorRestResponse(VolleyError error) {
                        Log.e("DeepLinkManager","Error returned : "+ error.getMessage());
                    }
                });
            }
        });

        mylogoutrelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLogoutDialog();
            }
        });


        // Routes the app-settings, language and help rows to this fragment's onClick.
        setListeners();


        // Started last, so every view is already bound when the reply updates appimage.
        getProfileData();
        return mView;
    }
    private void getProfileData(){
        // Sends the stored USER_ID as "userid".
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("userid", AppSharedPreference.getPreferences(getActivity(),"USER_ID"));

        ApiInterfacePost apiService = RestHttpApiClientPost.getClientEvent().create(ApiInterfacePost.class);
        Call<ProfileModel> call = apiService.getProfile(params2);

        // onResponse handles only code 4322, the code passed here, so the two must stay equal.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 4322);
        networkCallHandler.callToServerData(call);
    }
    /**
     * Holds the most recently encoded QR matrix; init replaces it each time it runs.
     */
    BitMatrix bitMatrix;
    private void init() {
        QRCodeWriter writer = new QRCodeWriter();
        try {

            // The QR target is picked from preferences. An empty "lopname" encodes the fixed store
            // listing. Otherwise a stored "slug" is appended to the site address, with the name
            // used when the slug is empty. For example, lopname "shop" and slug "" encode the site
            // address followed by "shop".
            if(AppSharedPreference.getPreferences(getActivity(),"lopname").equalsIgnoreCase("")) {
                bitMatrix = writer.encode("https://play.google.com/store/apps/details?id=com.meldadex", BarcodeFormat.QR_CODE, 400, 400);
            }else {

                if (AppSharedPreference.getPreferences(getActivity(), "slug").equalsIgnoreCase("")) {
                    bitMatrix = writer.encode("http://meldadex.com/"+AppSharedPreference.getPreferences(getActivity(),"lopname"), BarcodeFormat.QR_CODE, 400, 400);
                } else {
                    bitMatrix = writer.encode("http://meldadex.com/" + AppSharedPreference.getPreferences(getActivity(), "slug"), BarcodeFormat.QR_CODE, 400, 400);
                }
            }
            // Copies the matrix cell by cell into an RGB_565 bitmap, with set cells black and the
            // rest white. At 400 by 400 that is 160,000 setPixel calls on each resume.
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();

            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            for(int x = 0; x < w; x++)
            {
                for(int y = 0; y < h; y++)
                {
                    bmp.setPixel(x, y, bitMatrix.get(x,y) ? Color.BLACK : Color.WHITE);
                }
            }
            qr_code_image.setImageBitmap(bmp);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // With no stored name or description, fixed texts invite the user to create an app.
        if(AppSharedPreference.getPreferences(getActivity(),"lopname").equalsIgnoreCase("")){
            app_name.setText("Make App");
        }else {
            app_name.setText(AppSharedPreference.getPreferences(getActivity(),"lopname"));
        }


        if(AppSharedPreference.getPreferences(getActivity(),"about").equalsIgnoreCase("")){
            about_app.setText("Create your own app in Meldadex");
        }else {
            about_app.setText(AppSharedPreference.getPreferences(getActivity(),"about"));
        }

    }

    private void setListeners() {
        app_setting_box.setOnClickListener(this);
        language_box.setOnClickListener(this);
        relativehelp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_setting_box:
                // Without a stored app name, the user is asked to make an app first instead of
                // being sent to app settings.
                if(AppSharedPreference.getPreferences(getActivity(),"lopname").equalsIgnoreCase("")) {
                    popUpDialog();
                }else {
                    Intent intent=new Intent(getActivity(), ManageSettingsActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.language_box:
                Intent intent = new Intent(getActivity(), LanguageActivity.class);
                getActivity().startActivity(intent);
                break;

            case R.id.relativehelp:

                Intent in=new Intent(getActivity(), ContactUs.class);
                getActivity().startActivity(in);

                break;

        }

    }


    /**
     * Inflates a custom confirmation layout into a dialog. The dialog reference is final so both
     * button listeners can dismiss it.
     */
    public void showLogoutDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogView = inflater.inflate(R.layout.logoutpost, null);
        builder.setView(dialogView);

        final AlertDialog dialog = builder.show();
        // The window exists once show has run, so its background can be swapped for the rounded
        // drawable.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);

        TextView view=dialogView.findViewById(R.id.signouttext);
        TextView yes=dialogView.findViewById(R.id.yes);
        TextView no=dialogView.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Logout of the app
                AppPreferencePost.getInstance().clearPreferences(getActivity());
                // Both preference stores are cleared before the restart, so the splash screen
                // starts with no stored user data.
                AppSharedPreference.clearPreferences(getActivity());
                Intent intent = new Intent(getActivity(), SplashActivity.class);
                // NEW_TASK with CLEAR_TASK finishes every activity in the task, so back cannot
                // return to screens opened before logout.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                dialog.dismiss();

            }

        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });

    }

    /**
     * setCancelable(false) means only the Yes or No button closes this dialog.
     */
    private void popUpDialog() {
        new AlertDialog.Builder(getActivity()).setTitle(getActivity().getResources().getString(R.string.makeapp))
                .setCancelable(false).setMessage(getActivity().getResources().getString(R.string.wanttomakeapp))

                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent=new Intent(getActivity(),MakeAppActivity.class);
                        getActivity().startActivity(intent);
                        dialog.dismiss();

                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on each resume rather than once in onCreateView, the QR code and texts
        // pick up preferences changed while other screens were open.
        init();
    }
    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {

            case 4322:

                // The cast relies on 4322 being used only by getProfileData, whose call yields a
                // ProfileModel.
                ProfileModel profileResponse = (ProfileModel) response;

                if (profileResponse.getSuccess()) {

                    // Only the first data entry's icon is used. An empty list throws inside the
                    // try and is only printed, leaving the cached icon shown.
                    try{
                        Picasso.with(getActivity()).load(profileResponse.getData().get(0).getIcon()).into(appimage);

                       // Caching the URL lets the next onCreateView show this icon before its own
                       // request returns.
                       AppSharedPreference.setPreferences(getActivity(),"profile_icon", profileResponse.getData().get(0).getIcon());
                    }catch (Exception er){
                        er.printStackTrace();
                    }
                }
                break;


        }

    }


    /**
     * Failed profile requests change nothing, so the cached icon stays on screen.
     */
    @Override
    public void onFailure(Object response, int responseCode) {

    }

}
