package com.meldadex;
import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
/**
 * Robolectric's ImageDecoder shadow decodes streams but no file descriptor (and on SDK 35 the
 * descriptor form of nCreate also carries a length), so a local image (ImageView.setImageURI of a
 * picked file) had no decoder. The descriptor is read as a stream instead, as ImageDecoder itself
 * does when it cannot seek one.
 */
@Implements(ImageDecoder.class)
public class ShadowLocalImageDecoder extends ShadowImageDecoder {
  @Implementation(minSdk = 34)
  protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
    return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], src);
  }
}
