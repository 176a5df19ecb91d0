/*
 * Creates a codec performance point from a width, height and frame rate, passed in that order to
 * the platform constructor.
 */
package lib.page.core;

import android.media.MediaCodecInfo;

public abstract class PerformancePointFactory {

  public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
    return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
  }
}
