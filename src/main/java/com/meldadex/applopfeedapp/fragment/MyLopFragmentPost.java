/*
 * showImage builds a dialog from dialog_image and wires its cancel icon to dismiss it. It then
 * asks Glide for the full image as a bitmap, with a tenth-size thumbnail pass first. The dialog is
 * shown only from Glide's bitmap callback, so nothing appears until an image has loaded.
 */
package com.meldadex.applopfeedapp.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meldadex.R;

/**
 * The user's own posts, shown by MyPostActivity (argument "profile" = "user"). The list, paging,
 * sharing and downloading are those of MyPostsFragmentPost; the feed adapters also open a post's
 * image full size here.
 */
public class MyLopFragmentPost extends MyPostsFragmentPost {

    public void showImage(String image, String thumbnail) {
        AlertDialog.Builder ImageDialog = new AlertDialog.Builder(getActivity());
        final AlertDialog dialog = ImageDialog.create();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialog_image, null);
        dialog.setView(dialogLayout);
        final ImageView imagedata = (ImageView) dialogLayout.findViewById(R.id.goProDialogImage);
        ImageView cancel = (ImageView) dialogLayout.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // thumbnail(0.1f) loads the same address at a tenth of its size as well. onResourceReady
        // can therefore run twice, first with the small bitmap and then with the full one, and
        // each call replaces the image.
        Glide.with(getActivity())
                .load(image)
                .asBitmap()
                .thumbnail(0.1f)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                        imagedata.setImageBitmap(bitmap);
                        // Shown inside the callback rather than after setup, so a load that never
                        // completes never opens the dialog.
                        dialog.show();
                        Log.e("MyLopFragmentPost", "Glide getMedium ");
                    }
                });
    }
}
