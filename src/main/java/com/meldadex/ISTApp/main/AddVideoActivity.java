package com.meldadex.ISTApp.main;

import com.meldadex.applopfeedapp.AddVideoActivityPost;

/**
 * The business home's add-video screen (extra "showvideo": "video" or "channelvideo"). It is the
 * add-video form of AddVideoActivityPost, whose view binding it shares.
 */
public class AddVideoActivity extends AddVideoActivityPost {
}
