/*
 * Callback interfaces for delayed main-thread calls and for background computations that hand
 * their result back.
 */
package lib.wordbit._deprecate;

@Deprecated
public class NGCommon {

    public interface CallbackDelay {
        void onDelayed();
    }

    public interface CallbackThreadRunnable {
        Object compute();
        void onResult(Object obj);
    }

}
