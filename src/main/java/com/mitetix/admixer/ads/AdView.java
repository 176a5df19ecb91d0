/*
 * A banner view that loads an ad, shows it in a centred child container and reloads it on a timer.
 * onAdLoaded arms the next reload, swaps in a new AXAdView and sends it the parent rect, this view
 * and a JSON configuration through invokeCommand. When handler message 3 fires, the reload runs
 * stop and then load again. Window attach, detach and visibility changes start and stop loading
 * unless the view is load-only. A press and a release that both fall inside the ad view count as a
 * click, which is logged and reported to the AdListener.
 */
package com.mitetix.admixer.ads;

import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mitetix.admixer.common.AdMixer;
import com.mitetix.admixer.common.AdMixerLog;
import com.mitetix.admixer.common.Constants;
import com.mitetix.admixer.common.core.AXAdView;
import com.mitetix.admixer.common.util.DeviceInfo;
import com.mitetix.admixer.common.util.DeviceUtils2;
import com.mitetix.admixer.common.util.DisplayUtil2;
import com.mitetix.admixer.common.util.Rotate3dAnimation;

import org.json.JSONObject;

public class AdView extends BaseAdView implements Animation.AnimationListener {
	
	public View adView;

	public AdAnimation adAnimation;
	public ImageView overlayImage;
	public RelativeLayout container;
	/**
	 * Tracks window visibility; together with ready and load-only mode it decides isActive.
	 */
	public boolean visible;

	/**
	 * Set by a press inside the ad view and cleared on every release, so a click needs both the
	 * down and the up inside.
	 */
	public boolean touching;
	/**
	 * Reload period in seconds; zero or less falls back to the ad unit's configured interval.
	 */
	public long rollingIntervalSeconds;
	/**
	 * When true, attaching to a window does not start a load.
	 */
	public boolean stopped2;

	public View alwaysShowView;

	public AdListener listener;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// reload timer fired
		case 3:
			// If no failure was recorded when the timer fires, the cycle is still reported through
			// onFailed, and an impression log is sent with null before the reload goes ahead.
			if (!failed) {
				AdMixerLog.log("Reload timeout(all tried)");
				onFailed(-2147483644, "Reload failed");
				sendImpressionLog(null);
			}
			// An inactive device returns here without loading and without scheduling another
			// reload at this point.
			if(DeviceInfo.isDeviceInactive(getContext())) return;
			// Without a network the load is skipped and the timer is re-armed for
			// Constants.DEFAULT_INTERVAL.
			if (DeviceUtils2.isNetworkConnected(getContext()) == false) {
				scheduleReload(Constants.DEFAULT_INTERVAL);
				return;
			}

			AdMixerLog.log("Reloading..." + this);
			// stop runs first so the old view and pending reload timer are torn down before the
			// next load.
			stop();
			load(isLoadOnly());
			break;

		// stop requested from a background thread
		case 4:
			stop();
			break;

		default:
			super.handleMessage(msg);
		}
	}

	@Override
	public void onAdLoaded() {
		AdMixerLog.log("[AdMixer] start banner");
		setClickable(true);

		// For example, rollingIntervalSeconds 30 arms a 30000 ms reload timer before the new view
		// is built.
		long interval = getRollingInterval();
		scheduleReload(interval);

		// The container is created once and kept across reloads; each load replaces the previous
		// AXAdView in it with a new one.
		if(container == null) {
			container = new RelativeLayout(getContext());
			RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			clp.addRule(RelativeLayout.CENTER_IN_PARENT);
			container.setLayoutParams(clp);

			addView(container);
		}

		// The previous AXAdView is detached and stopped before replacement, so the container holds
		// one ad view at a time.
		if (adView != null) {
			container.removeView(adView);
			// command 4: stop
			invokeCommand(adView, 4, null, null);
		}

		adView = new AXAdView(context);

		// Errors while filling the configuration are ignored, so the configuration sent may lack
		// keys.
		JSONObject conf = new JSONObject();
		try {
			conf.put("media_key", AdMixer.getInstance().getMediaKey());
			conf.put("adunit_id", adInfo.getAdUnitId());
			conf.put("width", AdMixer.getInstance().getWidth(adInfo.getAdUnitId()));
			conf.put("height", AdMixer.getInstance().getAdUnitHeight(adInfo.getAdUnitId()));
		} catch (Exception ignored) {
		}

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

		adView.setVisibility(View.GONE);

		Rect rc = new Rect();
		((View)container.getParent()).getGlobalVisibleRect(rc);
		// command 2: parent rect, 1: parent view, 3: configuration
		invokeCommand(adView, 2, rc, null);
		container.addView(adView, lp);
		invokeCommand(adView, 1, AdView.this, null);
		invokeCommand(adView, 3, conf, null);
	}

	@Override
	public void onError(int error, String msg) {
		// Only forwards to the listener; stopping and retrying are handled in onFailed.
		if (listener != null) {
			listener.onError(this, error, msg);
		}
	}

	@Override
	public void onFailed(int error, String msg) {
		super.onFailed(error, msg);
		// Non-closable units stop on failure; closable ones retry after 7 * 1000 = 7000 ms.
		if(!adInfo.isClosable()) stop();
		else
			scheduleReload(7 * 1000);
		onError(error, msg);
	}

	public boolean isActive() {
		// A load-only view always counts as active.
		return isLoadOnly() || visible || ready;
	}
	
	@Override
	public void stop() {
		// Calls from other threads are re-sent to the handler as message 4, so the view work below
		// runs on the main thread.
		if(Looper.getMainLooper().getThread() != Thread.currentThread()) {
			handler.sendMessage(handler.obtainMessage(4));
			return;
		}
		// Drops pending message 2 posted with this view as its object.
		handler.removeMessages(2, this);
		if(adView != null) {
			// Only closable units tear down the ad view here; for other units adView stays in the
			// container after stop.
			if (adInfo.isClosable()) {
				adView.setVisibility(View.GONE);
				if (container != null)
					container.removeView(adView);
				AdMixerLog.log("[AdMixer] stop adView");
				// command 4: stop
				invokeCommand(adView, 4, null, null);
				adView = null;
			}
		}
		cancelReloadTimer();
		super.stop();
	}

	public final boolean isTouchInside(MotionEvent e) {
		if (adView != null) {
			int x = (int) e.getX();
			int y = (int) e.getY();
			Rect rc = new Rect(adView.getLeft(), adView.getTop(), adView.getRight(), adView.getBottom());
			return rc.contains(x, y) ? true : false;
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isTouchInside(e)) {
				touching = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Pressing inside, dragging out and releasing outside sends no click.
			if (touching && isTouchInside(e)) {
				sendClickLog();
				notifyClick();
			}
			touching = false;
			break;
		}
		// The event is always passed on, so child views still receive the touch.
		return super.dispatchTouchEvent(e);
	}

	public void notifyClick() {
		if (listener != null) {
			listener.onEvent(this, AdEvent.CLICK);
		}
	}

	public void setAdViewListener(Object lsnr) {
		// The cast is unchecked, so an argument that is not an AdListener throws
		// ClassCastException.
		this.listener = (AdListener)lsnr;
	}

	public final void cancelReloadTimer() {
		// Removes every pending message 3, so only one reload timer is ever pending.
		handler.removeMessages(3);
	}

	public final void scheduleReload(long delay) {
		cancelReloadTimer();

		AdMixerLog.log("Reload Timer Delay : " + delay);
		// A zero delay only cancels; for example, an ad unit interval of 0 leaves no reload
		// scheduled.
		if(delay == 0) return;

		Message msg = handler.obtainMessage(3);
		handler.sendMessageDelayed(msg, delay);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		AdMixerLog.log("AdView onAttachedToWindow");

		// Load-only views and views with stopped2 set ignore attachment; otherwise ready is set
		// before the load.
		if(isLoadOnly() || stopped2) return;
		ready = true;

		load(false);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		AdMixerLog.log("AdView onDetachedFromWindow");

		// Load-only views keep running after detach.
		if(isLoadOnly()) return;
		ready = false;

		if (adView != null) {
			adView.setVisibility(View.GONE);
			if (container != null)
				container.removeView(adView);
		}
		stop();
	}
	
	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if(isLoadOnly()) return;
		// Each return to visible loads again; any other visibility stops the view, and visible is
		// cleared after stop has run.
		if (visibility == View.VISIBLE) {
			visible = true;
			load(false);
		} else {
			stop();
			visible = false;
		}
	}

	@Override
	public JSONObject getData() {
		// command 6: image info
		Object rtn = super.invokeCommand(adView, 6, null, null);
		// The command 6 result is cast directly, so a result that is not a JSONObject throws
		// ClassCastException.
		JSONObject data = (JSONObject)rtn;
		return data;
	}
	
	private Animation getInAnimation() {
		int width = getWidth();
		switch (adAnimation) {
		
		case LeftSlide:
			return new TranslateAnimation(width, 0, 0, 0);
		
		case RightSlide:
			return new TranslateAnimation(-width, 0, 0, 0);
		
		case BottomSlide:
			return new TranslateAnimation(0, 0, -getHeight(), 0);
		
		case TopSlide:
			return new TranslateAnimation(0, 0, getHeight(), 0);
		
		case FadeIn:
			return new AlphaAnimation(0, 1);
						
		case Circle:
			return new Rotate3dAnimation(0, 359.9f, width / 2, 0, 0, false);
		
		default :
			return null;
		}
	}

	private Animation getOutAnimation() {
		int width = DisplayUtil2.getScreenWidth(getContext());
		switch (adAnimation) {
			
		case LeftSlide:
			return new TranslateAnimation(0, -width, 0, 0);		

		case RightSlide:
			return new TranslateAnimation(0, width, 0, 0);
		
		case TopSlide:
			return new TranslateAnimation(0, 0, 0, -getHeight());
		
		case BottomSlide:
			return new TranslateAnimation(0, 0, 0, getHeight());
			
		case FadeIn:
			return new AlphaAnimation(1, 0);
			
		default :
			return null;
		}
	}
	
	private long getRollingInterval() {
		// For example, 15 seconds gives 15000 ms; the ad unit interval from the shared instance is
		// returned as-is.
		if(rollingIntervalSeconds > 0) {
			return rollingIntervalSeconds * 1000;
		} else {
			if(adInfo != null) {
				return AdMixer.getInstance().getAdUnitInterval(adInfo.getAdUnitId());
			}
		}
		return Constants.DEFAULT_INTERVAL;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		if (overlayImage != null)
			overlayImage.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	public void setAdAnimation(AdAnimation animation) {
		this.adAnimation = animation;
	}

	public void setAlwaysShowAdView(boolean alwaysShowAdView) {
		if(isLoadOnly()) return;
		// Adds an invisible placeholder that spans the full width and is 50 dp tall; passing false
		// removes the current placeholder, if any.
		if (alwaysShowAdView) {
			alwaysShowView = new View(getContext());

			int height = DisplayUtil2.dpToPx(getContext(), 50f);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
			alwaysShowView.setLayoutParams(lp);
			alwaysShowView.setVisibility(View.INVISIBLE);
			addView(alwaysShowView);
		} else {
			if (alwaysShowView != null) {
				removeView(alwaysShowView);
				alwaysShowView = null;
			}
		}
	}

	public enum AdAnimation {
		None, LeftSlide, RightSlide,
		TopSlide, BottomSlide, FadeIn,
		Circle;
	}
}
