/*
 * Shows the app's own posts as a paged, pull-to-refresh list, and lets each post be favourited,
 * enlarged, saved as an image or sent to WhatsApp. Pages are fetched with request code 1026 and
 * appended to posts, the list that SharePostAdapter holds. page and isLoading gate the requests
 * that scrolling triggers. A share runs share, then fillData to paint the post into a hidden card,
 * then, after a delay, getBitmapFromView to render a PNG, and finally storeImage or shareWithLink.
 * The fields fav, postModel and postModelData carry the post of the latest favourite or share into
 * the asynchronous replies.
 */
package com.meldadex.ISTApp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.SharePostAdapter;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.deeplink.DeepLinkManager;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * "Home" tab of the business app: the app's own posts (pref "packagename"), page by page, with
 * pull to refresh. The post cards call back share, postFavoriteToServer and showImage. Replies
 * arrive by request code: 1026 a page of posts, 5555 the favourite.
 */
public class MyPostISTFragment extends Fragment implements NetworkCallInterfacePost {
    View view;
    RecyclerView recyclerposts;
    ProgressBar progressBar;
    TextView emptyData;
    SwipeRefreshLayout swiperefresh;
    RelativeLayout relative;
    LinearLayoutManager linearLayoutManager;
    SharePostAdapter postAdapter;
    List<PostModelPost> posts;
    /**
     * Page number of the last page requested, starting at 1. A failed request rolls it back.
     */
    private int page = 1;
    /**
     * True while a scroll-triggered page is loading. It also stays true once the server reports no
     * next page, which stops further paging.
     */
    private boolean isLoading = false;

    // Hidden card that a post is drawn into before it is shared or saved as an image.
    CardView viewphoto1, view2;
    TextView title, description, postdesc, post, icontext;
    ImageView image, bigimage, play;

    /**
     * fav and postModel remember the tapped heart and its post until the 5555 reply arrives. A
     * second tap before then replaces them.
     */
    ImageView fav;
    PostModelPost postModel;
    /**
     * The post being shared. shareWithLink reads its slug, lop name, id and package when asking
     * for the short link.
     */
    PostModelPost postModelData;
    /**
     * Mode of the current share: true saves to storage, false sends to WhatsApp. It is read again
     * after the delayed render.
     */
    boolean download = false;
    /**
     * Text that goes with a rendered image: the video link for a video post, otherwise empty.
     */
    String descriptiondata = "";
    /**
     * Short link from the latest deep-link reply, appended to the shared text.
     */
    String shortlink = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_my_post_ist_fragment, container, false);
        relative = (RelativeLayout) view.findViewById(R.id.relative);
        recyclerposts = (RecyclerView) view.findViewById(R.id.recyclerposts);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        emptyData = (TextView) view.findViewById(R.id.empty_data);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        viewphoto1 = (CardView) view.findViewById(R.id.cardview1);
        view2 = (CardView) view.findViewById(R.id.view2);
        title = (TextView) view.findViewById(R.id.title);
        description = (TextView) view.findViewById(R.id.desc);
        postdesc = (TextView) view.findViewById(R.id.postdesc);
        post = (TextView) view.findViewById(R.id.post);
        icontext = (TextView) view.findViewById(R.id.icontext);
        image = (ImageView) view.findViewById(R.id.image);
        bigimage = (ImageView) view.findViewById(R.id.bigimage);
        play = (ImageView) view.findViewById(R.id.play);
        // Tints the spinner with the tabgradient colour. SRC_IN keeps the drawable's shape and
        // replaces its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tabgradient), PorterDuff.Mode.SRC_IN);

        // The adapter keeps this list; replies append to it and refresh clears it.
        posts = new ArrayList<>();
        postAdapter = new SharePostAdapter(getActivity(), posts, getActivity(), this, false, false);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        recyclerposts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is asked for once the footer row is fully in view.
                if (dy > 0 && !isLoading
                        && linearLayoutManager.findLastCompletelyVisibleItemPosition() == postAdapter.getItemCount() - 1) {
                    // Example: while on page 2, bringing the last row fully into view asks for
                    // page 3 and sets isLoading, so further scrolling waits for the reply.
                    page += 1;
                    isLoading = true;
                    getDataFromServer(page);
                }
            }
        });
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over. Clearing the shared list first makes the following page-1
                // reply fill an empty list rather than add to old posts.
                posts.clear();
                postAdapter.notifyDataSetChanged();
                page = 1;
                getDataFromServer(page);
            }
        });
        // The first page is requested as soon as the view exists.
        getDataFromServer(page);
        return view;
    }

    /**
     * The parameter shadows the field. The server receives the value passed in, while onResponse
     * and onFailure read the field.
     */
    private void getDataFromServer(int page) {
        HashMap<String, String> params = new HashMap<>();
        // Posts are selected by the stored "packagename" preference, and the page number goes as a
        // separate string argument.
        params.put("packagename", AppSharedPreference.getPreferences(getActivity(), "packagename"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<PostResponsePost> call = apiService.getUserPost(params, String.valueOf(page));
        // Code 1026 routes the result to the page branch of onResponse or onFailure. relative is
        // handed to the handler together with the call.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 1026);
        networkCallHandler.callToServerData(call, relative);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 1026:
                // For any page reply, both the swipe spinner and the first-load progress bar are
                // stopped.
                swiperefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                PostResponsePost postResponse = (PostResponsePost) response;
                try {
                    // An empty page after earlier pages keeps the posts already shown. The empty
                    // notice appears only when the list is empty.
                    if (postResponse != null && postResponse.getData().size() > 0) {
                        recyclerposts.setVisibility(View.VISIBLE);
                        emptyData.setVisibility(View.GONE);
                        // start is taken before appending, so the insert range begins at the first
                        // new row. Example: 10 posts plus 10 more inserts rows 10 to 19.
                        int start = posts.size();
                        posts.addAll(postResponse.getData());
                        // Page 1 may follow a refresh that cleared the list, so the whole list is
                        // redrawn.
                        if (page == 1) {
                            postAdapter.notifyDataSetChanged();
                        } else {
                            postAdapter.notifyItemRangeInserted(start, postResponse.getData().size());
                        }
                        // The footer spinner reads "loading"; paging stops after the last page.
                        AppSharedPreference.setBooleanPreferences(getActivity(), "loading", postResponse.isHasNext());
                        // hasNext true clears isLoading so scrolling may fetch again. false leaves
                        // it set and ends paging.
                        isLoading = !postResponse.isHasNext();
                    } else if (posts.size() == 0) {
                        recyclerposts.setVisibility(View.GONE);
                        emptyData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception er) {
                    // A reply that cannot be read, such as one with null data, lands here. The
                    // empty notice appears only if nothing is shown yet.
                    if (posts.size() == 0) {
                        recyclerposts.setVisibility(View.GONE);
                        emptyData.setVisibility(View.VISIBLE);
                    }
                    er.printStackTrace();
                }
                break;
            case 5555:
                // Favourite reply: on success, the remembered post and heart switch to the filled,
                // accent-tinted state.
                LoginResponsePost loginResponse = (LoginResponsePost) response;
                if (loginResponse != null && loginResponse.getSuccess()) {
                    postModel.setFav_status(true);
                    fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    fav.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccentLogo), PorterDuff.Mode.SRC_IN);
                    // Redraws the whole list so the cards reflect the changed fav_status.
                    postAdapter.notifyDataSetChanged();
                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoaddfavorite), Snackbar.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            case 1026:
                swiperefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // The failed page is given back so the next scroll asks for it again. page never
                // drops below 1.
                if (page > 1) {
                    page -= 1;
                }
                // Cleared even if paging had ended, so a later scroll can retry.
                isLoading = false;
                if (posts.size() == 0) {
                    recyclerposts.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Subscribes the user to the post's lop; the reply (code 5555) fills the heart.
     */
    public void postFavoriteToServer(String lopid, ImageView fav, String post_id, PostModelPost postModel) {
        // The snackbar shows at once, before the server answers.
        UtilityPost.showSnackBarMessage(relative, getString(R.string.favoritepost), Snackbar.LENGTH_SHORT);
        this.fav = fav;
        this.postModel = postModel;
        HashMap<String, String> params2 = new HashMap<>();
        // The user id goes in the first map, and the lop and post ids go in the second, matching
        // postsubscribe's two parameters.
        params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        HashMap<String, String> params3 = new HashMap<>();
        params3.put("lop_id", lopid);
        params3.put("post_id", post_id);
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postsubscribe(params2, params3);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5555);
        networkCallHandler.callToServerData(call, relative);
    }

    public void showImage(String image, String thumbnail) {
        // The dialog is shown only when Glide delivers a bitmap, so a load that never completes
        // shows no dialog.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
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
        // thumbnail(0.1f) may first deliver a tenth-size copy, so onResourceReady can run twice:
        // once for the small copy and once for the full image.
        Glide.with(getActivity())
                .load(image)
                .asBitmap()
                .thumbnail(0.1f)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                        imagedata.setImageBitmap(bitmap);
                        dialog.show();
                    }
                });
    }

    /**
     * download true saves the post as an image; false shares it to WhatsApp with a short link to
     * the post.
     */
    public void share(PostModelPost postModel, boolean download) {
        // Both values are kept in fields because the card is rendered later, in a delayed
        // callback.
        this.download = download;
        postModelData = postModel;
        fillData(postModel);
    }

    /**
     * Binds the post to the hidden card. A text post is shared as text; any other post (and a
     * text post being saved) is drawn from the card once it has been laid out.
     */
    private void fillData(final PostModelPost sharedPost) {
        // Reset so that an earlier video link is not sent with this post.
        descriptiondata = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setForeground on this view exists only from API 23, hence the check. It removes a
            // video gradient left from an earlier share.
            bigimage.setForeground(null);
        }
        // The same hidden card is reused for every share, so its views are reset before this post
        // is bound.
        bigimage.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        post.setVisibility(View.GONE);
        title.setText(sharedPost.getLopName());
        // Each part has its own try, so a null field hides just that part. equalsIgnoreCase on a
        // null value throws and takes the catch branch.
        try {
            if (sharedPost.getLop_about().equalsIgnoreCase("")) {
                description.setVisibility(View.GONE);
            } else {
                description.setText(sharedPost.getLop_about());
                description.setVisibility(View.VISIBLE);
            }
        } catch (Exception er) {
            description.setVisibility(View.GONE);
        }
        try {
            if (sharedPost.getPostDescription().equalsIgnoreCase("")) {
                postdesc.setVisibility(View.GONE);
            } else {
                postdesc.setVisibility(View.VISIBLE);
                postdesc.setText(StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()));
            }
        } catch (Exception er) {
            postdesc.setVisibility(View.GONE);
        }
        try {
            if (sharedPost.getIcon().equalsIgnoreCase("")) {
                view2.setVisibility(View.GONE);
                icontext.setVisibility(View.VISIBLE);
                // With no icon, the first letter of the lop name is shown in upper case. Example:
                // "cafe" shows "C".
                icontext.setText(String.valueOf(sharedPost.getLopName().toUpperCase().charAt(0)));
            } else {
                view2.setVisibility(View.VISIBLE);
                icontext.setVisibility(View.GONE);
                // Picasso scales the icon to 45 by 45 pixels before it is set on the card's image
                // view.
                Picasso.with(getActivity()).load(sharedPost.getIcon()).resize(45, 45).into(image);
            }
        } catch (Exception er) {
            view2.setVisibility(View.GONE);
            icontext.setVisibility(View.VISIBLE);
            er.printStackTrace();
        }
        try {
            if (sharedPost.getPostType().equalsIgnoreCase("image") && sharedPost.getImage() != null && !sharedPost.getImage().equalsIgnoreCase("")) {
                bigimage.setVisibility(View.VISIBLE);
                Picasso.with(getActivity()).load(sharedPost.getImage()).into(bigimage);
            }
            if (sharedPost.getPostType().equalsIgnoreCase("video")) {
                // A video post shares its link as text next to the thumbnail image, which gets the
                // gradient and the play icon.
                descriptiondata = sharedPost.getVideoLink();
                bigimage.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bigimage.setForeground(getActivity().getResources().getDrawable(R.drawable.gradient_main));
                }
                Picasso.with(getActivity()).load(sharedPost.getVideo_thumbnail()).into(bigimage);
                play.setVisibility(View.VISIBLE);
            }
            // A text post hides the description and shows the large post text instead. An
            // unparsable background colour leaves the background unchanged.
            if (sharedPost.getPostType().equalsIgnoreCase("text")) {
                postdesc.setVisibility(View.GONE);
                post.setVisibility(View.VISIBLE);
                post.setText(StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()));
                try {
                    post.setBackgroundColor(Color.parseColor(sharedPost.getBackground_color()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception er) {
            bigimage.setVisibility(View.GONE);
            er.printStackTrace();
        }

        if (download) {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloading), 1000);
        } else {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.sharing), 1000);
        }
        // A text post being shared needs no image, so it goes straight to the link request. Every
        // other case renders the card.
        if (sharedPost.getPostType().equalsIgnoreCase("text") && !download) {
            shareWithLink(null, StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()));
        } else {
            // The one-second delay gives Picasso time to load and the card time to lay out. A view
            // that is not yet laid out has zero size, and createBitmap then throws, which ends in
            // the unable-to-share message.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the delay. Without an activity,
                    // nothing else can run.
                    if (getActivity() == null) {
                        return;
                    }
                    // When checkPermission returns false, nothing more happens for this share.
                    if (UtilityPost.checkPermission(getActivity(), ConstantsPost.WRITE_EXTERNAL_STORAGE)) {
                        getBitmapFromView(viewphoto1);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Draws the card into a PNG file in external storage, then saves or shares it.
     */
    public void getBitmapFromView(View view) {
        try {
            // The bitmap matches the card's current size. ARGB_8888 keeps full colour.
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            // The background, or white if there is none, is painted first, so the PNG has an
            // opaque backdrop instead of transparent pixels.
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(getResources().getColor(R.color.colorWhite));
            }
            view.draw(canvas);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            // The file is named by the current time in milliseconds, so each share writes a new
            // file in the external storage root.
            File destination_image = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
            try {
                // createNewFile returns false if a file of that name already exists, and in that
                // case writing is skipped.
                if (destination_image.createNewFile()) {
                    FileOutputStream fo = new FileOutputStream(destination_image);
                    try {
                        fo.write(bytes.toByteArray());
                    } finally {
                        // Closed in finally, so the stream is released even when write throws.
                        fo.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoshare), Snackbar.LENGTH_SHORT);
                return;
            }
            if (download) {
                storeImage(destination_image);
            } else {
                shareWithLink(destination_image, descriptiondata);
            }
        } catch (Exception er) {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoshare), Snackbar.LENGTH_SHORT);
            er.printStackTrace();
        }
    }

    private void storeImage(File file) {
        try {
            // The media scanner broadcast makes the new image visible to gallery apps.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(file));
            getActivity().sendBroadcast(mediaScanIntent);
            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloaded_successfully), Snackbar.LENGTH_SHORT);
        } catch (Exception e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        }
    }

    /**
     * Asks for a short link to the post and sends the text (and the image file, when given) to
     * WhatsApp.
     */
    private void shareWithLink(final File file, final String text) {
        // Builds the post link from the post kept by share, the stored user id and the post's
        // package. The reply arrives asynchronously in the callbacks below.
        DeepLinkManager.getInstance((AppCompatActivity) getActivity()).createLongLinkSharePost(postModelData.getUser_slug(), postModelData.getLopName(), AppSharedPreference.getPreferences(getActivity(), "USER_ID"), postModelData.getPost_id(), postModelData.getPackage_name(), new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                // An exception passed to the success callback is handled as a failure.
                if (e != null) {
                    Log.e("DeepLinkManager", "Error returned");
                    UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                    return;
                }
                try {
                    // The reply must be JSON with a "shortLink" string. Anything else stops the
                    // share with a retry hint.
                    shortlink = new JSONObject(result).getString("shortLink");
                } catch (Exception e1) {
                    UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                    e1.printStackTrace();
                    return;
                }
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // setPackage limits the send to WhatsApp. If no app with that package can take
                    // it, startActivity throws and the catch shows the downloadwhatsapp message.
                    share.setPackage("com.whatsapp");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The text is a text post's body or descriptiondata, followed by a blank line,
                    // the short link and the lasttext string resource.
                    share.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + shortlink + getString(R.string.lasttext));
                    if (file != null) {
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        share.setType("image/png");
                    } else {
                        share.setType("text/plain");
                    }
                    startActivity(share);
                } catch (Exception er) {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                    er.printStackTrace();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // A network error in the deep-link request ends the share with a retry hint.
                Log.e("DeepLinkManager", "Error returned : " + error.getMessage());
                UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
            }
        });
    }
}
