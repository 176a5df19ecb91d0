/*
 * Relays internal VAST player events to the GNSNativeVideoPlayerListener set on the view field,
 * mapping onFinish to onVideoComplete and skipping any event when no listener is set.
 */
package jp.co.privonia.sdk.ads.nativead;

import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.internal.videoplayer.GNSVastVideoPlayerListener;

class NativeVideoPlayerViewVastListener implements GNSVastVideoPlayerListener
{
    /**
     * Has to be assigned before the first callback arrives, because listenerOf reads its listener
     * field directly.
     */
    public GNSNativeVideoPlayerView view;

    @Override
    public void onStart()
    {
        if( GNSNativeVideoPlayerView.listenerOf(view) != null)
            GNSNativeVideoPlayerView.listenerOf(view).onVideoStart(view);
    }

    @Override
    public void onFinish()
    {
        if( GNSNativeVideoPlayerView.listenerOf(view) != null )
            GNSNativeVideoPlayerView.listenerOf(view).onVideoComplete(view);
    }

    /**
     * Passes the player's exception through to onVideoError as the same reference, together with
     * the view.
     */
    @Override
    public void onError(GNSException exception)
    {
        if( GNSNativeVideoPlayerView.listenerOf(view) != null )
            GNSNativeVideoPlayerView.listenerOf(view).onVideoError(view,exception);
    }

    @Override
    public void onClose()
    {
        if( GNSNativeVideoPlayerView.listenerOf(view) != null )
            GNSNativeVideoPlayerView.listenerOf(view).onVideoClose(view);
    }
}
