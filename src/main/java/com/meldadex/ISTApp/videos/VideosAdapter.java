/*
 * Binds a list of VideoData rows into cards that show the title and a YouTube thumbnail, open a
 * player on tap and, for admins, offer a delete icon. The shared check value that VideoFragment
 * sets decides both the card layout in onCreateViewHolder and whether the delete icon may appear
 * in onBindViewHolder. Pressing the icon hands the row and its VideoData to the
 * CheckDeleteListener and raises the shared delete flag. Video ids are pulled from the stored URLs
 * with a regular expression before loading thumbnails or starting YoutubeActivity.
 */
package com.meldadex.ISTApp.videos;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
import com.meldadex.ISTApp.main.CheckDeleteListener;
import com.meldadex.ISTApp.main.YoutubeActivity;
import com.meldadex.ISTApp.models.videos.VideoData;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.MyViewHolder> {
    /**
     * Static, so one map is shared by every adapter; each constructor replaces it with a new empty
     * map.
     */
    public static HashMap<Integer, Integer> list = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> quantity_data;
    Integer total = 0;
    Integer total_quantity = 0;
    HashMap<Integer, HashMap<Integer, Integer>> products;
    private List<VideoData> VideoDatalist;
    Context context;
    private Random mRandom = new Random();
    CheckDeleteListener checkDeleteListener;

    Integer count = 0;

    @DebugLog
    public VideosAdapter(Context context, List<VideoData> VideoDatalist ,CheckDeleteListener checkDeleteListener) {
        // Holds the caller's list itself, not a copy, so rows the caller removes disappear once it
        // calls a notify method.
        this.VideoDatalist = VideoDatalist;
        this.context = context;
        this.checkDeleteListener = checkDeleteListener;
        list = new HashMap<Integer, Integer>();
        products = new HashMap<>();
    }

    /**
     * Only the title, delete icon, thumbnail and click container are looked up; both card layouts
     * need those ids, or the fields stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView productname, date, time, cost, quantity, decrement, increment, details, link;
        RelativeLayout frameLayout;
        ImageView delete_video;
        YouTubeThumbnailView product_image;
        RelativeLayout rel_videos;

        @DebugLog
        public MyViewHolder(View view) {
            super(view);
            productname = (TextView) view.findViewById(R.id.textView2);

            delete_video = (ImageView)view.findViewById(R.id.delete_product);
            product_image  = (YouTubeThumbnailView) view.findViewById(R.id.imageyoutube);
            rel_videos = (RelativeLayout)view.findViewById(R.id.rel_videos);
        }


    }


    @DebugLog
    @Override
    public VideosAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is fixed when a holder is created: check 8 gives the home-screen card, any
        // other value gives videos_card. Recycled holders keep the layout they were created with.
        View itemView;
        if(DigitalDukaanPost.getInstance().getCheck() == 8){
             itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_card_home_screen, parent, false);

        }else {
             itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.videos_card, parent, false);
        }
        return new VideosAdapter.MyViewHolder(itemView);
    }

    /**
     * Returns a value from min to max inclusive; for example, max 5 and min 2 give nextInt(4) + 2,
     * which is 2 to 5.
     */
    protected int getRandomIntInRange(int max, int min) {
        return mRandom.nextInt((max - min) + 1) + min;
    }


    @DebugLog
    @Override
    public void onBindViewHolder(final VideosAdapter.MyViewHolder holder, final int position) {
        final VideoData videoData = VideoDatalist.get(position);
        // The icon ends up visible only when the user is an admin and check is 8, because the
        // second test can hide it again.
        if(AppPreference.getInstance().getAdmin(context)){
            holder.delete_video.setVisibility(View.VISIBLE);
        }else {
            holder.delete_video.setVisibility(View.GONE);
        }
        if(!(DigitalDukaanPost.getInstance().getCheck() == 8)){
            holder.delete_video.setVisibility(View.GONE);
        }
        // A touch listener, not a click listener, so the delete dialog opens as soon as the finger
        // goes down.
        holder.delete_video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // position and videoData are captured at bind time, so the fragment gets
                        // the row to remove and the id to send.
                        checkDeleteListener.deleteAlertDialog(position,videoData);
                        DigitalDukaanPost.getInstance().setDeletepos(position);
                        DigitalDukaanPost.getInstance().setDelete(true);
                        // ACTION_DOWN is consumed, MOVE and UP return false, and any other action,
                        // such as a cancel, returns true.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        return false;
                }
                return true;
            }
        });

        try {
            YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {

                @Override
                public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                }

                @Override
                public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId) {
                    thumbnailView.setVisibility(View.VISIBLE);
                    holder.product_image.setVisibility(View.VISIBLE);
                }
            };
            // The thumbnail view is initialized again on every bind; each success yields a loader
            // that is released once its thumbnail has loaded or failed.
            holder.product_image.initialize("YOUR_CLIENT_ID.apps.googleusercontent.com", new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                    try {
                        // youtube() returns a fixed fallback string instead of null when no id is
                        // found; any exception from setVideo is printed and the thumbnail stays
                        // empty.
                        youTubeThumbnailLoader.setVideo(youtube(videoData.getVideoUrl()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The loader is released once the thumbnail has loaded or failed.
                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                        @Override
                        public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId) {
                            onThumbnailLoadedListener.onThumbnailLoaded(thumbnailView, videoId);
                            youTubeThumbnailLoader.release();
                        }

                        @Override
                        public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                            youTubeThumbnailLoader.release();
                        }
                    });
                }

                @Override
                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        // Taps on the card container start YoutubeActivity with the extracted id. This is separate
        // from the fragment's item-touch handler, which starts UpdateYoutubeActivity.
        holder.rel_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, YoutubeActivity.class);
                    intent.putExtra("youtube_link",videoid(videoData.getVideoUrl()));
                    context.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        try {
            // A layout without textView2 leaves productname null; the resulting
            // NullPointerException is caught and the title is skipped.
            holder.productname.setVisibility(View.VISIBLE);
            holder.productname.setText(videoData.getTitle());
        }catch (NullPointerException nullPointerException){
            nullPointerException.printStackTrace();
        }
    }

    @DebugLog
    @Override
    public int getItemCount() {

        return VideoDatalist.size();
    }
    /**
     * It is used to getting video id from the Url.
     */
    public String videoid(String text) {
        String desiredGroup = null;
        String patt = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";
        Pattern pattern = Pattern.compile(patt);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            desiredGroup = matcher.group();
        }
        return desiredGroup;
    }
    /**
     * Same extraction as videoid, but it logs the id and returns a fixed fallback string instead
     * of null when nothing matches or an exception occurs.
     */
    public String youtube(String text) {
        try {
            String desiredGroup = null;
            String patt = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";
            Pattern pattern = Pattern.compile(patt);
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                desiredGroup = matcher.group();
                Log.d("videoid", desiredGroup.toString());
                return desiredGroup;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "vhgh";
    }
}
