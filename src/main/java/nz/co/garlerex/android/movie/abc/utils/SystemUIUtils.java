/*
 * Sets system UI visibility flags to switch a window or view into immersive fullscreen, or to show
 * the bars while content keeps its fullscreen layout; it also reads the status bar height and sets
 * the status bar colour.
 */
package nz.co.garlerex.android.movie.abc.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SystemUIUtils {
  public static void hideOrShowSystemUI(Window window, boolean isAlreadyHidden) {
    View decorView = window.getDecorView();
    // True applies the hiding flags and false shows the bars, so the flag chooses the target state
    // rather than toggling the current one.
    if (isAlreadyHidden) {
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_IMMERSIVE
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_FULLSCREEN);
    } else {
      showSystemUI(decorView);
    }
  }

  /**
   * Always hides, using the same flags as the true branch above.
   */
  public static void hideOrShowSystemUI(View v) {
    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_IMMERSIVE
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_FULLSCREEN);
  }

  public static void hideOrShowSystemUI(Activity activity, boolean isAlreadyHidden) {
    if (activity != null) hideOrShowSystemUI(activity.getWindow(), isAlreadyHidden);
  }

  /**
   * The layout flags are kept so content stays laid out behind the bars and does not shift when
   * they reappear.
   */
  public static void showSystemUI(View view) {
    view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
  }

  public static int getStatusBarHeight(Context context) {
    // getIdentifier returns 0 when the platform has no such dimension, and the method then returns
    // 0.
    int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

    if (id > 0) {
      return context.getResources().getDimensionPixelSize(id);
    }

    return 0;
  }

  public static void setStatusBarColor(Window window, int color) {
    // Background drawing must be on and translucent status off, or the colour set below is not
    // drawn.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.setStatusBarColor(color);
  }
}
