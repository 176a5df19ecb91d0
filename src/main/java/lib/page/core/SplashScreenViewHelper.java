/*
 * Returns the instant at which the splash screen icon animation started, read straight from the
 * view.
 */
package lib.page.core;

import android.window.SplashScreenView;

import java.time.Instant;

public final class SplashScreenViewHelper {

  public static Instant getIconAnimationStart(SplashScreenView splashScreenView) {
    return splashScreenView.getIconAnimationStart();
  }
}
