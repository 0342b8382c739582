/*
 * Holds one mutable bag of screen and feature state: dozens of boolean switches, text values such
 * as ids, headings and links, a few ints, a Resources reference, Places details and a product
 * list, each read and written through its own accessor pair. getInstance lazily creates one shared
 * object on its first call and hands back that same object afterwards, so values one caller sets
 * through it are read by any other caller that goes through it. Nothing in the class checks or
 * relates its values, and apart from videos, which two accessor pairs share, each instance field
 * is written only by its own setter. Unset booleans read false, unset ints read 0, and unset
 * strings read either "" or null depending on whether the field has an initializer.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.res.Resources;

import com.meldadex.ISTApp.productList.model.Product;
import com.meldadex.model.placedetails.PlaceDetailsModel;

import java.util.List;

/**
 * Every instance field has a getter and a setter that store and return the value exactly as given,
 * with no validation, copying or change notification.
 */
public class DigitalDukaanPost {
    /**
     * These three strings have no initializer, so their getters return null until the matching
     * setter runs.
     */
    private String chatid;
    private String userid;
    private String description;
    /**
     * Package-private, unlike the other instance fields, so classes in this package can read or
     * write it directly as well as through the accessors; false until set.
     */
    boolean dynamic_banner;

    public boolean isDynamic_banner() {
        return dynamic_banner;
    }

    public void setDynamic_banner(boolean dynamic_banner) {
        this.dynamic_banner = dynamic_banner;
    }

    /**
     * Reads facebookfeedsData, which is declared further down; a field may sit below the methods
     * that use it.
     */
    public boolean isFacebookfeedsData() {
        return facebookfeedsData;
    }

    public void setFacebookfeedsData(boolean facebookfeedsData) {
        this.facebookfeedsData = facebookfeedsData;
    }

    private boolean facebookfeedsData;
    /**
     * Holds whatever Resources object was last passed to setRes and is null before that; the class
     * only stores and returns it.
     */
    private Resources res;
    public static final int FEATURE_STREAM_MUSIC = 20;
    private boolean Ist;
    private boolean nearbyapps;

    /**
     * This getter has no is or get prefix, so tools that find accessors by JavaBeans naming will
     * not pair it with setIst; callers use ist() directly.
     */
    public boolean ist() {
        return Ist;
    }

    public void setIst(boolean ist) {
        Ist = ist;
    }

    private boolean delete;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    /**
     * Separate from facebookfeedsData above; setting one leaves the other unchanged.
     */
    private boolean facebookfeeds;
    private boolean instadata;
    public boolean isFacebookfeeds() {
        return facebookfeeds;
    }

    public void setFacebookfeeds(boolean facebookfeeds) {
        this.facebookfeeds = facebookfeeds;
    }

    private boolean instaHomeadapter;

    public boolean isInstaHomeadapter() {
        return instaHomeadapter;
    }

    public void setInstaHomeadapter(boolean instaHomeadapter) {
        this.instaHomeadapter = instaHomeadapter;
    }

    public boolean isInstadata() {
        return instadata;
    }

    public void setInstadata(boolean instadata) {
        this.instadata = instadata;
    }
    public boolean isNearbyapps() {
        return nearbyapps;
    }

    public void setNearbyapps(boolean nearbyapps) {
        this.nearbyapps = nearbyapps;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public Resources getRes() {
        return res;
    }

    public void setRes(Resources res) {
        this.res = res;
    }



    public String getChatid() {
        return chatid;
    }

    public void setChatid(String chatid) {
        this.chatid = chatid;
    }
    /**
     * The accessors say UserId while the field is userid; both refer to the same value, which is
     * null until set.
     */
    public String getUserId() {
        return userid;
    }

    public void setUserId(String userid) {
        this.userid = userid;
    }
    private boolean editcategory;
    /**
     * Defaults to 0, the same value as the first list position.
     */
    private int deletepos;

    public boolean isEditcategory() {
        return editcategory;
    }

    public void setEditcategory(boolean editcategory) {
        this.editcategory = editcategory;
    }

    public int getDeletepos() {
        return deletepos;
    }

    public void setDeletepos(int deletepos) {
        this.deletepos = deletepos;
    }

    private String categoryid;

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }
    private String categoryname;

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }
    /**
     * productname, productid and price are independent strings with no initializer, null until
     * set, and nothing here keeps them consistent with one another or with productlistitems.
     */
    private String productname;
    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    private String productid;
    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }
    /**
     * Price is kept as text; no numeric check happens on the way in or out.
     */
    private String price;
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    /**
     * Separate from editcategory; each flag has its own setter and neither affects the other.
     */
    private boolean edit;

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
    private String image;
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
    private boolean restaurantmenudata;

    public boolean isRestaurantmenudata() {
        return restaurantmenudata;
    }

    public void setRestaurantmenudata(boolean restaurantmenudata) {
        this.restaurantmenudata = restaurantmenudata;
    }
    private boolean rssfeeddata;

    public boolean isRssfeeddata() {
        return rssfeeddata;
    }

    public void setRssfeeddata(boolean rssfeeddata) {
        this.rssfeeddata = rssfeeddata;
    }
    private boolean eventsdata;

    public boolean isEventsdata() {
        return eventsdata;
    }

    public void setEventsdata(boolean eventsdata) {
        this.eventsdata = eventsdata;
    }


    /**
     * Twelve independent switches, all false until set; nothing here stops several of them being
     * true at the same time.
     */
    private boolean header_category, aboutus_category, communication_category, facebook_category, products_category, categories_category, offers_category, videos_category, youtube_category, gallery_category,
            youtubechannel_category, webview_category;

    public boolean isHeader_category() {
        return header_category;
    }

    public void setHeader_category(boolean header_category) {
        this.header_category = header_category;
    }

    public boolean isAboutus_category() {
        return aboutus_category;
    }

    public void setAboutus_category(boolean aboutus_category) {
        this.aboutus_category = aboutus_category;
    }

    public boolean isCommunication_category() {
        return communication_category;
    }

    public void setCommunication_category(boolean communication_category) {
        this.communication_category = communication_category;
    }

    public boolean isFacebook_category() {
        return facebook_category;
    }

    public void setFacebook_category(boolean facebook_category) {
        this.facebook_category = facebook_category;
    }

    public boolean isProducts_category() {
        return products_category;
    }

    public void setProducts_category(boolean products_category) {
        this.products_category = products_category;
    }

    public boolean isCategories_category() {
        return categories_category;
    }

    public void setCategories_category(boolean categories_category) {
        this.categories_category = categories_category;
    }

    public boolean isOffers_category() {
        return offers_category;
    }

    public void setOffers_category(boolean offers_category) {
        this.offers_category = offers_category;
    }

    public boolean isVideos_category() {
        return videos_category;
    }

    public void setVideos_category(boolean videos_category) {
        this.videos_category = videos_category;
    }

    public boolean isYoutube_category() {
        return youtube_category;
    }

    public void setYoutube_category(boolean youtube_category) {
        this.youtube_category = youtube_category;
    }

    public boolean isGallery_category() {
        return gallery_category;
    }

    public void setGallery_category(boolean gallery_category) {
        this.gallery_category = gallery_category;
    }

    public boolean isYoutubechannel_category() {
        return youtubechannel_category;
    }

    public void setYoutubechannel_category(boolean youtubechannel_category) {
        this.youtubechannel_category = youtubechannel_category;
    }

    public boolean isWebview_category() {
        return webview_category;
    }

    public void setWebview_category(boolean webview_category) {
        this.webview_category = webview_category;
    }
    /**
     * Three more independent switches, each false until its own setter runs.
     */
    private boolean event_merchant,about_merchant,communiaction_merchant;

    public boolean isEvent_merchant() {
        return event_merchant;
    }

    public void setEvent_merchant(boolean event_merchant) {
        this.event_merchant = event_merchant;
    }

    public boolean isAbout_merchant() {
        return about_merchant;
    }

    public void setAbout_merchant(boolean about_merchant) {
        this.about_merchant = about_merchant;
    }

    public boolean isCommuniaction_merchant() {
        return communiaction_merchant;
    }

    public void setCommuniaction_merchant(boolean communiaction_merchant) {
        this.communiaction_merchant = communiaction_merchant;
    }

    /**
     * Most headings start as empty strings, so reading one before it is set gives "" rather than
     * null; communicationheading and galleryheading have no initializer and read null until set.
     */
    private String productsheading = "";
    private String categoriesheading = "";
    private String offersheading = "";
    private String videosheading = "";
    private String youtubeheading = "";
    private String aboutusheding = "";

    public String getAboutusheding() {
        return aboutusheding;
    }

    public void setAboutusheding(String aboutusheding) {
        this.aboutusheding = aboutusheding;
    }

    public String getCommunicationheading() {
        return communicationheading;
    }

    public void setCommunicationheading(String communicationheading) {
        this.communicationheading = communicationheading;
    }

    private String communicationheading;

    public String getProductsheading() {
        return productsheading;
    }

    public void setProductsheading(String productsheading) {
        this.productsheading = productsheading;
    }

    public String getCategoriesheading() {
        return categoriesheading;
    }

    public void setCategoriesheading(String categoriesheading) {
        this.categoriesheading = categoriesheading;
    }

    public String getOffersheading() {
        return offersheading;
    }

    public void setOffersheading(String offersheading) {
        this.offersheading = offersheading;
    }

    public String getVideosheading() {
        return videosheading;
    }

    public void setVideosheading(String videosheading) {
        this.videosheading = videosheading;
    }

    public String getYoutubeheading() {
        return youtubeheading;
    }

    public void setYoutubeheading(String youtubeheading) {
        this.youtubeheading = youtubeheading;
    }

    public String getGalleryheading() {
        return galleryheading;
    }

    public void setGalleryheading(String galleryheading) {
        this.galleryheading = galleryheading;
    }

    private String galleryheading;
    private boolean header_merchant;

    public boolean isHeader_merchant() {
        return header_merchant;
    }

    public void setHeader_merchant(boolean header_merchant) {
        this.header_merchant = header_merchant;
    }

    /**
     * Five more independent switches, false until set.
     */
    private boolean call_merchant, chat_merchant, mail_merchant, contact_merchant, address_user;

    public boolean isCall_merchant() {
        return call_merchant;
    }

    public void setCall_merchant(boolean call_merchant) {
        this.call_merchant = call_merchant;
    }

    public boolean isChat_merchant() {
        return chat_merchant;
    }

    public void setChat_merchant(boolean chat_merchant) {
        this.chat_merchant = chat_merchant;
    }

    public boolean isMail_merchant() {
        return mail_merchant;
    }

    public void setMail_merchant(boolean mail_merchant) {
        this.mail_merchant = mail_merchant;
    }

    public boolean isContact_merchant() {
        return contact_merchant;
    }

    public void setContact_merchant(boolean contact_merchant) {
        this.contact_merchant = contact_merchant;
    }

    public boolean isAddress_user() {
        return address_user;
    }

    public void setAddress_user(boolean address_user) {
        this.address_user = address_user;
    }

    /**
     * Merchant Oriented Settings
     */

    private boolean orders_merchant, products_merchant, categories_merchant, offers_merchant, videos_merchant, youtube_merchant, gallery_merchant;

    /**
     * Each of the seven merchant switches declared above is false until its own setter runs, and
     * none is tied to the like-named _category flags.
     */
    public boolean isOrders_merchant() {
        return orders_merchant;
    }

    public void setOrders_merchant(boolean orders_merchant) {
        this.orders_merchant = orders_merchant;
    }

    public boolean isProducts_merchant() {
        return products_merchant;
    }

    public void setProducts_merchant(boolean products_merchant) {
        this.products_merchant = products_merchant;
    }

    public boolean isCategories_merchant() {
        return categories_merchant;
    }

    public void setCategories_merchant(boolean categories_merchant) {
        this.categories_merchant = categories_merchant;
    }

    public boolean isOffers_merchant() {
        return offers_merchant;
    }

    public void setOffers_merchant(boolean offers_merchant) {
        this.offers_merchant = offers_merchant;
    }

    public boolean isVideos_merchant() {
        return videos_merchant;
    }

    public void setVideos_merchant(boolean videos_merchant) {
        this.videos_merchant = videos_merchant;
    }

    public boolean isYoutube_merchant() {
        return youtube_merchant;
    }

    public void setYoutube_merchant(boolean youtube_merchant) {
        this.youtube_merchant = youtube_merchant;
    }

    public boolean isGallery_merchant() {
        return gallery_merchant;
    }

    public void setGallery_merchant(boolean gallery_merchant) {
        this.gallery_merchant = gallery_merchant;
    }

    /**
     * Facebook Videos
     * Backs both the videos and the Facebook videos accessors.
     */

    private boolean videos;
    /**
     * Starts false explicitly; read through isAddProduct() and written through setAddProduct().
     */
    private boolean isAddProduct = false;

    public boolean isVideos() {
        return videos;
    }

    public void setVideos(boolean videos) {
        this.videos = videos;
    }

    public boolean isAddProduct() {
        return isAddProduct;
    }

    public void setAddProduct(boolean addProduct) {
        isAddProduct = addProduct;
    }

    /**
     * Starts at 0 and is stored as given; no range is checked here.
     */
    private int callServerMethods;

    public int getCallServerMethods() {
        return callServerMethods;
    }

    public void setCallServerMethods(int callServerMethods) {
        this.callServerMethods = callServerMethods;
    }


    public boolean isFacebookVideos() {
        return videos;
    }

    /**
     * Writes the videos field too, so setFacebookVideos(true) followed by setVideos(false) leaves
     * both isVideos() and isFacebookVideos() returning false; the last write through either setter
     * wins.
     */
    public void setFacebookVideos(boolean videos) {
        this.videos = videos;
    }

    /**
     * mail, aboutus, contactus, address, orders, chat, call and settings are plain switches
     * separate from the like-named _category and _merchant flags; setting mail, for example,
     * leaves mail_merchant as it was.
     */
    private boolean mail;

    public boolean isMail() {
        return mail;
    }

    public void setMail(boolean mail) {
        this.mail = mail;
    }

    private boolean aboutus;

    public boolean isAboutus() {
        return aboutus;
    }

    public void setAboutus(boolean aboutus) {
        this.aboutus = aboutus;
    }

    private boolean contactus;

    public boolean isContactus() {
        return contactus;
    }

    public void setContactus(boolean contactus) {
        this.contactus = contactus;
    }

    private boolean address;

    public boolean isAddress() {
        return address;
    }

    public void setAddress(boolean address) {
        this.address = address;
    }

    private boolean orders;

    public boolean isOrders() {
        return orders;
    }

    public void setOrders(boolean orders) {
        this.orders = orders;
    }

    private boolean chat;

    public boolean isChat() {
        return chat;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }

    private boolean call;

    public boolean isCall() {
        return call;
    }

    public void setCall(boolean call) {
        this.call = call;
    }

    private boolean settings;

    public boolean isSettings() {
        return settings;
    }

    public void setSettings(boolean settings) {
        this.settings = settings;
    }

    /**
     * Starts at 0 and is stored and returned without checks.
     */
    private int check;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    private boolean ads = false;

    public boolean isAds() {
        return ads;
    }

    public void setAds(boolean ads) {
        this.ads = ads;
    }

    /**
     * Starts as "" rather than null, so getApptype returns a non-null string unless null is passed
     * to setApptype.
     */
    private String apptype = "";

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }


    /*Banner-Id*/
    private String bannerid = "";
    /**
     * Like bannerid, these start as empty strings, so their getters return "" rather than null
     * until set; webview below follows the same rule.
     */
    private String facebookpage = "";
    private String youtubeid = "";

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getFacebookpage() {
        return facebookpage;
    }

    public void setFacebookpage(String facebookpage) {
        this.facebookpage = facebookpage;
    }

    public String getYoutubeid() {
        return youtubeid;
    }

    public void setYoutubeid(String youtubeid) {
        this.youtubeid = youtubeid;
    }

    private String webview = "";

    public String getWebview() {
        return webview;
    }

    public void setWebview(String webview) {
        this.webview = webview;
    }

    /**
     * Shared object behind getInstance; null until getInstance is first called.
     */
    private static DigitalDukaanPost instance;

    /**
     * The first call builds the object and stores it, and every later call returns that stored
     * object, so fields set through one call are visible through the next. The class also has the
     * implicit public constructor, so new DigitalDukaanPost() gives a separate object that
     * getInstance never returns.
     */
    public static DigitalDukaanPost getInstance() {
        if (instance == null) {
            instance = new DigitalDukaanPost();
        }
        return instance;
    }

    /**
     * Starts at 0 and is stored without range checks; order_status below starts false explicitly.
     */
    private int pos;
    private boolean order_status = false;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isOrder_status() {
        return order_status;
    }

    public void setOrder_status(boolean order_status) {
        this.order_status = order_status;
    }

    /**
     * The Google Places details of the user's business, kept by the splash screen for the home
     * screen to show.
     */
    private PlaceDetailsModel placeDetailsModel;

    /**
     * Returns null until setPlaceDetailsModel is called.
     */
    public PlaceDetailsModel getPlaceDetailsModel() {
        return placeDetailsModel;
    }

    public void setPlaceDetailsModel(PlaceDetailsModel placeDetailsModel) {
        this.placeDetailsModel = placeDetailsModel;
    }

    /**
     * The products the last product screen loaded. The checkout looks its cart entries up here by
     * product id.
     */
    private List<Product> productlistitems;

    /**
     * Returns the stored list reference itself, so changes any caller makes to the list are seen
     * by every later call; null until set.
     */
    public List<Product> getProductlistitems() {
        return productlistitems;
    }

    public void setProductlistitems(List<Product> productlistitems) {
        this.productlistitems = productlistitems;
    }
}
