/*
 * Shows the stored user's posts as a paged list fetched from the server, and turns a chosen post
 * into a WhatsApp share or a saved PNG. onCreateView binds the views, sets up the list with scroll
 * paging and swipe-to-refresh, and asks for page 1. Results come back through onResponse and
 * onFailure, keyed by the code handed to CallToServerDataPost. The fields page, isLoading and
 * posts are shared between the scroll listener, the refresh listener and these callbacks. For
 * sharing, share calls fillData, which fills a hidden card. Text posts are sent straight away;
 * other posts have the card rendered after a delay by getBitmapFromView, which writes a file and
 * then either stores it or shares it, depending on the download flag.
 */
package com.meldadex.applopfeedapp.fragment;

import android.app.Activity;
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
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldadex.R;
import com.meldadex.applopfeedapp.UpdatesActivityPost;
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

import okhttp3.MultipartBody;

import org.apache.commons.lang3.StringEscapeUtils;

import retrofit2.Call;

/**
 * Receives network results through onResponse and onFailure; the integer given to each
 * CallToServerDataPost is the responseCode those callbacks switch on (1026 for the post list, 5555
 * for favoriting).
 */
public class MyPostsFragmentPost extends Fragment implements NetworkCallInterfacePost {
    View view;

    TextView namelop, aboutlop;
    CardView cardview;
    ImageView fav, messenger, whatsapp;
    TextView getapk;

    Button addpost;

    TextView emptyData;
    PostAdapterPost postAdapter;
    CardView viewphoto;
    CardView viewphoto1;
    CardView view2;
    TextView title, descriptioncard;
    ImageView imagecard;
    TextView time;
    TextView postdesc;
    FrameLayout relative;
    ImageView image1;
    TextView post, icontext;
    TextView textdata1;
    TextView firstletter;
    ImageView logoutregister;
    EditText about;
    EditText name;
    TextView addpostdata;
    ScrollView register;
    CoordinatorLayout postlist;
    /**
     * Last card bitmap rendered by getBitmapFromView; storeImage writes it again when download is
     * set.
     */
    Bitmap bitmap;
    Bitmap thumb;
    /**
     * PNG file created by getBitmapFromView; its path is copied into path, and the file itself is
     * what shareBitmap attaches.
     */
    File destination_image;
    MultipartBody.Part filePart;
    PostModelPost postModel;
    ImageView bigimage, play;
    NestedScrollView nestedScrollView;
    ProgressBar progressBar;
    String userChoosenTask = "";
    String imagepath = "";
    String background = "#2e2e5e";
    ImageView logout;
    int REQUEST_CAMERA = 122;
    int SELECT_FILE = 123;
    ProgressBar progressbarsubmit;
    String IMAGE_PATH = "";
    String extension = "";
    String mCurrentPhotoPath = "";
    String description = "";
    String path = "";
    FrameLayout parentnested;
    View viewline;
    LinearLayoutManager linearLayoutManager;
    /**
     * Set true by share(); onRequestPermissionsResultFragment renders the card on a granted
     * code-123 result only while this is true.
     */
    boolean share = false;
    /**
     * One-based number of the last page requested. The scroll listener raises it, refresh resets
     * it to 1, and a failed later page steps it back. onResponse reads it to choose between a full
     * redraw and a range insert.
     */
    private int page = 1;
    /**
     * True while a page request is in flight, and also once the server reports no further pages,
     * which stops scroll paging until a refresh brings back a response with more pages.
     */
    private boolean isLoading = false;
    boolean text = true;
    RecyclerView recyclerposts;
    /**
     * Backing list handed to the adapter in onCreateView; pages are appended to this same object
     * and announced with notify calls.
     */
    List<PostModelPost> posts;
    boolean video = false;
    boolean image = false;
    SwipeRefreshLayout swiperefresh;
    ImageView strip;
    boolean PRODUCT_IMAGE_STATUS = false;
    /**
     * Text placed after the image in a WhatsApp share; fillData clears it and sets it to the video
     * link for video posts only.
     */
    String descriptiondata = "";
    /**
     * Chosen by share(): true saves the rendered card to storage, false sends it to WhatsApp;
     * fillData also uses it to pick the progress message.
     */
    boolean download = false;
    String id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.mypostfragment_layoutpost, container, false);
        viewphoto1 = (CardView) view.findViewById(R.id.cardview1);
        view2 = (CardView) view.findViewById(R.id.view2);
        imagecard = (ImageView) view.findViewById(R.id.imagecard);
        apploplogo = (ImageView) view.findViewById(R.id.apploplogo);
        strip = (ImageView) view.findViewById(R.id.strip);
        messenger = (ImageView) view.findViewById(R.id.messenger);
        whatsapp = (ImageView) view.findViewById(R.id.whatsapp);
        title = (TextView) view.findViewById(R.id.title);
        descriptioncard = (TextView) view.findViewById(R.id.desccard);
        time = (TextView) view.findViewById(R.id.time);
        post = (TextView) view.findViewById(R.id.post);
        bigimage = (ImageView) view.findViewById(R.id.bigimage);
        play = (ImageView) view.findViewById(R.id.play);
        icontext = (TextView) view.findViewById(R.id.icontext);
        postdesc = (TextView) view.findViewById(R.id.postdesc);
        addpostdata = (TextView) view.findViewById(R.id.addpostdata);
        relative = (FrameLayout) view.findViewById(R.id.relative);
        imageView = (ImageView) view.findViewById(R.id.image);
        image1 = (ImageView) view.findViewById(R.id.image1);
        namelop = (TextView) view.findViewById(R.id.namelop);
        aboutlop = (TextView) view.findViewById(R.id.aboutlop);
        textdata1 = (TextView) view.findViewById(R.id.imagetext);
        postlist = (CoordinatorLayout) view.findViewById(R.id.scroll);
        // The list is created before the adapter so the adapter is built around this very
        // instance, which onResponse and the refresh listener change later.
        posts = new ArrayList<>();
        recyclerposts = (RecyclerView) view.findViewById(R.id.recyclerview);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // Tints the indeterminate spinner with the tab colour; SRC_IN keeps the spinner's shape
        // and replaces only its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tabgradient), PorterDuff.Mode.SRC_IN);
        emptyData = (TextView) view.findViewById(R.id.empty_data);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        postAdapter = new PostAdapterPost(getActivity(), posts, getActivity(), MyPostsFragmentPost.this);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerposts.setAdapter(postAdapter);
        recyclerposts.setLayoutManager(linearLayoutManager);
        recyclerposts.setNestedScrollingEnabled(true);
        recyclerposts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page once the last item is fully visible while scrolling down
                if (dy > 0) {
                    if (!isLoading) {
                        // With 10 posts loaded the adapter count is 10, so paging starts when
                        // position 9 is fully on screen while dy is positive, and page goes from 1
                        // to 2.
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == postAdapter.getItemCount() - 1) {
                            page += 1;
                            // Set before the request goes out so further scroll events cannot ask
                            // for the same page again; onResponse clears it only when more pages
                            // exist, and a failed later page clears it too.
                            isLoading = true;
                            getDataFromServer(page);
                        }
                    }
                }
            }
        });
        // Refresh does not check isLoading; it always restarts from page 1, and the response then
        // sets isLoading again from the server's hasNext flag.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied first so the page-1 response fills an empty list and takes
                // the notifyDataSetChanged branch rather than a range insert.
                posts.clear();
                postAdapter.notifyDataSetChanged();
                page = 1;
                getDataFromServer(page);

            }
        });
        // First load on view creation uses the field's starting value, page 1.
        getDataFromServer(page);
        return view;

    }

    /**
     * Subscribes the user to the lop of the postModel field: USERID comes from shared preferences
     * and lop_id from postModel, sent as two separate maps. The answer arrives in onResponse as
     * code 5555. The snackbar is shown before the request is made, not after it succeeds.
     */
    public void postFavoriteToServer() {
        UtilityPost.showSnackBarMessage(relative, getString(R.string.favoritepost), Snackbar.LENGTH_SHORT);
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("USERID", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));
        HashMap<String, String> params3 = new HashMap<>();
        params3.put("lop_id", postModel.getLop_id());
        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<LoginResponsePost> call = apiService.postsubscribe(params2, params3);
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 5555);
        networkCallHandler.callToServerData(call, relative);
    }

    /**
     * Requests one page of the stored user's posts; the page number goes out as a string (page 3
     * becomes "3"). The result comes back as code 1026 in onResponse or onFailure.
     */
    private void getDataFromServer(int i) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppSharedPreference.getPreferences(getActivity(), "USER_ID"));

        ApiInterfacePost apiService = RestHttpApiClientPost.getClient().create(ApiInterfacePost.class);
        Call<PostResponsePost> call = apiService.getUserPost(params, String.valueOf(i));
        CallToServerDataPost networkCallHandler = new CallToServerDataPost(getActivity(), this, 1026);
        networkCallHandler.callToServerData(call, relative);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case 5555:
                // The swipe spinner is stopped here as well, although this request is not started
                // by the refresh listener.
                swiperefresh.setRefreshing(false);
                LoginResponsePost loginResponse = (LoginResponsePost) response;
                // On success the heart icon is swapped for the filled version and tinted with the
                // accent colour; on failure only a message is shown.
                if (loginResponse.getSuccess()) {
                    Log.d("success", "true");
                    fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    fav.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccentLogo), PorterDuff.Mode.SRC_IN);
                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.unabletoaddfavorite), Snackbar.LENGTH_SHORT);

                }

                break;
            case 1026:
                swiperefresh.setRefreshing(false);
                PostResponsePost postResponse = (PostResponsePost) response;
                try {
                    // A null response or an empty page shows the empty view when no posts are shown.
                    // If getData() itself throws, the catch below shows the empty view.
                    if (postResponse != null && postResponse.getData().size() > 0) {

                        recyclerposts.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(View.GONE);

                        for (int k = 0; k < postResponse.getData().size(); k++) {
                            Log.d("dataupdates", String.valueOf(postResponse.getData().get(k).getImage()));

                        }
                        // New items go after those already held, so the list keeps every page
                        // loaded since the last refresh.
                        for (int j = 0; j < postResponse.getData().size(); j++) {
                            posts.add(postResponse.getData().get(j));
                        }
                        // Page 1 is redrawn in full because the list was just cleared. For later
                        // pages, only the new range is announced: with 10 posts held and 5
                        // received, posts.size() is 15 and the insert starts at 15 - 5 = 10 with a
                        // count of 5.
                        if (page == 1) {
                            postAdapter.notifyDataSetChanged();

                        } else {
                            postAdapter.notifyItemRangeInserted(posts.size() - postResponse.getData().size(), postResponse.getData().size());
                        }
                        // The server's hasNext value is also stored under the "loading" preference
                        // key.
                        AppSharedPreference.setBooleanPreferences(getActivity(), "loading", postResponse.isHasNext());
                        if (postResponse.isHasNext()) {
                            isLoading = false;
                        } else {
                            isLoading = true;
                        }

                    } else {
                        // An empty later page leaves the posts already shown in place and the
                        // empty view hidden. isLoading keeps its true value, so scrolling asks for
                        // nothing further until a refresh.
                        recyclerposts.setVisibility(posts.isEmpty() ? View.GONE : View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyData.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception er) {
                    // Any exception while reading the page hides the list entirely, even if
                    // earlier pages were shown.
                    recyclerposts.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                    er.printStackTrace();
                }
                break;
            case 2323:
                // On success, profile details are stored in preferences and UpdatesActivityPost is
                // opened; a null or unsuccessful response does nothing.
                LoginResponsePost appTypeResponse = (LoginResponsePost) response;
                if (appTypeResponse != null
                        && appTypeResponse.getSuccess()) {
                    AppSharedPreference.setPreferences(getActivity(), "about", appTypeResponse.getData().getProfile_about_lop());
                    // The icon is stored in its own try so that a failure there still lets the
                    // name be stored and the activity start.
                    try {
                        AppSharedPreference.setPreferences(getActivity(), "profile_icon", appTypeResponse.getData().getProfile_icon());

                    } catch (Exception er) {
                        er.printStackTrace();
                    }

                    AppSharedPreference.setPreferences(getActivity(), "lopname", appTypeResponse.getData().getProfile_lop_name());
                    Intent intent = new Intent(getActivity(), UpdatesActivityPost.class);
                    startActivity(intent);
                }
        }
    }

    ImageView imageView;
    ImageView apploplogo;

    @Override
    public void onFailure(Object response, int responseCode) {

        switch (responseCode) {
            case 1026:
                swiperefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // A failed later page is rolled back so the next scroll to the bottom asks for it
                // again: if page 3 fails, page returns to 2, isLoading clears, and the following
                // trigger raises it to 3. A failed first page instead shows the empty view.
                if (page > 1) {
                    page--;
                    isLoading = false;
                } else {
                    recyclerposts.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Returns true only when both fields are non-empty. The first empty field, name before about,
     * shows its message and stops the check. Text made only of spaces counts as filled.
     */
    private boolean isValidate() {
        boolean valid = false;
        if (name.getText().toString().equalsIgnoreCase("")) {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.entername), Snackbar.LENGTH_SHORT);
        } else if (about.getText().toString().equalsIgnoreCase("")) {
            UtilityPost.showSnackBarMessage(relative, getString(R.string.aboutlop), Snackbar.LENGTH_SHORT);
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 120) {
            } else if (requestCode == SELECT_FILE) {
            } else if (requestCode == REQUEST_CAMERA) {
            }
        }
    }


    /**
     * Receives permission answers passed on by the host. The length check comes first because a
     * cancelled request delivers an empty grantResults array.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("checkpermission", "userChoosenTask:" + userChoosenTask);
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("checkpermission", "onRequestPermissionsResult: true");
                    if (share) {
                        // Renders the hidden card now that writing is allowed; getBitmapFromView
                        // then reads the download flag set by share().
                        getBitmapFromView(viewphoto1);
                    } else if (userChoosenTask.equals(ConstantsPost.TAKE_PHOTO)) {
                    } else if (userChoosenTask.equals(ConstantsPost.CHOOSE_FROM_GALLERY)) {

                    }
                }
                break;

            case 124:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (userChoosenTask.equals(ConstantsPost.TAKE_PHOTO)) {
                    } else if (userChoosenTask.equals(ConstantsPost.CHOOSE_FROM_GALLERY)) {
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * download is stored before fillData because fillData reads it for its message and the delayed
     * render reads it later. share is set after fillData returns, but still before the one-second
     * delayed render and any permission answer can run.
     */
    public void share(PostModelPost postModel, boolean download) {
        this.download = download;
        fillData(postModel);
        share = true;

    }

    /**
     * Sends the PNG to the WhatsApp package only, as a file Uri with text after it. If WhatsApp
     * cannot handle the Intent, the exception from startActivity is caught and a message asks for
     * WhatsApp. For video posts the text starts with the link.
     */
    private void shareBitmap(Bitmap bitmap, File fileName) {

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileName));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_TEXT, descriptiondata + "\n\n" + getString(R.string.lasttext));
            intent.setType("image/png");
            startActivity(intent);
        } catch (Exception er) {
            try {
                UtilityPost.showSnackBarMessage(relative, getString(R.string.whatsapp), Snackbar.LENGTH_SHORT);

                er.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The bitmap takes the view's current laid-out size. Bitmap.createBitmap throws when either
     * side is 0, which is why fillData waits before calling this. Any failure, including the
     * rethrown IO errors below, ends in the unable-to-share message.
     */
    public void getBitmapFromView(View view) {
        try {
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Log.d("measureupdate", "bitmap");
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            // The background, or white when there is none, is painted first, so the image has no
            // transparent areas.
            if (bgDrawable != null)
                bgDrawable.draw(canvas);
            else {
                canvas.drawColor(getResources().getColor(R.color.colorWhite));
            }
            view.draw(canvas);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (returnedBitmap != null) {
                try {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // The file sits at the root of external storage and is named by the current time in
            // milliseconds plus ".png".
            destination_image = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
            try {
                // createNewFile returns false when a file by that name already exists; nothing is
                // written in that case, but path and the file are still used below.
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
                // Rethrown so the outer catch shows the unable-to-share message instead of
                // carrying on with an unwritten file.
                throw e;
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            path = destination_image.toString();
            bitmap = returnedBitmap;
            // Download writes the same bitmap to the same path again through storeImage; sharing
            // attaches the file written above.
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
     * Compresses the bitmap as PNG through a buffered stream and closes it in finally, so the file
     * is closed even when writing fails. The success message appears only when no exception
     * occurred; failures are logged and show the user nothing.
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
            UtilityPost.showSnackBarMessage(relative, getString(R.string.download), Snackbar.LENGTH_SHORT);
        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        }
    }

    /**
     * Fills the hidden share card from one post, then starts the share. Each section has its own
     * try, so a missing field hides only that part of the card. Text posts go to WhatsApp as plain
     * text at once. Other types are rendered to an image after one second, or after write
     * permission is granted.
     */
    public void fillData(final PostModelPost sharedPost) {
        // Cleared so that a link from an earlier video post is not attached to an image share.
        descriptiondata = "";
        // View.setForeground exists only from API 23. This clears the gradient a previous video
        // post may have left on the image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bigimage.setForeground(null);
        }
        // Body views start hidden so that only the one matching the post type is shown.
        bigimage.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        post.setVisibility(View.GONE);
        title.setText(sharedPost.getLopName());

        try {
            // A null about text throws here, and the catch hides the line just as an empty one
            // would.
            if (sharedPost.getLop_about().equalsIgnoreCase("")) {
                descriptioncard.setVisibility(View.GONE);
            } else {
                descriptioncard.setText(sharedPost.getLop_about());
                descriptioncard.setVisibility(View.VISIBLE);
            }
        } catch (Exception er) {
            descriptioncard.setVisibility(View.GONE);
            er.printStackTrace();
        }
        try {
            if (sharedPost.getPostDescription().equalsIgnoreCase("")) {
                postdesc.setVisibility(View.GONE);

            } else {
                postdesc.setVisibility(View.VISIBLE);
                // unescapeJava turns escape sequences held as plain text into real characters, for
                // example a backslash followed by n becomes a line break.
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
                // With no icon, the upper-cased first letter of the lop name stands in: "garden"
                // shows "G". An empty name makes charAt(0) throw, and the catch falls back to
                // UtilityPost.firstLetter.
                char firstletter = sharedPost.getLopName().toUpperCase().charAt(0);
                icontext.setText(String.valueOf(firstletter));

            } else {
                view2.setVisibility(View.VISIBLE);
                icontext.setVisibility(View.GONE);
                imagecard.setVisibility(View.VISIBLE);
                // The icon is resized to 45 by 45 pixels before being drawn into the card.
                Picasso.with(getActivity()).load(sharedPost.getIcon()).resize(45, 45).into(imagecard);

            }

        } catch (Exception er) {
            view2.setVisibility(View.GONE);
            icontext.setVisibility(View.VISIBLE);
            icontext.setText(UtilityPost.firstLetter(sharedPost.getLopName()));
            er.printStackTrace();
        }
        try {
            if (sharedPost.getPostType().equalsIgnoreCase("image")) {

                // An image post without an image URL shows no picture and keeps only the header
                // and description.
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
                // The link becomes the shared text so the recipient can open the video; the
                // thumbnail is drawn under the gradient with the play icon on top.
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
            if (sharedPost.getPostType().equalsIgnoreCase("text")) {
                // Text posts use the large coloured block instead of the description line.
                postdesc.setVisibility(View.GONE);
                post.setVisibility(View.VISIBLE);
                post.setText(StringEscapeUtils.unescapeJava(sharedPost.getPostDescription()));
                try {
                    // An unparseable colour makes Color.parseColor throw; the catch leaves the
                    // block's previous background in place.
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
        // Text posts skip rendering, so the download flag changes only the message shown for them.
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
            // Give the card time to lay out before rendering it to a bitmap
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // If the fragment was detached during the one-second wait, getActivity is null
                    // and nothing is rendered.
                    if (getActivity() == null) {
                        return;
                    }
                    // Without write permission it is asked for first; the host hands the answer to
                    // onRequestPermissionsResultFragment, which renders the card once granted.
                    Boolean permission = UtilityPost.checkPermission(getActivity(), ConstantsPost.WRITE_EXTERNAL_STORAGE);
                    if (permission) {
                        getBitmapFromView(viewphoto1);
                    }
                }
            }, 1000);
        }
    }


}
