/*
 * Binds each DatumPost's title and its upper-cased first letter into row_vas_app and routes taps
 * through openTile. openTile checks receivingName before title, so a tile whose receivingName is
 * "app" or "post" opens the own-app or post screen whatever its title. Every other tile ends at
 * AppFeaturesActivityPost with an INTENT_APP_GUIDE_FRAGMENT extra. openOwnApp is static and needs
 * only an Activity.
 */
package com.meldadex.applopfeedapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.ISTApp.GoogleSignInActivity;
import com.meldadex.R;
import com.meldadex.applopfeedapp.AppFeaturesActivityPost;
import com.meldadex.applopfeedapp.BusinessAccountActivity;
import com.meldadex.applopfeedapp.BusinessDetailActivity;
import com.meldadex.applopfeedapp.UpdatesActivityPost;
import com.meldadex.applopfeedapp.models.customer.model.DatumPost;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;

import java.util.List;

/**
 * Grid of app setting tiles. A tile opens its screen: most go to AppFeaturesActivityPost under
 * their title, the server's settings under the label that screen maps them to, and a few open
 * their own screens ("View App", "Add Post", "E-Commerce", "Account Details"). "More" opens the
 * full list of value-added services.
 */
public class VasAppFragmentAdapterPost extends RecyclerView.Adapter<VasAppFragmentAdapterPost.MyViewHolder> {

    private Context mContext;
    private Activity mActivity;
    private Fragment mFragment;
    private List<DatumPost> mList;
    private LayoutInflater layoutInflater;

    public VasAppFragmentAdapterPost(Context context, Fragment fragment, List<DatumPost> list) {
        this.mContext = context;
        // The adapter must be built with an Activity context; any other Context throws
        // ClassCastException here.
        this.mActivity = (Activity) context;
        this.mFragment = fragment;
        this.mList = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.row_vas_app, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DatumPost item = mList.get(position);
        holder.title.setText(item.getTitle());
        // A null or empty title gives an empty letter instead of failing in substring; e.g. the
        // title "video" shows "V".
        holder.letter.setText(item.getTitle() == null || item.getTitle().isEmpty() ? "" : item.getTitle().substring(0, 1).toUpperCase());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTile(item);
            }
        });
    }

    /**
     * The user's own app opens in the sign-in screen, as from the menu's "My App": its name and
     * package, and no Google place left from a visit.
     */
    public static void openOwnApp(Activity activity) {
        AppPreference.getInstance().setAppname(activity, AppSharedPreference.getPreferences(activity, "lopname"));
        AppSharedPreference.setPreferences(activity, "user_app_place_id", "");
        // The stored USER_APP_PACKAGE_NAME is copied into packagename and also sent as the extra,
        // so both carry the same package.
        AppSharedPreference.setPreferences(activity, "packagename", AppSharedPreference.getPreferences(activity, "USER_APP_PACKAGE_NAME"));
        Intent app = new Intent(activity, GoogleSignInActivity.class);
        app.putExtra("packagename", AppSharedPreference.getPreferences(activity, "USER_APP_PACKAGE_NAME"));
        activity.startActivity(app);
    }

    private void openTile(DatumPost item) {
        // Null fields become empty strings so the equalsIgnoreCase checks below never throw; a
        // tile with neither value ends in the last branch with an empty title extra.
        String receivingName = item.getReceivingName() == null ? "" : item.getReceivingName();
        String title = item.getTitle() == null ? "" : item.getTitle();
        // Matching ignores case, e.g. a receivingName of "APP" also opens the own app.
        if (receivingName.equalsIgnoreCase("app")) {
            openOwnApp(mActivity);
        } else if (receivingName.equalsIgnoreCase("post")) {
            mActivity.startActivity(new Intent(mActivity, UpdatesActivityPost.class));
        } else if (title.equalsIgnoreCase("E-Commerce")) {
            mActivity.startActivity(new Intent(mActivity, BusinessDetailActivity.class));
        } else if (title.equalsIgnoreCase("Account Details")) {
            mActivity.startActivity(new Intent(mActivity, BusinessAccountActivity.class));
        } else {
            Intent intent = new Intent(mActivity, AppFeaturesActivityPost.class);
            // These three receivingName values replace the title with fixed labels, e.g. a tile
            // titled "YouTube" with receivingName "Youtube Channel ID" opens under
            // "youtubechannel".
            if (receivingName.equalsIgnoreCase("Youtube Channel ID")) {
                intent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "youtubechannel");
            } else if (receivingName.equalsIgnoreCase("Facebook Page Name")) {
                intent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "facebookpage");
            } else if (receivingName.equalsIgnoreCase("getapk")) {
                intent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "Download APK");
            } else if (title.equalsIgnoreCase("More")) {
                intent.putExtra("INTENT_APP_GUIDE_FRAGMENT", "More");
                intent.putExtra("INTENT_VAS_LIST_MORE_BUTTON", title);
            } else {
                // Any other tile opens under its own title, e.g. "Gallery".
                intent.putExtra("INTENT_APP_GUIDE_FRAGMENT", title);
            }
            mActivity.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * letter holds the title's initial, which is filled in on each bind.
         */
        TextView letter, title;

        public MyViewHolder(View view) {
            super(view);
            letter = view.findViewById(R.id.vas_letter);
            title = view.findViewById(R.id.vas_title);
        }
    }
}
