/*
 * Defines the bid token provider as a SignalProvider of BidTokenSignal and supplies a factory that
 * assembles it. createProviders pulls the context, system services and SDK services from the
 * ServiceLocator modules and wraps each in its own signal provider. It then hands the eleven
 * providers, as an ordered list, to BidTokenProvidersImpl. The list starts with the SDK provider
 * and ends with the Ilrd provider.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

import android.app.ActivityManager;
import android.content.Context;

import com.moloco.sdk.internal.ilrd.IlrdProvider;
import com.moloco.sdk.internal.services.AdDataService;
import com.moloco.sdk.internal.services.AppInfoService;
import com.moloco.sdk.internal.services.AudioService;
import com.moloco.sdk.internal.services.DeviceInfoService;
import com.moloco.sdk.internal.services.NetworkInfoService;
import com.moloco.sdk.internal.services.ScreenInfoService;
import com.moloco.sdk.internal.services.TimeProviderService;
import com.moloco.sdk.internal.services.bidtoken.PrivacyProvider;
import com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl;
import com.moloco.sdk.service_locator.ServiceLocator;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface BidTokenProviders extends SignalProvider<BidTokenSignal> {
    
    @NotNull
    public static final Factory2 Factory = Factory2.INSTANCE;
    
    /**
     * A stateless singleton reached through the Factory constant; every createProviders call
     * builds new provider objects and a new privacy settings object.
     */
    public final class Factory2 {
        
        public static final Factory2 INSTANCE = new Factory2();
        
        @NotNull
        public final BidTokenProviders createProviders() {
            SdkSignalProvider sdkProvider = new SdkSignalProvider();
            ServiceLocator locator = ServiceLocator.INSTANCE;
            Context context = locator.getContext();
            // The privacy settings are built from the locator context and reach the signal list
            // wrapped first in PrivacyProvider and then in PrivacySignalProvider.
            InternalMolocoPrivacySettingsImpl privacySettings = 
            new InternalMolocoPrivacySettingsImpl(context);

            PrivacyProvider privacyProvider = new PrivacyProvider(privacySettings);

            PrivacySignalProvider privacySignalProvider = new PrivacySignalProvider(privacyProvider);
            ServiceLocator.SystemModule systemModule = ServiceLocator.SystemModule.INSTANCE;
            ActivityManager manager = systemModule.getActivityManager();
            ActivityManagerSignalProvider activityManagerProvider = new ActivityManagerSignalProvider(manager);
            // The context is fetched again for the context signal, from the same locator getter
            // used for the privacy settings.
            Context appContext = locator.getContext();
            ContextSignalProvider contextProvider = new ContextSignalProvider(appContext);
            AppInfoService appInfoService = ServiceLocator.AppModule.INSTANCE.getAppInfoService();
            AppInfoSignalProvider appInfoProvider = new AppInfoSignalProvider(appInfoService);
            ServiceLocator.ServicesModule servicesModule = ServiceLocator.ServicesModule.INSTANCE;
            DeviceInfoService deviceInfoService = servicesModule.getDeviceInfoService();
            DeviceInfoSignalProvider deviceInfoProvider = new DeviceInfoSignalProvider(deviceInfoService);
            AudioService audioService = systemModule.getAudioService();
            AudioSignalProvider audioProvider = new AudioSignalProvider(audioService);
            NetworkInfoService networkInfoService = servicesModule.getNetworkInfoService();
            ScreenInfoService screenInfoService = servicesModule.getScreenInfoService();
            // Network and screen information share one provider that takes both services.
            NetworkAndScreenSignalProvider networkAndScreenProvider = new NetworkAndScreenSignalProvider(networkInfoService, screenInfoService);
            TimeProviderService timeProviderService = servicesModule.getTimeProviderService();
            TimeSignalProvider timeProvider = new TimeSignalProvider(timeProviderService);
            AdDataService adDataService = servicesModule.getAdDataService();
            AdDataSignalProvider adDataProvider = new AdDataSignalProvider(adDataService);
            // Passed as a function, not a value, so the Ilrd provider is looked up from the
            // locator only when IlrdSignalProvider invokes it, not while the list is built.
            Function0 ilrdEvents = Factory2::getIlrdEvents;
            // The eleven entries keep the order written here.
            List providers = CollectionsKt.listOf(new SignalProvider[]{sdkProvider, privacySignalProvider, activityManagerProvider, contextProvider, appInfoProvider, deviceInfoProvider, audioProvider, networkAndScreenProvider, timeProvider, adDataProvider, new IlrdSignalProvider(ilrdEvents)});
            return new BidTokenProvidersImpl(providers);
        }
        
        /**
         * Looks up the provider from the Ilrd service on every call, so each invocation sees the
         * service's current provider.
         */
        public static final IlrdProvider getIlrdEvents() {
            return ServiceLocator.IlrdModule.INSTANCE.getIlrdService().getProvider();
        }
    }
}
