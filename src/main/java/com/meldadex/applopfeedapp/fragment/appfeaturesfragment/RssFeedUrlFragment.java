/*
 * Lets the user name an RSS feed, check its URL by downloading and parsing it, preview the parsed
 * items, and then send the title and URL to a server. Tapping check runs FetchFeedTask, which
 * fetches the URL off the main thread and runs parseFeed. On success it records the typed URL in
 * checkedUrl, sets checkfeed and shows the items. Submitting through onClick calls
 * sendFeedUrlOnServer only while checkfeed is set and the URL field still equals checkedUrl, so
 * editing the URL after a check requires a new check. A successful add closes the host activity.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.adapters.RssFeedDataListAdapter;
import com.meldadex.R;
import com.meldadex.model.rssreader.RssFeedModel;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RssFeedUrlFragment extends Fragment implements View.OnClickListener {
    View mView;
    ProgressDialog mProgressDialog;
    /**
     * Items from the last successful parse; written on the background thread and read in
     * onPostExecute.
     */
    List<RssFeedModel> mFeedModelList;
    /**
     * Set true only in onPostExecute after a fetch and parse succeed, and false when the fetch or
     * parse throws.
     */
    boolean checkfeed = false;
    boolean addContent = false;
    /**
     * Image URL from the latest description element; every item built afterwards uses it until
     * another description replaces it.
     */
    String imageUrl = "";
    String checkedUrl = "";

    @BindView(R.id.text)
    protected TextView text;
    @BindView(R.id.text1)
    protected TextView text1;
    @BindView(R.id.text2)
    protected TextView text2;
    @BindView(R.id.text3)
    protected TextView text3;
    @BindView(R.id.nameapp)
    protected EditText nameapp;
    @BindView(R.id.feedurl)
    protected EditText feedurl;
    @BindView(R.id.rel)
    protected RelativeLayout rel;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.check)
    protected TextView check;
    @BindView(R.id.nofeeds)
    protected TextView nofeeds;
    @BindView(R.id.recyclerviewfeeds)
    protected RecyclerView recyclerviewfeeds;
    @BindView(R.id.update_submit_button)
    protected TextView updateSubmitButton;

    private Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so the failure toast in sendFeedUrlOnServer has a context.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused on later onCreateView calls, while ButterKnife
        // binds it again each time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_app_name_fragment, container, false);
        }
        ButterKnife.bind(this, mView);
        // The button colour is changed only when the "titlebg" preference is non-empty.
        // An unparseable value keeps the layout colour.
        if (!AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase("")) {
            try {
                updateSubmitButton.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlebg")));
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        updateSubmitButton.setOnClickListener(this);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle("Please wait...");
        nameapp.setFocusable(true);
        feedurl.setVisibility(View.VISIBLE);
        text1.setText("Rss Feed ");
        text2.setText("Tell us your Rss feed url\nHomeScreenResponseModel: http://www.yourwebsitefeedurl.com/feed/");
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.login), PorterDuff.Mode.MULTIPLY);
        check.setVisibility(View.VISIBLE);

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hidekeyboard();
                // A new task is made on each tap because an AsyncTask instance can be executed
                // only once.
                new FetchFeedTask().execute((Void) null);

            }
        });
        text.setText("Tell us about your app !!!");
        nameapp.setHint("Enter your feed title");
        feedurl.setVisibility(View.VISIBLE);
        feedurl.setHint("Enter your feed url");
        updateSubmitButton.setOnClickListener(this);
        return mView;
    }

    private void sendFeedUrlOnServer() {
        hidekeyboard();
        String url = "http://api.feedservice.example/v4/add-feed";
        // The body holds the title and URL exactly as typed; a failed put is only logged, so the
        // request still goes out.
        JSONObject requestJsonParent = new JSONObject();
        try {
            requestJsonParent.put("title", nameapp.getText().toString());
            requestJsonParent.put("feed_url", feedurl.getText().toString());
        } catch (Exception er) {
            er.printStackTrace();
        }
        Log.d("AddProduct", "JSON output: " + requestJsonParent.toString());
        mProgressDialog.show();
        // The dialog shown above is dismissed in both callbacks below.
        MeldadexApplication.restClient.addFeedUrl(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                // The dialog is closed before e is checked, so it closes on both outcomes reported
                // through this callback.
                mProgressDialog.dismiss();
                if (e == null) {
                    try {
                        JSONObject responseJson = new JSONObject(result);
                        // getBoolean throws JSONException when "success" is missing or not a
                        // boolean; that is only logged, so no toast appears.
                        if (responseJson.getBoolean("success")) {
                            Toast.makeText(getActivity(), "RSS Feed added successfully", Toast.LENGTH_SHORT).show();
                            // Closing the host activity ends the flow after a successful add.
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), "RSS Feed cannot be added. Try again", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    Toast.makeText(mActivity, "RSS Feed cannot be added. Try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // This error path only logs; the user sees the dialog close with no message.
                mProgressDialog.dismiss();
                Log.d("AddProductOrCategories", "Error:" + " " + error.getMessage());
            }
        }, requestJsonParent);
    }

    public void hidekeyboard() {// custom method to hide key board.
        // Getting the current focus and its token can throw, for example when no view has focus;
        // the catch covers that.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks every parser event and collects the text of title, link, image and description
     * elements. An item is added once title, link and description are all set while isItem is
     * true; the collected fields are then reset whether or not an item was added, so channel-level
     * values outside any item are dropped. For
     * <item><title>A</title><link>L</link><description>&lt;img src="x"&gt;</description></item>
     * one item is made with title A, link L, that description, image URL x and image "". The
     * stream is closed even when parsing throws.
     */
    public List<RssFeedModel> parseFeed(InputStream inputStream) throws XmlPullParserException,
            IOException {
        String title = null;
        String link = null;
        String description = null;
        String image = "";

        boolean isItem = false;

        List<RssFeedModel> items = new ArrayList<>();

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // With namespaces off, prefixed names such as "media:content" come back whole and
            // match none of the four names.
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect it from the stream.
            xmlPullParser.setInput(inputStream, null);
            // Moves to the root start tag so the loop starts inside the document.
            xmlPullParser.nextTag();
            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                int eventType = xmlPullParser.getEventType();

                // Text and other events without a name are skipped here.
                String name = xmlPullParser.getName();
                if (name == null)
                    continue;

                // End tags matter only for item, where they clear isItem.
                if (eventType == XmlPullParser.END_TAG) {
                    if (name.equalsIgnoreCase("item")) {
                        isItem = false;
                    }
                    continue;
                }

                if (eventType == XmlPullParser.START_TAG) {
                    // An item start tag only sets the flag; its children are read on later events.
                    if (name.equalsIgnoreCase("item")) {
                        isItem = true;
                        continue;
                    }
                }

                Log.d("RssFeed", "Parsing name ==> " + name);
                String result = "";
                // Take the direct text of a title, link, image or description element and step to
                // its end tag. Other elements, and one whose first child is not text, leave result as "".
                if ((name.equalsIgnoreCase("title") || name.equalsIgnoreCase("link")
                        || name.equalsIgnoreCase("image") || name.equalsIgnoreCase("description"))
                        && xmlPullParser.next() == XmlPullParser.TEXT) {
                    result = xmlPullParser.getText();
                    // nextTag steps to the element's end tag; if anything other than whitespace
                    // follows the text, it throws and the whole parse fails.
                    xmlPullParser.nextTag();
                }

                if (name.equalsIgnoreCase("title")) {
                    title = result;
                } else if (name.equalsIgnoreCase("link")) {
                    link = result;
                } else if (name.equalsIgnoreCase("image")) {
                    image = result;
                } else if (name.equalsIgnoreCase("description")) {
                    description = result;
                    // extractImageUrl returns "" rather than null, so this field stays non-null.
                    imageUrl = extractImageUrl(description);
                    Log.d("imageurl", imageUrl);
                }

                if (title != null && link != null && description != null && imageUrl != null) {
                    if (isItem) {
                        RssFeedModel item = new RssFeedModel(title, link, description, imageUrl, image);
                        items.add(item);
                    }
                    // Resetting here also clears isItem, so later fields of the same item cannot
                    // build a second one.
                    title = null;
                    link = null;
                    image = "";
                    description = null;
                    isItem = false;
                }
            }
        } finally {
            inputStream.close();
        }
        return items;
    }

    // returns the src of the first <img> in the description, or "" if there is none
    private String extractImageUrl(String description) {
        String image = "";
        try {
            // The description text is parsed as HTML, so an <img> inside it is found even though
            // the feed escaped it.
            Elements imgs = Jsoup.parse(description).select("img");
            for (Element img : imgs) {
                if (img.hasAttr("src")) {
                    image = img.attr("src");
                    break;
                }
            }
        } catch (Exception er) {

        }
        return image;
    }


    @Override
    public void onClick(View view) {
        // Checks run in order: URL present, title present, then a matching successful check.
        switch (view.getId()) {
            case R.id.update_submit_button:
                if (!feedurl.getText().toString().isEmpty()) {
                    if (!nameapp.getText().toString().isEmpty()) {
                        // The equality test catches a URL edited after its check, even though
                        // checkfeed is still true.
                        if (checkfeed && feedurl.getText().toString().equals(checkedUrl)) {
                            sendFeedUrlOnServer();
                        } else {
                            Utility.showMessage(getActivity(), "Check your feed url");
                        }
                    } else {
                        Utility.showMessage(getActivity(), "Enter feed title");
                    }
                } else {
                    Utility.showMessage(getActivity(), "Enter feed url");
                }
                break;
        }
    }

    /**
     * The check flow: onPreExecute reads the field on the main thread, doInBackground fetches and
     * parses, and onPostExecute updates the views.
     */
    private class FetchFeedTask extends AsyncTask<Void, Void, Boolean> {

        private String urlLink;
        private String typedUrl;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            urlLink = feedurl.getText().toString();
            // typedUrl keeps the unprefixed text so checkedUrl matches what the field shows.
            typedUrl = urlLink;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // An empty field fails without touching checkfeed; onClick's URL check and checkedUrl
            // comparison still block submission.
            if (TextUtils.isEmpty(urlLink))
                return false;

            try {
                if (!urlLink.startsWith("http://") && !urlLink.startsWith("https://"))
                    urlLink = "http://" + urlLink;

                URL url = new URL(urlLink);
                InputStream inputStream = url.openConnection().getInputStream();
                mFeedModelList = parseFeed(inputStream);
                return true;
            } catch (IOException e) {
                checkfeed = false;
                Log.e("Error", e.toString());
            } catch (XmlPullParserException e) {
                checkfeed = false;
                Log.e("Error", e.toString());
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {

            progressBar.setVisibility(View.GONE);

            if (success) {
                checkfeed = true;
                checkedUrl = typedUrl;
                recyclerviewfeeds.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.VERTICAL, false);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerviewfeeds.setLayoutManager(layoutManager);
                recyclerviewfeeds.setNestedScrollingEnabled(false);
                // A new adapter is built over the freshly parsed list on every successful check.
                recyclerviewfeeds.setAdapter(new RssFeedDataListAdapter(mFeedModelList, getActivity()));
            } else {
                Utility.showMessage(getActivity(), "Enter valid feed url");
            }
        }
    }
}
