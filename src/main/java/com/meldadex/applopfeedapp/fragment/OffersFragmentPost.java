/*
 * Shows a list of offers in a RecyclerView and shares or saves individual posts and offers. On
 * creation it requests either the user's favourite businesses (when arguments are present) or
 * featured apps for a stored city, and either outcome then chains into the offers request, whose
 * result refills the list. Every request goes through CallToServerDataPost with a numeric code,
 * and onResponse and onFailure switch on that code to route the result. Sharing a post first
 * copies it into a hidden card layout, waits a second, renders that card to a PNG on external
 * storage, and then either keeps the file or sends it through a send intent. The download flag,
 * the favourite icon and post model, and the click state of the offer dialog live in fields, so
 * they carry over between a call and its later callback.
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.R;
import com.meldadex.applopfeedapp.MeldadexActivityPost;
import com.meldadex.applopfeedapp.adapters.AdvAdapter;
import com.meldadex.applopfeedapp.adapters.OffersAdapter;
import com.meldadex.applopfeedapp.models.Adv;
import com.meldadex.applopfeedapp.models.AdvModel;
import com.meldadex.applopfeedapp.models.FavoriteBusinessModel;
import com.meldadex.applopfeedapp.models.OffersPost;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.models.posts.PostModelPost;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.deeplink.DeepLinkManager;
import com.meldadex.model.AppModel;
import com.meldadex.model.FeaturedAppModel;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;
import com.bumptech.glide.Glide;
import com.google.gson.JsonParseException;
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
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class OffersFragmentPost extends Fragment implements NetworkCallInterfacePost {

    LinearLayoutManager linearLayoutManager;
    AdvAdapter advAdapter;
    OffersAdapter postAdapter;
    RecyclerView recyclerposts;
    ProgressBar progressBar;
    ImageView emptyData;
    View view;
    SwipeRefreshLayout swiperefresh;
    private int page = 1;
    /**
     * Click state for the offer dialog in viewDetails: 0 means the next click reveals the coupon
     * code, and any other value means the next click opens the offer link.
     */
    int i=0;
    int j=5;
    boolean imageLoadPermission = false;
    private boolean isLoading = false;
    List<Adv> posts;
    List<AppModel> featuredAppsModels;
    List<AppModel> featuredBusinessAppsModels;
    Snackbar snackBar;
    FrameLayout relative;
    RelativeLayout relativedata;
    /**
     * Fragment arguments read in onCreateView. Non-null selects favourites mode for both the first
     * load and every swipe refresh.
     */
    Bundle b;
    CardView view2;
    ImageView image, apploplogo, strip;
    ImageView messenger, whatsapp;
    TextView title, description, time, post;
    ImageView bigimage, play;
    TextView icontext;
    /**
     * viewphoto1 is the card that fillData fills and getBitmapFromView captures, so its child
     * views must be populated before a capture runs.
     */
    CardView viewphoto, viewphoto1, cardview;
    /**
     * fav and postModel are set by postFavoriteToServer and read back in the 5555 response. Only
     * the most recent favourite request is tracked; a second call before the reply overwrites both
     * fields.
     */
    ImageView fav;
    TextView postdesc;
    PostModelPost postModel;
    /**
     * Reset to empty at the start of fillData and set to the video link only for video posts.
     */
    String descriptiondata = "";
    Bitmap bitmap;
    int makebitmap = 0;
    /**
     * destination_image and path hold the PNG written by the latest getBitmapFromView call.
     * storeImage rewrites the same path when downloading.
     */
    File destination_image;
    String path = "";
    /**
     * Set by share() and read both by fillData and by the later getBitmapFromView, including the
     * capture that follows a permission grant. It therefore decides between saving and sending for
     * the whole share flow.
     */
    boolean download = false;
    boolean imageLoad = false;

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

        // These list objects are created once per view. Later responses refill them with clear and
        // addAll and never reassign them, so the instances given to the adapter below stay the
        // ones that get updated.
        posts = new ArrayList<>();
        featuredAppsModels = new ArrayList<>();
        featuredBusinessAppsModels = new ArrayList<>();

        snackBar = Snackbar
                .make(getActivity().findViewById(android.R.id.content), "Give permission to see trending posts", Snackbar.LENGTH_INDEFINITE);


        viewphoto1 = (CardView) view.findViewById(R.id.cardview1);
        relativedata = (RelativeLayout) view.findViewById(R.id.relativedata);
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
        // Tints the indeterminate spinner with the tab gradient colour using SRC_IN, so only the
        // spinner's own pixels take the colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tabgradient), android.graphics.PorterDuff.Mode.SRC_IN);
        emptyData = (ImageView) view.findViewById(R.id.empty_data);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // The adapter receives this fragment plus the posts and featuredAppsModels list objects.
        // notifyDataSetChanged after an in-place refill is what makes new data appear.
        advAdapter = new AdvAdapter(getActivity(), posts, OffersFragmentPost.this,featuredAppsModels);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerposts.setAdapter(advAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);

        // pause image loading while the list is moving
        recyclerposts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // DRAGGING and SETTLING both pause Glide requests, and only IDLE resumes them. A
                // fling therefore keeps loads paused until the list fully stops.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(view.getContext()).resumeRequests();

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(view.getContext()).pauseRequests();

                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(view.getContext()).pauseRequests();

                        break;
                }
            }
        });
        // A non-null arguments bundle, even an empty one, chooses the favourites request. Without
        // arguments the featured-apps request runs with the city saved under the "loctiontext"
        // preference.
        b = getArguments();

        // If starting the favourites request throws, the catch falls back to the featured-apps
        // request, so the offers chain still starts.
        try {
            if (b != null) {
                getFavoritePosts();
            } else {
                getFeaturedAppsFromServer(AppSharedPreference.getPreferences(getActivity(), "loctiontext"));

            }
        }catch (Exception er) {
            er.printStackTrace();
            getFeaturedAppsFromServer(AppSharedPreference.getPreferences(getActivity(), "loctiontext"));

        }

        // A refresh repeats the same mode choice as the first load. The spinner is cleared only in
        // the 1026 and 5555 handlers, which the featured and favourites replies reach through
        // getDataFromServer.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (b == null) {
                        getFeaturedAppsFromServer(AppSharedPreference.getPreferences(getActivity(), "loctiontext"));
                    } else {
                        getFavoritePosts();
                    }
                }catch (Exception er) {
                    er.printStackTrace();
                    getFeaturedAppsFromServer(AppSharedPreference.getPreferences(getActivity(), "loctiontext"));

                }

            }
        });
        return view;
    }
    /**
     * Requests the user's favourite businesses, using the user id stored under "USER_ID" and a
     * fixed second argument of "1". The reply arrives as code 6123, and onResponse and onFailure
     * both continue to the offers request from there.
     */
    private void getFavoritePosts() {
        final ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("http://feedapp.example/").create(ApiInterfacePost.class);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        Call<FavoriteBusinessModel> call = apiService.getBusinessFavorites(hashMap,
                "1");
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), OffersFragmentPost.this, 6123);
        networkCallHandler.callToServerData(call, relative);
    }

/**
 * Requests featured apps for the given city. The city may be whatever the preference helper
 * returns, including null if nothing was stored. The reply arrives as code 5656 and, success or
 * failure, leads on to getDataFromServer.
 */
public void getFeaturedAppsFromServer(String city) {
        final ApiInterfacePost apiService =
                RestHttpApiClientPost.getChangedBaseUrlClient("http://feedapp.example/").create(ApiInterfacePost.class);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("city", city);

        Call<FeaturedAppModel> call = apiService.getFeaturedPost(hashMap);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), OffersFragmentPost.this, 5656);
        networkCallHandler.callToServerData(call, relative);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Shows the "favorite" snackbar before the request is sent, then posts the user id and the lop
     * and post ids through the default client rather than the changed-base-URL client. The icon
     * and model are kept in fields so the 5555 response can mark the model as a favourite and
     * recolour the icon.
     */
    public void postFavoriteToServer(String lopid, ImageView fav, String post_id, PostModelPost postModel) {
        UtilityPost.showSnackBarMessage(relative, getString(R.string.favoritepost), Snackbar.LENGTH_SHORT);
        this.fav = fav;
        this.postModel = postModel;
        HashMap<String, String> params2 = new HashMap<String, String>();
        params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        HashMap<String, String> params3 = new HashMap<String, String>();
        params3.put("lop_id", lopid);
        params3.put("post_id", post_id);
        final ApiInterfacePost apiService =
                RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postsubscribe(params2, params3);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), OffersFragmentPost.this, 5555);
        networkCallHandler.callToServerData(call, relative);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // Routes replies by request code: 1026 offers, 5555 add favourite, 5656 featured apps, and
        // 6123 favourite businesses. Codes 5656 and 6123 always end by requesting offers, so the
        // list loads whether or not those side requests succeeded.
        switch (responseCode) {
            case 1026:
                swiperefresh.setRefreshing(false);

                AdvModel postResponse = (AdvModel) response;
                try {
                    if (postResponse != null) {
                        // A null model, an empty data list, or an exception such as getData()
                        // returning null all hide the spinner and show the empty-state image. Only
                        // the non-empty branch makes the RecyclerView visible again.
                        if (postResponse.getData().size() > 0) {
                            Log.d("offersfragment", "yesadv");

                            recyclerposts.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            emptyData.setVisibility(View.GONE);
                            // Replaces the contents in place rather than appending, so a refresh
                            // never duplicates posts.
                            posts.clear();
                            posts.addAll(postResponse.getData());
                            advAdapter.notifyDataSetChanged();

                        } else {
                            progressBar.setVisibility(View.GONE);
                            emptyData.setVisibility(View.VISIBLE);

                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.VISIBLE);

                    }
                }catch(Exception er)
                {
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                    er.printStackTrace();
                }
                break;
            case 5555:
                swiperefresh.setRefreshing(false);
                LoginResponsePost loginResponse1 = (LoginResponsePost) response;
                // On success the stored model's favourite flag is set and the stored icon is
                // switched to the filled heart in the accent colour. notifyDataSetChanged then
                // redraws rows from the updated models.
                if (loginResponse1.getSuccess()) {
                    Log.d("success", "true");
                    postModel.setFav_status(true);
                    fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    fav.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccentLogo), PorterDuff.Mode.SRC_IN);
                    advAdapter.notifyDataSetChanged();
                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoaddfavorite), Snackbar.LENGTH_SHORT);
                }
                break;
            case 5656:
                FeaturedAppModel featuredAppModel = (FeaturedAppModel) response;
                // On success the list is cleared and refilled from the server data plus one extra
                // AppModel built with "Events" labels. Because the extra item is added to the
                // response list before addAll, it always ends up last. On failure the previous
                // contents are kept.
                if (featuredAppModel.getSuccess()) {
                    Log.d("offersfragment", "yes");
                    featuredAppsModels.clear();
                    AppModel appModel = new AppModel("", "Events", "", "",
                            "Events", false, "", "", 1, false, "Events", "", "", "Events", "", "", "Events", "", "", "Events", "", "");
                    featuredAppModel.getData().add(appModel);

                    featuredAppsModels.addAll(featuredAppModel.getData());
                }
                getDataFromServer();

                break;
            case 6123:
                FavoriteBusinessModel favoriteBusinessModel = (FavoriteBusinessModel) response;
                if (favoriteBusinessModel.getSuccess()) {
                    Log.d("offersfragment", "yes");
                    // Favourite businesses are stored only in featuredBusinessAppsModels, a list
                    // that is not given to the adapter in onCreateView.
                    featuredBusinessAppsModels.clear();
                    featuredBusinessAppsModels.addAll(favoriteBusinessModel.getData());
                }
                getDataFromServer();

                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // A failed offers request stops the refresh spinner, hides the list and shows the empty
        // image. Failed featured or favourites requests still move on to the offers request. Any
        // other code, including 5555, does nothing here.
        switch (responseCode) {
            case 1026:
                try {
                    swiperefresh.setRefreshing(false);
                    recyclerposts.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                }catch(Exception er)
                {
                    er.printStackTrace();
                }
                break;
            case 5656:
            case 6123:
                getDataFromServer();
                break;
        }
    }

    /**
     * The download flag must be set before fillData runs, because fillData and the delayed capture
     * it schedules both read it to choose between saving the image and sending it.
     */
    public void share(PostModelPost postModel, boolean download) {
        this.download = download;
        fillData(postModel);
    }
    /**
     * Sends an offer as plain text through a send intent limited to one messaging package. For
     * example, store "Shop", title "10% off", code "SAVE10" and link L give "Shop\n10% off\nApply
     * Coupon Code : SAVE10\n\nL"; with an empty code the coupon line is left out.
     */
    public void shareBitmap(OffersPost offersPost)
    {
        try {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.sharing), 1000);

            try {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.whatsapp");
                if(offersPost.getCouponCode().equalsIgnoreCase("")) {
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, offersPost.getStoreName()+"\n"+offersPost.getCouponTitle()+"\n\n"+offersPost.getLink());
                }
                else{
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, offersPost.getStoreName()+"\n"+offersPost.getCouponTitle()+"\nApply Coupon Code : "+offersPost.getCouponCode()+"\n\n"+offersPost.getLink());

                }
                intent.setType("text/plain");
                startActivity(intent);

            } catch (Exception er) {
                UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);
                er.printStackTrace();
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Renders the given view into an ARGB_8888 bitmap of its current size. A view that has not
     * been laid out has width or height 0, which makes createBitmap throw, and the outer catch
     * then shows the "unable to share" message.
     */
    public void getBitmapFromView(View view) {
        try {
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Log.d("measureupdate", "bitmap");
            // Bind a canvas to it
            Canvas canvas = new Canvas(returnedBitmap);
            // The background has to be painted first, either the view's own drawable or plain
            // white, so that transparent areas of the card are not saved as transparent pixels in
            // the PNG.
            Drawable bgDrawable = view.getBackground();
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
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }


            //create a file to write bitmap data
            destination_image = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
            try {

                // createNewFile returns false when a file with that name already exists, and in
                // that case the compressed bytes are not written. The path is still used below
                // either way.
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
                // Rethrowing sends the failure to the outer catch, which shows the "unable to
                // share" snackbar instead of going on to share a file that was never written.
                throw e;
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }

            path = destination_image.toString();

            this.bitmap = returnedBitmap;

            // In download mode the bitmap is compressed again and written to the same path by
            // storeImage. Otherwise the file is attached as EXTRA_STREAM to an image send intent
            // for the same messaging package used elsewhere.
            if (download) {
                storeImage(bitmap, path);
            } else {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.whatsapp");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(destination_image));
                intent.setType("image/*");
                startActivity(intent);
            }
        }catch(Exception er)
        {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoshare), Snackbar.LENGTH_SHORT);
            er.printStackTrace();
        }
    }

    /**
     * Compresses the bitmap as PNG into the given path through a buffered stream. The finally
     * block closes the stream even if compressing throws. The success snackbar appears only if no
     * IOException was thrown; on failure only a warning is logged.
     */
    private void storeImage(Bitmap image, String filename) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(filename);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            try {
                image.compress(Bitmap.CompressFormat.PNG, 100, bos);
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


    /**
     * Handles only request code 123. The platform delivers an empty grantResults array when a
     * request is cancelled, which the length check treats as a denial. On a grant it retries the
     * capture of viewphoto1 that fillData skipped.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123:
                Log.d("data", "permission");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getBitmapFromView(viewphoto1);
                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.permission_not_granted), Snackbar.LENGTH_SHORT);

                }
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Copies a post into the hidden share card and then either sends it as text or schedules an
     * image capture. Each field is set inside its own try block, so a null or malformed value
     * hides just that view and the rest of the card is still filled.
     */
    public void fillData(final PostModelPost sharedPost) {
        // The card views are reused for every share, so the foreground overlay, large image, play
        // icon and text block are reset here first. Otherwise they would carry over from the
        // previous post.
        descriptiondata = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bigimage.setForeground(null);
        }
        bigimage.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        post.setVisibility(View.GONE);


        title.setText(sharedPost.getLopName());
        try {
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
                // unescapeJava turns escape sequences stored in the text into real characters. For
                // example, the six characters "Hi\nYo" become "Hi", a newline and "Yo".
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
                // Without an icon URL, the first character of the upper-cased name is shown
                // instead, so "shop" shows "S". An empty name makes charAt throw, and the catch
                // falls back to UtilityPost.firstLetter.
                char firstletter = sharedPost.getLopName().toUpperCase().charAt(0);
                icontext.setText(String.valueOf(firstletter));
            } else {
                view2.setVisibility(View.VISIBLE);
                icontext.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                // Picasso loads the icon asynchronously at 45x45. It may still be loading when the
                // delayed capture runs.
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
                descriptiondata = sharedPost.getVideoLink();
                bigimage.setVisibility(View.VISIBLE);
                // setForeground exists only from API 23 (M) onward, so on older versions the
                // gradient overlay on the video thumbnail is skipped.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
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
            // This block repeats the description handling above and also sets the header gravity:
            // centred vertically when there is no about text, top-aligned when there is.
            if (sharedPost.getLop_about().equalsIgnoreCase("")) {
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
            // Text posts replace the description view with the large post text view. A background
            // colour that Color.parseColor cannot read, such as an empty or malformed string, is
            // caught by the inner try, so the text still shows with the default background.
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
            post.setVisibility(View.GONE);
            er.printStackTrace();
        }


        if (download) {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.downloading), 1000);
        } else {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.sharing), 1000);
        }
        // Only text posts that are being shared, not downloaded, go out as plain text. Every other
        // case, including downloading a text post, goes through the delayed image capture of the
        // card.
        if (sharedPost.getPostType().equalsIgnoreCase("text")) {
            if (!download) {
                try {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.whatsapp");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // The message is the unescaped post text, a blank line, and the closing text
                    // from the lasttext string resource.
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()) + "\n\n" + getString(R.string.lasttext));
                    intent.setType("text/plain");
                    startActivity(intent);

                } catch (Exception er) {

                    UtilityPost.showSnackBarMessage(relative, getString(R.string.downloadwhatsapp), Snackbar.LENGTH_SHORT);

                    er.printStackTrace();
                }
            } else {
                // give the card time to lay out before capturing it
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached during the one-second delay.
                        // getActivity() then returns null, and the capture is skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        // Nothing is captured when the permission check fails. The capture can
                        // still happen later through onRequestPermissionsResultFragment with code
                        // 123.
                        Boolean permission = UtilityPost.checkPermission(getActivity(), ConstantsPost.WRITE_EXTERNAL_STORAGE);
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
                    if (getActivity() == null) {
                        return;
                    }
                    Boolean permission = UtilityPost.checkPermission(getActivity(), ConstantsPost.WRITE_EXTERNAL_STORAGE);
                    if (permission) {
                        getBitmapFromView(viewphoto1);

                    }

                }
            }, 1000);
        }


    }

    /**
     * Shows an offer in a dialog with the store image, name and coupon title. The shared click
     * state i starts at 0 when a coupon code exists, so the first click reveals the code and the
     * second opens the link. With an empty code it starts at 1, so the first click opens the link
     * straight away.
     */
    public void viewDetails(final OffersPost offersPost)
    {
        i=0;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.layout_offer_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.image);
        Picasso.with(getActivity()).load(offersPost.getStoreImage()).into(imageView);
        TextView title=(TextView) dialogView.findViewById(R.id.name);
        title.setText(offersPost.getStoreName());
        TextView coupon=(TextView) dialogView.findViewById(R.id.coupon);
        coupon.setText(offersPost.getCouponTitle());
        final TextView couponcode=(TextView) dialogView.findViewById(R.id.couponcode);
        final TextView show=(TextView)dialogView.findViewById(R.id.show);
        if(!offersPost.getCouponCode().equalsIgnoreCase("")) {
            i = 0;
            show.setText("Show Coupon");

        }else{
            i = 1;
            show.setText("Enjoy Shopping");
        }
        // first click reveals the coupon code, the next one opens the offer link
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(i==0)
               {
                   show.setText("Enjoy Shopping");
                   couponcode.setText("Coupon Code : "+offersPost.getCouponCode());
                   couponcode.setVisibility(View.VISIBLE);
                   i++;
               }
               else{
                   // Opens the offer link with ACTION_VIEW and closes the dialog. A null getLink()
                   // value would make Uri.parse throw from inside this click handler.
                   getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offersPost.getLink())));

                   dialog.dismiss();
               }
            }
        });

    }

    /**
     * Requests the offers list for the stored user id. The reply arrives as code 1026, which
     * refills posts or shows the empty state. Both the featured-apps and favourites paths call
     * this whether their own request succeeded or failed.
     */
    private void getDataFromServer()
    {
            HashMap<String, String> params2 = new HashMap<String, String>();
            params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
            final ApiInterfacePost apiService =
                    RestHttpApiClientPost.getChangedBaseUrlClient("http://feedapp.example/").create(ApiInterfacePost.class);
            Call<AdvModel> call = apiService.getOffers(params2);
            CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 1026);
            networkCallHandler.callToServerData(call, relative);
    }

    public void shareMeldadexApp()
    {
        UtilityPost.showSnackBarMessage(relative, getActivity().getResources().getString(R.string.sharing), 2000);

        // Asks the deep-link helper for a link with id "100". The callback hands back either an
        // exception or a JSON string whose "shortLink" value is appended to a fixed share message.
        DeepLinkManager.getInstance((AppCompatActivity) getActivity()).createLongLink("100", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                // A non-null exception only logs an error, so no share sheet appears and the user
                // gets no message beyond the earlier "sharing" snackbar.
                if (e != null) {
                    Log.e("DeepLinkManager", "Error returned");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Log.e("Received result : " , jsonObject.toString());
                        Log.e("DeepLinkManager", jsonObject.toString());

                        getActivity().getPackageManager();
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! I made my own app in less than 5 seconds with Appforge. Check it our here: " + jsonObject.getString("shortLink"));
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);

                    } catch (NullPointerException | JsonParseException e1) {
                        Log.e("DeepLinkManager", "NullPointerException caught");
                        e1.printStackTrace();
                    } catch (JSONException e1) {
                        Log.e("DeepLinkManager", "JSONException caught");
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.e("DeepLinkManager", "Error returned : " + error.getMessage());
            }
        });
    }

    /**
     * Casts the host activity to MeldadexActivityPost, so calling this while the fragment is
     * attached to any other activity throws ClassCastException, and calling it while detached
     * throws NullPointerException.
     */
    public void showRewardVideo()
    {
        ((MeldadexActivityPost)getActivity()).loadAdReward();
    }

}
