/*
 * Keeps a list of visibility checkers per view in a process-wide singleton and starts each checker
 * as soon as it is registered. Both registerView overloads lock the map, stop and drop an existing
 * checker that matches the new one, then create, store and start a ViewVisibilityChecker.
 * unregisterView and clearAll stop checkers before discarding them. The map holds views as weak
 * keys, so an entry disappears once its view is garbage collected.
 */
package com.igaworks.ssp.common.util;

import android.view.View;

import com.igaworks.ssp.common.util.log.APSSPLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewAbilityService {

    /**
     * Preset thresholds used by the first registerView overload; Custom marks checkers made by the
     * overload that takes explicit values.
     */
    public static class ImpressionTrackingEventType {
        public static int Custom = 0;
        public static int Type1 = 1;//1%, 10ms
        public static int Type2 = 2; //50%, 1000ms
    }


    // WeakHashMap을 사용하여 View 객체를 키로 사용
    // View가 메모리에서 해제될 때 관련 리소스도 자동으로 해제됨
    private final Map<View, List<ViewVisibilityChecker>> trackingViews = new WeakHashMap<>();

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile ViewAbilityService instance;

    private ViewAbilityService() {}

    /**
     * ViewAbilityService 싱글톤 인스턴스 반환
     */
    public static ViewAbilityService getInstance() {
        if (instance == null) {
            synchronized (ViewAbilityService.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating separate instances.
                if (instance == null) {
                    instance = new ViewAbilityService();
                }
            }
        }
        return instance;
    }

    /**
     * 이벤트 타입별 가시성 조건으로 View 등록
     * (Type1: 1% 이상 10ms, Type2: 50% 이상 1000ms, 그 외 타입은 무시)
     */
    public void registerView(String tag, View view, int eventTrackingType, ViewVisibilityChecker.VisibilityCallback callback) {

        APSSPLogger.i(tag, Thread.currentThread(), "ViewAbilityService registerView eventTrackingType : " +  eventTrackingType);

        if(view != null){

            // These starting values are overwritten by each accepted type: Type1 needs 1% for 10
            // ms, and Type2 needs 50% for 1000 ms.
            int requiredAreaPercent = 1;
            long requiredDurationMs = 10L;


            if(eventTrackingType == ImpressionTrackingEventType.Type1){
                requiredAreaPercent = 1;
                requiredDurationMs = 10L;
            }else if(eventTrackingType == ImpressionTrackingEventType.Type2){
                requiredAreaPercent = 50;
                requiredDurationMs = 1000L;
            }else{
                // Custom and unknown types return here, so nothing is stored or started.
                return;
            }


            // Use synchronized to ensure thread-safe access to the trackingViews map.
            synchronized (trackingViews) {
                try {

                    List<ViewVisibilityChecker> checkers = trackingViews.get(view);

                    // The first registration for a view creates its list, and later registrations
                    // reuse it.
                    if (checkers == null) {
                        checkers = new ArrayList<>();
                        trackingViews.put(view, checkers);
                    } else {
                        Iterator<ViewVisibilityChecker> iterator = checkers.iterator();

                        while (iterator.hasNext()) {
                            ViewVisibilityChecker existingChecker = iterator.next();

                            // Matches on event type alone and replaces only the first match, so a
                            // view holds at most one checker per preset type registered this way.
                            if (
                                null != existingChecker
                                    && existingChecker.getEventTrackingType() == eventTrackingType
                            ) {
                                // The log fires only for a checker that has not yet met its
                                // condition. A checker that already fired is also stopped and
                                // replaced, so the new checker can report the view again.
                                if (!existingChecker.isTracked()) {
                                    APSSPLogger.i(tag, Thread.currentThread(),
                                            "ViewAbilityService: Active tracker reset due to duplicate registration.");
                                }

                                // Stopping before removal clears the old checker's pending timer
                                // and listeners, so it cannot call back after being replaced.
                                existingChecker.stopMonitoring();
                                iterator.remove();
                                break;
                            }

                        }

                    }


                    ViewVisibilityChecker visibilityChecker = new ViewVisibilityChecker (
                            view
                            , requiredAreaPercent
                            , requiredDurationMs
                            , eventTrackingType
                            , callback
                    );
                    checkers.add(visibilityChecker);
                    // Started after insertion; startMonitoring checks visibility right away and
                    // may post the duration check immediately.
                    visibilityChecker.startMonitoring();
                }catch (Exception ex){
                    APSSPLogger.exception(Thread.currentThread(), ex);
                }
            }
        }

    }

    /**
     * View에 연결된 모든 감시 중지 및 등록 해제
     */
    public void unregisterView(String tag, View view) {
        APSSPLogger.i(tag, Thread.currentThread(), "ViewAbilityService unregisterView");

        if(view != null){
            synchronized (trackingViews) {

                try {
                    // Removing the entry first means a later registerView for the same view starts
                    // a fresh list.
                    List<ViewVisibilityChecker> checkers = trackingViews.remove(view);

                    if (checkers != null && !checkers.isEmpty()) {
                        // Stop all monitors associated with this view.
                        for (ViewVisibilityChecker checker : checkers) {
                            checker.stopMonitoring();
                        }

                        checkers.clear();
                    }
                }catch (Exception ex){
                    APSSPLogger.exception(Thread.currentThread(), ex);
                }
            }
        }

    }


    /**
     * 등록된 모든 View의 감시 중지 및 목록 초기화
     */
    public void clearAll() {

        synchronized (trackingViews) {

            APSSPLogger.i(Thread.currentThread(), "ViewAbilityService clearAll");

            // Stops every checker before the single clear below, because removing entries inside
            // this loop would break the key-set iteration.
            for(View key : trackingViews.keySet()){

                List<ViewVisibilityChecker> checkers = trackingViews.get(key);

                if (checkers != null && !checkers.isEmpty()) {
                    // Stop all monitors associated with this view.
                    for (ViewVisibilityChecker checker : checkers) {
                        checker.stopMonitoring();
                    }
                }

            }

            trackingViews.clear();
        }

    }


    /**
     * 지정한 면적 비율과 지속 시간으로 View 등록 (Custom 타입)
     */
    public void registerView(String tag, View view, int requiredAreaPercent, long requiredDurationMs, ViewVisibilityChecker.VisibilityCallback callback) {

        APSSPLogger.i(tag, Thread.currentThread(), "ViewAbilityService registerView");

        if(view != null) {
            // Use synchronized to ensure thread-safe access to the trackingViews map.
            synchronized (trackingViews) {
                try {

                    List<ViewVisibilityChecker> checkers = trackingViews.get(view);

                    if (checkers == null) {
                        checkers = new ArrayList<>();
                        trackingViews.put(view, checkers);
                    } else {
                        Iterator<ViewVisibilityChecker> iterator = checkers.iterator();

                        while (iterator.hasNext()) {
                            ViewVisibilityChecker existingChecker = iterator.next();

                            // Unlike the preset overload, this matches on area and duration
                            // regardless of type, so a call with 50 and 1000 replaces an existing
                            // Type2 checker for the view.
                            if (
                                    null != existingChecker
                                            && existingChecker.getRequiredAreaPercent() == requiredAreaPercent
                                            && existingChecker.getRequiredDurationMs() == requiredDurationMs
                            ) {
                                if (!existingChecker.isTracked()) {
                                    APSSPLogger.i(tag, Thread.currentThread(),
                                            "ViewAbilityService: Active tracker reset due to duplicate registration.");
                                }

                                existingChecker.stopMonitoring();
                                iterator.remove();
                                break;
                            }

                        }

                    }


                    // Checkers from this path always carry the Custom type, which the preset
                    // overload never matches because it returns early for that type.
                    ViewVisibilityChecker visibilityChecker = new ViewVisibilityChecker (
                            view
                            , requiredAreaPercent
                            , requiredDurationMs
                            , ImpressionTrackingEventType.Custom
                            , callback
                    );
                    checkers.add(visibilityChecker);
                    visibilityChecker.startMonitoring();
                }catch (Exception ex){
                    APSSPLogger.exception(Thread.currentThread(), ex);
                }
            }

        }
    }


}
