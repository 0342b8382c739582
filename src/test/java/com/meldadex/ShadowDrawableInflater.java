package com.meldadex;
import android.content.res.Resources;
import android.graphics.drawable.DrawableInflater;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
/**
 * Resources made with the public constructor (the business app's Res) load drawable classes named
 * in XML through the system class loader, which on a device holds the framework; here the
 * framework lives in Robolectric's own loader, so that one is used instead.
 */
@Implements(DrawableInflater.class)
public class ShadowDrawableInflater {
  @RealObject DrawableInflater realInflater;
  @Implementation protected void __constructor__(Resources res, ClassLoader classLoader) {
    ClassLoader loader = classLoader == ClassLoader.getSystemClassLoader() ? DrawableInflater.class.getClassLoader() : classLoader;
    Shadow.invokeConstructor(DrawableInflater.class, realInflater,
        ClassParameter.from(Resources.class, res), ClassParameter.from(ClassLoader.class, loader));
  }
}
