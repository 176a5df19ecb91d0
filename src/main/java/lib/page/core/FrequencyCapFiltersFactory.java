/*
 * Returns a new FrequencyCapFilters builder from its no-argument constructor on every call.
 */
package lib.page.core;

import android.adservices.common.FrequencyCapFilters;

public abstract class FrequencyCapFiltersFactory {

  public static FrequencyCapFilters.Builder newBuilder() {
    return new FrequencyCapFilters.Builder();
  }
}
