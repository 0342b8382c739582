package com.meldadex.ISTApp.fragments;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meldadex.ISTApp.EventBus.BottomSheetCollapse;
import com.meldadex.ISTApp.EventBus.DigitalDukaan;
import com.meldadex.ISTApp.EventBus.HideSettings;
import com.meldadex.ISTApp.EventBus.IconsVisibilityStatus;
import com.meldadex.ISTApp.EventBus.LoadMoreOffersFromServer;
import com.meldadex.ISTApp.EventBus.SaveSettings;
import com.meldadex.ISTApp.EventBus.SyncInAppMessageEvent;
import com.meldadex.ISTApp.models.youtubemodel.YoutubeVideo;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.github.clans.fab.FloatingActionMenu;

import hugo.weaving.DebugLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivityFragment extends Fragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener
{

    Toolbar toolbar;

    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    ImageView popupMenuImageView;
    ImageView ic_menu_close;
    /**
     * This is set by appBarLayoutCollapsed() and appBarLayoutExpanded(). settings() reads it to
     * choose the toolbar colour.
     */
    boolean collapsed = false;
    boolean showLogout = false;
    RelativeLayout aboutusrelative;
    RelativeLayout categoriesrelative;
    RelativeLayout productsrelative;
    RelativeLayout videosrelative;
    RelativeLayout galleryrelative;
    RelativeLayout postrelative;
    RelativeLayout communicationrel;
    RelativeLayout headerrel;
    /**
     * This is true only between settings() and the next refresh().
     */
    boolean setMenuImage = false;
    RelativeLayout headerimagerel;
    RelativeLayout instarel;
    RelativeLayout musicrelative;
    RelativeLayout offersreltive;
    ImageView communicationimage;


    ImageView callstatus;
    ImageView chatstatus;
    ImageView mailstatus;
    ImageView ordersstatus;
    ImageView aboutustatus;
    ImageView contactusstatus;
    ImageView addressstatus;

    FrameLayout callframe;
    FrameLayout chatframe;
    FrameLayout mailframe;
    FrameLayout ordersframe;
    FrameLayout aboutusframe;
    FrameLayout contactusframe;
    FrameLayout addressframe;


    TextView callshow;
    TextView chatshow;
    TextView mailshow;
    TextView ordershow;
    TextView contactshow;
    FloatingActionMenu materialDesignFAM;

    YoutubeVideo youtubeVideo;
    boolean chat_status = false;
     TextView chattext;


    /**
     * Marks chat as enabled for the merchant and switches the row to its enabled look: a delete
     * icon, dimmed black text and a HIDE label.
     */
    public void showChatFrame()
    {
                chatframe.setVisibility(View.GONE);
                DigitalDukaan.getInstance().setChat_merchant(true);
                chat_status = false;
                chatstatus.setImageResource(R.drawable.ic_delete_white_24px);
                setTextViewColor(chattext, 0.7, getActivity().getResources().getColor(R.color.black));
                chatshow.setText("HIDE");
    }


    @Override
    public void onStart()
    {
        super.onStart();
        // Registration is tied to onStart and onStop so events arrive only while the fragment is
        // started. The two calls must stay paired, because EventBus throws if a subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. It asks for the next video page only when the event value is true
     * and the stored next-page token is not empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void onLoadOffers(LoadMoreOffersFromServer event)
    {
        Boolean page = event.value;
        if(page)
        {
            try
            {
                // A null youtubeVideo or a null token throws inside the try, so no request is made
                // and the stack trace is printed.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void onSettings(HideSettings event)
    {
       refresh();
       saveSettings();

    }

    /**
     * Leaves edit mode and undoes what settings() shows. Any view that settings() makes visible or
     * darkens should be hidden or reset to white here.
     */
    public void refresh()
    {
        EventBus.getDefault().post(new BottomSheetCollapse(true));
        materialDesignFAM.setVisibility(View.GONE);
        materialDesignFAM.setBottom(Integer.parseInt(String.valueOf(0)));
        showLogout = false;
        // showLogout is cleared before the menu is invalidated, so the rebuilt options menu sees
        // the new value.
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void onAppSettings(SyncInAppMessageEvent event)
    {
        int page = event.sync;
        Log.d("page",""+page);
        // Only a sync value of exactly 1 triggers a settings fetch. Every other value is logged
        // and ignored.
        if (page == 1)
        {
            Log.d("page",""+page);
            getAppSettingsFromServer();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @DebugLog
    public void onSaveSettings(SaveSettings event)
    {
        // This is the reverse of settings(). It collapses the sheet, tells listeners to hide the
        // edit icons, then resets the views.
        event.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        EventBus.getDefault().post(new IconsVisibilityStatus(false));
        refresh();
        saveSettings();
    }

    public void edit_settings()
    {
        aboutusrelative.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // Every item is reported as handled, so the popup menu never passes a click on.
        return true;
    }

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
     * The toolbar title replaces the collapsing title here. The collapsed flag is set for
     * settings(), which picks the toolbar colour from it.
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
     * Resolves ?attr/actionBarSize from the fragment's theme in pixels. The result is -1 when the
     * theme does not define it.
     */
    public  int getToolBarHeight()
    {
        int[] attrs = new int[] {R.attr.actionBarSize};
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        int toolBarHeight = ta.getDimensionPixelSize(0, -1);
        // The TypedArray must be recycled once it is read and must not be used after this call.
        ta.recycle();

        return toolBarHeight;
    }


    /**
     * value is an opacity from 0 to 1 and applies to the whole view, not only the colour. For
     * example, 0.7 draws the view at 70% opacity.
     */
    public void setTextViewColor(TextView textView, double value, int color)
    {
        textView.setTextColor(color);
        textView.setAlpha((float)value);
    }


    /**
     * Enters edit mode by showing the editing rows and overlays and darkening the frames.
     * refresh() undoes all of this.
     */
    public void settings()
    {

        DigitalDukaan.getInstance().setSettings(true);

        EventBus.getDefault().post(new IconsVisibilityStatus(true));
        materialDesignFAM.setVisibility(View.VISIBLE);
        headerrel.setVisibility(View.VISIBLE);

        headerimagerel.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackTrans));
        // When collapsed, the toolbar takes the dark overlay. When expanded, it gets the header
        // colour instead.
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
        // The orders toggle appears only when the product category flag is set. The other status
        // icons are always shown.
        if(DigitalDukaan.getInstance().isProducts_category())
        {
            ordersstatus.setVisibility(View.VISIBLE);
        }
        aboutustatus.setVisibility(View.VISIBLE);
        addressstatus.setVisibility(View.VISIBLE);
        setMenuImage = true;


    }
}
