/*
 * Turns each server call the app makes into one configured Volley request and queues it on the
 * single VolleyManager that this client owns. Three request shapes occur here: a
 * GsonMultipartRequest carrying form fields and file parts, a GsonMultipartRequest built around a
 * JSONObject or map body, and a GsonRequest posting a JSONObject. Header values are looked up in
 * AppSharedPreference or AppPreference at the moment a method runs, so a preference written after
 * the call has no effect on the request that call already built. Several JSON posts first set the
 * sendJsonObject flag on the MeldadexBot singleton, which is state that outlives the call. Each
 * method finishes its headers and body before handing the request to addToRequestQueue.
 */
package com.meldadex.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.meldadex.ISTApp.models.AppSettings;
import com.meldadex.ISTApp.models.CategoriesIST;
import com.meldadex.ISTApp.models.ColorThemeModel;
import com.meldadex.ISTApp.models.EventDetailsModel;
import com.meldadex.ISTApp.models.GalleryList;
import com.meldadex.ISTApp.models.aboutus.AboutUs;
import com.meldadex.ISTApp.models.adressmodel.GetAddressDetails;
import com.meldadex.ISTApp.models.businessproducts.GetProductsData;
import com.meldadex.ISTApp.models.checkoutmodel.OrderDataList;
import com.meldadex.ISTApp.models.facebookfeeds.Feed;
import com.meldadex.ISTApp.models.facebookmodel.Example;
import com.meldadex.ISTApp.models.feedslistmodel.FeedListModel;
import com.meldadex.ISTApp.models.header.Header;
import com.meldadex.ISTApp.models.offers.Offers;
import com.meldadex.ISTApp.models.orderlistmodel.OrderListModel;
import com.meldadex.ISTApp.models.queries.Queries;
import com.meldadex.ISTApp.models.videos.VideosModel;
import com.meldadex.ISTApp.models.youtubechannel.ChannelModel;
import com.meldadex.ISTApp.models.youtubemodel.YoutubeVideo;
import com.meldadex.ISTApp.productList.model.MyProductList;
import com.meldadex.adapter.MeldadexBot;
import com.meldadex.applopfeedapp.adapters.MeldadexBotPost;
import com.meldadex.applopfeedapp.models.EarnConisModel;
import com.meldadex.applopfeedapp.models.instamodel.GetInstaModelPost;
import com.meldadex.applopfeedapp.models.instamodel.ServerResponsePost;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.applopfeedapp.models.splashscreens.GetSplashScreensModelPost;
import com.meldadex.model.EventList;
import com.meldadex.model.GetThemes;
import com.meldadex.model.placedetails.PlaceDetailsModel;
import com.meldadex.model.placesdatamodel.PlacesDataModel;
import com.meldadex.model.updatesmodel.UpdatesModel;
import com.meldadex.utils.AppPreference;
import com.meldadex.utils.AppSharedPreference;
import com.meldadex.volley.GsonMultipart.GsonMultipartRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Builds and enqueues every network call of the app. Each method creates one request, attaches its
 * form fields, files and identifying headers, then hands it to the VolleyManager and returns a
 * RequestHandler for it. The same header name is filled from different stored keys depending on
 * the endpoint. "userid" comes from USER_ID, "meldadex", "useridapp", "applopidcreateapp" or the
 * customer id in AppPreference. "packagename" comes from either the "packagename" key or
 * USER_APP_PACKAGE_NAME. When copying one method to make another, keep the source each header
 * reads from.
 */
public class RestClient {

    /**
     * Created once in the constructor and reached by every builder method below through
     * addToRequestQueue, so all requests made through one RestClient go to this one VolleyManager
     * and its queue.
     */
    VolleyManager mVolleyManager;

    /**
     * Returns the same instance the builder methods use, not a new one, so a caller can work with
     * the queue these requests were added to.
     */
    public VolleyManager getmVolleyManager() {
        return mVolleyManager;
    }

    /**
     * The Context given here goes only to VolleyManager. Each builder method instead takes its own
     * Context argument, which it uses just to read preference values for headers at call time.
     */
    public RestClient(Context appContext) {
        mVolleyManager = new VolleyManager(appContext);

    }

    /**
     * Takes no Context, so no preference is read and no identifying header is attached. The form
     * fields go out as a multipart POST, and the three-argument constructor with a String callback
     * delivers the reply as a String.
     */
    public RequestHandler mRegisterUser(String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * A GET whose reply is handed to the callback as MyProductList, the class given to the
     * constructor. The class argument and the callback's type parameter must name the same model,
     * or the listener receives a value of the wrong type. The shop is identified only by the
     * packagename header.
     */
    public RequestHandler mGetProductDataIST(Context context, String url, RequestCallback<MyProductList> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, MyProductList.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Same shape as mGetProductDataIST but typed as GetProductsData. When two endpoints return
     * different JSON layouts, pick the method whose model class matches the layout; the URL alone
     * does not choose the model.
     */
    public RequestHandler mGetProductIST(Context context, String url, RequestCallback<GetProductsData> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, GetProductsData.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Identifies the app by the appid header, read from USER_APP_ID, instead of by package name.
     * The value is read twice, once for the header and once for the log line, so both show the
     * same stored value.
     */
    public RequestHandler mCheckAppStatus(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.GET, url, mListener);
        request.putHeaders("appid", AppSharedPreference.getPreferences(context, "USER_APP_ID"));
        Log.d("appid", AppSharedPreference.getPreferences(context, "USER_APP_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * The same GET and reply type as mCheckAppStatus, but the server is told which app is asking
     * through packagename rather than appid. Use the variant whose header the target endpoint
     * looks for.
     */
    public RequestHandler mCheckAppStatus1(Context context, String url, RequestCallback<String> mListener,
                                           HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.GET, url, mListener);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context, "packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }


    /**
     * Feeds the format string of PROTOCOL_CONTENT_TYPE, so that constant becomes
     * "application/json; charset=utf-8". Changing this value changes the charset in that string as
     * well.
     */
    protected static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Content type for request.
     */
    protected static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", PROTOCOL_CHARSET);
    /**
     * Uses GsonRequest, not the multipart class, so the JSONObject travels as the request body
     * rather than as form parts. Note that the argument order differs from GsonMultipartRequest:
     * the reply class comes before the body, and the listener comes last.
     */
    public RequestHandler mPostContacts(Context context, String url, RequestCallback<String> mListener,
                                       JSONObject formEntity) {
        GsonRequest request = new GsonRequest<String>(Request.Method.POST, url, String.class,formEntity, mListener);

        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        Log.d("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        // The toString call needs the stored "packagename" value to be non-null; if it is null, a
        // NullPointerException is thrown here and the request never reaches the queue.
        Log.d("package", AppSharedPreference.getPreferences(context, "packagename").toString());

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }


    /**
     * A GET that sends only the rupiya header. Its value comes from AppPreference.getUserIdPay, a
     * different store from AppSharedPreference, so clearing shared preferences alone does not
     * change what this header carries.
     */
    public RequestHandler mAccountVerifyStatus(Context context, String url, RequestCallback<String> mListener) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.GET, url, mListener);
        request.putHeaders("rupiya", AppPreference.getInstance().getUserIdPay(context));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Sends the form fields and the files with both userid and packagename headers. The package
     * name here comes from USER_APP_PACKAGE_NAME, not from the "packagename" key that most other
     * calls read.
     */
    public RequestHandler addCategory(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity, HashMap<String,String> files) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        // Files are added to the same request after the fields, so one multipart body carries
        // both. The files map has the same String-to-String shape as the fields map, but it goes
        // through addMultipartFiles rather than addMultipartParam.
        request.addMultipartFiles(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context, "USER_APP_PACKAGE_NAME"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * userid is read from the "meldadex" preference key, not from USER_ID. Several POSTs below use
     * the same key.
     */
    public RequestHandler postInstaCode(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"meldadex"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * A GET typed as UpdatesModel and identified by the packagename key. Anything the server needs
     * besides the package name has to be carried in url.
     */
    public RequestHandler mGetPostData(Context context, String url, RequestCallback<UpdatesModel> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, UpdatesModel.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Returns the event list as EventList. The header is read when the method runs, so switching
     * the stored package name before calling this switches which shop's events are requested.
     */
    public RequestHandler mGetEvents(Context context, String url, RequestCallback<EventList> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, EventList.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }
    /**
     * A GET for feed entries, typed as FeedListModel, identified by the packagename header read
     * from the "packagename" key.
     */
    public RequestHandler mRSSFeeds(Context context, String url, RequestCallback<FeedListModel> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, FeedListModel.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Sends no header at all, unlike mGetEvents. The server can only tell which event is meant
     * from url, so the event identifier must be part of the URL the caller builds.
     */
    public RequestHandler mGetEventsDetails(Context context, String url, RequestCallback<EventDetailsModel> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, EventDetailsModel.class);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Posts the settings fields as multipart form values together with the packagename header, and
     * the reply comes back as a String.
     */
    public RequestHandler mPostAppSettings(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context, "packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * The map goes to addMultipartFiles, not addMultipartParam, so each entry is sent as a file
     * part and the request carries no plain form fields.
     */
    public RequestHandler mPostHeader(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.POST, url, mListener);
        request.addMultipartFiles(formEntity);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context, "packagename"));
        // Calls toString on the stored package name, so a null "packagename" value throws here
        // before the request is queued.
        Log.d("package", AppSharedPreference.getPreferences(context, "packagename").toString());
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * A GET typed as GetThemes with no identifying header. Any filter on the theme list has to be
     * expressed in url.
     */
    public RequestHandler getThemes(Context context, String url, RequestCallback<GetThemes> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, GetThemes.class);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Posts the plan fields with userid read from USER_ID, the same key used by sendNotifications
     * and addAppOwnerData.
     */
    public RequestHandler mPostPlanId(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * A GET typed as Header, scoped by the packagename header. mPostHeader writes through a
     * different request shape, so the two share only the header source.
     */
    public RequestHandler mGetHeader(Context context, String url, RequestCallback<Header> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, Header.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context, "packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * No headers are attached. The request is identified entirely by url, and the reply is parsed
     * into GetInstaModelPost.
     */
    public RequestHandler mGetInstaPost(Context context, String url, RequestCallback<GetInstaModelPost> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, GetInstaModelPost.class);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Same shape as mGetInstaPost, but with a String callback and no class argument, so the raw
     * reply text reaches the listener and any parsing is left to the caller.
     */
    public RequestHandler mGetInstaUserInfo(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.GET, url, mListener);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * A header-free GET whose reply is typed as Example, the facebookmodel class named in the
     * imports.
     */
    public RequestHandler mGetFacebookVideos(Context context, String url, RequestCallback<Example> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, Example.class);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * The fourth parameter here is a String rather than a map, which sets this signature apart
     * from the other GET helpers that take a HashMap. The packagename header is read once for the
     * request and once more for the log line.
     */
    public RequestHandler mGetAppSettings(Context context, String url, RequestCallback<AppSettings> mListener, String formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, AppSettings.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        Log.d("useridd", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * A GET typed as ChannelModel and scoped by packagename, so each shop gets its own channel
     * data from the same url.
     */
    public RequestHandler mGetChannelData(Context context, String url, RequestCallback<ChannelModel> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, ChannelModel.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context, "packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Same header and shape as mGetChannelData, but the reply is typed as VideosModel.
     */
    public RequestHandler mGetVideosData(Context context, String url, RequestCallback<VideosModel> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, VideosModel.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context, "packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Typed as PostResponsePost, the same model used by mGetUpdatesIST and getPost. This one and
     * mGetUpdatesIST both send packagename, while getPost sends no header.
     */
    public RequestHandler mGetPostDataIST(Context context, String url, RequestCallback<PostResponsePost> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, PostResponsePost.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context, "packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Sends userid from USER_ID and packagename from the "packagename" key: the shop being
     * viewed, as the other GETs do.
     */
    public RequestHandler mGetCategoriesIST(Context context, String url, RequestCallback<CategoriesIST> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, CategoriesIST.class);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context, "packagename"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * A POST for the delete: the fields name what to remove, and the shop is identified through
     * the "packagename" key rather than a user id.
     */
    public RequestHandler deleteProduct(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        request.addMultipartParam(formEntity);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Fields and files travel in one multipart body. userid comes from the "meldadex" key.
     */
    public RequestHandler addProduct(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity, HashMap<String,String> files) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        // Fields are added before files. Both end up in the one multipart body that is queued
        // below.
        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"meldadex"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * A header-free GET typed as PlacesDataModel. The search terms must already be encoded in url.
     */
    public RequestHandler mGetPlacesDataModel(Context context, String url, RequestCallback<PlacesDataModel> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, PlacesDataModel.class);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Like mGetPlacesDataModel, but typed as PlaceDetailsModel, so the listener receives the
     * details of the one place that url names.
     */
    public RequestHandler mGetPlacesIdDetails(Context context, String url, RequestCallback<PlaceDetailsModel> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, PlaceDetailsModel.class);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Uploads fields and files with packagename from the "packagename" key, while addVideos
     * identifies by userid instead. Keep the header that the target endpoint reads.
     */
    public RequestHandler addVideoIST(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity, HashMap<String,String> files) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Sends both headers: packagename from USER_APP_PACKAGE_NAME and userid from USER_ID, the same
     * pair that addCategory uses.
     */
    public RequestHandler addProductIST(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity, HashMap<String,String> files) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"USER_APP_PACKAGE_NAME"));

        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }
    /**
     * Fields and files are sent together with userid from the "meldadex" key.
     */
    public RequestHandler addOffers(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity, HashMap<String,String> files) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"meldadex"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Fields and files go out together. The userid header from USER_ID is always attached, and the
     * appid header is attached only in the branch below.
     */
    public RequestHandler addVideos(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity, HashMap<String,String> files) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        // appid is attached only when getOtherApp returns true, and its value then comes from the
        // "packagename" key. For example, when getOtherApp is false the request carries just the
        // userid header.
        if(AppPreference.getInstance().getOtherApp(context)){

            request.putHeaders("appid", AppSharedPreference.getPreferences(context,"packagename"));
            Log.d("appidprintrest",AppSharedPreference.getPreferences(context,"packagename"));
        }

        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));


        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }
    /**
     * Same flow as addVideos, except that the conditional appid header takes its value from the
     * "app_name" key instead of "packagename". Do not merge the two methods without keeping that
     * difference.
     */
    public RequestHandler addVideosUpdates(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity, HashMap<String,String> files) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        if(AppPreference.getInstance().getOtherApp(context)){

            request.putHeaders("appid", AppSharedPreference.getPreferences(context,"app_name"));
            Log.d("appidprintrest",AppSharedPreference.getPreferences(context,"app_name"));
        }

        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));


        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }


    /**
     * Fields and files are sent together with userid from the "meldadex" key.
     */
    public RequestHandler addVideosIST(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity, HashMap<String,String> files) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"meldadex"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Posts the notification fields with userid from USER_ID, and the reply comes back as a
     * String.
     */
    public RequestHandler sendNotifications(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        request.addMultipartParam(formEntity);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Same request shape and header as sendNotifications, aimed at whatever endpoint url names.
     */
    public RequestHandler addAppOwnerData(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        request.addMultipartParam(formEntity);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * The email fields are sent as multipart form values, with userid read from USER_ID.
     */
    public RequestHandler sendEmail(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        request.addMultipartParam(formEntity);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));


        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }
    /**
     * POST with no form fields, so the server receives only the userid header read from the
     * "meldadex" key.
     */
    public RequestHandler getApkStatus(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"meldadex"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Same conditional header as addVideosUpdates: appid is read from "app_name", and only when
     * getOtherApp is true. The userid header from USER_ID is added in either case.
     */
    public RequestHandler addGallery(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity, HashMap<String,String> files){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        if(AppPreference.getInstance().getOtherApp(context)){

            request.putHeaders("appid", AppSharedPreference.getPreferences(context,"app_name"));

            Log.d("appidprintrest",AppSharedPreference.getPreferences(context,"app_name"));
        }

        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        Log.d("userrrr",AppSharedPreference.getPreferences(context,"USER_ID"));



        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * The only header sent is packagename. The USER_ID value read a few lines below goes to the
     * log only and is not attached to the request.
     */
    public RequestHandler addGalleryIST(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity, HashMap<String,String> files){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));

        Log.d("userrrr",AppSharedPreference.getPreferences(context,"USER_ID"));



        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Has no form parameter at all. The GET is scoped by packagename, and its reply is parsed into
     * AboutUs.
     */
    public RequestHandler mGetAppData(Context context, String url, RequestCallback<AboutUs> mListener){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, AboutUs.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Fields and files are sent with userid from the "meldadex" key.
     */
    public RequestHandler postData(Context context, String url, RequestCallback<String> mListener, HashMap<String, String> formEntity,HashMap<String, String> files){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"meldadex"));
        Log.d("userrrr",AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * userid comes from the "applopidcreateapp" key, a source that no other method in this class
     * uses. The same value is also written to the log.
     */
    public RequestHandler postDataMeldadexApps(Context context, String url, RequestCallback<String> mListener, HashMap<String, String> formEntity,HashMap<String, String> files){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"applopidcreateapp"));
        Log.d("userrrr",AppSharedPreference.getPreferences(context,"applopidcreateapp"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * The header value comes from the "useridapp" key, while the log line reads USER_ID, so the
     * logged value and the sent value can differ.
     */
    public RequestHandler postDataApp(Context context, String url, RequestCallback<String> mListener, HashMap<String, String> formEntity,HashMap<String, String> files){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"useridapp"));
        Log.d("userrrr",AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Uploads fields and files with userid from USER_ID, whereas addProduct reads userid from the
     * "meldadex" key.
     */
    public RequestHandler addProductData(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity, HashMap<String, String> files){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);

        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * The JSONObject goes through the addMultipartParam overload that accepts a JSONObject, rather
     * than through the constructor. The app is identified by appid read from USER_APP_ID.
     */
    public RequestHandler sendSettingsData(Context context, String url, RequestCallback<String> mListener, JSONObject formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("appid", AppSharedPreference.getPreferences(context, "USER_APP_ID"));
        Log.d("appid", AppSharedPreference.getPreferences(context, "USER_APP_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Builds the same request as sendSettingsData, with the same appid source, so calling either
     * one sends identical headers.
     */
    public RequestHandler sendSettingsDataApp(Context context, String url, RequestCallback<String> mListener, JSONObject formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("appid", AppSharedPreference.getPreferences(context,"USER_APP_ID"));
        Log.d("appid", AppSharedPreference.getPreferences(context, "USER_APP_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Sets the sendJsonObject flag on the MeldadexBot singleton before building the request. Nothing
     * in this class sets that flag back to false, so once any of these JSON calls has run it stays
     * true unless other code clears it. The JSONObject is handed to the constructor and also added
     * with addMultipartParam.
     */
    public RequestHandler addEvent(Context context, String url, RequestCallback<String> mListener, JSONObject formEntity) {
        MeldadexBot.getInstance().setSendJsonObject(true);
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener, formEntity, String.class);
        request.addMultipartParam(formEntity);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        request.putHeaders("appid", AppSharedPreference.getPreferences(context,"USER_APP_ID"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }
    /**
     * Does the same as addEvent, with the same flag, body and header sources. The two putHeaders
     * calls simply appear in the opposite order.
     */
    public RequestHandler addFeedUrl(Context context, String url, RequestCallback<String> mListener, JSONObject formEntity) {
        MeldadexBot.getInstance().setSendJsonObject(true);
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener, formEntity, String.class);
        request.addMultipartParam(formEntity);
        request.putHeaders("appid", AppSharedPreference.getPreferences(context,"USER_APP_ID"));
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Posts the message fields with userid from the "meldadex" key.
     */
    public RequestHandler mPostContactUsMessage(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"meldadex"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }
    /**
     * Posts the payment fields identified only by rupiya, which is read from
     * AppPreference.getUserIdPay, the same source used by mCreateInvoice and mMarkAsPaid.
     */
    public RequestHandler mCapturePayment(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("rupiya", AppPreference.getInstance().getUserIdPay(context));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }

    /**
     * Unlike mCapturePayment, this call identifies the user through userid from the "meldadex" key
     * rather than through rupiya.
     */
    public RequestHandler mCapturePaymentAddCash(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"meldadex"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }
    /**
     * A GET typed as Feed and scoped by packagename, unlike mGetFacebookVideos, which sends no
     * header.
     */
    public RequestHandler mGetFacebookFeeds(Context context, String url, RequestCallback<Feed> mListener, HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, Feed.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Posts the address fields with userid from USER_ID, and the reply comes back as a String.
     */
    public RequestHandler mPostAddres(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }


    /**
     * Unlike most GETs here, this one is scoped by userid from USER_ID rather than by package
     * name, and it is typed as GetAddressDetails.
     */
    public RequestHandler mGetAddressData(Context context, String url, RequestCallback<GetAddressDetails> mListener,HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, GetAddressDetails.class);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }
    /**
     * Sends two identities: packagename from the "packagename" key and userid from
     * AppPreference.getUserIdCustomer. Only the form fields are attached; the files argument is
     * not passed to addMultipartFiles.
     */
    public RequestHandler postquery(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity, HashMap<String, String> files){

        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        request.putHeaders("userid", AppPreference.getInstance().getUserIdCustomer(context));
        Log.d("userid",AppPreference.getInstance().getUserIdCustomer(context));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Only packagename is sent, read from USER_APP_PACKAGE_NAME. The customer id is written to the
     * log but does not become a header.
     */
    public RequestHandler mGetOrderListMerchantStatus(Context context, String url, RequestCallback<OrderDataList> mListener){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, OrderDataList.class);
        Log.d("userid",AppPreference.getInstance().getUserIdCustomer(context));
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context, "USER_APP_PACKAGE_NAME"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }

    /**
     * A GET typed as MyProductList, the same model as mGetProductDataIST. The category must be
     * part of url.
     */
    public RequestHandler mGetProductByCategory(Context context, String url, RequestCallback<MyProductList> mListener, HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, MyProductList.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }
    /**
     * A POST with packagename from the "packagename" key. The fields carry whatever the status
     * check needs, and the reply stays a String.
     */
    public RequestHandler mCheckStatus(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }

    /**
     * Sends userid from USER_ID and packagename from the "packagename" key, and the reply is typed
     * as OrderListModel. The log line prints the customer id, which is a different value from the
     * one sent.
     */
    public RequestHandler mGetOrderList(Context context, String url, RequestCallback<OrderListModel> mListener){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, OrderListModel.class);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        Log.d("userid",AppPreference.getInstance().getUserIdCustomer(context));
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }

    /**
     * Same model as mGetOrderList, but scoped by userid alone, with no packagename header.
     */
    public RequestHandler mGetOrderListMerchant(Context context, String url, RequestCallback<OrderListModel> mListener){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, OrderListModel.class);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }


    /**
     * One of the few POSTs whose reply is parsed into a model, ServerResponsePost, rather than
     * handed over as a String. It uses the four-argument constructor with a class argument, and
     * then attaches the fields.
     */
    public RequestHandler mGetOrderStatus(Context context, String url, RequestCallback<ServerResponsePost> mListener, HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.POST, url, mListener, ServerResponsePost.class);
        request.addMultipartParam(formEntity);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }

    /**
     * A GET typed as Offers and scoped by packagename. The offers are written by addOffers, which
     * identifies by userid instead.
     */
    public RequestHandler mGetOffersData(Context context, String url, RequestCallback<Offers> mListener, HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, Offers.class);

        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * A GET typed as Queries and scoped by packagename. The queries are sent by postquery, which
     * also sends the customer id.
     */
    public RequestHandler mGetQueries(Context context, String url, RequestCallback<Queries> mListener, HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, Queries.class);

        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }

    /**
     * Gallery images come back as GalleryList, scoped by packagename. The uploads happen through
     * addGallery or addGalleryIST.
     */
    public RequestHandler mGetImagesData(Context context, String url, RequestCallback<GalleryList> mListener, HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, GalleryList.class);

        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }

    //This Request actually want the response in String
    public RequestHandler mCreateInvoiceAgainstPaymentToUser(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity, HashMap<String, String> files){
        // Attaches both fields and files, and identifies the sender by rupiya from getUserIdPay.
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        request.putHeaders("rupiya", AppPreference.getInstance().getUserIdPay(context));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }

    /**
     * Uses GsonRequest, so the JSONObject is the raw body. userid comes from getUserIdCustomer, as
     * in postquery and mPostUserId, and packagename from the "packagename" key.
     */
    public RequestHandler mPostProductData(Context context, String url, RequestCallback<String> mListener,JSONObject formEntity){
        GsonRequest request = new GsonRequest<String>(Request.Method.POST, url, String.class,formEntity, mListener);

        request.putHeaders("userid", AppPreference.getInstance().getUserIdCustomer(context));
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context, "packagename"));
        // The toString call needs a non-null "packagename" value; a null value throws before the
        // request is queued.
        Log.d("package", AppSharedPreference.getPreferences(context, "packagename").toString());

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }


   //This Request actually want the response in String
    public RequestHandler mCreateInvoiceAgainstAddCash(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity){
        // Identified by userid from the "meldadex" key, not by rupiya.
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"meldadex"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }

    //This Request actually want the response in String
    public RequestHandler mCreateInvoiceAgainstAddCashBusiness(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity){
        // Headers are put before the fields are added. Either order works, as long as both happen
        // before addToRequestQueue, because the queue may start sending the request once it holds
        // it.
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        request.addMultipartParam(formEntity);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));

    }

    //This Request actually want the response in YoutubeVideo model class
    public RequestHandler mGetYoutubeVideos(Context context, String url, RequestCallback<YoutubeVideo> mListener,HashMap<String,String> formEntity){
        // A GET scoped by packagename, with the reply typed as YoutubeVideo.
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, YoutubeVideo.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * The package name comes from USER_APP_PACKAGE_NAME, whereas the matching read, mGetAppData,
     * sends the "packagename" key. The two match only while both keys hold the same value.
     */
    public RequestHandler mPostAboutUS(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context, "USER_APP_PACKAGE_NAME"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Posts the category fields with userid from USER_ID. addCategory additionally carries files
     * and a packagename header.
     */
    public RequestHandler mPostCategory(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }


    /**
     * Has no body; the server receives only the two headers, packagename from the "packagename"
     * key and userid from getUserIdCustomer.
     */
    public RequestHandler mPostUserId(Context context, String url, RequestCallback<String> mListener){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        request.putHeaders("userid", AppPreference.getInstance().getUserIdCustomer(context));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Fields and files are sent together and identified by rupiya. It has the same shape as
     * mCreateInvoiceAgainstPaymentToUser.
     */
    public RequestHandler mCreateInvoice(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity,HashMap<String,String> files){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        request.putHeaders("rupiya", AppPreference.getInstance().getUserIdPay(context));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * A GET with a String reply and userid from USER_ID. The number to check must be in url, since
     * nothing from the map is attached.
     */
    public RequestHandler mCheckMobileNumber(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.GET, url, mListener);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Posts the OTP fields with rupiya from getUserIdPay. The same value is read again for the
     * log.
     */
    public RequestHandler mVerifyAadharOTP(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("rupiya", AppPreference.getInstance().getUserIdPay(context));
        Log.d("useridverify", AppPreference.getInstance().getUserIdPay(context));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Uploads fields and files with userid from USER_ID. The log line prints the getUserIdPay
     * value, not the header that is sent.
     */
    public RequestHandler mPostUserDetails(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity,HashMap<String,String> files){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        Log.d("userid", AppPreference.getInstance().getUserIdPay(context));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }



    // This Request actually want response in String format
    public RequestHandler mSignIn(String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        // Sends only the form fields, with no headers. The overload that also takes a Context
        // builds the same request and likewise reads no preference.
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    // This Request actually want response in String format
    public RequestHandler mVerifyOTP(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity) {
        // The header name here is uppercase "USERID", unlike the lowercase "userid" used
        // elsewhere. Keep that spelling when changing this method, because the receiving side sees
        // the name exactly as it is put here.
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("USERID", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    // This Request actually want response in String format
    public RequestHandler mResendOTP(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity) {
        // A POST with no form body. Only the uppercase USERID header from USER_ID is sent.
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.putHeaders("USERID", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    // This Request actually want response in String format
    public RequestHandler mCheckIfWebsiteExists(String url, RequestCallback<String> mListener) {
        // A plain GET with no headers, and the raw String reply goes to the listener, so the
        // caller decides from that text or from the error callback what the answer was.
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.GET, url, mListener);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }


    // This Request actually want response in String format
    public RequestHandler mLogin(String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        // Same request as mSignIn(String, ...): a header-free multipart POST of the credential
        // fields with a String reply.
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    // This Request actually want response in String format
    public RequestHandler mGetNews(String url, RequestCallback<String> mListener) {
        // A header-free GET that returns raw text. It takes no Context, since it reads no
        // preference.
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.GET, url, mListener);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Takes a Context but reads no preference from it, so its request matches the one from the
     * Context-free mSignIn overload.
     */
    public RequestHandler mSignIn(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Gives the type argument explicitly instead of using the diamond, but the request is
     * otherwise the same as the other model-typed GETs, scoped here by userid from USER_ID.
     */
    public RequestHandler mGetSplashScreens(Context context, String url,RequestCallback<GetSplashScreensModelPost> mListener,HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<GetSplashScreensModelPost>(Request.Method.GET, url, mListener, GetSplashScreensModelPost.class);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        Log.d("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Reuses PostResponsePost and the packagename header, so it builds the same request as
     * mGetPostDataIST and differs only in the url the caller passes.
     */
    public RequestHandler mGetUpdatesIST(Context context, String url, RequestCallback<PostResponsePost> mListener,
                                           HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener, PostResponsePost.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Posts the invoice fields identified by rupiya from getUserIdPay, and the reply comes back as
     * a String.
     */
    public RequestHandler mClaimInvoiceId(Context context, String url, RequestCallback<String> mListener,
                                          HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("rupiya", AppPreference.getInstance().getUserIdPay(context));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Same shape and header as mClaimInvoiceId.
     */
    public RequestHandler mMarkAsPaid(Context context, String url, RequestCallback<String> mListener,HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("rupiya", AppPreference.getInstance().getUserIdPay(context));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * userid comes from USER_ID, while checkCoupon reads it from the "meldadex" key.
     */
    public RequestHandler applyCouponCode(Context context, String url, RequestCallback<String> mListener, HashMap<String, String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.POST, url, mListener);
        request.addMultipartParam(formEntity);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context, "USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * userid comes from the "meldadex" key.
     */
    public RequestHandler checkCoupon(Context context, String url, RequestCallback<String> mListener, HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"meldadex"));
        request.addMultipartParam(formEntity);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Takes no Context, so no header is attached. The post fields alone have to identify the
     * target.
     */
    public RequestHandler mAddPostUpdate(String url, RequestCallback<String> mListener,HashMap<String,String> formEntity) {
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        request.addMultipartParam(formEntity);

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Built on GsonRequest with the JSONObject as the body, and it carries no app or user
     * identity.
     */
    public RequestHandler mGetShortenedUrl(Context context, String url, RequestCallback<String> mListener,
                                           JSONObject formEntity){
        GsonRequest request = new GsonRequest<String>(Request.Method.POST,
                url, String.class,formEntity, mListener);

        // Sets Content-Type by hand through putHeaders. This is the only method in the class that
        // names that header explicitly.
        request.putHeaders("Content-Type", "application/json");

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * The wallet reply is parsed into EarnConisModel. userid comes from USER_ID, and the same
     * value is logged under the "wallet" tag.
     */
    public RequestHandler mGetWalletBalance(Context context, String url, RequestCallback<EarnConisModel> mListener){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener,
                EarnConisModel.class);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        Log.d("wallet", "Sending header : " + AppSharedPreference.getPreferences(context,"USER_ID"));


        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * GET with a String reply. userid comes from the "meldadex" key.
     */
    public RequestHandler mGetAppOwnerInfo(Context context, String url, RequestCallback<String> mListener){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"meldadex"));
        // Logs under the same "wallet" tag as mGetWalletBalance, so filtering that tag shows both
        // the USER_ID and the "meldadex" values.
        Log.d("wallet", "Sending header : " + AppSharedPreference.getPreferences(context,"meldadex"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * The map is passed to the constructor as the body and not also through addMultipartParam,
     * unlike sendToken, which does both. Check which path the endpoint expects before changing
     * this.
     */
    public RequestHandler mPostWalletBalance(Context context, String url, RequestCallback<String> mListener,
                                             HashMap<String,String> formEntity){

        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener,
                formEntity, String.class);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));




        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }
    /**
     * Posts the fields with userid from USER_ID. The header is put before the fields; both happen
     * before the request is queued.
     */
    public RequestHandler semdMapQrCode(Context context, String url, RequestCallback<String> mListener,
                                             HashMap<String,String> formEntity){

        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        request.addMultipartParam(formEntity);
        Log.d("useridmap", AppSharedPreference.getPreferences(context,"USER_ID"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * A GET typed as ColorThemeModel and scoped by packagename, whereas getThemes sends no header.
     */
    public RequestHandler mGetColorTheme(Context context, String url, RequestCallback<ColorThemeModel> mListener,
                                         HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener,ColorThemeModel.class);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }


    /**
     * Same model as mGetUpdatesIST but with no header at all, so url alone has to select the
     * posts.
     */
    public RequestHandler getPost(Context context, String url, RequestCallback<PostResponsePost> mListener,
                                  HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<>(Request.Method.GET, url, mListener,PostResponsePost.class);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Posts the email fields with packagename from the "packagename" key. The same value is logged
     * under "checkemail".
     */
    public RequestHandler mCheckEmailExists(Context context, String url, RequestCallback<String> mListener,
                                          HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));
        Log.d("checkemail", AppSharedPreference.getPreferences(context,"packagename"));
        request.addMultipartParam(formEntity);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * A GET that returns raw text and is scoped by the "packagename" key.
     */
    public RequestHandler mGetAdsId(Context context, String url, RequestCallback<String> mListener,
                                            HashMap<String,String> formEntity){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.GET, url, mListener);
        request.putHeaders("packagename", AppSharedPreference.getPreferences(context,"packagename"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Sends only file parts, with no form fields, and identifies the uploader by userid from
     * USER_ID.
     */
    public RequestHandler addBusinessGallery(Context context, String url,
                                             RequestCallback<String> mListener,
                                             HashMap<String, String> files){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST,
                url, mListener);
        request.addMultipartFiles(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * The entries go through addMultipartParam and are sent as plain fields. No headers are
     * attached.
     */
    public RequestHandler checkLogout(Context context, String url, RequestCallback<String> mListener,
                                      HashMap<String, String> params){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST,
                url, mListener);
        request.addMultipartParam(params);
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Same flag and body handling as addEvent, with userid from the "meldadex" key.
     */
    public RequestHandler addBusinessSupport(Context context, String url,
                                             RequestCallback<String> mListener,
                                             JSONObject files){
        MeldadexBot.getInstance().setSendJsonObject(true);
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST,
                url, mListener,files, String.class);
        request.addMultipartParam(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"meldadex"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * The map is both given to the constructor and added as multipart fields. Unlike the JSON
     * calls around it, this method does not touch the MeldadexBot flag.
     */
    public RequestHandler sendToken(Context context, String url, RequestCallback<String> mListener,
                                    HashMap<String, String> files){
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST,
                url, mListener,files, String.class);
        request.addMultipartParam(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Sets the same MeldadexBot flag as addEvent and sends userid from USER_ID, while
     * addBusinessSupport reads that header from the "meldadex" key.
     */
    public RequestHandler addBusinessTiming(Context context, String url,
                                             RequestCallback<String> mListener,
                                             JSONObject files){
        MeldadexBot.getInstance().setSendJsonObject(true);
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST,
                url, mListener,files, String.class);
        request.addMultipartParam(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Same flag, body handling and USER_ID header as addBusinessTiming.
     */
    public RequestHandler addBusinessDelivery(Context context, String url,
                                              RequestCallback<String> mListener,
                                              JSONObject files){
        MeldadexBot.getInstance().setSendJsonObject(true);
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST,
                url, mListener,files, String.class);
        request.addMultipartParam(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Same as addBusinessDelivery, sent to the payment-profile url.
     */
    public RequestHandler addBusinessPaymentProfile(Context context, String url,
                                              RequestCallback<String> mListener,
                                              JSONObject files){
        MeldadexBot.getInstance().setSendJsonObject(true);
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST,
                url, mListener,files, String.class);
        request.addMultipartParam(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }


    /**
     * Sets the MeldadexBot flag like the other JSON posts, so after this call the flag is true
     * until some other code resets it.
     */
    public RequestHandler addBrandCategory(Context context, String url,
                                          RequestCallback<String> mListener,
                                          JSONObject files){
        MeldadexBot.getInstance().setSendJsonObject(true);
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST,
                url, mListener,files, String.class);
        request.addMultipartParam(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"USER_ID"));
        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }



    /**
     * Clears sendJsonObject on MeldadexBotPost, a different singleton from the MeldadexBot flag that
     * the JSON calls set, so it does not undo those.
     */
    public RequestHandler addVas(Context context, String url, RequestCallback<String> mListener,
                                 HashMap<String,String> formEntity, HashMap<String,String> files) {
        MeldadexBotPost.getInstance().setSendJsonObject(false);
        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        request.addMultipartParam(formEntity);
        request.addMultipartFiles(files);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"meldadex"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }

    /**
     * Posts the location fields with userid from the "meldadex" key.
     */
    public RequestHandler updateLocation(Context context, String url, RequestCallback<String> mListener,
                                 HashMap<String,String> formEntity) {

        GsonMultipartRequest request = new GsonMultipartRequest<String>(Request.Method.POST, url, mListener);

        request.addMultipartParam(formEntity);
        request.putHeaders("userid", AppSharedPreference.getPreferences(context,"meldadex"));

        return new RequestHandler(mVolleyManager.addToRequestQueue(request));
    }


}
