/*
 * Shows one shared post, credits the share that opened it, and lets the user favorite, download or
 * re-share posts. onCreate starts the earn-coins request (tag 4535); its result or failure
 * triggers the single-post fetch (tag 1026), whose items fill the posts list behind
 * SharePostAdapter. share() stores the mode and post, and fillData() fills the bound views from
 * that post. Text posts being shared go straight to a deep link and a text intent. Every other
 * case waits 1000 ms, renders viewphoto1 to a PNG on external storage, then either media-scans it
 * (download) or sends it with a deep link (share). The fields download, postModelData,
 * descriptiondata, fav and postModel carry state between these steps and callbacks.
 */
package com.meldadex.ISTApp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.R;
import com.meldadex.SplashActivity;
import com.meldadex.applopfeedapp.adapters.SharePostAdapter;
import com.meldadex.applopfeedapp.models.EarnConisModel;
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
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.JsonParseException;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ParticularPost extends AppCompatActivity implements NetworkCallInterfacePost {
    /**
     * Last bitmap rendered by getBitmapFromView; overwritten on every capture.
     */
    Bitmap bitmap;
    /**
     * PNG file written by the latest capture; its path is also kept in path.
     */
    File destination_image;
    CardView viewphoto;
    String path = "";
    /**
     * Mode chosen by the latest share() call: true saves the capture, false sends it. fillData and
     * getBitmapFromView both read it, so it must be set before fillData runs.
     */
    boolean download = false;
    /**
     * Extra text placed before the deep link in image shares. fillData resets it to empty and sets
     * it to the video link only for video posts.
     */
    String descriptiondata = "";
    /**
     * Post passed to share(); its slug, name, id and package name build the deep link in both
     * share paths.
     */
    PostModelPost postModelData;
    /**
     * Short link from the most recent deep-link response, read from its "shortLink" key.
     */
    String shortlink = "";
    @BindView(R.id.play)
    protected
    ImageView play;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.toolbar)
    protected
    Toolbar toolbar;
    @BindView(R.id.messenger)
    protected
    ImageView messenger;
    @BindView(R.id.recyclerposts)
    protected
    RecyclerView recyclerposts;
    @BindView(R.id.progress_bar)
    protected
    ProgressBar progress_bar;
    @BindView(R.id.post)
    protected
    TextView post;
    @BindView(R.id.empty_data)
    protected
    TextView empty_data;
    @BindView(R.id.apploplogo)
    protected
    ImageView apploplogo;
    @BindView(R.id.postdesc)
    protected
    TextView postdesc;
    @BindView(R.id.desc)
    protected
    TextView description;
    @BindView(R.id.icontext)
    protected
            TextView icontext;
    @BindView(R.id.swiperefresh)
    protected
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.bigimage)
    protected
    ImageView bigimage;
    @BindView(R.id.view2)
    protected
    CardView view2;
    /**
     * The activity itself, used as Context everywhere, including the casts to AppCompatActivity
     * for DeepLinkManager.
     */
    private Context context = this;
    /**
     * Backing list handed to the adapter by reference, so responses refill this same object with
     * clear/addAll instead of replacing it.
     */
    List<PostModelPost> posts = new ArrayList<>();
    SharePostAdapter postAdapter;
    @BindView(R.id.title)
    protected
    TextView title;
    @BindView(R.id.relative)
    protected
    RelativeLayout relative;
    @BindView(R.id.relativedata)
    protected RelativeLayout relativedata;
    @BindView(R.id.cardview1)
    protected
    CardView viewphoto1;
    @BindView(R.id.image)
    protected
    ImageView image;
    @BindView(R.id.whatsapp)
    protected
    ImageView whatsapp;
    @BindView(R.id.strip)
    protected
    ImageView strip;
    /**
     * Favorite icon from the latest postFavoriteToServer call; the tag-5555 response recolors it.
     */
    ImageView fav;
    /**
     * Post from the latest postFavoriteToServer call; the tag-5555 response marks it favorited.
     */
    PostModelPost postModel;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particular_post);
        // Must run before any @BindView field is touched; every view field below is null until
        // binding.
        ButterKnife.bind(this);
        try {
            // The theme color comes from a stored string; Color.parseColor throws on a malformed
            // value, which lands in the fallback to the bundled gradientprimary color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(context)));
            }
        } catch (Exception er) {
            getWindow().setStatusBarColor(context.getResources().getColor(R.color.gradientprimary));
            er.printStackTrace();
        }

        try {
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
            // The title starts as the stored post owner and is replaced by the post's lop name
            // once the fetch succeeds.
            toolbar.setTitle(AppSharedPreference.getPreferences(context,"postowner"));

        } catch (Exception e) {
            toolbar.setBackgroundColor(context.getResources().getColor(R.color.gradientprimary));
            toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
            toolbar.setTitle(AppSharedPreference.getPreferences(context,"postowner"));
            e.printStackTrace();
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving clears the four keys that identify the opened post, so a later launch of
                // SplashActivity does not reopen it.
                AppSharedPreference.setPreferences(context, "postowner", "");
                AppSharedPreference.setPreferences(context, "postid", "");
                AppSharedPreference.setPreferences(context, "postshare", "");
                AppSharedPreference.setPreferences(context, "packagename", "");
                Intent intent = new Intent(context, SplashActivity.class);
                // CLEAR_TOP removes activities above an existing SplashActivity instance instead
                // of stacking a new one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads only the single post; the earn-coins request runs once, from
                // onCreate.
                swiperefresh.setRefreshing(true);
                getDataFromServer();

            }
        });
        // The adapter gets the live posts list; the null and two false arguments are passed as
        // they stand.
        postAdapter = new SharePostAdapter(context, posts, context, null, false, false);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        recyclerposts.setHasFixedSize(true);
        recyclerposts.setItemViewCacheSize(20);
        recyclerposts.setDrawingCacheEnabled(true);
        recyclerposts.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerposts.setNestedScrollingEnabled(true);
        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);

        // Starts the chain: the post itself is fetched only after the earn-coins call reports
        // back, whether it succeeds or fails.
        postEarnCoins();
    }

    private void postEarnCoins() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The post id and the sharing user's id come from the postid and postshare preferences set
        // before this screen opened.
        hashMap.put("post_id", AppSharedPreference.getPreferences(context,"postid"));
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("userid", AppSharedPreference.getPreferences(context,"postshare"));

        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("https://feedapp.example/").create(ApiInterfacePost.class);
        Call<EarnConisModel> call = apiService.postEarnCoins(hashMap1, hashMap);
        // 4535 is the tag this handler hands back as responseCode, routing the outcome to the
        // matching case in onResponse or onFailure.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(context, this, 4535);
        networkCallHandler.callToServerData(call);
    }

    private void getDataFromServer() {
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("https://feedapp.example/").create(ApiInterfacePost.class);
        // The id is read from the postid preference each time, so refreshes keep loading the same
        // post.
        Call<PostResponsePost> call = apiService.getSinglePost(AppSharedPreference.getPreferences(context,"postid"));
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(context, this, 1026);
        networkCallHandler.callToServerData(call);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // Routes by the tag each request was created with: 4535 earn coins, 1026 single post, 5555
        // favorite.
        switch (responseCode) {
            case 4535:
                // The earn-coins result is not inspected; any reply just moves on to loading the
                // post.
                getDataFromServer();
                break;
            case 1026:
                PostResponsePost postResponse = (PostResponsePost) response;
                try {
                    // Needs a non-null response with at least one item. A null data list throws
                    // inside this try and ends in the catch, which shows the same empty state as
                    // the else branch.
                    if (postResponse != null && postResponse.getData().size() > 0) {
                        swiperefresh.setRefreshing(false);
                        // Clears the stored "loading" flag only after real data arrives.
                        AppSharedPreference.setBooleanPreferences(context,"loading",false);
                        recyclerposts.setVisibility(View.VISIBLE);
                        progress_bar.setVisibility(View.GONE);
                        empty_data.setVisibility(View.GONE);
                        posts.clear();
                        posts.addAll(postResponse.getData());
                        // The title takes the lop name of the first item, even when the list holds
                        // several.
                        toolbar.setTitle(postResponse.getData().get(0).getLopName());
                        postAdapter.notifyDataSetChanged();
                    } else {
                        swiperefresh.setRefreshing(false);
                        progress_bar.setVisibility(View.GONE);
                        empty_data.setVisibility(View.VISIBLE);
                    }
                } catch (Exception er) {
                    swiperefresh.setRefreshing(false);
                    progress_bar.setVisibility(View.GONE);
                    empty_data.setVisibility(View.VISIBLE);
                    er.printStackTrace();
                }
                break;
            case 5555:
                swiperefresh.setRefreshing(false);
                LoginResponsePost loginResponse=(LoginResponsePost)response;
                // Relies on fav and postModel set by postFavoriteToServer before this request was
                // sent.
                if (loginResponse.getSuccess()) {
                    Log.d("success", "true");
                    // Updating the model before notifyDataSetChanged lets rebound rows show the
                    // favorited state.
                    postModel.setFav_status(true);
                    fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));

                    fav.setColorFilter(ContextCompat.getColor(context, R.color.colorAccentLogo), android.graphics.PorterDuff.Mode.SRC_IN);
                    postAdapter.notifyDataSetChanged();


                } else {
                    UtilityPost.showSnackBarMessage(relative,getString(R.string.unabletoaddfavorite),Snackbar.LENGTH_SHORT);
                }
                break;
        }

    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // Failure of the earn-coins call still loads the post. A failed favorite (5555) has no
        // case, so its UI is left unchanged.
        switch (responseCode) {
            case 4535:
                getDataFromServer();
                break;
            case 1026:
                try {
                    swiperefresh.setRefreshing(false);
                    progress_bar.setVisibility(View.GONE);
                    empty_data.setVisibility(View.VISIBLE);
                } catch (Exception er) {
                    er.printStackTrace();
                }
                break;
        }

    }

    /**
     * Entry point for sharing or downloading a post: the flag and post must be stored first,
     * because fillData and the later capture read them from fields.
     */
    public void share(PostModelPost postModel, boolean download) {
        this.download = download;
        postModelData = postModel;
        fillData(postModel);
    }

    /**
     * Sends a captured image. It first asks DeepLinkManager for a link to the post, then builds
     * the share intent inside the success callback, so nothing is sent until the link returns.
     */
    private void shareBitmap(Bitmap bitmap, File fileName) {
        try {
            DeepLinkManager.getInstance((AppCompatActivity) context).createLongLinkSharePost(postModelData.getUser_slug(), postModelData.getLopName(), AppSharedPreference.getPreferences(context, "USER_ID"), postModelData.getPost_id(), postModelData.getPackage_name(), new RequestCallback<String>() {
                @Override
                public void onSuccessRestResponse(Exception e, String result) {
                    // An error passed to the success callback is only logged; the user gets no
                    // message in this case.
                    if (e != null) {
                        Log.e("DeepLinkManager", "Error returned");
                    } else {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            Log.e("Received result : ", jsonObject.toString());
                            Log.e("DeepLinkManager", jsonObject.toString());
                            // getString throws JSONException when "shortLink" is absent; the
                            // handlers below then show "Try again later".
                            shortlink = jsonObject.getString("shortLink");

                            try {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Limiting the intent to the com.whatsapp package means
                                // startActivity throws when that app is missing; the inner catch
                                // then shows the downloadwhatsapp message.
                                share.setPackage("com.whatsapp");
                                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileName));
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // Message layout: descriptiondata, a blank line, the short link,
                                // then the lasttext string. For an image post descriptiondata is
                                // empty, so the text starts with two newlines.
                                share.putExtra(Intent.EXTRA_TEXT, descriptiondata + "\n\n" + shortlink + getString(R.string.lasttext));
                                share.setType("image/png");
                                startActivity(share);

                            } catch (Exception er) {
                                UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                                er.printStackTrace();
                            }
                        } catch (NullPointerException | JsonParseException e1) {
                            UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                            Log.e("DeepLinkManager", "Try again later");
                            e1.printStackTrace();

                        } catch (JSONException e1) {
                            UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                            Log.e("DeepLinkManager", "Try again later");
                            e1.printStackTrace();
                        }
                    }
                }

                @Override
                public void onErrorRestResponse(VolleyError error) {
                    Log.e("DeepLinkManager", "Error returned : " + error.getMessage());
                    UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                }


            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Renders the view into an ARGB_8888 bitmap of its current size. A view not laid out yet has
     * width or height 0, which makes createBitmap throw; the outer catch turns that into the
     * unabletoshare message.
     */
    public void getBitmapFromView(View view) {
        try {
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            Log.d("measureupdate", "bitmap");
            Canvas canvas = new Canvas(returnedBitmap);
            // Painting the background first, or white when there is none, keeps the PNG from
            // having transparent areas where the view draws nothing.
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null)
                bgDrawable.draw(canvas);
            else
                canvas.drawColor(getResources().getColor(R.color.colorWhite));
            view.draw(canvas);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (returnedBitmap != null) {
                try {
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // The name is the current time in milliseconds plus ".png", placed in the root of
            // external storage; this needs the write-storage permission checked in fillData.
            destination_image = new File(
                    Environment.getExternalStorageDirectory(), System.currentTimeMillis()+".png");

            try {
                // Bytes are written only when createNewFile reports that it made a new file.
                Boolean res=destination_image.createNewFile();
                if(res) {
                    FileOutputStream fo = new FileOutputStream(destination_image);
                    try {
                        fo.write(bytes.toByteArray());
                    } finally {
                        fo.close();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Rethrowing sends file errors to the outer catch, which shows unabletoshare and
                // skips both store and share.
                throw e;
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }

            path = destination_image.toString();
            bitmap = returnedBitmap;
            // The download flag set by share() picks the branch: media scan for downloads,
            // deep-link share otherwise.
            if (download) {
                storeImage(bitmap, path);
            } else {
                shareBitmap(bitmap, destination_image);
            }
        } catch (Exception er) {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoshare), Snackbar.LENGTH_SHORT);
            er.printStackTrace();
        }


    }


    /**
     * The PNG is already on disk; this only asks the media scanner to index it so galleries can
     * list it, then confirms to the user.
     */
    private void storeImage(Bitmap imageData, String filename) {
        try {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(filename);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloaded_successfully), Snackbar.LENGTH_SHORT);
        } catch (Exception e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        }

    }

    /**
     * Handles a permission result passed in by the caller. Only request code 123 is acted on, and
     * a grant immediately captures viewphoto1 with the current download flag.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123:
                Log.d("data", "permission");
                // An empty grantResults array means the request was interrupted, which is treated
                // the same as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getBitmapFromView(viewphoto1);

                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.permission_not_granted), Snackbar.LENGTH_SHORT);
                }
                break;

        }
    }

    public void fillData(final PostModelPost sharedPost) {
        // Reset so a video link from an earlier share does not end up in this share's text.
        descriptiondata = "";
        // View.setForeground exists only from API 23. Clearing it removes the gradient that a
        // previous video post may have left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bigimage.setForeground(null);
        }
        // Hiding the media views first lets each post-type block below show only what its type
        // needs.
        bigimage.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        post.setVisibility(View.GONE);
        title.setText(sharedPost.getLopName());
        try {

            // A null lop_about throws here and is caught, hiding the description the same way an
            // empty one does.
            if (sharedPost.getLop_about().equalsIgnoreCase("")) {
                description.setVisibility(View.GONE);
            } else {

                description.setText(sharedPost.getLop_about());
                description.setVisibility(View.VISIBLE);

            }
        } catch (Exception er) {
            description.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {

            if (sharedPost.getPostDescription().equalsIgnoreCase("")) {
                postdesc.setVisibility(View.GONE);
            } else {
                postdesc.setVisibility(View.VISIBLE);
                // unescapeJava turns escape sequences stored as text into real characters; for
                // example a description holding backslash then n is shown as a line break.
                postdesc.setText(org.apache.commons.lang3.StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()));
            }
        } catch (Exception er) {
            postdesc.setVisibility(View.GONE);
            er.printStackTrace();
        }

        try {
            // With no icon, a letter avatar is shown: lop name "news" gives "N". An empty name
            // makes charAt(0) throw, and the catch falls back to UtilityPost.firstLetter.
            if (sharedPost.getIcon().equalsIgnoreCase("")) {
                view2.setVisibility(View.GONE);
                icontext.setVisibility(View.VISIBLE);
                char firstletter = sharedPost.getLopName().toUpperCase().charAt(0);

                icontext.setText(String.valueOf(firstletter));
            } else {
                view2.setVisibility(View.VISIBLE);

                icontext.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                // Icon is loaded by Picasso and resized to 45 by 45 pixels.
                Picasso.with(context)
                        .load(sharedPost.getIcon()).resize(45, 45)
                        .into(image);
            }
        } catch (Exception er) {
            view2.setVisibility(View.GONE);
            icontext.setVisibility(View.VISIBLE);
            icontext.setText(UtilityPost.firstLetter(sharedPost.getLopName()));
            er.printStackTrace();
        }

        try {
            if (sharedPost.getPostType().equalsIgnoreCase("image")) {

                // An image post without an image URL keeps the big image hidden.
                if (sharedPost.getImage() != null && !sharedPost.getImage().equalsIgnoreCase("")) {
                    bigimage.setVisibility(View.VISIBLE);
                    Picasso.with(context)
                            .load(sharedPost.getImage()).into(bigimage);
                } else {
                    bigimage.setVisibility(View.GONE);
                }
            }
        } catch (Exception er) {
            bigimage.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            if (sharedPost.getPostType().equalsIgnoreCase("video")) {
                // For video posts the video link becomes the text sent with the image share, and
                // the thumbnail gets a gradient and a play icon drawn over it.
                descriptiondata = sharedPost.getVideoLink();
                bigimage.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bigimage.setForeground(context.getResources().getDrawable(R.drawable.gradient_main));
                }
                Picasso.with(context)
                        .load(sharedPost.getVideo_thumbnail()).into(bigimage);
                play.setVisibility(View.VISIBLE);
                post.setVisibility(View.GONE);
            }
        } catch (Exception er) {
            bigimage.setVisibility(View.GONE);
            er.printStackTrace();
        }

        try {
            // gravity flags are passed to setGravity
            if (sharedPost.getLop_about().equalsIgnoreCase("")) {
                // Without about text the remaining content is centered vertically; with it,
                // content starts at the top under the description.
                relativedata.setGravity(Gravity.CENTER_VERTICAL);
                description.setVisibility(View.GONE);
            } else {
                relativedata.setGravity(Gravity.TOP);
                description.setText(sharedPost.getLop_about());
                description.setVisibility(View.VISIBLE);

            }
        } catch (Exception er) {
            description.setVisibility(View.GONE);
            er.printStackTrace();
        }


        try {
            // Text posts show their description in the large post view instead of postdesc.
            if (sharedPost.getPostType().equalsIgnoreCase("text")) {
                postdesc.setVisibility(View.GONE);
                post.setVisibility(View.VISIBLE);
                post.setText(org.apache.commons.lang3.StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()));
                try {
                    // The color comes from the post; a malformed or missing value throws, is
                    // caught, and leaves the view's existing background.
                    post.setBackgroundColor(Color.parseColor(sharedPost.getBackground_color()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception er) {
            post.setVisibility(View.GONE);
            er.printStackTrace();
        }

        if (download) {
            // 1000 is passed as the duration, so the note stays up for about one second.
            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloading), 1000);
        } else {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.sharing), 1000);
        }
        // Only a text post being shared skips the image capture: it sends the unescaped
        // description, the link and lasttext as plain text. Text downloads and all other post
        // types use the delayed capture below.
        if (sharedPost.getPostType().equalsIgnoreCase("text")) {
            if (!download) {
                DeepLinkManager.getInstance((AppCompatActivity) context).createLongLinkSharePost(postModelData.getUser_slug(), postModelData.getLopName(), AppSharedPreference.getPreferences(context, "USER_ID"), postModelData.getPost_id(), postModelData.getPackage_name(), new RequestCallback<String>() {
                    @Override
                    public void onSuccessRestResponse(Exception e, String result) {
                        if (e != null) {
                            Log.e("DeepLinkManager", "Error returned");
                        } else {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                Log.e("Received result : ", jsonObject.toString());
                                Log.e("DeepLinkManager", jsonObject.toString());
                                shortlink = jsonObject.getString("shortLink");


                                try {
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    share.setPackage("com.whatsapp");
                                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    share.putExtra(Intent.EXTRA_TEXT, org.apache.commons.lang3.StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()) + "\n\n" + shortlink + getString(R.string.lasttext));
                                    share.setType("text/plain");

                                    startActivity(share);

                                } catch (Exception er) {
                                    UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                                    er.printStackTrace();
                                }


                            } catch (NullPointerException | JsonParseException e1) {
                                UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                                Log.e("DeepLinkManager", "Try again later");
                                e1.printStackTrace();
                            } catch (JSONException e1) {
                                UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                                Log.e("DeepLinkManager", "Try again later");
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onErrorRestResponse(VolleyError error) {
                        Log.e("DeepLinkManager", "Error returned : " + error.getMessage());
                        UtilityPost.showSnackBarMessage(relative, "Try again later", 1000);
                    }


                });
            } else {
                // Waits 1000 ms before capturing, so the views filled above can lay out and
                // Picasso images can arrive; the capture draws whatever is on screen at that
                // moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the check returns false, nothing is captured here; capture can
                        // still happen through onRequestPermissionsResultFragment when a grant
                        // arrives with request code 123.
                        Boolean permission = UtilityPost.checkPermission(context, ConstantsPost.WRITE_EXTERNAL_STORAGE);
                        if (permission) {
                            getBitmapFromView(viewphoto1);

                        }
                    }
                }, 1000);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Boolean permission = UtilityPost.checkPermission(context, ConstantsPost.WRITE_EXTERNAL_STORAGE);
                    if (permission) {
                        getBitmapFromView(viewphoto1);

                    }
                }
            }, 1000);
        }
    }

    /**
     * Stores fav and postModel in fields so the tag-5555 response can update them. This request
     * uses the default client rather than the changed base URL, with the user id from the USER_ID
     * preference.
     */
    public void postFavoriteToServer(String lopid, ImageView fav, String post_id, PostModelPost postModel) {
        UtilityPost.showSnackBarMessage(relative,getString(R.string.favoritepost),Snackbar.LENGTH_SHORT);

        this.fav = fav;
        this.postModel = postModel;
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("USERID", AppSharedPreference.getPreferences(context, "USER_ID"));
        HashMap<String, String> params3 = new HashMap<>();
        params3.put("lop_id", lopid);
        params3.put("post_id", post_id);

        ApiInterfacePost apiService =
                RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postsubscribe(params2, params3);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(context, this, 5555);
        networkCallHandler.callToServerData(call,relative);
    }
    @Override
    public void onBackPressed() {
        // The same clean-up as the toolbar navigation runs after super.onBackPressed, and it still
        // opens SplashActivity with CLEAR_TOP.
        super.onBackPressed();
        AppSharedPreference.setPreferences(context, "postowner", "");
        AppSharedPreference.setPreferences(context, "postid", "");
        AppSharedPreference.setPreferences(context, "postshare", "");
        AppSharedPreference.setPreferences(context, "packagename", "");
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Offers a Login action that returns to SplashActivity and closes this screen.
     */
    public void showSnackBar() {
        Snackbar snackbar = Snackbar
                .make(relative, "You are not logged in", Snackbar.LENGTH_LONG)
                .setAction("Login", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
        snackbar.show();
    }

    public void showImage(String image, String thumbnail) {
        final AlertDialog.Builder ImageDialog = new AlertDialog.Builder(context);
        // The dialog is created before its view is attached and is shown only later, from the
        // Glide callback.
        final AlertDialog dialog = ImageDialog.create();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View dialogLayout = inflater.inflate(R.layout.dialog_image, null);

        dialog.setView(dialogLayout);
        final ImageView imagedata = dialogLayout.findViewById(R.id.goProDialogImage);
        final ImageView cancel = dialogLayout.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // thumbnail(0.1f) also requests a copy at one tenth of the size, so onResourceReady can
        // run for that copy and again for the full bitmap. The dialog appears on the first bitmap
        // and is never shown if loading fails.
        Glide.with(context)
                .load(image)
                .asBitmap()
                .thumbnail(0.1f)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                        imagedata.setImageBitmap(bitmap);
                        dialog.show();
                        Log.e("GalleryAdapter", "Glide getMedium ");
                    }
                });

    }
}
