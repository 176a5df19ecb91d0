/*
 * Static helpers that attach a press-scale touch effect to a view, read color resources as ints or
 * "#RRGGBB" strings, group integers by thousands, number the lines of newline-separated text,
 * convert dp to pixels, and color and optionally bold every occurrence of given words in a string.
 * Apart from the deprecated getPixel overload, resources come from
 * BaseApplication2.getAppContext2() instead of a passed Context, so callers need not hold one.
 */
package lib.page.core.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import lib.page.core.BaseApplication2;

public class UiUtil {
    
    public static void animateIcon(final View view) {
        // The listener only starts the scale animations and returns false, so the view's own touch
        // handling, such as clicks, still runs. ACTION_UP reaches this listener only when that
        // handling accepts ACTION_DOWN, because Android sends the later events of a gesture only
        // to a view that accepted the down event.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AnimationUtil.doScale(view, 1, 1, 1.1F, 1.1F, 0, 100, true);
                        break;
                    case MotionEvent.ACTION_UP:
                        AnimationUtil.doScale(view, 1.1F, 1.1F, 1, 1, 0, 100, false);
                        break;
                }
                return false;
            }
        });
    }

    public static @ColorInt int getColorInt(@ColorRes int colorRes) {
        return BaseApplication2.getAppContext2().getResources().getColor(colorRes);
    }

    public static String getColorString(@ColorRes int colorRes) {
        int color = BaseApplication2.getAppContext2().getResources().getColor(colorRes);
        // Masking with 0xFFFFFF drops the alpha byte, so an opaque 0xFF3366CC becomes "#3366CC";
        // %06X pads small values with zeros, giving "#0000FF" for pure blue.
        return String.format("#%06X", (0xFFFFFF & color));
    }

    public static String getDecimal(int number ) {
        // The "#,###" pattern groups by thousands with the default locale's separator, so 1234567
        // becomes "1,234,567" where that separator is a comma.
        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(number);
    }
    /**
     * Prefixes each non-empty line with the marker at its original line index, so skipped blank
     * lines still use up a marker. Lines past the twentieth circled number get "(21)" and so on.
     */
    public static String getNumberingText(String datas) {
        String nums[] = {"\u2460", "\u2461", "\u2462", "\u2463", "\u2464", "\u2465", "\u2466", "\u2467","\u2468", "\u2469", "\u246A", "\u246B", "\u246C", "\u246D", "\u246E", "\u246F", "\u2470", "\u2471", "\u2472", "\u2473"};
        StringBuffer text = new StringBuffer();
        // split drops trailing empty strings, so blank lines at the end neither appear nor use up
        // a marker; a carriage return left by CRLF line ends is removed later by trim().
        String chip[] = datas.split("\n");
        for (int i = 0; i < chip.length; i++) {
            String item = chip[i];
            // Only truly empty lines are skipped; a line of spaces passes and yields a marker
            // followed by a space and nothing else.
            if (!TextUtils.isEmpty(item)) {
                if (i != 0) {
                    text.append("\n");
                }
                // For "a\n\nb" this gives marker 0 with " a", a newline, then marker 2 with " b",
                // since index 1 was blank.
                text.append((i < nums.length ? nums[i] : "(" + (i + 1) + ")") + " " + item.trim());
            }
        }
        return text.toString();
    }


    /**
     * Same marker and blank-line rules as getNumberingText, but the items are joined on one line
     * with two spaces instead of newlines.
     */
    public static String getNumberingText1ine(String datas) {
        String nums[] = {"\u2460", "\u2461", "\u2462", "\u2463", "\u2464", "\u2465", "\u2466", "\u2467","\u2468", "\u2469", "\u246A", "\u246B", "\u246C", "\u246D", "\u246E", "\u246F", "\u2470", "\u2471", "\u2472", "\u2473"};
        StringBuffer text = new StringBuffer();
        String chip[] = datas.split("\n");
        for (int i = 0; i < chip.length; i++) {
            String item = chip[i];
            if (!TextUtils.isEmpty(item)) {
            if (i != 0) {
                text.append("  ");
            }
            text.append((i < nums.length ? nums[i] : "(" + (i + 1) + ")") + " " + item.trim());
            }
        }
        return text.toString();
    }

    /**
     * Dp 에서 Pixel 로 변환
     */
    @Deprecated
    public static int getPixel(Context context, int dp) {
        // applyDimension returns a float and the cast truncates toward zero, so 3 dp at density
        // 1.5 gives 4.5 and then 4 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Dp 에서 Pixel 로 변환
     */
    public static int getPixel(int dp) {
        // Same truncating conversion, but it reads the application's display metrics rather than a
        // caller's Context.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, BaseApplication2.getAppContext2().getResources().getDisplayMetrics());
    }
    public static SpannableString getTextWithColor(String text, String[] word, int basicColor, int selectedColor, boolean isBold) {

        SpannableString originalText = new SpannableString(text);

        // The base color covers the whole text first; the highlight spans added later over matched
        // ranges take effect over it.
        originalText.setSpan(new ForegroundColorSpan(basicColor), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        for (int i = 0; i < word.length; i++) {

            String targetWord = word[i].trim();

            // Skipping empty targets is required: indexOf with an empty string matches at every
            // position and keeps returning the text length once past the end, so the while loop
            // would never exit.
            if (targetWord.length() == 0) {
                continue;
            }

            ArrayList<String> startPositions = new ArrayList<String>();
            int index = -1;

            String lowerText = text.toLowerCase(Locale.ROOT);
            String lowerWord = targetWord.toLowerCase(Locale.ROOT);

            // Searching again from index + 1 rather than after the whole match finds overlapping
            // hits, case-insensitively, so "aa" in "aaa" is found at 0 and at 1 and both ranges
            // get styled.
            while ((index = lowerText.indexOf(lowerWord, index + 1)) != -1) {
                startPositions.add(String.valueOf(index));
            } // word[i] 에 담긴 모든 단어들에 대하여 모두 색상 바뀌게 하기

            for (int j = 0; j < startPositions.size(); j++) {

                int start_positions = Integer.parseInt(startPositions.get(j));
                // The end is exclusive: a word of length 3 found at 5 styles characters 5 to 7.
                int new_start_positions = start_positions + targetWord.length();

                originalText.setSpan(new ForegroundColorSpan(selectedColor), start_positions, new_start_positions, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                if (isBold) {
                    originalText.setSpan(new StyleSpan(Typeface.BOLD), start_positions, new_start_positions, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }

        return originalText;
    }

    /**
     * Dividing densityDpi by 160 gives the scale against the 160 dpi baseline; at 480 dpi, 30 px
     * becomes 30 / 3 = 10 dp.
     */
    private float pxToDp(float px){
        float densityDpi = BaseApplication2.getAppContext2().getResources().getDisplayMetrics().densityDpi;
        return px/(densityDpi/160);
    }
}
