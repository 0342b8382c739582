package com.meldadex.ISTApp.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.adapters.ChannelAdapter;
import com.meldadex.ISTApp.gallery.controller.GalleryAdapter;
import com.meldadex.ISTApp.models.GalleryList;
import com.meldadex.ISTApp.models.youtubechannel.ChannelModel;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.volley.RequestCallback;

import hugo.weaving.DebugLog;

/**
 * Home fragment with two sections, channels (musicCard) and photos (galleryCard), each filled from
 * its own server request; callbacks only change views, so these fields must be bound before either
 * request is made.
 */
public class MainActivityFragment extends Fragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {
    CardView musicCard;
    CardView galleryCard;
    RecyclerView recyclerChannel;
    LinearLayoutManager layoutManager1;
    LinearLayoutManager layoutManager3;
    RecyclerView recyclerviewdefaultview;
    // 0 shows the channels as a horizontal list, 1 as a grid
    int defaultview = 0;
    boolean musicstatus = false;
    boolean gallery_status = false;
    ProgressBar progressBarMusic;
    View masterview;
    FrameLayout frameLayoutGallery;
    RecyclerView gallery;
    GalleryList galleryData;
    GalleryAdapter galleryadapter;
    ProgressBar progressBargallery;
    ChannelModel channelList;
    TextView musictext;
    ImageView music_delete;
    TextView viewallmusic;
    TextView viewallgallery;
    TextView galleryText;
    TextView nochannels;
    TextView nogallery;
    int pageoffers = 1;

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

                        // A response with getSuccess() false only hides the spinner; no message or
                        // card change follows.
                        if (result.getSuccess()) {
                            if (result.getData().size() > 0) {
                                // Any defaultview other than 0 or 1 leaves the list empty,
                                // channelList unset and pageoffers unchanged.
                                if (defaultview == 0) {
                                    musicCard.setVisibility(View.VISIBLE);
                                    nochannels.setVisibility(View.GONE);

                                    channelList = result;
                                    Log.d("list_products", result.getData().toString());

                                    ChannelAdapter musicAdapter = new ChannelAdapter(getActivity(), result.getData());
                                    recyclerChannel.setAdapter(musicAdapter);
                                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
                                    // 0 is LinearLayoutManager.HORIZONTAL, so channels scroll
                                    // sideways inside musicCard.
                                    layoutManager1.setOrientation(0);
                                    recyclerChannel.setLayoutManager(layoutManager1);

                                    ((ChannelAdapter) recyclerChannel.getAdapter()).notifyDataSetChanged();

                                    // Counts non-empty channel loads: starting at 1, the first
                                    // such response makes it 2.
                                    pageoffers = pageoffers + 1;
                                } else if (defaultview == 1) {
                                    channelList = result;
                                    nochannels.setVisibility(View.GONE);
                                    // Lets the grid hand scrolling to its parent instead of
                                    // scrolling by itself.
                                    recyclerviewdefaultview.setNestedScrollingEnabled(false);
                                    // In grid mode the grid replaces masterview, so masterview is
                                    // hidden.
                                    masterview.setVisibility(View.GONE);

                                    Log.d("list_products", result.getData().toString());

                                    ChannelAdapter musicAdapter = new ChannelAdapter(getActivity(), result.getData());
                                    recyclerviewdefaultview.setAdapter(musicAdapter);
                                    RecyclerView.LayoutManager layoutManager1 = new GridLayoutManager(getContext(), 2);
                                    ((GridLayoutManager) layoutManager1).setOrientation(1);
                                    recyclerviewdefaultview.setLayoutManager(layoutManager1);
                                    ((ChannelAdapter) recyclerviewdefaultview.getAdapter()).notifyDataSetChanged();

                                    pageoffers = pageoffers + 1;

                                }
                            } else {
                                changeTextColour(nochannels);
                                nochannels.setVisibility(View.VISIBLE);
                                // Admins keep the card visible so the message shows; others lose
                                // the whole section. The text is the same either way.
                                if (AppPreference.getInstance().getAdmin(getActivity())) {
                                    nochannels.setText("No channels");
                                    musicCard.setVisibility(View.VISIBLE);
                                } else {
                                    nochannels.setText("No channels");
                                    musicCard.setVisibility(View.GONE);

                                }
                                // Marks the channel section as empty; the lines below grey it out
                                // and turn "view all" into a non-clickable DISABLED label.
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
                        // On failure admins are told to check the channel id, while others just
                        // see "No channels" with the card hidden.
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

                        // Unlike the channel request, no success flag is checked here; only the
                        // size of the data list decides.
                        if (result.getData().size() > 0) {
                            galleryCard.setVisibility(View.VISIBLE);
                            galleryData = result;
                            nogallery.setVisibility(View.GONE);
                            Log.d("galleries", "k");

                            // These views are shown explicitly, so a populated gallery appears
                            // even if they were hidden before.
                            frameLayoutGallery.setVisibility(View.VISIBLE);
                            viewallgallery.setVisibility(View.VISIBLE);
                            galleryText.setVisibility(View.VISIBLE);
                            Log.d("list_products", result.getData().toString());

                            galleryadapter = new GalleryAdapter(getActivity(), galleryData.getData(), null);
                            gallery.setAdapter(galleryadapter);
                            LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
                            // 0 is HORIZONTAL, a single sideways row of images.
                            layoutManager3.setOrientation(0);
                            gallery.setLayoutManager(layoutManager3);
                            ((GalleryAdapter) gallery.getAdapter()).notifyDataSetChanged();

                        } else {
                            Log.d("galleries", "kkk");
                            nogallery.setVisibility(View.VISIBLE);
                            changeTextColour(nogallery);

                            progressBargallery.setVisibility(View.GONE);
                            // Admins see a hint to add photos and keep the card; everyone else has
                            // the section hidden.
                            if (AppPreference.getInstance().getAdmin(getActivity())) {
                                nogallery.setText("To add photos, go to settings");
                                galleryCard.setVisibility(View.VISIBLE);

                            } else {
                                nogallery.setText("No photos");
                                galleryCard.setVisibility(View.GONE);
                            }
                            // Marks the gallery as empty.
                            gallery_status = true;
                            AppPreference.getInstance().setGallery(false, getActivity());
                        }
                    }

                    @Override
                    public void onErrorRestResponse(VolleyError error) {
                        // On failure nogallery is shown with whatever text it already holds, and
                        // galleryCard keeps its current visibility.
                        progressBargallery.setVisibility(View.GONE);
                        Log.d("galleries", "kkkk");

                        nogallery.setVisibility(View.VISIBLE);
                        changeTextColour(nogallery);
                        Log.d("MainaCtivityFragment", "onErrorRestResponse entered ");

                    }
                },
                null);

    }

}
