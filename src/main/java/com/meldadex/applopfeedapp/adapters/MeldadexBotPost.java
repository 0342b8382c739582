/*
 * Holds one process-wide set of flags, strings, numbers and view references that other code writes
 * and reads to share state. getInstance creates the object on first use and returns that same
 * object afterwards. A value set through any setter is therefore seen by every later caller until
 * something sets it again. Nothing is reset here, and every field keeps its Java default of false,
 * null or 0 until it is set.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import java.util.List;

public class MeldadexBotPost {
    /**
     * Null until getInstance is first called; after that it keeps pointing at the one shared
     * object.
     */
    private static MeldadexBotPost instance;
     /**
      * listDataHeader, cardView, datacontent, b2c and SendJsonObject have package access, so
      * classes in this package can read and write them directly as well as through the accessors.
      */
     List<String> listDataHeader ;
     private Intent intent;
     private String message,vasid,vastitle,vasbanner,vasimage,businessid,walletbalance;
     CardView cardView;
     private TextView submit;
     private int payApp,fragment;
     /**
      * Some boolean fields carry an "is" prefix, so their accessors drop it. setAddContact writes
      * isAddContact, setAdd writes isAdd, setImage writes isImage, setContact writes isContact,
      * setPostProduct writes isPostProduct and setPayVas writes isPayVas.
      */
     private boolean isImage,isPayVas,isPostProduct,isContact,trendingevents,isAddContact,content,splashNotification,post,isAdd,businesshome;
     boolean datacontent,b2c,SendJsonObject;

     /**
      * The explicit false is the same value a boolean field would get by default.
      */
     private boolean getVideos = false;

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
     * Returns the stored Intent object itself, so a change made to it through one caller is
     * visible to every other caller.
     */
    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public List<String> getListDataHeader() {
        return listDataHeader;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up through
     * getListDataHeader.
     */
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

    /**
     * The card and submit views held here stay reachable from this shared object until they are
     * replaced or set to null.
     */
    public CardView getCardView() {
        return cardView;
    }

    public void setCardView(CardView cardView) {
        this.cardView = cardView;
    }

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

    public int getFragment() {
        return fragment;
    }

    public void setFragment(int fragment) {
        this.fragment = fragment;
    }

    /**
     * Declared among the accessors rather than with the other fields; like getVideos and videoapp,
     * it starts false.
     */
    private boolean business = false;

    public boolean isBusiness() {
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }


    private boolean videoapp = false;
    public boolean isVideoapp() {
        return videoapp;
    }

    public void setVideoapp(boolean videoapp) {
        this.videoapp = videoapp;
    }

    /**
     * Creates the object on the first call and returns that same object on every later call, so
     * all callers share the values set on it.
     */
    public static MeldadexBotPost getInstance() {

        if (instance == null) {
            instance = new MeldadexBotPost();

        }
        return instance;
    }
}
