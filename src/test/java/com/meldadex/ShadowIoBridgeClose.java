package com.meldadex;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
/**
 * Android's IoBridge closes a descriptor by reading its int through reflection, which Java 17 does
 * not open to this host; the descriptor is closed through a stream instead (a picked image's
 * descriptor, once its ImageDecoder is done).
 */
@Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
public class ShadowIoBridgeClose {
  @Implementation
  protected static void closeAndSignalBlockedThreads(FileDescriptor fd) throws IOException {
    if (fd != null && fd.valid()) {
      new FileInputStream(fd).close();
    }
  }
}
