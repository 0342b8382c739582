/*
 * Lets the user choose four app theme colours (title bar, toolbar, accent and toolbar title text)
 * from a colour-wheel dialog, previews them on the layout and posts them to the server. When the
 * view is created, it sets default hex strings and wires the listeners. Then load fills the shop
 * text from shared preferences, and getColorThemeFromServer fetches the current theme, which
 * overwrites the defaults and paints the preview. Picks made in coloursettings write the same hex
 * fields, so whichever arrives last, the server response or a pick, is what gets sent.
 * postColorToServer sends the current field values; on success it stores them in AppPreferencePost
 * and finishes the host activity.
 */
package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.models.ColorThemeModel;
import com.meldadex.R;
import com.meldadex.applopfeedapp.utils.AppPreferencePost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.RequestCallback;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AppThemeFragmentPost extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and used for preferences, the error toast and finishing the screen after a
     * successful save.
     */
    private Activity mActivity;
    ImageView imageguide;
    ProgressBar progressBar;
    TextView floatingnotify;
    View mView;
    TextView merchantname, address, back_icon, description;
    TextView shopname;
    TextView skip;
    TextView appname;
    ImageView image;
    Button submit;
    LinearLayout titlebar, toolbarcolour;
    LinearLayout toolbarlinear;
    /**
     * Colours held as "#"-prefixed hex strings, sent by postColorToServer under the keys
     * color_primary, color_primary_dark, accent_color and toolbar_title.
     */
    String colorprimaryhex, colorprimarydarkhex, accentcolourhex, toolbartitlehex;
    /**
     * Set to true by every confirmed pick in coloursettings.
     */
    boolean color = false;
    boolean addContent = false;
    ImageView titleimage, themeimage, toolbarimage, accentimage;
    /**
     * Filled in by ButterKnife.bind in onCreateView through AppThemeFragmentPost_ViewBinding, so
     * this field is null before that call.
     */
    @BindView(R.id.update_submit_button)
    protected TextView updateSubmitButton;
    TextView accentcolour;
    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.theme)
    protected TextView theme;
    @BindView(R.id.accent)
    protected TextView accent;
    @BindView(R.id.toolbartext)
    protected TextView toolbartext;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }


    @Override
    public void onCreate(@Nullable Bundle b) {
        super.onCreate(b);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and kept, so a later onCreateView returns the same view,
        // but it re-runs all the setup below.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_theme_fragmentpost, container, false);
        }
        // Must run before the next line, because updateSubmitButton and the other bound fields are
        // null until bound.
        ButterKnife.bind(this, mView);
        updateSubmitButton.setOnClickListener(this);
        floatingnotify = (TextView) mView.findViewById(R.id.floatingnotify);
        // These defaults are what gets posted if nothing is picked and the server theme has not
        // loaded. They are reset every time the view is created.
        colorprimaryhex = "#2e2e5e";
        colorprimarydarkhex = "#2e2e5e";
        accentcolourhex = "#2e2e5e";
        toolbartitlehex = "#ffffff";

        imageguide = (ImageView) mView.findViewById(R.id.image);
        imageguide.setVisibility(View.GONE);
        updateSubmitButton = (TextView) mView.findViewById(R.id.update_submit_button);
        updateSubmitButton.setVisibility(View.VISIBLE);
        updateSubmitButton.setOnClickListener(this);
        shopname = (TextView) mView.findViewById(R.id.shopname1);

        floatingnotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the stored USER_APP_PACKAGE_NAME value into the "packagename" preference
                // before posting.
                AppSharedPreference.setPreferences(getActivity(), "packagename", AppSharedPreference.getPreferences(mActivity, "USER_APP_PACKAGE_NAME"));
                postColorToServer();

            }
        });
        progressBar = (ProgressBar) mView.findViewById(R.id.progressbar);
        image = (ImageView) mView.findViewById(R.id.imagecolour);
        // Tints the indeterminate spinner with the tabgradient colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tabgradient), PorterDuff.Mode.MULTIPLY);

        appname = (TextView) mView.findViewById(R.id.appnamecolor);
        submit = (Button) mView.findViewById(R.id.submit);
        // An empty "titlebg" is skipped because Color.parseColor throws IllegalArgumentException
        // on a string it cannot parse. The server fetch may later repaint this button with the
        // primary colour.
        if (!AppSharedPreference.getPreferences(getActivity(), "titlebg").equalsIgnoreCase(""))
            submit.setBackgroundColor(Color.parseColor(AppSharedPreference.getPreferences(getActivity(), "titlebg")));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postColorToServer();

            }
        });


        merchantname = (TextView) mView.findViewById(R.id.merchant_name1);
        address = (TextView) mView.findViewById(R.id.business_address1);
        back_icon = (TextView) mView.findViewById(R.id.back_icon);

        description = (TextView) mView.findViewById(R.id.description);

        titleimage = (ImageView) mView.findViewById(R.id.titleimage);
        themeimage = (ImageView) mView.findViewById(R.id.themeimage);
        toolbarimage = (ImageView) mView.findViewById(R.id.toolbartitleimage);
        accentimage = (ImageView) mView.findViewById(R.id.accentimage);

        titlebar = (LinearLayout) mView.findViewById(R.id.titlebar);
        toolbarcolour = (LinearLayout) mView.findViewById(R.id.toolbarcolour);
        accentcolour = (TextView) mView.findViewById(R.id.accentcolour);

        // load wires the picker listeners first; the theme fetch is asynchronous, so its preview
        // painting happens later, after this view is returned.
        load();
        getColorThemeFromServer();

        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    private void load() {
        // If reading the preference throws, the shop name is shown blank rather than failing view
        // creation.
        try {
            shopname.setText(AppSharedPreference.getPreferences(getActivity(), "lopname"));
        } catch (Exception e) {
            shopname.setText("");
        }
        // On failure, the merchant text is hidden instead of blanked.
        try {
            merchantname.setText(AppSharedPreference.getPreferences(getActivity(), "about"));

        } catch (Exception e) {
            e.printStackTrace();
            merchantname.setVisibility(View.GONE);
        }


        // Each preview image and its matching label open the same picker type, so both targets
        // edit one colour.
        titleimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloursettings(1);
            }
        });
        themeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloursettings(2);
            }
        });

        accentimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloursettings(3);
            }
        });

        toolbarimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloursettings(4);
            }
        });

        // title, theme, accent and toolbartext are the bound fields, so these listeners depend on
        // the bind call in onCreateView.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloursettings(1);
            }
        });
        theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloursettings(2);
            }
        });

        accent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloursettings(3);
            }
        });

        toolbartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloursettings(4);
            }
        });
    }

    /**
     * Saves the server colours into AppPreferencePost, then reads them back to paint the preview.
     * The hex fields that postColorToServer sends are also set to the non-empty server colours here.
     */
    public void getColorThemeFromServer() {
        String url = "http://app-backend.example/api/colortheme";
        MeldadexApplication.restClient.mGetColorTheme(getActivity(), url, new RequestCallback<ColorThemeModel>() {
            @Override
            public void onSuccessRestResponse(Exception e, ColorThemeModel result) {
                // A false success flag leaves the defaults, the preview and the stored preferences
                // unchanged.
                if (result.getSuccess()) {
                    try {
                        // All four server values are stored as they are, even empty ones. Only
                        // non-empty values replace the hex fields, so an empty value keeps the
                        // default for posting.
                        AppPreferencePost.getInstance().setColorPrimary(result.getData().getColorPrimary(), getActivity());
                        AppPreferencePost.getInstance().setColorPrimaryDark(result.getData().getColorPrimaryDark(), getActivity());
                        AppPreferencePost.getInstance().setColorAccent(result.getData().getAccentColor(), getActivity());
                        AppPreferencePost.getInstance().setColortoolbar(result.getData().getToolbarTitle(), getActivity());
                        if (!TextUtils.isEmpty(result.getData().getColorPrimary())) colorprimaryhex = result.getData().getColorPrimary();
                        if (!TextUtils.isEmpty(result.getData().getColorPrimaryDark())) colorprimarydarkhex = result.getData().getColorPrimaryDark();
                        if (!TextUtils.isEmpty(result.getData().getAccentColor())) accentcolourhex = result.getData().getAccentColor();
                        if (!TextUtils.isEmpty(result.getData().getToolbarTitle())) toolbartitlehex = result.getData().getToolbarTitle();
                        // The first colour that parseColor rejects stops painting the remaining
                        // views. The values already stored and copied into the hex fields are
                        // kept.
                        try {

                            // Preview mapping: the title bar shows primary dark, the toolbar shows
                            // primary, the accent strip shows accent, and the app name and back
                            // icon show the toolbar title colour.
                            titlebar.setBackgroundColor(Color.parseColor(AppPreferencePost.getInstance().getColorPrimaryDark(getActivity())));
                            toolbarcolour.setBackgroundColor(Color.parseColor(AppPreferencePost.getInstance().getColorPrimary(getActivity())));
                            accentcolour.setBackgroundColor(Color.parseColor(AppPreferencePost.getInstance().getColorAccent(getActivity())));
                            // The submit button takes the primary colour here, but a later accent
                            // pick recolours it with the accent.
                            submit.setBackgroundColor(Color.parseColor(AppPreferencePost.getInstance().getColorPrimary(getActivity())));
                            appname.setTextColor(Color.parseColor(AppPreferencePost.getInstance().getColortoolbar(getActivity())));
                            back_icon.setTextColor(Color.parseColor(AppPreferencePost.getInstance().getColortoolbar(getActivity())));

                        } catch (Exception er) {
                            er.printStackTrace();
                        }

                    } catch (Exception er) {
                        er.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // On a fetch error, only a log entry is written; the defaults set in onCreateView
                // remain what will be posted.
                Log.d("onErrorRestResponse : ", "got error");
            }
        }, null);
    }

    /**
     * type selects which colour the OK button commits; a value outside 1 to 4 still opens the
     * dialog, but OK then changes nothing.
     */
    public void coloursettings(final int type) {


        try {ColorPickerDialogBuilder
                .with(getActivity())

                .setTitle("Choose color")
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    // The live selection is ignored; only pressing OK commits a colour.
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })

                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        // 1: title bar, 2: toolbar, 3: accent, 4: toolbar title text
                        if (type == 1) {
                            // selectedColor is an ARGB int, so opaque 0xFF2E2E5E becomes
                            // "#ff2e2e5e", an #AARRGGBB string that Color.parseColor accepts.
                            colorprimarydarkhex = "#" + Integer.toHexString(selectedColor);
                            Log.d("colorprimarydarkhex", "#" + Integer.toHexString(selectedColor));
                            titlebar.setBackgroundColor(selectedColor);
                            color = true;

                        } else if (type == 2) {
                            color = true;
                            colorprimaryhex = "#" + Integer.toHexString(selectedColor);
                            toolbarcolour.setBackgroundColor(selectedColor);

                        } else if (type == 3) {
                            color = true;
                            accentcolourhex = "#" + Integer.toHexString(selectedColor);
                            accentcolour.setBackgroundColor(selectedColor);
                            // An accent pick also recolours the submit button so it matches the
                            // preview.
                            submit.setBackgroundColor(selectedColor);

                        } else if (type == 4) {
                            color = true;
                            toolbartitlehex = "#" + Integer.toHexString(selectedColor);
                            appname.setTextColor(selectedColor);

                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();}catch (Exception er){er.printStackTrace();}

    }

    public void postColorToServer() {
        String url = "http://app-backend.example/api/colortheme";
        // These four entries are passed as the last argument of mPostAboutUS.
        HashMap<String, String> requestJson = new HashMap<>();
        try {
            requestJson.put("color_primary", colorprimaryhex);
            requestJson.put("color_primary_dark", colorprimarydarkhex);
            requestJson.put("accent_color", accentcolourhex);
            requestJson.put("toolbar_title", toolbartitlehex);

            Log.d("datacolor", requestJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("MainActivityFragment", "JSON output: " + requestJson.toString());
        // The spinner stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mPostAboutUS(getActivity(), url, new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                progressBar.setVisibility(View.GONE);
                try {
                    // The response must be a JSON object with a boolean "success"; a non-JSON body
                    // or a missing key throws JSONException and falls through to the catch.
                    JSONObject object = new JSONObject(result);
                    if (object.getBoolean("success")) {
                        UtilityPost.showMessage(getActivity(), "App theme saved successfully.");
                        // Local preferences are updated only after the server confirms, then the
                        // host activity is closed.
                        AppPreferencePost.getInstance().setColorPrimary(colorprimaryhex, getActivity());
                        AppPreferencePost.getInstance().setColorPrimaryDark(colorprimarydarkhex, getActivity());
                        AppPreferencePost.getInstance().setColorAccent(accentcolourhex, getActivity());
                        AppPreferencePost.getInstance().setColortoolbar(toolbartitlehex, getActivity());
                        mActivity.finish();
                    } else {
                        Toast.makeText(getActivity(), "Colour theme cannot be saved successfully.Try again", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    // The spinner was already hidden at the start of this callback; hiding it
                    // again has no further effect.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Colour theme cannot be saved successfully.Try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                // Errors are logged, the progress bar is hidden and a failure message is shown.
                Log.d("color: ", "onErrorRestResponse entered ");
                progressBar.setVisibility(View.GONE);
                // Uses mActivity instead of getActivity for the toast context.
                Toast.makeText(mActivity, "Colour theme cannot be saved successfully.Try again", Toast.LENGTH_SHORT).show();
            }
        }, requestJson);
    }


    @Override
    public void onClick(View v) {
        // Only update_submit_button is routed here; the floating notify view and the submit button
        // have their own listeners.
        switch (v.getId()) {
            case R.id.update_submit_button:
                postColorToServer();

                break;

            default:
                break;
        }
    }
}
