package com.meldadex;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
/**
 * Audience Network's ad server can't be reached here, so an AdView's loadAd asks for nothing.
 * Left to run, the SDK fetches the advertising id on its own threads, which outlive the test and
 * bind Play services' id service during the next one (whose reply, with no service behind it,
 * fails inside the SDK on the main looper).
 */
@Implements(className = "com.facebook.ads.AdView", isInAndroidSdk = false)
public class ShadowAdView extends ShadowViewGroup {
  @Implementation
  protected void loadAd() {
  }
}
