package com.meldadex.applopfeedapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.meldadex.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class YoutubeActivityPostTest extends AppTest {

    /** A video post's link as the feed adapters pass it: the player gets the video id of either form. */
    @Test
    public void aVideoPostsLinkPlaysItsVideo() {
        for (String link : new String[]{"https://youtu.be/abcdefghij1", "https://www.youtube.com/watch?v=abcdefghij1&t=4"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeActivityPost.class)
                    .putExtra("youtube_link", link);
            YoutubeActivityPost player = Robolectric.buildActivity(YoutubeActivityPost.class, intent).setup().get();
            assertEquals("abcdefghij1", player.link);
        }
    }
}
