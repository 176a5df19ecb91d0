/*
 * Static, stateless helpers for string presence checks, query encoding and TextView styling.
 * encodeQueryParam relies on isReallyNull and returns the empty constant for unusable input.
 */
package com.igaworks.ssp.common.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public class StringUtil {

    final public static String REAL_NULL = "";

    /**
     * Treats null, the empty string and the literal text "null" as absent; any other string,
     * including whitespace, counts as present.
     */
    public static boolean isReallyNotNull(String str){
        if(str == null)
            return false;

        try{
            if(str.length() > 0 && !str.equals("null"))
                return true;
            else
                return false;
        }catch(Exception exception) {
            return false;
        }
    }

    public static boolean isReallyNull(String str){
        return !isReallyNotNull(str);
    }






    public static String encodeQueryParam(String target){
        if(isReallyNull(target))
            return REAL_NULL;

        try {
            // If encoding throws, the unencoded input is returned.
            target = Uri.encode(target);
        }catch (Exception e){}

        return target;
    }



    public static void makeTextView(TextView tv, String text, int textSize, int textColor, Typeface typeface, int textStyle, int maxLines, TextUtils.TruncateAt ellipsize, boolean fakeBold){

        if(text != null){
            // Newlines become <br> because Html.fromHtml would collapse them; a null text leaves
            // the current text in place.
            text = text.replaceAll("\n", "<br>");
            tv.setText(Html.fromHtml(text));
        }

        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tv.setTextColor(textColor);

        if(typeface == null){
            tv.setTypeface(Typeface.DEFAULT, textStyle);
        }else{
            tv.setTypeface(typeface, textStyle);
        }

        // A maxLines of 0 or below leaves the line limit as it was.
        if(maxLines == 1){
            tv.setSingleLine(true);
        }else if(maxLines > 1){
            tv.setMaxLines(maxLines);
        }

        tv.setEllipsize(ellipsize);

        if(fakeBold){
            tv.setPaintFlags(tv.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        }

        tv.setIncludeFontPadding(false);

    }



}
