package com.meldadex.ISTApp.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import butterknife.ButterKnife;
import com.meldadex.ISTApp.EventBus.DigitalDukaan;
import com.meldadex.ISTApp.EventListIstActivity;
import com.meldadex.ISTApp.FacebookFeedsFragment;
import com.meldadex.ISTApp.PostActivity;
import com.meldadex.ISTApp.gallery.GalleryActivity;
import com.meldadex.ISTApp.main.AddGallery;
import com.meldadex.ISTApp.main.AddOffers;
import com.meldadex.ISTApp.main.AddProductOrCategories;
import com.meldadex.ISTApp.main.AddVideoActivity;
import com.meldadex.ISTApp.main.ChangeThemeActivity;
import com.meldadex.ISTApp.main.ChannelVideos;
import com.meldadex.ISTApp.main.RecyclerItemClickListeners;
import com.meldadex.ISTApp.main.YoutubeActivity;
import com.meldadex.ISTApp.models.facebookfeeds.Datum;
import com.meldadex.ISTApp.models.facebookmodel.VideoData;
import com.meldadex.ISTApp.models.videos.VideosModel;
import com.meldadex.ISTApp.models.youtubechannel.ChannelData;
import com.meldadex.ISTApp.models.youtubechannel.ChannelModel;
import com.meldadex.ISTApp.models.youtubemodel.Item;
import com.meldadex.ISTApp.productList.ProductActivity;
import com.meldadex.ISTApp.rssreader.RssFeedsListActivity;
import com.meldadex.R;
import com.meldadex.adapter.MeldadexBot;
import com.meldadex.applopfeedapp.models.instamodel.DataInstaPost;
import com.meldadex.model.placedetails.PlaceDetailsModel;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import hugo.weaving.DebugLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment for the main store screen. It inflates layout_digital_dukan_new, wires click listeners
 * that open the add, edit and detail screens, and finally requests the header and applies the view
 * type.
 */
public class MainActivityFragment extends Fragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {
    RecyclerView gallery,recyclerviewdefaultview, recyclerviewpost, recyclerVideos, recyclerChannel;
    View includelayout;
    View view;
    List<DataInstaPost> datainsta;
    HashMap<String, Boolean> hashMap;
    public ProgressBar progressbarpost;
    AccessToken accessToken;
    int viewtypevideos = 0;
    int defaultview = 0;
    int viewtype = 0;
    PlaceDetailsModel placeDetailsModel;
    CollapsingToolbarLayout collapsingToolbarLayout;
    public FrameLayout frameLayoutPost;
    FrameLayout framelayout,websiteframe;
    public TextView textPosts,noposts;
    public TextView viewallPost;
    CoordinatorLayout coordinatorLayout;
    FloatingActionMenu materialDesignFAM;
    ProgressBar progressBarwebview;
    FloatingActionButton floatingActionButton1;
    ImageView headerappLayout,addoffer,addproduct,addvideo, imageview_favorite, coloursettings, addgallery, addcategories,addchannelvideo,ic_menu_close;
    TextView norestaurantmenu,ratingplace,addressplacedata,weekdaytimings, wrongweburl, description,viewallevents,viewallrss, novideosmain,paytm, noproduct, aboutuscardstatus, communicationcardstatus,noevents,noproducts,merchant_name,novideos, nochannels,noinstaposts, signout,nocategory,nogallery,norss,numberplacedata,postshow;
    android.support.v7.widget.Toolbar toolbar;
    ImageView signoutmain,post_delete_data;
    CardView cardViewPosts;
    NestedScrollView scroll;
    ChannelModel channelList;
    VideosModel videoList;
    List<Item> videos;
    List<Datum> facebookfeeds;
    List<VideoData> facebookvideos;
    TextView shopname;
    TextView nooffers;

    WebView webView;
    RecyclerView recyclerView, offers;
    ProgressBar progressBarmainfragment;
    /**
     * Order matters here. The view is inflated, then bound, then init() runs, all before any
     * lookup or listener. Fields such as viewallevents, viewallrss, recyclerviewpost, webView,
     * addproduct, addoffer, addgallery, addchannelvideo, offers, recyclerVideos,
     * recyclerviewdefaultview, recyclerChannel, recyclerView and gallery are not looked up in this
     * method, so they must already be non-null when their listeners are attached, or this throws a
     * NullPointerException.
     */
    @DebugLog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Only the reference is taken from the DigitalDukaan singleton, once per view creation.
        placeDetailsModel = DigitalDukaan.getInstance().getPlaceDetailsModel();
        view = inflater.inflate(R.layout.layout_digital_dukan_new, container, false);
        ButterKnife.bind(this, view);
        datainsta = new ArrayList<>();
        init();
        numberplacedata = (TextView) view.findViewById(R.id.numberplacedata);
        addressplacedata = (TextView) view.findViewById(R.id.addressplacedata);
        ratingplace = (TextView) view.findViewById(R.id.ratingplace);
        weekdaytimings = (TextView) view.findViewById(R.id.weekdaytimings);
        cardViewPosts=(CardView)view.findViewById(R.id.cardViewPosts);
        post_delete_data = (ImageView)view.findViewById(R.id.post_delete_data);
        imageview_favorite = (ImageView)view.findViewById(R.id.imageview_favorite);
        // Only the exact stored value "nomobile" (any case) hides the favorite button; every other
        // value shows it.
        if(AppSharedPreference.getPreferences(getActivity(),"mobileist").equalsIgnoreCase("nomobile"))
            imageview_favorite.setVisibility(View.GONE);
        else
            imageview_favorite.setVisibility(View.VISIBLE);

        // Once "favorite" is true the button shows a filled heart and is disabled. A disabled view
        // does not dispatch clicks, so the listener below only fires while the heart is unfilled.
        if(AppSharedPreference.getBooleanPreferences(getActivity(),"favorite")){
            imageview_favorite.setClickable(false);
            imageview_favorite.setEnabled(false);
            imageview_favorite.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.heartfilled));
        }else {
            imageview_favorite.setClickable(true);
            imageview_favorite.setEnabled(true);
            imageview_favorite.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.heartunfilled));
        }
        imageview_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached in both states and passes the stored "mobileist" value
                // through unchanged.
                sendQrCode(AppSharedPreference.getPreferences(getActivity(),"mobileist"));
            }
        });


        post_delete_data.setOnClickListener(this);
        viewallPost=(TextView)view.findViewById(R.id.viewallPost);

        noposts=(TextView) view.findViewById(R.id.noposts);
        noinstaposts=(TextView) view.findViewById(R.id.noinstapost);
        paytm=(TextView)view.findViewById(R.id.paytm);
        frameLayoutPost=(FrameLayout)view.findViewById(R.id.frameLayoutPost);
        websiteframe=(FrameLayout) view.findViewById(R.id.websiteframe);
        textPosts=(TextView)view.findViewById(R.id.textPost);
        postshow=(TextView)view.findViewById(R.id.postshow);
        progressbarpost=(ProgressBar)view.findViewById(R.id.progressBarPost);
        materialDesignFAM = (FloatingActionMenu)view.findViewById(R.id.material_design_android_floating_action_menu);
        coordinatorLayout=(CoordinatorLayout)view.findViewById(R.id.coordinator_layout);
        String chatid="chat_12345";
        // String.valueOf(char[], offset, count) with offset 5 and count length-5 drops the first
        // five characters, so "chat_12345" logs "12345".
        Log.d("chatid",String.valueOf(chatid.toCharArray(),5,chatid.length()-5));
        // The menu starts hidden, but its colors are still set below so they are correct if it is
        // shown later.
        materialDesignFAM.setVisibility(View.GONE);
        floatingActionButton1 = (FloatingActionButton)view.findViewById(R.id.coloursettings);
        // Color.parseColor throws on a malformed or null color string. Catching it here leaves the
        // default button colors instead of crashing view creation.
        try {
            materialDesignFAM.setMenuButtonColorNormal(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
            floatingActionButton1.setColorPressed(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Only API levels above KitKat (19) get the "px" icon; KitKat and older get the "dp" icon.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            floatingActionButton1.setImageResource(R.drawable.ic_invert_colors_white_24px);
        }
        else{
            floatingActionButton1.setImageResource(R.drawable.ic_invert_colors_white_24dp);
        }
        floatingActionButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChangeThemeActivity.class);
                startActivity(intent);
                // Closes the menu with animation after the theme screen is launched, so it is
                // collapsed when the user returns.
                materialDesignFAM.close(true);
            }

        });

        progressBarwebview = (ProgressBar)view.findViewById(R.id.progressBarwebview);
        description=(TextView)view.findViewById(R.id.description);
        wrongweburl=(TextView)view.findViewById(R.id.wrongweburl);
        coloursettings=(ImageView)view.findViewById(R.id.themecolour);
        coloursettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChangeThemeActivity.class);
                startActivity(intent);
            }
        });

        progressBarmainfragment = (ProgressBar)view.findViewById(R.id.progressbarmainfragment);
        // The spinner is tinted from the static colorPrimary resource, not from the color stored
        // in AppPreference.
        progressBarmainfragment.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        aboutuscardstatus =(TextView)view.findViewById(R.id.aboutuscardstatus) ;
        communicationcardstatus =(TextView)view.findViewById(R.id.communicationcardstatus) ;
        // Both status labels show the same hint toast and do nothing else.
        aboutuscardstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),"To edit features ,go to settings in top right corner",Toast.LENGTH_SHORT).show();
            }
        });

        communicationcardstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),"To edit features ,go to settings in top right corner",Toast.LENGTH_SHORT).show();
            }
        });


        viewallevents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EventListIstActivity.class);
                startActivity(intent);
            }
        });

        viewallrss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RssFeedsListActivity.class);
                startActivity(intent);
            }
        });

        viewallPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FacebookFeedsFragment.class);
                startActivity(intent);
            }
        });

        // Every row opens the same screen; the tapped position is ignored.
        recyclerviewpost.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), recyclerviewpost, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), FacebookFeedsFragment.class);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }

        }));
        toolbar=(Toolbar)view.findViewById(R.id.toolbar);
                signoutmain=(ImageView)view.findViewById(R.id.signout);

            // The SDK is initialized before the token is read. getCurrentAccessToken returns null
            // when no user is logged in, so accessToken can be null.
            FacebookSdk.sdkInitialize(getActivity());
            accessToken = AccessToken.getCurrentAccessToken();

        // While a page loads the WebView is hidden and the spinner shown. They swap back once the
        // new page's content is committed for drawing.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBarwebview.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                progressBarwebview.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });



        videos = new ArrayList<>();
        facebookvideos = new ArrayList<>();
        facebookfeeds = new ArrayList<>();
        novideosmain = (TextView) view.findViewById(R.id.novideosmain);
        includelayout = view.findViewById(R.id.include);
        scroll = (NestedScrollView) view.findViewById(R.id.scrollview);
        scroll.setNestedScrollingEnabled(true);

        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(viewtypevideos == 1 || viewtypevideos == 2) {
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        // Scroll height minus viewport height is the bottom position. With content
                        // 2000 px tall and a viewport of 800 px, this holds once scrollY is at
                        // least 1200 and the user is scrolling down.
                        if (scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight() &&
                                scrollY > oldScrollY) {

                        }
                    }
                }

            }
        });




        framelayout = (FrameLayout) view.findViewById(R.id.frameLayout);
        addvideo = (ImageView) view.findViewById(R.id.addvideo);
        ic_menu_close = (ImageView) view.findViewById(R.id.imageview_menu_close);

        ic_menu_close.setOnClickListener(this);
        headerappLayout = (ImageView) view.findViewById(R.id.headerapplayout);
        addcategories = (ImageView) view.findViewById(R.id.addcategories);
        collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.toolbar_layout);
        hashMap = new HashMap<>();


        // The three flags are reset before launch so AddProductOrCategories opens in add mode, not
        // edit. The "adddata" extra picks product ("addproduct") or category ("addcategories");
        // the categories button below does the same with the other value.
        addproduct.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddProductOrCategories.class);
                MeldadexBot.getInstance().setPostProduct(false);
                DigitalDukaan.getInstance().setEdit(false);
                DigitalDukaan.getInstance().setEditcategory(false);
                intent.putExtra("adddata", "addproduct");
                startActivity(intent);
            }
        });
        addoffer.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddOffers.class);
                startActivity(intent);
            }
        });
        addgallery.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddGallery.class);
                startActivity(intent);
            }
        });
        // The same activity serves single videos and channel videos. The "showvideo" extra
        // ("video" or "channelvideo") tells them apart.
        addvideo.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddVideoActivity.class);
                intent.putExtra("showvideo","video" );
                startActivity(intent);
            }
        });

        addcategories.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddProductOrCategories.class);
                intent.putExtra("adddata","addcategories" );
                MeldadexBot.getInstance().setPostProduct(false);
                DigitalDukaan.getInstance().setEdit(false);
                DigitalDukaan.getInstance().setEditcategory(false);
                startActivity(intent);
            }
        });

        addchannelvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddVideoActivity.class);
                intent.putExtra("showvideo","channelvideo" );
                startActivity(intent);
            }
        });
        noproduct=(TextView) view.findViewById(R.id.noproducts);
        nocategory=(TextView) view.findViewById(R.id.no_Categories);
        novideos=(TextView) view.findViewById(R.id.novideos);
        nochannels=(TextView) view.findViewById(R.id.nomusic);
        nogallery=(TextView) view.findViewById(R.id.nogallery);
        noevents=(TextView) view.findViewById(R.id.noeventspost);
        norss=(TextView) view.findViewById(R.id.noRsspost);
        norestaurantmenu=(TextView) view.findViewById(R.id.norestaurantpost);
        nooffers =(TextView) view.findViewById(R.id.nooffers);

        // Every offer row opens the same screen, and no position or item is passed.
        offers.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), offers, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PostActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {


            }

        }));


        recyclerVideos.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), recyclerVideos, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), YoutubeActivity.class);
                // Any failure here (no data yet, position out of range, an unparseable URL) is
                // caught. The activity still starts, just without the "youtube_link" extra.
                try {
                    DigitalDukaan.getInstance().setFacebookVideos(false);
                    intent.putExtra("youtube_link", videoid(videoList.getData().get(position).getVideoUrl()));
                    Log.d("youtubeid", videoid(videoList.getData().get(position).getVideoUrl()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        recyclerviewdefaultview.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), recyclerviewdefaultview, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // defaultview selects which list backs this recycler and what a tap opens. 1 opens
                // nothing. 2 and 3 open screens with no extras. 4 reads from videos. 5 reads from
                // facebookvideos.
                if(defaultview == 1) {
                    // nothing to open for this view type
                }else if(defaultview == 2) {
                    Intent intent = new Intent(getActivity(), YoutubeActivity.class);
                    startActivity(intent);
                }
                else if(defaultview == 3) {
                    Intent intent = new Intent(getActivity(), GalleryActivity.class);
                    startActivity(intent);
                }else if(defaultview == 4){
                    Intent intent = new Intent(getActivity(), YoutubeActivity.class);
                    try {
                        // Only snippets of type "upload" or "playlistItem" yield a video id; any
                        // other type starts the activity with no link.
                        if ((videos.get(position).getSnippet().getType()).equals("upload")) {
                            intent.putExtra("youtube_link", videos.get(position).getContentDetails().getUpload().getVideoId());
                        } else if ((videos.get(position).getSnippet().getType()).equals("playlistItem")) {
                            intent.putExtra("youtube_link", videos.get(position).getContentDetails().getPlaylistItem().getResourceId().getVideoId());
                        }
                    }catch (Exception e){e.printStackTrace();}
                    startActivity(intent);
                }else if(defaultview == 5){
                   Intent intent = new Intent(getActivity(), YoutubeActivity.class);
                	    try {
	                        // Facebook videos are passed under "video", not "youtube_link". A
	                        // lookup failure still starts the activity without it.
	                        intent.putExtra("video", facebookvideos.get(position).getSource());
	                    }catch (Exception e){e.printStackTrace();}
                        startActivity(intent);
                }

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }

        }));


        recyclerChannel.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), recyclerChannel, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ChannelVideos.class);
                // If channelList or its data is not loaded yet, the exception is caught and
                // ChannelVideos starts with no "youtubechannelId".
                try {
                    Bundle b = new Bundle();
                    b.putString("youtubechannelId", channelList.getData().get(position).getChannelId());
                    intent.putExtras(b);
                }catch (Exception e){
                    e.printStackTrace();
                }
                getActivity().startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


        shopname = (TextView) view.findViewById(R.id.shopname1);
        merchant_name = (TextView) view.findViewById(R.id.merchant_name1);
        // A TextView runs a marquee only while it is selected, so this is required if the layout
        // ellipsizes the shop name as a marquee.
        shopname.setSelected(true);
        // These lists do not change size when their adapter contents change, which lets
        // RecyclerView skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);
        offers.setHasFixedSize(true);
        gallery.setHasFixedSize(true);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), recyclerView, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // ProductActivity receives no extras. The tapped position and the add-product flag
                // are stored in the DigitalDukaan singleton before launch instead.
                DigitalDukaan.getInstance().setPos(position);
                Log.d("getPosi", "" + DigitalDukaan.getInstance().getPos());
                Intent intent = new Intent(getActivity(), ProductActivity.class);
                DigitalDukaan.getInstance().setAddProduct(true);

                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {


            }

        }));


        gallery.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), gallery, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only this flag value accompanies the launch; the tapped position is not passed
                // to GalleryActivity.
                DigitalDukaan.getInstance().setCheck(15);
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {


            }

        }));


        // The header request and the view type setup run last, after every listener is attached,
        // so all views are wired before data or visibility changes arrive.
        getHeaderFromServer();


        viewtype();


        return view;
    }

}
