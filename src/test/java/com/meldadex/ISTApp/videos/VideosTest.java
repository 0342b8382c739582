/*
 * Tests the owner's video features from adding to playing. The owner adds one video by URL and one
 * channel by id through AddVideoActivity, and each write is awaited in the backend store. The
 * business home is then opened, and its Videos and Channels tabs launch the players. The channel's
 * upload list comes from youtube_videos records whose channelId matches the added channel id, so
 * seeding those records and adding the channel must both happen before the home is opened.
 */
package com.meldadex.ISTApp.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.meldadex.AppOwner;
import com.meldadex.AppTest;
import com.meldadex.R;
import com.meldadex.ISTApp.MainActivity;
import com.meldadex.ISTApp.UpdateYoutubeActivity;
import com.meldadex.ISTApp.main.AddVideoActivity;
import com.meldadex.ISTApp.main.ChannelVideos;
import com.meldadex.ISTApp.main.Shop;
import com.meldadex.ISTApp.main.YoutubeActivity;
import com.meldadex.backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class VideosTest extends AppTest {

    /** The place page's add-video buttons: showvideo names a video or a channel. */
    private static AddVideoActivity add(String what) {
        // The showvideo extra picks the form: with "video" the test uses et_video_url and
        // submit_video_url, with "channelvideo" it uses channelid, et_video_username and
        // submit_video_username.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddVideoActivity.class).putExtra("showvideo", what);
        return Robolectric.buildActivity(AddVideoActivity.class, intent).setup().get();
    }

    @Test
    public void theOwnersVideoAndChannelPlayFromTheHomesTabs() {
        Store store = backend.server().store();
        Shop.create(store).ownerSignedIn();
        JsonObject channel = new JsonObject();
        channel.addProperty("id", "UCchaicornerkitchen0001");
        channel.addProperty("title", "Chai Corner Kitchen");
        store.insert("youtube_channels", channel);
        // Both videos share the channel's id, so the channel's list later holds exactly two rows;
        // a record with another channelId would not be counted.
        for (String[] v : new String[][]{{"abcdefghij1", "Brewing masala chai"}, {"abcdefghij2", "Ginger tea"}}) {
            JsonObject video = new JsonObject();
            video.addProperty("channelId", "UCchaicornerkitchen0001");
            video.addProperty("video_id", v[0]);
            video.addProperty("title", v[1]);
            store.insert("youtube_videos", video);
        }

        AddVideoActivity addVideo = add("video");
        // Submitting with the URL field empty only shows a toast and stores nothing; the store
        // check comes after the valid submit.
        addVideo.findViewById(R.id.submit_video_url).performClick();
        assertEquals("Enter video url", AppOwner.toast());
        ((EditText) addVideo.findViewById(R.id.et_video_url)).setText("https://www.youtube.com/watch?v=zyxwvutsrq9");
        addVideo.findViewById(R.id.submit_video_url).performClick();
        // The save goes through the backend asynchronously, so the test waits for the single
        // stored video instead of asserting at once.
        waitFor("the video", () -> store.list("videos").size() == 1);
        AddVideoActivity addChannel = add("channelvideo");
        ((EditText) addChannel.findViewById(R.id.channelid)).setText("UCchaicornerkitchen0001");
        ((EditText) addChannel.findViewById(R.id.et_video_username)).setText("Our kitchen");
        addChannel.findViewById(R.id.submit_video_username).performClick();
        waitFor("the channel", () -> store.list("channels").size() == 1);
        // The channel is stored under the shop's package because ownerSignedIn put that package in
        // preferences.
        assertEquals(Shop.PACKAGE, Store.text(store.list("channels").get(0), "package_name"));

        MainActivity home = Shop.openHome();
        // Shop.tab selects the tab by its title and returns the pager's page once its view exists;
        // both tabs use VideoFragment and differ only in their content.
        VideoFragment videos = Shop.tab(home, "Videos", VideoFragment.class);
        RecyclerView videoRows = videos.getView().findViewById(R.id.recyclerViewoffers);
        waitFor("the video row", () -> Shop.rows(videoRows, 1));
        // Rows react to touch gestures rather than performClick, so Shop.tap sends a down and an
        // up event at the row's centre.
        Shop.tap(videoRows, videoRows.getChildAt(0));
        UpdateYoutubeActivity player = AppOwner.next(home, UpdateYoutubeActivity.class);
        // Only the v value of the typed watch URL is passed on, not the whole URL.
        assertEquals("zyxwvutsrq9", player.getIntent().getStringExtra("youtube_link"));

        VideoFragment channels = Shop.tab(home, "Channels", VideoFragment.class);
        RecyclerView channelRows = channels.getView().findViewById(R.id.recyclerViewoffers);
        waitFor("the channel row", () -> Shop.rows(channelRows, 1));
        // The channel row shows the name typed into et_video_username, not the title seeded in
        // youtube_channels.
        assertNotNull(AppOwner.row(channelRows, "Our kitchen"));
        Shop.tap(channelRows, channelRows.getChildAt(0));
        ChannelVideos list = AppOwner.next(home, ChannelVideos.class);
        RecyclerView uploads = list.findViewById(R.id.recyclerchannel);
        waitFor("the channel's videos", () -> Shop.rows(uploads, 2));
        assertNotNull(AppOwner.row(uploads, "Ginger tea"));
        // The row is found by its text, so the test does not depend on the order in which the two
        // uploads are listed.
        Shop.tap(uploads, AppOwner.row(uploads, "Ginger tea"));
        YoutubeActivity play = AppOwner.next(list, YoutubeActivity.class);
        // The extra holds the stored video_id of the tapped upload.
        assertEquals("abcdefghij2", play.getIntent().getStringExtra("youtube_link"));
    }
}
