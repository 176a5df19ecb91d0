/*
 * Static keys and accessors for a few persisted UI settings and counters, kept in shared
 * preferences. The getters return fixed defaults for unset keys. The increment methods read the
 * stored value and write it back plus one.
 */
package lib.wordbit._deprecate;

import lib.page.core.SharedPreferenceManager;

@Deprecated
public class CommonData {
    public static String learnLevelKey = "setting_category_learnlevel";
    public static String learnLevelItemIndexKey = "setting_category_learnlevel_item_index";
    public static String actionBarShownKey = "setting_is_show_actionbar";
    public static String learnLevelButtonKey = "show_text_for_learnlevel_button";
    public static String wordFragmentLaunchCountKey = "word_fragment_launch_count";


    /**
     * Reads the current count and stores it plus one, so the first call on an unset key stores 1.
     */
    public static void incrementWordFragmentLaunchCount() {
        SharedPreferenceManager.putInt2(CommonData.wordFragmentLaunchCountKey, CommonData.getWordFragmentLaunchCount() + 1);
    }
    public static void incrementLearnLevelButtonCount() {
        SharedPreferenceManager.putInt2(CommonData.learnLevelButtonKey, CommonData.getLearnLevelButtonCount() + 1);
    }

    /**
     * Defaults to level 5 when no level has been saved.
     */
    public static int getLearnLevel() {
        return SharedPreferenceManager.getInt(CommonData.learnLevelKey, 5);
    }
    public static int getWordFragmentLaunchCount() {
        return SharedPreferenceManager.getInt(CommonData.wordFragmentLaunchCountKey, 0);
    }
    /**
     * Stored as a long, unlike the int counters.
     */
    public static long getLearnLevelItemIndex() {
        return SharedPreferenceManager.getLong(CommonData.learnLevelItemIndexKey, 0L);
    }
    public static int getLearnLevelButtonCount() {
        return SharedPreferenceManager.getInt(CommonData.learnLevelButtonKey, 0);
    }
    /**
     * Always returns true.
     */
    public static boolean isSupported() {
        return true;
    }
    public static void setActionBarShown(boolean actionBarShown) {
        SharedPreferenceManager.putBoolean2(CommonData.actionBarShownKey, actionBarShown);
    }
}
