/*
 * Loads the Stetho debugging library only through reflection, so this code works whether or not
 * Stetho is on the classpath: it builds its OkHttp interceptor, reports whether it is present, and
 * at startup initialises it and plants its Timber tree.
 */
package nz.co.garlerex.android.movie.abc.utils;

import android.content.Context;

import okhttp3.Interceptor;

import timber.log.Timber;

public final class StethoUtils {

  public static Interceptor createStethoInterceptor() {
    try {
      return (Interceptor) Class.forName("com.facebook.stetho.okhttp3.StethoInterceptor")
          .newInstance();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached when the class is absent or can't be instantiated, so callers must handle null.
    return null;
  }

  public static boolean hasStetho() {
    try {
      Class.forName("com.facebook.stetho.Stetho");
    } catch (ClassNotFoundException e) {
      return false;
    }

    return true;
  }

  public static void onCreate(Context context) {
    if (!hasStetho()) {
      return;
    }

    try {
      Class<?> stetho = Class.forName("com.facebook.stetho.Stetho");
      stetho.getMethod("initializeWithDefaults", Context.class).invoke(stetho, context);

      Class<?> clazz = Class.forName("com.facebook.stetho.timber.StethoTree");
      Timber.plant((Timber.Tree) clazz.newInstance());
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
