/*
 * Helpers for measuring the screen, converting dp to pixels and sizing views against a 720 by 1280
 * design guide. initScale stores per-axis ratios in static fields. setStandardScale copies one of
 * those ratios into standardScale, and setViewSize multiplies design-unit sizes by them, calling
 * initScale itself on first use. The other methods read the display, resources or activity window
 * directly and keep no state. Most of them catch exceptions and return zero or a default theme
 * instead of throwing.
 */
package com.igaworks.ssp.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.igaworks.ssp.common.util.log.APSSPLogger;

public class DisplayUtil {

    final public static int MATCH_PARENT = -1;
    final public static int WRAP_CONTENT = -2;

    final public static int USING_WIDTH_SCALE  = 1;
    final public static int USING_HEIGHT_SCALE  = 2;

    /**
     * The guide values are the design size in portrait. The ratios start at 1, so sizing before
     * initScale leaves design units unscaled.
     */
    private static double guideWidthScale = 720, guideHeightScale = 1280, widthScale = 1, heightScale = 1, standardScale = 1;
    private static int displayWidth = 0, displayHeight = 0;
    /**
     * Set only after initScale completes without an exception; setViewSize uses it to initialize
     * lazily.
     */
    private static boolean isInit = false;

    /**
     * Divides the display size by the guide, swapping guide axes outside portrait so each ratio
     * compares matching edges. For example, 1080x1920 in portrait gives 1080/720 = 1.5 and
     * 1920/1280 = 1.5, and 1920x1080 in landscape gives 1920/1280 = 1.5 and 1080/720 = 1.5.
     */
    public static void initScale(Context context){
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point displaySize = new Point();
            display.getSize(displaySize);

            displayWidth = displaySize.x;
            displayHeight = displaySize.y;

            try{
                Configuration config = context.getResources().getConfiguration();
                if(config != null && config.orientation == Configuration.ORIENTATION_PORTRAIT){
                    widthScale =  (double) displayWidth / guideWidthScale;
                    heightScale =  (double) displayHeight / guideHeightScale;
                }else{
                    // Any orientation other than portrait, including an undefined one, takes this
                    // swapped-axis branch.
                    widthScale =  (double) displayWidth / guideHeightScale;
                    heightScale =  (double) displayHeight / guideWidthScale;
                }
            }catch(Exception e){
                // If the configuration cannot be read, the portrait ratios are used.
                widthScale =  (double) displayWidth / guideWidthScale;
                heightScale =  (double) displayHeight / guideHeightScale;
            }

            // If an earlier step throws, the flag stays false and the previous ratios remain in
            // place.
            isInit = true;
        }catch(Exception exception){
            APSSPLogger.exception(Thread.currentThread(), exception);
        }
    }

    public static double getHeightScale() {
        return heightScale;
    }

    public static double getWidthScale() {
        return widthScale;
    }

    /**
     * Reads the size fresh on every call and leaves the cached scale fields untouched; returns 0
     * if the lookup throws.
     */
    public static int getDisplayWidth(Context context){
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point displaySize = new Point();
            display.getSize(displaySize);
            return displaySize.x;
        }catch(Exception exception){
            APSSPLogger.exception(Thread.currentThread(), exception);
            return  0;
        }
    }

    public static int getDisplayHeight(Context context){
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point displaySize = new Point();
            display.getSize(displaySize);
            return displaySize.y;
        }catch(Exception exception){
            APSSPLogger.exception(Thread.currentThread(), exception);
            return  0;
        }
    }

    /**
     * Returns the navigation bar dimension in pixels, or 0 when the device reports a permanent
     * menu key, the resource identifier is 0, or a lookup throws.
     */
    public static int getNavigationBarHeight(Context c) {
        int result = 0;
        try {
            boolean hasMenuKey = ViewConfiguration.get(c).hasPermanentMenuKey();
            int resourceId = c.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0 && !hasMenuKey) {
                result = c.getResources().getDimensionPixelSize(resourceId);
            }
        }catch(Exception e){}

        return result;
    }



    /**
     * Returns the status bar dimension in pixels, or 0 if the resource is missing or the lookup
     * throws.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0 ) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        }catch(Exception e){}
        return result;
    }


    /**
     * Decides by display rotation rather than by configuration: 0 and 180 degrees count as
     * portrait, and every other rotation counts as landscape.
     */
    public static boolean isLandscapeMode(Context context){

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        if(rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            return false;
        }else{
            return true;
        }

    }

    /**
     * Copies the ratio that is current at call time, so it must run after initScale to reflect the
     * display. Any value other than USING_HEIGHT_SCALE selects the width ratio.
     */
    public static void setStandardScale(int standardBase) {

        if(standardBase == USING_HEIGHT_SCALE)
            standardScale = heightScale;
        else
            standardScale = widthScale;
    }

    /**
     * Requires the view to already have layout params. MATCH_PARENT and WRAP_CONTENT pass through
     * unchanged, and other sizes are scaled and truncated: width 100 with widthScale 1.5 gives
     * 150, and with 1.333 gives 133. The standard flags make an axis use standardScale, so both
     * axes can share one ratio.
     */
    public static void setViewSize(View view, float width, float height, boolean standardWidth, boolean standardHeight) {

        if(!isInit)
            initScale(view.getContext());

        //height check
        if(height == WRAP_CONTENT || height == MATCH_PARENT)
            view.getLayoutParams().height = (int) height;
        else{
            if(standardHeight)
                view.getLayoutParams().height = (int) (height * standardScale);
            else
                view.getLayoutParams().height = (int) (height * getHeightScale());
        }

        //width check

        if(width == WRAP_CONTENT || width == MATCH_PARENT)
            view.getLayoutParams().width = (int) width;
        else{
            if(standardWidth)
                view.getLayoutParams().width = (int) (width * standardScale);
            else
                view.getLayoutParams().width = (int) (width * getWidthScale());
        }

    }

    /**
     * Returns the unrounded float pixel value for the given dp at the display density.
     */
    public static float DpToPxInt(
            Context arg1,
            Float arg2) {

        DisplayMetrics metrics = arg1.getResources().getDisplayMetrics();
        float fpixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, arg2, metrics);
        return	fpixels;
    }



    /**
     * Dp 단위를 Pixel로 변환하여 준다.
     *
     * @param arg1 - Context
     * @param arg2 - dp 값
     * @return int Pixel 값
     */
    public static int DpToPxInt(

            Context arg1,
            int arg2) {
        DisplayMetrics metrics = arg1.getResources().getDisplayMetrics();
        float fpixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, arg2, metrics);
        // The cast truncates toward zero; for example, 10 dp at density 2.625 is 26.25 and becomes
        // 26.
        int pixels = (int) fpixels;
        return pixels;
    }


    /**
     * Dp 단위를 Pixel로 변환하여 준다.
     *
     * @param arg1 - Context
     * @param arg2 - 변환할 dp 값
     * @return float Pixel값
     */
    public static float DpToPx(

            Context arg1,
            Float arg2) {
        DisplayMetrics metrics = arg1.getResources().getDisplayMetrics();
        float fpixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, arg2, metrics);
        return fpixels;
    }

    /**
     * Dp 단위를 Pixel로 변환하여 준다.
     *
     * @param arg1 - Context
     * @param arg2 - 변환할 dp 값
     * @return int Pixel값
     */
    public static int DpToPxFloat(

            Context arg1,
            float arg2) {
        DisplayMetrics metrics = arg1.getResources().getDisplayMetrics();
        float fpixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, arg2, metrics);
        int pixels = (int) fpixels;
        return pixels;
    }



    /**
     * Picks the fullscreen translucent theme only when the activity window has FLAG_FULLSCREEN
     * set. A context that is not an Activity fails the cast and gets the non-fullscreen theme.
     */
    public static int getDialogStyle(Context context){

        try{

            WindowManager.LayoutParams actParams=((Activity)context).getWindow().getAttributes();
            int flags=actParams.flags;
            if ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {

                return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;

            }else{
                return android.R.style.Theme_Translucent_NoTitleBar;

            }

        } catch (Exception e) {

            return android.R.style.Theme_Translucent_NoTitleBar;

        }

    }


}
