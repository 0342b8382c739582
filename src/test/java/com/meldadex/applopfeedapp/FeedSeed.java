package com.meldadex.applopfeedapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldadex.AppTest;
import com.meldadex.NewsService;
import com.meldadex.R;
import com.meldadex.applopfeedapp.fragment.MyAppSettingsFragmentPost;
import com.meldadex.backend.BackendServer;
import com.meldadex.meldadexNewUi.fragment.HomeScreenAllTabsViewFragment;
import com.meldadex.utils.AppSharedPreference;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Seeds the backend stand-in through its own endpoints, as the app's log-in and post screens
 * would, and leaves the preferences a log-in leaves; shows feed screens in the hub.
 */
public final class FeedSeed {

    private FeedSeed() {
    }

    /** Signs a user up (bot/mobile-login, then post-data with the lop's name); returns the id. */
    public static String user(BackendServer server, String mobile, String lopName) throws Exception {
        JsonObject login = call(server, "POST", "/bot/mobile-login", null, "mobile", mobile);
        String id = login.getAsJsonObject("data").get("userId").getAsString();
        call(server, "POST", "/api/post-data", null, "mobile", mobile, "lop_name", lopName,
                "about_lop", "About " + lopName);
        return id;
    }

    /** A signed-up user who is logged in on this device (the preferences EmailFragmentPost sets). */
    public static String signIn(BackendServer server, Context context, String mobile, String lopName) throws Exception {
        String id = user(server, mobile, lopName);
        AppSharedPreference.setPreferences(context, "USER_ID", id);
        AppSharedPreference.setPreferences(context, "meldadex", id);
        AppSharedPreference.setPreferences(context, "USER_MOBILE_NO", mobile);
        AppSharedPreference.setPreferences(context, "lopname", lopName);
        AppSharedPreference.setPreferences(context, "usertoken",
                server.store().get("users", id).get("key").getAsString());
        AppSharedPreference.setBooleanPreferences(context, "IS_USER_LOGGED_IN", true);
        return id;
    }

    /** A post by userId through add-post; fields are name, value pairs. Returns its post_id. */
    public static String post(BackendServer server, String userId, String... fields) throws Exception {
        return call(server, "POST", "/api/add-post", userId, fields).get("post_id").getAsString();
    }

    /**
     * A post by userId through add-post as the post screen sends it: multipart fields and one file
     * (stall.png) under fileField. Returns its post_id.
     */
    public static String postWithFile(BackendServer server, String userId, String fileField, byte[] file, String... fields) throws Exception {
        String boundary = "feedseed" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
                    + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField
                + "\"; filename=\"stall.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(file);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/api/add-post").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("userid", userId);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toByteArray());
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseReader(new java.io.InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().get("post_id").getAsString();
        }
    }

    /** A small PNG picture. */
    public static byte[] png() throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A request with the userid header (when given) and url-encoded fields; the JSON reply. */
    public static JsonObject call(BackendServer server, String method, String path, String userId, String... fields) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        if (userId != null) {
            connection.setRequestProperty("userid", userId);
        }
        if (method.equals("POST")) {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < fields.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
        }
        return JsonParser.parseString(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The hub started as the launcher does, once it shows the home. */
    public static MeldadexActivityPost hub() {
        return hub(Robolectric.buildActivity(MeldadexActivityPost.class).setup());
    }

    /** The hub that run has set up, once it shows the home. */
    public static MeldadexActivityPost hub(ActivityController<MeldadexActivityPost> run) {
        MeldadexActivityPost hub = run.get();
        AppTest.waitFor("the home", () -> hub.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof HomeScreenAllTabsViewFragment);
        return hub;
    }

    /** The page at position of the home's pager, moved to as a swipe does, once its view is there. */
    public static <F extends Fragment> F homePage(MeldadexActivityPost hub, int position) {
        ((ViewPager) hub.findViewById(R.id.viewpager)).setCurrentItem(position);
        return page(hub.getSupportFragmentManager().findFragmentById(R.id.container), position);
    }

    /** The page at position of the R.id.viewpager pager that host holds, once it is shown. */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(Fragment host, int position) {
        Fragment[] page = new Fragment[1];
        AppTest.waitFor("page " + position, () -> {
            page[0] = host.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
            return page[0] != null && page[0].getView() != null && page[0].isResumed();
        });
        return (F) page[0];
    }

    /** The drawer's "Shops and Trending" row: the four-tab screen in the hub, once its tabs are set. */
    public static MyAppSettingsFragmentPost shopsAndTrending(MeldadexActivityPost hub) {
        // The user has let the app read the location, which the screen asks the hub for.
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        hub.findViewById(R.id.meldadex_menu_icon).performClick();
        hub.findViewById(R.id.shops_trending_outer_layout).performClick();
        AppTest.waitFor("the four tabs", () -> {
            Fragment shown = hub.getSupportFragmentManager().findFragmentById(R.id.container);
            return shown instanceof MyAppSettingsFragmentPost && shown.getView() != null
                    && ((ViewPager) shown.getView().findViewById(R.id.viewpager)).getAdapter() != null;
        });
        return (MyAppSettingsFragmentPost) hub.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A tap on the tab at position of the four-tab screen; its page, once its view is there. */
    public static <F extends Fragment> F tab(MyAppSettingsFragmentPost screen, int position) {
        View tabs = screen.getView().findViewById(R.id.sliding_tabs);
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(position).performClick();
        return page(screen, position);
    }

    /** The screen that this row of the settings tab (of the four-tab screen), shown, starts. */
    public static Intent fromSettingsRow(MeldadexActivityPost hub, int rowId) {
        View row = tab(shopsAndTrending(hub), 3).getView().findViewById(rowId);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    /**
     * Runs the NewsService the screen started (Robolectric only records a started service), as
     * Android would.
     */
    public static void runNewsService(Activity activity) {
        Intent[] started = new Intent[1];
        AppTest.waitFor("NewsService to be started", () -> {
            Intent intent;
            while ((intent = shadowOf(activity).getNextStartedService()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(NewsService.class.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        Robolectric.buildService(NewsService.class, started[0]).create().startCommand(0, 1);
    }

    /** Lays the list out on a tall screen so that every row it holds has a view. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    /** The view of the row at position (after laidOut). */
    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
