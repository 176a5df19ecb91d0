/*
 * Builds a text color state list for pressed, selected, checked, disabled and normal states and
 * applies it to a TextView.
 */
package lib.wordbit._deprecate;

import android.content.res.ColorStateList;
import android.widget.TextView;

@Deprecated
public class NGUtilTextView {
    /**
     * Uses green for both the selected and the checked state; red becomes the pressed color and
     * blue the disabled color.
     */
    public static void setTextColorSimple(TextView v, int color, int red, int green, int blue) {
        setTextColorStates(v, color, red, green, green, blue);
    }

    public static void setTextColorStates(TextView v, int normalColor, int pushedColor, int selectedColor, int checkedColor, int disableColor) {
        // ColorStateList uses the first state set that matches, so a view that is both pressed and
        // selected shows the pushed color. The empty set comes last and acts as the fallback
        // normal color.
        int[][] states = new int[][] {
            new int[]{android.R.attr.state_pressed}, // pushed
            new int[]{android.R.attr.state_selected}, // selected
            new int[]{android.R.attr.state_checked}, // checked
            new int[]{-android.R.attr.state_enabled}, // disabled
            new int[]{} // normal
        };

        int[] colors = new int[] {
            pushedColor, // pushed
            selectedColor, // selected
            checkedColor, // checked
            disableColor, // disabled
            normalColor
        };

        ColorStateList csl = new ColorStateList(states, colors);

        v.setTextColor(csl);
    }
}
