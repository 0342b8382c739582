/*
 * Retrofit turns each method here into a Call on an interface created through
 * RestHttpApiClientPost. The relative paths resolve against the base URL of the Retrofit that
 * created the interface, so bot/ paths go through the bot client, as CheckAppStatus does.
 * @HeaderMap parameters supply request headers from the caller, @FormUrlEncoded methods send their
 * @FieldMap as a form body, and @Query values are appended to the URL. Gson parses each reply into
 * the type named in its Call.
 */
package com.meldadex.applopfeedapp.network;

import com.google.gson.JsonObject;
import com.meldadex.ISTApp.models.PostQueryModel;
import com.meldadex.ISTApp.models.neabymodel.NearbyBusinessModel;
import com.meldadex.ISTApp.models.orderlistmodel.OrderListModel;
import com.meldadex.applopfeedapp.models.AdvModel;
import com.meldadex.applopfeedapp.models.CheckAppStatusModel;
import com.meldadex.applopfeedapp.models.ColorAppModel;
import com.meldadex.applopfeedapp.models.EarnConisModel;
import com.meldadex.applopfeedapp.models.FavoriteBusinessModel;
import com.meldadex.applopfeedapp.models.GetEventData;
import com.meldadex.applopfeedapp.models.NotificationModel;
import com.meldadex.applopfeedapp.models.PostQuery;
import com.meldadex.applopfeedapp.models.ProfileDataResponse;
import com.meldadex.applopfeedapp.models.UserIdModel;
import com.meldadex.applopfeedapp.models.WalletHistoryModel;
import com.meldadex.applopfeedapp.models.appusermodel.AppUserModelPost;
import com.meldadex.applopfeedapp.models.customer.model.VasModelPost;
import com.meldadex.applopfeedapp.models.eventlist.GetEventDataList;
import com.meldadex.applopfeedapp.models.getTags.GetTagsResponse;
import com.meldadex.applopfeedapp.models.homescreen.HomeScreenResponseModel;
import com.meldadex.applopfeedapp.models.instamodel.ServerResponsePost;
import com.meldadex.applopfeedapp.models.languagemodel.LanguageModelPost;
import com.meldadex.applopfeedapp.models.loginapplopmodel.LoginModelResponsePost;
import com.meldadex.applopfeedapp.models.loginmodel.LoginResponsePost;
import com.meldadex.applopfeedapp.models.lopcategories.LopCategoriesModel;
import com.meldadex.applopfeedapp.models.newhomeui.GetHomeDataResponse;
import com.meldadex.applopfeedapp.models.newhomeui.appUser.OwnersAppUserResponse;
import com.meldadex.applopfeedapp.models.posts.PostResponsePost;
import com.meldadex.applopfeedapp.models.profilemodel.ProfileModel;
import com.meldadex.model.CapturePaymentModel;
import com.meldadex.model.FeaturedAppModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiInterfacePost {

    /**
     * Both maps must be non-null and hold no null key or value, which Retrofit rejects with
     * IllegalArgumentException; the same holds for every HeaderMap, FieldMap and QueryMap
     * parameter below.
     */
    @FormUrlEncoded @POST("api/add-counter") Call<LoginResponsePost> addCounter(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("api/capture-payment") Call<CapturePaymentModel> capturePayment(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Same form and reply type as capturePayment, sent to the api/capture-payment-test path
     * instead.
     */
    @FormUrlEncoded @POST("api/capture-payment-test") Call<CapturePaymentModel> capturePaymentTest(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * No headers are sent, only the slug query parameter; a null slug leaves the parameter out.
     */
    @GET("api/check-slug") Call<ServerResponsePost> checkSlug(@Query("slug") String slug);

    @GET("api/color-codes") Call<ColorAppModel> colorCodes();

    /**
     * page is sent as text, so "2" gives api/admin-posts?page=2, and a null page drops the
     * parameter.
     */
    @GET("api/admin-posts") Call<NearbyBusinessModel> getAdminPost(@HeaderMap Map<String, String> headers, @Query("page") String page);

    @GET("api/app-user") Call<OwnersAppUserResponse> getAppUser(@HeaderMap Map<String, String> headers);

    @GET("bot/app-users") Call<AppUserModelPost> getAppUsers(@HeaderMap Map<String, String> headers);

    @GET("bot/app-status") Call<CheckAppStatusModel> getAppStatus(@HeaderMap Map<String, String> headers);

    /**
     * With search "pizza" and page "1" the URL becomes api/search-apps?search=pizza&page=1;
     * Retrofit URL-encodes the search text, so a space in it is sent encoded.
     */
    @GET("api/search-apps") Call<NearbyBusinessModel> getApps(@HeaderMap Map<String, String> headers, @Query("search") String search, @Query("page") String page);

    @GET("api/business-favorites") Call<FavoriteBusinessModel> getBusinessFavorites(@HeaderMap Map<String, String> headers, @Query("page") String page);

    /**
     * The reply is a bare JSON array, parsed straight into a list rather than into a wrapper
     * model.
     */
    @GET("api/event") Call<List<GetEventDataList>> getEvent(@HeaderMap Map<String, String> headers, @Query("event_id") String eventId);

    @GET("api/events") Call<List<GetEventDataList>> getEventList(@HeaderMap Map<String, String> headers, @Query("user") String user);

    @GET("api/events-public") Call<List<GetEventDataList>> getEventListPublic(@HeaderMap Map<String, String> headers);

    @GET("api/featured-apps") Call<NearbyBusinessModel> getFeatured(@HeaderMap Map<String, String> headers, @Query("page") String page);

    /**
     * Each map entry becomes one query parameter, and no headers are sent.
     */
    @GET("api/featured-posts") Call<FeaturedAppModel> getFeaturedPost(@QueryMap Map<String, String> query);

    @GET("bot/home-screen") Call<HomeScreenResponseModel> getHomeScreenData(@HeaderMap Map<String, String> headers);

    /**
     * Sends api/language-posts?page=…&language_id=…, with the parameters in declaration order, and
     * any null value omitted.
     */
    @GET("api/language-posts") Call<PostResponsePost> getLanguagePost(@HeaderMap Map<String, String> headers, @Query("page") String page, @Query("language_id") String languageId);

    @GET("api/languages") Call<LanguageModelPost> getLanguages();

    @GET("api/latest-apps") Call<NearbyBusinessModel> getLatestApps(@HeaderMap Map<String, String> headers, @Query("page") String page);

    @GET("api/location") Call<ServerResponsePost> getLocation(@HeaderMap Map<String, String> headers);

    @GET("api/lop-categories") Call<LopCategoriesModel> getLopCategories();

    /**
     * Coordinates pass as strings and are sent unchanged, so the caller decides their format; for
     * example "12.97" and "77.59" go out as written.
     */
    @GET("api/nearby-business") Call<NearbyBusinessModel> getNearbyBusiness(@HeaderMap Map<String, String> headers, @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("page") String page);

    /**
     * type is sent as given, together with the coordinates and page. The reply's hasNext is what
     * drives requesting the next page.
     */
    @GET("api/home-data") Call<GetHomeDataResponse> getNewHomeData(@HeaderMap Map<String, String> headers, @Query("type") String type, @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("page") String page);

    @GET("api/notifications") Call<NotificationModel> getNotifications(@HeaderMap Map<String, String> headers);

    @GET("api/get-number") Call<ServerResponsePost> getNumber(@HeaderMap Map<String, String> headers);

    @GET("api/offers") Call<AdvModel> getOffers(@HeaderMap Map<String, String> headers);

    @GET("api/posts") Call<PostResponsePost> getPost(@HeaderMap Map<String, String> headers, @Query("page") String page);

    @GET("api/profile") Call<ProfileModel> getProfile(@HeaderMap Map<String, String> headers);

    @GET("api/profile-data") Call<ProfileDataResponse> getProfileData(@HeaderMap Map<String, String> headers);

    @GET("api/queries") Call<List<PostQueryModel>> getQueryList(@HeaderMap Map<String, String> headers, @Query("package_name") String packageName);

    /**
     * Sends no headers, only post_id. The reply has the paged PostResponsePost shape, so the
     * result is read from its data list.
     */
    @GET("api/single-post") Call<PostResponsePost> getSinglePost(@Query("post_id") String postId);

    @GET("api/subscribed-posts") Call<PostResponsePost> getSubscibe(@HeaderMap Map<String, String> headers, @Query("page") String page);

    @GET("api/tags") Call<GetTagsResponse> getTags(@HeaderMap Map<String, String> headers);

    @GET("bot/user-id") Call<UserIdModel> getUserId(@Query("email") String email);

    @GET("api/user-posts") Call<PostResponsePost> getUserPost(@HeaderMap Map<String, String> headers, @Query("page") String page);

    /**
     * A form POST to a bot/ path with no headers, only the field map.
     */
    @FormUrlEncoded @POST("bot/vas-services") Call<VasModelPost> getVasServices(@FieldMap Map<String, String> fields);

    /**
     * The only paged post call without headers; only the page query is sent.
     */
    @GET("api/video-posts") Call<PostResponsePost> getVideoPost(@Query("page") String page);

    @GET("api/wallet-history") Call<WalletHistoryModel> getWalletHistory(@HeaderMap Map<String, String> headers);

    /**
     * The fixed query part of the path (part, maxResults, key) is sent as written, and channelId
     * is appended after it. The reply stays a raw JsonObject, and no model maps it here.
     */
    @GET("youtube/v3/activities?part=snippet&maxResults=15&key=YOUR_YOUTUBE_API_KEY") Call<JsonObject> getYoutubeChannelActivities(@Query("channelId") String channelId);

    /**
     * Same pattern as the activities call: fixed part and key, then forUsername appended, with the
     * reply left as raw JSON.
     */
    @GET("youtube/v3/channels?part=snippet&key=YOUR_YOUTUBE_API_KEY") Call<JsonObject> getYoutubeChannelsByUsername(@Query("forUsername") String username);

    @FormUrlEncoded @POST("api/login") Call<LoginResponsePost> login(@FieldMap Map<String, String> fields);

    @POST("api/merchant-orders") Call<OrderListModel> ordermerchant(@HeaderMap Map<String, String> headers);

    @POST("api/place-order") Call<ServerResponsePost> placeOrder(@HeaderMap Map<String, String> headers, @Body JsonObject order);

    @FormUrlEncoded @POST("api/earn-coins") Call<EarnConisModel> postEarnCoins(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("bot/page-data") Call<ServerResponsePost> postFacebookPage(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Multipart upload. The single userid header comes from userId, and each Part in files becomes
     * one part of the body; a null userId leaves the header out.
     */
    @Multipart @POST("api/app-images") Call<GetEventData> postImageData(@Header("userid") String userId, @Part List<MultipartBody.Part> files);

    @FormUrlEncoded @POST("api/meldadex-id") Call<ServerResponsePost> postMeldadexId(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("api/post-query") Call<PostQuery> postMessage(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("bot/mobile-login") Call<LoginModelResponsePost> postMobile(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("bot/notifications") Call<ServerResponsePost> postNotifications(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("api/post-data") Call<LoginResponsePost> postdata(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("api/post-subscribe") Call<LoginResponsePost> postsubscribe(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("api/order-status") Call<ServerResponsePost> sendStatus(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("api/app-data") Call<ServerResponsePost> setAppData(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Takes no parameters, so the request carries neither headers nor query.
     */
    @GET("api/show-apps") Call<FeaturedAppModel> showApps();

    /**
     * A form POST whose reply uses the same ProfileDataResponse type as getProfileData, so the
     * updated data can be read straight from the result.
     */
    @FormUrlEncoded @POST("api/update-profile-data") Call<ProfileDataResponse> updateNewFeatureData(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);
}
