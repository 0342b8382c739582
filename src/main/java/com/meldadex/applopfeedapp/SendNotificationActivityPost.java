/*
 * Sends a text notification to one user whose id arrives in the "onetoone" intent extra. onCreate
 * binds the views and reads that id. The floating button logs an analytics event and, for
 * non-empty text, runs sendNotification, which builds a Retrofit call and hands it to
 * CallToServerDataPost tagged with 1026. That handler reports back through onResponse or
 * onFailure, the NetworkCallInterfacePost methods implemented here, and both switch on that tag.
 */
package com.meldadex.applopfeedapp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldadex.R;
import com.meldadex.applopfeedapp.models.instamodel.ServerResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.UtilsHelperPost;
import com.meldadex.utils.AppSharedPreference;

import java.util.HashMap;

import retrofit2.Call;

public class SendNotificationActivityPost extends AppCompatActivity implements NetworkCallInterfacePost {

    protected EditText title;

    protected TextView screenTitle;

    ProgressBar progressbar;
    RelativeLayout relativeLayout;
    private Context context = this;

    protected EditText notificationEditText;

    FloatingActionButton sendButton;

    /**
     * isOneToOne and id are set together from the intent in onCreate; id is what sendNotification
     * sends as the recipient.
     */
    boolean isOneToOne = false;
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Unlike the other screens, the status bar takes a fixed colour resource, not the
            // "titlebg" preference.
            getWindow().setStatusBarColor(getResources().getColor(R.color.headingtextcolor));
        }
        setContentView(R.layout.activity_send_notification_post);
        title = (EditText) findViewById(R.id.title);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativelayout);
        notificationEditText = (EditText) findViewById(R.id.notificationEditText);
        sendButton = (FloatingActionButton) findViewById(R.id.floatingnotifybutton);
        try {
            if (getIntent() != null) {
                // If the intent has no extras, getExtras returns null and the call throws before
                // isOneToOne is set, leaving id "" and the flag false. Extras without "onetoone"
                // make id null while the flag still becomes true.
                id = getIntent().getExtras().getString("onetoone");
                isOneToOne = true;
                Log.d("onetoone","data");
            }
        }catch (Exception er){
            er.printStackTrace();
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged on every tap, before the empty-text check.
                AnalyticsManagerPost.getInstance().logCustomEvent("Send Notification",
                        "Action Taken",
                        "click-action-send-notification");
                if (!notificationEditText.getText().toString().isEmpty()){
                    sendNotification();
                }else {
                    Toast.makeText(context,"Enter notification text",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void sendNotification() {
        progressbar.setVisibility(View.VISIBLE);
        final HashMap<String, String> params2 = new HashMap<>();
        // The first map carries the signed-in user's id under "USERID"; the second holds the
        // recipient, title and content.
        params2.put("USERID", AppSharedPreference.getPreferences(context, "USER_ID"));

        final HashMap<String, String> requestJson = new HashMap<>();
        HashMap<String,String> ids = new HashMap<>();
        requestJson.put("userid", id);
        try {
            // The title is always sent empty; only the notification text is read from the screen.
            requestJson.put("title","");
            requestJson.put("content", notificationEditText.getText().toString());
            Log.d("textdata",""+notificationEditText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedMeldadexBot(RestHttpApiClientPost.BASE_MELDADEX_BOT).create(ApiInterfacePost.class);

        Call<ServerResponsePost> call = apiService.postNotifications(params2, requestJson);

        // 1026 tags this call so the handler's callbacks reach the matching case below; a
        // different number would leave the spinner running.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(context,
                this, 1026);
        networkCallHandler.callToServerData(call, relativeLayout);
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){
            // no focused view to hide the keyboard from
        }
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // On success the screen closes; on a null or unsuccessful reply it stays open with the
        // text kept, so the user can send again.
        switch (responseCode){
            case 1026:
                progressbar.setVisibility(View.GONE);
                ServerResponsePost postResponse = (ServerResponsePost) response;
                try {
                    if (postResponse != null && postResponse.isSuccess()) {
                        UtilsHelperPost.showToastMessage(context,"Notification sent successfully");
                        finish();
                    } else {
                        UtilsHelperPost.showToastMessage(context,"Notification could not be sent");
                    }
                }catch (Exception er){
                    er.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // A failed call only stops the spinner, with no message, and the typed text stays for a
        // retry.
        switch (responseCode){
            case 1026:
                try{
                    progressbar.setVisibility(View.GONE);
                }catch (Exception er){
                    er.printStackTrace();
                }
                break;
        }
    }
}
