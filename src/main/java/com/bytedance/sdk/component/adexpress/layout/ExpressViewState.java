/*
 * Holds mutable values for one express view: offsets, timing figures, flags, display settings and
 * a reference to an Android View. Callers write and read them through plain accessors. Each setter
 * stores its argument as given, except setLocked, which ignores calls once the lock flag is true.
 * The class has no synchronization, so any sharing across threads must be coordinated by callers.
 */
package com.bytedance.sdk.component.adexpress.layout;

import android.view.View;

public class ExpressViewState {
    private double offsetX;
    private double offsetY;
    /**
     * Timestamp, elapsed and durationMs are stored separately, so setting one never recomputes the
     * others.
     */
    private double timestamp;
    private double elapsed;
    private boolean enabled;
    /**
     * Stored without any range check and starts at 0 until setState is called.
     */
    private int state;
    private float density;
    private float alphaValue;
    private float rotation;
    private String label;
    private int displayType;
    /**
     * Holding the View here keeps it reachable for as long as this object is reachable.
     */
    private View contentView;
    /**
     * The ratio is kept exactly as passed, with no clamping to any bounds.
     */
    private float widthRatio;
    private boolean visible;
    /**
     * Starts false, and setLocked is its only writer, so once it becomes true it stays true for
     * this instance's lifetime.
     */
    private boolean locked;
    private boolean clickable;
    private double touchDownX;
    private String tag;
    private double durationMs;

    public double getTouchDownX() {
        return touchDownX;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public float getAlphaValue() {
        return alphaValue;
    }

    public boolean isVisible() {
        return visible;
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isClickable() {
        return clickable;
    }

    public int getState() {
        return state;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setElapsed(double elapsed) {
        this.elapsed = elapsed;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public double getElapsed() {
        return elapsed;
    }

    public String getTag() {
        return tag;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setTouchDownX(double touchDownX) {
        this.touchDownX = touchDownX;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    public void setState(int state) {
        this.state = state;
    }

    // Once locked, the flag can no longer be changed.
    public void setLocked(boolean locked) {
        // For example, setLocked(true) followed by setLocked(false) leaves the flag true.
        // setLocked(false) called first keeps it false, and a later setLocked(true) still takes
        // effect.
        if (this.locked) {
            return;
        }
        this.locked = locked;
    }

    public void setAlphaValue(float alphaValue) {
        this.alphaValue = alphaValue;
    }

    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    public double getDurationMs() {
        return durationMs;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setDurationMs(double durationMs) {
        this.durationMs = durationMs;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getDensity() {
        return density;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }
}
