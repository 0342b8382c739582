/*
 * Builds a merchant app's home screen from several server requests and lets an admin switch
 * sections on or off in place. onCreateView binds views through init(), attaches listeners, then
 * calls getHeaderFromServer and viewtype(). viewtype() either fills the screen from stored place
 * details, or shows each card by its DigitalDukaanPost flag, starts its request, and ends by
 * loading app data and app settings. In settings mode each toggle updates a status field, a
 * DigitalDukaanPost flag and the shared hashMap. refresh() leaves the mode and calls
 * saveSettings(), whose success re-reads the settings. EventBus subscriptions are live between
 * onStart and onStop.
 */
package com.meldadex.ISTApp.fragments;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.meldadex.ISTApp.adapters.BrandCategoriesAdapterIST;
import com.meldadex.ISTApp.adapters.CategoriesAdapterMainActivity;
import com.meldadex.ISTApp.adapters.FacebookFeedAdapter;
import com.meldadex.ISTApp.adapters.FacebookVideosAdapter;
import com.meldadex.ISTApp.adapters.HomePostsAdapter;
import com.meldadex.ISTApp.adapters.OffersAdapter;
import com.meldadex.ISTApp.adapters.PaymentOptionsAdpater;
import com.meldadex.ISTApp.adapters.ProductAdapterMainActivity;
import com.meldadex.ISTApp.adapters.RssFeedListAdapter;
import com.meldadex.ISTApp.adapters.WeekDaysAdapter;
import com.meldadex.ISTApp.adapters.YoutubeVideoAdapter;
import com.meldadex.ISTApp.gallery.controller.GalleryAdapter;
import com.meldadex.ISTApp.models.CategoriesIST;
import com.meldadex.ISTApp.models.EventsList;
import com.meldadex.ISTApp.models.GalleryList;
import com.meldadex.ISTApp.models.facebookfeeds.Datum;
import com.meldadex.ISTApp.models.facebookfeeds.Feed;
import com.meldadex.ISTApp.models.facebookmodel.Example;
import com.meldadex.ISTApp.models.facebookmodel.VideoData;
import com.meldadex.ISTApp.models.offers.Offers;
import com.meldadex.ISTApp.models.videos.VideosModel;
import com.meldadex.ISTApp.models.youtubechannel.ChannelModel;
import com.meldadex.ISTApp.models.youtubemodel.Item;
import com.meldadex.ISTApp.models.youtubemodel.YoutubeVideo;
import com.meldadex.ISTApp.productList.model.MyProductList;
import com.meldadex.ISTApp.utilsIST.PopupMenuHelper;
import com.meldadex.ISTApp.videos.VideosAdapter;
import com.meldadex.R;
import com.meldadex.adapter.EventListAdapter;
import com.meldadex.applopfeedapp.models.instamodel.DataInstaPost;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.instagram.adapter.InstaAdapter;
import com.meldadex.model.placedetails.PlaceDetailsModel;
import com.facebook.AccessToken;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import hugo.weaving.DebugLog;
import java.util.HashMap;
import java.util.List;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.WebViewClient;
import android.widget.Toast;
import butterknife.ButterKnife;
import com.meldadex.applopfeedapp.adapters.DigitalDukaanPost;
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
import com.meldadex.ISTApp.models.youtubechannel.ChannelData;
import com.meldadex.ISTApp.productList.ProductActivity;
import com.meldadex.ISTApp.rssreader.RssFeedsListActivity;
import com.meldadex.adapter.MeldadexBot;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.facebook.FacebookSdk;
import java.util.ArrayList;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.EventBus.EditSettings;
import com.meldadex.ISTApp.ServerManager;
import com.meldadex.ISTApp.models.aboutus.AboutUs;
import com.meldadex.ISTApp.models.aboutus.BrandCategory;
import com.meldadex.ISTApp.models.aboutus.Payment;
import com.meldadex.ISTApp.models.aboutus.WeekDay;
import com.meldadex.volley.RequestCallback;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import com.meldadex.utils.LogUtils;
import com.meldadex.ISTApp.models.feedslistmodel.FeedListModel;
import com.meldadex.model.EventList;
import android.support.v7.widget.GridLayoutManager;
import com.meldadex.ISTApp.adapters.ChannelAdapter;
import com.meldadex.ISTApp.EventBus.Ads;
import com.meldadex.ISTApp.models.AppSettings;
import android.content.res.TypedArray;
import android.support.design.widget.BottomSheetBehavior;
import com.meldadex.ISTApp.EventBus.BottomSheetCollapse;
import com.meldadex.ISTApp.EventBus.HideSettings;
import com.meldadex.ISTApp.EventBus.IconsVisibilityStatus;
import com.meldadex.ISTApp.EventBus.LoadMoreOffersFromServer;
import com.meldadex.ISTApp.EventBus.SaveSettings;
import com.meldadex.ISTApp.EventBus.SyncInAppMessageEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.meldadex.ISTApp.EventBus.EditHeading;
import com.meldadex.ISTApp.EventBus.FabVisibility;
import com.meldadex.ISTApp.InstaIstFragment;
import com.meldadex.ISTApp.main.CategoriesActivity;
import com.meldadex.ISTApp.videos.VideoFragment;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import com.meldadex.utils.Constants;
import com.meldadex.utils.FileUtils;
import com.meldadex.utils.Utility;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import java.io.File;
import org.json.JSONArray;
import org.json.JSONTokener;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import com.meldadex.ISTApp.adapters.ReviewAdapter;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import com.meldadex.applopfeedapp.models.instamodel.GetInstaModelPost;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import com.meldadex.ISTApp.EventBus.Logout;
import com.meldadex.ISTApp.models.header.Header;

/**
 * This fragment implements the popup-menu and click listener interfaces itself, so it can be
 * passed straight to PopupMenu.setOnMenuItemClickListener and View.setOnClickListener. Its fields
 * hold view references that are only valid between onCreateView and onDestroyView, and reaching
 * them outside that window yields null or detached views.
 *
 * Fragment for the main store screen. It inflates layout_digital_dukan_new, wires click listeners
 * that open the add, edit and detail screens, and finally requests the header and applies the view
 * type.
 *
 * Home screen fragment for the shop app. It fills the header from ServerManager, lists hours,
 * payments and brands, refreshes sections on resume, and handles the favourite-app request.
 *
 * Home fragment with two sections, channels (musicCard) and photos (galleryCard), each filled from
 * its own server request; callbacks only change views, so these fields must be bound before either
 * request is made.
 *
 * This fragment builds the main screen from the server app settings. Each content section follows
 * the same pattern. When a section is off, admins keep the card, dimmed, with a "DISABLED" label
 * and a "SHOW" action. Other users lose the card. When a section is on, the card gets the accent
 * colour, "VIEW ALL" and a "HIDE" action.
 *
 * Settings screen for the merchant home page. This fragment is the single click listener for every
 * edit, hide/show and "view all" control, and it dispatches on the view id in onClick.
 *
 * Home-screen fragment that binds views for many content sections, routes their clicks to this
 * class, loads page videos through the Facebook Graph API and handles picking a header image from
 * the camera or the gallery.
 *
 * Home screen fragment that lists YouTube uploads, Facebook videos, Facebook posts and Instagram
 * posts. Each source keeps its own page token, and all of them share one isLoading flag.
 *
 * Screen fragment that edits app settings, banner and profile details on the backend and shows the
 * configured web page. Every request reads its values from the DigitalDukaan singleton or the edit
 * fields at the moment it is sent.
 */
public class MainActivityFragment extends Fragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {

    private static final String FIREBASE_DB_MELDADEX = "YOUR_FIREBASE_DB_NAME";
    private static final String UPDATECARD = "updatecard";

    /**
     * Path of the last image picked or captured. onSelectFromGalleryResult stores the resolved
     * file path, or the empty string when it cannot be resolved. onCaptureImageResult stores the
     * file it creates on external storage. postHeaderFromServer sends it as the "image" value, and
     * only once IMAGE_STATUS has been set true.
     */
    private String IMAGE_PATH;
    CardView aboutUsCardView;
    ImageView aboutus_edit;
    TextView aboutuscardstatus;
    EditText aboutusedit;
    FrameLayout aboutusframe;
    TextView aboutusheading;
    ImageView aboutusimage;
    RelativeLayout aboutusrelative;
    TextView aboutusshow;
    ImageView aboutustatus;
    TextView aboutustext;
    /**
     * Captured once in onCreateView, right after FacebookSdk.sdkInitialize, from
     * AccessToken.getCurrentAccessToken(). graphapi() passes this stored value, so it uses the
     * token that was current when the view was built. facebook() instead reads the current token
     * again for every page it requests.
     */
    AccessToken accessToken;
    ImageView addcategories;
    ImageView addchannelvideo;
    ImageView addgallery;
    ImageView addoffer;
    ImageView addproduct;
    LinearLayout address;
    FrameLayout addressframe;
    EditText addressmerchant;
    TextView addressplacedata;
    ImageView addressstatus;
    TextView addresstext;
    ImageView addvideo;
    TextView allevents;
    TextView allgallery;
    TextView alloffers;
    /**
     * onResume starts it only when it is non-null and not already running, and onPause stops it
     * only when it is non-null and running. Both lifecycle calls therefore do nothing while it is
     * unset.
     */
    AnimationDrawable anim;
    Animation animationDown;
    Animation animationUp;
    AppBarLayout appBarLayout;
    TextView appName;
    BrandCategoriesAdapterIST brandCategoriesAdapterIST;
    @BindView(R.id.brandsCardView)
    protected CardView brandsCardView;
    TextView businessAddress;
    TextView businessEmail;
    String byteCodeString;
    LinearLayout call;
    TextView callActionTextView;
    FrameLayout callframe;
    ImageView callimage;
    TextView callshow;
    ImageView callstatus;
    TextView calltext;
    CardView cardViewEvents;
    CardView cardViewPosts;
    CardView cardViewRestaurant;
    CardView cardViewRss;
    CategoriesIST categories;
    //Adapters
    CategoriesAdapterMainActivity categoriesAdapter;
    CardView categoriesCard;
    ImageView categories_edit;
    TextView categorieseditname;
    TextView categoriesheading;
    RelativeLayout categoriesrelative;
    TextView categoriesshow;
    ImageView categoriesstatus;
    TextView categoriestext;
    ChannelModel channelList;
    @BindView(R.id.charge)
    protected TextView charge;
    LinearLayout chat;
    FrameLayout chatframe;
    ImageView chatimage;
    TextView chatshow;
    ImageView chatstatus;
    TextView chattext;
    String checkvalue;
    ImageView circleimage;
    @BindView(R.id.closingTime)
    protected TextView closingtime;
    CollapsingToolbarLayout collapsingToolbarLayout;
    ImageView coloursettings;
    ImageView com_edit;
    View communication;
    CardView communicationCardView;
    ImageView communication_edit;
    TextView communicationcardstatus;
    TextView communicationheading;
    ImageView communicationimage;
    RelativeLayout communicationrel;
    RelativeLayout communicationrelative;
    TextView comshow;
    @BindView(R.id.contact_layout)
    protected View contact_layout;
    @BindView(R.id.contactnumber)
    protected TextView contactnumber;
    TextView contactshow;
    FrameLayout contactusframe;
    ImageView contactusstatus;
    TextView contactustext;
    FrameLayout container1;
    CoordinatorLayout coordinatorLayout;
    EventsList dataEvent;
    /**
     * Backing list for instaadpter. onCreateView creates it before calling init(), because
     * recyclerViews() hands this same list to the adapter. getInstaPostsFromServer appends each
     * page's posts to it in place and notifies the adapter, so posts from successive pages
     * accumulate and are not cleared while the view lives.
     */
    List<DataInstaPost> datainsta;
    @BindView(R.id.delivery_contact_number)
    protected TextView delivery_contact_number;
    @BindView(R.id.deliveryradiusfree)
    protected TextView deliveryradiusfree;
    @BindView(R.id.deliveryradiuspay)
    protected TextView deliveryradiuspay;
    TextView description;
    /**
     * Processing dialog opened by viewtype() for web-view apps. setWebView() closes it either at
     * once or after a delay.
     */
    ProgressDialog dia;
    View dialogView;
    View ecommerce;
    @BindView(R.id.email)
    protected TextView email;
    RecyclerView events;
    CardView eventsCard;
    TextView eventsText;
    TextView eventtext;
    Example example;
    String extension;
    FacebookVideosAdapter facebookAdapter;
    Feed facebookFeed;
    FacebookFeedAdapter facebookFeedAdapter;
    /**
     * Posts shown by facebookFeedAdapter. getFacebookFeedsFromServer appends only posts that have
     * a picture or a message. It builds a new adapter over this same list on every successful
     * page, so the adapter always sees everything gathered so far.
     */
    List<Datum> facebookfeeds;
    /**
     * Facebook page videos, appended page by page by getFacebookVideosFromServer. When defaultview
     * is 5, a tap on recyclerviewdefaultview reads the tapped position from this list and passes
     * that video's source to YoutubeActivity as the "video" extra.
     */
    List<VideoData> facebookvideos;
    int firstimageid;
    FloatingActionButton floatingActionButton1;
    FrameLayout frameLayoutEvents;
    FrameLayout frameLayoutGallery;
    FrameLayout frameLayoutOffers;
    public FrameLayout frameLayoutPost;
    FrameLayout frameLayoutVideos;
    FrameLayout framelayout;
    TextView fullDescription;
    RecyclerView gallery;
    CardView galleryCard;
    /**
     * Last gallery response that had at least one image. It is replaced only by a non-empty
     * response, so an empty later response leaves the earlier data here while the card shows its
     * empty-state text.
     */
    GalleryList galleryData;
    TextView galleryText;
    ImageView gallery_edit;
    GalleryAdapter galleryadapter;
    TextView galleryeditname;
    TextView galleryhaeding;
    RelativeLayout galleryrelative;
    TextView galleryshow;
    ImageView gallerystatus;
    TextView gallerytext;
    /**
     * Every section toggle made in settings mode, stored as section key → enabled. Entries are
     * added and overwritten but never removed, and the whole map travels in each EditSettings
     * event, so one event carries all toggles made since the view was created. Keys used here
     * include "call", "chat", "mail", "orders", "contactus", "aboutuscomm", "address", "offer",
     * "insta", "products", "categories", "gallery", "aboutus", "communication" and "channel", plus
     * the header and videos keys read from string resources.
     */
    HashMap<String, Boolean> hashMap;
    ImageView headerappLayout;
    ImageView headerimage;
    RelativeLayout headerimagerel;
    RelativeLayout headerrel;
    TextView headershow;
    ImageView headerstatus;
    ViewGroup hiddenPanel;
    HomePostsAdapter homePostsAdapter;
    ImageView ic_menu_close;
    ImageView image;
    ImageView imageview_favorite;
    /**
     * Made visible at the end of both branches of viewtype(), after every card's visibility has
     * been set. The web-view branch returns before that point and does not touch it.
     */
    View includelayout;
    LinearLayout info;
    InstaAdapter instaadpter;
    CardView instacard;
    ImageView instadelete;
    TextView instaeditname;
    TextView instaheading;
    RelativeLayout instarel;
    TextView instashow;
    TextView instatext;
    @BindView(R.id.jiocontactnumber)
    protected TextView jiocontactnumber;
    //LayoutManagers
    LinearLayoutManager layoutManager1;
    LinearLayoutManager layoutManager2;
    LinearLayoutManager layoutManager3;
    LinearLayoutManager layoutManagerreview;
    LinearLayoutManager instaLayoutManager;
    /**
     * Created anew for each favourite request in sendQrCode. Every callback path of that request
     * dismisses it.
     */
    ProgressDialog mProgressDialog;
    LinearLayout mail;
    FrameLayout mailframe;
    ImageView mailimage;
    TextView mailshow;
    ImageView mailstatus;
    TextView mailtext;
    /**
     * Container for the main sections. viewtype() hides it and shows it again only when the
     * web-view category is off. A channel response arriving while defaultview is 1 hides it again
     * while filling the grid in recyclerviewdefaultview.
     */
    View masterview;
    FloatingActionMenu materialDesignFAM;
    MenuItem menuItem;
    TextView merchant_name;
    TextView mobile;
    EditText mobilemerchant;
    CardView musicCard;
    ImageView music_addaboutus_edit;
    ImageView music_delete;
    ImageView music_edit;
    TextView musicedittext;
    TextView musicheading;
    RelativeLayout musicrelative;
    TextView musicshow;
    TextView musictext;
    /**
     * Set only when a product response contains items. The product adapter is built over its
     * product list.
     */
    MyProductList myProductList;
    TextView nocategory;
    TextView nochannels;
    TextView noevents;
    TextView nogallery;
    TextView noinstaposts;
    TextView nooffers;
    public TextView noposts;
    TextView noproduct;
    TextView noproducts;
    TextView norestaurantmenu;
    TextView norss;
    /**
     * Shared by getEventsFromServer and getMenuFromServer. Each assigns the adapter it creates to
     * this field, so it ends up holding whichever adapter was created last.
     */
    EventListAdapter notificationAdapter;
    TextView novideos;
    TextView novideosmain;
    TextView numberplacedata;
    ImageView offer_edit;
    TextView offereditname;
    TextView offerheading;
    RecyclerView offers;
    OffersAdapter offersAdapter;
    // Card View
    CardView offersCard;
    Offers offersList;
    TextView offersText;
    TextView offershow;
    RelativeLayout offersreltive;
    ImageView offerstatus;
    TextView offersvideos;
    TextView offertext;
    @BindView(R.id.openingTime)
    protected TextView openingTime;
    LinearLayout orders;
    FrameLayout ordersframe;
    TextView ordershow;
    ImageView ordersstatus;
    TextView ordertext;
    MenuItem ownership;
    @BindView(R.id.payment_layout)
    protected View payment_layout;
    PaymentOptionsAdpater paymentoptionadapter;
    @BindView(R.id.paymentoptionsrecycler)
    protected RecyclerView paymentoptionsrecycler;
    TextView paytm;
    /**
     * Read from the DigitalDukaanPost singleton each time the view is created. Only the place
     * branch of viewtype() reads it. That branch is taken when a "user_app_place_id" preference is
     * stored, and it calls getResult() on this model repeatedly, so it expects a model with a
     * result.
     */
    PlaceDetailsModel placeDetailsModel;
    PopupMenuHelper popupMenuHelper;
    /**
     * Gear icon that enters settings mode. init() shows it only for admins. Entering settings mode
     * hides it and shows ic_menu_close; leaving restores it with the settings drawable.
     */
    ImageView popupMenuImageView;
    ImageView post_delete_data;
    RelativeLayout postrelative;
    TextView postshow;
    ProductAdapterMainActivity productAdapter;
    TextView productText;
    TextView producteditname;
    TextView productheading;
    CardView productsCard;
    ImageView products_edit;
    TextView productshow;
    RelativeLayout productsrelative;
    ImageView productstatus;
    TextView productstext;
    String profilebyteCodeString;
    ProgressBar progressBar;
    ProgressBar progressBar1;
    ProgressBar progressBarCategories;
    public ProgressBar progressBarInsta;
    ProgressBar progressBarMusic;
    ProgressBar progressBarRss;
    ProgressBar progressBarVideos;
    ProgressBar progressBarevents;
    ProgressBar progressBargallery;
    ProgressBar progressBarmainfragment;
    ProgressBar progressBaroffers;
    ProgressBar progressBarrestaurant;
    ProgressBar progressBarvideos;
    ProgressBar progressBarwebview;
    public ProgressBar progressbarpost;
    TextView ratingplace;
    RecyclerView recyclerCategories;
    RecyclerView recyclerChannel;
    // Recyclerview for Videos
    RecyclerView recyclerVideos;
    RecyclerView recyclerView;
    RecyclerView recyclerViewInsta;
    RecyclerView recyclerViewfeeds;
    RecyclerView recyclerViewvideos;
    RecyclerView recyclerviewRss;
    @BindView(R.id.recyclerviewbrands)
    protected RecyclerView recyclerviewbrands;
    RecyclerView recyclerviewdefaultview;
    RecyclerView recyclerviewevents;
    RecyclerView recyclerviewpost;
    RecyclerView recyclerviewrestaurant;
    RecyclerView recyclerviewreviews;
    RelativeLayout relativeheadersettings;
    Resources res;
    TextView restauranttext;
    MenuItem review;
    RssFeedListAdapter rssFeedListAdapter;
    TextView rsstext;
    @BindView(R.id.sales_contact_number)
    protected TextView sales_contact_number;
    NestedScrollView scroll;
    NestedScrollView scrollViewMain;
    TextView sendMailActionTextView;
    TextView shopname;
    TextView shortDescription;
    TextView signout;
    ImageView signoutmain;
    @BindView(R.id.swipemachine)
    protected TextView swipemachine;
    public TextView textPosts;
    View timeline;
    @BindView(R.id.timimgs_layout)
    protected View timimgs_layout;
    Toolbar toolbar;
    /**
     * Last posts response with at least one item. The HomePostsAdapter is built over its data
     * list; the posts row opens PostActivity on any tap without reading it.
     */
    PostResponsePost updatemodel;
    /**
     * Option chosen in the picture dialog, either Constants.TAKE_PHOTO or
     * Constants.CHOOSE_FROM_GALLERY. It is stored before the permission check. When
     * Utility.checkPermission returns false, onRequestPermissionsResultFragment can later launch
     * the same camera or gallery intent once permission is granted.
     */
    String userChoosenTask;
    YoutubeVideoAdapter videoAdapter;
    /**
     * Last videos response with items. The recyclerVideos tap handler looks up the tapped position
     * in its data and converts that item's URL with videoid(). Before the first successful
     * response it is null, and the handler's catch lets YoutubeActivity start without a
     * "youtube_link" extra.
     */
    VideosModel videoList;
    TextView videoeditname;
    View videolayout;
    /**
     * YouTube activity items whose snippet type is "upload", appended page by page by
     * getYoutubeVideosFromServer. When defaultview is 4, a tap reads the item at the tapped
     * position and picks its video id by snippet type.
     */
    List<Item> videos;
    VideosAdapter videosAdapters;
    // Card view
    CardView videosCard;
    ImageView videos_edit;
    TextView videosheading;
    TextView videoshow;
    RelativeLayout videosrelative;
    ImageView videosstatus;
    TextView videotext;
    View view;
    TextView viewDirectionsActionTextView;
    TextView viewall;
    public TextView viewallPost;
    TextView viewallcategories;
    TextView viewallevents;
    TextView viewallgallery;
    TextView viewallinsta;
    TextView viewallmusic;
    TextView viewalloffers;
    TextView viewallrestaurant;
    TextView viewallrss;
    TextView viewallvideos;
    WebView webView;
    FrameLayout websiteframe;
    WeekDaysAdapter weekDaysAdapter;
    @BindView(R.id.weekdaysrecyclerview)
    protected RecyclerView weekdaysrecyclerview;
    TextView weekdaytimings;
    @BindView(R.id.whatsappnumber)
    protected TextView whatsappnumber;
    TextView wrongweburl;
    /**
     * Most recent YouTube activities page. onLoadOffers reads its next page token to decide
     * whether to request another page. It stays null until the first non-empty response arrives,
     * and in that case the read falls into onLoadOffers' catch.
     */
    YoutubeVideo youtubeVideo;
    /**
     * True after appBarLayoutCollapsed(), false after appBarLayoutExpanded(). settings() reads it
     * to pick the toolbar background: translucent black when collapsed, the b_trans colour when
     * expanded.
     */
    boolean collapsed = false;
    /**
     * YouTube page token appended to the activities URL. It is empty for the first page. After
     * each non-empty response it becomes that response's nextPageToken; when the response has
     * none, the previous value is kept.
     */
    String pageToken = "";
    /**
     * Compared with the stored "USER_MOBILE_NO" preference in onCreateOptionsMenu. Starts as the
     * empty string.
     */
    String mobileno = "";
    boolean isFeed = true;
    boolean poststatus = false;
    /**
     * After-cursor for Facebook video paging. It is empty for the first page, then takes the
     * response's cursors.after value while paging.next is present.
     */
    String pageTokenFacebook = "";
    /**
     * After-cursor for the page's post feed, handled like pageTokenFacebook. When a response has
     * no next page, getFacebookFeedsFromServer switches to loading the page's videos.
     */
    String pageTokenFacebookFeed = "";
    /**
     * Request codes passed to startActivityForResult: 122 for the camera and 123 for the gallery
     * chooser; onActivityResult dispatches on them. The 123 and 124 cases in
     * onRequestPermissionsResultFragment are permission request codes, a separate numbering that
     * only shares the value 123.
     */
    int REQUEST_CAMERA = 122;
    int SELECT_FILE = 123;
    /**
     * True while settings mode was entered through the gear icon. onCreateOptionsMenu hides the
     * logout item when it is true. Each change is followed by
     * getActivity().invalidateOptionsMenu(), which rebuilds the menu with the new visibility.
     */
    boolean showLogout = false;
    boolean a = true;
    /**
     * Gate for the banner flag in getAppSettingsFromServer. The banner setting is applied only
     * when this is true, and that method sets it true afterwards. viewtype() resets it to false.
     * So the first settings response after viewtype() leaves the header as viewtype() set it, and
     * later responses apply the server's banner flag.
     */
    boolean headerview = false;
    boolean videoview = true;
    /**
     * False when the latest page response named a next page, true when it did not. The Facebook
     * video and post callbacks also set it true on an empty page.
     */
    boolean isLoading = false;
    boolean menuitem_status = false;
    /**
     * Instagram max_id for the next page request. It is empty for the first request, then takes
     * the pagination's next_max_id whenever the response carries one.
     */
    String nextpage = "";
    /**
     * Checked by the scroll listener for the values 1 or 2. getFacebookFeedsFromServer sets it to
     * 2 when a feed page with posts arrives.
     */
    int viewtypevideos = 0;
    /**
     * True while settings mode is open. The gear and close cases in onClick read it to decide
     * whether a tap enters settings mode (false) or leaves it (true). settings() sets it true and
     * leaving resets it.
     */
    boolean setMenuImage = false;
    boolean load = false;
    // 0 shows the channels as a horizontal list, 1 as a grid
    int defaultview = 0;
    /**
     * Reset to 1 by onResume before each section refresh it triggers.
     */
    int page = 1;
    /**
     * Set true only when filling the website row, or the call row below, from place details
     * throws. When both are true the whole communication card is hidden. An empty website or icon
     * leaves the flag false and just skips that row's setup.
     */
    boolean websiteplace = false;
    boolean callplace = false;
    /**
     * Section status flags. True means the section is currently switched off and shows the done
     * icon with a "SHOW" label; false means it is on, with the delete icon and "HIDE". onClick
     * flips them, getAppSettingsFromServer sets them from the server flags, and the empty or error
     * paths of several load methods set them true.
     */
    boolean header_status = false;
    boolean musicstatus = false;
    boolean aboutusstatus = false;
    boolean offer_status = false;
    boolean post_status = false;
    boolean product_status = false;
    boolean categories_status = false;
    boolean insta_status = false;
    boolean communicationstatus = false;
    boolean callsstatus = false;
    boolean chat_status = false;
    boolean videos_status = false;
    boolean gallery_status = false;
    boolean mail_status = false;
    boolean orders_status = false;
    boolean about_us_status = false;
    boolean contactus_status = false;
    boolean address_status = false;
    int add = 0;
    boolean comstatus = false;
    boolean aboutus_status = false;
    int extra = 0;
    // Next page number for videos
    int pagevideos = 1;
    /**
     * Incremented after each channel response with items, whichever of the two layouts it fills.
     */
    int pageoffers = 1;
    int viewtype = 0;
    /**
     * Picks where a picked or captured image is shown. True puts it into circleimage in the
     * about-us dialog and is set by that dialog's camera icon. False puts it into the header image
     * and is set by the header image click.
     */
    boolean displayimage = false;
    /**
     * Set true once any image has been picked or captured; postHeaderFromServer adds the "image"
     * path only when it is true. Nothing resets it afterwards.
     */
    private boolean IMAGE_STATUS = false;
    /**
     * Strings built by viewtype()'s place branch: the joined weekday lines, the phone number, the
     * formatted address, the weekday timings block and the rating label.
     */
    String weekdaytext = "";
    String number = "";
    String addressplace = "";
    String weekdaystimings = "";
    String rating = "";
    String placedatastring = "";

    @DebugLog
    public MainActivityFragment() {
    }
    /**
     * Builds the whole screen in a fixed order. The inflated layout is stored in the view field
     * before init(), because init() and every helper it calls look views up through that field.
     * datainsta is created before init() because recyclerViews() gives it to the Instagram
     * adapter. Listeners are attached only after the fields they use are bound.
     * getHeaderFromServer() and viewtype() run last because their callbacks and branches touch
     * almost every bound view.
     */
    @DebugLog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the framework never invokes onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment, and the logout item never appears.
        setHasOptionsMenu(true);
        // Fetched on every view creation. viewtype() reads it only when a place id preference is
        // stored.
        placeDetailsModel = DigitalDukaanPost.getInstance().getPlaceDetailsModel();
        view = inflater.inflate(R.layout.layout_digital_dukan_new, container, false);
        // ButterKnife fills the @BindView fields by searching the view passed here, so this call
        // has to come after inflation.
        ButterKnife.bind(this, view);
        datainsta = new ArrayList<>();
        init();
        // These rows belong to the place-details layout and are bound here rather than in init();
        // viewtype()'s place branch writes to them.
        numberplacedata = (TextView) view.findViewById(R.id.numberplacedata);
        addressplacedata = (TextView) view.findViewById(R.id.addressplacedata);
        ratingplace = (TextView) view.findViewById(R.id.ratingplace);
        weekdaytimings = (TextView) view.findViewById(R.id.weekdaytimings);
        cardViewPosts=(CardView)view.findViewById(R.id.cardViewPosts);
        post_delete_data = (ImageView)view.findViewById(R.id.post_delete_data);
        imageview_favorite = (ImageView)view.findViewById(R.id.imageview_favorite);
        // The favourite heart is hidden when the "mobileist" preference holds "nomobile" (compared
        // ignoring case) and shown for any other value. That same preference value is the code
        // sent when the heart is tapped.
        if(AppSharedPreference.getPreferences(getActivity(),"mobileist").equalsIgnoreCase("nomobile"))
            imageview_favorite.setVisibility(View.GONE);
        else
            imageview_favorite.setVisibility(View.VISIBLE);

        // A stored "favorite" flag means the app was already added, so the heart is drawn filled
        // and disabled and cannot send another request. sendQrCode sets the same flag on success,
        // so this state carries into the next view.
        if(AppSharedPreference.getBooleanPreferences(getActivity(),"favorite")){
            imageview_favorite.setClickable(false);
            imageview_favorite.setEnabled(false);
            imageview_favorite.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.heartfilled));
        }else {
            imageview_favorite.setClickable(true);
            imageview_favorite.setEnabled(true);
            imageview_favorite.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.heartunfilled));
        }
        // Reads the "mobileist" preference at tap time, not when the view was built, and sends it
        // through sendQrCode.
        imageview_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendQrCode(AppSharedPreference.getPreferences(getActivity(),"mobileist"));
            }
        });


        // Handled by the post_delete_data case in onClick, which toggles the Facebook posts
        // section.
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
        // String.valueOf(char[], offset, count) with offset 5 and count length-5 takes everything
        // after the first five characters. For the ten-character "chat_12345" it logs "12345".
        String chatid="chat_12345";
        Log.d("chatid",String.valueOf(chatid.toCharArray(),5,chatid.length()-5));
        // The floating menu stays hidden until settings() shows it; refresh() hides it again.
        materialDesignFAM.setVisibility(View.GONE);
        floatingActionButton1 = (FloatingActionButton)view.findViewById(R.id.coloursettings);
        // Color.parseColor throws IllegalArgumentException for a value it cannot parse. The catch
        // keeps the default colours in that case and lets view setup continue.
        try {
            materialDesignFAM.setMenuButtonColorNormal(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
            floatingActionButton1.setColorPressed(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Devices above API 19 get the _24px drawable; API 19 and below get the _24dp variant.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            floatingActionButton1.setImageResource(R.drawable.ic_invert_colors_white_24px);
        }
        else{
            floatingActionButton1.setImageResource(R.drawable.ic_invert_colors_white_24dp);
        }
        // Opens ChangeThemeActivity and then closes the floating menu with animation. The
        // themecolour icon below opens the same screen without touching the menu.
        floatingActionButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChangeThemeActivity.class);
                startActivity(intent);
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
        // MULTIPLY blends the indeterminate spinner drawable with colorPrimary, tinting it without
        // replacing the drawable.
        progressBarmainfragment.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        aboutuscardstatus =(TextView)view.findViewById(R.id.aboutuscardstatus) ;
        communicationcardstatus =(TextView)view.findViewById(R.id.communicationcardstatus) ;
        // Tapping the ENABLED/DISABLED labels only shows a hint pointing to the settings menu. The
        // real toggles are the status icons handled in onClick.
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


        // viewallevents and viewallrss are bound in viewAllData() inside init() but are not
        // registered with onClick, so their listeners are attached here. This must come after
        // init(), or the fields would still be null.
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

        // Both the posts "view all" label and a tap on any post item replace R.id.fragment with a
        // FacebookFeedsFragment and add the transaction to the back stack, so Back returns to this
        // screen. The tapped position is not passed on.
        viewallPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(R.id.fragment, new FacebookFeedsFragment()).addToBackStack(null).commit();
            }
        });

        recyclerviewpost.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), recyclerviewpost, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                getFragmentManager().beginTransaction().replace(R.id.fragment, new FacebookFeedsFragment()).addToBackStack(null).commit();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }

        }));
        toolbar=(Toolbar)view.findViewById(R.id.toolbar);
                signoutmain=(ImageView)view.findViewById(R.id.signout);

            // The SDK is initialised before AccessToken.getCurrentAccessToken() is read on the
            // next line. The token is null when no Facebook login exists.
            FacebookSdk.sdkInitialize(getActivity());
            accessToken = AccessToken.getCurrentAccessToken();

        // While a page loads, the WebView is made invisible and the spinner shown. Once the new
        // page's content is about to be drawn, the spinner is hidden and the WebView shown;
        // onPageCommitVisible is called from API 23. setWebView() later installs MyBrowser as the
        // client, which replaces this one and its progress handling.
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



        // Fresh lists on every view creation. The paging methods append to them, so items loaded
        // for an earlier view are dropped when the view is recreated.
        videos = new ArrayList<>();
        facebookvideos = new ArrayList<>();
        facebookfeeds = new ArrayList<>();
        novideosmain = (TextView) view.findViewById(R.id.novideosmain);
        includelayout = view.findViewById(R.id.include);
        scroll = (NestedScrollView) view.findViewById(R.id.scrollview);
        // The inner RecyclerViews have nested scrolling turned off in recyclerViews(); this outer
        // scroll view keeps it on.
        scroll.setNestedScrollingEnabled(true);

        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(viewtypevideos == 1 || viewtypevideos == 2) {
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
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

        // The close icon shares onClick with the gear icon; both toggle settings mode according to
        // setMenuImage.
        ic_menu_close.setOnClickListener(this);
        headerappLayout = (ImageView) view.findViewById(R.id.headerapplayout);
        addcategories = (ImageView) view.findViewById(R.id.addcategories);
        collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.toolbar_layout);
        // Created here, after init(). Only click handlers write to it, and they run after
        // onCreateView returns.
        hashMap = new HashMap<>();


        // Clears setPostProduct, setEdit and setEditcategory on the shared singletons before
        // starting AddProductOrCategories. The "adddata" extra tells that screen which form to
        // use: "addproduct" here, "addcategories" for the categories icon below.
        addproduct.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddProductOrCategories.class);
                MeldadexBot.getInstance().setPostProduct(false);
                DigitalDukaanPost.getInstance().setEdit(false);
                DigitalDukaanPost.getInstance().setEditcategory(false);
                intent.putExtra("adddata", "addproduct");
                startActivity(intent);
            }
        });
        // The offers and gallery add icons open their own screens with no extras.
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
        // Both the add-video icon and the channel add icon open AddVideoActivity. The "showvideo"
        // extra tells them apart: "video" here, "channelvideo" for addchannelvideo.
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
                DigitalDukaanPost.getInstance().setEdit(false);
                DigitalDukaanPost.getInstance().setEditcategory(false);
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
        // Empty-state labels, one per section. Each load method shows its label with a message in
        // the primary colour when the section has no data or its request fails.
        noproduct=(TextView) view.findViewById(R.id.noproducts);
        nocategory=(TextView) view.findViewById(R.id.no_Categories);
        novideos=(TextView) view.findViewById(R.id.novideos);
        nochannels=(TextView) view.findViewById(R.id.nomusic);
        nogallery=(TextView) view.findViewById(R.id.nogallery);
        noevents=(TextView) view.findViewById(R.id.noeventspost);
        norss=(TextView) view.findViewById(R.id.noRsspost);
        norestaurantmenu=(TextView) view.findViewById(R.id.norestaurantpost);
        nooffers =(TextView) view.findViewById(R.id.nooffers);

        // Any tap in the posts row opens PostActivity. The position is not used, so the full list
        // opens rather than the tapped post.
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


        // A tap first clears the Facebook-videos flag, then converts the stored URL of the tapped
        // video into an id with videoid() and passes it as "youtube_link". Any exception is
        // printed, for instance before videoList is set or with an index outside its list.
        // YoutubeActivity still starts in that case, without the extra.
        recyclerVideos.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), recyclerVideos, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), YoutubeActivity.class);
                try {
                    DigitalDukaanPost.getInstance().setFacebookVideos(false);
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

        // What a tap does depends on defaultview. 2 opens YoutubeActivity without data, 3 opens
        // GalleryActivity, 4 opens YoutubeActivity with an id from videos, and 5 opens it with a
        // Facebook video source. 0 and 1 do nothing.
        recyclerviewdefaultview.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), recyclerviewdefaultview, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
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
                        // An "upload" activity keeps its id under contentDetails.upload, and a
                        // "playlistItem" under contentDetails.playlistItem.resourceId. Any other
                        // type starts the activity without a link, and missing parts land in the
                        // catch.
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
	                        // The Facebook video's source URL is passed as the "video" extra, not
	                        // "youtube_link".
	                        intent.putExtra("video", facebookvideos.get(position).getSource());
	                    }catch (Exception e){e.printStackTrace();}
                        startActivity(intent);
                }

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }

        }));


        // channelList holds the last channel response, and the tapped channel's id travels as
        // "youtubechannelId". If the lookup fails, the intent starts with no extras.
        recyclerChannel.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), recyclerChannel, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ChannelVideos.class);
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
        // A TextView with marquee ellipsizing only scrolls while it is selected, so selecting it
        // lets a long shop name scroll.
        shopname.setSelected(true);
        // Tells each RecyclerView that its own size does not depend on adapter contents, so
        // changes to its items do not force the parent to lay out again.
        recyclerView.setHasFixedSize(true);
        offers.setHasFixedSize(true);
        gallery.setHasFixedSize(true);

        // The tapped position is stored on DigitalDukaanPost and the add-product flag is set
        // before ProductActivity starts. The intent carries no extras, so both values must already
        // be in place when it starts.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), recyclerView, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DigitalDukaanPost.getInstance().setPos(position);
                Log.d("getPosi", "" + DigitalDukaanPost.getInstance().getPos());
                Intent intent = new Intent(getActivity(), ProductActivity.class);
                DigitalDukaanPost.getInstance().setAddProduct(true);

                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {


            }

        }));


        // Any gallery tap opens GalleryActivity with check value 15, the same value the gallery
        // "view all" label sets.
        gallery.addOnItemTouchListener(new RecyclerItemClickListeners(getActivity(), gallery, new RecyclerItemClickListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DigitalDukaanPost.getInstance().setCheck(15);
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {


            }

        }));


        // Runs asynchronously; its callback draws the first banner into headerappLayout, so the
        // image appears after the rest of the layout.
        getHeaderFromServer();


        // Decides which cards exist and starts their requests. It must run after every view above
        // is bound, because it sets the visibility of most of them.
        viewtype();


        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    /**
     * Sends the given code to the favourite-app endpoint and updates the heart from the answer.
     * The keyboard is hidden first inside a try, because getCurrentFocus() may return null; that
     * failure is ignored. A ProgressDialog is created and shown right before the request, and the
     * success, JSON-error and network-error paths each dismiss it.
     */
    private void sendQrCode(String mobile) {

        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle("Processing...");
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
        String  url = "http://api.example/v4/add-favourite-app";
        // The request body is a map with the single key "code", sent by the shared restClient to
        // the URL above.
        HashMap<String, String> requestJson = new HashMap<>();

        try {

            requestJson.put("code", mobile);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("mapqrcode", "JSON output: " + requestJson.toString());
        mProgressDialog.show();
        MeldadexApplication.restClient.semdMapQrCode(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception exception, String response) {
                mProgressDialog.dismiss();


                // The body must be JSON with a "data" object. getJSONObject("data") throws
                // JSONException when it is absent or not an object; that lands in the catch and
                // shows "No app found" even if "success" is true. Only "success" true with data
                // present fills the heart, disables it and stores the "favorite" flag.
                try {
                    // success
                    JSONObject object = new JSONObject(response);
                    object.getJSONObject("data");
                    Log.d("successmap",String.valueOf(object.getBoolean("success")));


                    if (object.getBoolean("success")) {
                        imageview_favorite.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.heartfilled));
                        imageview_favorite.setClickable(false);
                        imageview_favorite.setEnabled(false);
                        AppSharedPreference.setBooleanPreferences(getActivity(), "favorite", true);
                        // The toast names the app stored in AppPreference; an app named Shop gives
                        // "Shop is added to your favourite apps".
                        Toast.makeText(getActivity(),AppPreference.getInstance().getAppname(getActivity())+ " is added to your favourite apps", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(),"No app found", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mProgressDialog.dismiss();
                    Toast.makeText(getActivity(),"No app found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Toast.makeText(getActivity(),"No app found", Toast.LENGTH_LONG).show();
                mProgressDialog.dismiss();

                Log.d("AddOffers", "Error: " + volleyError.getMessage());
            }
        }, requestJson);
    }





    @DebugLog
    private void supportAppData(AboutUs data) {

        Log.d("dataaboutus",data.getData().getCharge());
    }

    /**
     * Builds a fresh WeekDaysAdapter over the given list on each call and puts it into the weekly
     * timings list, stacked vertically. Nested scrolling is turned off so the list moves with the
     * page. getAppDataFromServer calls it when the week-day list is non-empty.
     */
    public void recyclerTimings(List<WeekDay> weekDays) {


        weekDaysAdapter = new WeekDaysAdapter(getActivity(), null, weekDays);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        weekdaysrecyclerview.setHasFixedSize(true);
        weekdaysrecyclerview.setAdapter(weekDaysAdapter);
        weekdaysrecyclerview.setLayoutManager(mLayoutManager);
        weekdaysrecyclerview.setItemAnimator(new DefaultItemAnimator());
        weekdaysrecyclerview.setNestedScrollingEnabled(false);
        weekDaysAdapter.notifyDataSetChanged();

    }

    /**
     * Same set-up as recyclerTimings, but horizontal, for the payment methods getAppDataFromServer
     * has already filtered.
     */
    public void recyclerPayment(List<Payment> payments ){


        paymentoptionadapter = new PaymentOptionsAdpater(getActivity(),null,payments);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        paymentoptionsrecycler.setHasFixedSize(true);
        paymentoptionsrecycler.setAdapter(paymentoptionadapter);
        paymentoptionsrecycler.setLayoutManager(mLayoutManager);
        paymentoptionsrecycler.setItemAnimator(new DefaultItemAnimator());
        paymentoptionsrecycler.setNestedScrollingEnabled(false);
        paymentoptionadapter.notifyDataSetChanged();

    }

    /**
     * Same set-up again, horizontal, for the brand categories from the about-us response.
     */
    public void recyclerBrands( List<BrandCategory> brandCategories ){

        brandCategoriesAdapterIST = new BrandCategoriesAdapterIST(getActivity(),null,brandCategories);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        recyclerviewbrands.setHasFixedSize(true);
        recyclerviewbrands.setAdapter(brandCategoriesAdapterIST);
        recyclerviewbrands.setLayoutManager(mLayoutManager);
        recyclerviewbrands.setItemAnimator(new DefaultItemAnimator());
        recyclerviewbrands.setNestedScrollingEnabled(false);
        brandCategoriesAdapterIST.notifyDataSetChanged();




    }



    /**
     * Records one toggle and announces it. The value stored under type is the status flag before
     * the caller flips it. That is the new enabled value, because a status flag is true while its
     * section is hidden. Example: with callsstatus false (call shown), a tap calls settings(false,
     * "call", ...) and stores call → false; the caller then sets callsstatus true. The whole map,
     * the message and the floating menu go out in one EditSettings event, and the icon switches to
     * drawable d.
     */
    public void settings(boolean type_status, String type, String visible,ImageView image,int d) {

        hashMap.put(type, type_status);
        EventBus.getDefault().post(new EditSettings(hashMap, visible, materialDesignFAM));
        image.setImageResource(d);

    }

    /**
     * Reapplies the theme's dark primary colour to the status bar, marks the screen with check
     * value 30, restarts the animation if any, and refreshes one section chosen by
     * getCallServerMethods(). Window.setStatusBarColor exists from API 21, hence the Lollipop
     * check. A bad colour string only prints a trace.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                getActivity().getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(getActivity())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DigitalDukaanPost.getInstance().setCheck(30);


        if (anim != null) {

            if (!anim.isRunning())
                anim.start();
        }

        // The codes map to sections: 1 products, 2 categories, 3 videos, 4 posts, 5 images. For 1
        // to 4 the current adapter is notified and the section requested again from the server;
        // for 5 only the gallery adapter is notified. The code is not cleared here, so every
        // resume repeats the same refresh while the singleton keeps that value.
        if (DigitalDukaanPost.getInstance().getCallServerMethods() == 1) {
            Log.d("datafromserver","products");
            page = 1;
            // call server for products
            try {
                if (productAdapter != null) {
                    productAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            getProductFromServer();


        } else if (DigitalDukaanPost.getInstance().getCallServerMethods() == 2) {
          Log.d("datafromserver", "categories");
          page = 1;
            // call server for categories
            try {
                if (categoriesAdapter != null) {
                    categoriesAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            getCategoriesFromServer();

        } else if (DigitalDukaanPost.getInstance().getCallServerMethods() == 3) {
           Log.d("datafromserver", "videos");
            page = 1;
            // call server for videos
            try {
                if (videosAdapters != null) {
                    videosAdapters.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            getVideosFromServer();

        } else if (DigitalDukaanPost.getInstance().getCallServerMethods() == 4) {
           Log.d("datafromserver", "offers");
            page = 1;
            // call server for offer
            try {
                if (offersAdapter != null) {
                    offersAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            getOffersFromServer();

        } else if (DigitalDukaanPost.getInstance().getCallServerMethods() == 5) {
           Log.d("datafromserver", "images");
            page = 1;
            try {
                if (galleryadapter != null) {
                    galleryadapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Binds the views the rest of the class relies on. The web view, gear icon, address, mobile
     * and image fields are bound directly. The helpers then bind headings, status icons, add
     * icons, edit icons, view-all labels, communication frames and rows, RecyclerViews, spinners,
     * cards, titles, edit rows, containers and SHOW/HIDE labels. Several helpers register this
     * fragment as the click listener, and onClick's cases depend on those registrations.
     */
    @DebugLog
    private void init() {
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar);
        webView = (WebView) view.findViewById(R.id.webview);
        // Back inside the WebView goes back through its history while there is some. When there is
        // none the listener returns false, and the activity handles Back as usual.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    handled = true;
                }
                return handled;
            }
        });
        popupMenuImageView = (ImageView) view.findViewById(R.id.imageview_menu);
        popupMenuImageView.setOnClickListener(this);

        // The settings gear is visible only to admins, so non-admins have no way into settings
        // mode from this screen.
        if (AppPreference.getInstance().getAdmin(getActivity())) {
            popupMenuImageView.setVisibility(View.VISIBLE);
        } else {
            popupMenuImageView.setVisibility(View.GONE);
        }

       businessAddress = (TextView) view.findViewById(R.id.business_address1);
       mobile = (TextView) view.findViewById(R.id.mobile);

       image = (ImageView) view.findViewById(R.id.image);




        // recyclerViewsVideo() runs before recyclerViews(). Both look up recyclerviewdefault and
        // give it a new vertical layoutManager1, so the one from recyclerViews() is the one left
        // in place.
        cardViewHeader();

        settingsCardStatus();
        settingsAddData();
        settingsEditSettings();
        viewAllData();
        communicationSettingsLayout();
        communicationViewLayout();
        recyclerViewsVideo();
        recyclerViews();
        progressBarViews();
        cardViews();
        textViews();
        settingsRelativeLayout();
        viewsLayout();
        settingsName();

    }

    /**
     * Binds the SHOW/HIDE labels that sit beside each section's status icon. onClick and
     * getAppSettingsFromServer write "SHOW" when the section is off and "HIDE" when it is on.
     * settings() and refresh() show and hide the communication labels.
     */
    private void settingsName() {
        headershow = (TextView) view.findViewById(R.id.headershow);
        aboutusshow = (TextView)view.findViewById(R.id.aboutusshow);
        comshow = (TextView)view.findViewById(R.id.comshow);
        productshow = (TextView)view.findViewById(R.id.productshow);
        categoriesshow = (TextView)view.findViewById(R.id.cateoriesshow);
        instashow = (TextView)view.findViewById(R.id.instashow);
        offershow = (TextView) view.findViewById(R.id.offersshow);
        videoshow = (TextView) view.findViewById(R.id.videosshow);
        galleryshow = (TextView) view.findViewById(R.id.galleryshow);
        producteditname = (TextView) view.findViewById(R.id.producteditname);
        musicedittext = (TextView) view.findViewById(R.id.musiceditname);
        musicshow = (TextView) view.findViewById(R.id.musicshow);
        categorieseditname = (TextView) view.findViewById(R.id.categorieseditname);
        offereditname = (TextView) view.findViewById(R.id.offerseditname);
        videoeditname = (TextView) view.findViewById(R.id.videoseditname);
        instaeditname = (TextView) view.findViewById(R.id.instaeditname);
        galleryeditname = (TextView) view.findViewById(R.id.galleryeditname);
        callshow = (TextView)view.findViewById(R.id.callshow);
        chatshow = (TextView)view.findViewById(R.id.chatshow);
        mailshow = (TextView)view.findViewById(R.id.mailshow);
        ordershow = (TextView)view.findViewById(R.id.ordershow);
        contactshow = (TextView)view.findViewById(R.id.contactshow);
    }




    /**
     * Fills the header block from the values getAppDataFromServer just stored in ServerManager:
     * the shop name, the icon, and the address with the city. It is called only from that callback
     * and only when no place id preference is stored. The merchant name line is always hidden.
     */
    private void load() {
        // A failure reading the app name leaves the shop name empty instead of stopping the rest
        // of the header.
        try {
            shopname.setText(ServerManager.getInstance().getApp_name());
        } catch (Exception e) {
            shopname.setText("");
        }


        try {
            // An empty icon URL hides the image, and a null one throws on equals so the outer
            // catch hides it too. Otherwise Picasso first tries its offline cache and, if that
            // fails, loads the same URL over the network; both attempts resize to a dp_50 square.
            if (ServerManager.getInstance().getImage().equals("")) {
                image.setVisibility(View.GONE);
            } else

                try {
                    if (ServerManager.getInstance().getImage().equals("")) {
                        Picasso.with(getActivity()).load(R.drawable.bg).resize((int) getActivity().getResources().getDimension(R.dimen.dp_50), (int) getActivity().getResources().getDimension(R.dimen.dp_50)).into(image);
                    } else {
                        Picasso.with(getActivity()).load(ServerManager.getInstance().getImage()) .placeholder(ContextCompat.getDrawable(getActivity(),  R.drawable.bg)).resize((int) getActivity().getResources().getDimension(R.dimen.dp_50), (int) getActivity().getResources().getDimension(R.dimen.dp_50)).networkPolicy(NetworkPolicy.OFFLINE).into(image, new Callback() {
                            @Override public void onSuccess() {
                            }

                            @Override public void onError() {
                                Picasso.with(getActivity()).load(ServerManager.getInstance().getImage()) .placeholder(ContextCompat.getDrawable(getActivity(),  R.drawable.bg)).resize((int) getActivity().getResources().getDimension(R.dimen.dp_50), (int) getActivity().getResources().getDimension(R.dimen.dp_50)).into(image, new Callback() {
                                    @Override public void onSuccess() {
                                    }

                                    @Override public void onError() {
                                        Log.v("Picasso", "Could not fetch image");
                                    }
                                });
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

        } catch (Exception e) {
            e.printStackTrace();
            image.setVisibility(View.GONE);
        }

        // The address and the city are joined with a single space between them.
        businessAddress.setText(ServerManager.getInstance().getBusiness_address() + " " +
                ServerManager.getInstance().getCity());
        merchant_name.setVisibility(View.GONE);


    }


    /**
     * Requests the about-us profile and copies each field into ServerManager, then fills the
     * header and detail blocks for apps without a place id. Each setter sits in its own try, so
     * one failing field is skipped while the rest are still stored. The whole body is wrapped once
     * more, so an unexpected failure only prints its trace.
     */
    @DebugLog
    private void getAppDataFromServer() {
        String url = "https://a-pp.vendor.example/v4/aboutus";

        Log.d("appdata", "appdata");
        MeldadexApplication.restClient.mGetAppData(getActivity(), url, new RequestCallback<AboutUs>() {
            @Override
            @DebugLog
            public void onSuccessRestResponse(Exception e, AboutUs aboutUs) {
                try {
                    // A response with success false changes nothing, neither on screen nor in
                    // ServerManager.
                    if (!aboutUs.getSuccess()) {
                        return;
                    } else {
                        try {
                            ServerManager.getInstance().setData(aboutUs.getData());
                        } catch (Exception ex) {
                            // without the data object nothing else is applied
                            ex.printStackTrace();
                            return;
                        }
                        try {
                            ServerManager.getInstance().setApp_name(aboutUs.getData().getAppName());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setBusiness_address(aboutUs.getData().getBusinessAddress());
                            // The address row is hidden for an empty address. A null address
                            // throws on equals and leaves the row's visibility unchanged.
                            if (aboutUs.getData().getBusinessAddress().equals("")) {
                                businessAddress.setVisibility(View.GONE);
                            } else {
                                businessAddress.setVisibility(View.VISIBLE);
                            }
                            Log.d("businessaddress", aboutUs.getData().getBusinessAddress());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setBusiness_email(aboutUs.getData().getBusinessEmail());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setBusiness_name(aboutUs.getData().getBusinessName());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setBusiness_registration(aboutUs.getData().getBusinessRegistration());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setBusiness_registration_number(aboutUs.getData().getBusinessRegistrationNumber());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setCity(aboutUs.getData().getCity());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setCountry(aboutUs.getData().getCountry());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setFull_description(aboutUs.getData().getLongDescription());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setImage(aboutUs.getData().getIcon());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setLatitutde(aboutUs.getData().getLatitude());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setLongitude(aboutUs.getData().getLongitude());

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setMobile(aboutUs.getData().getMobile());

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setPackage_name(aboutUs.getData().getPackageName());

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setPincode(aboutUs.getData().getPincode());

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setAboutus(aboutUs.getData().getAboutUs());
                            // The description text is filled from the stored about-us text and
                            // hidden when that text is empty.
                            if (ServerManager.getInstance().getAboutus().equals("")) {
                                description.setVisibility(View.GONE);
                            } else {
                                Log.d("descriptiondev666", ServerManager.getInstance().getAboutus());
                                description.setVisibility(View.VISIBLE);
                                description.setText(ServerManager.getInstance().getAboutus());
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            // The payment-number line gets a label prefix and is hidden when the
                            // number is empty.
                            ServerManager.getInstance().setPaytm(aboutUs.getData().getPaytmNumber());
                            if (ServerManager.getInstance().getPaytm().equals("")) {
                                paytm.setVisibility(View.GONE);
                            } else {
                                paytm.setVisibility(View.VISIBLE);
                                paytm.setText("PayTM Number :- " + ServerManager.getInstance().getPaytm());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            ServerManager.getInstance().setShort_description(aboutUs.getData().getShortDescription());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setState(aboutUs.getData().getState());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ServerManager.getInstance().setName(aboutUs.getData().getName());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Only apps without a stored place id show the server profile. For
                        // place-based apps the values are still stored in ServerManager, but the
                        // blocks below keep what viewtype() set.
                        if (AppSharedPreference.getPreferences(getActivity(), "user_app_place_id").equalsIgnoreCase("")) {
                            load();
                            // Runs after load(). A null latitude is logged as "null".
                            Log.d("dataload", "" + aboutUs.getData().getLatitude());
                            Log.d("dataaboutus", aboutUs.getData().getJioContactNo() + "");
                            try {
                                // Inside this try, a null charge, radius or max radius throws on
                                // toString() or equalsIgnoreCase, and the catch hides the payment
                                // block. The charge line puts the rupee sign from resources before
                                // the amount. The radius lines append "Km": a radius of "5" gives
                                // "Delivery Radius(Free) : 5Km". An empty value hides its line.
                                if (aboutUs.getData().getSwipeMachine() == false && aboutUs.getData().getCharge().toString().equalsIgnoreCase("") && aboutUs.getData().getRadius().toString().equalsIgnoreCase("") && aboutUs.getData().getMaxRadius().toString().equalsIgnoreCase("")) {
                                    payment_layout.setVisibility(View.GONE);
                                } else {
                                    payment_layout.setVisibility(View.GONE);
                                    if (!aboutUs.getData().getCharge().equalsIgnoreCase("")) {
                                        charge.setVisibility(View.VISIBLE);
                                        charge.setText("Delivery Charge : " + getActivity().getResources().getString(R.string.rupee_text) + aboutUs.getData().getCharge());
                                    } else {
                                        charge.setVisibility(View.GONE);
                                    }
                                    // The swipe-machine line reads "No" when the flag is false and
                                    // "Yes" otherwise; only the "No" branch makes the line
                                    // visible.
                                    if (aboutUs.getData().getSwipeMachine() == false) {
                                        swipemachine.setVisibility(View.VISIBLE);
                                        swipemachine.setText("Payment through swipe machine : No");
                                    } else {
                                        swipemachine.setText("Payment through swipe machine : Yes");
                                    }

                                    if (!aboutUs.getData().getRadius().equalsIgnoreCase("")) {
                                        deliveryradiusfree.setVisibility(View.VISIBLE);
                                        deliveryradiusfree.setText("Delivery Radius(Free) : " + aboutUs.getData().getRadius() + "Km");
                                    } else {
                                        deliveryradiusfree.setVisibility(View.GONE);
                                    }
                                    if (!aboutUs.getData().getMaxRadius().equalsIgnoreCase("")) {
                                        deliveryradiuspay.setVisibility(View.VISIBLE);
                                        deliveryradiuspay.setText("Delivery Radius(Pay) : " + aboutUs.getData().getMaxRadius() + "Km");
                                    } else {
                                        deliveryradiuspay.setVisibility(View.GONE);
                                    }

                                }
                                // The payment list leaves out any entry whose profile name equals
                                // "Do you have swipe machine", ignoring case; that answer has its
                                // own swipe-machine line above. The remaining entries keep their
                                // order.
                                if (aboutUs.getData().getPayment().size() > 0) {
                                    payment_layout.setVisibility(View.GONE);
                                    List<Payment> payments = new ArrayList<Payment>();
                                    for (int i = 0; i < aboutUs.getData().getPayment().size(); i++) {
                                        if (!aboutUs.getData().getPayment().get(i).getPaymentProfileName().equalsIgnoreCase("Do you have swipe machine")) {
                                            payments.add((aboutUs.getData().getPayment().get(i)));
                                        }
                                    }
                                    recyclerPayment(payments);
                                }
                            } catch (Exception ex) {
                                payment_layout.setVisibility(View.GONE);
                                ex.printStackTrace();
                            }
                            try {
                                // A non-empty brand list is passed to recyclerBrands. A null list
                                // throws on size(), and only the trace is printed.
                                if (aboutUs.getData().getBrandCategory().size() > 0) {
                                    brandsCardView.setVisibility(View.GONE);
                                    recyclerBrands(aboutUs.getData().getBrandCategory());
                                } else {
                                    brandsCardView.setVisibility(View.GONE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            try {


                                // The contact block is hidden only when all six contact values are
                                // empty. Otherwise each line is shown with its label when its
                                // value is non-empty and hidden when it is empty; with only an
                                // email set, the block shows just "Email : " followed by it. Any
                                // null value throws in equalsIgnoreCase, and the catch hides the
                                // whole block.
                                if (aboutUs.getData().getContactNo().equalsIgnoreCase("") && aboutUs.getData().getEmail().equalsIgnoreCase("") && aboutUs.getData().getSalesContactNo().equalsIgnoreCase("") && aboutUs.getData().getDeliveryContactNo().equalsIgnoreCase("") && aboutUs.getData().getWatsappNo().equalsIgnoreCase("") && aboutUs.getData().getJioContactNo().equalsIgnoreCase("")) {
                                    contact_layout.setVisibility(View.GONE);
                                    Log.d("contact", "yes");
                                } else {
                                    Log.d("contact", "no");
                                    contact_layout.setVisibility(View.VISIBLE);
                                    if (!aboutUs.getData().getContactNo().equalsIgnoreCase("")) {
                                        contactnumber.setVisibility(View.VISIBLE);
                                        contactnumber.setText("Contact number : " + aboutUs.getData().getContactNo());
                                    } else {
                                        contactnumber.setVisibility(View.GONE);
                                    }
                                    if (!aboutUs.getData().getEmail().equalsIgnoreCase("")) {
                                        email.setVisibility(View.VISIBLE);
                                        email.setText("Email : " + aboutUs.getData().getEmail());
                                    } else {
                                        email.setVisibility(View.GONE);
                                    }
                                    if (!aboutUs.getData().getSalesContactNo().equalsIgnoreCase("")) {
                                        sales_contact_number.setVisibility(View.VISIBLE);
                                        sales_contact_number.setText("Sales Contact number : " + aboutUs.getData().getSalesContactNo());
                                    } else {
                                        sales_contact_number.setVisibility(View.GONE);
                                    }
                                    if (!aboutUs.getData().getDeliveryContactNo().equalsIgnoreCase("")) {
                                        delivery_contact_number.setVisibility(View.VISIBLE);
                                        delivery_contact_number.setText("Delivery Contact number : " + aboutUs.getData().getDeliveryContactNo());
                                    } else {
                                        delivery_contact_number.setVisibility(View.GONE);
                                    }
                                    if (!aboutUs.getData().getWatsappNo().equalsIgnoreCase("")) {
                                        whatsappnumber.setVisibility(View.VISIBLE);
                                        whatsappnumber.setText("WhatsApp Contact number : " + aboutUs.getData().getWatsappNo());

                                    } else {
                                        whatsappnumber.setVisibility(View.GONE);
                                    }
                                    if (!aboutUs.getData().getJioContactNo().equalsIgnoreCase("")) {
                                        jiocontactnumber.setVisibility(View.VISIBLE);
                                        jiocontactnumber.setText("Jio Contact number : " + aboutUs.getData().getJioContactNo());
                                    } else {
                                        jiocontactnumber.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception ex) {
                                contact_layout.setVisibility(View.GONE);
                                ex.printStackTrace();
                            }
                            try {
                                // Timings: with a dynamic banner, the block is hidden outright.
                                // With both start and end times empty, only the per-weekday list
                                // is built, and only when it has entries. Otherwise the opening
                                // and closing lines are set, each hidden when empty, and the
                                // weekday list is built as well.
                                if (DigitalDukaanPost.getInstance().isDynamic_banner()) {

                                    timimgs_layout.setVisibility(View.GONE);

                                } else if (aboutUs.getData().getStartTime().equalsIgnoreCase("") && aboutUs.getData().getEndTime().equalsIgnoreCase("")) {
                                    timimgs_layout.setVisibility(View.GONE);
                                    if (aboutUs.getData().getWeekDays().size() > 0) {
                                        timimgs_layout.setVisibility(View.GONE);
                                        recyclerTimings(aboutUs.getData().getWeekDays());
                                    }
                                } else {

                                    timimgs_layout.setVisibility(View.GONE);
                                    if (!aboutUs.getData().getStartTime().equalsIgnoreCase("")) {
                                        openingTime.setVisibility(View.VISIBLE);
                                        openingTime.setText("Opening Time : " + aboutUs.getData().getStartTime());
                                    } else {
                                        openingTime.setVisibility(View.GONE);
                                    }
                                    if (!aboutUs.getData().getEndTime().equalsIgnoreCase("")) {
                                        closingtime.setVisibility(View.VISIBLE);
                                        closingtime.setText("Closing Time : " + aboutUs.getData().getEndTime());
                                    } else {
                                        closingtime.setVisibility(View.GONE);
                                    }
                                    if (aboutUs.getData().getWeekDays().size() > 0) {
                                        timimgs_layout.setVisibility(View.GONE);
                                        recyclerTimings(aboutUs.getData().getWeekDays());
                                    }
                                }

                            } catch (Exception ex) {
                                timimgs_layout.setVisibility(View.GONE);
                                ex.printStackTrace();
                            }
                        }
                    }
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }

            }

            @Override
            @DebugLog
            public void onErrorRestResponse(VolleyError e) {

                // Dismisses the progress dialog opened through LogUtils.showProgressDialog, as
                // saveSettings does. Apart from that, a network error leaves the screen unchanged.
                LogUtils.dismissProgressDialog();
                e.getMessage();
                e.printStackTrace();
            }
        });
    }

    //to get list of product from server
    @DebugLog
    public void getProductFromServer() {
        // Loads the product list into the horizontal products row. A list with items makes the
        // card, orders frame, view-all label and title visible and builds a new
        // ProductAdapterMainActivity over it. An empty list hides the card and orders frame and
        // sets the empty-state text, which differs for admins. It is called from onResume with
        // code 1 and when the orders setting is on.
        String url = "https://vendor.example/business/add-product";

        progressBar.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mGetProductDataIST(getActivity(), url, new RequestCallback<MyProductList>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, MyProductList list) {
                progressBar.setVisibility(View.GONE);
                if (list.getProducts().size() > 0) {
                    myProductList = list;
                    ordersframe.setVisibility(View.VISIBLE);
                    productsCard.setVisibility(View.VISIBLE);
                    noproduct.setVisibility(View.GONE);
                    framelayout.setVisibility(View.VISIBLE);
                    viewall.setVisibility(View.VISIBLE);
                    productText.setVisibility(View.VISIBLE);
                    Log.d("list_posts", list.getProducts().toString());
                    productAdapter = new ProductAdapterMainActivity(getActivity(), myProductList.getProducts());
                    recyclerView.setAdapter(productAdapter);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    productAdapter.notifyDataSetChanged();
                } else {
                    ordersframe.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    noproduct.setVisibility(View.VISIBLE);
                    changeTextColour(noproduct);
                    if (AppPreference.getInstance().getAdmin(getActivity())) {
                        noproduct.setText("To add products, go to settings");
                        productsCard.setVisibility(View.GONE);
                    } else {
                        noproduct.setText("No products");
                        productsCard.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError e) {
                noproduct.setVisibility(View.VISIBLE);
                changeTextColour(noproduct);
                progressBar.setVisibility(View.GONE);
                // A failed request switches the product section to its off look. product_status
                // becomes true, so the next tap on the product status icon takes the enable
                // branch. View all stops responding and reads "DISABLED".
                product_status = true;
                viewall.setClickable(false);
                productstatus.setImageResource(R.drawable.ic_done_white_24px);
                productText.setTextColor(getActivity().getResources().getColor(R.color.black));
                viewall.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                viewall.setText("DISABLED");
                productText.setAlpha(0.3f);
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);
    }




    /**
     * Loads events into a horizontal list, with a new EventListAdapter on each success. With no
     * events, admins keep the card showing "No events" and other users lose it. A failed request
     * shows the empty label, makes view all unclickable and dims the title to 30% opacity. The app
     * settings response restores view all when events are enabled.
     */
    @DebugLog
    public void getEventsFromServer() {
        String url = "http://api.service.example/v4/get-events";

        progressBarevents.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mGetEvents(getActivity(), url, new RequestCallback<EventList>() {

            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, EventList baseModel) {

                progressBarevents.setVisibility(View.GONE);

                if (baseModel.getData().size() > 0) {
                    cardViewEvents.setVisibility(View.VISIBLE);
                    noevents.setVisibility(View.GONE);
                    viewallevents.setVisibility(View.VISIBLE);
                    Log.d("list_posts", baseModel.getData().toString());
                    notificationAdapter = new EventListAdapter(getActivity(), baseModel.getData(),false,false);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerviewevents.setAdapter(notificationAdapter);
                    recyclerviewevents.setLayoutManager(layoutManager);
                    recyclerviewevents.setNestedScrollingEnabled(false);
                    notificationAdapter.notifyDataSetChanged();

                } else {
                    progressBarevents.setVisibility(View.GONE);
                    noevents.setVisibility(View.VISIBLE);
                    changeTextColour(noevents);
                    if (AppPreference.getInstance().getAdmin(getActivity())) {
                        noevents.setText("No events");
                        cardViewEvents.setVisibility(View.VISIBLE);
                    } else {
                        noevents.setText("No events");
                        cardViewEvents.setVisibility(View.GONE);
                    }

                }


            }

//                using volley error

            @Override
            public void onErrorRestResponse(VolleyError error) {
                noevents.setVisibility(View.VISIBLE);
                changeTextColour(noevents);
                progressBarevents.setVisibility(View.GONE);

                viewallevents.setClickable(false);
                eventtext.setTextColor(getActivity().getResources().getColor(R.color.black));
                viewallevents.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                eventtext.setAlpha(0.3F);
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);

    }
    /**
     * Same flow as getEventsFromServer, for RSS feeds. It uses a RssFeedListAdapter in its
     * "horizontal" mode, and "No feeds" is the empty text. The RSS "view all" label opens
     * RssFeedsListActivity.
     */
    @DebugLog
    public void getRssFromServer() {
        String url = "http://api.service.example/v4/get-feeds";

        progressBarRss.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mRSSFeeds(getActivity(), url, new RequestCallback<FeedListModel>() {

            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, FeedListModel baseModel) {

                progressBarRss.setVisibility(View.GONE);

                if (baseModel.getData().size() > 0) {
                    cardViewRss.setVisibility(View.VISIBLE);
                    norss.setVisibility(View.GONE);
                    viewallrss.setVisibility(View.VISIBLE);
                    Log.d("list_posts", baseModel.getData().toString());
                    rssFeedListAdapter = new RssFeedListAdapter(getActivity(), baseModel.getData(),"horizontal");
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerviewRss.setAdapter(rssFeedListAdapter);
                    recyclerviewRss.setLayoutManager(layoutManager);
                    recyclerviewRss.setNestedScrollingEnabled(false);
                    rssFeedListAdapter.notifyDataSetChanged();

                } else {
                    progressBarRss.setVisibility(View.GONE);
                    norss.setVisibility(View.VISIBLE);
                    changeTextColour(norss);
                    if (AppPreference.getInstance().getAdmin(getActivity())) {
                        norss.setText("No feeds");
                        cardViewRss.setVisibility(View.VISIBLE);
                    } else {
                        norss.setText("No feeds");
                        cardViewRss.setVisibility(View.GONE);
                    }

                }


            }

//                using volley error

            @Override
            public void onErrorRestResponse(VolleyError error) {
                norss.setVisibility(View.VISIBLE);
                changeTextColour(norss);
                progressBarRss.setVisibility(View.GONE);

                viewallrss.setClickable(false);
                rsstext.setTextColor(getActivity().getResources().getColor(R.color.black));
                viewallrss.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                rsstext.setAlpha(0.3F);
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);

    }
    /**
     * Restaurant-menu row, loaded with the events client call and EventListAdapter. It assigns the
     * same notificationAdapter field as getEventsFromServer, while each list keeps its own
     * adapter. The empty-state texts use the products wording, which differs for admins.
     */
    @DebugLog
    public void getMenuFromServer() {
        String url = "http://events.example/api/getEvents/";

        progressBarrestaurant.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mGetEvents(getActivity(), url, new RequestCallback<EventList>() {

            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, EventList baseModel) {

           progressBarrestaurant.setVisibility(View.GONE);

                if (baseModel.getData().size() > 0) {
                    cardViewRestaurant.setVisibility(View.VISIBLE);
                    norestaurantmenu.setVisibility(View.GONE);
                    viewallrestaurant.setVisibility(View.VISIBLE);
                    Log.d("list_posts", baseModel.getData().toString());
                    notificationAdapter = new EventListAdapter(getActivity(), baseModel.getData(),false,false);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerviewrestaurant.setAdapter(notificationAdapter);
                    recyclerviewrestaurant.setLayoutManager(layoutManager);
                    recyclerviewrestaurant.setNestedScrollingEnabled(false);
                    notificationAdapter.notifyDataSetChanged();

                } else {
                    progressBarrestaurant.setVisibility(View.GONE);
                    norestaurantmenu.setVisibility(View.VISIBLE);
                    changeTextColour(norestaurantmenu);
                    if (AppPreference.getInstance().getAdmin(getActivity())) {
                        norestaurantmenu.setText("To add products, go to settings");
                        cardViewRestaurant.setVisibility(View.VISIBLE);
                    } else {
                        norestaurantmenu.setText("No products");
                        cardViewRestaurant.setVisibility(View.GONE);
                    }

                }


            }

//                using volley error

            @Override
            public void onErrorRestResponse(VolleyError error) {
                norestaurantmenu.setVisibility(View.VISIBLE);
                changeTextColour(norestaurantmenu);
           progressBarrestaurant.setVisibility(View.GONE);

                viewallrestaurant.setClickable(false);
                restauranttext.setTextColor(getActivity().getResources().getColor(R.color.black));
                viewallrestaurant.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                restauranttext.setAlpha(0.3F);
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);

    }

    // Server call for categories of IST app
    @DebugLog
    public void getCategoriesFromServer() {
        // Loads product categories into a horizontal row. A non-empty list sets check value 35,
        // stores the response in categories and builds a new adapter. An empty list shows the
        // empty text, lets admins keep the card, and stores false in the categories preference. A
        // failure only hides the spinner and shows the empty label, leaving the card as it was.
        String url = "http://api.service.example/api/productCategories";
        progressBarCategories.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mGetCategoriesIST(getActivity(), url, new RequestCallback<CategoriesIST>() {

            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, CategoriesIST baseModel) {
                progressBarCategories.setVisibility(View.GONE);

                if (baseModel.getData().size() > 0) {
                    DigitalDukaanPost.getInstance().setCheck(35);
                    categoriesCard.setVisibility(View.VISIBLE);
                    categories = baseModel;
                    nocategory.setVisibility(View.GONE);
                    Log.d("list_products", baseModel.getData().toString());
                    categoriesAdapter = new CategoriesAdapterMainActivity(getActivity(), categories.getData(), null);
                    recyclerCategories.setAdapter(categoriesAdapter);
                    for (int i=0;i<baseModel.getData().size();i++) {
                        Log.d("categoriesimage",  baseModel.getData().get(i).getCategoryImage());

                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerCategories.setLayoutManager(layoutManager);
                    categoriesAdapter.notifyDataSetChanged();

                } else {

                    progressBarCategories.setVisibility(View.GONE);
                    nocategory.setVisibility(View.VISIBLE);
                    changeTextColour(nocategory);

                    if (AppPreference.getInstance().getAdmin(getActivity())) {
                        nocategory.setText("To add categories, go to settings");
                        categoriesCard.setVisibility(View.VISIBLE);
                    } else {
                        nocategory.setText("No categories");
                        categoriesCard.setVisibility(View.GONE);
                    }
                    AppPreference.getInstance().setCategories(false, getActivity());

                }
            }

            //using volley error
            @Override
            public void onErrorRestResponse(VolleyError error) {

                progressBarCategories.setVisibility(View.GONE);
                nocategory.setVisibility(View.VISIBLE);
                changeTextColour(nocategory);
                Log.d("MainActivityFragment ", "onErrorRestResponse entered ");
            }
        }, null);

    }

    // Server Call for Offers or posts from Server
    @DebugLog
    public void getOffersFromServer() {
        // Loads the first page of posts; the URL always asks for page 1. The spinner is only
        // hidden here, never shown. success false hides the whole posts section for everyone.
        // Success with items shows it through a HomePostsAdapter. Success with none keeps the card
        // for admins with "No Posts", hides everything for other users, then marks the section off
        // and stores false in the offer preference.
        String url = "http://service.example/api/getPost?page=1";
        MeldadexApplication.restClient.mGetPostDataIST(getActivity(), url, new RequestCallback<PostResponsePost>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, PostResponsePost baseModel) {
                progressBaroffers.setVisibility(View.GONE);
                if (baseModel.getSuccess()) {
                    if (baseModel.getData().size() > 0) {
                        Log.d("postdata", "" + baseModel.getData().size());
                        offersCard.setVisibility(View.VISIBLE);
                        nooffers.setVisibility(View.GONE);

                        frameLayoutOffers.setVisibility(View.VISIBLE);
                        alloffers.setVisibility(View.VISIBLE);

                        offersText.setVisibility(View.VISIBLE);
                        updatemodel = baseModel;

                        Log.d("postdata", baseModel.getData().toString());
                        homePostsAdapter = new HomePostsAdapter(getActivity(), updatemodel.getData());
                        offers.setAdapter(homePostsAdapter);
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
                        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        offers.setLayoutManager(layoutManager1);
                        homePostsAdapter.notifyDataSetChanged();


                    } else {
                        nooffers.setVisibility(View.VISIBLE);
                        changeTextColour(nooffers);
                        if (AppPreference.getInstance().getAdmin(getActivity())) {
                            if (AppPreference.getInstance().getApptype(getActivity()).equals("content app")) {
                                nooffers.setText("No Posts");
                            } else {
                                nooffers.setText("No Posts");
                            }
                            offersCard.setVisibility(View.VISIBLE);

                        } else {
                            nooffers.setText("No posts");
                            offersCard.setVisibility(View.GONE);
                            nooffers.setVisibility(View.GONE);
                            frameLayoutOffers.setVisibility(View.GONE);
                            alloffers.setVisibility(View.GONE);
                            offersText.setVisibility(View.GONE);
                        }
                        offer_status = true;
                        AppPreference.getInstance().setOffer(false, getActivity());

                    }
                } else {
                    nooffers.setText("No posts");
                    offersCard.setVisibility(View.GONE);
                    nooffers.setVisibility(View.GONE);
                    frameLayoutOffers.setVisibility(View.GONE);
                    alloffers.setVisibility(View.GONE);
                    offersText.setVisibility(View.GONE);
                }
            }


//                using volley error

            @Override
            public void onErrorRestResponse(VolleyError error) {
                nooffers.setVisibility(View.VISIBLE);
                progressBaroffers.setVisibility(View.GONE);
                changeTextColour(nooffers);
                Log.d("Offers", "onErrorRestResponse entered ");
            }
        }, null);

    }

    // Method for videos

    @DebugLog
    public void getVideosFromServer() {
        // Loads uploaded videos into the horizontal videos row. Success with items stores the
        // response in videoList, which the tap handler reads, builds a new VideosAdapter and
        // increments pagevideos. Success with none shows the empty text, lets admins keep the
        // card, and sets videos_status true. A response with success false only hides the spinner.
        String url = "http://api.service.example/api/videos";
        progressBarvideos.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mGetVideosData(getActivity(), url, new RequestCallback<VideosModel>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception error, VideosModel baseModel) {
                progressBarvideos.setVisibility(View.GONE);
                if (baseModel.getSuccess()) {

                    if (baseModel.getData().size() > 0) {
                        videosCard.setVisibility(View.VISIBLE);
                        novideos.setVisibility(View.GONE);

                        videoList = baseModel;

                        Log.d("listvideos", baseModel.getData().toString());
                        videosAdapters = new VideosAdapter(getActivity(), videoList.getData(), null);
                        recyclerVideos.setAdapter(videosAdapters);
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
                        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerVideos.setLayoutManager(layoutManager1);
                        videosAdapters.notifyDataSetChanged();
                        pagevideos++;


                    } else {

                        novideos.setVisibility(View.VISIBLE);
                        changeTextColour(novideos);

                        if (AppPreference.getInstance().getAdmin(getActivity())) {
                            novideos.setText("To add videos, go to settings");
                            videosCard.setVisibility(View.VISIBLE);
                        } else {
                            novideos.setText("No videos");
                            videosCard.setVisibility(View.GONE);

                        }
                        videos_status = true;
                        AppPreference.getInstance().setGallery(false, getActivity());

                    }
                }
            }


            //using volley error
            @Override
            public void onErrorRestResponse(VolleyError error) {
                novideos.setVisibility(View.VISIBLE);
                progressBarvideos.setVisibility(View.GONE);
                changeTextColour(novideos);
                Log.d("MainActivityFragment", "onErrorRestResponse entered ");
            }
        }, null);

    }


    /**
     * Loads YouTube channels into either the musicCard row or the grid, chosen by defaultview, and
     * stores the response in channelList for the tap handler. With no channels the empty text
     * appears, admins keep the card, and the section takes its off look with musicstatus true, so
     * the next status tap enables it. A failed request tells admins to check the channel id and
     * hides the card for other users.
     */
    @DebugLog
    public void getyoutubeChannelFromServer() {
        String url = "http://server.example/api/channels";
        progressBarMusic.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mGetChannelData(getActivity(),
                url,
                new RequestCallback<ChannelModel>() {
                    @DebugLog
                    @Override
                    public void onSuccessRestResponse(Exception error, ChannelModel result) {
                        progressBarMusic.setVisibility(View.GONE);

                        if (result.getSuccess()) {
                            if (result.getData().size() > 0) {
                                if (defaultview == 0) {
                                    musicCard.setVisibility(View.VISIBLE);
                                    nochannels.setVisibility(View.GONE);

                                    channelList = result;
                                    Log.d("list_products", result.getData().toString());

                                    ChannelAdapter musicAdapter = new ChannelAdapter(getActivity(), result.getData());
                                    recyclerChannel.setAdapter(musicAdapter);
                                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
                                    // Channels scroll sideways inside musicCard.
                                    layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    recyclerChannel.setLayoutManager(layoutManager1);

                                    recyclerChannel.getAdapter().notifyDataSetChanged();

                                    pageoffers = pageoffers + 1;
                                } else if (defaultview == 1) {
                                    channelList = result;
                                    nochannels.setVisibility(View.GONE);
                                    recyclerviewdefaultview.setNestedScrollingEnabled(false);
                                    masterview.setVisibility(View.GONE);

                                    Log.d("list_products", result.getData().toString());

                                    ChannelAdapter musicAdapter = new ChannelAdapter(getActivity(), result.getData());
                                    recyclerviewdefaultview.setAdapter(musicAdapter);
                                    // Two columns, scrolling vertically.
                                    RecyclerView.LayoutManager layoutManager1 = new GridLayoutManager(getContext(), 2);
                                    ((GridLayoutManager) layoutManager1).setOrientation(GridLayoutManager.VERTICAL);
                                    recyclerviewdefaultview.setLayoutManager(layoutManager1);
                                    recyclerviewdefaultview.getAdapter().notifyDataSetChanged();

                                    pageoffers = pageoffers + 1;

                                }
                            } else {
                                changeTextColour(nochannels);
                                nochannels.setVisibility(View.VISIBLE);
                                if (AppPreference.getInstance().getAdmin(getActivity())) {
                                    nochannels.setText("No channels");
                                    musicCard.setVisibility(View.VISIBLE);
                                } else {
                                    nochannels.setText("No channels");
                                    musicCard.setVisibility(View.GONE);

                                }
                                musicstatus = true;
                                AppPreference.getInstance().setGallery(false, getActivity());


                                musictext.setTextColor(getActivity().getResources().getColor(R.color.black));
                                music_delete.setImageResource(R.drawable.ic_done_white_24px);


                                viewallmusic.setClickable(false);
                                viewallmusic.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                                viewallmusic.setText("DISABLED");
                                musictext.setAlpha(0.3f);

                            }

                        }
                    }

                    @Override
                    public void onErrorRestResponse(VolleyError error) {
                        nochannels.setVisibility(View.VISIBLE);
                        progressBarMusic.setVisibility(View.GONE);
                        if (AppPreference.getInstance().getAdmin(getActivity())) {
                            nochannels.setText("Check your channel id");
                            musicCard.setVisibility(View.VISIBLE);
                        } else {
                            nochannels.setText("No channels");
                            musicCard.setVisibility(View.GONE);
                        }

                        Log.d("MainActivityFragment", "onErrorRestResponse entered ");

                    }
                },
                null);

    }

    /**
     * Loads gallery images into the horizontal gallery row; its spinner is only hidden here, never
     * shown. With items, the response is kept in galleryData and a new GalleryAdapter is attached.
     * With none, the empty text appears, admins keep the card, gallery_status becomes true and
     * false is stored in the gallery preference. A failure only shows the empty label.
     */
    @DebugLog
    public void getImagesFromServer() {
        String url = "http://server.example/api/gallery";
        Log.d("galleries", "data");
        MeldadexApplication.restClient.mGetImagesData(getActivity(),
                url,
                new RequestCallback<GalleryList>() {
                    @DebugLog
                    @Override
                    public void onSuccessRestResponse(Exception error, GalleryList result) {
                        progressBargallery.setVisibility(View.GONE);
                        Log.d("galleries", "");

                        if (result.getData().size() > 0) {
                            galleryCard.setVisibility(View.VISIBLE);
                            galleryData = result;
                            nogallery.setVisibility(View.GONE);
                            Log.d("galleries", "k");

                            frameLayoutGallery.setVisibility(View.VISIBLE);
                            viewallgallery.setVisibility(View.VISIBLE);
                            galleryText.setVisibility(View.VISIBLE);
                            Log.d("list_products", result.getData().toString());

                            galleryadapter = new GalleryAdapter(getActivity(), galleryData.getData(), null);
                            gallery.setAdapter(galleryadapter);
                            LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
                            // A single sideways row of images.
                            layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
                            gallery.setLayoutManager(layoutManager3);
                            gallery.getAdapter().notifyDataSetChanged();

                        } else {
                            Log.d("galleries", "kkk");
                            nogallery.setVisibility(View.VISIBLE);
                            changeTextColour(nogallery);

                            progressBargallery.setVisibility(View.GONE);
                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                nogallery.setText("To add photos, go to settings");
                                galleryCard.setVisibility(View.VISIBLE);

                            } else {
                                nogallery.setText("No photos");
                                galleryCard.setVisibility(View.GONE);
                            }
                            gallery_status = true;
                            AppPreference.getInstance().setGallery(false, getActivity());
                        }
                    }

                    @Override
                    public void onErrorRestResponse(VolleyError error) {
                        progressBargallery.setVisibility(View.GONE);
                        Log.d("galleries", "kkkk");

                        nogallery.setVisibility(View.VISIBLE);
                        changeTextColour(nogallery);
                        Log.d("MainaCtivityFragment", "onErrorRestResponse entered ");

                    }
                },
                null);

    }


    /**
     * Loads the app settings from the server and updates each section of the
     * main screen (header, gallery, products, channels, and so on) to match.
     */
    @DebugLog
    public void getAppSettingsFromServer(){

        // Each section is applied in its own try, so a failure reading one flag only triggers that
        // section's fallback. Sections are applied in order: header, gallery, posts, products,
        // channels, communication, about us, categories, videos, events, RSS, menu and Instagram,
        // then offers, call, chat, mail, ads and orders. A return anywhere ends the callback and
        // leaves every later section untouched.
        String url = "http://api.example/api/appsettings";
        MeldadexApplication.restClient.mGetAppSettings(getActivity(), url, new RequestCallback<AppSettings>() {
            @Override
            @DebugLog
            public void onSuccessRestResponse(Exception ex, AppSettings responseData) {

                try {
                    Log.d("statusgallery",""+responseData.getData().getGallery());

                    try {
                        // The banner flag is skipped on the first response after viewtype() and
                        // applied on later ones. Off collapses the header to toolbar height and
                        // switches its icon and label to the off state; on expands it to
                        // app_bar_height. Either way the toolbar keeps the b_trans background.
                        if (headerview) {
                            if (!responseData.getData().getBanner()) {
                                DigitalDukaanPost.getInstance().setHeader_merchant(false);
                                appBarLayoutCollapsed();
                                headerstatus.setImageResource(R.drawable.ic_done_white_24px);
                                header_status = true;
                                headershow.setText("SHOW");
                                toolbar.setBackgroundColor(getActivity().getResources().getColor(R.color.b_trans));

                            } else {
                                DigitalDukaanPost.getInstance().setHeader_merchant(true);
                                appBarLayoutExpanded();
                                headerstatus.setImageResource(R.drawable.ic_delete_white_24px);

                                header_status = false;
                                headershow.setText("HIDE");
                                toolbar.setBackgroundColor(getActivity().getResources().getColor(R.color.b_trans));
                            }
                        }
                        headerview = true;
                    } catch (Exception er) {
                        appBarLayoutCollapsed();
                    }
                    try {
                        // Gallery off gives admins the dimmed off look. Gallery on gives the
                        // accent-coloured "VIEW ALL" and the on state. The title and edit label
                        // come from the gallery display name: "Photos" gives "Edit Photos".
                        if (!responseData.getData().getGallery()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                galleryCard.setVisibility(View.GONE);
                                gallery_status =true;
                                DigitalDukaanPost.getInstance().setGallery_merchant(false);
                                galleryText.setTextColor(getActivity().getResources().getColor(R.color.black));

                                gallerystatus.setImageResource(R.drawable.ic_done_white_24px);
                                viewallgallery.setClickable(false);
                                viewallgallery.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                                viewallgallery.setText("DISABLED");
                                galleryText.setAlpha(0.30f);
                                galleryshow.setText("SHOW");

                            } else {
                                galleryCard.setVisibility(View.GONE);

                            }

                        } else {
                            DigitalDukaanPost.getInstance().setGallery_merchant(true);
                            gallery_status =false;
                            viewallgallery.setClickable(true);
                            galleryText.setTextColor(getActivity().getResources().getColor(R.color.black));
                            gallerystatus.setImageResource(R.drawable.ic_delete_white_24px);

                            viewallgallery.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorAccent(getActivity())));
                            viewallgallery.setText("VIEW ALL");
                            galleryText.setAlpha(0.70f);
                            galleryshow.setText("HIDE");

                        }

                        galleryCard.setVisibility(View.GONE);
                        galleryText.setText(responseData.getData().getGalleryDisplayName());
                        galleryeditname.setText("Edit " + responseData.getData().getGalleryDisplayName());

                    } catch (Exception er) {

                        galleryCard.setVisibility(View.GONE);

                        nogallery.setVisibility(View.VISIBLE);
                    }
                    try {
                        // Facebook posts flag. Off gives admins the off look on the posts card and
                        // stores false on the shared feeds flag. On restores the accent "VIEW ALL"
                        // and stores true. A failure shows the "no posts" label.
                        if (!responseData.getData().getFacebook()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                post_status = true;
                                DigitalDukaanPost.getInstance().setFacebookfeedsData(false);
                                textPosts.setTextColor(getActivity().getResources().getColor(R.color.black));
                                post_delete_data.setImageResource(R.drawable.ic_done_white_24px);
                                viewallPost.setClickable(false);
                                viewallPost.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                                viewallPost.setText("DISABLED");
                                textPosts.setAlpha(0.30f);
                                postshow.setText("SHOW");

                            } else {
                                galleryCard.setVisibility(View.GONE);

                            }

                        } else {
                            DigitalDukaanPost.getInstance().setFacebookfeedsData(true);
                            post_status= false;
                            viewallPost.setClickable(true);
                            textPosts.setTextColor(getActivity().getResources().getColor(R.color.black));
                            post_delete_data.setImageResource(R.drawable.ic_delete_white_24px);
                            viewallPost.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorAccent(getActivity())));
                            viewallPost.setText("VIEW ALL");
                            textPosts.setAlpha(0.70f);
                            postshow.setText("HIDE");
                        }

                    } catch (Exception er) {

                        noposts.setVisibility(View.VISIBLE);
                    }
                    try {
                        // Products flag, same pattern. The title and edit label always come from
                        // the products display name, which is set after the branch.
                        if (!responseData.getData().getProducts()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaanPost.getInstance().setProducts_merchant(false);

                                product_status=true;
                                productstatus.setImageResource(R.drawable.ic_done_white_24px);
                                productText.setTextColor(getActivity().getResources().getColor(R.color.black));
                                viewall.setClickable(false);
                                viewall.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                                viewall.setText("DISABLED");
                                productText.setAlpha(0.30f);
                                productshow.setText("SHOW");

                            } else {
                                productsCard.setVisibility(View.GONE);

                            }

                        } else {

                            DigitalDukaanPost.getInstance().setProducts_merchant(true);
                            productText.setText(responseData.getData().getProductsDisplayName());
                            product_status=false;
                            productText.setTextColor(getActivity().getResources().getColor(R.color.black));
                            viewall.setClickable(true);
                            productstatus.setImageResource(R.drawable.ic_delete_white_24px);
                            viewall.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorAccent(getActivity())));
                            viewall.setText("VIEW ALL");
                            productText.setAlpha(0.70f);

                            productshow.setText("HIDE");
                        }
                        productText.setText(responseData.getData().getProductsDisplayName());
                        producteditname.setText("Edit " + responseData.getData().getProductsDisplayName());

                    } catch (Exception er) {

                        progressBar.setVisibility(View.GONE);
                        noproduct.setVisibility(View.VISIBLE);
                    }
                    try {
                        // Channels flag, same pattern. The on branch first writes the products
                        // display name into the channel title, but the channel display name
                        // written after the branch replaces it. So the title ends as the channel
                        // name whenever that later line is reached.
                        if (!responseData.getData().getChannels()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaanPost.getInstance().setYoutube_merchant(false);

                                musicstatus = true;
                                music_delete.setImageResource(R.drawable.ic_done_white_24px);
                                musictext.setTextColor(getActivity().getResources().getColor(R.color.black));
                                viewallmusic.setClickable(false);
                                viewallmusic.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                                viewallmusic.setText("DISABLED");
                                musictext.setAlpha(0.30f);
                                musicshow.setText("SHOW");

                            } else {
                                musicCard.setVisibility(View.GONE);

                            }

                        } else {

                            DigitalDukaanPost.getInstance().setYoutube_merchant(true);
                            musictext.setText(responseData.getData().getProductsDisplayName());
                            musicstatus =false;
                            musictext.setTextColor(getActivity().getResources().getColor(R.color.black));
                            viewallmusic.setClickable(true);
                            music_delete.setImageResource(R.drawable.ic_delete_white_24px);
                            viewallmusic.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorAccent(getActivity())));
                            viewallmusic.setText("VIEW ALL");
                            musictext.setAlpha(0.70f);
                            musicshow.setText("HIDE");
                        }
                        musictext.setText(responseData.getData().getChannels_display_name());
                        musicedittext.setText("Edit "+responseData.getData().getChannels_display_name());

                    } catch (Exception er) {

                        progressBarMusic.setVisibility(View.GONE);
                        nochannels.setVisibility(View.VISIBLE);
                    }
                    try {
                        // Communication has no view-all button; the ENABLED/DISABLED label shows
                        // its state. Off: admins keep the card with a translucent "DISABLED"
                        // label, and other users lose the card. On: admins see an accent "ENABLED"
                        // label. Other users see the card only when at least one of call, chat,
                        // mail, orders or contact is on, and they never see the label.
                        if (!responseData.getData().getCommuniaction()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {

                                DigitalDukaanPost.getInstance().setCommuniaction_merchant(false);

                                communicationCardView.setVisibility(View.VISIBLE);
                                communicationcardstatus.setVisibility(View.VISIBLE);
                                communicationimage.setImageResource(R.drawable.ic_done_white_24px);
                                communicationstatus = true;
                                communicationcardstatus.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                                communicationcardstatus.setText("DISABLED");
                                communicationcardstatus.setTextColor(getActivity().getResources().getColor(R.color.white_pure));

                                comshow.setText("SHOW");
                            }else{
                                communicationCardView.setVisibility(View.GONE);

                            }


                        }else{
                            // For an app type of "webview" this return exits the whole success
                            // callback whenever communication is on. About us and every section
                            // after it then keep their current state.
                            if (AppPreference.getInstance().getApptype(getActivity()).equals("webview")) {
                                return;
                            }
                            DigitalDukaanPost.getInstance().setCommuniaction_merchant(true);

                            communicationstatus = false;
                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                communicationCardView.setVisibility(View.VISIBLE);
                                communicationcardstatus.setVisibility(View.VISIBLE);
                                communicationimage.setImageResource(R.drawable.ic_delete_white_24px);
                                communicationcardstatus.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorAccent(getActivity())));
                                communicationcardstatus.setTextColor(getActivity().getResources().getColor(R.color.white_pure));
                                communicationcardstatus.setText("ENABLED");
                                comshow.setText("HIDE");
                            } else {
                                if (responseData.getData().getCall() || responseData.getData().getChat() || responseData.getData().getMail() || responseData.getData().getOrders() || responseData.getData().getContact()) {
                                    communicationCardView.setVisibility(View.VISIBLE);
                                    communicationcardstatus.setVisibility(View.GONE);

                                } else {
                                    if (AppPreference.getInstance().getAdmin(getActivity())) {
                                        communicationCardView.setVisibility(View.VISIBLE);
                                        communicationcardstatus.setVisibility(View.VISIBLE);
                                    } else {
                                        communicationCardView.setVisibility(View.GONE);

                                    }

                                }
                            }
                        }

                    }catch(Exception er){

                        communicationCardView.setVisibility(View.GONE);
                    }

                    try {
                        // About-us flag. Off gives admins the translucent "DISABLED" label and
                        // hides the card for other users. On shows the card for everyone, with an
                        // accent "ENABLED" label for admins only. The "webview" check ends the
                        // callback as it does in the communication section.
                        if (!responseData.getData().getAboutus()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaanPost.getInstance().setAbout_merchant(false);
                                aboutusstatus = true;
                                aboutusimage.setImageResource(R.drawable.ic_done_white_24px);
                                aboutuscardstatus.setTextColor(getActivity().getResources().getColor(R.color.white_pure));
                                aboutuscardstatus.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                                aboutuscardstatus.setText("DISABLED");
                                aboutusshow.setText("SHOW");
                                Log.d("aboutsettings","1");

                            }else{
                                aboutUsCardView.setVisibility(View.GONE);
                                Log.d("aboutsettings","2");

                            }


                        }else{
                            Log.d("aboutsettings","3");
                            if (AppPreference.getInstance().getApptype(getActivity()).equals("webview")) {
                                return;
                            }
                            DigitalDukaanPost.getInstance().setAbout_merchant(true);

                            aboutusstatus = false;
                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                Log.d("aboutsettings","4");
                                aboutUsCardView.setVisibility(View.VISIBLE);
                                aboutuscardstatus.setVisibility(View.VISIBLE);
                                aboutusimage.setImageResource(R.drawable.ic_delete_white_24px);
                                aboutuscardstatus.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorAccent(getActivity())));
                                aboutuscardstatus.setTextColor(getResources().getColor(R.color.white_pure));
                                aboutuscardstatus.setText("ENABLED");

                                aboutusshow.setText("HIDE");
                            } else {
                                Log.d("aboutsettings","5");
                                aboutuscardstatus.setVisibility(View.GONE);
                                aboutUsCardView.setVisibility(View.VISIBLE);

                            }


                        }
                    }catch(Exception er){
                        Log.d("aboutsettings","6");
                        aboutUsCardView.setVisibility(View.GONE);

                    }


                    try {
                        // Categories flag, same pattern. Admins with categories off also get false
                        // stored in the categories preference. The title and edit label use the
                        // category display name.
                        if (!responseData.getData().getCategories()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaanPost.getInstance().setCategories_merchant(false);

                                categories_status = true;
                                AppPreference.getInstance().setCategories( false, getActivity());

                                categoriestext.setTextColor(getActivity().getResources().getColor(R.color.black));
                                viewallcategories.setClickable(false);
                                categoriesstatus.setImageResource(R.drawable.ic_done_white_24px);
                                viewallcategories.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                                viewallcategories.setText("DISABLED");
                                categoriestext.setAlpha(0.30f);
                                categoriesshow.setText("SHOW");

                            } else {
                                categoriesCard.setVisibility(View.GONE);

                            }

                        } else {

                            DigitalDukaanPost.getInstance().setCategories_merchant(true);
                            Log.d("categories",responseData.getData().getCategorydisplayname());
                            categories_status = false;
                            viewallcategories.setClickable(true);
                            categoriestext.setTextColor(getActivity().getResources().getColor(R.color.black));

                            categoriesstatus.setImageResource(R.drawable.ic_delete_white_24px);
                            viewallcategories.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorAccent(getActivity())));
                            viewallcategories.setText("VIEW ALL");
                            categoriestext.setAlpha(0.70f);

                            categoriesshow.setText("HIDE");
                            Log.d("categories",responseData.getData().getCategorydisplayname());
                        }
                        categoriestext.setText(responseData.getData().getCategorydisplayname());
                        categorieseditname.setText("Edit "+responseData.getData().getCategorydisplayname());

                    } catch (Exception er) {
                        nocategory.setVisibility(View.GONE);
                        nocategory.setVisibility(View.VISIBLE);
                    }
                    try {
                        // Videos flag, same pattern, with the title and edit label taken from the
                        // videos display name.
                        if (!responseData.getData().getVideos()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaanPost.getInstance().setVideos_merchant(false);

                                videos_status= true;
                                AppPreference.getInstance().setGallery(false, getActivity());
                                videotext.setTextColor(getActivity().getResources().getColor(R.color.black));
                                videosstatus.setImageResource(R.drawable.ic_done_white_24px);
                                viewallvideos.setClickable(false);
                                viewallvideos.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                                viewallvideos.setText("DISABLED");
                                videotext.setAlpha(0.30f);
                                videoshow.setText("SHOW");

                            } else {
                                videosCard.setVisibility(View.GONE);
                            }

                        } else {

                            DigitalDukaanPost.getInstance().setVideos_merchant(true);
                            videos_status = false;

                            viewallvideos.setClickable(true);
                            videotext.setTextColor(getActivity().getResources().getColor(R.color.black));

                            videosstatus.setImageResource(R.drawable.ic_delete_white_24px);
                            viewallvideos.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorAccent(getActivity())));
                            viewallvideos.setText("VIEW ALL");
                            videotext.setAlpha(0.70f);

                            videoshow.setText("HIDE");
                        }
                        videotext.setText(responseData.getData().getVideos_display_name());
                        videoeditname.setText("Edit " + responseData.getData().getVideos_display_name());

                    } catch (Exception er) {

                        progressBarVideos.setVisibility(View.GONE);
                        novideos.setVisibility(View.VISIBLE);
                    }
                    try {
                        // Events have no off look. When off, only non-admins lose the card and
                        // admins see no change. When on, view all is re-enabled in the accent
                        // colour, which undoes the greyed state a failed events request leaves.
                        // The title comes from the events display name in both cases.
                        if (!responseData.getData().getEvents()) {

                            if (!AppPreference.getInstance().getAdmin(getActivity())) {

                                cardViewEvents.setVisibility(View.GONE);

                            }

                        } else {
                            DigitalDukaanPost.getInstance().setEvent_merchant(true);
                            viewallevents.setClickable(true);
                            eventtext.setTextColor(getActivity().getResources().getColor(R.color.black));
                            viewallevents.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorAccent(getActivity())));
                            viewallevents.setText("VIEW ALL");
                            eventtext.setAlpha(0.70f);

                        }
                        eventtext.setText(responseData.getData().getEventsDisplayName());
                    } catch (Exception er) {

                        progressBarevents.setVisibility(View.GONE);
                        noevents.setVisibility(View.VISIBLE);
                    }
                    try {
                        // The RSS and restaurant-menu flags follow the events pattern: off hides
                        // the card for non-admins only, and on re-enables view all in the accent
                        // colour.
                        if (!responseData.getData().getRss()) {

                            if (!AppPreference.getInstance().getAdmin(getActivity())) {

                                cardViewRss.setVisibility(View.GONE);

                            }

                        } else {
                            viewallrss.setClickable(true);
                            rsstext.setTextColor(getActivity().getResources().getColor(R.color.black));
                            viewallrss.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorAccent(getActivity())));
                            viewallrss.setText("VIEW ALL");
                            rsstext.setAlpha(0.70f);

                        }
                    } catch (Exception er) {

                        progressBarRss.setVisibility(View.GONE);
                        norss.setVisibility(View.VISIBLE);
                    }
                    try {
                        if (!responseData.getData().getMenu()) {

                            if (!AppPreference.getInstance().getAdmin(getActivity())) {

                                cardViewRestaurant.setVisibility(View.GONE);

                            }

                        } else {
                            viewallrestaurant.setClickable(true);
                            restauranttext.setTextColor(getActivity().getResources().getColor(R.color.black));
                            viewallrestaurant.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorAccent(getActivity())));
                            viewallrestaurant.setText("VIEW ALL");
                            restauranttext.setAlpha(0.70f);

                        }
                        restauranttext.setText(responseData.getData().getRssDisplayName());
                    } catch (Exception er) {

                        progressBarrestaurant.setVisibility(View.GONE);
                        norestaurantmenu.setVisibility(View.VISIBLE);
                    }
                    try {
                        // Instagram flag, same pattern as gallery, with the off look applied to
                        // the Instagram heading and view-all label.
                        if (!responseData.getData().getInstagram()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaanPost.getInstance().setInstadata(false);

                                insta_status = true;

                                AppPreference.getInstance().setGallery(false, getActivity());

                                instaheading.setTextColor(getActivity().getResources().getColor(R.color.black));
                                instadelete.setImageResource(R.drawable.ic_done_white_24px);
                                viewallinsta.setClickable(false);
                                viewallinsta.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                                viewallinsta.setText("DISABLED");
                                instaheading.setAlpha(0.30f);
                                instashow.setText("SHOW");

                            } else {
                                instacard.setVisibility(View.GONE);

                            }

                        } else {
                            DigitalDukaanPost.getInstance().setInstadata(true);
                            insta_status =false;

                            viewallinsta.setClickable(true);
                            instaheading.setTextColor(getActivity().getResources().getColor(R.color.black));

                            instadelete.setImageResource(R.drawable.ic_delete_white_24px);
                            viewallinsta.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorAccent(getActivity())));
                            viewallinsta.setText("VIEW ALL");
                            instaheading.setAlpha(0.70f);

                            instashow.setText("HIDE");
                        }


                    } catch (Exception er) {

                        progressBarInsta.setVisibility(View.GONE);
                        noinstaposts.setVisibility(View.VISIBLE);
                    }


                }catch(Exception e){
                    e.printStackTrace();
                    return;
                }

                try {
                    // Only evaluated so that missing events data is read and ignored
                    responseData.getData().getEvents().booleanValue();
                }catch(Exception er){
                }
                    try {

                        // Offers flag, same pattern. The title and edit label come from the offers
                        // display name: "Deals" gives "Edit Deals".
                        if (!responseData.getData().getOffers()) {
                             if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaanPost.getInstance().setOffers_merchant(false);
                                 offer_status = true;
                                 AppPreference.getInstance().setOffer(false, getActivity());
                                 offersText.setTextColor(getActivity().getResources().getColor(R.color.black));
                                 alloffers.setClickable(false);
                                 offerstatus.setImageResource(R.drawable.ic_done_white_24px);
                                 alloffers.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                                 alloffers.setText("DISABLED");
                                 offersText.setAlpha(0.30f);
                                 offershow.setText("SHOW");


                            } else {
                                offersCard.setVisibility(View.GONE);

                            }

                        }else{
                            DigitalDukaanPost.getInstance().setOffers_merchant(true);
                            offer_status = false;
                             alloffers.setClickable(true);
                             offersText.setTextColor(getActivity().getResources().getColor(R.color.black));
                             alloffers.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorAccent(getActivity())));
                             offerstatus.setImageResource(R.drawable.ic_delete_white_24px);
                             alloffers.setText("VIEW ALL");
                             offersText.setAlpha(0.70f);
                             offershow.setText("HIDE");
                        }

                        offersText.setText(responseData.getData().getOffersDisplayName());
                        Log.d("offerstext", responseData.getData().getOffersDisplayName());
                        offereditname.setText("Edit "+responseData.getData().getOffersDisplayName());
                    }catch(Exception er){
                        try {
                            progressBaroffers.setVisibility(View.GONE);
                            nooffers.setVisibility(View.VISIBLE);

                        }catch (Exception oer){
                            oer.printStackTrace();
                            return;
                        }
                    }
                try {


                    try {
                        // Call flag. Off: admins keep the call frame with the done icon, dimmed
                        // text and "SHOW", and the call flag is stored as false; other users lose
                        // the frame. On: the frame is shown for everyone with the delete icon, 70%
                        // text and "HIDE". If reading the flag fails, the catch applies the off
                        // state to the icon and flags but leaves the frame's visibility as it was.
                        if (!responseData.getData().getCall()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaanPost.getInstance().setCall_merchant(false);

                                callframe.setVisibility(View.VISIBLE);
                                callstatus.setImageResource(R.drawable.ic_done_white_24px);
                                DigitalDukaanPost.getInstance().setCall(false);
                                callsstatus=true;
                                calltext.setTextColor(getActivity().getResources().getColor(R.color.black));
                                calltext.setAlpha(0.30f);
                                callshow.setText("SHOW");
                            } else {
                                callframe.setVisibility(View.GONE);

                            }

                        } else {
                            DigitalDukaanPost.getInstance().setCall_merchant(true);
                            callframe.setVisibility(View.VISIBLE);
                            callstatus.setImageResource(R.drawable.ic_delete_white_24px);
                            DigitalDukaanPost.getInstance().setCall(true);
                            callsstatus = false;
                            setTextViewColor(calltext, 0.7, getActivity().getResources().getColor(R.color.black));
                            callshow.setText("HIDE");
                        }

                    }catch(Exception er){
                        callstatus.setImageResource(R.drawable.ic_done_white_24px);
                        DigitalDukaanPost.getInstance().setCall_merchant(false);
                        callsstatus=true;
                        calltext.setTextColor(getActivity().getResources().getColor(R.color.black));
                        calltext.setAlpha(0.30f);
                    }
                    try {
                        // Chat flag. When on, admins always get showChatFrame(); other users get
                        // it only when the merchant chat preference is also set. A failure reading
                        // the flag is ignored and the chat row keeps its state.
                        if (!responseData.getData().getChat()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaanPost.getInstance().setChat_merchant(false);

                                chatframe.setVisibility(View.GONE);
                                chat_status= true;
                                chattext.setTextColor(getActivity().getResources().getColor(R.color.black));
                                chatstatus.setImageResource(R.drawable.ic_done_white_24px);
                                chattext.setAlpha(0.30f);
                                chatshow.setText("SHOW");
                            } else {
                                chatframe.setVisibility(View.GONE);

                            }

                        } else{

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                showChatFrame();
                            }else{
                                if(AppPreference.getInstance().getMerchantChatStatus(getActivity())) {
                                    showChatFrame();
                                }else{
                                    chatframe.setVisibility(View.GONE);
                                }
                            }

                        }

                    }catch(Exception er){

                    }
                    try {
                        // Mail flag, following the call pattern, except that a failure here is
                        // ignored.
                        if (!responseData.getData().getMail()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaanPost.getInstance().setMail_merchant(false);

                                mailframe.setVisibility(View.VISIBLE);
                                DigitalDukaanPost.getInstance().setMail(false);

                                mailstatus.setImageResource(R.drawable.ic_done_white_24px);
                                mail_status = true;
                                mailtext.setTextColor(getActivity().getResources().getColor(R.color.black));
                                mailtext.setAlpha(0.30f);
                                mailshow.setText("SHOW");
                            } else {
                                mailframe.setVisibility(View.GONE);

                            }

                        }else{

                            DigitalDukaanPost.getInstance().setMail_merchant(true);
                            mailframe.setVisibility(View.VISIBLE);
                            mailshow.setText("HIDE");
                            mail_status = false;
                            DigitalDukaanPost.getInstance().setMail(true);
                            mailstatus.setImageResource(R.drawable.ic_delete_white_24px);
                            setTextViewColor(mailtext, 0.7, getActivity().getResources().getColor(R.color.black));

                        }
                    }catch(Exception er){


                    }
                    try {
                        // Ads flag. It posts an Ads event carrying the flag for any subscriber and
                        // stores the flag in AppPreference.
                        if (!responseData.getData().getAds()) {

                            EventBus.getDefault().post(new Ads(false));
                            AppPreference.getInstance().setAds(getActivity(),false);

                        }else{

                            EventBus.getDefault().post(new Ads(true));
                            AppPreference.getInstance().setAds(getActivity(),true);

                        }
                    }
                    catch(Exception er){
                        try {
                            er.printStackTrace();
                        }catch (Exception printError){
                            printError.printStackTrace();
                            return;
                        }
                    }
                    try {
                        // Orders flag. On starts getProductFromServer(), the one product load
                        // apart from onResume's code 1, and shows the orders row. Off gives admins
                        // the off look and hides the orders frame for other users.
                        if (!responseData.getData().getOrders()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaanPost.getInstance().setOrders_merchant(false);
                                DigitalDukaanPost.getInstance().setOrder_status(false);
                                ordersstatus.setImageResource(R.drawable.ic_done_white_24px);
                                orders_status= true;
                                ordertext.setTextColor(getActivity().getResources().getColor(R.color.black));
                                ordertext.setAlpha(0.30f);
                                ordershow.setText("SHOW");
                            } else {
                                ordersframe.setVisibility(View.GONE);
                            }

                        } else {
                            DigitalDukaanPost.getInstance().setOrders_merchant(true);
                            DigitalDukaanPost.getInstance().setOrder_status(true);
                            getProductFromServer();
                            setTextViewColor(ordertext, 0.7, getActivity().getResources().getColor(R.color.black));
                            ordersstatus.setImageResource(R.drawable.ic_delete_white_24px);
                            orders_status = false;

                            orders.setVisibility(View.VISIBLE);
                            ordershow.setText("HIDE");


                        } }catch(Exception er){

                }
                } catch (Exception ed) {
                    ed.printStackTrace();
                }
            }

            // A failed settings request only logs; the screen keeps what viewtype() set up.
            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        },null);
    }



    /**
     * Marks chat as on. It stores true on the merchant chat flag, clears chat_status, switches to
     * the delete icon, sets the text to 70% opacity and labels it "HIDE".
     */
    public void showChatFrame()
    {
                chatframe.setVisibility(View.GONE);
                DigitalDukaanPost.getInstance().setChat_merchant(true);
                chat_status = false;
                chatstatus.setImageResource(R.drawable.ic_delete_white_24px);
                setTextViewColor(chattext, 0.7, getActivity().getResources().getColor(R.color.black));
                chatshow.setText("HIDE");
    }


    @Override
    public void onStart()
    {
        super.onStart();
        EventBus.getDefault().register(this);
    }


    /**
     * Paired with the register call in onStart: every start registers once and every stop
     * unregisters once.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the next YouTube activities page when the event value is true and the last page's next
     * token is non-empty. Before any page has loaded, youtubeVideo is null and the catch prints
     * the exception. ThreadMode.MAIN delivers the event on the UI thread, whatever thread posted
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void onLoadOffers(LoadMoreOffersFromServer event)
    {
        if(event.value)
        {
            try
            {
                if(!youtubeVideo.getNextPageToken().equals("") && !youtubeVideo.getNextPageToken().equals(null))
                {
                    getYoutubeVideosFromServer();
                }
            }
            catch (Exception er)
            {
                er.printStackTrace();
            }
        }

    }

    /**
     * A HideSettings event leaves settings mode. refresh() resets the settings UI and itself ends
     * with saveSettings(); the handler then calls saveSettings() once more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void onSettings(HideSettings event)
    {
       refresh();
       saveSettings();

    }

    /**
     * Leaves settings mode by undoing settings(). It asks for the bottom sheet to collapse through
     * a BottomSheetCollapse event, hides the floating menu and close icon, shows the gear, and
     * rebuilds the options menu with logout visible. It hides every section's edit row and the
     * communication status icons and labels, and turns the communication frames back to white. It
     * ends with saveSettings(), so every exit from settings mode posts the current flags.
     */
    public void refresh()
    {
        EventBus.getDefault().post(new BottomSheetCollapse(true));
        materialDesignFAM.setVisibility(View.GONE);
        materialDesignFAM.setBottom(0);
        showLogout = false;
        // showLogout was just set false, so rebuilding the menu makes the logout item visible
        // again.
        getActivity().invalidateOptionsMenu();
        setMenuImage = false;
        ic_menu_close.setVisibility(View.GONE);
        popupMenuImageView.setVisibility(View.VISIBLE);
        aboutusrelative.setVisibility(View.GONE);
        productsrelative.setVisibility(View.GONE);
        categoriesrelative.setVisibility(View.GONE);
        headerimagerel.setBackgroundColor(getActivity().getResources().getColor(R.color.b_trans));
        videosrelative.setVisibility(View.GONE);
        galleryrelative.setVisibility(View.GONE);
        offersreltive.setVisibility(View.GONE);
        postrelative.setVisibility(View.GONE);
        instarel.setVisibility(View.GONE);
        communicationimage.setVisibility(View.GONE);
        musicrelative.setVisibility(View.GONE);
        headerrel.setVisibility(View.GONE);

        communicationrel.setVisibility(View.GONE);
        callframe.setBackgroundColor(getActivity().getResources().getColor(R.color.white_pure));
        chatframe.setBackgroundColor(getActivity().getResources().getColor(R.color.white_pure));
        mailframe.setBackgroundColor(getActivity().getResources().getColor(R.color.white_pure));
        ordersframe.setBackgroundColor(getActivity().getResources().getColor(R.color.white_pure));
        aboutusframe.setBackgroundColor(getActivity().getResources().getColor(R.color.white_pure));
        contactusframe.setBackgroundColor(getActivity().getResources().getColor(R.color.white_pure));
        addressframe.setBackgroundColor(getActivity().getResources().getColor(R.color.white_pure));
        callshow.setVisibility(View.GONE);
        chatshow.setVisibility(View.GONE);
        mailshow.setVisibility(View.GONE);
        ordershow.setVisibility(View.GONE);
        contactshow.setVisibility(View.GONE);
        callstatus.setVisibility(View.GONE);
        chatstatus.setVisibility(View.GONE);
        mailstatus.setVisibility(View.GONE);
        ordersstatus.setVisibility(View.GONE);
        aboutustatus.setVisibility(View.GONE);
        contactusstatus.setVisibility(View.GONE);
        addressstatus.setVisibility(View.GONE);
        saveSettings();



    }


    /**
     * Only a sync value of 1 reloads the settings; other values are just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void onAppSettings(SyncInAppMessageEvent event)
    {
        int sync = event.sync;
        Log.d("page",""+sync);
        if (sync == 1)
        {
            Log.d("page",""+sync);
            getAppSettingsFromServer();

        }
    }

    /**
     * Collapses the bottom sheet carried in the event directly and tells listeners to hide their
     * icons. It then leaves settings mode through refresh(), which saves, and saveSettings()
     * follows once more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void onSaveSettings(SaveSettings event)
    {
        event.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        EventBus.getDefault().post(new IconsVisibilityStatus(false));
        refresh();
        saveSettings();
    }

    /**
     * Shows only the about-us edit row, without entering the full settings mode.
     */
    public void edit_settings()
    {
        aboutusrelative.setVisibility(View.VISIBLE);
    }

    /**
     * Consumes every popup-menu item without acting on it.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        return true;
    }

    /**
     * Expands the app bar to app_bar_height without animation and shows the app name as the
     * collapsing title; collapsed becomes false.
     */
    public void appBarLayoutExpanded()
    {
        appBarLayout.setExpanded(true, false);
        appBarLayout.setActivated(true);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        lp.height = (int) getActivity().getResources().getDimension(R.dimen.app_bar_height);
        collapsed = false;
        appBarLayout.setLayoutParams(lp);
        collapsingToolbarLayout.setTitleEnabled(true);
        collapsingToolbarLayout.setTitle(AppPreference.getInstance().getAppname(getActivity()));
    }

    /**
     * Collapses the app bar to the theme's action bar height without animation and shows the app
     * name on the toolbar, since the collapsing title is switched off. lp is the AppBarLayout's
     * own params object, so the height set after setLayoutParams is still stored on it and used at
     * the next layout pass.
     */
    public void appBarLayoutCollapsed()
    {
        appBarLayout.setExpanded(false, false);
        appBarLayout.setActivated(false);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        appBarLayout.setLayoutParams(lp);
        collapsingToolbarLayout.setTitleEnabled(false);
        lp.height = getToolBarHeight();
        collapsed = true;
        Log.d("toolbarheight",""+toolbar.getHeight());
        toolbar.setTitle(AppPreference.getInstance().getAppname(getActivity()));
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels and returns -1 when the theme does
     * not define it. The TypedArray is recycled before returning, as obtainStyledAttributes
     * requires.
     */
    public  int getToolBarHeight()
    {
        int[] attrs = new int[] {R.attr.actionBarSize};
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        int toolBarHeight = ta.getDimensionPixelSize(0, -1);
        ta.recycle();

        return toolBarHeight;
    }


    /**
     * Sets the colour and the opacity together. The double alpha is narrowed to float, so 0.7
     * becomes 0.7f.
     */
    public void setTextViewColor(TextView textView, double value, int color)
    {
        textView.setTextColor(color);
        textView.setAlpha((float)value);
    }


    /**
     * Enters settings mode. It sets the shared settings flag, posts IconsVisibilityStatus(true),
     * and shows the floating menu, the header edit row and every section's edit row. It darkens
     * the header image and the communication frames and shows the communication status icons and
     * SHOW/HIDE labels. The orders icon appears only when the products category is on, and the
     * toolbar background depends on collapsed. setMenuImage becomes true, so the next gear or
     * close tap leaves the mode.
     */
    public void settings()
    {

        DigitalDukaanPost.getInstance().setSettings(true);

        EventBus.getDefault().post(new IconsVisibilityStatus(true));
        materialDesignFAM.setVisibility(View.VISIBLE);
        headerrel.setVisibility(View.VISIBLE);

        headerimagerel.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
        if(collapsed)
        {
            toolbar.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
        }
        else
        {
            toolbar.setBackgroundColor(getActivity().getResources().getColor(R.color.b_trans));
        }
        instarel.setVisibility(View.VISIBLE);
        aboutusrelative.setVisibility(View.VISIBLE);
        musicrelative.setVisibility(View.VISIBLE);
        productsrelative.setVisibility(View.VISIBLE);
        categoriesrelative.setVisibility(View.VISIBLE);
        videosrelative.setVisibility(View.VISIBLE);
        galleryrelative.setVisibility(View.VISIBLE);
        offersreltive.setVisibility(View.VISIBLE);
        postrelative.setVisibility(View.VISIBLE);
        communicationimage.setVisibility(View.VISIBLE);
        communicationrel.setVisibility(View.VISIBLE);
        callframe.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
        chatframe.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
        mailframe.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
        ordersframe.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
        aboutusframe.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
        addressframe.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
        callshow.setVisibility(View.VISIBLE);
        chatshow.setVisibility(View.VISIBLE);
        mailshow.setVisibility(View.VISIBLE);
        ordershow.setVisibility(View.VISIBLE);
        contactshow.setVisibility(View.VISIBLE);
        callstatus.setVisibility(View.VISIBLE);
        chatstatus.setVisibility(View.VISIBLE);
        mailstatus.setVisibility(View.VISIBLE);
        if(DigitalDukaanPost.getInstance().isProducts_category())
        {
            ordersstatus.setVisibility(View.VISIBLE);
        }
        aboutustatus.setVisibility(View.VISIBLE);
        addressstatus.setVisibility(View.VISIBLE);
        setMenuImage = true;


    }


    /**
     * Single dispatcher, chosen by view id, for every view registered with
     * setOnClickListener(this); other ids fall through to default and nothing happens. Most cases
     * follow one pattern. When the section's status flag is false, the tap turns the section off:
     * done icon, "SHOW", DigitalDukaanPost flag false. Otherwise it turns the section on. The
     * change is recorded through settings() or a direct EditSettings post.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Gear icon. Outside settings mode it posts FabVisibility(true), swaps to the close
            // icon, sets showLogout so the rebuilt menu hides logout, and enters settings mode.
            // Inside settings mode it posts FabVisibility(false), restores the gear and leaves
            // through refresh(), which saves.
            case R.id.imageview_menu://Popup to show logout
                if (!setMenuImage) {
                    EventBus.getDefault().post(new FabVisibility(true));
                    ic_menu_close.setVisibility(View.VISIBLE);
                    popupMenuImageView.setVisibility(View.GONE);
                    showLogout = true;
                    getActivity().invalidateOptionsMenu();
                    settings();
                } else {
                    EventBus.getDefault().post(new FabVisibility(false));
                    popupMenuImageView.setVisibility(View.VISIBLE);
                    ic_menu_close.setVisibility(View.GONE);
                    popupMenuImageView.setImageResource(R.drawable.ic_settings_white_24px);
                    setMenuImage = false;
                    EventBus.getDefault().post(new IconsVisibilityStatus(false));
                    refresh();
                }
                break;
            // Close icon: the same toggle, except that entering settings mode from here posts no
            // FabVisibility event and leaves the logout item as it is.
            case R.id.imageview_menu_close:
                if (!setMenuImage) {
                    ic_menu_close.setVisibility(View.VISIBLE);
                    popupMenuImageView.setVisibility(View.GONE);
                    settings();
                } else {
                    popupMenuImageView.setVisibility(View.VISIBLE);
                    ic_menu_close.setVisibility(View.GONE);
                    popupMenuImageView.setImageResource(R.drawable.ic_settings_white_24px);
                    setMenuImage = false;
                    EventBus.getDefault().post(new IconsVisibilityStatus(false));
                    refresh();
                }
                break;

            // displayimage false routes the picked image to the header, and the pick is then
            // uploaded as a banner.
            case R.id.headerimage:
                displayimage = false;
                selectImage();
                break;

            // Header toggle; its key and messages come from string resources.
            case R.id.headerdelete:
                if (!header_status) {
                    settings(header_status, getString(R.string.headerkey), getString(R.string.headerstatusdisabled), headerstatus, R.drawable.ic_done_white_24px);
                    header_status = true;
                    headershow.setText("SHOW");
                    DigitalDukaanPost.getInstance().setHeader_merchant(false);

                } else {
                    settings(header_status, getString(R.string.headerkey), getString(R.string.headerstatusenabled), headerstatus, R.drawable.ic_delete_white_24px);
                    header_status = false;
                    DigitalDukaanPost.getInstance().setHeader_merchant(true);
                    headershow.setText("HIDE");

                }
                break;

            // Opens the about-us edit dialog.
            case R.id.aboutus_edit_image:
                viewDetails();
                break;

            // About-us section toggle. It writes the "aboutus" key into hashMap and posts
            // EditSettings directly, with the fixed messages shown, instead of going through
            // settings().
            case R.id.aboutusdelete:
                if (!aboutusstatus) {
                    DigitalDukaanPost.getInstance().setAbout_merchant(false);
                    aboutusshow.setText("SHOW");
                    hashMap.put("aboutus", false);
                    EventBus.getDefault().post(new EditSettings(hashMap, "Aboutus section disabled", materialDesignFAM));
                    aboutusstatus = true;
                    aboutusimage.setImageResource(R.drawable.ic_done_white_24px);
                } else {
                    DigitalDukaanPost.getInstance().setAbout_merchant(true);
                    aboutusshow.setText("HIDE");
                    hashMap.put("aboutus", true);
                    EventBus.getDefault().post(new EditSettings(hashMap, "Aboutus section enabled", materialDesignFAM));
                    aboutusstatus = false;
                    aboutusimage.setImageResource(R.drawable.ic_delete_white_24px);
                }
                break;

            // Communication card toggle, posted in the same direct way under the "communication"
            // key.
            case R.id.communicationdelete:
                if (!communicationstatus) {
                    hashMap.put("communication", false);
                    EventBus.getDefault().post(new EditSettings(hashMap, "Communication section disabled", materialDesignFAM));
                    communicationstatus = true;
                    DigitalDukaanPost.getInstance().setCommuniaction_merchant(false);
                    comshow.setText("SHOW");
                    communicationimage.setImageResource(R.drawable.ic_done_white_24px);

                } else {
                    hashMap.put("communication", true);
                    EventBus.getDefault().post(new EditSettings(hashMap, "Communication section enabled", materialDesignFAM));
                    communicationstatus = false;
                    DigitalDukaanPost.getInstance().setCommuniaction_merchant(true);
                    comshow.setText("HIDE");
                    communicationimage.setImageResource(R.drawable.ic_delete_white_24px);
                }
                break;

            // Call toggle. With callsstatus false (call on), a tap stores call → false, shows the
            // done icon and "SHOW", sets callsstatus true and clears the merchant call flag, which
            // saveSettings sends as "call". A second tap reverses each step.
            case R.id.call_delete:
                if (!callsstatus) {
                    settings(callsstatus, "call", "Call disabled", callstatus, R.drawable.ic_done_white_24px);
                    callsstatus = true;
                    DigitalDukaanPost.getInstance().setCall_merchant(false);
                    callshow.setText("SHOW");

                } else {
                    settings(callsstatus, "call", "Call enabled", callstatus, R.drawable.ic_delete_white_24px);
                    callsstatus = false;
                    DigitalDukaanPost.getInstance().setCall_merchant(true);
                    callshow.setText("HIDE");

                }
                break;

            // The chat, mail, orders and contact toggles below follow the call pattern, each with
            // its own key and merchant flag.
            case R.id.chat_delete:
                if (!chat_status) {
                    settings(chat_status, "chat", "Chat disabled", chatstatus, R.drawable.ic_done_white_24px);
                    chat_status = true;
                    DigitalDukaanPost.getInstance().setChat_merchant(false);
                    chatshow.setText("SHOW");

                } else {
                    settings(chat_status, "chat", "Chat enabled", chatstatus, R.drawable.ic_delete_white_24px);
                    chat_status = false;
                    DigitalDukaanPost.getInstance().setChat_merchant(true);
                    chatshow.setText("HIDE");

                }
                break;

            case R.id.mail_delete:
                if (!mail_status) {
                    settings(mail_status, "mail", "Mail disabled", mailstatus, R.drawable.ic_done_white_24px);
                    mail_status = true;
                    DigitalDukaanPost.getInstance().setMail_merchant(false);
                    mailshow.setText("SHOW");

                } else {
                    settings(mail_status, "mail", "Mail enabled", mailstatus, R.drawable.ic_delete_white_24px);
                    mail_status = false;
                    DigitalDukaanPost.getInstance().setMail_merchant(true);
                    mailshow.setText("HIDE");

                }
                break;

            case R.id.order_delete:
                if (!orders_status) {
                    settings(orders_status, "orders", "Orders disabled", ordersstatus, R.drawable.ic_done_white_24px);
                    orders_status = true;
                    DigitalDukaanPost.getInstance().setOrders_merchant(false);
                    ordershow.setText("SHOW");

                } else {
                    settings(orders_status, "orders", "Orders enabled", ordersstatus, R.drawable.ic_delete_white_24px);
                    DigitalDukaanPost.getInstance().setOrders_merchant(true);
                    ordershow.setText("HIDE");
                    orders_status = false;
                }
                break;

            case R.id.contactus_delete:
                if (!contactus_status) {
                    settings(contactus_status, "contactus", "Contact Us disabled", contactusstatus, R.drawable.ic_done_white_24px);
                    contactus_status = true;
                    DigitalDukaanPost.getInstance().setContact_merchant(false);
                    contactshow.setText("SHOW");

                } else {
                    settings(contactus_status, "contactus", "Contact Us enabled", contactusstatus, R.drawable.ic_delete_white_24px);
                    DigitalDukaanPost.getInstance().setContact_merchant(true);
                    contactshow.setText("HIDE");
                    contactus_status = false;
                }
                break;

            // About-us row inside the communication card, under the key "aboutuscomm". It changes
            // no DigitalDukaanPost flag, so only the EditSettings event carries it. The enable
            // branch also sets the about-us section label to "HIDE".
            case R.id.aboutus_delete:
                if (!about_us_status) {
                    settings(about_us_status, "aboutuscomm", "About Us disabled", aboutustatus, R.drawable.ic_done_white_24px);
                    about_us_status = true;

                } else {
                    settings(about_us_status, "aboutuscomm", "About Us enabled", aboutustatus, R.drawable.ic_delete_white_24px);
                    aboutusshow.setText("HIDE");
                    about_us_status = false;
                }
                break;

            // Address toggle; the user flag it sets is sent by saveSettings as "address".
            case R.id.address_delete:
                if (!address_status) {
                    settings(address_status, "address", "Address disabled", addressstatus, R.drawable.ic_done_white_24px);
                    address_status = true;
                    DigitalDukaanPost.getInstance().setAddress_user(false);

                } else {
                    settings(address_status, "address", "Address enabled", addressstatus, R.drawable.ic_delete_white_24px);
                    DigitalDukaanPost.getInstance().setAddress_user(true);
                    address_status = false;
                }
                break;

            // Opens the full posts list.
            case R.id.viewalloffers:
                Intent viewalloffers = new Intent(getActivity(), PostActivity.class);
                startActivity(viewalloffers);
                break;

            // Posts an EditHeading event with the current posts heading, the TextView to update,
            // the "offers" key and the floating menu. The other heading edit cases do the same for
            // their sections.
            case R.id.offer_edit:
                EventBus.getDefault().post(new EditHeading(offerheading.getText().toString(), offerheading, "offers", materialDesignFAM));
                break;

            // Posts toggle under the "offer" key; its merchant flag is sent by saveSettings as
            // "offers".
            case R.id.offers_delete:
                if (!offer_status) {
                    settings(offer_status, "offer", "Timeline disabled", offerstatus, R.drawable.ic_done_white_24px);
                    offershow.setText("SHOW");
                    offer_status = true;
                    DigitalDukaanPost.getInstance().setOffers_merchant(false);

                } else {
                    settings(offer_status, "offer", "Timeline enabled", offerstatus, R.drawable.ic_delete_white_24px);
                    DigitalDukaanPost.getInstance().setOffers_merchant(true);
                    offershow.setText("HIDE");
                    offer_status = false;
                }
                break;

            case R.id.viewallinsta:
                // Set before the screen opens so the value is already in place when it starts.
                DigitalDukaanPost.getInstance().setInstaHomeadapter(false);
                getFragmentManager().beginTransaction().replace(R.id.fragment, new InstaIstFragment()).addToBackStack(null).commit();
                break;

            // Instagram toggle under the "insta" key; the label flips between SHOW and HIDE.
            case R.id.insta_delete:
                if (!insta_status) {
                    settings(insta_status, "insta", "Instagram posts disabled", instadelete, R.drawable.ic_done_white_24px);
                    insta_status = true;
                    DigitalDukaanPost.getInstance().setCategories_merchant(false);
                    instashow.setText("SHOW");

                } else {
                    settings(insta_status, "insta", "Instagram posts enabled", instadelete, R.drawable.ic_delete_white_24px);
                    DigitalDukaanPost.getInstance().setCategories_merchant(true);
                    instashow.setText("HIDE");
                    insta_status = false;
                }
                break;

            // Facebook posts toggle. The shared feeds flag it sets is what saveSettings sends as
            // "facebook".
            case R.id.post_delete_data:
                if (!post_status) {
                    settings(post_status, "offer", "Facebook feeds disabled", post_delete_data, R.drawable.ic_done_white_24px);
                    postshow.setText("SHOW");
                    post_status = true;
                    DigitalDukaanPost.getInstance().setFacebookfeedsData(false);

                } else {
                    settings(post_status, "offer", "Facebook feeds enabled", post_delete_data, R.drawable.ic_delete_white_24px);
                    DigitalDukaanPost.getInstance().setFacebookfeedsData(true);
                    postshow.setText("HIDE");
                    post_status = false;
                }
                break;

            case R.id.viewallmusic:
                // The check value is set before the screen opens. The three "view all" video
                // and gallery entries use 20, 25 and 15.
                DigitalDukaanPost.getInstance().setCheck(20);
                getFragmentManager().beginTransaction().replace(R.id.fragment, new VideoFragment()).addToBackStack(null).commit();
                break;

            case R.id.music_edit:
                EventBus.getDefault().post(new EditHeading(musicheading.getText().toString(), musicheading, "music", materialDesignFAM));
                break;

            case R.id.music_add:
                Intent music_add = new Intent(getActivity(), AddVideoActivity.class);
                startActivity(music_add);

                break;

            // Channel toggle, posted directly under the "channel" key. The YouTube merchant flag
            // it sets is sent by saveSettings as "channels".
            case R.id.music_delete:
                if (!musicstatus) {
                    hashMap.put("channel", false);
                    musicshow.setText("SHOW");
                    EventBus.getDefault().post(new EditSettings(hashMap, "Youtube section disabled", materialDesignFAM));
                    musicstatus = true;
                    music_delete.setImageResource(R.drawable.ic_done_white_24px);
                    DigitalDukaanPost.getInstance().setYoutube_merchant(false);

                } else {
                    musicshow.setText("HIDE");
                    hashMap.put("channel", true);
                    EventBus.getDefault().post(new EditSettings(hashMap, "Youtube section enabled", materialDesignFAM));
                    musicstatus = false;
                    music_delete.setImageResource(R.drawable.ic_delete_white_24px);
                    DigitalDukaanPost.getInstance().setYoutube_merchant(true);
                }
                break;

            // Products view all sets check value 15 and the add-product flag before
            // ProductActivity opens, like a product tap but without a position.
            case R.id.viewall:
                DigitalDukaanPost.getInstance().setCheck(15);
                Intent showall = new Intent(getActivity(), ProductActivity.class);
                DigitalDukaanPost.getInstance().setAddProduct(true);
                startActivity(showall);

                break;

            case R.id.product_edit:
                EventBus.getDefault().post(new EditHeading(productheading.getText().toString(), productheading, "product", materialDesignFAM));
                break;

            case R.id.product_delete_data:
                if (!product_status) {
                    settings(product_status, "products", "Products disabled", productstatus, R.drawable.ic_done_white_24px);
                    product_status = true;
                    DigitalDukaanPost.getInstance().setProducts_merchant(false);
                    productshow.setText("SHOW");

                } else {
                    settings(product_status, "products", "Products enabled", productstatus, R.drawable.ic_delete_white_24px);
                    DigitalDukaanPost.getInstance().setProducts_merchant(true);
                    productshow.setText("HIDE");
                    product_status = false;
                }

                break;

            case R.id.viewallCategories:
                Intent viewAllCategories = new Intent(getActivity(), CategoriesActivity.class);
                startActivity(viewAllCategories);

                break;

            case R.id.categories_edit:
                EventBus.getDefault().post(new EditHeading(categoriesheading.getText().toString(), categoriesheading, "categories", materialDesignFAM));
                break;

            case R.id.categories_delete:
                if (!categories_status) {
                    settings(categories_status, "categories", "Categories disabled", categoriesstatus, R.drawable.ic_done_white_24px);
                    categories_status = true;
                    DigitalDukaanPost.getInstance().setCategories_merchant(false);
                    categoriesshow.setText("SHOW");

                } else {
                    settings(categories_status, "categories", "Categories enabled", categoriesstatus, R.drawable.ic_delete_white_24px);
                    DigitalDukaanPost.getInstance().setCategories_merchant(true);
                    categoriesshow.setText("HIDE");
                    categories_status = false;
                }
                break;

            // Videos view all sets check value 25 and shows VideoFragment in place of this
            // fragment, with a back-stack entry.
            case R.id.viewallvideos:
                DigitalDukaanPost.getInstance().setCheck(25);
                getFragmentManager().beginTransaction().replace(R.id.fragment, new VideoFragment()).addToBackStack(null).commit();
                break;

            case R.id.video_edit:
                EventBus.getDefault().post(new EditHeading(videosheading.getText().toString(), videosheading, "video", materialDesignFAM));
                break;

            case R.id.videos_delete:
                if (!videos_status) {
                    settings(videos_status, getString(R.string.videoskey), getString(R.string.videosstatusdisabled), videosstatus, R.drawable.ic_done_white_24px);
                    videos_status = true;
                    DigitalDukaanPost.getInstance().setVideos_merchant(false);
                    videoshow.setText("SHOW");

                } else {
                    settings(videos_status, getString(R.string.videoskey), getString(R.string.videosstatusenabled), videosstatus, R.drawable.ic_delete_white_24px);
                    DigitalDukaanPost.getInstance().setVideos_merchant(true);
                    videoshow.setText("HIDE");
                    videos_status = false;
                }
                break;

            // allgallery and viewallgallery are found by the same id, so both fields refer to this
            // one view.
            case R.id.viewallgallery:
                DigitalDukaanPost.getInstance().setCheck(15);
                Intent viewallgallery = new Intent(getActivity(), GalleryActivity.class);
                startActivity(viewallgallery);
                break;

            case R.id.gallery_edit:
                EventBus.getDefault().post(new EditHeading(galleryhaeding.getText().toString(), galleryhaeding, "gallery", materialDesignFAM));
                break;

            case R.id.gallery_delete:
                if (!gallery_status) {
                    settings(gallery_status, "gallery", "Gallery disabled", gallerystatus, R.drawable.ic_done_white_24px);
                    gallery_status = true;
                    DigitalDukaanPost.getInstance().setGallery_merchant(false);
                    galleryshow.setText("SHOW");

                } else {
                    settings(gallery_status, "gallery", "Gallery enabled", gallerystatus, R.drawable.ic_delete_white_24px);
                    galleryshow.setText("HIDE");
                    gallery_status = false;
                    DigitalDukaanPost.getInstance().setGallery_merchant(true);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Binds the container views: the communication block, the master container that viewtype()
     * hides for web-view apps, and the ecommerce and timeline blocks.
     */
    private void viewsLayout() {
        communication = view.findViewById(R.id.communication_view);
        masterview = view.findViewById(R.id.master);
        ecommerce = view.findViewById(R.id.my_id_ecommerce);
        timeline = view.findViewById(R.id.my_timeline);
    }

    /**
     * Binds the edit rows that settings() shows and refresh() hides: one per section, plus the
     * header row and the header image container.
     */
    private void settingsRelativeLayout() {
        aboutusrelative = (RelativeLayout) view.findViewById(R.id.aboutusrel);
        headerrel = (RelativeLayout) view.findViewById(R.id.headerrel);
        headerimagerel = (RelativeLayout) view.findViewById(R.id.relimage);
        instarel = (RelativeLayout) view.findViewById(R.id.instarel);
        productsrelative = (RelativeLayout) view.findViewById(R.id.productsrel);
        categoriesrelative = (RelativeLayout) view.findViewById(R.id.categoriesrel);
        videosrelative = (RelativeLayout) view.findViewById(R.id.videosrel);
        galleryrelative = (RelativeLayout) view.findViewById(R.id.galleryrel);
        musicrelative = (RelativeLayout) view.findViewById(R.id.musicrel);
        offersreltive = (RelativeLayout) view.findViewById(R.id.offersrel);
        postrelative = (RelativeLayout) view.findViewById(R.id.postsrel);
        communicationrel = (RelativeLayout) view.findViewById(R.id.com_settings);
    }

    /**
     * Binds the section titles and the texts of the communication rows. productText,
     * categoriestext, offersText, musictext, videotext and galleryText use the same ids as the
     * headings in cardViewHeader(), so each pair is one view.
     */
    private void textViews() {
        mailtext = (TextView) view.findViewById(R.id.mailtext);
        chattext = (TextView) view.findViewById(R.id.chattext);
        calltext = (TextView) view.findViewById(R.id.calltext);
        ordertext = (TextView) view.findViewById(R.id.ordertext);
        aboutustext = (TextView) view.findViewById(R.id.aboutustext);
        contactustext = (TextView) view.findViewById(R.id.contactustext);
        addresstext = (TextView) view.findViewById(R.id.addresstext);
        categoriestext = (TextView) view.findViewById(R.id.catogoriestext);
        eventtext = (TextView) view.findViewById(R.id.eventstext);
        galleryText = (TextView) view.findViewById(R.id.gallerytext);
        productText = (TextView) view.findViewById(R.id.productstext);
        offersText = (TextView) view.findViewById(R.id.offerstext);
        musictext = (TextView) view.findViewById(R.id.musictext);
        videotext = (TextView) view.findViewById(R.id.videostext);
        rsstext = (TextView) view.findViewById(R.id.rsstext);
        restauranttext = (TextView) view.findViewById(R.id.restauranttext);
    }

    /**
     * Binds the section cards. Their ids do not follow the field names: cardView1 is
     * communication, cardView2 products, cardView3 posts and cardView5 gallery.
     */
    private void cardViews() {
        productsCard = (CardView) view.findViewById(R.id.cardView2);
        galleryCard = (CardView) view.findViewById(R.id.cardView5);
        instacard = (CardView) view.findViewById(R.id.cardViewInsta);
        cardViewEvents = (CardView) view.findViewById(R.id.cardViewEvents);
        offersCard = (CardView) view.findViewById(R.id.cardView3);
        videosCard = (CardView) view.findViewById(R.id.cardViewVideos);
        musicCard = (CardView) view.findViewById(R.id.cardViewMusic);
        categoriesCard = (CardView) view.findViewById(R.id.cardViewCategories);
        aboutUsCardView = (CardView) view.findViewById(R.id.card_view_about_us);
        communicationCardView = (CardView) view.findViewById(R.id.cardView1);
        cardViewRss = (CardView) view.findViewById(R.id.cardViewRss);
        cardViewRestaurant = (CardView) view.findViewById(R.id.cardViewrestaurant);
    }


    /**
     * Binds the section spinners. progressBarvideos and progressBarVideos are two views whose ids
     * differ only in case. Only progressBarVideos, used by the YouTube and Facebook video loaders,
     * is tinted black.
     */
    private void progressBarViews() {
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar4);
        progressBarvideos = (ProgressBar) view.findViewById(R.id.progressBarvideos);
        progressBarInsta = (ProgressBar) view.findViewById(R.id.progressBarinsta);
        progressBarevents = (ProgressBar) view.findViewById(R.id.progressBarevents);
        progressBarRss = (ProgressBar) view.findViewById(R.id.progressBarRss);
        progressBarMusic = (ProgressBar) view.findViewById(R.id.progressBarmusic);
        progressBarCategories = (ProgressBar) view.findViewById(R.id.progressBarCategories);
        progressBaroffers = (ProgressBar) view.findViewById(R.id.progressBaroffers);
        progressBargallery = (ProgressBar) view.findViewById(R.id.progressBargallery);
        progressBarVideos = (ProgressBar) view.findViewById(R.id.progressBarVideos);
        progressBarrestaurant = (ProgressBar) view.findViewById(R.id.progressBarrestaurant);
        progressBarVideos.getIndeterminateDrawable().setColorFilter(getActivity().getResources().
                getColor(R.color.black), PorterDuff.Mode.MULTIPLY);

    }

    /**
     * Binds the section RecyclerViews, turns off nested scrolling on each, and gives the default,
     * feeds, post and review lists their layout managers. The Instagram list gets its adapter and
     * horizontal manager here, over the datainsta list created in onCreateView. The other lists
     * get their adapters when their data arrives.
     */
    private void recyclerViews() {
        gallery = (RecyclerView) view.findViewById(R.id.recyclerviewgallery);
        gallery.setNestedScrollingEnabled(false);
        recyclerviewdefaultview = (RecyclerView) view.findViewById(R.id.recyclerviewdefault);
        recyclerviewevents = (RecyclerView) view.findViewById(R.id.recyclerviewevents);
        recyclerviewRss = (RecyclerView) view.findViewById(R.id.recyclerviewRss);

        recyclerviewrestaurant = (RecyclerView) view.findViewById(R.id.recyclerviewrestaurant);
        recyclerviewdefaultview.setNestedScrollingEnabled(false);
        recyclerviewreviews = (RecyclerView) view.findViewById(R.id.recyclerviewreviews);
        layoutManagerreview = new LinearLayoutManager(getActivity());
        layoutManagerreview.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewreviews.setLayoutManager(layoutManagerreview);
        recyclerviewreviews.setNestedScrollingEnabled(false);
        layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewdefaultview.setLayoutManager(layoutManager1);
        recyclerViewfeeds = (RecyclerView) view.findViewById(R.id.recyclerviewdefault1);
        recyclerViewfeeds.setNestedScrollingEnabled(false);
        layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewfeeds.setLayoutManager(layoutManager2);
        recyclerviewpost = (RecyclerView) view.findViewById(R.id.recyclerviewPost);
        recyclerviewpost.setNestedScrollingEnabled(false);
        layoutManager3 = new LinearLayoutManager(getActivity());
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewpost.setLayoutManager(layoutManager3);
        recyclerVideos = (RecyclerView) view.findViewById(R.id.recyclerviewvideos);
        recyclerVideos.setNestedScrollingEnabled(false);
        recyclerChannel = (RecyclerView) view.findViewById(R.id.recyclerviewmusic);
        recyclerChannel.setNestedScrollingEnabled(false);
        recyclerCategories = (RecyclerView) view.findViewById(R.id.recyclerviewCategories);
        recyclerCategories.setNestedScrollingEnabled(false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        offers = (RecyclerView) view.findViewById(R.id.recyclerviewoffers);
        offers.setNestedScrollingEnabled(false);
        recyclerViewInsta = (RecyclerView) view.findViewById(R.id.recyclerviewinsta);
        instaadpter = new InstaAdapter(getActivity(), datainsta);
        instaLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewInsta.setAdapter(instaadpter);
        recyclerViewInsta.setLayoutManager(instaLayoutManager);
        recyclerViewInsta.setNestedScrollingEnabled(false);
    }


    /**
     * Binds the call, chat, address, mail and orders rows; getAppSettingsFromServer shows the
     * orders row when orders are on.
     */
    private void communicationViewLayout() {
        call = (LinearLayout) view.findViewById(R.id.callLayout);
        chat = (LinearLayout) view.findViewById(R.id.chatLayout);
        address = (LinearLayout) view.findViewById(R.id.addressLayout1);
        mail = (LinearLayout) view.findViewById(R.id.mailLayout);
        orders = (LinearLayout) view.findViewById(R.id.ordersLayout);

    }

    /**
     * Binds the communication frames, which settings() darkens and refresh() turns white, plus the
     * posts and gallery frames.
     */
    private void communicationSettingsLayout() {
        callframe = (FrameLayout) view.findViewById(R.id.callframe);
        chatframe = (FrameLayout) view.findViewById(R.id.chatframe);
        mailframe = (FrameLayout) view.findViewById(R.id.mailframe);
        ordersframe = (FrameLayout) view.findViewById(R.id.orders_frames);
        aboutusframe = (FrameLayout) view.findViewById(R.id.aboutusframe);
        contactusframe = (FrameLayout) view.findViewById(R.id.contactus_frame);
        addressframe = (FrameLayout) view.findViewById(R.id.addressframe);
        frameLayoutOffers = (FrameLayout) view.findViewById(R.id.frameLayoutoffers);
        frameLayoutGallery = (FrameLayout) view.findViewById(R.id.frameLayoutgallery);
    }

    /**
     * Binds the view-all labels and routes most of them to onClick. The events and RSS labels get
     * anonymous listeners in onCreateView instead, and the restaurant label gets none.
     */
    private void viewAllData() {
        viewall = (TextView) view.findViewById(R.id.viewall);
        viewallinsta = (TextView) view.findViewById(R.id.viewallinsta);
        allgallery = (TextView) view.findViewById(R.id.viewallgallery);
        alloffers = (TextView) view.findViewById(R.id.viewalloffers);
        viewallvideos = (TextView) view.findViewById(R.id.viewallvideos);
        viewallcategories = (TextView) view.findViewById(R.id.viewallCategories);
        viewallevents = (TextView) view.findViewById(R.id.viewallevents);
        viewallrss = (TextView) view.findViewById(R.id.viewallRss);
        viewallrestaurant = (TextView) view.findViewById(R.id.viewallrestaurant);
        viewallgallery = (TextView) view.findViewById(R.id.viewallgallery);
        viewallmusic = (TextView) view.findViewById(R.id.viewallmusic);
        viewallmusic.setOnClickListener(this);
        viewallinsta.setOnClickListener(this);
        viewall.setOnClickListener(this);
        allgallery.setOnClickListener(this);
        alloffers.setOnClickListener(this);
        viewallgallery.setOnClickListener(this);
        viewallcategories.setOnClickListener(this);
        viewallvideos.setOnClickListener(this);
    }

    /**
     * Binds the heading edit icons and the header image and registers each with onClick.
     */
    private void settingsEditSettings() {
        aboutus_edit = (ImageView) view.findViewById(R.id.aboutus_edit_image);
        products_edit = (ImageView) view.findViewById(R.id.product_edit);
        categories_edit = (ImageView) view.findViewById(R.id.categories_edit);
        videos_edit = (ImageView) view.findViewById(R.id.video_edit);
        gallery_edit = (ImageView) view.findViewById(R.id.gallery_edit);
        offer_edit = (ImageView) view.findViewById(R.id.offer_edit);
        headerimage = (ImageView) view.findViewById(R.id.headerimage);
        music_edit = (ImageView) view.findViewById(R.id.music_edit);
        music_edit.setOnClickListener(this);
        headerimage.setOnClickListener(this);
        aboutus_edit.setOnClickListener(this);
        products_edit.setOnClickListener(this);
        categories_edit.setOnClickListener(this);
        videos_edit.setOnClickListener(this);
        gallery_edit.setOnClickListener(this);
        offer_edit.setOnClickListener(this);
    }

    /**
     * Binds the add icons; their listeners are attached later in onCreateView, where addvideo and
     * addcategories are bound as well.
     */
    private void settingsAddData() {
        addproduct = (ImageView) view.findViewById(R.id.add_product);
        addoffer = (ImageView) view.findViewById(R.id.add_offer);
        addgallery = (ImageView) view.findViewById(R.id.add_gallery);
        addchannelvideo = (ImageView) view.findViewById(R.id.music_add);
    }
    //loads the page videos through the graph api

    public void graphapi() {
        // Asynchronous Graph request for a fixed page's video edge, asking only for the source and
        // title fields. The callback parses the raw body's data array and prints any exception.
        GraphRequest request = GraphRequest.newGraphPathRequest(
                accessToken,
                "/TheMeldadex/videos",
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response.getRawResponse());
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                VideoData example = new VideoData();
                                example.setSource(object.getString("source"));
                                example.setTitle(object.getString("thumbnails"));
                                JSONArray jsonArrayThumbnails = jsonObject.getJSONArray("thumbnails");
                                JSONObject description = jsonArrayThumbnails.getJSONObject(0);
                            }
                        } catch (Exception re) {
                            re.printStackTrace();

                        }
                    }
                }
        );
        Bundle parameters = new Bundle();
        parameters.putString("fields", "source,title");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Binds every section's status icon and registers each with onClick, whose cases are keyed on
     * these same ids.
     */
    private void settingsCardStatus() {

        aboutusimage = (ImageView) view.findViewById(R.id.aboutusdelete);
        callstatus = (ImageView) view.findViewById(R.id.call_delete);
        chatstatus = (ImageView) view.findViewById(R.id.chat_delete);
        mailstatus = (ImageView) view.findViewById(R.id.mail_delete);
        ordersstatus = (ImageView) view.findViewById(R.id.order_delete);
        aboutustatus = (ImageView) view.findViewById(R.id.aboutus_delete);
        contactusstatus = (ImageView) view.findViewById(R.id.contactus_delete);
        addressstatus = (ImageView) view.findViewById(R.id.address_delete);
        offerstatus = (ImageView) view.findViewById(R.id.offers_delete);
        categoriesstatus = (ImageView) view.findViewById(R.id.categories_delete);
        productstatus = (ImageView) view.findViewById(R.id.product_delete_data);
        videosstatus = (ImageView) view.findViewById(R.id.videos_delete);
        gallerystatus = (ImageView) view.findViewById(R.id.gallery_delete);
        headerstatus = (ImageView) view.findViewById(R.id.headerdelete);
        instadelete = (ImageView) view.findViewById(R.id.insta_delete);
        music_delete = (ImageView) view.findViewById(R.id.music_delete);
        communicationimage = (ImageView) view.findViewById(R.id.communicationdelete);
        music_delete.setOnClickListener(this);
        instadelete.setOnClickListener(this);
        aboutusimage.setOnClickListener(this);
        callstatus.setOnClickListener(this);
        chatstatus.setOnClickListener(this);
        mailstatus.setOnClickListener(this);
        ordersstatus.setOnClickListener(this);
        aboutustatus.setOnClickListener(this);
        contactusstatus.setOnClickListener(this);
        addressstatus.setOnClickListener(this);
        offerstatus.setOnClickListener(this);
        categoriesstatus.setOnClickListener(this);
        videosstatus.setOnClickListener(this);
        gallerystatus.setOnClickListener(this);
        headerstatus.setOnClickListener(this);
        communicationimage.setOnClickListener(this);
        productstatus.setOnClickListener(this);
    }

    /**
     * Binds the section headings that the heading edit cases pass in EditHeading events.
     */
    private void cardViewHeader() {
        aboutusheading = (TextView) view.findViewById(R.id.aboutusheading);
        communicationheading = (TextView) view.findViewById(R.id.communicationheading);
        productheading = (TextView) view.findViewById(R.id.productstext);
        categoriesheading = (TextView) view.findViewById(R.id.catogoriestext);
        offerheading = (TextView) view.findViewById(R.id.offerstext);
        videosheading = (TextView) view.findViewById(R.id.videostext);
        musicheading = (TextView) view.findViewById(R.id.musictext);
        galleryhaeding = (TextView) view.findViewById(R.id.gallerytext);
        instaheading = (TextView) view.findViewById(R.id.instatext);
    }

    /**
     * Pages through a fixed page's videos with blocking requests of up to 100 items each. after
     * and more are one-element arrays because the anonymous callback can only capture effectively
     * final locals, yet it must update the cursor and the stop flag. The first request uses an
     * empty cursor. A response with more than one top-level key moves the cursor to
     * paging.cursors.after; one with a single key or none sets more[0] false and ends the loop.
     */
    public void facebook() {
        final String after[] = {""};
        final Boolean more[] = {true};
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // pages through the videos until a response carries no more data
        do {
            GraphRequest request = GraphRequest.newGraphPathRequest(
                    AccessToken.getCurrentAccessToken(),
                    "/BBkiVines/videos",
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            JSONObject jsonObject = response.getJSONObject();
                            try {
                                if (jsonObject.length() > 1) {
                                    JSONObject jsonFacebook = (JSONObject) new JSONTokener(jsonObject.toString()).nextValue();
                                    JSONObject paging = (JSONObject) new JSONTokener(jsonFacebook.getJSONObject("paging").toString()).nextValue();
                                    ArrayList<String> videourl = new ArrayList<>();
                                    final ArrayList<String> title = new ArrayList<String>();
                                    for (int i = 0; i < jsonFacebook.getJSONArray("data").length(); i++) {
                                        videourl.add(jsonFacebook.getJSONArray("data").getJSONObject(i).getString("source"));
                                        title.add(jsonFacebook.getJSONArray("data").getJSONObject(i).getString("title"));
                                        Log.d("soure==", jsonFacebook.getJSONArray("data").getJSONObject(i).getString("source"));
                                        Log.d("soure==", jsonFacebook.getJSONArray("data").getJSONObject(i).getString("title"));
                                    }
                                    after[0] = (String) paging.getJSONObject("cursors").get("after");
                                } else {
                                    more[0] = false;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
            Bundle parameters = new Bundle();
            parameters.putString("fields", "source,title");
            parameters.putString("pretty", "0");
            parameters.putString("limit", "100");
            parameters.putString("after", after[0]);
            request.setParameters(parameters);
            GraphResponse response = request.executeAndWait();
        }
        while (more[0] == true);
    }

    /**
     * Shows the three-item picture dialog. For camera or gallery the choice is stored in
     * userChoosenTask, and the intent starts only when Utility.checkPermission returns true;
     * otherwise onRequestPermissionsResultFragment can start it after the grant. Cancel just
     * dismisses the dialog.
     */
    private void selectImage() {
        final CharSequence[] items = {Constants.TAKE_PHOTO, Constants.CHOOSE_FROM_GALLERY, Constants.CANCEL};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("ADD PICTURE");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals(Constants.TAKE_PHOTO)) {
                    userChoosenTask = Constants.TAKE_PHOTO;
                    if (Utility.checkPermission(getActivity(), Constants.TAKE_PHOTO))
                        cameraIntent();
                } else if (items[item].equals(Constants.CHOOSE_FROM_GALLERY)) {
                    userChoosenTask = Constants.CHOOSE_FROM_GALLERY;
                    if (Utility.checkPermission(getActivity(), Constants.CHOOSE_FROM_GALLERY))
                        galleryIntent();

                } else if (items[item].equals(Constants.CANCEL)) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Gallery pick restricted to images and wrapped in a chooser; the result comes back with
     * SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Without EXTRA_OUTPUT the camera returns only a small thumbnail Bitmap under the "data"
     * extra, which onCaptureImageResult reads.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Handles only successful results and skips request code 120. The rest are dispatched by the
     * two request codes, and any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode != 120) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    /**
     * Resolves the picked content URI to a file path. Log.d throws NullPointerException for a null
     * message, so a null path lands in the catch and is returned as the empty string.
     */
    @DebugLog
    private String getPathString(Intent data) {
        String imagePath = FileUtils.getPath(getActivity(), data.getData());
        try {
            Log.d("imagepath", imagePath);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            imagePath = "";
        }
        return imagePath;
    }

    /**
     * Decodes the picked image into a Bitmap and stores its file path in IMAGE_PATH. It shows the
     * Bitmap in the target chosen by displayimage, sets IMAGE_STATUS and uploads the path as a
     * banner. The extension is first derived from the MIME type and stored, then replaced by "jpg"
     * and stored again, so "jpg" is what remains. A decoding failure leaves bm null, and the
     * target image is cleared.
     */
    @DebugLog
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        String path;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getActivity().getApplicationContext().getContentResolver(), data.getData());
                extension = getMimeType(getActivity(), data.getData());
                AppPreference.getInstance().setExtension(extension, getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        path = getPathString(data);
        IMAGE_PATH = path;

        Log.d("MainActivityFragment", "path " + path);
        extension = "jpg";
        AppPreference.getInstance().setExtension(extension, getActivity());
        if (displayimage == true) {
            circleimage.setVisibility(View.VISIBLE);
            circleimage.setImageBitmap(bm);
        } else {
            headerappLayout.setVisibility(View.VISIBLE);
            headerappLayout.setImageBitmap(bm);
        }
        IMAGE_STATUS=true;
        postHeaderFromServer();
    }

    /**
     * Content URIs get the extension for the MIME type the ContentResolver reports, so "image/png"
     * gives "png". Other URIs get the extension from their path. The result is null for an unknown
     * MIME type and empty for a path without an extension.
     */
    public static String getMimeType(Context context, Uri uri) {
        String extension;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
        return extension;
    }



    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 75, and Base64's DEFAULT flags put a line break every 76 characters.
        // Whoever decodes it must accept those breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }


    ///intent on capture
    @DebugLog
    private void onCaptureImageResult(Intent data) {
        // Compresses the camera thumbnail to JPEG at full quality and writes it to a new file in
        // the external storage root, named by the current time in milliseconds plus ".jpg". It
        // then shows the thumbnail in the target chosen by displayimage and uploads the path as a
        // banner. IMAGE_PATH is set before writing. If createNewFile returns false because the
        // name already exists, nothing is written and the path still points to that file.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (thumbnail != null) {
            try {
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }


        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        IMAGE_PATH = destination.toString();
        Log.d("MainActivityFragment", "path " + destination.toString());
        extension = "jpg";
        AppPreference.getInstance().setExtension(extension, getActivity());
        FileOutputStream fo;
        try {
            Boolean res = destination.createNewFile();
            if (res) {
                fo = new FileOutputStream(destination);
                fo.write(bytes.toByteArray());
                fo.close();
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (displayimage) {
            circleimage.setVisibility(View.VISIBLE);
            circleimage.setImageBitmap(thumbnail);
        } else {
            headerappLayout.setVisibility(View.VISIBLE);
            headerappLayout.setImageBitmap(thumbnail);
        }
        IMAGE_STATUS = true;
        postHeaderFromServer();
    }

    /**
     * Handles permission results for the picture dialog. For codes 123 and 124, a granted first
     * permission starts the camera or gallery intent recorded in userChoosenTask. A refusal starts
     * nothing, and only code 123 logs it.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {


        Log.d("checkpermission", "userChoosenTask:" + userChoosenTask);
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("checkpermission", "onRequestPermissionsResult: true");
                    if (userChoosenTask.equals(Constants.TAKE_PHOTO))
                        cameraIntent();
                    else if (userChoosenTask.equals(Constants.CHOOSE_FROM_GALLERY))
                        galleryIntent();
                } else
                    Log.d("checkpermission", "onRequestPermissionsResult: false");
                break;

            case 124:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals(Constants.TAKE_PHOTO))
                        cameraIntent();
                    else if (userChoosenTask.equals(Constants.CHOOSE_FROM_GALLERY))
                        galleryIntent();
                }
                break;

        }
    }

    /**
     * Opens the about-us edit dialog. The mobile, address and about-us EditTexts and circleimage
     * are stored in fields, because postAboutusFromServer and the image callbacks read them after
     * this method returns. A tap on the camera icon sets displayimage true, so the picked image
     * shows in the dialog.
     */
    public void viewDetails() {
        // custom dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.aboutusdialogist, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg);
        TextView send, close;

        send = (TextView) dialogView.findViewById(R.id.post_btn);
        close = (TextView) dialogView.findViewById(R.id.back_icon);
        LinearLayout toolbar = (LinearLayout) dialogView.findViewById(R.id.lineartoolbar);

        mobilemerchant = (EditText) dialogView.findViewById(R.id.mobile);
        addressmerchant = (EditText) dialogView.findViewById(R.id.price);
        aboutusedit = (EditText) dialogView.findViewById(R.id.about_us_edit);

        try {
            toolbar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
            send.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView image = (ImageView) dialogView.findViewById(R.id.camera_image);
        circleimage = (ImageView) dialogView.findViewById(R.id.camera_image1);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The post goes ahead once the about-us text has at least 10 characters. A
                // shorter text, including empty, shows the toast and keeps the dialog open.
                if (aboutusedit.getText().toString().length() >= 10) {


                    // postAboutusFromServer reads the edit fields as soon as it is called, before
                    // the dialog is dismissed, and its answer arrives later. refresh() leaves
                    // settings mode and saves. The settings reload starts right after, without
                    // waiting for the about-us answer.
                    postAboutusFromServer();
                    dialog.dismiss();
                    EventBus.getDefault().post(new IconsVisibilityStatus(false));
                    refresh();
                    getAppSettingsFromServer();

                } else {
                    Toast.makeText(getActivity(), "Write something about your app", Toast.LENGTH_SHORT).show();
                }


            }
        });


        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayimage = true;
                selectImage();

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Sets up the screen once per view. Without a stored place id it themes the bars, collapses
     * the header and hides every card. It then either shows only the web view (web-view category)
     * or shows each card whose category flag is on and starts that card's request, ending with the
     * app data and settings requests. With a place id it expands the header and fills name,
     * website, call, icon, phone, address, timings, rating and reviews from placeDetailsModel.
     */
    public void viewtype() {
        if (AppSharedPreference.getPreferences(getActivity(), "user_app_place_id").equalsIgnoreCase("")) {
            collapsingToolbarLayout.setTitle(AppPreference.getInstance().getAppname(getActivity()));
            collapsingToolbarLayout.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
            try {
                coordinatorLayout.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(getActivity())));
                recyclerViewfeeds.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(getActivity())));
                recyclerviewdefaultview.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(getActivity())));
                collapsingToolbarLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                collapsingToolbarLayout.setExpandedTitleColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(getActivity())));
                collapsingToolbarLayout.setCollapsedTitleTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(getActivity())));
                collapsingToolbarLayout.setContentScrimColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The header starts collapsed and marked off; the header-category check below may
            // expand it again.
            DigitalDukaanPost.getInstance().setHeader_merchant(false);
            appBarLayoutCollapsed();
            headerstatus.setImageResource(R.drawable.ic_done_white_24px);
            header_status = true;
            ordersframe.setVisibility(View.GONE);
            productsCard.setVisibility(View.GONE);
            aboutUsCardView.setVisibility(View.GONE);
            communicationCardView.setVisibility(View.GONE);
            productsCard.setVisibility(View.GONE);
            categoriesCard.setVisibility(View.GONE);
            offersCard.setVisibility(View.GONE);
            videosCard.setVisibility(View.GONE);
            cardViewPosts.setVisibility(View.GONE);
            musicCard.setVisibility(View.GONE);
            galleryCard.setVisibility(View.GONE);
            recyclerviewdefaultview.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            cardViewEvents.setVisibility(View.GONE);
            masterview.setVisibility(View.GONE);


            try {
                // Web-view apps get the web view instead of any cards. The spinner is replaced by
                // a "Processing" dialog, which setWebView() dismisses. The return skips every
                // section request and the app data and settings requests.
                if (DigitalDukaanPost.getInstance().isWebview_category()) {


                    progressBarmainfragment.setVisibility(View.GONE);
                    dia = ProgressDialog.show(getActivity(), null, "Processing");
                    appBarLayoutCollapsed();
                    webView.setVisibility(View.VISIBLE);
                    setWebView();
                    return;

                } else {
                    webView.setVisibility(View.GONE);
                    masterview.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The header follows the header category flag. headerview is reset, so the next
                // settings response leaves this choice in place.
                if (!DigitalDukaanPost.getInstance().isHeader_category()) {
                    DigitalDukaanPost.getInstance().setHeader_merchant(false);
                    appBarLayoutCollapsed();
                    headerstatus.setImageResource(R.drawable.ic_done_white_24px);
                    header_status = true;
                    headerview = false;
                } else {
                    DigitalDukaanPost.getInstance().setHeader_merchant(true);
                    appBarLayoutExpanded();
                    headerstatus.setImageResource(R.drawable.ic_delete_white_24px);
                    header_status = false;
                    headerview = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // From here on, each category flag either shows its card and starts its request,
                // or hides the card. Each check sits in its own try, so one failure does not stop
                // the rest.
                if (!DigitalDukaanPost.getInstance().isInstadata()) {

                    instacard.setVisibility(View.GONE);
                } else {
                    instacard.setVisibility(View.VISIBLE);
                    getInstaPostsFromServer();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!DigitalDukaanPost.getInstance().isAboutus_category()) {
                    aboutUsCardView.setVisibility(View.GONE);
                    Log.d("data", "aboutno");
                } else {

                    aboutUsCardView.setVisibility(View.VISIBLE);
                    Log.d("data", "aboutyes");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (!DigitalDukaanPost.getInstance().isCommunication_category()) {
                    communicationCardView.setVisibility(View.GONE);
                    Log.d("data", "comno");

                } else {

                    communicationCardView.setVisibility(View.VISIBLE);
                    Log.d("data", "comyes");

                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            try {
                if (!DigitalDukaanPost.getInstance().isEventsdata()) {
                    cardViewEvents.setVisibility(View.GONE);
                    Log.d("data", "comno");

                } else {
                    cardViewEvents.setVisibility(View.VISIBLE);
                    Log.d("data", "comyes");

                    getEventsFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                if (!DigitalDukaanPost.getInstance().isRssfeeddata()) {
                    cardViewRss.setVisibility(View.GONE);
                    Log.d("data", "comno");

                } else {
                    cardViewRss.setVisibility(View.VISIBLE);
                    Log.d("data", "comyes");

                    getRssFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                if (!DigitalDukaanPost.getInstance().isRestaurantmenudata()) {
                    cardViewRestaurant.setVisibility(View.GONE);
                    Log.d("data", "comno");

                } else {
                    cardViewRestaurant.setVisibility(View.VISIBLE);
                    Log.d("data", "comyes");

                    getMenuFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                if (!DigitalDukaanPost.getInstance().isProducts_category()) {
                    productsCard.setVisibility(View.GONE);
                    ordersframe.setVisibility(View.GONE);

                    Log.d("data", "productsno");

                } else {
                    ordersframe.setVisibility(View.GONE);
                    productsCard.setVisibility(View.GONE);
                    Log.d("data", "productsyes");

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                if (!DigitalDukaanPost.getInstance().isCategories_category()) {
                    categoriesCard.setVisibility(View.GONE);
                    Log.d("data", "categoriessno");

                } else {
                    categoriesCard.setVisibility(View.VISIBLE);
                    getCategoriesFromServer();
                    Log.d("data", "categoriessyes");

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                if (!DigitalDukaanPost.getInstance().isOffers_category()) {
                    offersCard.setVisibility(View.GONE);
                    Log.d("data", "offerssno");

                } else {
                    offersCard.setVisibility(View.VISIBLE);
                    Log.d("data", "offerssno");
                    getOffersFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            try {

                if (!DigitalDukaanPost.getInstance().isYoutube_category()) {
                    musicCard.setVisibility(View.GONE);
                    Log.d("data", "youtubeno");

                } else {
                    Log.d("data", "youtubeyes");

                    musicCard.setVisibility(View.VISIBLE);
                    getyoutubeChannelFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                if (!DigitalDukaanPost.getInstance().isFacebook_category()) {
                    cardViewPosts.setVisibility(View.GONE);
                    Log.d("data", "postno");

                } else {
                    Log.d("data", "postyes");

                    cardViewPosts.setVisibility(View.VISIBLE);
                    getFacebookFeedsFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            try {
                if (!DigitalDukaanPost.getInstance().isVideos_category()) {
                    videosCard.setVisibility(View.GONE);

                } else {
                    videosCard.setVisibility(View.VISIBLE);
                    getVideosFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            try {

                if (!DigitalDukaanPost.getInstance().isGallery_category()) {
                    galleryCard.setVisibility(View.GONE);

                } else {
                    galleryCard.setVisibility(View.GONE);
                    Log.d("galer", "ggfhfgh");
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            // App data and settings are requested last. The settings response then applies admin
            // styling and per-section visibility on top of what these checks set.
            progressBarmainfragment.setVisibility(View.GONE);
            includelayout.setVisibility(View.VISIBLE);
            getAppDataFromServer();
            getAppSettingsFromServer();
        } else {
            progressBarmainfragment.setVisibility(View.GONE);
            collapsingToolbarLayout.setContentScrimColor(getActivity().getResources().getColor(R.color.headingtextcolor));
            collapsingToolbarLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.headingtextcolor));

            coordinatorLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.headingtextcolor));


            includelayout.setVisibility(View.VISIBLE);


            businessAddress.setVisibility(View.GONE);
            merchant_name.setVisibility(View.GONE);
            paytm.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
            aboutUsCardView.setVisibility(View.VISIBLE);
            communicationCardView.setVisibility(View.VISIBLE);
            DigitalDukaanPost.getInstance().setHeader_merchant(true);
            appBarLayoutExpanded();
            headerstatus.setImageResource(R.drawable.ic_delete_white_24px);
            header_status = false;
            headerview = false;
            collapsingToolbarLayout.setTitle(placeDetailsModel.getResult().getName());
            shopname.setText(placeDetailsModel.getResult().getName());
            // The website row appears only for a non-empty website and opens it with ACTION_VIEW.
            // A failure, such as a null website, hides the row and sets websiteplace. An empty
            // website leaves the row as the layout defines it.
            try {
                if (!(placeDetailsModel.getResult().getWebsite().equalsIgnoreCase(""))) {
                    websiteframe.setVisibility(View.VISIBLE);
                    websiteframe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(placeDetailsModel.getResult().getWebsite()));
                            startActivity(intent);
                        }
                    });
                }

            } catch (Exception e) {
                websiteplace = true;
                websiteframe.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // When the result's icon is non-empty, the call row is shown and the international
            // number is stored in ServerManager. A tap then opens the dialler through ACTION_DIAL,
            // which only pre-fills the number and needs no call permission. A failure hides the
            // row and sets callplace.
            try {
                if ((!(placeDetailsModel.getResult().getIcon().equalsIgnoreCase("")))) {
                    callframe.setVisibility(View.VISIBLE);
                    ServerManager.getInstance().setMobile(placeDetailsModel.getResult().getInternationalPhoneNumber());
                    Log.d("mobilenumber", placeDetailsModel.getResult().getInternationalPhoneNumber());
                    callframe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + placeDetailsModel.getResult().getInternationalPhoneNumber()));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception er) {
                callplace = true;
                callframe.setVisibility(View.GONE);
                er.printStackTrace();
            }
            // The communication card disappears only when both the website setup and the call
            // setup threw.
            if (callplace && websiteplace) {
                communicationCardView.setVisibility(View.GONE);
            }


            // Draws the place icon into the header image, or hides the image when the icon is
            // empty.
            loadImage(placeDetailsModel.getResult().getIcon());

            try {
                if (!(placeDetailsModel.getResult().getInternationalPhoneNumber().equalsIgnoreCase(""))) {
                    number = placeDetailsModel.getResult().getInternationalPhoneNumber();
                    numberplacedata.setText(number);
                    numberplacedata.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                numberplacedata.setVisibility(View.GONE);
                e.printStackTrace();
            }
            try {
                if (!(placeDetailsModel.getResult().getFormattedAddress().equalsIgnoreCase(""))) {
                    addressplace = placeDetailsModel.getResult().getFormattedAddress();
                    addressplacedata.setText(addressplace);
                    addressplacedata.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                addressplacedata.setVisibility(View.GONE);
                e.printStackTrace();
            }

            // Weekday lines are joined with newlines, with no trailing newline, then prefixed with
            // a heading line. Two lines "Mon 9-5" and "Tue 9-5" give "WeekDays Timings :\nMon
            // 9-5\nTue 9-5". An empty list skips the row, and missing opening hours throw and hide
            // it.
            try {
                if (!(placeDetailsModel.getResult().getOpeningHours().getWeekdayText().size() == 0)) {
                    // collects one line per weekday
                    weekdaytext = "";
                    for (int i = 0; i < placeDetailsModel.getResult().getOpeningHours().getWeekdayText().size(); i++) {
                        if (i == placeDetailsModel.getResult().getOpeningHours().getWeekdayText().size() - 1) {

                            weekdaytext += placeDetailsModel.getResult().getOpeningHours().getWeekdayText().get(i);
                        } else {
                            weekdaytext += placeDetailsModel.getResult().getOpeningHours().getWeekdayText().get(i) + "\n";

                        }
                    }
                    weekdaystimings = "WeekDays Timings :" + "\n" + weekdaytext;
                    weekdaytimings.setText(weekdaystimings);
                    weekdaytimings.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                weekdaytimings.setVisibility(View.GONE);
                e.printStackTrace();
            }
            try {
                // The rating is shown as "Ratings : " followed by its string form, so 4.5 gives
                // "Ratings : 4.5". A missing rating throws and hides the row.
                if (!(placeDetailsModel.getResult().getRating().toString().equalsIgnoreCase(""))) {

                    rating = "Ratings :" + " " + placeDetailsModel.getResult().getRating().toString();
                    ratingplace.setText(rating);
                    ratingplace.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ratingplace.setVisibility(View.GONE);
            }


            try {
                // Reviews get a vertical ReviewAdapter; an empty list hides the reviews list.
                if (placeDetailsModel.getResult().getReviews().size() > 0) {
                    ReviewAdapter reviewadapter = new ReviewAdapter(getActivity(), null, placeDetailsModel.getResult().getReviews());
                    recyclerviewreviews.setAdapter(reviewadapter);
                    LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
                    layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerviewreviews.setLayoutManager(layoutManager3);
                    reviewadapter.notifyDataSetChanged();
                } else
                    recyclerviewreviews.setVisibility(View.GONE);
            } catch (Exception er) {
                er.printStackTrace();
            }

        }


    }


    /**
     * Shows an icon URL in the header image as a dp_50 square. An empty or null URL hides the view
     * and returns. Otherwise the bg drawable is the placeholder while loading, and if both
     * attempts fail the failure is only logged, leaving the placeholder.
     */
    private void loadImage(String imagedata)
    {
        try
        {
            if (imagedata.equalsIgnoreCase(""))
            {
                image.setVisibility(View.GONE);
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            image.setVisibility(View.GONE);
            return;
        }
        try
        {
            if (imagedata.equalsIgnoreCase(""))
            {
                Picasso.with(getActivity()).load(R.drawable.bg).resize((int) getActivity().getResources().getDimension(R.dimen.dp_50),(int) getActivity().getResources().getDimension(R.dimen.dp_50)).into(image);
            }

            else
            {
                // Try the offline cache first, then fall back to the network
                Picasso.with(getActivity()).load(imagedata).placeholder(ContextCompat.getDrawable(getActivity(),R.drawable.bg)).resize((int) getActivity().getResources().getDimension(R.dimen.dp_50),(int) getActivity().getResources().getDimension(R.dimen.dp_50)).networkPolicy(NetworkPolicy.OFFLINE).into(image, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        Picasso.with(getActivity()).load(imagedata).placeholder(ContextCompat.getDrawable(getActivity(),R.drawable.bg)).resize((int) getActivity().getResources().getDimension(R.dimen.dp_50),(int) getActivity().getResources().getDimension(R.dimen.dp_50)).into(image, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso","Could not fetch image");
                            }
                        });
                    }
                });
            }

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @DebugLog
    public void getYoutubeVideosFromServer() {
        // Requests up to 15 channel activities with snippet and content details, starting at
        // pageToken. Only items whose snippet type is "upload" are appended to videos, and the
        // next token, when present, replaces pageToken. An empty page shows "No videos". A failure
        // hides the videos card and tells admins to check the channel id.
        String url = "https://www.googleapis.com/youtube/v3/activities?part=snippet,contentDetails&channelId="+ DigitalDukaanPost.getInstance().getYoutubeid()+"&key=YOUR_YOUTUBE_API_KEY&maxResults=15&pageToken=" + pageToken;
       progressBarVideos.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mGetYoutubeVideos(getActivity(), url, new RequestCallback<YoutubeVideo>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, YoutubeVideo data) {
                progressBarVideos.setVisibility(View.GONE);
                if (data.getItems().size()>0)
                {


                youtubeVideo = data;
                novideosmain.setVisibility(View.GONE);
                recyclerviewdefaultview.setNestedScrollingEnabled(false);
                recyclerChannel.setNestedScrollingEnabled(false);
                Log.d("defaultview","okk");

                for (int i = 0; i < data.getItems().size(); i++)
                    {
                    if (youtubeVideo.getItems().get(i).getSnippet().getType().equals("upload"))
                        videos.add(data.getItems().get(i));
                }
                videoAdapter.notifyDataSetChanged();

                if (data.getNextPageToken() != null) {
                    pageToken = data.getNextPageToken();
                    isLoading = false;
                } else {
                    isLoading = true;
                }
               }
                else
                {
                    novideosmain.setVisibility(View.VISIBLE);
                    novideosmain.setText("No videos");
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError)
            {
                novideosmain.setVisibility(View.VISIBLE);
                videosCard.setVisibility(View.GONE);
                if (AppPreference.getInstance().getAdmin(getActivity()))
                {
                    novideosmain.setText("Check your channel id");
                }
                else {
                    novideosmain.setText("No Youtube videos");
                }
                progressBarVideos.setVisibility(View.GONE);
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);
    }

    @DebugLog
    public void getFacebookVideosFromServer() {
        // Requests up to 25 page videos with their source, title and thumbnail URIs, using the
        // page id from DigitalDukaanPost, the token string resource and the after-cursor. Each
        // video is appended to facebookvideos, and the next after-cursor is stored only while
        // paging.next is present. A failure hides the videos card for every user.
        String url ="https://graph.facebook.com/v2.8/"+DigitalDukaanPost.getInstance().getFacebookpage()+"/videos?access_token=" +
                getActivity().getResources().getString(R.string.token)+"&pretty=0&fields=source%2Ctitle%2Cthumbnails%7Buri%7D&limit=25&after="+ pageTokenFacebook;
        progressBarVideos.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mGetFacebookVideos(getActivity(), url, new RequestCallback<Example>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, Example data) {

                progressBarVideos.setVisibility(View.GONE);
                if (data.getData().size()>0)
                {
                    example = data;
                    recyclerviewdefaultview.setNestedScrollingEnabled(false);
                    novideosmain.setVisibility(View.GONE);
                    Log.d("defaultview","okk");

                for (int i = 0; i < data.getData().size(); i++) {
                    facebookvideos.add(data.getData().get(i));
                }

                facebookAdapter.notifyDataSetChanged();

                if (data.getPaging().getNext() != null) {
                    pageTokenFacebook = data.getPaging().getCursors().getAfter();
                    isLoading = false;
                } else {
                    isLoading = true;
                }
                }
                else
                {
                    isLoading = true;
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError)
            {
                if (AppPreference.getInstance().getGoogleSignin(getActivity()))
                {
                    videosCard.setVisibility(View.GONE);
                    progressBarVideos.setVisibility(View.GONE);
                }
                else
                {
                    videosCard.setVisibility(View.GONE);
                    if (AppPreference.getInstance().getAdmin(getActivity()))
                    {

                    }

                    progressBarVideos.setVisibility(View.GONE);
                }

                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);
    }

    @DebugLog
    public void getInstaPostsFromServer() {
        // Requests recent media for the Instagram user stored in preferences, using the stored
        // token and nextpage as max_id. The home-adapter flag is set true before parsing;
        // viewallinsta sets it false before leaving. Posts are appended to datainsta, and
        // next_max_id, when present, becomes the next max_id. No posts shows the empty label, and
        // a failure hides the Instagram card.
        String url = "https://api.instagram.com/v1/users/" + AppSharedPreference.getPreferences(getActivity(),"instaid") + "/media/recent/?access_token=" + AppSharedPreference.getPreferences(getActivity(),"instatokenist") + "&max_id=" + nextpage;
        progressBarInsta.setVisibility(View.VISIBLE);

        MeldadexApplication.restClient.mGetInstaPost(getActivity(),url, new RequestCallback<GetInstaModelPost>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, GetInstaModelPost data) {
                progressBarInsta.setVisibility(View.GONE);
                DigitalDukaanPost.getInstance().setInstaHomeadapter(true);
                try
                {
                    if (data.getData().size()>0)
                    {

                        noinstaposts.setVisibility(View.GONE);

                        for (int i = 0; i < data.getData().size(); i++) {
                            datainsta.add(data.getData().get(i));
                        }

                        instaadpter.notifyDataSetChanged();


                        if (data.getPagination().getNext_max_id() != null) {
                            Log.d("pageInsta", data.getPagination().getNext_max_id());
                            nextpage = data.getPagination().getNext_max_id();

                            isLoading = false;
                        } else {
                            isLoading = true;
                        }

                    }
                    else
                    {

                        changeTextColour(noinstaposts);
                        noinstaposts.setVisibility(View.VISIBLE);

                    }
                }
                catch (Exception er)
                {
                    er.printStackTrace();
                }


            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError)
            {

                if (AppPreference.getInstance().getGoogleSignin(getActivity()))
                {
                    instacard.setVisibility(View.GONE);
                    progressBarInsta.setVisibility(View.GONE);
                }
                else
                {
                    instacard.setVisibility(View.GONE);
                    novideosmain.setText("No posts");

                    progressBarInsta.setVisibility(View.GONE);
                }

                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);
    }

    @DebugLog
    public void getFacebookFeedsFromServer() {

        // Requests up to 50 posts with picture, message, source and type after the current cursor.
        // Each successful page builds a new FacebookFeedAdapter over the accumulated facebookfeeds
        // list and sets viewtypevideos to 2. While paging.next is present the after-cursor is
        // kept; otherwise isFeed becomes false and the page's videos are requested next. No posts
        // shows "No Facebook feeds", with admins keeping the card. A failure switches the section
        // to its off look and tells admins to check the page name.
        String url ="https://graph.facebook.com/v2.9/"+DigitalDukaanPost.getInstance().getFacebookpage()
                +"/posts?access_token="+ getActivity().getResources().getString(R.string.token) +
                "&pretty=0&fields=full_picture,message,source,type&limit=50&after="+ pageTokenFacebookFeed;
        progressbarpost.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mGetFacebookFeeds(getActivity(), url, new RequestCallback<com.meldadex.ISTApp.models.facebookfeeds.Feed>() {
            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception e, com.meldadex.ISTApp.models.facebookfeeds.Feed data) {

                progressbarpost.setVisibility(View.GONE);
                if (data.getData().size()>0)
                {
                     facebookFeedAdapter = new FacebookFeedAdapter(getActivity(), facebookfeeds);

                    recyclerviewpost.setAdapter(facebookFeedAdapter);
                    viewtypevideos = 2;
                    DigitalDukaanPost.getInstance().setFacebookfeeds(true);

                    for (int i=0;i<data.getData().size();i++)
                    {
                        Log.d("datafeeds",""+data.getData().get(i).getMessage());
                    }
                    recyclerViewfeeds.setNestedScrollingEnabled(false);
                    noposts.setVisibility(View.GONE);
                    Log.d("defaultview","okk");
                    for (int i = 0; i < data.getData().size(); i++) {
                        try
                        {
                            // A post is kept if either its picture or its message is present and
                            // not the literal text "null".
                            String picture = data.getData().get(i).getFullPicture();
                            String message = data.getData().get(i).getMessage();
                            if ((picture != null && !picture.equalsIgnoreCase("null")) || (message != null && !message.equalsIgnoreCase("null")))
                            {
                                facebookfeeds.add(data.getData().get(i));
                            }

                        }
                        catch (Exception er)
                        {
                            er.printStackTrace();

                        }
                    }


                    facebookFeedAdapter.notifyDataSetChanged();
                        if (data.getPaging().getNext() != null) {
                            Log.d("pageTokenFacebookFeed", data.getPaging().getCursors().getAfter());
                            pageTokenFacebookFeed = data.getPaging().getCursors().getAfter();
                            isLoading = false;
                        } else {
                            isFeed=false;
                            getFacebookVideosFromServer();
                            isLoading = true;
                        }
                        cardViewPosts.setVisibility(View.VISIBLE);
                        noposts.setVisibility(View.GONE);
                        frameLayoutPost.setVisibility(View.VISIBLE);
                        viewallPost.setVisibility(View.VISIBLE);
                        textPosts.setVisibility(View.VISIBLE);

                    Log.d("list_products",data.getData().toString());
                }
                else
                {

                    noposts.setVisibility(View.VISIBLE);
                    isLoading = true;
                    noposts.setText("No Facebook feeds");

                        progressbarpost.setVisibility(View.GONE);
                        noposts.setVisibility(View.VISIBLE);

                    changeTextColour(noposts);
                    if (AppPreference.getInstance().getAdmin(getActivity()))
                    {
                        noposts.setText("No Facebook feeds");
                        cardViewPosts.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        noposts.setText("No Facebook feeds");
                        cardViewPosts.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError)
            {

                noposts.setVisibility(View.VISIBLE);
                changeTextColour(noposts);

                progressbarpost.setVisibility(View.GONE);

                post_status=true;
                viewallPost.setClickable(false);
                post_delete_data.setImageResource(R.drawable.ic_done_white_24px);
                textPosts.setTextColor(getResources().getColor(R.color.black));
                viewallPost.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                viewallPost.setText("DISABLED");
                textPosts.setAlpha((float) 0.3);
                if (AppPreference.getInstance().getAdmin(getActivity()))
                {
                    noposts.setText("Check your Facebook page name");
                    cardViewPosts.setVisibility(View.VISIBLE);
                }
                else
                {
                    noposts.setText("No feeds");
                    cardViewPosts.setVisibility(View.GONE);
                }
            }
        }, null);
    }

  /**
   * Binds the default list with a vertical layout manager; recyclerViews(), called after it in
   * init(), repeats the same set-up.
   */
  private void recyclerViewsVideo() {
        recyclerviewdefaultview = (RecyclerView) view.findViewById(R.id.recyclerviewdefault);
        layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewdefaultview.setLayoutManager(layoutManager1);
    }

    // Extracts the video id from a YouTube-style URL, or null if none is found
    public String videoid(String url) {

        // The lookbehind accepts the usual YouTube path forms (watch?v=, /videos/, embed/,
        // youtu.be/, /v/, /e/ and the player_embedded form) and their percent-encoded versions.
        // The id is everything after the match up to the first #, &, ? or newline, so
        // "watch?v=abc123&t=5" yields "abc123".
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";

        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(url);

        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }


    /**
     * Posts every section flag from DigitalDukaanPost, converted with Utility.parseBooleanValue
     * from "true" or "false", together with the display names. The display names have their own
     * try, so the flags after them are still added when one name fails. A failure elsewhere stops
     * adding entries, and whatever was added is still sent. On success true the settings are
     * reloaded and a toast confirms. success false only closes the dialog, and an unparseable body
     * shows "Changes not saved successfully".
     */
    @DebugLog
    public void saveSettings() {

        String url = "https://app-backend.example/api/appsettings";
        HashMap<String, String> request_data = new HashMap<>();
        Log.d("datasettings", "URL_CONTENT_ADD_APP_SETTINGS");

        try {
            request_data.put("mail", Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isMail_merchant()))));
            request_data.put("gallery", Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isGallery_merchant()))));
            request_data.put("products", Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isProducts_merchant()))));
            request_data.put("about_us", Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isAbout_merchant()))));
            request_data.put("communication", Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isCommuniaction_merchant()))));
            try {
                request_data.put("products_display_name", DigitalDukaanPost.getInstance().getProductsheading());
                request_data.put("offers_display_name",DigitalDukaanPost.getInstance().getOffersheading());
                // A gallery heading equal to the string "null" is sent as "Gallery". A heading
                // that is an actual null throws here and skips the remaining display names.
                if(DigitalDukaanPost.getInstance().getGalleryheading().equals("null")){
                    request_data.put("gallery_display_name","Gallery");
                }else{
                    request_data.put("gallery_display_name",DigitalDukaanPost.getInstance().getGalleryheading());
                }
                request_data.put("channels_display_name",DigitalDukaanPost.getInstance().getYoutubeheading());
                request_data.put("categories_display_name", DigitalDukaanPost.getInstance().getCategoriesheading());
                request_data.put("videos_display_name",DigitalDukaanPost.getInstance().getVideosheading());
            }catch (Exception er){
                er.printStackTrace();
            }
            request_data.put("banners", Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isHeader_merchant()))));
            request_data.put("videos", Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isVideos_merchant()))));

            Log.d("videoooo",""+DigitalDukaanPost.getInstance().isVideos_merchant());
            request_data.put("categories", Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isCategories_merchant()))));
            request_data.put("facebook", Utility.parseBooleanValue(String.valueOf(DigitalDukaanPost.getInstance().isFacebookfeedsData())));
            request_data.put("contact_us", Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isContact_merchant()))));
            request_data.put("channels",  Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isYoutube_merchant()))));
            request_data.put("offers",  Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isOffers_merchant()))));
            request_data.put("chat",  Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isChat_merchant()))));
            request_data.put("orders",  Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isOrders_merchant()))));
            request_data.put("call",  Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isCall_merchant()))));
            request_data.put("address", Utility.parseBooleanValue((String.valueOf(DigitalDukaanPost.getInstance().isAddress_user()))));

        } catch (Exception ex) {
            Log.d("errorsettings","hhjb");
            ex.printStackTrace();

        }
        Log.d("jsonoutputdata", request_data.toString());
        // The loading dialog opened here is closed in both callbacks.
        LogUtils.showProgressDialog(getActivity(),getResources().getString(R.string.loading));
        MeldadexApplication.restClient.mPostAppSettings(getActivity(), url, new RequestCallback<String>() {

            @Override
            public void onSuccessRestResponse(Exception exception, String result) {
                LogUtils.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("Received result : ", result.toString());
                    if (jsonObject.getBoolean("success")) {
                        getAppSettingsFromServer();
                        Toast.makeText(getActivity(), "Changes saved successfully", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    Toast.makeText(getActivity(), "Changes not saved successfully", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                LogUtils.dismissProgressDialog();
                volleyError.getMessage();
                volleyError.printStackTrace();

            }
        }, request_data);
    }

    /**
     * Loads the first banner URL into headerappLayout. resize(0, dp_200) scales the image to that
     * height and lets Picasso keep its aspect ratio for the width. An empty banner list throws on
     * get(0), and the inner catch leaves the header as it is. A network error only logs.
     */
    @DebugLog
    public void getHeaderFromServer() {
        String url = "https://app-backend.example/api/bannerImages";
        MeldadexApplication.restClient.mGetHeader(getActivity(), url, new RequestCallback<Header>() {


            @DebugLog
            @Override
            public void onSuccessRestResponse(Exception exception, final Header result) {
                            try {
                                if (result.getData().size()>=0) {

                                    try {
                                        Picasso.with(getActivity()).load(result.getData().get(0).getUrl())
                                                .placeholder(ContextCompat.getDrawable(getActivity(),R.drawable.placeholder2))
                                                .resize(0,(int)getActivity().getResources().getDimension(R.dimen.dp_200))
                                                .networkPolicy(NetworkPolicy.OFFLINE)
                                                .into(headerappLayout, new Callback() {
                                                    @Override
                                                    public void onSuccess() {

                                                    }

                                                    @Override
                                                    public void onError() {
                                                        // Cached copy missing: load from the network
                                                        Picasso.with(getActivity()).load(result.getData().get(0).getUrl())
                                                                .placeholder(ContextCompat.getDrawable(getActivity(),R.drawable.placeholder2))
                                                                .resize(0,(int)getActivity().getResources().getDimension(R.dimen.dp_200))
                                                                .into(headerappLayout, new Callback() {
                                                                    @Override
                                                                    public void onSuccess() {

                                                                    }

                                                                    @Override
                                                                    public void onError() {
                                                                        Log.v("Picasso", "Could not fetch image");
                                                                    }
                                                                });

                                                    }
                                                });
                                    }catch (Exception er){
                                        er.printStackTrace();
                                    }

                                }
                            }catch (Exception er)
                            {
                                er.printStackTrace();

                            }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                Log.d("MAinActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, null);
    }

    /**
     * Posts the picked image's path as "image" to the banner endpoint; before any image is picked
     * the map is empty. On success the banner list is read again so the new image is drawn.
     * success false and an unparseable body show messages, and a network error only logs.
     */
    @DebugLog
    public void postHeaderFromServer() {
        String url = "https://app-backend.example/api/bannerImages";
        HashMap<String, String> request_data = new HashMap<>();

        try {
            if (IMAGE_STATUS)
                request_data.put("image", IMAGE_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.d("MainActivityFragment", "JSON output: " + request_data.toString());
        MeldadexApplication.restClient.mPostHeader(getActivity(), url, new RequestCallback<String>() {

            @Override
            public void onSuccessRestResponse(Exception exception, String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success")) {
                        Utility.showMessage(getActivity(), "Banner Added successfully.");
                          getHeaderFromServer();

                    } else {
                        Utility.showMessage(getActivity(), "Something went wrong inside");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(getActivity(), "Something went wrong");
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError exception) {
                Log.d("", "onErrorRestResponse entered ");
            }
        }, request_data);
    }

    /**
     * Sends the mobile, address and about-us text from the dialog's fields as entered. If the
     * dialog was never opened those fields are null: the catch stops filling the map and the
     * request goes out with whatever was added. On success the description is made visible and the
     * about-us data is requested again, which refills it.
     */
    @DebugLog
    public void postAboutusFromServer() {
        String url = "https://app-backend.example/api/addDetailsAdmin";
        HashMap<String, String> request_data = new HashMap<>();

        try {
            request_data.put("mobile", mobilemerchant.getText().toString());
            request_data.put("address", addressmerchant.getText().toString());
            request_data.put("about_us", aboutusedit.getText().toString());


            Log.d("aboutusdata",request_data.toString());


        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.d("MainActivityFragment", "JSON output: " + request_data.toString());
        MeldadexApplication.restClient.mPostAboutUS(getActivity(), url, new RequestCallback<String>() {

            @Override
            public void onSuccessRestResponse(Exception exception, String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success")) {
                        Utility.showMessage(getActivity(), "Profile saved successfully.");
                            description.setVisibility(View.VISIBLE);
                            getAppDataFromServer();


                    } else {
                        Utility.showMessage(getActivity(), "Something went wrong inside");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(getActivity(), "Something went wrong");
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError exception) {
                Log.d("MAinActivityFragment: ", "onErrorRestResponse entered ");
            }
        }, request_data);
    }

    /**
     * Enables JavaScript and fits the page's width to the screen, using overview mode with a wide
     * viewport, then loads DigitalDukaanPost's web view URL. When validate() accepts the URL, the
     * processing dialog closes after 6000 ms on the main thread; otherwise the wrong-URL text is
     * shown and the dialog closes at once. dia must be the dialog viewtype() opened just before.
     * The URL is loaded in both cases, and MyBrowser replaces the progress client set in
     * onCreateView.
     */
    public void setWebView() {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        if(validate((DigitalDukaanPost.getInstance().getWebview()))){
            wrongweburl.setVisibility(View.GONE);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dia.dismiss();
                }
            }, 6000);
        }else {
            wrongweburl.setVisibility(View.VISIBLE);
            dia.dismiss();
        }
        webView.loadUrl(DigitalDukaanPost.getInstance().getWebview());
        Log.d("webviewurl", DigitalDukaanPost.getInstance().getWebview());
        webView.setWebViewClient(new MyBrowser());
    }

    /**
     * Inflates the menu and shows the logout item only outside settings mode. The review and
     * ownership items are hidden in every branch.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_category, menu);
        super.onCreateOptionsMenu(menu, inflater);
        review = menu.findItem(R.id.review);
        ownership = menu.findItem(R.id.ownership);
        if(showLogout){
            menuItem = menu.findItem(R.id.logoutevent);
            menuItem.setVisible(false);
        }else {
            menuItem = menu.findItem(R.id.logoutevent);
            menuItem.setVisible(true);
        }
        if (!AppSharedPreference.getPreferences(getActivity(), "user_app_place_id").equalsIgnoreCase("")) {
            review.setVisible(false);
            try {
                if ((AppSharedPreference.getPreferences(getActivity(), "USER_MOBILE_NO")).equalsIgnoreCase(mobileno)) {
                    ownership.setVisible(false);
                } else {
                    ownership.setVisible(false);
                }
            } catch (Exception er) {
                ownership.setVisible(false);
                er.printStackTrace();
            }

        } else {
            review.setVisible(false);
            ownership.setVisible(false);
        }
    }

    /**
     * The logout item posts a Logout event for another component to act on. Every item, known or
     * not, is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.logoutevent:
                EventBus.getDefault().post(new Logout(true));
                break;
        }
        return true;
    }

    /**
     * Colours an empty-state label with the primary colour from preferences; an unparseable colour
     * leaves the label as it was.
     */
    public void changeTextColour(TextView textView) {
        try {
            textView.setTextColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(getActivity())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps every link inside the same WebView by loading it there. Returning true tells the
     * WebView the navigation was handled.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    private boolean validate(final String url){

        String regex = "(www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]\\.[^\\s]{2,}\n";

        Pattern patt = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = patt.matcher(url);
        return matcher.find()|| matcher.find();

    }

    /**
     * Stops the animation, if one is running, when the fragment leaves the foreground; onResume
     * starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (anim != null && anim.isRunning())
            anim.stop();
    }
}
