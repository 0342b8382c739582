/*
 * Holds one process-wide set of flags, strings, a DatumPost and two view references, which callers
 * write and read through the instance returned by getInstance(). getInstance() creates that
 * instance lazily on first use, without locking, and returns the same object afterwards. Because
 * the instance is held in a static field, values stay until overwritten for as long as the process
 * lives. Each getter returns exactly what its setter stored, with Java defaults (false, 0, null)
 * before any set. Views passed to setSubmit and setCardView stay referenced here until they are
 * replaced.
 */
package com.meldadex.adapter;

import android.support.v7.widget.CardView;
import android.widget.TextView;

import com.meldadex.applopfeedapp.models.customer.model.DatumPost;

import java.util.List;

/**
 * There is no explicit constructor, so the implicit public one also lets code create separate
 * instances besides the shared one.
 */
public class MeldadexBot {

    /**
     * Null until the first getInstance() call, then fixed for the life of the class.
     */
    private static MeldadexBot instance;
    /**
     * Package-private and without a setter in this class, so it stays null unless code in
     * com.meldadex.adapter assigns it directly.
     */
    String bannerid;
    boolean datacontent;
    private TextView submit;
    private String vastitle;
    private String vasdesc;
    private String vasprice;
    private String vasbanner;
    private String vasid;
    private String vasimage;
    /**
     * Stored as an int and returned unchanged by getPayApp(); it is 0 until setPayApp() runs.
     */
    private int payApp;
    private String businessid;
    private String walletbalance;
    private int fragment;
    /**
     * Like getVideos, videoapp and onbackpressed, this is initialised to false explicitly, which
     * matches the Java default.
     */
    private boolean business=false;
    private boolean isPayVas;
    private boolean isImage;
    private boolean isAdd;
    private boolean isAddContact;
    private boolean isContact;
    private boolean isPostProduct;
    private boolean post;
    private boolean getVideos=false;
    private boolean videoapp=false;
    private boolean content;
    private boolean splashNotification;
    private boolean trendingevents;
    /**
     * Package-private, so code in this package can read or write it without the accessors.
     */
    CardView cardView;
    boolean b2c;
    private String message;
    /**
     * setVasdata stores the caller's object itself, so later changes to that DatumPost are visible
     * through getVasdata.
     */
    private DatumPost vasdata;
    boolean SendJsonObject;
    private boolean businesshome;
    boolean onbackpressed=false;
    public DatumPost getVasdata() {
        return vasdata;
    }

    public void setVasdata(DatumPost vasdata) {
        this.vasdata = vasdata;
    }
    public boolean isOnbackpressed() {
        return onbackpressed;
    }

    public void setOnbackpressed(boolean onbackpressed) {
        this.onbackpressed = onbackpressed;
    }

    public boolean isBusinesshome() {
        return businesshome;
    }

    public void setBusinesshome(boolean businesshome) {
        this.businesshome = businesshome;
    }

    public boolean isTrendingevents() {
        return trendingevents;
    }

    public void setTrendingevents(boolean trendingevents) {
        this.trendingevents = trendingevents;
    }
    /**
     * Stored and returned by reference, so a caller that changes the list it gets back changes
     * what every other caller sees.
     */
    List<String> listDataHeader;

    public List<String> getListDataHeader() {
        return listDataHeader;
    }

    public void setListDataHeader(List<String> listDataHeader) {
        this.listDataHeader = listDataHeader;
    }

    public boolean isB2c() {
        return b2c;
    }

    public void setB2c(boolean b2c) {
        this.b2c = b2c;
    }
    public boolean isDatacontent() {
        return datacontent;
    }

    public void setDatacontent(boolean datacontent) {
        this.datacontent = datacontent;
    }
    public boolean isContent() {
        return content;
    }

    public void setContent(boolean content) {
        this.content = content;
    }
    public boolean isAddContact() {
        return isAddContact;
    }

    public void setAddContact(boolean addContact) {
        isAddContact = addContact;
    }

    public boolean isSplashNotification() {
        return splashNotification;
    }

    public void setSplashNotification(boolean splashNotification) {
        this.splashNotification = splashNotification;
    }

    public boolean isContact() {
        return isContact;
    }

    public void setContact(boolean contact) {
        isContact = contact;
    }

    public boolean isPostProduct() {
        return isPostProduct;
    }

    public void setPostProduct(boolean postProduct) {
        isPostProduct = postProduct;
    }

    public boolean isPayVas() {
        return isPayVas;
    }

    /**
     * The parameter name differs from the field, but it writes isPayVas, which isPayVas() returns.
     */
    public void setPayVas(boolean patVas) {
        isPayVas = patVas;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public boolean isGetVideos() {
        return getVideos;
    }

    public void setGetVideos(boolean getVideos) {
        this.getVideos = getVideos;
    }

    public boolean isImage() {
        return isImage;
    }

    public void setImage(boolean image) {
        isImage = image;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVasid() {
        return vasid;
    }

    public void setVasid(String vasid) {
        this.vasid = vasid;
    }

    public String getVastitle() {
        return vastitle;
    }

    public void setVastitle(String vastitle) {
        this.vastitle = vastitle;
    }

    public String getVasprice() {
        return vasprice;
    }

    public void setVasprice(String vasprice) {
        this.vasprice = vasprice;
    }

    public String getVasdesc() {
        return vasdesc;
    }

    public void setVasdesc(String vasdesc) {
        this.vasdesc = vasdesc;
    }

    public String getVasbanner() {
        return vasbanner;
    }

    public void setVasbanner(String vasbanner) {
        this.vasbanner = vasbanner;
    }
    public String getVasimage() {
        return vasimage;
    }

    public void setVasimage(String vasimage) {
        this.vasimage = vasimage;
    }
    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isSendJsonObject() {
        return SendJsonObject;
    }

    public void setSendJsonObject(boolean sendJsonObject) {
        SendJsonObject = sendJsonObject;
    }
    public CardView getCardView() {
        return cardView;
    }

    public void setCardView(CardView cardView) {
        this.cardView = cardView;
    }
    /**
     * The same TextView object is handed back, so whoever calls getSubmit() acts on the view that
     * was stored last.
     */
    public TextView getSubmit() {
        return submit;
    }

    public void setSubmit(TextView submit) {
        this.submit = submit;
    }

    public int getPayApp() {
        return payApp;
    }

    public void setPayApp(int payApp) {
        this.payApp = payApp;
    }
    public String getBusinessid() {
        return businessid;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }

    public String getWalletbalance() {
        return walletbalance;
    }

    public void setWalletbalance(String walletbalance) {
        this.walletbalance = walletbalance;
    }

    /**
     * A plain int, returned as set, and 0 until setFragment() is called.
     */
    public int getFragment() {
        return fragment;
    }

    public void setFragment(int fragment) {
        this.fragment = fragment;
    }
    public boolean isBusiness() {
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }
    public boolean isVideoapp() {
        return videoapp;
    }

    public void setVideoapp(boolean videoapp) {
        this.videoapp = videoapp;
    }


    /**
     * The null check means only the first call allocates; every later call returns that same
     * object.
     */
    public static MeldadexBot getInstance( ) {
        if ( instance == null) {
            instance = new MeldadexBot();
        }
        return instance;
    }
    public String getBannerid() {
        return bannerid;
    }
}
