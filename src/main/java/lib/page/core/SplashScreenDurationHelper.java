/*
 * Returns the splash screen view's icon animation duration exactly as the platform reports it.
 */
package lib.page.core;

import android.window.SplashScreenView;

import java.time.Duration;

public final class SplashScreenDurationHelper {

  public static Duration getIconAnimationDuration(SplashScreenView splashScreenView) {
    return splashScreenView.getIconAnimationDuration();
  }
}
