/*
 * Renders a feed of PostModelPost items as cards, picking image, video-thumbnail or colored
 * text-post content from each item's post type string, plus a small icon or a first-letter badge.
 * onBindViewHolder first hides every optional view, then a run of independent try blocks re-shows
 * only what the item needs, so one failing field hides its own view without stopping the rest of
 * the bind. Picasso loads every picture; image posts try its cache first and fall back to the
 * network. Tapping a video card stores the video link in AppPreference before starting
 * UpdateYoutubeActivity. A separate footer type shows a progress bar driven by the "loading"
 * shared preference.
 */
package com.meldadex.ISTApp.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.ISTApp.UpdateYoutubeActivity;
import com.meldadex.ISTApp.main.CheckDeleteListener;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.PostAdapterPost;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;

public class AppUpdatesAdapterIST extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<PostModelPost> productlist;
    CheckDeleteListener checkDeleteListener;
    Context context;
    HashMap<Integer,Integer> quantity_data;
    Integer total = 0, total_quantity = 0;
    HashMap<Integer, HashMap<Integer,Integer>> products;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; any other value
     * makes onCreateViewHolder throw.
     */
    private static final int TYPE_ITEM = 1;
    private Random mRandom = new Random();
    private static final int TYPE_FOOTER = 2;

    /**
     * Static, so one map is shared by every instance of this adapter.
     */
    public static HashMap<Integer, Integer> list = new HashMap<Integer, Integer>();
    Integer count = 0;

    @DebugLog
    public AppUpdatesAdapterIST(Context context, List<PostModelPost> productlist) {
        this.productlist = productlist;
        this.context = context;
        // Replaces the shared static map, so building a new adapter drops whatever entries an
        // earlier instance left there.
        list = new HashMap<Integer,Integer>();
        products = new HashMap<>();
    }


    @Override
    public int getItemViewType(int position) {
        return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }


    private boolean isPositionFooter(int position) {
        // Only positions strictly greater than the list size count as footer positions.
        return position > productlist.size();
    }

    @Override
    @DebugLog
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_app_updates_card, parent, false);
            vh = new MyViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footer_layout, parent, false);
            vh = new FooterViewHolder(view);
        } else {
            // Fails fast on any view type other than the two constants above.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

        return vh;
    }



    @Override
    @DebugLog
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every optional view is hidden up front; the blocks below each re-show only what this
        // post's type needs, so a recycled card does not keep the previous post's media, play icon
        // or text panel.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bigimage.setVisibility(View.GONE);
            ((MyViewHolder) holder).play.setVisibility(View.GONE);
            ((MyViewHolder) holder).post.setVisibility(View.GONE);
            ((MyViewHolder) holder).favlinear.setVisibility(View.GONE);
            ((MyViewHolder) holder).whatsapp.setVisibility(View.GONE);
            ((MyViewHolder) holder).download.setVisibility(View.GONE);
            ((MyViewHolder) holder).downloadtext.setVisibility(View.GONE);


            final PostModelPost item = productlist.get(position);
            // setForeground needs API 23 (M); it is cleared here because video posts set a
            // gradient foreground below, and a recycled card must not carry it onto a non-video
            // post.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((MyViewHolder) holder).bigimage.setForeground(null);
            }

            ((MyViewHolder) holder).title.setText(item.getLopName());
            // equalsIgnoreCase on a null value throws NullPointerException, which this block turns
            // into a hidden description instead of a failed bind.
            try {
                // An empty about text hides the description and centers the title block
                // vertically; otherwise the text is shown and the block aligns to the top.
                if(item.getLop_about().equalsIgnoreCase(""))
                {
                    ((MyViewHolder) holder).relativedata.setGravity(Gravity.CENTER_VERTICAL);
                    ((MyViewHolder) holder).description.setVisibility(View.GONE);
                }
                else{
                    ((MyViewHolder) holder).relativedata.setGravity(Gravity.TOP);
                    ((MyViewHolder) holder).description.setText(item.getLop_about());
                    ((MyViewHolder) holder).description.setVisibility(View.VISIBLE);
                }

            }catch(Exception er){
                ((MyViewHolder) holder).description.setVisibility(View.GONE);
                er.printStackTrace();
            }
            try {
                if(item.getPostDescription().equalsIgnoreCase(""))
                {
                    ((MyViewHolder) holder).postdesc.setVisibility(View.GONE);
                }
                else{
                    ((MyViewHolder) holder).postdesc.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).postdesc.setText(StringEscapeUtils.unescapeJava(item.getPostDescription()));
                }

            }catch(Exception er){
                ((MyViewHolder) holder).postdesc.setVisibility(View.GONE);
                er.printStackTrace();
            }
            try {
                // An empty icon URL shows the upper-cased first letter of the name in a badge,
                // e.g. "shop" gives "S"; an empty name makes charAt(0) throw, which lands in the
                // catch and shows the bundled default icon.
                if (item.getIcon().equalsIgnoreCase("")) {
                    ((MyViewHolder) holder).view2.setVisibility(View.GONE);
                    ((MyViewHolder) holder).icontext.setVisibility(View.VISIBLE);
                    char firstletter = item.getLopName().toUpperCase().charAt(0);
                    ((MyViewHolder) holder).icontext.setText(String.valueOf(firstletter));
                } else {
                    ((MyViewHolder) holder).view2.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).icontext.setVisibility(View.GONE);
                    ((MyViewHolder) holder).image.setVisibility(View.VISIBLE);
                    // The icon is resized to 45x45 pixels before it is shown.
                    Picasso.with(context).load(item.getIcon()).resize(45,45).into(((MyViewHolder) holder).image);
                }
            } catch (Exception er) {
                ((MyViewHolder) holder).view2.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).icontext.setVisibility(View.GONE);
                ((MyViewHolder) holder).image.setVisibility(View.VISIBLE);
                Picasso.with(context).load(R.drawable.meldadex).resize(45,45).into(((MyViewHolder) holder).image);

                er.printStackTrace();

            }


            try{
                // Only "image" posts, in any letter case, enter here; a null or empty image URL
                // leaves the large image hidden.
                if(item.getPostType().equalsIgnoreCase("image"))
                {
                    if(item.getImage()!=null && !item.getImage().equalsIgnoreCase(""))
                    {
                        ((MyViewHolder) holder).bigimage.setVisibility(View.VISIBLE);
                        // NetworkPolicy.OFFLINE limits this first load to Picasso's caches; on a
                        // miss, onError repeats the same load without that policy so it can use
                        // the network, and only logs if that also fails.
                        Picasso.with(context).load(item.getImage()).networkPolicy(NetworkPolicy.OFFLINE).into(((MyViewHolder) holder).bigimage, new Callback() {
                            @Override
                            public void onSuccess() {


                            }

                            @Override
                            public void onError() {
                                //Try again online if cache failed
                                Picasso.with(context)
                                        .load(item.getImage())
                                        .into(((MyViewHolder) holder).bigimage, new Callback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError() {
                                                Log.v("Picasso", "Could not fetch image");
                                            }
                                        });
                            }
                        });
                    }
                    else{
                        ((MyViewHolder) holder).bigimage.setVisibility(View.GONE);
                    }

                }
            }
            catch (Exception er){
                ((MyViewHolder) holder).bigimage.setVisibility(View.GONE);

                er.printStackTrace();
            }
            try{
                // Video posts reuse the large image for the thumbnail, add the gradient overlay on
                // API 23 and above, show the play icon and hide the text-post panel.
                if(item.getPostType().equalsIgnoreCase("video"))
                {
                    ((MyViewHolder) holder).bigimage.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((MyViewHolder) holder).bigimage.setForeground(context.getResources().getDrawable(R.drawable.gradient_main));
                    }
                    Picasso.with(context).load(item.getVideo_thumbnail()).into(((MyViewHolder) holder).bigimage);
                    ((MyViewHolder) holder).play.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).post.setVisibility(View.GONE);

                }
            }
            catch (Exception er){
                ((MyViewHolder) holder).bigimage.setVisibility(View.GONE);

                er.printStackTrace();
            }
            try{
                // Text posts move the description into the colored post panel and hide the plain
                // postdesc line.
                if(item.getPostType().equalsIgnoreCase("text"))
                {
                    ((MyViewHolder) holder).postdesc.setVisibility(View.GONE);
                    ((MyViewHolder) holder).post.setVisibility(View.VISIBLE);
                    // Only a background of exactly "#ffffff", in any case, gets black text; any
                    // other value gets white, e.g. "#000000" gives white.
                    if(item.getBackground_color().equalsIgnoreCase("#ffffff"))
                    {
                        ((MyViewHolder) holder).post.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    }
                    else{
                        ((MyViewHolder) holder).post.setTextColor(context.getResources().getColor(R.color.colorWhite));

                    }
                    ((MyViewHolder) holder).post.setText(StringEscapeUtils.unescapeJava(item.getPostDescription()));

                    // Inner try so that a color string parseColor rejects only skips the
                    // background, keeping the text already set; a null color would already have
                    // thrown at the comparison above and hidden the panel.
                    try{
                        ((MyViewHolder) holder).post.setBackgroundColor(Color.parseColor(item.getBackground_color()));
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
            catch (Exception er){
                ((MyViewHolder) holder).post.setVisibility(View.GONE);

                er.printStackTrace();
            }
            // The listener is re-attached on every bind so it captures this position's item;
            // clicks on non-video posts do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The constant comes first, so a null post type compares as false instead of
                    // throwing.
                    if("video".equalsIgnoreCase(item.getPostType()))
                    {


                        //Video View
                        Intent intent = new Intent(context, UpdateYoutubeActivity.class);
                        // The link is handed over through AppPreference, not as an intent extra.
                        AppPreference.getInstance().setVideoLink(item.getVideoLink().toString(), context);
                        context.startActivity(intent);

                    }
                }
            });

        } else {
            // The footer spinner is visible only while the "loading" preference is true.
            if (AppSharedPreference.getBooleanPreferences(context, "loading"))
                ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            else
                ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
        }
    }




    @Override
    @DebugLog
    public int getItemCount() {
        // Returns the list size only, with no extra row added for a footer.
        return productlist.size();
    }

    /**
     * Pulls a video id out of a URL with a lookbehind over several URL shapes, such as watch?v=,
     * embed/, /v/ and their percent-encoded forms, and keeps the characters up to the first #, &,
     * ? or newline; e.g. "watch?v=abc123&t=10" gives "abc123". If there is no match, or if
     * matching throws (a null url makes matcher() throw), it returns the fixed string at the end.
     */
    public String youtube(String url)

    {

        try{

            String expression = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";

            CharSequence input = url;

            Pattern pattern = Pattern.compile(expression);

            Matcher matcher = pattern.matcher(input);

            if (matcher.find()) {



                //the video id is in matcher.group()

                Log.d("videoid",matcher.group().toString());

                return matcher.group();

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return "vhgh";
    }

    /**
     * Looks up the card's views by id once per holder, so each bind only sets visibility, text and
     * images on the cached references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView  title, description, time, post, icontext, postdesc, downloadtext;
        CardView cardview, view2;
        RelativeLayout rel, relativedata;
        ImageView image, apploplogo, fav, strip, bigimage, play, messenger, whatsapp, download;
        LinearLayout favlinear;

        public MyViewHolder(View view) {
            super(view);
            cardview = (CardView)view.findViewById(R.id.cardview);
            view2 = (CardView)view.findViewById(R.id.view2);

            image = (ImageView)view.findViewById(R.id.image);
            apploplogo = (ImageView)view.findViewById(R.id.apploplogo);
            strip = (ImageView)view.findViewById(R.id.strip);
            messenger = (ImageView)view.findViewById(R.id.messenger);
            whatsapp = (ImageView)view.findViewById(R.id.whatsapp);



            title = (TextView) view.findViewById(R.id.title);
            description = (TextView) view.findViewById(R.id.desc);
            time = (TextView) view.findViewById(R.id.time);
            post = (TextView) view.findViewById(R.id.post);


            bigimage = (ImageView)view.findViewById(R.id.bigimage);
            play = (ImageView)view.findViewById(R.id.play);
            icontext = (TextView) view.findViewById(R.id.icontext);
            postdesc = (TextView) view.findViewById(R.id.postdesc);
            relativedata = (RelativeLayout) view.findViewById(R.id.relativedata);
            download = (ImageView)view.findViewById(R.id.download);
            downloadtext = (TextView) view.findViewById(R.id.downloadtext);
            rel = (RelativeLayout)view.findViewById(R.id.rel);
            fav = (ImageView)view.findViewById(R.id.fav);
            favlinear = (LinearLayout) view.findViewById(R.id.favlinear);

        }
    }
    /**
     * Tints the spinner with SRC_ATOP when the holder is created; it reads the adapter's context
     * field, which is why it is an inner class.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public View View;

        public FooterViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryPink), PorterDuff.Mode.SRC_ATOP);
        }


    }
}
