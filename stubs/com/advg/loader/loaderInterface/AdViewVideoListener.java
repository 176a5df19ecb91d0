// Stand-in for the AdView SDK's rewarded video callback (com.advg.loader.loaderInterface).
package com.advg.loader.loaderInterface;

public interface AdViewVideoListener {
    default void onReceivedVideo(String info) {}
    default void onFailedReceivedVideo(String error) {}
    default void onVideoStartPlayed() {}
    default void onVideoFinished() {}
    default void onVideoClosed() {}
    default void onPlayedError(String error) {}
}
