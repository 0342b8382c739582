package com.meldadex.ISTApp.fragments;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.EventBus.Ads;
import com.meldadex.ISTApp.EventBus.DigitalDukaan;
import com.meldadex.ISTApp.models.AppSettings;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.volley.RequestCallback;

import hugo.weaving.DebugLog;

import org.greenrobot.eventbus.EventBus;

/**
 * This fragment builds the main screen from the server app settings. Each content section follows
 * the same pattern. When a section is off, admins keep the card, dimmed, with a "DISABLED" label
 * and a "SHOW" action. Other users lose the card. When a section is on, the card gets the accent
 * colour, "VIEW ALL" and a "HIDE" action.
 */
public class MainActivityFragment extends Fragment implements PopupMenu.OnMenuItemClickListener,View.OnClickListener{

    Toolbar toolbar;
    TextView viewallevents,viewallgallery,viewallrss,viewallrestaurant,viewallinsta,viewall,alloffers,viewallmusic,viewallcategories,viewallvideos;
    TextView calltext,mailtext,chattext,videotext,musictext,ordertext,instaheading,eventtext,rsstext,restauranttext,headershow,offershow,postshow,productshow,
            categoriesshow,instashow,comshow,callshow,chatshow,mailshow,ordershow,galleryeditname,offereditname,musicedittext,producteditname,galleryshow,
            videoeditname,videoshow,musicshow,categorieseditname,offersText,galleryText,productText,categoriestext,aboutuscardstatus,aboutusshow,communicationcardstatus;
    public TextView textPosts;
    ImageView gallerystatus,headerstatus, offerstatus,post_delete_data,videosstatus,productstatus,categoriesstatus,aboutusimage,instadelete,music_delete,chatstatus,
            communicationimage,mailstatus,callstatus,ordersstatus;
    FrameLayout callframe,chatframe,mailframe,ordersframe;
    LinearLayout orders;
    public ProgressBar progressBarInsta;
    CardView musicCard;
    public TextView viewallPost;
    CardView offersCard;
    CardView productsCard;
    ProgressBar progressBar,progressBarMusic,progressBarVideos,progressBarevents,progressBaroffers,progressBarrestaurant,progressBarRss;
    TextView noproduct,novideos,noevents,nooffers,nochannels,noinstaposts,nogallery,nocategory,norss,norestaurantmenu;
    public TextView noposts;
    /**
     * This stays false until the first settings response has gone through the header block.
     */
    boolean headerview = false;
    CardView communicationCardView;
    CardView cardViewEvents;
    CardView cardViewRss;
    CardView cardViewRestaurant;
    CardView galleryCard;
    CardView videosCard;
    CardView categoriesCard;
    CardView instacard;
    CardView aboutUsCardView;
    boolean header_status = false;
    boolean offer_status = false;
    boolean chat_status = false;
    boolean mail_status = false;
    boolean categories_status = false;
    boolean orders_status = false;
    /**
     * The section flags are set true only in the admin "off" branch, and in the call fallback, and
     * false only in the "on" branch. A non-admin response with a section off leaves the flag as it
     * was.
     */
    boolean musicstatus = false;
    boolean videos_status = false;
    boolean post_status = false;
    boolean aboutusstatus = false;
    boolean gallery_status = false;
    boolean product_status = false;
    boolean callsstatus = false;
    boolean insta_status = false;
    boolean communicationstatus = false;

    /**
     * Loads the app settings from the server and updates each section of the
     * main screen (header, gallery, products, channels, and so on) to match.
     */
    @DebugLog
    public void getAppSettingsFromServer(){

        String url = "http://api.example/api/appsettings";
        // Volley delivers this callback on the main thread, so the views can be updated directly.
        // By then the fragment may be detached and getActivity() may return null. The per-section
        // catch blocks absorb the resulting exceptions.
        MeldadexApplication.restClient.mGetAppSettings(getActivity(), url, new RequestCallback<AppSettings>() {
            // Each section sits in its own try, so an exception in one (a missing flag, a detached
            // activity, a bad colour string) shows that section's empty state and the next section
            // still runs.
            @Override
            @DebugLog
            public void onSuccessRestResponse(Exception ex, AppSettings responseData) {

                try {
                    // This log line is the first dereference of the response. If responseData or
                    // its data is null, it throws into the outer catch, which returns before any
                    // section, offers, call, chat, mail, ads or orders is touched.
                    Log.d("statusgallery",""+responseData.getData().getGallery());

                    try {
                        // On the first response headerview is still false, so the banner flag is
                        // ignored and the header keeps its layout default. The flag is applied
                        // only from the second response on.
                        if (headerview) {
                            if (!responseData.getData().getBanner()) {
                                DigitalDukaan.getInstance().setHeader_merchant(false);
                                appBarLayoutCollapsed();
                                headerstatus.setImageResource(R.drawable.ic_done_white_24px);
                                header_status = true;
                                headershow.setText("SHOW");
                                // The toolbar gets the same translucent background whether the
                                // banner is shown or not.
                                toolbar.setBackgroundColor(getActivity().getResources().getColor(R.color.b_trans));

                            } else {
                                DigitalDukaan.getInstance().setHeader_merchant(true);
                                appBarLayoutExpanded();
                                headerstatus.setImageResource(R.drawable.ic_delete_white_24px);

                                header_status = false;
                                headershow.setText("HIDE");
                                toolbar.setBackgroundColor(getActivity().getResources().getColor(R.color.b_trans));
                            }
                        }
                        // The flag is set after the banner check, so the check is skipped on the
                        // first pass. If the block above throws first, this line is skipped too,
                        // the header stays collapsed, and the next response is treated as the
                        // first again.
                        headerview = true;
                    } catch (Exception er) {
                        // Any failure while reading the banner flag or styling the header falls
                        // back to a collapsed app bar.
                        appBarLayoutCollapsed();
                    }
                    try {
                        if (!responseData.getData().getGallery()) {

                            // An admin still sees the disabled section so it can be switched back
                            // on. Other users lose the card entirely.
                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                galleryCard.setVisibility(View.GONE);
                                gallery_status =true;
                                DigitalDukaan.getInstance().setGallery_merchant(false);
                                galleryText.setTextColor(getActivity().getResources().getColor(R.color.black));

                                // In this file the done icon marks a section that is off and the
                                // delete icon one that is on. The SHOW and HIDE texts name the
                                // action the toggle would take next.
                                gallerystatus.setImageResource(R.drawable.ic_done_white_24px);
                                viewallgallery.setClickable(false);
                                viewallgallery.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
                                viewallgallery.setText("DISABLED");
                                // An alpha of 0.30 dims a disabled heading, and 0.70 is used for
                                // enabled ones.
                                galleryText.setAlpha(0.30f);
                                galleryshow.setText("SHOW");

                            } else {
                                galleryCard.setVisibility(View.GONE);

                            }

                        } else {
                            DigitalDukaan.getInstance().setGallery_merchant(true);
                            gallery_status =false;
                            viewallgallery.setClickable(true);
                            galleryText.setTextColor(getActivity().getResources().getColor(R.color.black));
                            gallerystatus.setImageResource(R.drawable.ic_delete_white_24px);

                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse. A bad accent colour preference therefore drops every
                            // enabled section into its catch branch.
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
                        if (!responseData.getData().getFacebook()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                post_status = true;
                                DigitalDukaan.getInstance().setFacebookfeedsData(false);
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
                            DigitalDukaan.getInstance().setFacebookfeedsData(true);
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
                        if (!responseData.getData().getProducts()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaan.getInstance().setProducts_merchant(false);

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

                            DigitalDukaan.getInstance().setProducts_merchant(true);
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

                        // On failure the spinner is hidden and the "no products" message shown, so
                        // the section does not stay in a loading state.
                        progressBar.setVisibility(View.GONE);
                        noproduct.setVisibility(View.VISIBLE);
                    }
                    try {
                        if (!responseData.getData().getChannels()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaan.getInstance().setYoutube_merchant(false);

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

                            DigitalDukaan.getInstance().setYoutube_merchant(true);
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
                        if (!responseData.getData().getCommuniaction()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {

                                DigitalDukaan.getInstance().setCommuniaction_merchant(false);

                                // For admins the communication card stays visible even when it is
                                // off, so it can be re-enabled. The status label reads "DISABLED"
                                // on the translucent black background.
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
                            if (AppPreference.getInstance().getApptype(getActivity()).equals("webview")) {
                                // This return leaves the whole success callback, not just this
                                // block. In a webview app with communication enabled, about us,
                                // categories, videos, events, RSS, menu, Instagram, offers, call,
                                // chat, mail, ads and orders all keep their current state.
                                return;
                            }
                            DigitalDukaan.getInstance().setCommuniaction_merchant(true);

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
                                // For non-admins the communication card appears only when at least
                                // one of call, chat, mail, orders or contact is on. The status
                                // label is hidden either way.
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
                        if (!responseData.getData().getAboutus()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaan.getInstance().setAbout_merchant(false);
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
                                // As above, this return ends the whole callback. In a webview app
                                // with about us enabled, no later section, including the ads and
                                // orders handling, is applied.
                                return;
                            }
                            DigitalDukaan.getInstance().setAbout_merchant(true);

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
                                // Non-admins see the about-us card without the admin status label.
                                aboutuscardstatus.setVisibility(View.GONE);
                                aboutUsCardView.setVisibility(View.VISIBLE);

                            }


                        }
                    }catch(Exception er){
                        Log.d("aboutsettings","6");
                        aboutUsCardView.setVisibility(View.GONE);

                    }


                    try {
                        if (!responseData.getData().getCategories()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaan.getInstance().setCategories_merchant(false);

                                categories_status = true;
                                // The categories preference is written only in this admin branch,
                                // with false. The enabled branch leaves it as it is.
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

                            DigitalDukaan.getInstance().setCategories_merchant(true);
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
                        if (!responseData.getData().getVideos()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaan.getInstance().setVideos_merchant(false);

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

                            DigitalDukaan.getInstance().setVideos_merchant(true);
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
                        if (!responseData.getData().getEvents()) {

                            // For events, RSS and menu, an "off" flag changes nothing for admins,
                            // since no disabled styling is applied. Only non-admins lose the card.
                            if (!AppPreference.getInstance().getAdmin(getActivity())) {

                                cardViewEvents.setVisibility(View.GONE);

                            }

                        } else {
                            // Events, unlike RSS and menu, also records its enabled state in
                            // DigitalDukaan.
                            DigitalDukaan.getInstance().setEvent_merchant(true);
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
                        if (!responseData.getData().getInstagram()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaan.getInstance().setInstadata(false);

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
                            DigitalDukaan.getInstance().setInstadata(true);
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

                // The events getter returns a Boolean object, so this unboxing throws for a null
                // value, and the empty catch swallows it.
                try {
                    // Only evaluated so that missing events data is read and ignored
                    responseData.getData().getEvents().booleanValue();
                }catch(Exception er){
                }
                    // Offers run outside the first try, so they are still applied when an earlier
                    // section has failed. They are skipped only when the outer catch above has
                    // already returned.
                    try {

                        if (!responseData.getData().getOffers()) {
                             if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaan.getInstance().setOffers_merchant(false);
                                 offer_status = true;
                                 // The offers preference is written only here, with false, and
                                 // only for admins.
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
                            DigitalDukaan.getInstance().setOffers_merchant(true);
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
                        // The catch is itself guarded, because the empty-state views may not be
                        // usable. If hiding the progress bar fails, the callback stops before
                        // call, chat, mail, ads and orders.
                        try {
                            progressBaroffers.setVisibility(View.GONE);
                            nooffers.setVisibility(View.VISIBLE);

                        }catch (Exception oer){
                            oer.printStackTrace();
                            return;
                        }
                    }
                // Call, chat, mail, ads and orders share this outer try. Each also has its own
                // catch, so a failure in one does not block the rest.
                try {


                    try {
                        if (!responseData.getData().getCall()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaan.getInstance().setCall_merchant(false);

                                // For admins the call frame stays visible while call is off, so
                                // the toggle is still reachable.
                                callframe.setVisibility(View.VISIBLE);
                                callstatus.setImageResource(R.drawable.ic_done_white_24px);
                                // Both the merchant flag and the call flag in DigitalDukaan are
                                // set, and they are kept equal in every branch.
                                DigitalDukaan.getInstance().setCall(false);
                                callsstatus=true;
                                calltext.setTextColor(getActivity().getResources().getColor(R.color.black));
                                calltext.setAlpha(0.30f);
                                callshow.setText("SHOW");
                            } else {
                                callframe.setVisibility(View.GONE);

                            }

                        } else {
                            DigitalDukaan.getInstance().setCall_merchant(true);
                            callframe.setVisibility(View.VISIBLE);
                            callstatus.setImageResource(R.drawable.ic_delete_white_24px);
                            DigitalDukaan.getInstance().setCall(true);
                            callsstatus = false;
                            setTextViewColor(calltext, 0.7, getActivity().getResources().getColor(R.color.black));
                            callshow.setText("HIDE");
                        }

                    }catch(Exception er){
                        // If reading the call flag fails, the call row gets the disabled look and
                        // flags whatever the user role is. The frame's visibility is left
                        // unchanged.
                        callstatus.setImageResource(R.drawable.ic_done_white_24px);
                        DigitalDukaan.getInstance().setCall_merchant(false);
                        callsstatus=true;
                        calltext.setTextColor(getActivity().getResources().getColor(R.color.black));
                        calltext.setAlpha(0.30f);
                    }
                    try {
                        if (!responseData.getData().getChat()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaan.getInstance().setChat_merchant(false);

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

                            // When chat is on, admins always get the chat frame. Other users get
                            // it only if the merchant chat status preference is also true.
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
                        if (!responseData.getData().getMail()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaan.getInstance().setMail_merchant(false);

                                // As with call, admins keep the mail frame while mail is off so it
                                // can be turned back on.
                                mailframe.setVisibility(View.VISIBLE);
                                DigitalDukaan.getInstance().setMail(false);

                                mailstatus.setImageResource(R.drawable.ic_done_white_24px);
                                mail_status = true;
                                mailtext.setTextColor(getActivity().getResources().getColor(R.color.black));
                                mailtext.setAlpha(0.30f);
                                mailshow.setText("SHOW");
                            } else {
                                mailframe.setVisibility(View.GONE);

                            }

                        }else{

                            DigitalDukaan.getInstance().setMail_merchant(true);
                            mailframe.setVisibility(View.VISIBLE);
                            mailshow.setText("HIDE");
                            mail_status = false;
                            DigitalDukaan.getInstance().setMail(true);
                            mailstatus.setImageResource(R.drawable.ic_delete_white_24px);
                            setTextViewColor(mailtext, 0.7, getActivity().getResources().getColor(R.color.black));

                        }
                    }catch(Exception er){


                    }
                    // The ads flag is posted on the default EventBus so that subscribers react
                    // now, and it is also stored in AppPreference.
                    try {
                        if (!responseData.getData().getAds()) {

                            EventBus.getDefault().post(new Ads(false));
                            AppPreference.getInstance().setAds(getActivity(),false);

                        }else{

                            EventBus.getDefault().post(new Ads(true));
                            AppPreference.getInstance().setAds(getActivity(),true);

                        }
                    }
                    catch(Exception er){
                        // Printing the stack trace is guarded, and a failure while printing stops
                        // the callback before orders.
                        try {
                            er.printStackTrace();
                        }catch (Exception printError){
                            printError.printStackTrace();
                            return;
                        }
                    }
                    try {
                        if (!responseData.getData().getOrders()) {

                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                DigitalDukaan.getInstance().setOrders_merchant(false);
                                DigitalDukaan.getInstance().setOrder_status(false);
                                ordersstatus.setImageResource(R.drawable.ic_done_white_24px);
                                orders_status= true;
                                ordertext.setTextColor(getActivity().getResources().getColor(R.color.black));
                                ordertext.setAlpha(0.30f);
                                ordershow.setText("SHOW");
                            } else {
                                ordersframe.setVisibility(View.GONE);
                            }

                        } else {
                            DigitalDukaan.getInstance().setOrders_merchant(true);
                            DigitalDukaan.getInstance().setOrder_status(true);
                            // The product fetch runs only when orders are enabled.
                            getProductFromServer();
                            setTextViewColor(ordertext, 0.7, getActivity().getResources().getColor(R.color.black));
                            ordersstatus.setImageResource(R.drawable.ic_delete_white_24px);
                            orders_status = false;

                            // Enabling orders makes the orders layout visible. When orders are
                            // off, non-admins lose only the orders frame.
                            orders.setVisibility(View.VISIBLE);
                            ordershow.setText("HIDE");


                        } }catch(Exception er){

                }
                } catch (Exception ed) {
                    ed.printStackTrace();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError volleyError) {
                // On a request error nothing is redrawn, so every section keeps the state from the
                // last successful response or the layout defaults.
                Log.d("MainActivityFragment: ", "onErrorRestResponse entered ");
            }
        },null);
    }

}
