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

/**
 * This fragment implements the popup-menu and click listener interfaces itself, so it can be
 * passed straight to PopupMenu.setOnMenuItemClickListener and View.setOnClickListener. Its fields
 * hold view references that are only valid between onCreateView and onDestroyView, and reaching
 * them outside that window yields null or detached views.
 */
public class MainActivityFragment extends Fragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {

    private static final String FIREBASE_DB_MELDADEX = "YOUR_FIREBASE_DB_NAME";
    private static final String UPDATECARD = "updatecard";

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
    List<DataInstaPost> datainsta;
    @BindView(R.id.delivery_contact_number)
    protected TextView delivery_contact_number;
    @BindView(R.id.deliveryradiusfree)
    protected TextView deliveryradiusfree;
    @BindView(R.id.deliveryradiuspay)
    protected TextView deliveryradiuspay;
    TextView description;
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
    List<Datum> facebookfeeds;
    List<VideoData> facebookvideos;
    int firstimageid;
    FloatingActionButton floatingActionButton1;
    FrameLayout frameLayoutEvents;
    FrameLayout frameLayoutGallery;
    FrameLayout frameLayoutOffers;
    /**
     * These few view and progress fields are public, unlike the rest, so code outside this package
     * can read or toggle them directly. Like every unannotated field here, they are null until
     * something assigns them.
     */
    public FrameLayout frameLayoutPost;
    FrameLayout frameLayoutVideos;
    FrameLayout framelayout;
    TextView fullDescription;
    RecyclerView gallery;
    CardView galleryCard;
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
     * The values are boxed Booleans. A get on a key that is absent returns null, and unboxing that
     * null into a boolean throws NullPointerException, so a caller must check containsKey or
     * compare against Boolean.TRUE.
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
    LinearLayoutManager layoutManager1;
    LinearLayoutManager layoutManager2;
    LinearLayoutManager layoutManager3;
    LinearLayoutManager layoutManagerreview;
    LinearLayoutManager mLayoutManagerOffersAdsBanner;
    ProgressDialog mProgressDialog;
    LinearLayout mail;
    FrameLayout mailframe;
    ImageView mailimage;
    TextView mailshow;
    ImageView mailstatus;
    TextView mailtext;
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
    EventListAdapter notificationAdapter;
    TextView novideos;
    TextView novideosmain;
    TextView numberplacedata;
    ImageView offer_edit;
    TextView offereditname;
    TextView offerheading;
    RecyclerView offers;
    OffersAdapter offersAdapter;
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
    PlaceDetailsModel placeDetailsModel;
    PopupMenuHelper popupMenuHelper;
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
    PostResponsePost updatemodel;
    String userChoosenTask;
    YoutubeVideoAdapter videoAdapter;
    VideosModel videoList;
    TextView videoeditname;
    View videolayout;
    List<Item> videos;
    VideosAdapter videosAdapters;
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
    YoutubeVideo youtubeVideo;
    /**
     * The flags and counters below rely on their declared starting values each time a new instance
     * is constructed. Because the framework builds a fresh instance on recreation, none of these
     * values survive unless they are written to and read back from a saved-state Bundle.
     */
    boolean collapsed = false;
    /**
     * These string fields start as empty strings rather than null, so calls such as equals, length
     * or isEmpty on them cannot throw NullPointerException before their first real assignment.
     */
    String pageToken = "";
    String mobileno = "";
    boolean isFeed = true;
    boolean poststatus = false;
    String pageTokenFacebook = "";
    String pageTokenFacebookFeed = "";
    /**
     * The two request codes must differ so that a returned result can be told apart by its code. A
     * support-library Fragment accepts only request codes that fit in the lower 16 bits, and 122
     * and 123 are well within that.
     */
    int REQUEST_CAMERA = 122;
    int SELECT_FILE = 123;
    boolean showLogout = false;
    boolean a = true;
    boolean headerview = false;
    boolean videoview = true;
    boolean isLoading = false;
    boolean menuitem_status = false;
    String nextpage = "";
    int viewtypevideos = 0;
    boolean setMenuImage = false;
    boolean load = false;
    int defaultview = 0;
    int page = 1;
    boolean websiteplace = false;
    boolean callplace = false;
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
    int pagevideos = 1;
    int pageoffers = 1;
    int viewtype = 0;
    boolean displayimage = false;
    private boolean IMAGE_STATUS = false;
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
     * This callback runs right after onCreateView returns the inflated view, and before any saved
     * state has been restored into that view hierarchy. Code added here can find views by id, but
     * anything that depends on restored widget state belongs in onViewStateRestored or later.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
