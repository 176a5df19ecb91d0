/*
 * Full-screen activity that shows one rewarded ad and reports its lifecycle to an
 * iRewardAdsCallback. A caller first stores the adapter, callback and display settings in static
 * fields through bind, then starts the activity; onCreate moves them into instance fields and
 * showAd picks a JSON view, a video view or a Coupang native container based on the adapter's
 * class. Clicks, a close-button countdown and close actions all lead to onReward at most once,
 * guarded by isSendedRewardMessage, and most paths end with onClosed and finish. onPause and
 * onResume stop and restart the countdown and the video, and onDestroy releases the adapter.
 */
package com.lorrera.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorrera.adapters.AdapterObject;
import com.lorrera.adapters.CoupangAdapter;
import com.lorrera.adapters.JsonAdapter;
import com.lorrera.adapters.VideoAdapter;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.Utils;
import com.lorrera.sdk.callback.iRewardAdsCallback;
import com.lorrera.sdk.utils.MainThreadHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 보상형 Ad Activity
 */
public class RewardVideoAdActivity extends Activity implements View.OnClickListener {
    /**
     * Countdown lengths in seconds, copied into remainCountDownTime by showAd: 30 for the Coupang
     * native path and 15 for the video path.
     */
    private static final int COUNT_DOWN_TIME_FOR_DEFAULT = 30;
    private static final int COUNT_DOWN_TIME_FOR_VIDEO = 15;

    /**
     * Static hand-off slots written by bind and read once in onCreate; they let the caller pass
     * objects that cannot travel in an Intent.
     */
    private static AdapterObject sAdapter;
    private static iRewardAdsCallback sCallback;

    private static Key.INTERSTITIAL_TYPE sScreenType;
    private static String sSessionId;
    private static String sScriptNo;
    private static String sAdvrtsPrdtCode;
    private static String sCloseBtnDisplaySeconds;
    private static FrameLayout sFrameLayoutAdContainer;

    /**
     * Per-instance copies taken in onCreate, so later bind calls do not change an ad that is
     * already showing.
     */
    private AdapterObject mAdapter;
    private iRewardAdsCallback mCallback;

    private Key.INTERSTITIAL_TYPE mScreenType;
    private String mSessionId;
    private String mScriptNo;
    private String mAdvrtsPrdtCode;
    private String mCloseBtnDisplaySeconds;
    private FrameLayout mFrameLayoutAdContainer;

    private CountDownTimer countDownTimer = null; // 닫기 버튼을 활성화 하기 위한 카운트 다운 타이머
    private TextView textViewCountDown = null;
    private ImageButton buttonClose = null;
    /**
     * Checked in updateCommonUI: the title image is replaced only when this holds a real resource
     * id.
     */
    private int titleImageResId = -1; // 타이틀 이미지 리소스 ID (-1이면 사용하지 않음)
    /**
     * While false, startCountDown marks the countdown finished at once and updateCommonUI shows
     * the close button right away instead of the countdown text.
     */
    private boolean willCountDown = false; // 카운트 다운을 표시할지 여부.
    private boolean isCountDown = false; // 현재 카운트 다운이 동작되고 있는지.
    private boolean isCountDownFinish = false; // 카운트 다운이 완료되었는지.
    /**
     * Seconds still to count, kept across onPause so onResume can build a new timer for only the
     * time that is left.
     */
    private int remainCountDownTime = 0; // 남은 카운트 다운 시간.
    /**
     * Set just before the first onReward call; every path that grants the reward checks it, so the
     * reward fires at most once per activity.
     */
    private boolean isSendedRewardMessage = false; // 보상 지급 메시지를 보냈는지.

    // Activity 시작 전에 광고 표시에 필요한 데이터를 전달한다.
    public static void bind(AdapterObject adapter, iRewardAdsCallback callback, Key.INTERSTITIAL_TYPE screenType, String sessionId, String scriptNo, String advrtsPrdtCode, String closeBtnDisplaySeconds, FrameLayout container) {
        // Must run before the activity is started, because onCreate reads these fields straight
        // away; a null screen type falls back to RANDOM.
        RewardVideoAdActivity.sAdapter = adapter;
        RewardVideoAdActivity.sCallback = callback;
        RewardVideoAdActivity.sScreenType = screenType == null ? Key.INTERSTITIAL_TYPE.RANDOM : screenType;
        RewardVideoAdActivity.sSessionId = sessionId;
        RewardVideoAdActivity.sScriptNo = scriptNo;
        RewardVideoAdActivity.sAdvrtsPrdtCode = advrtsPrdtCode;
        RewardVideoAdActivity.sCloseBtnDisplaySeconds = closeBtnDisplaySeconds;
        RewardVideoAdActivity.sFrameLayoutAdContainer = container;
    }

    /**
     * 애드 노출 실패 후 종료
     * @param message
     */
    private void failAndFinish(String message) {
        // Shared failure exit: logs the reason, tells the callback the ad did not open, then
        // closes the activity.
        LogPrint.d("reason : " + message);

        if (mCallback != null) {
            mCallback.onFailOpened();
        }

        finish();
    }

    /**
     * 카운트 다운 완료 처리
     */
    private void finishCountDownByAdClick() {
        // Ends the countdown early after an ad click by calling onFinish directly, which shows the
        // close button and grants the reward if not yet granted; the isCountDownFinish check keeps
        // it from running twice.
        if (countDownTimer != null && isCountDownFinish == false) {
            countDownTimer.cancel();
            remainCountDownTime = 0;
            countDownTimer.onFinish();
        }
    }

    /**
     * 동영상 소재 UI 적용
     * @param adapter
     */
    private void setVideoUI(VideoAdapter adapter) {

        try {
            // The view is created only for its side effects on this activity; the listener passes
            // tracking data, opening, click and close events on to the callback.
            new VideoInterstitialView(this, adapter, mScreenType, mCloseBtnDisplaySeconds, JsonInterstitialView.AdType.REWARD, new VideoInterstitialView.VideoInterstitialListener() {
                @Override
                public void onSendData(String type, boolean isError, String value) {
                    CommonUtils.sendInterstitialData(RewardVideoAdActivity.this, mSessionId, type, mScriptNo, isError, value, mAdvrtsPrdtCode);
                }

                @Override
                public void onOpened() {
                    if (mCallback != null) {
                        mCallback.onOpened();
                    }
                }

                @Override
                public void onAdClicked() {
                    // The reward comes after onAdClicked and before onClosed; the activity
                    // finishes only when a callback is present.
                    if (mCallback != null) {
                        mCallback.onAdClicked();
                        if (isSendedRewardMessage == false) {
                            isSendedRewardMessage = true;
                            mCallback.onReward();
                        }
                        mCallback.onClosed();
                        finish();
                    }
                }

                @Override
                public void onClose() {
                    if (mCallback != null) {
                        mCallback.onClosed();
                    }
                    finish();
                }
            });

        } catch (Exception e) {
            // A failure while building the video view is reported through onLoadedAdInfo(false,
            // message) rather than onFailOpened.
            if (mCallback != null) {
                mCallback.onLoadedAdInfo(false, e.getLocalizedMessage());
            }

            finish();
        }
    }

    /**
     * 애드 노출
     */
    private void showAd() {

        // jsonData에서 내부적으로 처리한 AD
        if (mAdapter instanceof JsonAdapter) {
            // Dispatch order matters: JsonAdapter and VideoAdapter are checked by class first, and
            // the Coupang path also needs canUseNativeAdView to be true.
            showJsonAd();

        } else if (mAdapter instanceof VideoAdapter) {
            // 비디오 뷰가 없으면 종료.
            if (mAdapter.getAdView() == null) {
                // A video adapter with no ad view cannot be shown, so the activity fails instead
                // of opening an empty screen.
                failAndFinish("Mixer Video View is null");
                return;
            }
            remainCountDownTime = COUNT_DOWN_TIME_FOR_VIDEO;
            setVideoUI((VideoAdapter) mAdapter);

        } else if (mAdapter.canUseNativeAdView() && mAdapter instanceof CoupangAdapter) {
            showCoupangNativeAd();

        } else {
            failAndFinish("Wrong AD Adapter");
        }
    }

    /**
     * 쿠팡 네이티브 광고를 보여준다.
     */
    private void showCoupangNativeAd() {

        try {
            if (mFrameLayoutAdContainer != null) {
                // The container may still be attached to a layout elsewhere; Android refuses to
                // add a view that already has a parent, so it is detached before setContentView.
                ViewParent parent = mFrameLayoutAdContainer.getParent();

                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mFrameLayoutAdContainer);
                }

                setContentView(mFrameLayoutAdContainer);
            }

            // The close button and countdown text are looked up in the content just set, so the
            // container's layout must include these ids.
            buttonClose = (ImageButton) findViewById(R.id.closeButton);
            buttonClose.setOnClickListener(this);
            textViewCountDown = (TextView) findViewById(R.id.textViewCountDown);

            // The touch overlay is hidden on this path so touches reach the native ad itself.
            View viewAdTouchArea = findViewById(R.id.viewForAdTouchArea);
            if (viewAdTouchArea != null) {
                viewAdTouchArea.setVisibility(View.GONE);
            }

            remainCountDownTime = COUNT_DOWN_TIME_FOR_DEFAULT;
            // Posted to the main thread so the visibility and text changes happen there after the
            // content view is set.
            MainThreadHandler.post(() -> updateCommonUI());

            if (mCallback != null) {
                mCallback.onOpened();
            }

        } catch (Exception e) {
            failAndFinish(e.getLocalizedMessage());
        }
    }

    /**
     * jsonData 포맷으로 전달된 AD를 노출한다.
     */
    private void showJsonAd() {

        try {
            new JsonInterstitialView(this, mAdapter.getAdData().jsonData, mScreenType, mCloseBtnDisplaySeconds, JsonInterstitialView.AdType.REWARD, new JsonInterstitialView.InterstitialListener2() {
                @Override
                public void onSendData(String type, boolean isError, String value) {

                    try {
                        CommonUtils.sendInterstitialData(RewardVideoAdActivity.this, mSessionId, type, mScriptNo, isError, value, mAdvrtsPrdtCode);

                        // imp 트래킹 및 로깅
                        if ("imp".equals(type)) {
                            // Trackers are read from data.data[0].impTrackers in the JSON string;
                            // if any level is missing the chain throws, the catch prints it, and
                            // no impression trackers are sent.
                            JSONArray impTrackers = new JSONObject(mAdapter.getAdData().jsonData).optJSONObject("data").optJSONArray("data").optJSONObject(0).optJSONArray("impTrackers");

                            ArrayList<String> list = new ArrayList<>();
                            for (int i = 0; i < impTrackers.length(); i++) {
                                String url = impTrackers.optString(i);
                                list.add(url);
                            }

                            CommonUtils.sendImpressTrackersEvent(RewardVideoAdActivity.this, list);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(String clickUrl) {

                    try {

                        // Called with the click URL before any callback; it runs even when
                        // mCallback is null.
                        Utils.getBrowserPackageName(RewardVideoAdActivity.this, clickUrl, false);

                        if ( mCallback != null) {
                            mCallback.onAdClicked();
                            if (isSendedRewardMessage == false) {
                                isSendedRewardMessage = true;
                                mCallback.onReward();
                            }

                            // 클릭 트래킹 및 로깅
                            JSONArray clickTrackers = new JSONObject(mAdapter.getAdData().jsonData).optJSONObject("data").optJSONArray("data").optJSONObject(0).optJSONArray("clickTrackers");

                            ArrayList<String> list = new ArrayList<>();
                            for (int i = 0; clickTrackers != null && i < clickTrackers.length(); i++) {
                                String url = clickTrackers.optString(i);
                                list.add(url);
                            }

                            CommonUtils.sendClickTrackersEvent(RewardVideoAdActivity.this, list);

                            // The callback gets onAdClicked, then onReward once, then the click
                            // trackers, then onClosed; without a callback none of this runs and
                            // the activity stays open.
                            mCallback.onClosed();
                            finish();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClose() {
                    if (mCallback != null) {
                        mCallback.onClosed();
                    }
                    finish();
                }

                @Override
                public void onFailOpened() {
                    // A failure reported by the JSON view reaches the callback and closes the
                    // activity, the same as failAndFinish but without logging.
                    if (mCallback != null) {
                        mCallback.onFailOpened();
                    }
                    finish();
                }
            });

        } catch (Exception e) {
            failAndFinish(e.getLocalizedMessage());
        }
    }

    /**
     * 카운트 다운 시작
     */
    private void startCountDown() {

        // With no countdown the close button is already visible from updateCommonUI, so the state
        // is simply marked finished.
        if (willCountDown == false) {
            isCountDown = false;
            isCountDownFinish = true;
            return;
        }

        // Starts only when no timer is running, the countdown has not finished and time is left;
        // this lets onResume call it on every resume without starting a second timer.
        if (!isCountDown && !isCountDownFinish && remainCountDownTime > 0) {

            isCountDown = true;
            // A 500 ms tick keeps the shown number close to the real remaining time even when
            // ticks arrive a little late.
            countDownTimer = new CountDownTimer(remainCountDownTime * 1000L, 500L) {
                public void onTick(long millisUntilFinished) {
                    long remainSecond = millisUntilFinished / 1000L;
                    remainCountDownTime = (int) remainSecond;

                    // Shows the remaining time rounded up: at 14,600 ms remainSecond is 14 and the
                    // label reads 15; below one second it reads 1, never 0.
                    textViewCountDown.setText(String.valueOf(remainSecond >= 1 ? remainSecond + 1 : 1));
                }

                public void onFinish() {

                    try {

                        // The guard stops a second run when finishCountDownByAdClick has already
                        // called onFinish by hand.
                        if (isCountDownFinish == false) {
                            isCountDown = false;
                            isCountDownFinish = true;
                            textViewCountDown.setVisibility(View.GONE);
                            // The close button fades in from transparent to opaque over 500 ms,
                            // and fillAfter keeps it opaque after the animation ends.
                            Animation animation = new AlphaAnimation(0.0f, 1.0f);
                            animation.setDuration(500);
                            animation.setFillAfter(true);
                            buttonClose.startAnimation(animation);
                            buttonClose.setVisibility(View.VISIBLE);

                            // Letting the countdown reach zero is enough to earn the reward, even
                            // with no ad click.
                            if (mCallback != null && isSendedRewardMessage == false) {
                                isSendedRewardMessage = true;
                                mCallback.onReward();
                            }
                        }

                    } catch (Exception e) {
                        LogPrint.d(e.getMessage());
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * AD 소재 타입에 따라 공통적으로 적용되어야 하는 UI 설정.
     */
    private void updateCommonUI() {

        try {

            // Clearing the remaining time means startCountDown will not start a timer.
            if (willCountDown == false) {
                remainCountDownTime = 0;
            }

            // The countdown text and the close button are shown in opposite cases, so only one of
            // them is visible at a time.
            textViewCountDown.setVisibility(willCountDown == true ? View.VISIBLE : View.GONE);
            buttonClose.setVisibility(willCountDown == true ? View.GONE : View.VISIBLE);

            // The bubble image and the info text follow the same flag: the video message goes with
            // the countdown and the banner message goes without it.
            findViewById(R.id.imageview_reward_bubble).setVisibility(willCountDown == true ? View.VISIBLE : View.GONE);
            ((TextView) findViewById(R.id.textViewInfoDesc)).setText(willCountDown == true ? R.string.mobwithsdk_reward_info_video : R.string.mobwithsdk_reward_info_banner);

            if (titleImageResId != -1) {
                ((ImageView) findViewById(R.id.imageview_title)).setImageResource(titleImageResId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 뒤로가기 버튼을 막는다.
     */
    @Override
    public void onBackPressed() {
        // 뒤로가기 버튼방지
    }

    /**
     * 닫기 버튼 및 광고 터치 영역 클릭 처리
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Only the close button and the ad touch area are handled; clicks from other views are
        // ignored.
        int viewId = view.getId();

        if (viewId == R.id.closeButton) {

            // The video is stopped before onClosed so playback does not go on while the activity
            // finishes.
            if (mAdapter instanceof VideoAdapter) {
                ((VideoAdapter) mAdapter).stopVideo();
            }

            if (mCallback != null) {
                mCallback.onClosed();
            }
            finish();

        } else if (viewId == R.id.viewForAdTouchArea) {

            // Video Ad 클릭 처리
            if (mAdapter instanceof VideoAdapter) {
                ((VideoAdapter) mAdapter).performAdClick();
                // An ad click ends the countdown and grants the reward, but the activity stays
                // open until the user closes it.
                finishCountDownByAdClick();

                if (mCallback != null) {
                    mCallback.onAdClicked();
                    if (isSendedRewardMessage == false) {
                        isSendedRewardMessage = true;
                        mCallback.onReward();
                    }
                }
            }
        }
    }

    /**
     * Actiivty 생성
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content view is set, or Android throws; the ad views set their
        // content later through showAd.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setEdgeToEdgeLayout(getWindow());

        mAdapter = sAdapter;
        mCallback = sCallback;

        mScreenType = sScreenType;
        mSessionId = sSessionId;
        mScriptNo = sScriptNo;
        mAdvrtsPrdtCode = sAdvrtsPrdtCode;
        mCloseBtnDisplaySeconds = sCloseBtnDisplaySeconds;
        mFrameLayoutAdContainer = sFrameLayoutAdContainer;

        // The adapter, callback and container are cleared from the static slots so they are not
        // held after hand-off; the string and screen-type fields keep their values.
        sAdapter = null;
        sCallback = null;
        sFrameLayoutAdContainer = null;

        // Without an adapter no ad can be shown, so the callback gets onFailOpened and the
        // activity closes at once.
        if (mAdapter == null) {
            failAndFinish("Adapter is null");
        } else {
            showAd();
        }
    }

    /**
     * Activity 파기 시 처리
     */
    @Override
    public void onDestroy() {

        try {

            // Cancelling stops any later tick or onFinish from touching views after the activity
            // is gone.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            if (mAdapter != null) {

                // Video adapters are closed and reset before the shared destroy call.
                if (mAdapter instanceof VideoAdapter) {
                    VideoAdapter adapter = (VideoAdapter) mAdapter;
                    adapter.close();
                    adapter.reset();
                }

                mAdapter.destroy();
                mAdapter = null;
            }

        } catch (Exception e) {
            // Errors are only logged, so super.onDestroy is always reached.
            LogPrint.d("onDestroy() Error : " + e.getLocalizedMessage());
        }

        super.onDestroy();
    }

    /**
     * Activity가 일시정지 되는 경우 처리
     */
    @Override
    public void onPause() {
        // The timer is thrown away rather than paused; remainCountDownTime still holds the seconds
        // left, and clearing isCountDown lets startCountDown build a new timer on resume.
        super.onPause();

        if (mAdapter instanceof VideoAdapter) {
            ((VideoAdapter) mAdapter).pauseVideo();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            isCountDown = false;
        }
    }

    /**
     * Activity 재개 - 일시정지된 후 호출
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mAdapter instanceof VideoAdapter) {
            VideoAdapter adapter = (VideoAdapter) mAdapter;

            // A video paused by onPause is resumed; otherwise playback is started, which is what
            // happens on the first resume after onCreate.
            if (adapter.isPaused()) {
                adapter.resumeVideo();
            } else {
                adapter.playVideo();
            }
        }

        // Runs on every resume, including the first, so the countdown begins only once the
        // activity is in front and picks up from the saved seconds after a pause.
        startCountDown();
    }
}
