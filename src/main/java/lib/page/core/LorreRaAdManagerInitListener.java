/*
 * Relays the initialization-complete callback to the ad manager adapter held in a final field,
 * passing the status object through unchanged.
 */
package lib.page.core;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorrera.adapters.LorreRaAdManagerAdapter;

public final class LorreRaAdManagerInitListener implements OnInitializationCompleteListener {

  /**
   * Set once in the constructor; if it is null, the callback fails with NullPointerException.
   */
  public final LorreRaAdManagerAdapter adapter;

  public LorreRaAdManagerInitListener(LorreRaAdManagerAdapter adapter) {
    this.adapter = adapter;
  }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The adapter receives the very status instance the SDK delivered.
        adapter.onInitialized(status);
    }
}
