/*
 * Lets the user recolour the app's theme on a preview screen and save the choice to a server.
 * onCreate seeds four hex strings (primary, primary dark, accent, toolbar title) from
 * AppPreference and fills the preview from ServerManager. It then asks the server for its current
 * theme, which overwrites both the preferences and the hex strings and repaints the preview. Each
 * colour confirmed in the picker dialog repaints the matching preview views, replaces one hex
 * string and sets colorPicked. Submit posts all four strings together, and only a success reply
 * writes them back to AppPreference and closes the screen.
 */
package com.meldadex.ISTApp.main;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.MeldadexApplication;
import com.meldadex.ISTApp.ServerManager;
import com.meldadex.ISTApp.models.ColorThemeModel;
import com.meldadex.R;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.Utility;
import com.meldadex.volley.RequestCallback;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeThemeActivity extends AppCompatActivity {

    ImageView accentimage;
    TextView accentcolour;
    /**
     * The activity itself, captured at construction. It serves as the Context for dialogs, toasts,
     * Picasso and preference calls, including those made inside the anonymous listeners.
     */
    private Context context = this;
    TextView address;
    TextView appname;
    /**
     * The four hex fields hold exactly what postColorToServer sends. They start from AppPreference
     * and are replaced by the server's theme when it arrives. Each pick overwrites just one of
     * them, so any colour the user leaves alone goes out unchanged.
     */
    String accentcolourhex;
    /**
     * Becomes true on the first colour confirmed with ok in any of the four pickers and is never
     * reset; submit posts only once it is true.
     */
    boolean colorPicked = false;
    String colorprimaryhex;
    String colorprimarydarkhex;
    TextView description;
    TextView back_icon;
    ImageView image;
    TextView merchantname;
    ProgressBar progressBar;
    TextView shopname;
    Button submit;
    ImageView themeimage;
    LinearLayout titlebar;
    ImageView titleimage;
    LinearLayout toolbarcolour;
    ImageView toolbarimage;
    LinearLayout toolbarlinear;
    String toolbartitlehex;

    @Override // android.support.v7.app.AppCompatActivity, android.support.v4.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chnage_theme);

        // AppPreference is read here only to seed the hex fields; the preview views themselves are
        // coloured later from the server response.
        this.colorprimaryhex = AppPreference.getInstance().getColorPrimary(this.context);
        this.colorprimarydarkhex =AppPreference.getInstance().getColorPrimaryDark(this.context);
        this.accentcolourhex =AppPreference.getInstance().getColorAccent( this.context);
        this.toolbartitlehex =AppPreference.getInstance().getColortoolbar( this.context);

        this.image = (ImageView) findViewById(R.id.image);
        this.shopname = (TextView) findViewById(R.id.shopname1);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Tints the spinner with the app's colorPrimary resource, not with the stored theme
        // colour.
        this.progressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        this.appname = (TextView) findViewById(R.id.appnamecolor);
        this.submit = (Button) findViewById(R.id.submit);
        this.submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a pick nothing is sent, and only a reminder toast appears.
                if (ChangeThemeActivity.this.colorPicked) {
                    ChangeThemeActivity.this.postColorToServer();
                } else {
                    Toast.makeText(ChangeThemeActivity.this.context, "Change theme colour", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.merchantname = (TextView) findViewById(R.id.merchant_name1);
        this.address = (TextView) findViewById(R.id.business_address1);
        this.back_icon = (TextView) findViewById(R.id.back_icon);
        this.description = (TextView) findViewById(R.id.description);
        this.titleimage = (ImageView) findViewById(R.id.titleimage);
        this.themeimage = (ImageView) findViewById(R.id.themeimage);
        this.toolbarimage = (ImageView) findViewById(R.id.toolbartitleimage);
        this.accentimage = (ImageView) findViewById(R.id.accentimage);
        this.titlebar = (LinearLayout) findViewById(R.id.titlebar);
        this.toolbarcolour = (LinearLayout) findViewById(R.id.toolbarcolour);
        this.toolbarlinear = (LinearLayout) findViewById(R.id.toolbarlinear);
        this.accentcolour = (TextView) findViewById(R.id.accentcolour);
        // load() fills the preview synchronously. getColorThemeFromServer() then starts an
        // asynchronous request whose reply recolours the same views, so until it arrives the
        // preview keeps the colours set by the layout.
        load();
        getColorThemeFromServer();
    }

    /**
     * Each server field is read inside its own try. A missing or null value hides only that view
     * and leaves the others shown.
     */
    private void load() {
        try {
            // If ServerManager throws, the shop name is blanked rather than left at its layout
            // text.
            this.shopname.setText(ServerManager.getInstance().getApp_name());
        } catch (Exception e) {
            this.shopname.setText("");
        }
        try {
            // An empty image URL hides the view; otherwise Picasso loads it asynchronously and
            // shows the placeholder meanwhile.
            if (ServerManager.getInstance().getImage().equals("")) {
                this.image.setVisibility(View.GONE);
            } else {
                Picasso.with(this.context).load(ServerManager.getInstance().getImage()).placeholder(getResources().getDrawable(R.drawable.placeholder2)).into(this.image);
                this.image.setVisibility(View.VISIBLE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            this.image.setVisibility(View.GONE);
        }
        try {
            if (ServerManager.getInstance().getBusiness_address().equals("")) {
                this.address.setVisibility(View.GONE);
            } else {
                this.address.setVisibility(View.VISIBLE);
                // Address and city are joined with one space, e.g. "5 Park Road" and "Springfield"
                // give "5 Park Road Springfield". Only the address is tested for emptiness.
                this.address.setText(ServerManager.getInstance().getBusiness_address() + " " + ServerManager.getInstance().getCity());
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            this.address.setVisibility(View.GONE);
        }
        this.merchantname.setText(ServerManager.getInstance().getName());
        try {
            if (ServerManager.getInstance().getAboutus().equals("")) {
                this.description.setVisibility(View.GONE);
            } else {
                this.description.setVisibility(View.VISIBLE);
                this.description.setText(ServerManager.getInstance().getAboutus());
            }
        } catch (Exception e4) {
            e4.printStackTrace();
            this.description.setVisibility(View.GONE);
        }
        // Each preview area opens the picker with its own type code. The title bar edits primary
        // dark, the toolbar title image edits the title text colour, the theme image edits
        // primary, and the accent image edits accent.
        this.titleimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChangeThemeActivity.this.coloursettings(1);
            }
        });
        this.toolbarimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChangeThemeActivity.this.coloursettings(4);
            }
        });
        this.themeimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChangeThemeActivity.this.coloursettings(2);
            }
        });
        this.accentimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChangeThemeActivity.this.coloursettings(3);
            }
        });
        // The back text closes the screen without posting. Picked colours are dropped, because
        // preferences are written only after a successful post.
        this.back_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChangeThemeActivity.this.finish();
            }
        });
    }

    // type: 1 = primary dark, 2 = primary, 3 = accent, 4 = toolbar title
    public void coloursettings(final int type) {
        // The flower wheel and density(12) only shape the picker's look. The selection listener is
        // empty, so moving around the wheel changes nothing, and colours apply only when ok is
        // pressed.
        ColorPickerDialogBuilder.with(this.context).setTitle("Choose color").wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {

            @Override // com.flask.colorpicker.OnColorSelectedListener
            public void onColorSelected(int selectedColor) {
            }
        }).setPositiveButton("ok", new ColorPickerClickListener() {

            @Override // com.flask.colorpicker.builder.ColorPickerClickListener
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                if (type == 1) {
                    // The colour int is ARGB, so an opaque pick such as 0xFF3366CC becomes
                    // "#ff3366cc". This is an #AARRGGBB string that Color.parseColor can read
                    // back.
                    ChangeThemeActivity.this.colorprimarydarkhex = "#" + Integer.toHexString(selectedColor);
                    Log.d("colorprimarydarkhex", "#" + Integer.toHexString(selectedColor));
                    // Primary dark colours the preview title bar and, on Lollipop and later where
                    // Window.setStatusBarColor exists, the real status bar.
                    ChangeThemeActivity.this.titlebar.setBackgroundColor(selectedColor);
                    ChangeThemeActivity.this.colorPicked = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ChangeThemeActivity.this.getWindow().setStatusBarColor(selectedColor);
                    }
                } else if (type == 2) {
                    ChangeThemeActivity.this.colorPicked = true;
                    ChangeThemeActivity.this.colorprimaryhex = "#" + Integer.toHexString(selectedColor);
                    // Primary colours both toolbar areas of the preview.
                    ChangeThemeActivity.this.toolbarcolour.setBackgroundColor(selectedColor);
                    ChangeThemeActivity.this.toolbarlinear.setBackgroundColor(selectedColor);
                } else if (type == 3) {
                    ChangeThemeActivity.this.colorPicked = true;
                    ChangeThemeActivity.this.accentcolourhex = "#" + Integer.toHexString(selectedColor);
                    ChangeThemeActivity.this.accentcolour.setBackgroundColor(selectedColor);
                    // Accent recolours the accent swatch and the submit button.
                    ChangeThemeActivity.this.submit.setBackgroundColor(selectedColor);
                } else if (type == 4) {
                    ChangeThemeActivity.this.colorPicked = true;
                    ChangeThemeActivity.this.toolbartitlehex = "#" + Integer.toHexString(selectedColor);
                    // The toolbar title colour is applied as text colour, not background, on the
                    // app name and the back text.
                    ChangeThemeActivity.this.appname.setTextColor(selectedColor);
                    ChangeThemeActivity.this.back_icon.setTextColor(selectedColor);
                }
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                // Cancel leaves every hex field and colorPicked as they were.
                dialog.dismiss();
            }
        }).build().show();
    }

    @DebugLog
    public void getColorThemeFromServer() {
        String url = "http://themes.example/api/colortheme";
        // The final null fills the slot where postColorToServer passes its request map.
        MeldadexApplication.restClient.mGetColorTheme(this, url, new RequestCallback<ColorThemeModel>() {

            @Override // com.meldadex.volley.RequestCallback
            @DebugLog
            public void onSuccessRestResponse(Exception e, ColorThemeModel result) {
                // The server values are stored before anything is drawn, so the preferences keep
                // them even if a colour later fails to parse. The hex fields take them too, so a
                // colour the user does not pick is posted back as the server holds it.
                if (result.getSuccess()) {
                    try {
                        AppPreference.getInstance().setColorPrimary(result.getData().getColorPrimary(), ChangeThemeActivity.this.context);
                        AppPreference.getInstance().setColorPrimaryDark(result.getData().getColorPrimaryDark(), ChangeThemeActivity.this.context);
                        AppPreference.getInstance().setColorAccent(result.getData().getAccentColor(), ChangeThemeActivity.this.context);
                        AppPreference.getInstance().setColortoolbar(result.getData().getToolbarTitle(), ChangeThemeActivity.this.context);
                        ChangeThemeActivity.this.colorprimaryhex = result.getData().getColorPrimary();
                        ChangeThemeActivity.this.colorprimarydarkhex = result.getData().getColorPrimaryDark();
                        ChangeThemeActivity.this.accentcolourhex = result.getData().getAccentColor();
                        ChangeThemeActivity.this.toolbartitlehex = result.getData().getToolbarTitle();
                        // All seven view colours share one try, so the first value
                        // Color.parseColor rejects stops the rest. Views already set keep their
                        // new colour.
                        try {
                            ChangeThemeActivity.this.toolbarlinear.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(ChangeThemeActivity.this.context)));
                            ChangeThemeActivity.this.titlebar.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(ChangeThemeActivity.this.context)));
                            ChangeThemeActivity.this.toolbarcolour.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(ChangeThemeActivity.this.context)));
                            ChangeThemeActivity.this.accentcolour.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorAccent(ChangeThemeActivity.this.context)));
                            ChangeThemeActivity.this.submit.setBackgroundColor(Color.parseColor(AppPreference.getInstance().getColorPrimary(ChangeThemeActivity.this.context)));
                            ChangeThemeActivity.this.appname.setTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(ChangeThemeActivity.this.context)));
                            ChangeThemeActivity.this.back_icon.setTextColor(Color.parseColor(AppPreference.getInstance().getColortoolbar(ChangeThemeActivity.this.context)));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // The status bar has its own try, so it is still coloured when a preview
                        // colour above failed to parse.
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ChangeThemeActivity.this.getWindow().setStatusBarColor(Color.parseColor(AppPreference.getInstance().getColorPrimaryDark(ChangeThemeActivity.this.context)));
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            }

            @Override // com.meldadex.volley.RequestCallback
            public void onErrorRestResponse(VolleyError error) {
                Log.d("onErrorRestResponse : ", "got error");
            }
        }, null);
    }

    @DebugLog
    public void postColorToServer() {
        String url = "http://themes.example/api/colortheme";
        // All four values are sent under these keys on every post, whether or not each one was
        // picked.
        HashMap<String, String> requestJson = new HashMap<>();
        try {
            requestJson.put("color_primary", this.colorprimaryhex);
            requestJson.put("color_primary_dark", this.colorprimarydarkhex);
            requestJson.put("accent_color", this.accentcolourhex);
            requestJson.put("toolbar_title", this.toolbartitlehex);
            Log.d("datacolor", requestJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("MainActivityFragment", "JSON output: " + requestJson.toString());
        // The spinner is hidden again in every reply path below: success, unreadable reply and
        // error.
        this.progressBar.setVisibility(View.VISIBLE);
        MeldadexApplication.restClient.mPostAboutUS(this.context, url, new RequestCallback<String>() {

            @Override // com.meldadex.volley.RequestCallback
            public void onSuccessRestResponse(Exception e, String result) {
                ChangeThemeActivity.this.progressBar.setVisibility(View.GONE);
                try {
                    // The reply text is parsed as JSON. A false success flag shows a retry toast
                    // and keeps the screen open. A reply that isn't JSON or lacks the flag throws
                    // JSONException and ends the same way.
                    if (new JSONObject(result).getBoolean("success")) {
                        Utility.showMessage(ChangeThemeActivity.this.context, "Color theme saved successfully.");
                        // Preferences change only after the server confirms, so a failed save
                        // leaves the stored theme untouched.
                        AppPreference.getInstance().setColorPrimary(ChangeThemeActivity.this.colorprimaryhex, ChangeThemeActivity.this.context);
                        AppPreference.getInstance().setColorPrimaryDark(ChangeThemeActivity.this.colorprimarydarkhex, ChangeThemeActivity.this.context);
                        AppPreference.getInstance().setColorAccent(ChangeThemeActivity.this.accentcolourhex, ChangeThemeActivity.this.context);
                        AppPreference.getInstance().setColortoolbar(ChangeThemeActivity.this.toolbartitlehex, ChangeThemeActivity.this.context);
                        // Closes the screen once the new theme is stored.
                        ChangeThemeActivity.this.finish();
                    } else {
                        Toast.makeText(ChangeThemeActivity.this.context, "Colour theme cannot be saved successfully.Try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    ChangeThemeActivity.this.progressBar.setVisibility(View.GONE);
                    Toast.makeText(ChangeThemeActivity.this.context, "Colour theme cannot be saved successfully.Try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override // com.meldadex.volley.RequestCallback
            public void onErrorRestResponse(VolleyError error) {
                Log.d("color: ", "onErrorRestResponse entered ");
                ChangeThemeActivity.this.progressBar.setVisibility(View.GONE);
                Toast.makeText(ChangeThemeActivity.this.context, "Colour theme cannot be saved successfully.Try again", Toast.LENGTH_SHORT).show();
            }
        }, requestJson);
    }
}
