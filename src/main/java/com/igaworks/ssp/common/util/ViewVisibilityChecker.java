package com.igaworks.ssp.common.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.igaworks.ssp.common.util.log.APSSPLogger;
import com.igaworks.ssp.VisibleArea;

import java.lang.ref.WeakReference;

/**
 * 개별 View의 노출 조건(면적 비율, 지속 시간)을 감시하고,
 * 조건이 충족되면 콜백을 호출하는 내부 클래스
 * 1회만 측정하고 작업을 종료한다.
 */
public class ViewVisibilityChecker implements
        ViewTreeObserver.OnScrollChangedListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    // WeakReference 사용하여 View의 메모리 누수 방지
    private final WeakReference<View> viewRef;
    private final int requiredAreaPercent;
    private final long requiredDurationMs;
    private final VisibilityCallback callback;

    /**
     * 0 means no duration timer is running; the value is used only as that flag.
     */
    private long visibilityStartTime = 0;
    /**
     * Shared main-looper handler, so duration checks always run on the main thread, whatever
     * thread posted them.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private final int eventTrackingType;
    // 리스너 해제를 대비해 observer를 캐싱합니다.
    private ViewTreeObserver registeredObserver;
    // 조건이 충족되어 작업이 종료되었는지 확인하는 플래그 (1회 실행 보장)
    private boolean isTracked = false;
    // 지속 시간 검사를 위한 Runnable
    private final Runnable durationCheckRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                View view = viewRef.get();
                // Area is rechecked only at the end of the window; drops seen in between reset the
                // timer in checkVisibility. Example: 50%/1000 ms needs 50% visible at the start
                // and again 1000 ms later.
                if (view != null && calculateVisiblePercentage(view) >= requiredAreaPercent) {
                    // Set before the callback, so any check re-entered from the callback sees the
                    // work as done.
                    isTracked = true; // 조건 충족 완료 플래그 설정
                    if (callback != null) {
                        callback.onVisibilityConditionMet(view, eventTrackingType, requiredAreaPercent);
                    }
                    stopMonitoring(); // 조건 충족 즉시 모니터링 종료
                } else {
                    resetTimer(); // 가시성 불충분 시 타이머 초기화
                }
            } catch (Exception ex) {
                APSSPLogger.exception(Thread.currentThread(), ex);
            }

        }
    };

    /**
     * 생성자
     *
     * @param view                 추적 대상 View
     * @param requiredAreaPercent  필요 노출 면적 비율 (%)
     * @param requiredDurationMs   필요 노출 지속 시간 (ms)
     * @param eventTrackingType    이벤트 추적 타입
     * @param callback             조건 충족 시 호출될 콜백
     */
    public ViewVisibilityChecker(View view, int requiredAreaPercent, long requiredDurationMs, int eventTrackingType, VisibilityCallback callback) {
        // Held weakly so this checker and its pending Runnable do not keep the view alive.
        this.viewRef = new WeakReference<>(view);
        this.requiredAreaPercent = requiredAreaPercent;
        this.requiredDurationMs = requiredDurationMs;
        this.eventTrackingType = eventTrackingType;
        this.callback = callback;
        // isTracked는 기본값 false로 초기화됨
    }


    /**
     * 모니터링 시작
     */
    public void startMonitoring() {
        // A null callback, or a condition that was already met, makes this a no-op. Measuring
        // again needs a new checker.
        try {
            View view = viewRef.get();
            // View가 없거나 콜백이 없거나 이미 추적이 완료된 경우 실행하지 않음 (1회 실행 보장)
            if (view == null || callback == null || isTracked) {
                return;
            }

            // ViewTreeObserver 등록 및 관리
            ViewTreeObserver observer = view.getViewTreeObserver();
            // A dead observer is skipped, but the initial check still runs once.
            if (observer != null && observer.isAlive()) {
                // 기존에 등록된 observer가 있다면 해제 시도
                if (registeredObserver != null && registeredObserver != observer) {
                    // A view moved to another window gets a new observer, so listeners are removed
                    // from the old one first.
                    removeFrom(registeredObserver);
                }
                // 스크롤 및 레이아웃 변경 리스너 등록
                observer.addOnScrollChangedListener(this);
                observer.addOnGlobalLayoutListener(this);
                registeredObserver = observer;
            }


            // This immediate check can start the timer before any scroll or layout event.
            checkVisibility(); // 초기 체크 실행
        }catch (Exception ex){
            APSSPLogger.exception(Thread.currentThread(), ex);
        }
    }

    /**
     * 모니터링 중지 (리스너 해제 및 상태 초기화)
     */
    public void stopMonitoring() {
        // isTracked is kept. If stopped before the condition was met, startMonitoring can resume
        // later.
        try {
            // 예약된 Runnable 시스템에서 제거
            sHandler.removeCallbacks(durationCheckRunnable);

            // 등록된 observer 해제
            removeFrom(registeredObserver);
            registeredObserver = null;

            // WeakReference로 원본 View도 다시 시도 (만약 observer 참조가 끊겼을 경우를 대비)
            View view = viewRef.get();
            if (view != null) {
                // Also cleans the view's current observer, which may differ from the cached one.
                removeFrom(view.getViewTreeObserver());
            }

        } catch (Exception ex) {
            APSSPLogger.exception(Thread.currentThread(), ex);
        } finally {
            // 상태 초기화
            visibilityStartTime = 0;
            // isTracked는 완료되었을 때 true가 되며, 모니터링이 정지되어도 그 상태를 유지합니다.
            // 이 메서드는 타이머 및 리스너를 정리하는 역할을 합니다.
        }
    }

    /**
     * 주어진 ViewTreeObserver에서 리스너를 안전하게 제거합니다.
     * @param observer 리스너를 제거할 대상 ViewTreeObserver
     */
    private void removeFrom(ViewTreeObserver observer) {
        try {
            if (observer != null && observer.isAlive()) {
                // 두 리스너를 모두 해제합니다.
                observer.removeOnScrollChangedListener(this);
                observer.removeOnGlobalLayoutListener(this);
            }
        } catch (Exception ex) {
            APSSPLogger.exception(Thread.currentThread(), ex);
        }
    }

    @Override
    public void onScrollChanged() {
        checkVisibility();
    }

    @Override
    public void onGlobalLayout() {
        checkVisibility();
    }

    /**
     * View의 가시성 조건을 확인.
     */
    private void checkVisibility() {
        try {
            View view = viewRef.get();

            // View가 없어지거나 이미 추적이 완료된 경우, 모니터링을 즉시 중지합니다.
            if (view == null || isTracked) {
                stopMonitoring();
                return;
            }

            int currentVisiblePercentage = calculateVisiblePercentage(view);

            // The timer starts once per visible stretch; later events while still visible do not
            // move the start.
            if (currentVisiblePercentage >= requiredAreaPercent) {
                // 조건 충족 시
                if (visibilityStartTime == 0) {
                    // 첫 진입 시 타이머 시작
                    visibilityStartTime = System.currentTimeMillis();
                    // 지속 시간 후 재확인 예약
                    sHandler.postDelayed(durationCheckRunnable, requiredDurationMs);
                }
                // 이미 타이머가 시작되었다면 중복으로 시작하지 않습니다.
            } else {
                // 조건 불충족 시 (면적 미달)
                resetTimer();
            }

        } catch (Exception ex) {
            APSSPLogger.exception(Thread.currentThread(), ex);
        }
    }

    /**
     * Visibility Timer를 재설정.
     */
    private void resetTimer() {
        // Cancels the pending check, so the full duration must pass again after the next
        // qualifying event.
        visibilityStartTime = 0;
        sHandler.removeCallbacks(durationCheckRunnable);
    }


    /**
     * View의 현재 가시 영역 비율 계산
     * @param view 측정할 View
     * @return 0부터 100까지의 가시 비율
     */
    private int calculateVisiblePercentage(View view)
    {
        return VisibleArea.percentOf(view);
    }

    // ------------------- Getters -------------------

    public int getRequiredAreaPercent() {
        return requiredAreaPercent;
    }

    public long getRequiredDurationMs() {
        return requiredDurationMs;
    }

    public int getEventTrackingType() {
        return eventTrackingType;
    }

    public boolean isTracked() {
        return isTracked;
    }


    /**
     * 가시 상태 조건이 충족되었을 때 호출될 콜백 인터페이스
     */
    public interface VisibilityCallback {
        /**
         * Called on the main thread, at most once per checker.
         */
        void onVisibilityConditionMet(
                View view
                , int eventTrackingType
                , int requiredAreaPercent // 충족된 면적 비율
        );
    }

}
