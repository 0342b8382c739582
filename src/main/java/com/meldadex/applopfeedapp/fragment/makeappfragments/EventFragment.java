/*
 * Builds an event from the form and a banner, posts it as JSON, and closes the host activity on
 * success. The banner comes either from the theme grid, which getThemes fills through the shared
 * themes list shown by ThemeAdapter and which reports a tap through selectBanner, or from a
 * gallery image that uploadBanner sends in a Retrofit call whose reply arrives in onResponse or
 * onFailure under UPLOAD_BANNER. Both paths end by setting artwork, which validate requires before
 * sendEvent runs. Date and time fields are filled as text by picker dialogs, and submit stays
 * disabled while an upload is pending.
 */
package com.meldadex.applopfeedapp.fragment.makeappfragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.MakeAppActivity;
import com.meldadex.MeldadexApplication;
import com.meldadex.R;
import com.meldadex.applopfeedapp.adapters.ThemeAdapter;
import com.meldadex.applopfeedapp.models.GetEventData;
import com.meldadex.applopfeedapp.network.ApiInterfacePost;
import com.meldadex.applopfeedapp.network.RestHttpApiClientPost;
import com.meldadex.applopfeedapp.networkserverAPI.CallToServerDataPost;
import com.meldadex.applopfeedapp.networkserverAPI.NetworkCallInterfacePost;
import com.meldadex.applopfeedapp.utils.ConstantsPost;
import com.meldadex.applopfeedapp.utils.UtilityPost;
import com.meldadex.model.GetThemes;
import com.meldadex.model.Themes;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.utils.FileUtils;
import com.meldadex.volley.RequestCallback;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Hosts an event: name, about text, venue, start and end date and time, ticket and registration
 * links, and a banner picked from the theme grid (ThemeAdapter) or uploaded from the gallery.
 * Reached from the "Events" category of the make-app wizard and from the "Host a Event" feature.
 */
public class EventFragment extends Fragment implements NetworkCallInterfacePost {

    /**
     * Request code for the gallery pick; onActivityResult ignores results with any other code.
     */
    private static final int SELECT_FILE = 141;
    /**
     * Request code of the storage permission asked by UtilityPost.checkPermission.
     */
    private static final int REQUEST_STORAGE = 123;
    /**
     * Passed to CallToServerDataPost and handed back as responseCode, which lets onResponse and
     * onFailure recognise the banner upload.
     */
    private static final int UPLOAD_BANNER = 4877;

    private Activity mActivity;
    View mView;
    RelativeLayout relative;
    /**
     * Views are looked up by id only once, when the layout is first inflated.
     */
    EditText name, about, address, ticketLink, registrationLink;
    TextView startDate, startTime, endDate, endTime;
    ImageView banner;
    RecyclerView recyclerThemes;
    ProgressBar progressThemes, progressSubmit;
    Button submit;
    ThemeAdapter themeAdapter;
    /**
     * The same list instance is given to ThemeAdapter; getThemes clears and refills it in place,
     * so the adapter shows the new data after notifyDataSetChanged.
     */
    List<Themes> themes = new ArrayList<>();
    /**
     * Address of the chosen banner: a theme's url or the url of an uploaded image.
     */
    String artwork = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Lookup, listener wiring and the theme fetch happen only on first inflation; a later call
        // returns the same view with its entries and does not fetch themes again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_event, container, false);
            relative = mView.findViewById(R.id.relative);
            name = mView.findViewById(R.id.eventname);
            about = mView.findViewById(R.id.eventabout);
            address = mView.findViewById(R.id.eventaddress);
            ticketLink = mView.findViewById(R.id.ticketlink);
            registrationLink = mView.findViewById(R.id.registrationlink);
            startDate = mView.findViewById(R.id.eventstartdate);
            startTime = mView.findViewById(R.id.eventstarttime);
            endDate = mView.findViewById(R.id.eventenddate);
            endTime = mView.findViewById(R.id.eventendtime);
            banner = mView.findViewById(R.id.banner);
            recyclerThemes = mView.findViewById(R.id.recyclerthemes);
            progressThemes = mView.findViewById(R.id.progressbarthemes);
            progressSubmit = mView.findViewById(R.id.progressbarsubmit);
            submit = mView.findViewById(R.id.submitevent);

            themeAdapter = new ThemeAdapter(mActivity, themes, this);
            // Themes are laid out three to a row.
            recyclerThemes.setLayoutManager(new GridLayoutManager(mActivity, 3));
            recyclerThemes.setAdapter(themeAdapter);
            recyclerThemes.setNestedScrollingEnabled(false);

            setDatePicker(startDate);
            setDatePicker(endDate);
            setTimePicker(startTime);
            setTimePicker(endTime);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (validate()) {
                        sendEvent();
                    }
                }
            });
            getThemes();
        }
        return mView;
    }

    private void setDatePicker(final TextView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each dialog opens on the current date, not on the date chosen before.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // DatePicker months start at zero, hence month + 1: month 2 and day 5
                        // become "-03-05" after the year. Locale.US keeps ASCII digits whatever
                        // the device locale is.
                        view.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    private void setTimePicker(final TextView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // The final true selects a 24-hour dialog; hour 9 and minute 5 become "09:05".
                new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        view.setText(String.format(Locale.US, "%02d:%02d", hour, minute));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        });
    }

    private void getThemes() {
        progressThemes.setVisibility(View.VISIBLE);
        // The grid is replaced only when the result and its data are non-null; otherwise, as on
        // error, only the spinner is hidden and the grid keeps what it already showed.
        MeldadexApplication.restClient.getThemes(mActivity, "http://events.example/api/themes", new RequestCallback<GetThemes>() {
            @Override
            public void onSuccessRestResponse(Exception e, GetThemes result) {
                progressThemes.setVisibility(View.GONE);
                if (result != null && result.getData() != null) {
                    themes.clear();
                    themes.addAll(result.getData());
                    themeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                progressThemes.setVisibility(View.GONE);
            }
        }, null);
    }

    /**
     * Called by ThemeAdapter when a theme is tapped: that theme becomes the event banner.
     */
    public void selectBanner(Themes theme) {
        // A theme tap replaces any earlier uploaded banner, and a later successful upload replaces
        // the theme.
        artwork = theme.getUrl();
        Picasso.with(mActivity).load(theme.getUrl()).into(banner);
    }

    /**
     * Called by ThemeAdapter's custom image card: a gallery image becomes the event banner.
     */
    public void selectImage() {
        // When the permission is missing, the gallery opens from
        // onRequestPermissionsResultFragment after it is granted.
        if (UtilityPost.checkPermission(mActivity, ConstantsPost.CHOOSE_FROM_GALLERY)) {
            galleryIntent();
        }
    }

    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Called by the host activity with the answer to the storage permission request.
     */
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        // This fragment has a single image target, so a grant always opens the banner picker.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            galleryIntent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = FileUtils.getPath(mActivity, uri);
            if (path != null) {
                // The preview changes at once, but artwork changes only when the upload reply
                // arrives; until then any earlier banner stays selected.
                banner.setImageURI(uri);
                uploadBanner(path);
            }
        }
    }

    /**
     * Uploads the gallery image; the address in the reply becomes the banner sent with the event.
     */
    private void uploadBanner(String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("banner", file.getName(), requestFile));
        // A client with its own base URL is built for this call; the "meldadex" preference is
        // passed as the first argument of postImageData.
        ApiInterfacePost apiService = RestHttpApiClientPost.getChangedBaseUrlClient("https://backend.example/").create(ApiInterfacePost.class);
        Call<GetEventData> call = apiService.postImageData(AppSharedPreference.getPreferences(mActivity, "meldadex"), parts);
        progressSubmit.setVisibility(View.VISIBLE);
        // Submit stays disabled until onResponse or onFailure enables it again, so an event cannot
        // be sent while its banner is still uploading.
        submit.setEnabled(false);
        new CallToServerDataPost(mActivity, this, UPLOAD_BANNER).callToServerData(call, relative);
    }

    private boolean validate() {
        if (name.getText().toString().trim().equalsIgnoreCase("")) {
            UtilityPost.showSnackBarMessage(relative, "Enter event name", Snackbar.LENGTH_SHORT);
            return false;
        }
        // Only the name, start date and banner are required; every other field may be empty. The
        // start date is not trimmed since only the picker writes it.
        if (startDate.getText().toString().equalsIgnoreCase("")) {
            UtilityPost.showSnackBarMessage(relative, "Select start date", Snackbar.LENGTH_SHORT);
            return false;
        }
        // artwork is empty only while no theme has been tapped and no upload has succeeded.
        if (artwork.equalsIgnoreCase("")) {
            UtilityPost.showSnackBarMessage(relative, "Select a banner", Snackbar.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    private void sendEvent() {
        // Dates and times are sent exactly as the pickers wrote them, empty if never picked; text
        // fields are trimmed.
        JSONObject request = new JSONObject();
        try {
            request.put("name", name.getText().toString().trim());
            request.put("about", about.getText().toString().trim());
            request.put("address", address.getText().toString().trim());
            request.put("startDate", startDate.getText().toString());
            request.put("startTime", startTime.getText().toString());
            request.put("endDate", endDate.getText().toString());
            request.put("endTime", endTime.getText().toString());
            request.put("ticketLink", ticketLink.getText().toString().trim());
            request.put("registationLink", registrationLink.getText().toString().trim());
            request.put("artwork1", artwork);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressSubmit.setVisibility(View.VISIBLE);
        // The button is hidden while the event is posted; every callback shows it again.
        submit.setVisibility(View.GONE);
        MeldadexApplication.restClient.addEvent(mActivity, "http://events.example/api/add-event", new RequestCallback<String>() {
            @Override
            public void onSuccessRestResponse(Exception e, String result) {
                progressSubmit.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On success the host activity is finished, whichever activity hosts the
                    // fragment.
                    if (jsonObject.getBoolean("success")) {
                        Toast.makeText(mActivity, "Event added successfully", Toast.LENGTH_SHORT).show();
                        // In the wizard the app becomes an event app, as CreateAppFragment stores
                        // it from the profile reply.
                        if (mActivity instanceof MakeAppActivity) {
                            AppSharedPreference.setBooleanPreferences(mActivity, "event", true);
                        }
                        mActivity.finish();
                    } else {
                        UtilityPost.showSnackBarMessage(relative, getString(R.string.wrong), Snackbar.LENGTH_SHORT);
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                    UtilityPost.showSnackBarMessage(relative, mActivity.getString(R.string.wrong), Snackbar.LENGTH_SHORT);
                }
            }

            @Override
            public void onErrorRestResponse(VolleyError error) {
                Log.d("EventFragment", "Error: " + error.getMessage());
                progressSubmit.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                UtilityPost.showSnackBarMessage(relative, getString(R.string.wrong), Snackbar.LENGTH_SHORT);
            }
        }, request);
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // Only the banner upload is handled; other response codes are ignored.
        switch (responseCode) {
            case UPLOAD_BANNER:
                progressSubmit.setVisibility(View.GONE);
                submit.setEnabled(true);
                GetEventData eventData = (GetEventData) response;
                // artwork changes only for a present, successful reply that carries a url;
                // otherwise the earlier banner stays and an error is shown.
                if (eventData != null && eventData.getSuccess() && eventData.getUrl() != null) {
                    artwork = eventData.getUrl();
                } else {
                    UtilityPost.showSnackBarMessage(relative, getString(R.string.wrong), Snackbar.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onFailure(Object response, int responseCode) {
        // A failed upload re-enables submit and keeps the earlier artwork.
        switch (responseCode) {
            case UPLOAD_BANNER:
                progressSubmit.setVisibility(View.GONE);
                submit.setEnabled(true);
                UtilityPost.showSnackBarMessage(relative, getString(R.string.wrong), Snackbar.LENGTH_SHORT);
                break;
        }
    }
}
