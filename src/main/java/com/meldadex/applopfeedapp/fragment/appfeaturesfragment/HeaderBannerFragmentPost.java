package com.meldadex.applopfeedapp.fragment.appfeaturesfragment;

/**
 * Banner of the user's app. It is the splash screen picker over the banner images: the same grid,
 * add card and confirmation, with the banner addresses. The banner options are the list the app's
 * home screen shows its header from (HomeISTFragment.getBanner).
 */
public class HeaderBannerFragmentPost extends SelectSplashScreenFragmentPost {

    @Override
    protected String getListUrl() {
        return "http://api.appbackend.example/bot/getBannerOptions";
    }

    @Override
    protected String getSelectUrl() {
        return "http://api.appbackend.example/bot/setBannerOption";
    }

    @Override
    protected String getUploadUrl() {
        return "http://api.appbackend.example/bot/addBannerOption";
    }

    @Override
    protected String getConfirmText() {
        return "Show this image as the banner of your app?";
    }
}
