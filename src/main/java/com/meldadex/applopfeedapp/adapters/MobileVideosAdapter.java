package com.meldadex.applopfeedapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.UpdatesActivityPost;

import java.io.File;
import java.util.List;

/**
 * Grid cells of GetMobileVideosActivity: the thumbnail of each device video (index i of thumbs
 * belongs to index i of paths; a thumbnail may be null). Tapping a cell hands that video on to
 * the post screen the way the new-post dialog does for a picked video: the pick result goes to
 * MeldadexBotPost and UpdatesActivityPost starts with "select" = "video".
 */
public class MobileVideosAdapter extends RecyclerView.Adapter<MobileVideosAdapter.MyViewHolder> {

    private Context context;
    private List<String> paths;
    private List<Bitmap> thumbs;

    public MobileVideosAdapter(Context context, List<String> paths, List<Bitmap> thumbs) {
        this.context = context;
        this.paths = paths;
        this.thumbs = thumbs;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mobile_video_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final String path = paths.get(position);
        Bitmap thumb = position < thumbs.size() ? thumbs.get(position) : null;
        if (thumb != null) {
            holder.image.setImageBitmap(thumb);
        } else {
            holder.image.setImageResource(R.drawable.placeholder2);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.setData(Uri.fromFile(new File(path)));
                MeldadexBotPost.getInstance().setIntent(data);
                Intent intent = new Intent(context, UpdatesActivityPost.class);
                intent.putExtra("select", "video");
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
