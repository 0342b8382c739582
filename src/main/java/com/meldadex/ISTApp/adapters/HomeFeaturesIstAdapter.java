/*
 * Renders home-screen feature tiles, each with a name and two icons, and acts on a tap according
 * to the tile's exact name. Some names swap the host activity's fragment container to a screen,
 * some start an activity, and "Call" opens the dialer. Some branches set flags on the
 * DigitalDukaanPost singleton just before the screen they open is created. Fragment tiles cast the
 * context to FragmentActivity, so the adapter must be built with such an activity.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.EventsFragment;
import com.meldadex.ISTApp.FacebookFeedsFragment;
import com.meldadex.ISTApp.InstaIstFragment;
import com.meldadex.ISTApp.PostActivity;
import com.meldadex.ISTApp.ServerManager;
import com.meldadex.ISTApp.main.AboutUsFragment;
import com.meldadex.ISTApp.main.CategoriesActivity;
import com.meldadex.ISTApp.main.ContactUsFragment;
import com.meldadex.ISTApp.models.HomeFeaturesIstModel;
import com.meldadex.ISTApp.videos.VideoFragment;
import com.meldadex.R;
import com.meldadex.applopfeedapp.orderflow.OrderFlowActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeFeaturesIstAdapter extends RecyclerView.Adapter<HomeFeaturesIstAdapter.MyViewHolder> {
    Context context;
    Intent intent;

    List<HomeFeaturesIstModel> features = new ArrayList<HomeFeaturesIstModel>();

    /**
     * Keeps the caller's list itself, replacing the empty ArrayList from the field initializer.
     */
    public HomeFeaturesIstAdapter(Context context, List<HomeFeaturesIstModel> horizontalList) {
        this.features = horizontalList;
        this.context = context;
    }

    @Override
    public HomeFeaturesIstAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_home_app_features_ist_card, parent, false);
        return new HomeFeaturesIstAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HomeFeaturesIstAdapter.MyViewHolder holder, int position) {
        final HomeFeaturesIstModel feature = features.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A String switch uses case-sensitive equals, while the icon chain below uses
                // equalsIgnoreCase. A tile named "about" therefore gets the About icons, but
                // tapping it does nothing. Names with no case do nothing on tap.
                switch (feature.getName()) {

                    case "Support":
                        showFragment(new ContactUsFragment());
                        break;
                    case "About":
                        showFragment(new AboutUsFragment());
                        break;
                    case "Facebook Feeds":
                        showFragment(new FacebookFeedsFragment());
                        break;

                    case "Events":
                        showFragment(new EventsFragment());
                        break;
                    case "Channels":
                        // Channels and Videos open the same VideoFragment class and differ only in
                        // the value passed to setCheck. That value must be set before the
                        // fragment is shown.
                        DigitalDukaanPost.getInstance().setCheck(20);
                        showFragment(new VideoFragment());
                        break;

                    case "Videos":
                        DigitalDukaanPost.getInstance().setCheck(25);
                        showFragment(new VideoFragment());
                        break;

                    // Activity tiles reuse the shared intent field. Each starts its activity
                    // directly from the stored context and is not placed in the fragment
                    // container.
                    case "Timeline":
                        intent = new Intent(context, PostActivity.class);
                        context.startActivity(intent);
                        break;


                    case "Instagram Posts":
                        // The flag is set before showFragment, so InstaIstFragment sees false when
                        // it starts.
                        DigitalDukaanPost.getInstance().setInstaHomeadapter(false);
                        showFragment(new InstaIstFragment());
                        break;

                    // Delegates to makeCall, which catches its own failures, so a tap never throws
                    // from here.
                    case "Call":
                        makeCall();
                        break;
                    case "Products":
                        intent = new Intent(context, OrderFlowActivity.class);
                        context.startActivity(intent);
                        break;
                    case "Categories":

                          intent = new Intent(context, CategoriesActivity.class);
                          context.startActivity(intent);
                        break;
                }

            }
        });


        // The name is set on every bind, so a recycled holder shows the current tile's label.
        holder.name.setText(feature.getName());



        // Icons are picked by name, ignoring case. Videos, Products and Categories have no branch,
        // so no icon is loaded for them here.
        if (feature.getName().equalsIgnoreCase("About")){
            loadimage(R.drawable.about_outside,holder.imageViewOutside,context);
            loadimage(R.drawable.about_inside,holder.imageViewInside,context);
        }
        else if (feature.getName().equalsIgnoreCase("Support")){
            loadimage(R.drawable.support_outside,holder.imageViewOutside,context);
            loadimage(R.drawable.support_inside,holder.imageViewInside,context);
        }
        else if (feature.getName().equalsIgnoreCase("Timeline")){
            loadimage(R.drawable.timeline_outside,holder.imageViewOutside,context);
            loadimage(R.drawable.timeline_inside,holder.imageViewInside,context);
        }
        else if (feature.getName().equalsIgnoreCase("Channels")){
            loadimage(R.drawable.you_outside,holder.imageViewOutside,context);
            loadimage(R.drawable.you_inside,holder.imageViewInside,context);
        }
        else if (feature.getName().equalsIgnoreCase("Facebook Feeds")){
            loadimage(R.drawable.facebook_ouside,holder.imageViewOutside,context);
            loadimage(R.drawable.facebook_inside,holder.imageViewInside,context);
        }
        else if (feature.getName().equalsIgnoreCase("Instagram Posts")){
            loadimage(R.drawable.insta_outside,holder.imageViewOutside,context);
            loadimage(R.drawable.insta_inside,holder.imageViewInside,context);
        }
        else if (feature.getName().equalsIgnoreCase("Call")){
            loadimage(R.drawable.call_outside,holder.imageViewOutside,context);
            loadimage(R.drawable.call_inside,holder.imageViewInside,context);
        }
        else if (feature.getName().equalsIgnoreCase("Events")){
            // Events reuses the Timeline drawables with their places swapped: timeline_inside goes
            // to the outer view and timeline_outside to the inner one.
            loadimage(R.drawable.timeline_inside,holder.imageViewOutside,context);
            loadimage(R.drawable.timeline_outside,holder.imageViewInside,context);
        }
        }

    @Override
    public int getItemCount() {
        // The count tracks the list passed to the constructor, so changes to that list show once
        // the adapter is notified.
        return features.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public LinearLayout linearLayout;

        ImageView imageViewOutside,imageViewInside;

        public MyViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.name);
            this.imageViewOutside = view.findViewById(R.id.imageviewoutside);
            this.imageViewInside = view.findViewById(R.id.imageviewinside);
            this.linearLayout=view.findViewById(R.id.linear);
        }
    }

    /**
     * Loads a drawable resource through Picasso, scaled to a dp_45 by dp_45 square, into the given
     * view.
     */
    public void loadimage(int resourceid,ImageView view,Context context){
        Picasso.with(context).load(resourceid).resize((int) context.getResources().getDimension(R.dimen.dp_45),(int) context.getResources().getDimension(R.dimen.dp_45)).into(view);
    }

    /**
     * The tiles' screens are Fragments: each replaces the tiles in the host activity's
     * R.id.fragment container and goes on the back stack.
     */
    private void showFragment(Fragment fragment) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void makeCall() {
        try {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            // The number is read from ServerManager each time.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ServerManager.getInstance().getMobile()));
            context.startActivity(callIntent);
        } catch (Exception e) {
            // Failures, such as no app able to handle the intent, are printed and the tap has no
            // effect.
            e.printStackTrace();
        }
    }
}
