/*
 * Shows a paged feed of posts for the language id kept in shared preferences, and lets a post be
 * favorited, or drawn as an image to be saved or sent to WhatsApp. Page requests and the favorite
 * request go out through CallToServerDataPost with request codes 1026 and 5555. Their results come
 * back to onResponse or onFailure, which switch on that code. The fields page and isLoading are
 * shared by the scroll listener, the refresh listener and both callbacks: they gate
 * scroll-triggered loads and roll back a failed page. Sharing runs share, then fillData, which
 * copies the post into the card viewphoto1; text posts go out as plain text, and other posts are
 * drawn from that card into a PNG by getBitmapFromView, which then stores or shares it as the
 * download flag says.
 */
package com.meldadex.applopfeedapp.fragment;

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
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.PostAdapterPost;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

import retrofit2.Call;

public class LanguagePostFragmentPost extends Fragment implements NetworkCallInterfacePost {

    View view;
    RecyclerView recyclerposts;
    List<PostModelPost> posts;
    LinearLayoutManager linearLayoutManager;
    PostAdapterPost postAdapter;
    ProgressBar progressBar;
    ImageView emptyData;
    FrameLayout relative;
    CardView view2;
    CardView cardview;
    SwipeRefreshLayout swiperefresh;
    TextView time;
    /**
     * Set by postFavoriteToServer together with postModel and read by the 5555 response, so that
     * response updates whichever post and heart icon were passed most recently.
     */
    ImageView fav;
    PostModelPost postModel;
    int makebitmap = 0;
    Bitmap bitmap;
    ImageView image, apploplogo, strip, messenger, whatsapp, bigimage, play;
    TextView title, description, postdesc, post, icontext;
    /**
     * Last page requested: 1 after creation or refresh, raised by the scroll listener before its
     * request and lowered again by onFailure when that later page fails. onResponse compares it
     * with 1 to choose a full refresh or a ranged insert.
     */
    private int page = 1;
    /**
     * True while a scroll-triggered page is pending, and also after a response reports no next
     * page, which blocks further scroll loads until a response with hasNext sets it back to false.
     */
    private boolean isLoading = false;
    /**
     * PNG file made by getBitmapFromView in the external storage root; path holds its string form
     * for storeImage.
     */
    File destination_image;
    /**
     * Text sent alongside an image share: fillData resets it to empty and sets it to the video
     * link only for video posts.
     */
    String descriptiondata = "";
    CardView viewphoto, viewphoto1;
    String path = "";
    /**
     * Set by share: true saves the drawn card, false sends it to WhatsApp. The value stays in
     * place for a render started later from the permission result.
     */
    boolean download = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.trending_fragmentpost, container, false);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        posts = new ArrayList<>();
        viewphoto1 = (CardView) view.findViewById(R.id.cardview1);
        view2 = (CardView) view.findViewById(R.id.view2);

        image = (ImageView) view.findViewById(R.id.image);
        apploplogo = (ImageView) view.findViewById(R.id.apploplogo);
        strip = (ImageView) view.findViewById(R.id.strip);
        messenger = (ImageView) view.findViewById(R.id.messenger);
        whatsapp = (ImageView) view.findViewById(R.id.whatsapp);
        title = (TextView) view.findViewById(R.id.title);
        description = (TextView) view.findViewById(R.id.desc);
        time = (TextView) view.findViewById(R.id.time);
        post = (TextView) view.findViewById(R.id.post);
        bigimage = (ImageView) view.findViewById(R.id.bigimage);
        play = (ImageView) view.findViewById(R.id.play);
        icontext = (TextView) view.findViewById(R.id.icontext);
        postdesc = (TextView) view.findViewById(R.id.postdesc);
        relative = (FrameLayout) view.findViewById(R.id.relative);
        recyclerposts = (RecyclerView) view.findViewById(R.id.recyclerposts);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        emptyData = (ImageView) view.findViewById(R.id.empty_data);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // The adapter holds this same posts list, so every add or clear below is followed by a
        // notify call to keep the rows in step.
        postAdapter = new PostAdapterPost(getActivity(), posts, getActivity(), this);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        recyclerposts.setNestedScrollingEnabled(true);
        recyclerposts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerposts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //check for scroll down
                if (dy > 0) {
                    // isLoading is set before the request and cleared by a response that reports
                    // more pages or by a failed later page, so each scroll fires at most one
                    // request at a time.
                    if (!isLoading) {
                        // Fires only when the final row is fully on screen: with 10 posts loaded,
                        // a last fully visible position of 9 equals 10 - 1, so page goes from 1 to
                        // 2 and that page is requested.
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == (postAdapter.getItemCount() - 1)) {
                            page++;
                            isLoading = true;
                            getDataFromServer(page);
                        }
                    }
                }

            }
        });
        emptyData.setContentDescription(getString(R.string.no_posts));
        // The first page is requested as soon as the view is built; page is already 1 at this
        // point.
        getDataFromServer(1);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list before page 1 arrives, so the page-1 response can
                // redraw everything. isLoading is not touched here; the page-1 response sets it
                // again from hasNext.
                posts.clear();
                postAdapter.notifyDataSetChanged();
                page = 1;
                getDataFromServer(1);

            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * To Add Favorite
     */
    public void postFavoriteToServer(String lopid, ImageView fav, String post_id, PostModelPost postModel) {

        // The snackbar is shown before the request is sent, so it appears whether or not the
        // server later accepts the favorite.
        UtilityPost.showSnackBarMessage(relative, getString(R.string.favoritepost), Snackbar.LENGTH_SHORT);
        this.fav = fav;
        this.postModel = postModel;
        // The user id from preferences and the lop and post ids travel in two separate maps, in
        // the shape the postsubscribe call takes them.
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        HashMap<String, String> params3 = new HashMap<>();
        params3.put("lop_id", lopid);
        params3.put("post_id", post_id);
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postsubscribe(params2, params3);
        // Code 5555 is what routes the result to the favorite branch of onResponse.
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5555);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * To get posts of the selected language from server
     */
    private void getDataFromServer(int page) {
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        // The page number goes as a string, and the language id is read from preferences on every
        // call, so a changed preference applies to the very next page.
        Call<PostResponsePost> call = apiService.getLanguagePost(params2, String.valueOf(page), AppSharedPreference.getPreferences(getActivity(), "languageid"));
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 1026);
        networkCallHandler.callToServerData(call, relative);
    }


    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {

            case 5555:
                // The favorite response also ends any running refresh spinner.
                swiperefresh.setRefreshing(false);
                LoginResponsePost loginResponse = (LoginResponsePost) response;
                if (loginResponse.getSuccess()) {
                    // The model flag is set before notifyDataSetChanged so that the redrawn rows
                    // read the new favorite state.
                    postModel.setFav_status(true);
                    fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    fav.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    postAdapter.notifyDataSetChanged();
                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoaddfavorite), Snackbar.LENGTH_SHORT);
                }
                break;

            case 1026: {
                swiperefresh.setRefreshing(false);
                PostResponsePost postResponse = (PostResponsePost) response;
                try {
                    // A null response or an empty page shows the empty-data text when no posts are
                    // shown. A null data list throws here, and the catch shows the empty-data text.
                    if (postResponse != null && postResponse.getData().size() > 0) {
                        recyclerposts.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.GONE);
                        for (int i = 0; i < postResponse.getData().size(); i++) {
                            Log.d("dataupdates", String.valueOf(postResponse.getData().get(i).getImage()));

                        }

                        // New posts are appended after the existing ones, so a later page extends
                        // the list rather than replacing it.
                        for (int i = 0; i < postResponse.getData().size(); i++) {
                            posts.add(postResponse.getData().get(i));
                        }
                        // Page 1 follows either creation or a refresh that cleared the list, so
                        // the whole list is redrawn.
                        if (page == 1) {
                            postAdapter.notifyDataSetChanged();
                        } else {
                            // The insert starts at the old size: with 10 posts shown and 10 new
                            // ones, the size is now 20, so rows 10 to 19 are inserted.
                            postAdapter.notifyItemRangeInserted(posts.size() - postResponse.getData().size(), postResponse.getData().size());
                        }
                        // The hasNext flag is also stored under the preference key "loading" for
                        // code that reads it from preferences.
                        AppSharedPreference.setBooleanPreferences(getActivity(), "loading", postResponse.isHasNext());
                        // When there is no next page, isLoading stays true, so the scroll listener
                        // sends no more requests.
                        if (postResponse.isHasNext()) {
                            isLoading = false;
                        } else {
                            isLoading = true;
                        }
                    } else {
                        // An empty later page keeps the posts already shown and hides only the
                        // spinner. isLoading stays true, so scrolling stops loading until a
                        // refresh.
                        recyclerposts.setVisibility(posts.isEmpty() ? View.GONE : View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception er) {
                    recyclerposts.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                    er.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // Only code 1026 is handled, so a failed favorite request (5555) changes nothing on
        // screen.
        switch (responseCode) {

            case 1026: {
                try {
                    swiperefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    if (page > 1) {
                        // A later page failed: keep the shown posts and let the next scroll ask for it again.
                        page--;
                        isLoading = false;
                    } else {
                        // A failed first page, including one after a refresh that already cleared
                        // the list, hides the list and shows the empty-data image.
                        recyclerposts.setVisibility(View.GONE);
                        emptyData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * The flag is stored before fillData, because fillData and the later render both read it to
     * choose between saving and sharing.
     */
    public void share(PostModelPost postModel, boolean download) {
        this.download = download;
        fillData(postModel);
    }

    private void shareBitmap(Bitmap bitmap, File fileName) {
        {
            try {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The intent is limited to the WhatsApp package; when no app can handle it,
                // startActivity throws, and the catch shows the download-WhatsApp message.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(fileName));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The shared text is descriptiondata followed by a blank line and the closing
                // string, so a video post sends its link first.
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, descriptiondata + "\n\n" + getString(R.string.lasttext));
                shareIntent.setType("image/png");
                startActivity(shareIntent);
            } catch (Exception er) {

                try {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                    er.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Draws the given view into a bitmap, writes it as a PNG to external storage, then hands it to
     * storeImage or shareBitmap according to download. Any failure, including the rethrown file
     * errors, ends in the unable-to-share message.
     */
    public void getBitmapFromView(View view) {


        try {
            //Define a bitmap with the same size as the view
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Log.d("measureupdate", "bitmap");
            //Bind a canvas to it
            Canvas canvas = new Canvas(returnedBitmap);
            //Get the view's background
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null)
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas);
            else
                //does not have background drawable, then draw white background on the canvas
                canvas.drawColor(getResources().getColor(R.color.colorWhite));
            // draw the view on the canvas
            view.draw(canvas);

            // Saving bitmap into external storage
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            if (returnedBitmap != null) {
                try {
                    // The bytes are PNG, matching the .png file name.
                    returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // The file name is the current time in milliseconds, so each render gets its own file
            // in the storage root.
            destination_image = new File(Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + ".png");

            try {
                // If createNewFile returns false, nothing is written, yet the path below is still
                // shared or stored.
                Boolean res = destination_image.createNewFile();
                if (res) {
                    FileOutputStream fo = new FileOutputStream(destination_image);
                    try {
                        fo.write(bytes.toByteArray());
                    } finally {
                        fo.close();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // File errors are rethrown so the outer catch shows the unable-to-share message
                // instead of going on with a missing file.
                throw e;
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            path = destination_image.toString();
            // Here you will get complete path/location of your added image
            bitmap = returnedBitmap;
            // In the download case, storeImage encodes the bitmap again and overwrites the same
            // file before reporting success.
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
     * Writes the bitmap as PNG to the given path through a buffered stream, closing it in finally.
     * The success snackbar appears only when no exception occurs; write errors are only logged.
     */
    private void storeImage(Bitmap imageData, String filename) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(filename);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            try {
                imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloaded_successfully), Snackbar.LENGTH_SHORT);
        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        }
    }

    public void onRequestPermissionsResultFragment(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123: {
                {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // The render resumes after the grant for the card that fillData last
                        // filled, and it still uses the download flag from the last share call.
                        getBitmapFromView(viewphoto1);
                    } else {
                        UtilityPost.showSnackBarMessage(relative, getString(R.string.permission_not_granted), Snackbar.LENGTH_SHORT);
                    }

                }
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();

    }

    /**
     * Copies the post into the card's views, then either sends text posts straight to WhatsApp or
     * schedules the card render. Each field sits in its own try block, so a null or bad value
     * hides only that view.
     */
    public void fillData(final PostModelPost sharedPost) {


        // The shared views keep the state of the previously shared post, so the video link, the
        // foreground and the media views are reset first.
        descriptiondata = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bigimage.setForeground(null);
        }
        bigimage.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        post.setVisibility(View.GONE);


        title.setText(sharedPost.getLopName());

        try {
            // A null lop_about throws here, and the catch hides the description just as an empty
            // value does.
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
                postdesc.setText(StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()));
            }
        } catch (Exception er) {
            postdesc.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            // With no icon, the upper-cased first letter of the lop name is shown instead, so
            // "news" gives "N". An empty name throws at charAt(0), and the catch falls back to
            // UtilityPost.firstLetter.
            if (sharedPost.getIcon().equalsIgnoreCase("")) {
                view2.setVisibility(View.GONE);
                icontext.setVisibility(View.VISIBLE);
                char firstletter = sharedPost.getLopName().toUpperCase().charAt(0);
                icontext.setText(String.valueOf(firstletter));
            } else {
                view2.setVisibility(View.VISIBLE);
                icontext.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                Picasso.with(getActivity()).load(sharedPost.getIcon()).resize(45, 45).into(image);
            }
        } catch (Exception er) {
            view2.setVisibility(View.GONE);
            icontext.setVisibility(View.VISIBLE);
            icontext.setText(UtilityPost.firstLetter(sharedPost.getLopName()));
            er.printStackTrace();
        }
        try {
            if (sharedPost.getPostType().equalsIgnoreCase("image")) {
                // For image posts, a null or empty image URL leaves the big image hidden.
                if (sharedPost.getImage() == null || sharedPost.getImage().equalsIgnoreCase("")) {
                    bigimage.setVisibility(View.GONE);

                } else {
                    bigimage.setVisibility(View.VISIBLE);
                    Picasso.with(getActivity()).load(sharedPost.getImage()).into(bigimage);
                }
            }
        } catch (Exception er) {
            bigimage.setVisibility(View.GONE);

            er.printStackTrace();
        }

        try {
            if (sharedPost.getPostType().equalsIgnoreCase("video")) {
                // For video posts, the link becomes the share text, and the thumbnail is shown
                // with the play icon on top.
                descriptiondata = sharedPost.getVideoLink();
                bigimage.setVisibility(View.VISIBLE);
                // View.setForeground exists only from API 23, so older devices show the thumbnail
                // without the gradient.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bigimage.setForeground(getActivity().getResources().getDrawable(R.drawable.gradient_main));
                }
                Picasso.with(getActivity()).load(sharedPost.getVideo_thumbnail()).into(bigimage);
                play.setVisibility(View.VISIBLE);
                post.setVisibility(View.GONE);

            }
        } catch (Exception er) {
            bigimage.setVisibility(View.GONE);
            er.printStackTrace();
        }

        try {
            // Text posts show their unescaped description in the post view instead of postdesc;
            // unescapeJava turns escape sequences such as a backslash followed by n into real
            // characters.
            if (sharedPost.getPostType().equalsIgnoreCase("text")) {
                postdesc.setVisibility(View.GONE);
                post.setVisibility(View.VISIBLE);
                post.setText(StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()));
                try {
                    // An unparsable colour string, such as a null or malformed value, throws
                    // inside parseColor and leaves the background unchanged.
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
            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloading), 1000);
        } else {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.sharing), 1000);
        }

        // Text posts are shared as plain text with no image, so they need no storage permission or
        // render.
        if (sharedPost.getPostType().equalsIgnoreCase("text")) {
            try {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setPackage("com.whatsapp");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()) + "\n\n" + getString(R.string.lasttext));
                shareIntent.setType("text/plain");
                startActivity(shareIntent);

            } catch (Exception er) {

                UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                er.printStackTrace();
            }
        } else {
            // The render waits 1000 ms on the main thread, so the Picasso loads queued above have
            // time to finish; whatever the card shows at that moment is what gets drawn.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may be detached during the delay; with no activity, the render
                    // is skipped.
                    if (getActivity() == null) {
                        return;
                    }
                    // When the check returns false, nothing is drawn here; the card is then drawn
                    // only through onRequestPermissionsResultFragment with code 123.
                    Boolean permission = UtilityPost.checkPermission(getActivity(), ConstantsPost.WRITE_EXTERNAL_STORAGE);
                    if (permission) {
                        getBitmapFromView(viewphoto1);
                    }
                }
            }, 1000);

        }
    }
}
