package com.meldadex.ISTApp.fragments;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meldadex.ISTApp.EventBus.DigitalDukaan;
import com.meldadex.ISTApp.EventBus.EditHeading;
import com.meldadex.ISTApp.EventBus.EditSettings;
import com.meldadex.ISTApp.EventBus.FabVisibility;
import com.meldadex.ISTApp.EventBus.IconsVisibilityStatus;
import com.meldadex.ISTApp.InstaIstFragment;
import com.meldadex.ISTApp.PostActivity;
import com.meldadex.ISTApp.gallery.GalleryActivity;
import com.meldadex.ISTApp.main.AddVideoActivity;
import com.meldadex.ISTApp.main.CategoriesActivity;
import com.meldadex.ISTApp.productList.ProductActivity;
import com.meldadex.ISTApp.videos.VideoFragment;
import com.meldadex.R;
import com.github.clans.fab.FloatingActionMenu;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings screen for the merchant home page. This fragment is the single click listener for every
 * edit, hide/show and "view all" control, and it dispatches on the view id in onClick.
 */
public class MainActivityFragment extends Fragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {


    /**
     * The "*show" labels name the action the toggle button will do next. They read "HIDE" while a
     * section is visible and "SHOW" once it has been hidden.
     */
    TextView offerheading, productheading, musicheading, galleryhaeding, videosheading, categoriesheading, headershow, musicshow,
            aboutusshow, offershow, postshow, instashow, comshow, contactshow,
            chatshow, callshow, mailshow, ordershow, productshow, categoriesshow, categoriestext, galleryshow,
            videoshow, eventtext, restauranttext;
    TextView productText,
            galleryText, offersText,
            aboutustext, musictext, videotext, contactustext, mailtext, calltext, chattext, ordertext, addresstext, rsstext;
    /**
     * The "*status" and "*delete" image views are the toggle icons. The delete icon is shown while
     * a section is visible, and the done icon once it is hidden.
     */
    ImageView ic_menu_close, aboutusimage, aboutustatus, headerstatus, gallerystatus, communicationimage, instadelete, offerstatus, post_delete_data, chatstatus, callstatus, addressstatus, mailstatus, ordersstatus, productstatus, categoriesstatus, videosstatus, contactusstatus, music_delete;
    CardView productsCard, galleryCard, offersCard, musicCard, videosCard, categoriesCard, aboutUsCardView, communicationCardView, instacard, cardViewEvents, cardViewRss, cardViewRestaurant;
    RelativeLayout headerrel, headerimagerel, aboutusrelative, communicationrel, postrelative, instarel, galleryrelative, productsrelative, musicrelative, categoriesrelative, offersreltive, videosrelative;
    FloatingActionMenu materialDesignFAM;
    View view, masterview, timeline, communication, ecommerce;
    /**
     * The same map instance is posted in every EditSettings event, so each event carries every key
     * put so far, not just the one that changed.
     */
    HashMap<String, Boolean> hashMap;
    ImageView popupMenuImageView;
    /**
     * Set before invalidateOptionsMenu() so the rebuilt options menu sees the new value.
     */
    boolean showLogout = false;
    boolean setMenuImage = false;
    /**
     * Each flag is true once the user has hidden that section. All start false, so the first tap
     * on any toggle takes the "hide" branch.
     */
    boolean header_status = false, musicstatus = false, aboutusstatus = false, offer_status = false, post_status = false, product_status = false, categories_status = false, insta_status = false, communicationstatus = false, callsstatus = false, chat_status = false, videos_status = false, gallery_status = false, mail_status = false, orders_status = false, about_us_status = false, contactus_status = false, address_status = false;
    boolean displayimage = false;

    @Override
    public void onClick(View v) {
        // Ids not listed below fall through to default and are ignored.
        switch (v.getId()) {

            // The menu button flips between settings mode and normal mode. The branch taken
            // depends on setMenuImage, not on which icon is visible.
            case R.id.imageview_menu://Popup to show logout
                if (!setMenuImage) {
                    // FabVisibility(true) is posted and showLogout is set before
                    // invalidateOptionsMenu(), so the menu is rebuilt with the new state.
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
                    // Leaving settings mode posts IconsVisibilityStatus(false) before refresh()
                    // runs.
                    EventBus.getDefault().post(new IconsVisibilityStatus(false));
                    refresh();
                }
                break;
            // Same flip as the menu button, but without posting FabVisibility or touching
            // showLogout.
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

            case R.id.headerimage:
                // Cleared before selectImage() runs, so that call always sees false for this
                // click.
                displayimage = false;
                selectImage();
                break;

            case R.id.headerdelete:
                // The key and toast text come from string resources here, while the other toggles
                // pass literals.
                if (!header_status) {
                    // The flag is passed to settings() before it is flipped, so the call receives
                    // the old state. For example, it receives false on the hide tap, and the flag
                    // becomes true only afterwards.
                    settings(header_status, getString(R.string.headerkey), getString(R.string.headerstatusdisabled), headerstatus, R.drawable.ic_done_white_24px);
                    header_status = true;
                    headershow.setText("SHOW");
                    DigitalDukaan.getInstance().setHeader_merchant(false);

                } else {
                    settings(header_status, getString(R.string.headerkey), getString(R.string.headerstatusenabled), headerstatus, R.drawable.ic_delete_white_24px);
                    header_status = false;
                    DigitalDukaan.getInstance().setHeader_merchant(true);
                    headershow.setText("HIDE");

                }
                break;

            case R.id.aboutus_edit_image:
                viewDetails();
                break;

            // This toggle builds the EditSettings event itself instead of going through
            // settings(). The map is updated first so the posted event already contains the new
            // "aboutus" value.
            case R.id.aboutusdelete:
                if (!aboutusstatus) {
                    DigitalDukaan.getInstance().setAbout_merchant(false);
                    aboutusshow.setText("SHOW");
                    hashMap.put("aboutus", false);
                    EventBus.getDefault().post(new EditSettings(hashMap, "Aboutus section disabled", materialDesignFAM));
                    aboutusstatus = true;
                    aboutusimage.setImageResource(R.drawable.ic_done_white_24px);
                } else {
                    DigitalDukaan.getInstance().setAbout_merchant(true);
                    aboutusshow.setText("HIDE");
                    hashMap.put("aboutus", true);
                    EventBus.getDefault().post(new EditSettings(hashMap, "Aboutus section enabled", materialDesignFAM));
                    aboutusstatus = false;
                    aboutusimage.setImageResource(R.drawable.ic_delete_white_24px);
                }
                break;

            // Same pattern as the about-us toggle, under the "communication" key.
            case R.id.communicationdelete:
                if (!communicationstatus) {
                    hashMap.put("communication", false);
                    EventBus.getDefault().post(new EditSettings(hashMap, "Communication section disabled", materialDesignFAM));
                    communicationstatus = true;
                    DigitalDukaan.getInstance().setCommuniaction_merchant(false);
                    comshow.setText("SHOW");
                    communicationimage.setImageResource(R.drawable.ic_done_white_24px);

                } else {
                    hashMap.put("communication", true);
                    EventBus.getDefault().post(new EditSettings(hashMap, "Communication section enabled", materialDesignFAM));
                    communicationstatus = false;
                    DigitalDukaan.getInstance().setCommuniaction_merchant(true);
                    comshow.setText("HIDE");
                    communicationimage.setImageResource(R.drawable.ic_delete_white_24px);
                }
                break;

            // The communication toggles below all share one order. They call settings() with the
            // pre-flip flag, flip the flag, update the DigitalDukaan setter, then swap the label.
            case R.id.call_delete:
                if (!callsstatus) {
                    settings(callsstatus, "call", "Call disabled", callstatus, R.drawable.ic_done_white_24px);
                    callsstatus = true;
                    DigitalDukaan.getInstance().setCall_merchant(false);
                    callshow.setText("SHOW");

                } else {
                    settings(callsstatus, "call", "Call enabled", callstatus, R.drawable.ic_delete_white_24px);
                    callsstatus = false;
                    DigitalDukaan.getInstance().setCall_merchant(true);
                    callshow.setText("HIDE");

                }
                break;

            case R.id.chat_delete:
                if (!chat_status) {
                    settings(chat_status, "chat", "Chat disabled", chatstatus, R.drawable.ic_done_white_24px);
                    chat_status = true;
                    DigitalDukaan.getInstance().setChat_merchant(false);
                    chatshow.setText("SHOW");

                } else {
                    settings(chat_status, "chat", "Chat enabled", chatstatus, R.drawable.ic_delete_white_24px);
                    chat_status = false;
                    DigitalDukaan.getInstance().setChat_merchant(true);
                    chatshow.setText("HIDE");

                }
                break;

            case R.id.mail_delete:
                if (!mail_status) {
                    settings(mail_status, "mail", "Mail disabled", mailstatus, R.drawable.ic_done_white_24px);
                    mail_status = true;
                    DigitalDukaan.getInstance().setMail_merchant(false);
                    mailshow.setText("SHOW");

                } else {
                    settings(mail_status, "mail", "Mail enabled", mailstatus, R.drawable.ic_delete_white_24px);
                    mail_status = false;
                    DigitalDukaan.getInstance().setMail_merchant(true);
                    mailshow.setText("HIDE");

                }
                break;

            case R.id.order_delete:
                if (!orders_status) {
                    settings(orders_status, "orders", "Orders disabled", ordersstatus, R.drawable.ic_done_white_24px);
                    orders_status = true;
                    DigitalDukaan.getInstance().setOrders_merchant(false);
                    ordershow.setText("SHOW");

                } else {
                    settings(orders_status, "orders", "Orders enabled", ordersstatus, R.drawable.ic_delete_white_24px);
                    DigitalDukaan.getInstance().setOrders_merchant(true);
                    ordershow.setText("HIDE");
                    orders_status = false;
                }
                break;

            case R.id.contactus_delete:
                if (!contactus_status) {
                    settings(contactus_status, "contactus", "Contact Us disabled", contactusstatus, R.drawable.ic_done_white_24px);
                    contactus_status = true;
                    DigitalDukaan.getInstance().setContact_merchant(false);
                    contactshow.setText("SHOW");

                } else {
                    settings(contactus_status, "contactus", "Contact Us enabled", contactusstatus, R.drawable.ic_delete_white_24px);
                    DigitalDukaan.getInstance().setContact_merchant(true);
                    contactshow.setText("HIDE");
                    contactus_status = false;
                }
                break;

            // The hide branch leaves the label and the DigitalDukaan state unchanged. Only the
            // show branch sets aboutusshow back to "HIDE".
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

            case R.id.address_delete:
                if (!address_status) {
                    settings(address_status, "address", "Address disabled", addressstatus, R.drawable.ic_done_white_24px);
                    address_status = true;
                    DigitalDukaan.getInstance().setAddress_user(false);

                } else {
                    settings(address_status, "address", "Address enabled", addressstatus, R.drawable.ic_delete_white_24px);
                    DigitalDukaan.getInstance().setAddress_user(true);
                    address_status = false;
                }
                break;

            case R.id.viewalloffers:
                Intent viewalloffers = new Intent(getActivity(), PostActivity.class);
                startActivity(viewalloffers);
                break;

            case R.id.offer_edit:
                // The current heading text and the TextView itself go in the event, together with
                // the section key "offers".
                EventBus.getDefault().post(new EditHeading(offerheading.getText().toString(), offerheading, "offers", materialDesignFAM));
                break;

            case R.id.offers_delete:
                if (!offer_status) {
                    settings(offer_status, "offer", "Timeline disabled", offerstatus, R.drawable.ic_done_white_24px);
                    offershow.setText("SHOW");
                    offer_status = true;
                    DigitalDukaan.getInstance().setOffers_merchant(false);

                } else {
                    settings(offer_status, "offer", "Timeline enabled", offerstatus, R.drawable.ic_delete_white_24px);
                    DigitalDukaan.getInstance().setOffers_merchant(true);
                    offershow.setText("HIDE");
                    offer_status = false;
                }
                break;

            case R.id.viewallinsta:
                // Set before startActivity so the value is already in place when the new screen
                // starts.
                DigitalDukaan.getInstance().setInstaHomeadapter(false);
                Intent viewallinsta = new Intent(getActivity(), InstaIstFragment.class);
                startActivity(viewallinsta);
                break;

            case R.id.insta_delete:
                if (!insta_status) {
                    settings(insta_status, "insta", "Instagram posts disabled", instadelete, R.drawable.ic_done_white_24px);
                    insta_status = true;
                    DigitalDukaan.getInstance().setCategories_merchant(false);
                    instashow.setText("SHOW");

                } else {
                    settings(insta_status, "insta", "Instagram posts enabled", instadelete, R.drawable.ic_delete_white_24px);
                    DigitalDukaan.getInstance().setCategories_merchant(true);
                    instashow.setText("HIDE");
                    insta_status = false;
                }
                break;

            case R.id.post_delete_data:
                if (!post_status) {
                    // This toggle passes the "offer" key, the same key the timeline toggle uses.
                    settings(post_status, "offer", "Facebook feeds disabled", post_delete_data, R.drawable.ic_done_white_24px);
                    postshow.setText("SHOW");
                    post_status = true;
                    DigitalDukaan.getInstance().setFacebookfeedsData(false);

                } else {
                    settings(post_status, "offer", "Facebook feeds enabled", post_delete_data, R.drawable.ic_delete_white_24px);
                    DigitalDukaan.getInstance().setFacebookfeedsData(true);
                    postshow.setText("HIDE");
                    post_status = false;
                }
                break;

            case R.id.viewallmusic:
                // The check value is set before the activity starts. The three "view all" video
                // and gallery entries use 20, 25 and 15.
                DigitalDukaan.getInstance().setCheck(20);
                Intent viewallmusic = new Intent(getActivity(), VideoFragment.class);
                startActivity(viewallmusic);
                break;

            case R.id.music_edit:
                EventBus.getDefault().post(new EditHeading(musicheading.getText().toString(), musicheading, "music", materialDesignFAM));
                break;

            case R.id.music_add:
                Intent music_add = new Intent(getActivity(), AddVideoActivity.class);
                startActivity(music_add);

                break;

            // The YouTube section uses the "channel" key in the shared map. The map is updated
            // before the event is posted.
            case R.id.music_delete:
                if (!musicstatus) {
                    hashMap.put("channel", false);
                    musicshow.setText("SHOW");
                    EventBus.getDefault().post(new EditSettings(hashMap, "Youtube section disabled", materialDesignFAM));
                    musicstatus = true;
                    music_delete.setImageResource(R.drawable.ic_done_white_24px);
                    DigitalDukaan.getInstance().setYoutube_merchant(false);

                } else {
                    musicshow.setText("HIDE");
                    hashMap.put("channel", true);
                    EventBus.getDefault().post(new EditSettings(hashMap, "Youtube section enabled", materialDesignFAM));
                    musicstatus = false;
                    music_delete.setImageResource(R.drawable.ic_delete_white_24px);
                    DigitalDukaan.getInstance().setYoutube_merchant(true);
                }
                break;

            case R.id.viewall:
                // Both setCheck(15) and setAddProduct(true) are applied before startActivity, so
                // they are set when ProductActivity starts.
                DigitalDukaan.getInstance().setCheck(15);
                Intent showall = new Intent(getActivity(), ProductActivity.class);
                DigitalDukaan.getInstance().setAddProduct(true);
                startActivity(showall);

                break;

            case R.id.product_edit:
                EventBus.getDefault().post(new EditHeading(productheading.getText().toString(), productheading, "product", materialDesignFAM));
                break;

            case R.id.product_delete_data:
                // Key "products", matching the Products section. The order follows the other
                // toggles: settings() with the old flag, then the flag flip, then DigitalDukaan.
                if (!product_status) {
                    settings(product_status, "products", "Products disabled", productstatus, R.drawable.ic_done_white_24px);
                    product_status = true;
                    DigitalDukaan.getInstance().setProducts_merchant(false);
                    productshow.setText("SHOW");

                } else {
                    settings(product_status, "products", "Products enabled", productstatus, R.drawable.ic_delete_white_24px);
                    DigitalDukaan.getInstance().setProducts_merchant(true);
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

            // Categories toggle. It calls the same DigitalDukaan setter as the Instagram toggle
            // above, so either one changes that shared value.
            case R.id.categories_delete:
                if (!categories_status) {
                    settings(categories_status, "categories", "Categories disabled", categoriesstatus, R.drawable.ic_done_white_24px);
                    categories_status = true;
                    DigitalDukaan.getInstance().setCategories_merchant(false);
                    categoriesshow.setText("SHOW");

                } else {
                    settings(categories_status, "categories", "Categories enabled", categoriesstatus, R.drawable.ic_delete_white_24px);
                    DigitalDukaan.getInstance().setCategories_merchant(true);
                    categoriesshow.setText("HIDE");
                    categories_status = false;
                }
                break;

            case R.id.viewallvideos:
                DigitalDukaan.getInstance().setCheck(25);
                Intent viewallvideos = new Intent(getActivity(), VideoFragment.class);
                startActivity(viewallvideos);
                break;

            case R.id.video_edit:
                EventBus.getDefault().post(new EditHeading(videosheading.getText().toString(), videosheading, "video", materialDesignFAM));
                break;

            // Key and messages come from string resources, as in the header toggle.
            case R.id.videos_delete:
                if (!videos_status) {
                    settings(videos_status, getString(R.string.videoskey), getString(R.string.videosstatusdisabled), videosstatus, R.drawable.ic_done_white_24px);
                    videos_status = true;
                    DigitalDukaan.getInstance().setVideos_merchant(false);
                    videoshow.setText("SHOW");

                } else {
                    settings(videos_status, getString(R.string.videoskey), getString(R.string.videosstatusenabled), videosstatus, R.drawable.ic_delete_white_24px);
                    DigitalDukaan.getInstance().setVideos_merchant(true);
                    videoshow.setText("HIDE");
                    videos_status = false;
                }
                break;

            case R.id.viewallgallery:
                // Uses the same check value, 15, as the products "view all".
                DigitalDukaan.getInstance().setCheck(15);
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
                    DigitalDukaan.getInstance().setGallery_merchant(false);
                    galleryshow.setText("SHOW");

                } else {
                    settings(gallery_status, "gallery", "Gallery enabled", gallerystatus, R.drawable.ic_delete_white_24px);
                    galleryshow.setText("HIDE");
                    gallery_status = false;
                    DigitalDukaan.getInstance().setGallery_merchant(true);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Every lookup helper below reads the view field, so view must already hold the inflated
     * layout before they run. If it is null, the first findViewById throws a NullPointerException.
     */
    private void viewsLayout() {
        communication = view.findViewById(R.id.communication_view);
        masterview = view.findViewById(R.id.master);
        ecommerce = view.findViewById(R.id.my_id_ecommerce);
        timeline = view.findViewById(R.id.my_timeline);
    }

    /**
     * Each cast throws ClassCastException if the layout uses a different widget type under that
     * id.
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
        // The communication settings block is looked up under com_settings, not a "*rel" id like
        // the others.
        communicationrel = (RelativeLayout) view.findViewById(R.id.com_settings);
    }

    private void textViews() {
        mailtext = (TextView) view.findViewById(R.id.mailtext);
        chattext = (TextView) view.findViewById(R.id.chattext);
        calltext = (TextView) view.findViewById(R.id.calltext);
        ordertext = (TextView) view.findViewById(R.id.ordertext);
        aboutustext = (TextView) view.findViewById(R.id.aboutustext);
        contactustext = (TextView) view.findViewById(R.id.contactustext);
        addresstext = (TextView) view.findViewById(R.id.addresstext);
        // The layout id is spelled "catogoriestext". It must match the XML exactly, even though
        // the field is named categoriestext.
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
     * The field name, not the id, tells which section a card belongs to. For example, cardView2 is
     * the products card, cardView5 the gallery card, cardView3 the offers card and cardView1 the
     * communication card.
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

}
