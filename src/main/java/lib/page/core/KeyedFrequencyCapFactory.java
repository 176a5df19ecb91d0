/*
 * Starts a KeyedFrequencyCap builder, passing the ad counter key, maximum count and interval
 * straight to its constructor.
 */
package lib.page.core;

import android.adservices.common.KeyedFrequencyCap;

import java.time.Duration;

public abstract class KeyedFrequencyCapFactory {

  public static KeyedFrequencyCap.Builder newBuilder(int adCounterKey, int maxCount, Duration interval) {
    return new KeyedFrequencyCap.Builder(adCounterKey, maxCount, interval);
  }
}
