/*
 * Adapts the internal VAST player callbacks to the public GNSVideoPlayerListener held by the view
 * field, renaming onFinish to onVideoComplete and passing the view along with each event.
 */
package jp.co.privonia.gnadsdk.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.internal.videoplayer.GNSVastVideoPlayerListener;

class VideoPlayerViewVastListener implements GNSVastVideoPlayerListener
{
    /**
     * Must be assigned before the player fires any callback, since listenerOf dereferences it. A
     * null listener on the view simply drops the event.
     */
    public GNSVideoPlayerView view;

    @Override
    public void onStart()
    {
        if( GNSVideoPlayerView.listenerOf(view) != null)
            GNSVideoPlayerView.listenerOf(view).onVideoStart(view);
    }

    @Override
    public void onFinish()
    {
        if( GNSVideoPlayerView.listenerOf(view) != null )
            GNSVideoPlayerView.listenerOf(view).onVideoComplete(view);
    }

    @Override
    public void onError(GNSException exception)
    {
        if( GNSVideoPlayerView.listenerOf(view) != null )
            GNSVideoPlayerView.listenerOf(view).onVideoError(view,exception);
    }

    @Override
    public void onClose()
    {
        if( GNSVideoPlayerView.listenerOf(view) != null )
            GNSVideoPlayerView.listenerOf(view).onVideoClose(view);
    }
}
