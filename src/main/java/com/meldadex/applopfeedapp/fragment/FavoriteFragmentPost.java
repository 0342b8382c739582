/*
 * Shows a paged list of posts fetched for the stored user ID, together with that user's favorite
 * businesses, and lets a post be favorited, enlarged, downloaded or shared to WhatsApp. Each
 * server call goes through CallToServerDataPost with a numeric request code, and onResponse or
 * onFailure branches on that code. Code 6123 delivers the favorite businesses and then starts the
 * 1026 post-page request, and 5555 answers a favorite toggle. Sharing fills an off-list card with
 * the chosen post, waits, renders that card to a PNG on external storage, and then either sends it
 * to WhatsApp or keeps it as a download; text posts are sent as plain text instead.
 * Storage-permission results reach onRequestPermissionsResultFragment, where imageLoad decides
 * whether a grant resumes the feed load or the card capture.
 */
package com.meldadex.applopfeedapp.fragment;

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
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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
import com.meldadex.adapter.FeaturedAppAdapter;
import com.meldadex.applopfeedapp.adapters.FavoritesBusinessAdapter;
import com.meldadex.applopfeedapp.models.FavoriteBusinessModel;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.model.AppModel;
import com.meldadex.utils.AppSharedPreference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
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

public class FavoriteFragmentPost extends Fragment implements NetworkCallInterfacePost {
    /**
     * Heart icon of the post whose favorite request is pending, kept so the 5555 response can
     * repaint it; a second toggle before the first answer replaces it.
     */
    ImageView fav;
    RecyclerView recyclerposts;
    FrameLayout relative;
    ProgressBar progressBar;
    /**
     * 1-based page number of the last page requested. The scroll listener raises it before each
     * request, and onFailure lowers it again.
     */
    private int page = 1;
    LinearLayoutManager linearLayoutManager;
    FavoritesBusinessAdapter postAdapter;
    /**
     * Backing list for postAdapter. It is cleared and refilled in place and never reassigned, so
     * the adapter keeps pointing at the same object.
     */
    List<PostModelPost> posts;
    ImageView emptyData;
    Bitmap bitmap;
    TextView post;
    ImageView bigimage;
    ImageView play;
    SwipeRefreshLayout swiperefresh;
    TextView postdesc;
    /**
     * Favorite businesses passed to the adapter. The 6123 response replaces its contents in place.
     */
    List<AppModel> featuredBusinessAppsModels;
    File destination_image;
    ImageView image;
    ImageView apploplogo;
    ImageView strip;
    Snackbar snackBar;
    ImageView messenger;
    ImageView whatsapp;
    TextView title;
    TextView description;
    TextView time;
    CardView cardview;
    CardView view2;
    TextView icontext;
    int makebitmap = 0;
    CardView viewphoto;

    FeaturedAppAdapter featuredAppAdapter;
    View view;
    CardView viewphoto1;
    /**
     * True while a page request is in flight or after the server reports no further pages; it
     * blocks scroll-triggered requests.
     */
    private boolean isLoading = false;
    /**
     * Routes a permission result with code 123: true means it belongs to the feed load from
     * getData, false means it belongs to a share or download capture.
     */
    boolean imageLoad = false;
    /**
     * Extra text placed before the closing line of a shared image. It holds the video link for the
     * two video post types and stays empty otherwise.
     */
    String descriptiondata = "";
    String path = "";
    /**
     * Chooses what happens after the card is captured: true stores the PNG, false sends it to
     * WhatsApp.
     */
    boolean download = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.trending_fragmentpost, container, false);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        posts = new ArrayList<>();
        featuredBusinessAppsModels = new ArrayList<>();


        // Built once and shown only when the feed's permission is denied; its ALLOW action retries
        // getData.
        snackBar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Give permission to see favorite posts", Snackbar.LENGTH_INDEFINITE);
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
        // Tints the indeterminate spinner with the tab gradient colour, using SRC_IN so only the
        // spinner's own pixels take the colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tabgradient), PorterDuff.Mode.SRC_IN);
        emptyData = (ImageView) view.findViewById(R.id.empty_data);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);

        // The fragment itself is passed to the adapter, and both lists are shared with it, so the
        // later in-place changes plus notify calls are what refresh the rows.
        postAdapter = new FavoritesBusinessAdapter(getActivity(), posts, getActivity(), this, featuredBusinessAppsModels);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        recyclerposts.setNestedScrollingEnabled(true);
        recyclerposts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Glide requests are paused while the list is dragged or flinging and resumed when
                // it comes to rest, so image loads do not compete with scrolling.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Resume the loader
                        Glide.with(view.getContext()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Pause the loader while dragging
                        Glide.with(view.getContext()).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // Pause the loader here
                        Glide.with(view.getContext()).pauseRequests();
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loads the next page only on a downward scroll, with no request pending, once the
                // last row is fully visible. With 10 rows, position 9 equals 10 - 1, so page goes
                // from 1 to 2. isLoading is set before the call so further scroll events cannot
                // issue duplicates.
                if (dy > 0 && !isLoading && linearLayoutManager.findLastCompletelyVisibleItemPosition() == postAdapter.getItemCount() - 1) {
                    page = page + 1;
                    isLoading = true;
                    getDataFromServer(page);
                }
            }
        });
        // Requests page 1 directly if the gallery permission is already held; getFavoritePosts
        // below requests page 1 again once the favorites arrive.
        getData();
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and resetting page before the reload makes the following 1026
                // response take the page-1 replace path. isLoading is not reset here.
                posts.clear();
                postAdapter.notifyDataSetChanged();
                page = 1;
               getFavoritePosts();

            }
        });

        getFavoritePosts();

        return view;
    }

    /**
     * Fetches the user's favorite businesses from a fixed base URL. Its 6123 response always goes
     * on to request the current post page, so this is the entry point of the full reload chain.
     */
    private void getFavoritePosts() {
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("http://feedhost.example/").create(ApiInterfacePost.class);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        // The literal "1" is sent as the second argument on every call, and the endpoint is never
        // paged further.
        Call<FavoriteBusinessModel> call = apiService.getBusinessFavorites(hashMap, "1");

        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 6123);

        networkCallHandler.callToServerData(call, relative);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }


    /**
     * Shows the confirmation snackbar before the request is sent, then remembers the tapped icon
     * and posts the user ID plus the lop and post IDs. The outcome is handled under 5555 in
     * onResponse.
     */
    public void postFavoriteToServer(String lopid, ImageView fav, String post_id) {
        UtilityPost.showSnackBarMessage(relative, getString(R.string.favoritepost), Snackbar.LENGTH_SHORT);

        this.fav = fav;
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        HashMap<String, String> params3 = new HashMap<>();
        params3.put("lop_id", lopid);
        params3.put("post_id", post_id);


        // Get ApiInterface
        ApiInterfacePost apiService =
                RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        // Create call object and pass it to the constructor of CallToServerDataPost as below

        Call<LoginResponsePost> call = apiService.postsubscribe(params2, params3);

        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5555);

        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * The parameter shadows the field, so the page sent is whatever the caller passes. The
     * response and any failure are handled under 1026.
     */
    private void getDataFromServer(int page) {

        HashMap<String, String> params2;
        params2 = new HashMap<>();
        params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        // Get ApiInterface

        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        // Create call object and pass it to the constructor of CallToServerDataPost as below

        Call<PostResponsePost> call = apiService.getSubscibe(params2, String.valueOf(page));
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 1026);

        // Start the API call
        networkCallHandler.callToServerData(call, relative);

    }

    /**
     * Dispatches each finished call by the request code its CallToServerDataPost was created with.
     * Codes other than 1026, 5555 and 6123 are ignored.
     */
    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 1026:
                // Stops the pull-to-refresh spinner whatever the outcome, since this code ends
                // both a refresh and a scroll load.
                swiperefresh.setRefreshing(false);

                PostResponsePost postResponse = (PostResponsePost) response;
                try {
                    // A null response list throws inside the try, so it lands in the catch below
                    // and shows the empty-data image, like any other failure to read the response.
                    if (postResponse != null && postResponse.getData().size() > 0) {
                        recyclerposts.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.GONE);
                        for (int i = 0; i < postResponse.getData().size(); i++) {
                            Log.d("dataupdates", String.valueOf(postResponse.getData().get(i).getImage()));
                        }
                        // Page 1 is asked for twice on opening (getData and after 6123), so it
                        // replaces the list rather than adding to it.
                        if (page == 1) {
                            posts.clear();
                        }
                        // Each incoming post gets status false before it is appended.
                        for (int i = 0; i < postResponse.getData().size(); i++) {
                            postResponse.getData().get(i).setStatus(false);
                            posts.add(postResponse.getData().get(i));
                        }

                        // Page 1 may have replaced the whole list, so it needs a full refresh;
                        // later pages were only appended, so only the appended range is announced.
                        if (page == 1) {
                            postAdapter.notifyDataSetChanged();

                        } else {
                            postAdapter.notifyItemRangeInserted(posts.size() - postResponse.getData().size() + 1, postResponse.getData().size());

                        }
                        // The hasNext flag is also saved under the "loading" preference key.
                        AppSharedPreference.setBooleanPreferences(getActivity(), "loading", postResponse.isHasNext());

                        // When the server reports no next page, isLoading stays true, so the
                        // scroll listener stops requesting until something else clears the flag.
                        if (postResponse.isHasNext()) {
                            isLoading = false;
                        } else {
                            isLoading = true;
                        }

                    } else {
                        // An empty page keeps any rows already shown and shows the empty image
                        // only when the list has nothing at all.
                        recyclerposts.setVisibility(posts.isEmpty() ? View.GONE : View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                } catch (Exception er) {
                    // Any exception while reading the page hides the list entirely, even if
                    // earlier pages were already loaded.
                    recyclerposts.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                    er.printStackTrace();
                }
                break;
            case 5555:
                swiperefresh.setRefreshing(false);

                LoginResponsePost loginResponse = (LoginResponsePost) response;
                // On success the remembered icon becomes a filled heart tinted with the accent
                // colour, and the adapter is refreshed. On failure only a snackbar is shown, and
                // the icon is left as it was.
                if (loginResponse.getSuccess()) {
                    fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    fav.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    postAdapter.notifyDataSetChanged();
                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoaddfavorite), Snackbar.LENGTH_SHORT);
                }


                break;
            case 6123:
                FavoriteBusinessModel favoriteBusinessModel = (FavoriteBusinessModel) response;
                if (favoriteBusinessModel.getSuccess()) {
                    Log.d("offersfragment", "yes");
                    // The business list is replaced only on success; on failure the previous
                    // contents stay.
                    this.featuredBusinessAppsModels.clear();
                    this.featuredBusinessAppsModels.addAll(favoriteBusinessModel.getData());
                }
                // The post request is sent whether or not the favorites call succeeded, so the
                // feed still loads without them.
                getDataFromServer(page);

                break;

        }


    }

    /**
     * Only a failed page request (1026) is handled; failed favorite or 6123 calls change nothing
     * on screen.
     */
    @Override
    public void onFailure(Object response, int responseCode) {
        switch (responseCode) {
            case 1026:
                try {
                    swiperefresh.setRefreshing(false);
                    // Undoes the increment made by the scroll listener so the same page is
                    // retried. If page 3 fails, page goes back to 2, and the next scroll asks for
                    // 3 again; page 1 is never lowered.
                    if (page > 1) {
                        page = page - 1;
                    }
                    isLoading = false;

                    recyclerposts.setVisibility(posts.isEmpty() ? View.GONE : View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception er) {
                    er.printStackTrace();
                }
                break;

        }


    }

    /**
     * Entry point for the adapter's share and download actions. Clearing imageLoad makes a later
     * permission grant resume the capture rather than the feed load.
     */
    public void share(PostModelPost postModel, boolean download) {
        this.download = download;
        imageLoad = false;
        fillData(postModel);
    }

    /**
     * Sends the saved PNG and caption straight to WhatsApp. If WhatsApp is not installed,
     * startActivity throws, and the catch shows the download-WhatsApp snackbar instead.
     */
    private void shareBitmap(Bitmap bitmap, File fileName) {

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileName));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Caption is descriptiondata, a blank line, then the fixed closing string. For image
            // posts descriptiondata is empty, so the caption starts with the blank line.
            intent.putExtra(Intent.EXTRA_TEXT, descriptiondata + "\n\n" + getString(R.string.lasttext));
            intent.setType("image/png");
            startActivity(intent);
        } catch (Exception er) {
            try {
                UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                er.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Renders the given view into a PNG file and then stores or shares it depending on download.
     * Any exception, including the rethrown file errors, ends in the single unable-to-share
     * snackbar.
     */
    public void getBitmapFromView(View view) {
        try {
            // A view that has not been laid out has zero width or height, and createBitmap then
            // throws; this is why fillData waits before calling here.
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Log.d("measureupdate", "bitmap");

//Bind a canvas to it
            Canvas canvas = new Canvas(returnedBitmap);
//Get the view's background
            Drawable bgDrawable = view.getBackground();
            // Painting the background first, or white when there is none, stops transparent areas
            // of the card from coming out transparent in the PNG.
            if (bgDrawable != null) {
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas);
            } else {
                //does not have background drawable, then draw white background on the canvas
                canvas.drawColor(getResources().getColor(R.color.colorWhite));
            }
// draw the view on the canvas
            view.draw(canvas);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (returnedBitmap != null) {
                try {
                    returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // The file name is the current time in milliseconds plus .png, placed in the root of
            // external storage.
            destination_image = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");


            try {
                // createNewFile returns false when the file already exists, and in that case
                // nothing is written. The path is still used for storing or sharing below.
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
                // The file errors are rethrown so the outer catch reports them with the same
                // snackbar as other failures.
                throw e;
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            path = destination_image.toString();
            bitmap = returnedBitmap;
            // In download mode the same bitmap is written again to the same path by storeImage,
            // which adds the success message; otherwise the already written file is shared.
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
     * Overwrites the named file with the bitmap as PNG and confirms with a snackbar. Write
     * failures are only logged, so the user sees no message when saving fails.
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
            // Reached only after the stream was flushed and closed without an exception.
            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloaded_successfully), Snackbar.LENGTH_SHORT);


        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());

        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());

        }


    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Sets imageLoad before checking so that, if the permission is missing, the result routes back
     * here through onRequestPermissionsResultFragment. Nothing is fetched without the permission.
     */
    public void getData() {
        imageLoad = true;
        boolean result = UtilityPost.checkPermission(getActivity(), ConstantsPost.CHOOSE_FROM_GALLERY);
        if (result) {

            getDataFromServer(page);

        }
    }


    /**
     * Resets the off-list card and fills it for the post's type before starting the share. Each
     * section has its own try, so a missing field hides only that part and the rest of the card
     * still fills.
     */
    public void fillData(PostModelPost sharedPost) {

        // Cleared first so a caption from a previous video share does not carry over; only the two
        // video types set it again.
        descriptiondata = "";

        // View.setForeground exists only from API 23, hence the version checks here and in both
        // video branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bigimage.setForeground(null);
        }

        bigimage.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        post.setVisibility(View.GONE);
        title.setText(sharedPost.getLopName());
        try {
            // A null about text throws inside the try, so null and empty are both treated as
            // hidden.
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

                // unescapeJava turns stored backslash sequences such as \n into the real
                // characters before display.
                postdesc.setText(StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()));
            }
        } catch (Exception er) {
            postdesc.setVisibility(View.GONE);
            er.printStackTrace();
        }

        try {
            if (sharedPost.getIcon().equalsIgnoreCase("")) {
                view2.setVisibility(View.GONE);
                icontext.setVisibility(View.VISIBLE);
                // An empty name throws here, and the catch falls back to UtilityPost.firstLetter
                // for the initial.
                char firstletter = sharedPost.getLopName().toUpperCase().charAt(0);

                icontext.setText(String.valueOf(firstletter));
            } else {
                view2.setVisibility(View.VISIBLE);
                icontext.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                Picasso.with(getActivity())
                        .load(sharedPost.getIcon())
                        .resize(45, 45)
                        .into(image);
            }
        } catch (Exception er) {
            view2.setVisibility(View.GONE);
            icontext.setVisibility(View.VISIBLE);
            icontext.setText(UtilityPost.firstLetter(sharedPost.getLopName()));
            er.printStackTrace();

        }

        try {
            // Image posts without an image URL keep the big image hidden, so only the header and
            // description are captured.
            if (sharedPost.getPostType().equalsIgnoreCase("image")) {
                if (sharedPost.getImage() != null && !sharedPost.getImage().equalsIgnoreCase("")) {
                    bigimage.setVisibility(View.VISIBLE);
                    Picasso.with(getActivity()).load(sharedPost.getImage()).into(bigimage);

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
                // The video link becomes the share caption, so the recipient receives a link along
                // with the thumbnail image.
                descriptiondata = sharedPost.getVideoLink();
                bigimage.setVisibility(View.VISIBLE);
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
            // Text posts show the text block instead of the description line, on the post's own
            // background colour.
            if (sharedPost.getPostType().equalsIgnoreCase("text")) {
                postdesc.setVisibility(View.GONE);
                post.setVisibility(View.VISIBLE);

                post.setText(StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()));
                try {
                    // parseColor throws on null or on a string it cannot read, and the card then
                    // keeps its previous background.
                    post.setBackgroundColor(Color.parseColor(sharedPost.getBackground_color()));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } catch (Exception er) {
            post.setVisibility(View.GONE);
            er.printStackTrace();
        }

        try {
            // Uploaded videos use their own video and image fields rather than the link and
            // thumbnail fields used above. OutOfMemoryError is caught as well as exceptions, so a
            // failed load only hides the image.
            if (sharedPost.getPostType().equalsIgnoreCase("video_upload")) {
                descriptiondata = sharedPost.getVideo();

                bigimage.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bigimage.setForeground(getActivity().getResources().getDrawable(R.drawable.gradient_main));
                }
                Picasso.with(getActivity()).load(sharedPost.getVideo_image()).into(bigimage);
                post.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
            }
        } catch (Exception | OutOfMemoryError er) {
            bigimage.setVisibility(View.GONE);
            er.printStackTrace();
        }
        // Duration 1000 matches the capture delay below, so the message covers the wait.
        if (download) {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloading), 1000);
        } else {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.sharing), 1000);
        }

        // Text posts need no image, so they are sent to WhatsApp at once and no card capture or
        // storage permission is involved.
        if (sharedPost.getPostType().equalsIgnoreCase("text")) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.whatsapp");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_TEXT, StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()) + "\n\n" + getString(R.string.lasttext));

                intent.setType("text/plain");
                startActivity(intent);
            } catch (Exception er) {
                UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                er.printStackTrace();
            }
        } else {


            // Give the card time to render before capturing it
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the delay, and getActivity then
                    // returns null; returning avoids using a dead context.
                    if (getActivity() == null) {
                        return;
                    }
                    // Without the write permission nothing is captured here; the capture then runs
                    // from onRequestPermissionsResultFragment if the grant arrives.
                    Boolean permission= UtilityPost.checkPermission(getActivity(), ConstantsPost.WRITE_EXTERNAL_STORAGE);
                    if (permission){
                        getBitmapFromView(viewphoto1);

                    }
                }
            }, 1000);
        }
    }

    /**
     * Only request code 123 is handled. imageLoad tells a result for the initial feed load apart
     * from one for a pending share or download capture.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123: {
                Log.d("data", "permission");
                if (imageLoad) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        getData();
                    } else {
                        emptyData.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        // The ALLOW action calls getData, which sets imageLoad again, so the next
                        // result is routed back to the feed branch.
                        snackBar.setAction("ALLOW", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        }).show();


                    }
                    // Cleared after the feed branch is handled, so a later result without a new
                    // getData goes to the capture branch.
                    imageLoad = false;
                } else {
                    // Captures the card left filled by the last fillData call, with the download
                    // flag from that same share call.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        getBitmapFromView(viewphoto1);
                    } else {
                        UtilityPost.showSnackBarMessage(relative, getString(R.string.permission_not_granted), Snackbar.LENGTH_SHORT);
                    }
                }
                break;
            }
        }
    }

    /**
     * Shows the image in a dialog with a close button. The dialog appears only once Glide delivers
     * a bitmap, so nothing is shown if the load fails. The thumbnail argument is not read.
     */
    public void showImage(String image, String thumbnail) {
        AlertDialog.Builder ImageDialog = new AlertDialog.Builder(getActivity());
        AlertDialog dialog = ImageDialog.create();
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

        // thumbnail(0.1f) first loads a copy at one tenth of the size. onResourceReady can then
        // run twice, and the second show on an open dialog only swaps in the full bitmap.
        Glide.with(getActivity())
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
