/*
 * Resolves the colours, drawables and resource ids that screens use for the current theme, and
 * applies them to views and activity windows. There are two sources. When the constants'
 * customThemeEnabled flag is on, colour strings come from a ThemeModel that loadThemes parses out
 * of the themes.json asset and getSelectedThemeIndex picks; they are parsed with Color.parseColor
 * or painted into template drawables through the create* helpers and getStateDrawableForState.
 * Otherwise a fixed resource is chosen per name theme1 to theme12 from getCurrentThemeName, and
 * isDarkTheme counts the odd-numbered names as dark. Under custom themes isDarkTheme is always
 * false, so every light/dark getter returns its light resource. Shared state is static:
 * cachedThemeName and randomThemeIndex keep random picks until resetThemeCache, and themes holds
 * the last parse.
 */
package lib.wordbit;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import lib.page.core.BaseApplication2;
import lib.page.core.util.CLog;
import lib.page.core.util.TextUtil;
import lib.wordbit.data.ThemeModel;
import lib.wordbit.data.Themes;
import lib.wordbit.data.user.SettingDataManager;
import lib.wordbit.utils.Util;

/**
 * 모든 테마 세팅및 처리를 해주는 클래스
 */

public class ThemeManager {

    /**
     * Holds the Themes object from the last successful loadThemes call. Each success replaces it,
     * and a failure leaves the earlier value in place. The methods here use loadThemes' return
     * value rather than reading this field.
     */
    public static Themes themes;
    /**
     * Raw map from Integer key to theme name. getCurrentThemeName is its only reader here and
     * casts each value back to String. A key outside 0 to 11 gets null from Map.get.
     */
    public static Map themeNames = new HashMap<>();

    static {
        // Keys 0 to 11 map to theme1 to theme12, the same twelve names that the per-theme resource
        // selectors below compare against. getCurrentThemeName draws its key with
        // Util.randomInt(12) to match this count.
        themeNames.put(0, "theme1");
        themeNames.put(1, "theme2");
        themeNames.put(2, "theme3");
        themeNames.put(3, "theme4");
        themeNames.put(4, "theme5");
        themeNames.put(5, "theme6");
        themeNames.put(6, "theme7");
        themeNames.put(7, "theme8");
        themeNames.put(8, "theme9");
        themeNames.put(9, "theme10");
        themeNames.put(10, "theme11");
        themeNames.put(11, "theme12");
    }

    /**
     * Name resolved by getCurrentThemeName. The random custom theme index is kept separately in
     * randomThemeIndex.
     */
    public static String cachedThemeName = null;

    /** Random custom theme index, rolled once and kept until resetThemeCache. */
    private static int randomThemeIndex = -1;


    /**
     * With custom themes on, builds a four-row ColorStateList from the selected model's main
     * content colours. Otherwise it loads the colour state list resource that
     * getMainContentColorRes picks for the current theme name.
     */
    public static ColorStateList getModelColorStateList() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            int[] colors = new int[4];
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            // The rows are tried in order and the first match wins. A view that is both selected
            // and disabled therefore takes the selected colour, and the {0} row catches every
            // remaining state, such as an enabled view that is neither pressed nor selected.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_selected},
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{0}
            };
            // Pressed and selected share mainContentPreTheme, disabled gets a fixed grey and the
            // fallback row gets mainContentNorTheme. Color.parseColor throws
            // IllegalArgumentException for an unparsable string, and nothing here catches it.
            colors[0] = Color.parseColor(model.getMainContentPreTheme());
            colors[1] = Color.parseColor(model.getMainContentPreTheme());
            colors[2] = Color.parseColor("#CDCDCD");
            colors[3] = Color.parseColor(model.getMainContentNorTheme());
            new ColorStateList(states, colors);
            return new ColorStateList(states, colors);
        } else {
            // The two-argument getColorStateList is given a null theme, so only the resource's own
            // values are used, with no activity theme attributes.
            return BaseApplication2.getAppContext2().getResources().getColorStateList(ThemeManager.getMainContentColorRes(), null);
        }
    }

    /**
     * Tries the model's actionbar colour when custom themes are on. Any exception from the model
     * lookup or from Color.parseColor is printed and the method falls through to the resource
     * colour below.
     */
    public static int getActionbarColor() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            try {
                ThemeModel model = getThemeModel(getSelectedThemeIndex());
                return Color.parseColor(model.getActionbar());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With custom themes on, isDarkTheme is false, so a failed custom lookup always ends on
        // actionbar_light. Without custom themes, odd-numbered theme names give actionbar_dark.
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.actionbar_dark) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.actionbar_light);
    }

    /**
     * Under custom themes this returns the model's mainContentPreTheme, while the resource path
     * uses the main_content_nor colour from getMainContentNorColorRes. There is no try block, so a
     * bad colour string propagates to the caller.
     */
    public static int getPrimaryModelColor() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            return Color.parseColor(model.getMainContentPreTheme());
        } else {
            return BaseApplication2.getAppContext2().getResources().getColor(ThemeManager.getMainContentNorColorRes());
        }
    }

    /**
     * Reads and parses themes.json again on every call through loadThemes, then casts element i to
     * ThemeModel. With custom themes off it returns null without touching the asset, and callers
     * such as getBackgroundDrawable and getDetailTextColor treat null as the non-custom case.
     */
    public static ThemeModel getThemeModel(int i) {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            // If loadThemes failed it returned null, and the getThemes call on the next line then
            // throws NullPointerException.
            Themes themes = ThemeManager.loadThemes();
            ThemeModel model = (ThemeModel) themes.getThemes().get(i);
            return model;
        } else {
            return null;
        }
    }

    /**
     * Returns a solid background colour unless the selected model says it has a content background
     * image. In that case a transparent drawable is returned so the layer behind shows through.
     */
    public static Drawable getBackgroundDrawable() {
        ThemeModel themeModel = getThemeModel(getSelectedThemeIndex());
        // A null model means custom themes are off, so the colour is bg_detail2_dark or
        // bg_detail2_light, chosen by the theme name's parity through isDarkTheme.
        if (themeModel == null) return new ColorDrawable(BaseApplication2.getAppContext2().getResources().getColor(isDarkTheme() ? R.color.bg_detail2_dark : R.color.bg_detail2_light));
        // A custom model without a background image gets the same solid colour. Because
        // isDarkTheme is false under custom themes, that colour is always bg_detail2_light.
        if (!themeModel.getContentBgImg()) {
            return new ColorDrawable(BaseApplication2.getAppContext2().getResources().getColor(isDarkTheme() ? R.color.bg_detail2_dark : R.color.bg_detail2_light));
        }
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /**
     * Treats null and "" alike. A string of spaces counts as non-empty, so callers pass it on to
     * Color.parseColor.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Returns the model's favourite colour as the raw, unparsed string, or null when custom themes
     * are off.
     */
    public static String getThemeTintColor() {
        ThemeModel model = getThemeModel(getSelectedThemeIndex());
        if (model == null)
            return null;
        return model.getFavoriteColor();
    }


    /**
     * Returns the index into themes.json used by the custom-theme path. A stored index of -1 is
     * replaced by a random pick bounded by the theme count. The pick is kept in randomThemeIndex
     * until resetThemeCache, so every call returns the same index.
     */
    public static int getSelectedThemeIndex() {
        // The stored setting is used as is for any value other than -1; no bounds check against
        // the theme list happens here.
        int theme = SettingDataManager.instance.getThemeIndex();
        if (theme == -1) {
            // -1 in randomThemeIndex means no random pick has been made yet. Once set, the same
            // index is returned until resetThemeCache sets it back to -1.
            if (randomThemeIndex == -1) {
                // This reads themes.json once more just to get the theme count that bounds the
                // random pick.
                randomThemeIndex = Util.randomInt(loadThemes().getThemes().size());
            }
            theme = randomThemeIndex;
        }
        return theme;
    }

    /**
     * Opens the themes.json asset, parses it with Gson into Themes, stores the result in the
     * static themes field and returns it. Try-with-resources closes the stream on both paths. Any
     * failure, such as a missing asset or malformed JSON, is printed and null is returned.
     */
    public static Themes loadThemes() {
        try (InputStream is = BaseApplication2.getInstance2().getAssets().open("themes.json")) {
            // Parsing runs on the calling thread each time, so every getter that reaches this
            // point does asset I/O and a full JSON parse.
            themes = new Gson().fromJson(new InputStreamReader(is), Themes.class);
            return themes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the model's theme value. getInfoboxItemBg and getSentenceInfoboxItemBg pick their
     * dark resource when it is 0, and the settings colour getters require it to be at least 2.
     * Needs custom themes on, since getThemeModel returns null otherwise and the chained call
     * throws NullPointerException.
     */
    public static int getThemeModelFlagE() {
        return getThemeModel(getSelectedThemeIndex()).getTheme();
    }

    /**
     * Like isCoverModeHidden, this dereferences the model directly, so it needs custom themes on;
     * with them off getThemeModel returns null and the call throws NullPointerException.
     */
    public static boolean isConfuseModeHidden() {
        return getThemeModel(getSelectedThemeIndex()).getHideConfuseMode();
    }

    /**
     * Returns the model's hideCoverMode flag under the same precondition: custom themes must be on
     * so that a model exists.
     */
    public static boolean isCoverModeHidden() {
        return getThemeModel(getSelectedThemeIndex()).getHideCoverMode();
    }

    /**
     * Returns false without touching any model while the application is not in the foreground.
     * Otherwise it returns the selected model's contentBgImg flag, which needs custom themes on
     * for a model to exist.
     */
    public static boolean isThemeEnabled() {
        if (BaseApplication2.getInstance2().inForeground) {
            return getThemeModel(getSelectedThemeIndex()).getContentBgImg();
        }
        return false;
    }


    /*
     * ************************************************************************************************* *
     * 메인 및 기타색상 테마
     * ************************************************************************************************* */

    public static String getModelBackgroundColorString() {
        // Reads the theme list directly instead of going through getThemeModel, so it returns
        // mainContentNorTheme even when custom themes are off. It returns the raw string, not a
        // parsed colour.
        Themes themes = ThemeManager.loadThemes();
        ThemeModel model = (ThemeModel) themes.getThemes().get(getSelectedThemeIndex());
        return model.getMainContentNorTheme();
    }

    /**
     * Prefers mainContentHanjaTheme and falls back to mainContentNorTheme only when the hanja
     * colour is null; an empty string is not null and goes to Color.parseColor. Every model lookup
     * in this method re-reads themes.json.
     */
    public static int getModelPrimaryColor() {
        if (getThemeModel(getSelectedThemeIndex()).getMainContentHanjaTheme() == null)
            return Color.parseColor(((ThemeModel) loadThemes().getThemes().get(getSelectedThemeIndex())).getMainContentNorTheme());
        return Color.parseColor(((ThemeModel) loadThemes().getThemes().get(getSelectedThemeIndex())).getMainContentHanjaTheme());
    }

    /**
     * Under custom themes, uses mainThemeActionbar when it is non-null and norTheme otherwise.
     * Without custom themes, uses the nor colour resource for the theme name.
     * applyTransparentStatusBar uses this as the status bar colour.
     */
    public static int getModelHighlightColor() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            if (model.getMainThemeActionbar() != null) return Color.parseColor(model.getMainThemeActionbar());
            else return Color.parseColor(model.getNorTheme());
        } else {
            return BaseApplication2.getAppContext2().getResources().getColor(ThemeManager.getNorColorRes());
        }
    }

    /**
     * Under custom themes a non-empty infoboxDetailColor wins. Otherwise both paths resolve
     * text_detail_dark or text_detail_light through isDarkTheme. For example, a custom model with
     * infoboxDetailColor "" yields text_detail_light.
     */
    public static int getModelTextColorAlt() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            if (!isNullOrEmpty(model.getInfoboxDetailColor()))
                return Color.parseColor(model.getInfoboxDetailColor());
            else
                return BaseApplication2.getAppContext2().getResources().getColor(isDarkTheme() ? R.color.text_detail_dark : R.color.text_detail_light);
        } else {
            return BaseApplication2.getAppContext2().getResources().getColor(isDarkTheme() ? R.color.text_detail_dark : R.color.text_detail_light);
        }
    }

    /**
     * Parses the model's textSub colour. Any exception from the lookup or parse is printed and the
     * single text_sub resource is used, which has no dark variant.
     */
    public static int getModelTextDetailColor() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            try {
                ThemeModel model = getThemeModel(getSelectedThemeIndex());
                return Color.parseColor(model.getTextSub());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return BaseApplication2.getAppContext2().getResources().getColor(R.color.text_sub);
    }

    /**
     * Gives the same result as getModelTextColorAlt for every input: a non-empty custom
     * infoboxDetailColor, otherwise text_detail by isDarkTheme.
     */
    public static int getModelTextColor() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            if (!isNullOrEmpty(model.getInfoboxDetailColor()))
                return Color.parseColor(model.getInfoboxDetailColor());
        }

        return BaseApplication2.getAppContext2().getResources().getColor(isDarkTheme() ? R.color.text_detail_dark : R.color.text_detail_light);
    }

    /**
     * Builds the same four state rows as getModelColorStateList, but pressed, selected and
     * disabled all take ttsFont_p and only the fallback row takes ttsFont_n. The non-custom path
     * loads the resource from getTtsLightTextColorRes as a colour state list.
     */
    public static ColorStateList getModelStateColors() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            int[] colors = new int[4];
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_selected},
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{0}
            };
            colors[0] = Color.parseColor(model.getTtsFont_p());
            colors[1] = Color.parseColor(model.getTtsFont_p());
            colors[2] = Color.parseColor(model.getTtsFont_p());
            colors[3] = Color.parseColor(model.getTtsFont_n());
            new ColorStateList(states, colors);
            return new ColorStateList(states, colors);
        } else {
            return BaseApplication2.getAppContext2().getResources().getColorStateList(ThemeManager.getTtsLightTextColorRes(), null);
        }
    }



    /*
     * ************************************************************************************************* *
     * drawable 테마 - 다른 디자인의 경우 테마에서 셀렉터와 일반 드로어블의 색상만 변경
     * ************************************************************************************************* */

    public static Drawable getQuizExampleButtonDrawable() {
        // The model is fetched before the flag check and is null when custom themes are off. The
        // && evaluates customThemeEnabled first, so that null is never dereferenced.
        ThemeModel model = getThemeModel(getSelectedThemeIndex());
        // A custom theme with a non-empty quizItemSelBg gets the fixed theme13 drawable; the
        // colour string itself is not painted into it here.
        if (AppManager.instance.getConstants().customThemeEnabled && model.getQuizItemSelBg() != null && !model.getQuizItemSelBg().isEmpty()) {
            return ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), R.drawable.button_quiz_example_theme13, null);
        } else {
            // Every other case, including custom themes without quizItemSelBg, picks the drawable
            // by theme name.
            return ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), getQuizExampleButtonRes(), null);
        }
    }

    /**
     * theme2 shares the default branch, so any name outside theme1 to theme12, for example
     * "theme13", returns the theme2 drawable.
     */
    public static int getQuizExampleButtonRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        switch (themeName) {
            case "theme1":
                return R.drawable.button_quiz_example_theme1;
            case "theme3":
                return R.drawable.button_quiz_example_theme3;
            case "theme4":
                return R.drawable.button_quiz_example_theme4;
            case "theme5":
                return R.drawable.button_quiz_example_theme5;
            case "theme6":
                return R.drawable.button_quiz_example_theme6;
            case "theme7":
                return R.drawable.button_quiz_example_theme7;
            case "theme8":
                return R.drawable.button_quiz_example_theme8;
            case "theme9":
                return R.drawable.button_quiz_example_theme9;
            case "theme10":
                return R.drawable.button_quiz_example_theme10;
            case "theme11":
                return R.drawable.button_quiz_example_theme11;
            case "theme12":
                return R.drawable.button_quiz_example_theme12;
            case "theme2":
            default:
                return R.drawable.button_quiz_example_theme2;
        }
    }

    /**
     * All four setting-mode drawables follow the same scheme. resId starts at the theme1 resource.
     * Under custom themes that theme1 selector is recoloured, with settingModeSelectNor for the
     * default state and settingModeSelectSel for pressed, selected and checked. If either colour
     * is missing or recolouring throws, the unrecoloured theme1 drawable is returned, because the
     * name chain is skipped under custom themes.
     */
    public static Drawable getSettingModeStartDrawable() {
        // Resolved even under custom themes, where it is only used in the else branch. The call
        // still updates cachedThemeName as getCurrentThemeName does.
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.drawable.setting_mode_start_theme1;

        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            String selector_sel = model.getSettingModeSelectSel();
            String selector_nor = model.getSettingModeSelectNor();
            if (!isNullOrEmpty(selector_sel) && !isNullOrEmpty(selector_nor)) {
                try {
                    // createStateListWithColors casts each state item to GradientDrawable. A
                    // template that does not fit that shape throws, and the exception is printed
                    // here.
                    return createStateListWithColors(resId, selector_nor, selector_sel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Names outside theme2 to theme12, theme1 included, keep the theme1 default.
            // contentEquals compares the whole string, so "theme1" does not match "theme10".
            if (themeName.contentEquals("theme2")) resId = R.drawable.setting_mode_start_theme2;
            else if (themeName.contentEquals("theme3")) resId = R.drawable.setting_mode_start_theme3;
            else if (themeName.contentEquals("theme4")) resId = R.drawable.setting_mode_start_theme4;
            else if (themeName.contentEquals("theme5")) resId = R.drawable.setting_mode_start_theme5;
            else if (themeName.contentEquals("theme6")) resId = R.drawable.setting_mode_start_theme6;
            else if (themeName.contentEquals("theme7")) resId = R.drawable.setting_mode_start_theme7;
            else if (themeName.contentEquals("theme8")) resId = R.drawable.setting_mode_start_theme8;
            else if (themeName.contentEquals("theme9")) resId = R.drawable.setting_mode_start_theme9;
            else if (themeName.contentEquals("theme10"))
                resId = R.drawable.setting_mode_start_theme10;
            else if (themeName.contentEquals("theme11"))
                resId = R.drawable.setting_mode_start_theme11;
            else if (themeName.contentEquals("theme12"))
                resId = R.drawable.setting_mode_start_theme12;
        }

        return ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), resId, null);
    }

    /**
     * Same scheme as getSettingModeStartDrawable for the centre segment:
     * setting_mode_center_theme1 is both the default and the template recoloured under custom
     * themes.
     */
    public static Drawable getSettingModeCenterDrawable() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.drawable.setting_mode_center_theme1;

        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            String selector_sel = model.getSettingModeSelectSel();
            String selector_nor = model.getSettingModeSelectNor();
            if (!isNullOrEmpty(selector_sel) && !isNullOrEmpty(selector_nor)) {
                try {
                    // On success the recoloured template is returned straight away; after a caught
                    // exception control falls to the final load of the unrecoloured theme1
                    // resource.
                    return createStateListWithColors(resId, selector_nor, selector_sel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (themeName.contentEquals("theme2")) resId = R.drawable.setting_mode_center_theme2;
            else if (themeName.contentEquals("theme3")) resId = R.drawable.setting_mode_center_theme3;
            else if (themeName.contentEquals("theme4")) resId = R.drawable.setting_mode_center_theme4;
            else if (themeName.contentEquals("theme5")) resId = R.drawable.setting_mode_center_theme5;
            else if (themeName.contentEquals("theme6")) resId = R.drawable.setting_mode_center_theme6;
            else if (themeName.contentEquals("theme7")) resId = R.drawable.setting_mode_center_theme7;
            else if (themeName.contentEquals("theme8")) resId = R.drawable.setting_mode_center_theme8;
            else if (themeName.contentEquals("theme9")) resId = R.drawable.setting_mode_center_theme9;
            else if (themeName.contentEquals("theme10"))
                resId = R.drawable.setting_mode_center_theme10;
            else if (themeName.contentEquals("theme11"))
                resId = R.drawable.setting_mode_center_theme11;
            else if (themeName.contentEquals("theme12"))
                resId = R.drawable.setting_mode_center_theme12;
        }

        return ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), resId, null);
    }

    /**
     * Same scheme for the end segment, with setting_mode_end_theme1 as default and custom
     * template.
     */
    public static Drawable getSettingModeEndDrawable() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.drawable.setting_mode_end_theme1;

        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            String selector_sel = model.getSettingModeSelectSel();
            String selector_nor = model.getSettingModeSelectNor();
            if (!isNullOrEmpty(selector_sel) && !isNullOrEmpty(selector_nor)) {
                try {
                    return createStateListWithColors(resId, selector_nor, selector_sel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (themeName.contentEquals("theme2")) resId = R.drawable.setting_mode_end_theme2;
            else if (themeName.contentEquals("theme3")) resId = R.drawable.setting_mode_end_theme3;
            else if (themeName.contentEquals("theme4")) resId = R.drawable.setting_mode_end_theme4;
            else if (themeName.contentEquals("theme5")) resId = R.drawable.setting_mode_end_theme5;
            else if (themeName.contentEquals("theme6")) resId = R.drawable.setting_mode_end_theme6;
            else if (themeName.contentEquals("theme7")) resId = R.drawable.setting_mode_end_theme7;
            else if (themeName.contentEquals("theme8")) resId = R.drawable.setting_mode_end_theme8;
            else if (themeName.contentEquals("theme9")) resId = R.drawable.setting_mode_end_theme9;
            else if (themeName.contentEquals("theme10")) resId = R.drawable.setting_mode_end_theme10;
            else if (themeName.contentEquals("theme11")) resId = R.drawable.setting_mode_end_theme11;
            else if (themeName.contentEquals("theme12")) resId = R.drawable.setting_mode_end_theme12;
        }

        return ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), resId, null);
    }

    /**
     * Same scheme for the "all" segment, with setting_mode_all_theme1 as default and custom
     * template.
     */
    public static Drawable getSettingModeAllDrawable() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.drawable.setting_mode_all_theme1;

        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            String selector_sel = model.getSettingModeSelectSel();
            String selector_nor = model.getSettingModeSelectNor();
            if (!isNullOrEmpty(selector_sel) && !isNullOrEmpty(selector_nor)) {
                try {
                    return createStateListWithColors(resId, selector_nor, selector_sel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (themeName.contentEquals("theme2")) resId = R.drawable.setting_mode_all_theme2;
            else if (themeName.contentEquals("theme3")) resId = R.drawable.setting_mode_all_theme3;
            else if (themeName.contentEquals("theme4")) resId = R.drawable.setting_mode_all_theme4;
            else if (themeName.contentEquals("theme5")) resId = R.drawable.setting_mode_all_theme5;
            else if (themeName.contentEquals("theme6")) resId = R.drawable.setting_mode_all_theme6;
            else if (themeName.contentEquals("theme7")) resId = R.drawable.setting_mode_all_theme7;
            else if (themeName.contentEquals("theme8")) resId = R.drawable.setting_mode_all_theme8;
            else if (themeName.contentEquals("theme9")) resId = R.drawable.setting_mode_all_theme9;
            else if (themeName.contentEquals("theme10")) resId = R.drawable.setting_mode_all_theme10;
            else if (themeName.contentEquals("theme11")) resId = R.drawable.setting_mode_all_theme11;
            else if (themeName.contentEquals("theme12")) resId = R.drawable.setting_mode_all_theme12;
        }

        return ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), resId, null);
    }

    /**
     * Custom themes always get button_round_theme13, whatever the model holds. Otherwise the name
     * decides, and names outside theme1 to theme12 keep button_round_theme2.
     */
    public static int getButtonRoundDrawableRes() {
        int resId = R.drawable.button_round_theme2;
        if (AppManager.instance.getConstants().customThemeEnabled) {
            resId = R.drawable.button_round_theme13;
        } else {
            String themeName = ThemeManager.getCurrentThemeName();
            switch (themeName) {
                case "theme1":
                    resId = R.drawable.button_round_theme1;
                    break;
                case "theme2":
                    resId = R.drawable.button_round_theme2;
                    break;
                case "theme3":
                    resId = R.drawable.button_round_theme3;
                    break;
                case "theme4":
                    resId = R.drawable.button_round_theme4;
                    break;
                case "theme5":
                    resId = R.drawable.button_round_theme5;
                    break;
                case "theme6":
                    resId = R.drawable.button_round_theme6;
                    break;
                case "theme7":
                    resId = R.drawable.button_round_theme7;
                    break;
                case "theme8":
                    resId = R.drawable.button_round_theme8;
                    break;
                case "theme9":
                    resId = R.drawable.button_round_theme9;
                    break;
                case "theme10":
                    resId = R.drawable.button_round_theme10;
                    break;
                case "theme11":
                    resId = R.drawable.button_round_theme11;
                    break;
                case "theme12":
                    resId = R.drawable.button_round_theme12;
                    break;
                default:
                    break;
            }
        }
        return resId;
    }

    /**
     * Under custom themes, builds a two-entry selector from preTheme for pressed and norTheme for
     * everything else. Otherwise it loads the per-theme bg_theme resource from getBgRes.
     */
    public static Drawable getPressedStateDrawable() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            // A new StateListDrawable is made on every call, so its colours are not shared with
            // any drawable loaded from resources.
            StateListDrawable stateListDrawable = new StateListDrawable();
            ColorDrawable selectedColorDrawable = new ColorDrawable(Color.parseColor(model.getPreTheme()));
            // Entries are matched in the order they were added and the first match wins. Pressed
            // must therefore be added before the {0} entry, which matches any state set; in the
            // reverse order the pressed colour would never be chosen.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selectedColorDrawable);
            ColorDrawable normalColorDrawable = new ColorDrawable(Color.parseColor(model.getNorTheme()));
            stateListDrawable.addState(new int[]{0}, normalColorDrawable);
            return stateListDrawable;
        } else {
            return ResourcesCompat.getDrawable(BaseApplication2.getInstance2().getResources(), getBgRes(), null);
        }
    }

    /**
     * Recolours the theme1 lockscreen start button under custom themes, and otherwise loads the
     * per-theme resource from getStartLockscreenBgRes.
     */
    public static Drawable getStartLockscreenDrawable() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            // The template must have a LayerDrawable as its default item, containing
            // GradientDrawable layers with ids base_item and shadow_item, and GradientDrawable
            // items for pressed and focused; any other shape ends in ClassCastException.
            StateListDrawable stateListDrawable = (StateListDrawable) ResourcesCompat.getDrawable(BaseApplication2.getInstance2().getResources(), R.drawable.bg_btn_start_lockscreen1, null);
            LayerDrawable basicLayerDrawable = (LayerDrawable) getStateDrawableForState(stateListDrawable, 0);
            GradientDrawable baseDrawable = (GradientDrawable) basicLayerDrawable.findDrawableByLayerId(R.id.base_item);
            // The base layer takes norTheme and the shadow layer takes preTheme. The pressed and
            // focused items both take norTheme.
            baseDrawable.setColor(Color.parseColor(model.getNorTheme()));
            GradientDrawable shadowDrawable = (GradientDrawable) basicLayerDrawable.findDrawableByLayerId(R.id.shadow_item);
            shadowDrawable.setColor(Color.parseColor(model.getPreTheme()));
            ((GradientDrawable) getStateDrawableForState(stateListDrawable, android.R.attr.state_pressed)).setColor(Color.parseColor(model.getNorTheme()));
            ((GradientDrawable) getStateDrawableForState(stateListDrawable, android.R.attr.state_focused)).setColor(Color.parseColor(model.getNorTheme()));
            return stateListDrawable;

        } else {
            return ResourcesCompat.getDrawable(BaseApplication2.getInstance2().getResources(), getStartLockscreenBgRes(), null);
        }
    }


    /**
     * With a model, the theme1 favourite icon is tinted with the model's favouriteColor. Without
     * one, the plain per-theme icon from getFavoriteIconRes is returned.
     */
    public static Drawable getFavoriteTintedDrawable() {
        ThemeModel model = getThemeModel(getSelectedThemeIndex());
        if (model == null) return ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), getFavoriteIconRes(), null);
        // A single filter is shared by the pressed and selected items. SRC_ATOP keeps each
        // bitmap's alpha and paints the colour over its visible pixels.
        PorterDuffColorFilter bitmapColorFilter = new PorterDuffColorFilter(Color.parseColor(model.getFavoriteColor()), PorterDuff.Mode.SRC_ATOP);
        // The template's state items must be BitmapDrawables for the casts below to succeed.
        StateListDrawable stateListDrawable = (StateListDrawable) ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), R.drawable.icon_favorite_theme1, null);
        ((BitmapDrawable)getStateDrawableForState(stateListDrawable, android.R.attr.state_pressed)).setColorFilter(bitmapColorFilter);
        ((BitmapDrawable)getStateDrawableForState(stateListDrawable, android.R.attr.state_selected)).setColorFilter(bitmapColorFilter);
        // A non-null model exists only when custom themes are on, which is why the grey tint below
        // is applied in that case.
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ((BitmapDrawable)getStateDrawableForState(stateListDrawable, -android.R.attr.state_pressed)).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#DADDE3"), PorterDuff.Mode.SRC_ATOP));
        }
        return stateListDrawable;
    }

    /**
     * Under custom themes with both little-round colours set, recolours the theme1 template
     * through createPressSelectDrawable, using littleRoundButtonNor for default and
     * littleRoundButtonSel for pressed and selected. An exception there is discarded without
     * logging, and selection then continues by theme name below.
     */
    public static Drawable getButtonLittleRoundDrawable(boolean reverse) {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.drawable.button_little_round_theme1;
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            if (!isNullOrEmpty(model.getLittleRoundButtonNor()) && !isNullOrEmpty(model.getLittleRoundButtonSel())) {
                try {
                    return createPressSelectDrawable(resId, model.getLittleRoundButtonNor(), model.getLittleRoundButtonSel());
                } catch (Exception e) {
                }
            }
        }
        // In reverse each odd-numbered name maps to the next even-numbered resource and each even
        // name keeps its own; unknown names get theme2. For example, theme5 gives theme6 here but
        // theme5 when reverse is false. Since isDarkTheme counts odd names as dark, reverse always
        // yields a resource of a theme that is not counted as dark.
        if (reverse) {
            switch (themeName) {
                case "theme1":
                    resId = R.drawable.button_little_round_theme2;
                    break;
                case "theme2":
                    resId = R.drawable.button_little_round_theme2;
                    break;
                case "theme3":
                    resId = R.drawable.button_little_round_theme4;
                    break;
                case "theme4":
                    resId = R.drawable.button_little_round_theme4;
                    break;
                case "theme5":
                    resId = R.drawable.button_little_round_theme6;
                    break;
                case "theme6":
                    resId = R.drawable.button_little_round_theme6;
                    break;
                case "theme7":
                    resId = R.drawable.button_little_round_theme8;
                    break;
                case "theme8":
                    resId = R.drawable.button_little_round_theme8;
                    break;
                case "theme9":
                    resId = R.drawable.button_little_round_theme10;
                    break;
                case "theme10":
                    resId = R.drawable.button_little_round_theme10;
                    break;
                case "theme11":
                    resId = R.drawable.button_little_round_theme12;
                    break;
                case "theme12":
                    resId = R.drawable.button_little_round_theme12;
                    break;
                default:
                    resId = R.drawable.button_little_round_theme2;
                    break;
            }
        } else {
            // Each name maps to its own resource and unknown names get theme2. Both switches
            // assign resId on every path, so the theme1 starting value only serves as the custom
            // template.
            switch (themeName) {
                case "theme1":
                    resId = R.drawable.button_little_round_theme1;
                    break;
                case "theme2":
                    resId = R.drawable.button_little_round_theme2;
                    break;
                case "theme3":
                    resId = R.drawable.button_little_round_theme3;
                    break;
                case "theme4":
                    resId = R.drawable.button_little_round_theme4;
                    break;
                case "theme5":
                    resId = R.drawable.button_little_round_theme5;
                    break;
                case "theme6":
                    resId = R.drawable.button_little_round_theme6;
                    break;
                case "theme7":
                    resId = R.drawable.button_little_round_theme7;
                    break;
                case "theme8":
                    resId = R.drawable.button_little_round_theme8;
                    break;
                case "theme9":
                    resId = R.drawable.button_little_round_theme9;
                    break;
                case "theme10":
                    resId = R.drawable.button_little_round_theme10;
                    break;
                case "theme11":
                    resId = R.drawable.button_little_round_theme11;
                    break;
                case "theme12":
                    resId = R.drawable.button_little_round_theme12;
                    break;
                default:
                    resId = R.drawable.button_little_round_theme2;
                    break;
            }
        }

        return ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), resId, null);

    }

    public static Drawable getDefaultButtonLittleDrawable() {
        return getButtonLittleRoundDrawable(false);
    }

    /**
     * Starts from detail_bg_light. Under custom themes the model's contentBg is only written to
     * the debug log and the drawable stays detail_bg_light. Without custom themes, a dark theme
     * name switches it to detail_bg_black.
     */
    public static Drawable getContentBgDrawable() {
        Resources resources = BaseApplication2.getInstance2().getResources();
        GradientDrawable detailBgDrawable = (GradientDrawable) ResourcesCompat.getDrawable(resources, R.drawable.detail_bg_light, null);
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            if (model != null && model.getContentBg() != null) {
                CLog.d("ThemeDebug", "getContentBg :: " + model.getContentBg());
            }
            detailBgDrawable = (GradientDrawable) ResourcesCompat.getDrawable(BaseApplication2.getInstance2().getResources(), R.drawable.detail_bg_light, null);
        } else if (isDarkTheme()) {
            detailBgDrawable = (GradientDrawable) ResourcesCompat.getDrawable(BaseApplication2.getInstance2().getResources(), R.drawable.detail_bg_black, null);
        }
        return detailBgDrawable;

    }

    /**
     * mutate() gives this drawable its own state, so the setColor calls below do not spread to
     * other drawables loaded from the same resource. The template must hold GradientDrawable items
     * for default, pressed, selected and checked. For example, normalColor "#FFFFFF" and
     * pressedColor "#000000" leave the default item white and the other three black.
     */
    public static Drawable createStateListWithColors(int resId, String normalColor, String pressedColor) {
        StateListDrawable original = (StateListDrawable) ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), resId, null).mutate();
        // 일반 상태 색상 설정
        GradientDrawable normalDrawable = (GradientDrawable) ThemeManager.getStateDrawableForState(original, 0);
        // Color.parseColor throws IllegalArgumentException on an unparsable string. The
        // setting-mode callers catch and print it, then use the plain template resource instead.
        normalDrawable.setColor(Color.parseColor(normalColor));

        // pressed 상태 색상 설정
        GradientDrawable pressedDrawable = (GradientDrawable) ThemeManager.getStateDrawableForState(original, android.R.attr.state_pressed);
        pressedDrawable.setColor(Color.parseColor(pressedColor));

        // selected 상태 색상 설정
        GradientDrawable selectedDrawable = (GradientDrawable) ThemeManager.getStateDrawableForState(original, android.R.attr.state_selected);
        selectedDrawable.setColor(Color.parseColor(pressedColor));

        // checked 상태 색상 설정
        GradientDrawable checkedDrawable = (GradientDrawable) ThemeManager.getStateDrawableForState(original, android.R.attr.state_checked);
        checkedDrawable.setColor(Color.parseColor(pressedColor));

        return original;
    }

    /**
     * Same recolouring as createStateListWithColors without the checked state. nor goes to the
     * default item and sel to both pressed and selected.
     */
    public static Drawable createPressSelectDrawable(int resId, String nor, String sel) {
        StateListDrawable original = (StateListDrawable) ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), resId, null).mutate();
        // 일반 상태 색상 설정
        GradientDrawable normalDrawable = (GradientDrawable) ThemeManager.getStateDrawableForState(original, 0);
        normalDrawable.setColor(Color.parseColor(nor));

        // pressed 상태 색상 설정
        GradientDrawable pressedDrawable = (GradientDrawable) ThemeManager.getStateDrawableForState(original, android.R.attr.state_pressed);
        pressedDrawable.setColor(Color.parseColor(sel));

        // selected 상태 색상 설정
        GradientDrawable selectedDrawable = (GradientDrawable) ThemeManager.getStateDrawableForState(original, android.R.attr.state_selected);
        selectedDrawable.setColor(Color.parseColor(sel));
        return original;
    }

    /**
     * The template must be a LayerDrawable whose layer 0 is a GradientDrawable track and whose
     * layer 1 is a ScaleDrawable wrapping a StateListDrawable. Only the default item of that inner
     * selector gets progressColor. ProgressBar drives a ScaleDrawable through its level, so the
     * recoloured progress layer still scales with progress.
     */
    public static Drawable createLayerDrawableWithColors(int resId, String backColor, String progressColor) {
        LayerDrawable layerDrawable = (LayerDrawable) ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), resId, null).mutate();
        // 배경 레이어 색상 설정
        ((GradientDrawable) layerDrawable.getDrawable(0)).setColor(Color.parseColor(backColor));
        // 진행 레이어(ScaleDrawable 안의 셀렉터) 색상 설정
        ((GradientDrawable) getStateDrawableForState((StateListDrawable) ((ScaleDrawable) layerDrawable.getDrawable(1)).getDrawable(), 0))
                .setColor(Color.parseColor(progressColor));
        return layerDrawable;
    }

    /**
     * The arguments are ordered selected colour first and normal second, the reverse of
     * createStateListWithColors and createPressSelectDrawable. getSeekbarThumbDrawable passes them
     * in this order.
     */
    public static Drawable createSelectedColorDrawable(int resId, String sel, String nor) {
        StateListDrawable original = (StateListDrawable) ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), resId, null).mutate();
        // 일반 상태 색상 설정
        GradientDrawable normalDrawable = (GradientDrawable) ThemeManager.getStateDrawableForState(original, 0);
        normalDrawable.setColor(Color.parseColor(nor));

        // selected 상태 색상 설정
        GradientDrawable selectedDrawable = (GradientDrawable) ThemeManager.getStateDrawableForState(original, android.R.attr.state_selected);
        selectedDrawable.setColor(Color.parseColor(sel));
        return original;
    }

    /**
     * Finds the item a StateListDrawable holds for one state attribute; a state of 0 means the
     * default item. On API 29 and above it uses findStateDrawableIndex and getStateDrawable, which
     * do not change the drawable's current state. Below that it sets the state and reads
     * getCurrent.
     */
    public static Drawable getStateDrawableForState(StateListDrawable stateListDrawable, int state) {
        // Android attribute ids are positive, so a positive value becomes a one-element state set.
        // Zero and any negative value, such as -state_pressed, become null.
        int[] states = state > 0 ? new int[]{state} : null;

        // API 레벨 29 이상
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int index = stateListDrawable.findStateDrawableIndex(states);
            return stateListDrawable.getStateDrawable(index);
        }
        // On older devices this lookup changes the drawable's state, and the drawable keeps the
        // last state set here until a view applies its own.
        stateListDrawable.setState(states);
        return stateListDrawable.getCurrent();
    }

    /**
     * Under custom themes the theme1 thumb selector is recoloured: norTheme for the default item,
     * preTheme for pressed and focused. Otherwise the per-theme resource from getMainSlideThumbRes
     * is used.
     */
    public static Drawable getMainSlideThumbDrawable() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            StateListDrawable stateListDrawable = (StateListDrawable) ResourcesCompat.getDrawable(BaseApplication2.getInstance2().getResources(), R.drawable.main_slide_thumb_theme1, null);
            ((GradientDrawable) getStateDrawableForState(stateListDrawable, 0)).setColor(Color.parseColor(model.getNorTheme()));
            ((GradientDrawable) getStateDrawableForState(stateListDrawable, android.R.attr.state_pressed)).setColor(Color.parseColor(model.getPreTheme()));
            ((GradientDrawable) getStateDrawableForState(stateListDrawable, android.R.attr.state_focused)).setColor(Color.parseColor(model.getPreTheme()));
            return stateListDrawable;
        } else {
            return ResourcesCompat.getDrawable(BaseApplication2.getInstance2().getResources(), getMainSlideThumbRes(), null);
        }
    }

    /**
     * Under custom themes the theme1 dialog header shape is filled with norTheme, so that resource
     * must inflate to a GradientDrawable. Otherwise the header comes from getDialogHeaderRes.
     */
    public static Drawable getDialogHeaderDrawable() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            GradientDrawable dialogHeaderColoredBg = (GradientDrawable) ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), R.drawable.dialog_header_theme1, null);
            dialogHeaderColoredBg.setColor(Color.parseColor(ThemeManager.getThemeModel(getSelectedThemeIndex()).getNorTheme()));
            return dialogHeaderColoredBg;
        } else {
            return ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), getDialogHeaderRes(), null);
        }
    }

    /**
     * Custom themes are never dark here. Otherwise only the odd-numbered names theme1, theme3 up
     * to theme11 are dark: for example "theme9" gives true and "theme10" gives false.
     */
    public static boolean isDarkTheme() {
        if (AppManager.instance.getConstants().customThemeEnabled)
            return false;
        else {
            // contentEquals compares the whole string, so "theme1" is not matched by "theme11".
            // Even names and unknown names give false.
            String themeName = ThemeManager.getCurrentThemeName();
            return (themeName.contentEquals("theme1") ||
                    themeName.contentEquals("theme3") ||
                    themeName.contentEquals("theme5") ||
                    themeName.contentEquals("theme7") ||
                    themeName.contentEquals("theme9") ||
                    themeName.contentEquals("theme11")
            );
        }
    }

    /**
     * Returns the stored theme name, or under the "random" setting a name drawn once from
     * themeNames. The result is stored in cachedThemeName on both paths.
     */
    public static String getCurrentThemeName() {
        String selected = SettingDataManager.instance.getThemeName();
        // The draw happens only while cachedThemeName is null. For example, random draws "theme4";
        // the setting then changes to "theme7", which is stored; the setting changes back to
        // "random" and "theme7" is still returned until resetThemeCache clears it.
        if (selected.contentEquals("random")) {
            if (cachedThemeName == null) {
                // randomInt(12) pairs with the twelve keys 0 to 11 in themeNames.
                int e = Util.randomInt(12);
                cachedThemeName = (String) themeNames.get(e);
            }
        } else {
            // Any named setting overwrites the cache on every call, so the cache always follows a
            // non-random setting immediately.
            cachedThemeName = selected;
        }
        return cachedThemeName;
    }


    /**
     * reverse always yields text_light. Otherwise text_dark or text_light follows isDarkTheme.
     */
    public static ColorStateList getTextColorStateList(boolean reverse) {
        if (reverse) {
            return BaseApplication2.getAppContext2().getResources().getColorStateList(R.color.text_light);
        } else {
            return BaseApplication2.getAppContext2().getResources().getColorStateList(isDarkTheme() ? R.color.text_dark : R.color.text_light);
        }
    }

    public static ColorStateList getTextColorListDefault() {
        return getTextColorStateList(false);
    }

    public static ColorStateList getTextColorList() {
        return getTextColorStateList(false);
    }

    /**
     * The default selector is always loaded, and a dark theme name replaces it with the dark
     * selector.
     */
    public static ColorStateList getSpellSelectorColors() {
        ColorStateList origin = ContextCompat.getColorStateList(BaseApplication2.getAppContext2(), R.color.color_spell_selector);
        return isDarkTheme() ? ContextCompat.getColorStateList(BaseApplication2.getAppContext2(), R.color.color_spell_selector_dark) : origin;
    }

    /**
     * Custom themes parse the model's highlightTheme. Otherwise the highlight colour resource for
     * the theme name is used.
     */
    public static int getHighlightColor() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            return Color.parseColor(model.getHighlightTheme());
        } else {
            return BaseApplication2.getAppContext2().getResources().getColor(ThemeManager.getHighlightColorRes(), null);
        }
    }

    /**
     * Under custom themes this returns the same value as getPrimaryModelColor,
     * mainContentPreTheme. Without them it uses the main_content_pre resource, whereas
     * getPrimaryModelColor uses main_content_nor.
     */
    public static int getThemeSecondaryColor() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            return Color.parseColor(model.getMainContentPreTheme());
        } else {
            return BaseApplication2.getAppContext2().getResources().getColor(ThemeManager.getMainContentPreColorRes(), null);
        }
    }

    /**
     * Chooses the word infobox background in three cases: no model, a model with its own infobox
     * colour, or a model without one.
     */
    public static Drawable getInfoboxItemBg() {
        ThemeModel model = getThemeModel(getSelectedThemeIndex());
        // No model means custom themes are off, so the light or dark item resource follows
        // isDarkTheme.
        if (model == null) {
            int resId = R.drawable.infobox_item_bg_light;
            if (isDarkTheme()) resId = R.drawable.infobox_item_bg_dark;
            return ResourcesCompat.getDrawable(BaseApplication2.getInstance2().getResources(), resId, null);
        } else {
            // A non-empty infoboxBgColor gives a transparent drawable; the colour string itself is
            // not applied here.
            if (!isNullOrEmpty(model.getInfoboxBgColor())) {
                return new ColorDrawable(Color.TRANSPARENT);
            } else {
                int resId = R.drawable.infobox_item_bg_light;

                // A model theme value of 0 selects the dark resource, and any other value keeps
                // the light one. Each getThemeModelFlagE call re-reads themes.json.
                if (ThemeManager.getThemeModelFlagE() == 0) resId = R.drawable.infobox_item_bg_dark;
                else ThemeManager.getThemeModelFlagE();
                return ResourcesCompat.getDrawable(BaseApplication2.getInstance2().getResources(), resId, null);
            }
        }
    }

    /**
     * Same three-way choice as getInfoboxItemBg, using the sentence infobox resources.
     */
    public static Drawable getSentenceInfoboxItemBg() {
        ThemeModel model = getThemeModel(getSelectedThemeIndex());
        if (model == null) {
            int resId = R.drawable.sentence_infobox_item_bg_light;
            if (isDarkTheme()) resId = R.drawable.sentence_infobox_item_bg_dark;
            return ResourcesCompat.getDrawable(BaseApplication2.getInstance2().getResources(), resId, null);
        } else {
            if (!isNullOrEmpty(model.getInfoboxBgColor())) {
                return new ColorDrawable(Color.TRANSPARENT);
            } else {
                int resId = R.drawable.sentence_infobox_item_bg_light;
                // As in getInfoboxItemBg, a model theme value of 0 picks the dark sentence
                // resource.
                if (ThemeManager.getThemeModelFlagE() == 0) resId = R.drawable.sentence_infobox_item_bg_dark;
                else ThemeManager.getThemeModelFlagE();

                return ResourcesCompat.getDrawable(BaseApplication2.getInstance2().getResources(), resId, null);
            }
        }
    }


    /**
     * Under custom themes this parses contentBg with no empty check, so a missing value reaches
     * Color.parseColor. Otherwise bg_dark or bg_light follows isDarkTheme.
     */
    public static int getBgColor() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            return Color.parseColor(model.getContentBg());
        } else {
            return isDarkTheme() ?
                    BaseApplication2.getAppContext2().getResources().getColor(R.color.bg_dark) :
                    BaseApplication2.getAppContext2().getResources().getColor(R.color.bg_light);
        }
    }

    /**
     * Every path resolves to bg_content_dark or bg_content_light through isDarkTheme, so under
     * custom themes the result is bg_content_light. The model's contentBg string is never parsed
     * here.
     */
    public static int getContentBgColor() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            if (model.getContentBg() == null || model.getContentBg().isEmpty())
                return isDarkTheme() ?
                        BaseApplication2.getAppContext2().getResources().getColor(R.color.bg_content_dark) :
                        BaseApplication2.getAppContext2().getResources().getColor(R.color.bg_content_light);
            else
                return isDarkTheme() ?
                        BaseApplication2.getAppContext2().getResources().getColor(R.color.bg_content_dark) :
                        BaseApplication2.getAppContext2().getResources().getColor(R.color.bg_content_light);
        } else {
            return isDarkTheme() ?
                    BaseApplication2.getAppContext2().getResources().getColor(R.color.bg_content_dark) :
                    BaseApplication2.getAppContext2().getResources().getColor(R.color.bg_content_light);
        }
    }

    /**
     * Like the other two-way getters below that read only isDarkTheme, this returns the light
     * resource whenever custom themes are on.
     */
    public static int getTextNorColor() {
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.text_nor_dark) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.text_nor_light);
    }

    /**
     * Blank colour for quiz text, chosen only by the theme name's parity.
     */
    public static int getQuizBlankColor() {
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.quiz_blank_dark) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.quiz_blank_light);
    }

    public static int getErrorReportTextColor() {
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.text_error_report_dark) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.text_error_report_light);
    }

    public static int getQuizResultDetailHeaderColor() {
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.text_quiz_result_detail_header_dark) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.text_quiz_result_detail_header_light);
    }

    /**
     * Sets the background first, then the text colour from getTextNorColor; neither depends on
     * custom model colours.
     */
    public static void applyEditTextStyle(EditText editText) {
        if (isDarkTheme())
            editText.setBackgroundResource(R.drawable.edittext_dark);
        else
            editText.setBackgroundResource(R.drawable.edittext_light);

        editText.setTextColor(ThemeManager.getTextNorColor());
    }

    /**
     * Custom themes get a solid ColorDrawable of the model's contentBg. Otherwise the item_setting
     * background resource follows isDarkTheme.
     */
    public static void applyViewBackground(View view) {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            view.setBackground(new ColorDrawable(Color.parseColor(model.getContentBg())));
        } else {
            if (isDarkTheme())
                view.setBackgroundResource(R.drawable.item_setting_bg_dark);
            else
                view.setBackgroundResource(R.drawable.item_setting_bg_light);
        }
    }


    /**
     * Switch over the twelve names, keeping nor_theme2 for anything else; for example "theme7"
     * gives nor_theme7 and "theme13" gives nor_theme2. getModelHighlightColor uses this when
     * custom themes are off.
     */
    public static int getNorColorRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.color.nor_theme2;
        switch (themeName) {
            case "theme1":
                resId = R.color.nor_theme1;
                break;
            case "theme2":
                resId = R.color.nor_theme2;
                break;
            case "theme3":
                resId = R.color.nor_theme3;
                break;
            case "theme4":
                resId = R.color.nor_theme4;
                break;
            case "theme5":
                resId = R.color.nor_theme5;
                break;
            case "theme6":
                resId = R.color.nor_theme6;
                break;
            case "theme7":
                resId = R.color.nor_theme7;
                break;
            case "theme8":
                resId = R.color.nor_theme8;
                break;
            case "theme9":
                resId = R.color.nor_theme9;
                break;
            case "theme10":
                resId = R.color.nor_theme10;
                break;
            case "theme11":
                resId = R.color.nor_theme11;
                break;
            case "theme12":
                resId = R.color.nor_theme12;
                break;
            default:
                break;
        }

        return resId;
    }

    /**
     * Same name switch with main_content_nor_theme2 as default. getPrimaryModelColor and
     * getMainContentNormalColorString read colours through it.
     */
    public static int getMainContentNorColorRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.color.main_content_nor_theme2;
        switch (themeName) {
            case "theme1":
                resId = R.color.main_content_nor_theme1;
                break;
            case "theme2":
                resId = R.color.main_content_nor_theme2;
                break;
            case "theme3":
                resId = R.color.main_content_nor_theme3;
                break;
            case "theme4":
                resId = R.color.main_content_nor_theme4;
                break;
            case "theme5":
                resId = R.color.main_content_nor_theme5;
                break;
            case "theme6":
                resId = R.color.main_content_nor_theme6;
                break;
            case "theme7":
                resId = R.color.main_content_nor_theme7;
                break;
            case "theme8":
                resId = R.color.main_content_nor_theme8;
                break;
            case "theme9":
                resId = R.color.main_content_nor_theme9;
                break;
            case "theme10":
                resId = R.color.main_content_nor_theme10;
                break;
            case "theme11":
                resId = R.color.main_content_nor_theme11;
                break;
            case "theme12":
                resId = R.color.main_content_nor_theme12;
                break;
            default:
                break;
        }

        return resId;
    }

    /**
     * Same name switch with main_content_pre_theme2 as default. getThemeSecondaryColor uses it on
     * the non-custom path.
     */
    public static int getMainContentPreColorRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.color.main_content_pre_theme2;
        switch (themeName) {
            case "theme1":
                resId = R.color.main_content_pre_theme1;
                break;
            case "theme2":
                resId = R.color.main_content_pre_theme2;
                break;
            case "theme3":
                resId = R.color.main_content_pre_theme3;
                break;
            case "theme4":
                resId = R.color.main_content_pre_theme4;
                break;
            case "theme5":
                resId = R.color.main_content_pre_theme5;
                break;
            case "theme6":
                resId = R.color.main_content_pre_theme6;
                break;
            case "theme7":
                resId = R.color.main_content_pre_theme7;
                break;
            case "theme8":
                resId = R.color.main_content_pre_theme8;
                break;
            case "theme9":
                resId = R.color.main_content_pre_theme9;
                break;
            case "theme10":
                resId = R.color.main_content_pre_theme10;
                break;
            case "theme11":
                resId = R.color.main_content_pre_theme11;
                break;
            case "theme12":
                resId = R.color.main_content_pre_theme12;
                break;
            default:
                break;
        }

        return resId;
    }

    /**
     * Same name switch with main_content_theme2 as default. getModelColorStateList loads the
     * result as a colour state list.
     */
    public static int getMainContentColorRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.color.main_content_theme2;
        switch (themeName) {
            case "theme1":
                resId = R.color.main_content_theme1;
                break;
            case "theme2":
                resId = R.color.main_content_theme2;
                break;
            case "theme3":
                resId = R.color.main_content_theme3;
                break;
            case "theme4":
                resId = R.color.main_content_theme4;
                break;
            case "theme5":
                resId = R.color.main_content_theme5;
                break;
            case "theme6":
                resId = R.color.main_content_theme6;
                break;
            case "theme7":
                resId = R.color.main_content_theme7;
                break;
            case "theme8":
                resId = R.color.main_content_theme8;
                break;
            case "theme9":
                resId = R.color.main_content_theme9;
                break;
            case "theme10":
                resId = R.color.main_content_theme10;
                break;
            case "theme11":
                resId = R.color.main_content_theme11;
                break;
            case "theme12":
                resId = R.color.main_content_theme12;
                break;
            default:
                break;
        }

        return resId;
    }

    /**
     * Same name switch with text_tts_light_theme2 as default. getModelStateColors loads the result
     * as a colour state list.
     */
    public static int getTtsLightTextColorRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.color.text_tts_light_theme2;
        switch (themeName) {
            case "theme1":
                resId = R.color.text_tts_light_theme1;
                break;
            case "theme2":
                resId = R.color.text_tts_light_theme2;
                break;
            case "theme3":
                resId = R.color.text_tts_light_theme3;
                break;
            case "theme4":
                resId = R.color.text_tts_light_theme4;
                break;
            case "theme5":
                resId = R.color.text_tts_light_theme5;
                break;
            case "theme6":
                resId = R.color.text_tts_light_theme6;
                break;
            case "theme7":
                resId = R.color.text_tts_light_theme7;
                break;
            case "theme8":
                resId = R.color.text_tts_light_theme8;
                break;
            case "theme9":
                resId = R.color.text_tts_light_theme9;
                break;
            case "theme10":
                resId = R.color.text_tts_light_theme10;
                break;
            case "theme11":
                resId = R.color.text_tts_light_theme11;
                break;
            case "theme12":
                resId = R.color.text_tts_light_theme12;
                break;
            default:
                break;
        }

        return resId;
    }

    /**
     * Same name switch with highlight_theme2 as default. getHighlightColor uses it when custom
     * themes are off.
     */
    public static int getHighlightColorRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.color.highlight_theme2;
        switch (themeName) {
            case "theme1":
                resId = R.color.highlight_theme1;
                break;
            case "theme2":
                resId = R.color.highlight_theme2;
                break;
            case "theme3":
                resId = R.color.highlight_theme3;
                break;
            case "theme4":
                resId = R.color.highlight_theme4;
                break;
            case "theme5":
                resId = R.color.highlight_theme5;
                break;
            case "theme6":
                resId = R.color.highlight_theme6;
                break;
            case "theme7":
                resId = R.color.highlight_theme7;
                break;
            case "theme8":
                resId = R.color.highlight_theme8;
                break;
            case "theme9":
                resId = R.color.highlight_theme9;
                break;
            case "theme10":
                resId = R.color.highlight_theme10;
                break;
            case "theme11":
                resId = R.color.highlight_theme11;
                break;
            case "theme12":
                resId = R.color.highlight_theme12;
                break;
            default:
                break;
        }

        return resId;
    }

    /**
     * A non-empty custom infoboxDetailColor wins. Otherwise text_info_part follows isDarkTheme.
     */
    public static int getInfoPartColor() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            if (!isNullOrEmpty(model.getInfoboxDetailColor()))
                return Color.parseColor(model.getInfoboxDetailColor());
        }

        return BaseApplication2.getAppContext2().getResources().getColor(isDarkTheme() ? R.color.text_info_part_dark : R.color.text_info_part_light);
    }

    /**
     * Same rule as getInfoPartColor with the text_info_era resources: it shares the custom
     * infoboxDetailColor.
     */
    public static int getInfoEraColor() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            if (!isNullOrEmpty(model.getInfoboxDetailColor()))
                return Color.parseColor(model.getInfoboxDetailColor());
        }

        return BaseApplication2.getAppContext2().getResources().getColor(isDarkTheme() ? R.color.text_info_era_dark : R.color.text_info_era_light);
    }

    /**
     * Uses infoboxContentColor, unlike the getters above that use infoboxDetailColor. A missing
     * model or an empty colour both fall back to text_detail by isDarkTheme.
     */
    public static int getDetailTextColor() {
        ThemeModel model = getThemeModel(getSelectedThemeIndex());
        if (model == null) {
            return BaseApplication2.getAppContext2().getResources().getColor(isDarkTheme() ? R.color.text_detail_dark : R.color.text_detail_light);
        } else {
            if (isNullOrEmpty(model.getInfoboxContentColor())) {
                return BaseApplication2.getAppContext2().getResources().getColor(isDarkTheme() ? R.color.text_detail_dark : R.color.text_detail_light);
            } else {
                return Color.parseColor(model.getInfoboxContentColor());
            }
        }
    }

    public static int getQuizQuestionColor() {
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.quiz_question_dark) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.quiz_question_light);
    }

    public static int getSpellQuizQuestionColor() {
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.color_spell_quiz_question_dark) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.color_spell_quiz_question_light);
    }

    public static int getTtsTextColor() {
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.text_tts_dark) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.text_tts_light);
    }

    public static int getPronounceHighlightColor() {
        return isDarkTheme() ?
                ContextCompat.getColor(BaseApplication2.getAppContext2(), R.color.pronounce_hl_dark) :
                ContextCompat.getColor(BaseApplication2.getAppContext2(), R.color.pronounce_hl_light);
    }

    /**
     * Fixed point colour, the same for every theme.
     */
    public static int getPointColor() {
        return BaseApplication2.getAppContext2().getResources().getColor(R.color.point_color);
    }

    /**
     * The custom colour is used only when settingItemSummary is non-null and the theme value is at
     * least 2. The summary string is then parsed.
     */
    public static int getSettingSummaryColor() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            if (model.getSettingItemSummary() != null && model.getTheme() >= 2)
                return Color.parseColor(model.getSettingItemSummary());
        }

        // When the condition is not met, the colour follows isDarkTheme. For example, a custom
        // model with theme value 1 and a summary string gets setting_item_summary_light, since
        // isDarkTheme is false under custom themes.
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.setting_item_summary_dark) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.setting_item_summary_light);
    }

    /**
     * Dark names get plain white; light names and all custom themes get setting_item_title_light.
     */
    public static int getSettingHeaderColor() {
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.white) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.setting_item_title_light);
    }

    /**
     * The custom title colour is used under this condition: a non-null title and a theme value of
     * at least 2.
     */
    public static int getSettingItemTitleColor() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            if (model.getSettingItemTitle() != null && model.getTheme() >= 2)
                return Color.parseColor(model.getSettingItemTitle());
        }

        // Fallback for the unmet condition. A custom model with theme value 2 but a null title
        // gets setting_item_title_light.
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.setting_item_title_dark) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.setting_item_title_light);
    }

    /**
     * Uses the same settingItemTitle colour and theme-value condition as getSettingItemTitleColor,
     * but falls back to the text_example resources.
     */
    public static int getExampleTextColor() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            if (model.getSettingItemTitle() != null && model.getTheme() >= 2)
                return Color.parseColor(model.getSettingItemTitle());
        }

        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.text_example_dark) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.text_example_light);
    }

    public static int getDividerListColor() {
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.divider_list_dark) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.divider_list_light);
    }

    public static int getTitleBgColor() {
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.title_bg_dark) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.title_bg_light);
    }

    public static int getDividerButtonColor() {
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColor(R.color.divider_button_dark) :
                BaseApplication2.getAppContext2().getResources().getColor(R.color.divider_button_light);
    }

    /**
     * Same resource ids as getDividerButtonColor, loaded as a ColorStateList so view state can
     * switch them.
     */
    public static ColorStateList getDividerButtonColors() {
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColorStateList(R.color.divider_button_dark) :
                BaseApplication2.getAppContext2().getResources().getColorStateList(R.color.divider_button_light);
    }

    /**
     * Fixed grey, independent of theme and settings.
     */
    public static int getDefaultGrayColor() {
        return Color.parseColor("#8f96a1");
    }


    /**
     * If-chain with bg_theme1 as default, so theme1 and unknown names share it.
     * getPressedStateDrawable loads it when custom themes are off.
     */
    public static int getBgRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.drawable.bg_theme1;
        if (themeName.contentEquals("theme2"))
            resId = R.drawable.bg_theme2;
        else if (themeName.contentEquals("theme3"))
            resId = R.drawable.bg_theme3;
        else if (themeName.contentEquals("theme4"))
            resId = R.drawable.bg_theme4;
        else if (themeName.contentEquals("theme5"))
            resId = R.drawable.bg_theme5;
        else if (themeName.contentEquals("theme6"))
            resId = R.drawable.bg_theme6;
        else if (themeName.contentEquals("theme7"))
            resId = R.drawable.bg_theme7;
        else if (themeName.contentEquals("theme8"))
            resId = R.drawable.bg_theme8;
        else if (themeName.contentEquals("theme9"))
            resId = R.drawable.bg_theme9;
        else if (themeName.contentEquals("theme10"))
            resId = R.drawable.bg_theme10;
        else if (themeName.contentEquals("theme11"))
            resId = R.drawable.bg_theme11;
        else if (themeName.contentEquals("theme12"))
            resId = R.drawable.bg_theme12;

        return resId;
    }

    /**
     * Under custom themes, recolours the seekbar_theme2_prgress template: seekbarBDrawable goes to
     * the track and seekbarPDrawable to the progress. A missing colour or an exception, which is
     * printed, falls through to the per-theme resource.
     */
    public static Drawable getSeekbarProgressDrawable() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            String backDrawAble = model.getSeekbarBDrawable();
            String progressDrawAble = model.getSeekbarPDrawable();
            if (!isNullOrEmpty(backDrawAble) && !isNullOrEmpty(progressDrawAble)) {
                try {
                    return ThemeManager.createLayerDrawableWithColors(R.drawable.seekbar_theme2_prgress, backDrawAble, progressDrawAble);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), getSeekbarProgressRes(), null);
    }

    public static Drawable getSeekbarThumbDrawable() {
        // The returned name is not used here; the call still updates cachedThemeName as
        // getCurrentThemeName does.
        ThemeManager.getCurrentThemeName();
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            String sel = model.getSeekbarBDrawable();
            String nor = model.getSeekbarPDrawable();
            if (!isNullOrEmpty(sel) && !isNullOrEmpty(nor)) {
                try {
                    // Because createSelectedColorDrawable takes the selected colour first,
                    // seekbarBDrawable becomes the thumb's selected colour and seekbarPDrawable
                    // its default colour.
                    return ThemeManager.createSelectedColorDrawable(R.drawable.seekbar_theme2_thumb, sel, nor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ResourcesCompat.getDrawable(BaseApplication2.getAppContext2().getResources(), getSeekbarThumbRes(), null);

    }

    /**
     * Name switch over the seekbar progress resources, keeping seekbar_theme2_prgress for unknown
     * names.
     */
    public static int getSeekbarProgressRes() {
        int resId = R.drawable.seekbar_theme2_prgress;
        String themeName = ThemeManager.getCurrentThemeName();
        switch (themeName) {
            case "theme1":
                resId = R.drawable.seekbar_theme1_prgress;
                break;
            case "theme2":
                resId = R.drawable.seekbar_theme2_prgress;
                break;
            case "theme3":
                resId = R.drawable.seekbar_theme3_prgress;
                break;
            case "theme4":
                resId = R.drawable.seekbar_theme4_prgress;
                break;
            case "theme5":
                resId = R.drawable.seekbar_theme5_prgress;
                break;
            case "theme6":
                resId = R.drawable.seekbar_theme6_prgress;
                break;
            case "theme7":
                resId = R.drawable.seekbar_theme7_prgress;
                break;
            case "theme8":
                resId = R.drawable.seekbar_theme8_prgress;
                break;
            case "theme9":
                resId = R.drawable.seekbar_theme9_prgress;
                break;
            case "theme10":
                resId = R.drawable.seekbar_theme10_prgress;
                break;
            case "theme11":
                resId = R.drawable.seekbar_theme11_prgress;
                break;
            case "theme12":
                resId = R.drawable.seekbar_theme12_prgress;
                break;
            default:
                break;
        }

        return resId;
    }

    /**
     * If-chain with cover_theme1 as default, shared by theme1 and unknown names.
     */
    public static int getCoverRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.drawable.cover_theme1;
        if (themeName.contentEquals("theme2"))
            resId = R.drawable.cover_theme2;
        else if (themeName.contentEquals("theme3"))
            resId = R.drawable.cover_theme3;
        else if (themeName.contentEquals("theme4"))
            resId = R.drawable.cover_theme4;
        else if (themeName.contentEquals("theme5"))
            resId = R.drawable.cover_theme5;
        else if (themeName.contentEquals("theme6"))
            resId = R.drawable.cover_theme6;
        else if (themeName.contentEquals("theme7"))
            resId = R.drawable.cover_theme7;
        else if (themeName.contentEquals("theme8"))
            resId = R.drawable.cover_theme8;
        else if (themeName.contentEquals("theme9"))
            resId = R.drawable.cover_theme9;
        else if (themeName.contentEquals("theme10"))
            resId = R.drawable.cover_theme10;
        else if (themeName.contentEquals("theme11"))
            resId = R.drawable.cover_theme11;
        else if (themeName.contentEquals("theme12"))
            resId = R.drawable.cover_theme12;

        return resId;
    }

    /**
     * Only the theme name's parity matters, so under custom themes this is always the light icon.
     */
    public static int getGameIconRes() {
        int resId = R.drawable.game_icon_light_no_paw;
        if (ThemeManager.isDarkTheme()) resId = R.drawable.game_icon_dark_no_paw;
        return resId;
    }

    public static int getSpinnerSelectorRes() {
        int resId = R.drawable.selector_spinner;
        if (ThemeManager.isDarkTheme()) resId = R.drawable.selector_spinner_dark;
        return resId;

    }

    /**
     * Returns the theme13 round-colour drawable only when custom themes are on and the model is
     * named "theme13". All other cases, including other custom models, fall through to selection
     * by theme name.
     */
    public static int getButtonRoundColorRes(boolean reverse) {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            // Putting the constant first makes a null model name compare as false instead of
            // throwing.
            if ("theme13".equals(model.getName())) {
                return R.drawable.button_round_color_theme13;
            }
        }

        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.drawable.button_round_color_theme2;
        // reverse pairs each odd name with the next even resource, as in
        // getButtonLittleRoundDrawable: theme3 gives theme4. Even names keep their own, and
        // unknown names stay on theme2.
        if (reverse) {
            switch (themeName) {
                case "theme1":
                    resId = R.drawable.button_round_color_theme2;
                    break;
                case "theme2":
                    resId = R.drawable.button_round_color_theme2;
                    break;
                case "theme3":
                    resId = R.drawable.button_round_color_theme4;
                    break;
                case "theme4":
                    resId = R.drawable.button_round_color_theme4;
                    break;
                case "theme5":
                    resId = R.drawable.button_round_color_theme6;
                    break;
                case "theme6":
                    resId = R.drawable.button_round_color_theme6;
                    break;
                case "theme7":
                    resId = R.drawable.button_round_color_theme8;
                    break;
                case "theme8":
                    resId = R.drawable.button_round_color_theme8;
                    break;
                case "theme9":
                    resId = R.drawable.button_round_color_theme10;
                    break;
                case "theme10":
                    resId = R.drawable.button_round_color_theme10;
                    break;
                case "theme11":
                    resId = R.drawable.button_round_color_theme12;
                    break;
                case "theme12":
                    resId = R.drawable.button_round_color_theme12;
                    break;
                default:
                    break;
            }
        } else {
            switch (themeName) {
                case "theme1":
                    resId = R.drawable.button_round_color_theme1;
                    break;
                case "theme2":
                    resId = R.drawable.button_round_color_theme2;
                    break;
                case "theme3":
                    resId = R.drawable.button_round_color_theme3;
                    break;
                case "theme4":
                    resId = R.drawable.button_round_color_theme4;
                    break;
                case "theme5":
                    resId = R.drawable.button_round_color_theme5;
                    break;
                case "theme6":
                    resId = R.drawable.button_round_color_theme6;
                    break;
                case "theme7":
                    resId = R.drawable.button_round_color_theme7;
                    break;
                case "theme8":
                    resId = R.drawable.button_round_color_theme8;
                    break;
                case "theme9":
                    resId = R.drawable.button_round_color_theme9;
                    break;
                case "theme10":
                    resId = R.drawable.button_round_color_theme10;
                    break;
                case "theme11":
                    resId = R.drawable.button_round_color_theme11;
                    break;
                case "theme12":
                    resId = R.drawable.button_round_color_theme12;
                    break;
                default:
                    break;
            }
        }
        return resId;

    }

    /**
     * theme1 maps to the unnumbered ripple_round_add. The switch has no default, so unknown names
     * keep ripple_round_add2.
     */
    public static int getButtonRoundAddRes() {
        String themeName = ThemeManager.getCurrentThemeName();

        int resId = R.drawable.ripple_round_add2;
        switch (themeName) {
            case "theme1":
                resId = R.drawable.ripple_round_add;
                break;

            case "theme2":
                resId = R.drawable.ripple_round_add2;
                break;
            case "theme3":
                resId = R.drawable.ripple_round_add3;
                break;
            case "theme4":
                resId = R.drawable.ripple_round_add4;
                break;
            case "theme5":
                resId = R.drawable.ripple_round_add5;
                break;
            case "theme6":
                resId = R.drawable.ripple_round_add6;
                break;

            case "theme7":
                resId = R.drawable.ripple_round_add7;
                break;

            case "theme8":
                resId = R.drawable.ripple_round_add8;
                break;
            case "theme9":
                resId = R.drawable.ripple_round_add9;
                break;
            case "theme10":
                resId = R.drawable.ripple_round_add10;
                break;

            case "theme11":
                resId = R.drawable.ripple_round_add11;
                break;

            case "theme12":
                resId = R.drawable.ripple_round_add12;
                break;
        }
        return resId;
    }

    public static int getRepeatSelectorRes() {
        return isDarkTheme() ? R.drawable.selector_repeat_dark : R.drawable.selector_repeat_light;
    }

    /**
     * selector_hint for every theme.
     */
    public static int getHintSelectorRes() {
        return R.drawable.selector_hint;
    }

    public static int getDefaultButtonRoundColorRes() {
        return getButtonRoundColorRes(false);
    }

    /**
     * If-chain with bg_btn_start_lockscreen1 as default. getStartLockscreenDrawable loads the
     * result when custom themes are off.
     */
    public static int getStartLockscreenBgRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.drawable.bg_btn_start_lockscreen1;
        if (themeName.contentEquals("theme2"))
            resId = R.drawable.bg_btn_start_lockscreen2;
        else if (themeName.contentEquals("theme3"))
            resId = R.drawable.bg_btn_start_lockscreen3;
        else if (themeName.contentEquals("theme4"))
            resId = R.drawable.bg_btn_start_lockscreen4;
        else if (themeName.contentEquals("theme5"))
            resId = R.drawable.bg_btn_start_lockscreen5;
        else if (themeName.contentEquals("theme6"))
            resId = R.drawable.bg_btn_start_lockscreen6;
        else if (themeName.contentEquals("theme7"))
            resId = R.drawable.bg_btn_start_lockscreen7;
        else if (themeName.contentEquals("theme8"))
            resId = R.drawable.bg_btn_start_lockscreen8;
        else if (themeName.contentEquals("theme9"))
            resId = R.drawable.bg_btn_start_lockscreen9;
        else if (themeName.contentEquals("theme10"))
            resId = R.drawable.bg_btn_start_lockscreen10;
        else if (themeName.contentEquals("theme11"))
            resId = R.drawable.bg_btn_start_lockscreen11;
        else if (themeName.contentEquals("theme12"))
            resId = R.drawable.bg_btn_start_lockscreen12;
        return resId;
    }

    /**
     * If-chain with main_slide_thumb_theme1 as default, used by getMainSlideThumbDrawable outside
     * custom themes.
     */
    public static int getMainSlideThumbRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.drawable.main_slide_thumb_theme1;
        if (themeName.contentEquals("theme2"))
            resId = R.drawable.main_slide_thumb_theme2;
        else if (themeName.contentEquals("theme3"))
            resId = R.drawable.main_slide_thumb_theme3;
        else if (themeName.contentEquals("theme4"))
            resId = R.drawable.main_slide_thumb_theme4;
        else if (themeName.contentEquals("theme5"))
            resId = R.drawable.main_slide_thumb_theme5;
        else if (themeName.contentEquals("theme6"))
            resId = R.drawable.main_slide_thumb_theme6;
        else if (themeName.contentEquals("theme7"))
            resId = R.drawable.main_slide_thumb_theme7;
        else if (themeName.contentEquals("theme8"))
            resId = R.drawable.main_slide_thumb_theme8;
        else if (themeName.contentEquals("theme9"))
            resId = R.drawable.main_slide_thumb_theme9;
        else if (themeName.contentEquals("theme10"))
            resId = R.drawable.main_slide_thumb_theme10;
        else if (themeName.contentEquals("theme11"))
            resId = R.drawable.main_slide_thumb_theme11;
        else if (themeName.contentEquals("theme12"))
            resId = R.drawable.main_slide_thumb_theme12;

        return resId;
    }

    /**
     * Name switch over the seekbar thumbs with seekbar_theme2_thumb as default.
     * getSeekbarThumbDrawable falls back to it.
     */
    public static int getSeekbarThumbRes() {
        int resId = R.drawable.seekbar_theme2_thumb;

        String themeName = ThemeManager.getCurrentThemeName();
        switch (themeName) {
            case "theme1":
                resId = R.drawable.seekbar_theme1_thumb;
                break;
            case "theme2":
                resId = R.drawable.seekbar_theme2_thumb;
                break;
            case "theme3":
                resId = R.drawable.seekbar_theme3_thumb;
                break;
            case "theme4":
                resId = R.drawable.seekbar_theme4_thumb;
                break;
            case "theme5":
                resId = R.drawable.seekbar_theme5_thumb;
                break;
            case "theme6":
                resId = R.drawable.seekbar_theme6_thumb;
                break;
            case "theme7":
                resId = R.drawable.seekbar_theme7_thumb;
                break;
            case "theme8":
                resId = R.drawable.seekbar_theme8_thumb;
                break;
            case "theme9":
                resId = R.drawable.seekbar_theme9_thumb;
                break;
            case "theme10":
                resId = R.drawable.seekbar_theme10_thumb;
                break;
            case "theme11":
                resId = R.drawable.seekbar_theme11_thumb;
                break;
            case "theme12":
                resId = R.drawable.seekbar_theme12_thumb;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Name switch over the TTS icons with icon_tts_theme2 as default.
     */
    public static int getTtsIconRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.drawable.icon_tts_theme2;
        switch (themeName) {
            case "theme1":
                resId = R.drawable.icon_tts_theme1;
                break;
            case "theme2":
                resId = R.drawable.icon_tts_theme2;
                break;
            case "theme3":
                resId = R.drawable.icon_tts_theme3;
                break;
            case "theme4":
                resId = R.drawable.icon_tts_theme4;
                break;
            case "theme5":
                resId = R.drawable.icon_tts_theme5;
                break;
            case "theme6":
                resId = R.drawable.icon_tts_theme6;
                break;
            case "theme7":
                resId = R.drawable.icon_tts_theme7;
                break;
            case "theme8":
                resId = R.drawable.icon_tts_theme8;
                break;
            case "theme9":
                resId = R.drawable.icon_tts_theme9;
                break;
            case "theme10":
                resId = R.drawable.icon_tts_theme10;
                break;
            case "theme11":
                resId = R.drawable.icon_tts_theme11;
                break;
            case "theme12":
                resId = R.drawable.icon_tts_theme12;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Name switch over the memo count backgrounds with bg_my_memo_count_theme2 as default.
     */
    public static int getMemoCountBgRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.drawable.bg_my_memo_count_theme2;
        switch (themeName) {
            case "theme1":
                resId = R.drawable.bg_my_memo_count_theme1;
                break;
            case "theme2":
                resId = R.drawable.bg_my_memo_count_theme2;
                break;
            case "theme3":
                resId = R.drawable.bg_my_memo_count_theme3;
                break;
            case "theme4":
                resId = R.drawable.bg_my_memo_count_theme4;
                break;
            case "theme5":
                resId = R.drawable.bg_my_memo_count_theme5;
                break;
            case "theme6":
                resId = R.drawable.bg_my_memo_count_theme6;
                break;
            case "theme7":
                resId = R.drawable.bg_my_memo_count_theme7;
                break;
            case "theme8":
                resId = R.drawable.bg_my_memo_count_theme8;
                break;
            case "theme9":
                resId = R.drawable.bg_my_memo_count_theme9;
                break;
            case "theme10":
                resId = R.drawable.bg_my_memo_count_theme10;
                break;
            case "theme11":
                resId = R.drawable.bg_my_memo_count_theme11;
                break;
            case "theme12":
                resId = R.drawable.bg_my_memo_count_theme12;
                break;
            default:
                break;
        }
        return resId;
    }

    public static int getMemoFloatingButtonRes() {
        return isDarkTheme() ? R.drawable.bg_memo_floating_btn_dark : R.drawable.bg_memo_floating_btn;
    }

    /**
     * The switch has no default, so unknown names keep dialog_header_theme2.
     */
    public static int getDialogHeaderRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId2 = R.drawable.dialog_header_theme2;

        switch (themeName) {
            case "theme1":
                resId2 = R.drawable.dialog_header_theme1;
                break;
            case "theme2":
                resId2 = R.drawable.dialog_header_theme2;
                break;
            case "theme3":
                resId2 = R.drawable.dialog_header_theme3;
                break;
            case "theme4":
                resId2 = R.drawable.dialog_header_theme4;
                break;
            case "theme5":
                resId2 = R.drawable.dialog_header_theme5;
                break;
            case "theme6":
                resId2 = R.drawable.dialog_header_theme6;
                break;

            case "theme7":
                resId2 = R.drawable.dialog_header_theme7;
                break;

            case "theme8":
                resId2 = R.drawable.dialog_header_theme8;
                break;

            case "theme9":
                resId2 = R.drawable.dialog_header_theme9;
                break;

            case "theme10":
                resId2 = R.drawable.dialog_header_theme10;
                break;
            case "theme11":
                resId2 = R.drawable.dialog_header_theme11;
                break;
            case "theme12":
                resId2 = R.drawable.dialog_header_theme12;
                break;
        }
        return resId2;
    }

    public static int getRadioButtonRes() {
        return isDarkTheme() ? R.drawable.radiobutton_dark : R.drawable.radiobutton_light;
    }

    public static int getCheckboxRes() {
        return isDarkTheme() ? R.drawable.checkbox_dark : R.drawable.checkbox_light;
    }

    public static int getCategoryHeaderCheckboxRes() {
        return isDarkTheme() ? R.drawable.checkbox_category_header_dark : R.drawable.checkbox_category_header_light;
    }

    /**
     * Under custom themes with a non-null toggleBtnId, the drawable is looked up by that name at
     * runtime. Every other case, including a null toggleBtnId, uses the per-theme checkbox chain,
     * with checkbox_theme1 as default.
     */
    public static int getThemeCheckboxRes() {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            // getIdentifier returns 0 when no drawable has that name and does not throw in that
            // case, so an unknown name returns 0 rather than reaching the per-theme checkbox
            // chain.
            if (model.getToggleBtnId() != null) {
                try {
                    // 모델에 지정된 drawable 이름으로 리소스를 찾는다
                    return BaseApplication2.getAppContext2().getResources()
                            .getIdentifier(model.getToggleBtnId(), "drawable", BaseApplication2.getAppContext2().getPackageName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.drawable.checkbox_theme1;
        if (themeName.contentEquals("theme2"))
            resId = R.drawable.checkbox_theme2;
        else if (themeName.contentEquals("theme3"))
            resId = R.drawable.checkbox_theme3;
        else if (themeName.contentEquals("theme4"))
            resId = R.drawable.checkbox_theme4;
        else if (themeName.contentEquals("theme5"))
            resId = R.drawable.checkbox_theme5;
        else if (themeName.contentEquals("theme6"))
            resId = R.drawable.checkbox_theme6;
        else if (themeName.contentEquals("theme7"))
            resId = R.drawable.checkbox_theme7;
        else if (themeName.contentEquals("theme8"))
            resId = R.drawable.checkbox_theme8;
        else if (themeName.contentEquals("theme9"))
            resId = R.drawable.checkbox_theme9;
        else if (themeName.contentEquals("theme10"))
            resId = R.drawable.checkbox_theme10;
        else if (themeName.contentEquals("theme11"))
            resId = R.drawable.checkbox_theme11;
        else if (themeName.contentEquals("theme12"))
            resId = R.drawable.checkbox_theme12;
        return resId;
    }

    public static int getCategoryPillRes() {
        if (isDarkTheme()) {
            return R.drawable.bg_category_pill_dark;
        }
        return R.drawable.bg_category_pill_light;
    }

    /**
     * Returns selector_match_pair for every theme.
     */
    public static int getMatchPairSelectorRes() {
        int resId = R.drawable.selector_match_pair;
        isDarkTheme();
        return resId;
    }

    public static int getFlashcardOtherSentenceRes() {
        return isDarkTheme() ? R.drawable.item_bg_detail_example_dark : R.drawable.item_bg_detail_example_light;
    }

    public static int getDividerModuleRes() {
        return isDarkTheme() ? R.drawable.divider_module_dark : R.drawable.divider_module_light;
    }

    public static int getSearchIconRes() {
        return isDarkTheme() ? R.drawable.icon_search_dark : R.drawable.icon_search_light;
    }

    /**
     * The flag is checked before getThemeModel, so the model is only dereferenced when custom
     * themes are on. Either branch then picks by isDarkTheme, which gives ic_more_conju_light
     * under custom themes.
     */
    public static int getMoreConjuIconRes() {
        if (AppManager.instance.getConstants().customThemeEnabled && !getThemeModel(getSelectedThemeIndex()).isMoreIconDark()) {
            return isDarkTheme() ? R.drawable.ic_more_conju_dark : R.drawable.ic_more_conju_light;
        }
        return isDarkTheme() ? R.drawable.ic_more_conju_dark : R.drawable.ic_more_conju_light;
    }

    public static int getMatchingGameNotiIconRes() {
        return isDarkTheme() ? R.drawable.matching_game_icon_noti_dark : R.drawable.matching_game_icon_noti_light;
    }


    /*
     * ************************************************************************************************* *
     * icon
     * ************************************************************************************************* */

    public static int getSimpleActionbarIconRes() {
        return isDarkTheme() ? R.drawable.icon_simple_actionbar_dark : R.drawable.icon_simple_actionbar_light;
    }

    public static int getSkipIconRes() {
        return isDarkTheme() ? R.drawable.icon_skip_dark : R.drawable.icon_skip_light;
    }

    public static int getSettingIconRes() {
        return isDarkTheme() ? R.drawable.icon_setting_dark : R.drawable.icon_setting_light;
    }

    /**
     * If-chain with icon_favorite_theme1 as default. getFavoriteTintedDrawable uses it when there
     * is no model.
     */
    public static int getFavoriteIconRes() {
        String themeName = ThemeManager.getCurrentThemeName();
        int resId = R.drawable.icon_favorite_theme1;
        if (themeName.contentEquals("theme2"))
            resId = R.drawable.icon_favorite_theme2;
        else if (themeName.contentEquals("theme3"))
            resId = R.drawable.icon_favorite_theme3;
        else if (themeName.contentEquals("theme4"))
            resId = R.drawable.icon_favorite_theme4;
        else if (themeName.contentEquals("theme5"))
            resId = R.drawable.icon_favorite_theme5;
        else if (themeName.contentEquals("theme6"))
            resId = R.drawable.icon_favorite_theme6;
        else if (themeName.contentEquals("theme7"))
            resId = R.drawable.icon_favorite_theme7;
        else if (themeName.contentEquals("theme8"))
            resId = R.drawable.icon_favorite_theme8;
        else if (themeName.contentEquals("theme9"))
            resId = R.drawable.icon_favorite_theme9;
        else if (themeName.contentEquals("theme10"))
            resId = R.drawable.icon_favorite_theme10;
        else if (themeName.contentEquals("theme11"))
            resId = R.drawable.icon_favorite_theme11;
        else if (themeName.contentEquals("theme12"))
            resId = R.drawable.icon_favorite_theme12;
        return resId;
    }

    public static int getDeliveryAlarmRes() {
        return isDarkTheme() ? R.drawable.selector_delivery_alarm_black : R.drawable.selector_delivery_alarm;
    }

    public static int getDeleteSpellRes() {
        return isDarkTheme() ? R.drawable.selector_delete_spell_dark : R.drawable.selector_delete_spell_light;
    }

    public static int getMatchGameIconRes() {
        int resId = R.drawable.match_game_icon_light;
        if (ThemeManager.isDarkTheme())
            resId = R.drawable.match_game_icon_dark;
        return resId;
    }


    /**
     * Passing null views means only the background changes, plus the text colour when the target
     * is itself a Button.
     */
    public static void applyDefaultStyle(View target) {
        applyViewStyle(target, null, null, false);
    }

    /**
     * Same as applyViewStyle with reverse false, so the round-colour background of the theme's own
     * number is used.
     */
    public static void applyStyleWithViews(View target, TextView targetTextV, ImageView targetImgV) {
        applyViewStyle(target, targetTextV, targetImgV, false);
    }

    /**
     * Clears both random picks. Afterwards the next getCurrentThemeName under the "random" setting
     * draws a new name, and the next getSelectedThemeIndex with a stored -1 rolls a new index;
     * without this call both keep their earlier picks.
     */
    public static void resetThemeCache() {
        cachedThemeName = null;
        randomThemeIndex = -1;
    }

    /**
     * The background comes from getButtonRoundColorRes(reverse). The text colour is
     * dialog_button_text_dark whatever the theme, and any image is tinted white.
     */
    public static void applyViewStyle(View target, TextView targetTextV, ImageView targetImgV, boolean reverse) {
        target.setBackgroundResource(getButtonRoundColorRes(reverse));
        // When target is a Button, only its own text colour is set: targetTextV is ignored and no
        // font is applied.
        if (target instanceof Button) {
            ((Button) target).setTextColor(BaseApplication2.getAppContext2().getResources().getColorStateList(R.color.dialog_button_text_dark));
        } else if (targetTextV != null) {
            targetTextV.setTextColor(BaseApplication2.getAppContext2().getResources().getColorStateList(R.color.dialog_button_text_dark));
            TextUtil.applyFontFromAsset(targetTextV, "font/Quicksand-Bold.ttf");
        }
        if (targetImgV != null) targetImgV.setColorFilter(BaseApplication2.getAppContext2().getResources().getColor(R.color.white));
    }

    /**
     * Not theme-dependent. targetTextV must be non-null because it is dereferenced. Clearing the
     * image filter undoes a white tint that applyViewStyle may have set.
     */
    public static void applyWhiteButtonStyle(View target, TextView targetTextV, ImageView targetImgV) {
        target.setBackgroundResource(R.drawable.button_round_white);
        targetTextV.setTextColor(BaseApplication2.getAppContext2().getResources().getColorStateList(R.color.white_button_text));
        TextUtil.applyFontFromAsset(targetTextV, "font/Quicksand-Bold.ttf");
        if (targetImgV != null) targetImgV.clearColorFilter();
    }

    /**
     * Dark names get the dark bubble and black triangle with light grey text; others get the light
     * set with darker grey text.
     */
    public static void applyBubbleStyle(LinearLayout linear, ImageView imageView, TextView targetTitle, TextView targetDetail) {
        if (isDarkTheme()) {
            linear.setBackgroundResource(R.drawable.bubble_bg_dark);
            imageView.setImageResource(R.drawable.triangle_bk);
            targetTitle.setTextColor(Color.parseColor("#cdcdcd"));
            targetDetail.setTextColor(Color.parseColor("#cdcdcd"));
        } else {
            linear.setBackgroundResource(R.drawable.bubble_bg_light);
            imageView.setImageResource(R.drawable.triangle_lit);
            targetTitle.setTextColor(Color.parseColor("#6a7584"));
            targetDetail.setTextColor(Color.parseColor("#6a7584"));
        }
    }

    /**
     * Same choice for a RelativeLayout bubble without text views; it sets only the triangle image
     * and the background.
     */
    public static void applyBubbleStyle(ImageView imageView, RelativeLayout linear) {
        if (isDarkTheme()) {
            imageView.setImageResource(R.drawable.triangle_bk);
            linear.setBackgroundResource(R.drawable.bubble_bg_dark);
        } else {
            imageView.setImageResource(R.drawable.triangle_lit);
            linear.setBackgroundResource(R.drawable.bubble_bg_light);
        }
    }

    /**
     * Reads the current system UI flags and changes only the light-status-bar bit, keeping the
     * others. The bit is set only when the theme is not dark and the bar is not transparent. For
     * example, a light theme with isTransparent false sets it, while isTransparent true clears it
     * regardless of theme.
     */
    public static void setLightStatusBarIcons(Activity activity, boolean isTransparent) {
        Window window = activity.getWindow();
        int flags = window.getDecorView().getSystemUiVisibility();
        if (!isDarkTheme() && !isTransparent) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Window.setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
     * FLAG_TRANSLUCENT_STATUS cleared, so both flag calls must come before it.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Colours the bar with getModelHighlightColor and always clears the light-status-bar bit,
     * because it passes isTransparent true.
     */
    public static void applyTransparentStatusBar(Activity activity) {
        setStatusBarColor(activity, getModelHighlightColor());
        setLightStatusBarIcons(activity, true);
    }

    /**
     * Colours the bar with getActionbarColor. Under custom themes isDarkTheme is false, so the
     * light-status-bar bit is always set.
     */
    public static void applyStatusBarStyle(Activity activity) {
        setStatusBarColor(activity, getActionbarColor());
        setLightStatusBarIcons(activity, false);
    }

    /**
     * Under custom themes only the background changes, and only when settingsHeaderBG is
     * non-empty; text colour and font stay as they were. Without custom themes, fixed grey text
     * and background pairs are applied by darkness, followed by the bold font.
     */
    public static void applyTextViewStyle(TextView targetV) {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            if (model.getSettingsHeaderBG() != null && !model.getSettingsHeaderBG().isEmpty())
                targetV.setBackgroundColor(Color.parseColor(model.getSettingsHeaderBG()));
        } else {
            if (isDarkTheme()) {
                targetV.setTextColor(Color.parseColor("#7e7e7e"));
                targetV.setBackgroundColor(Color.parseColor("#353535"));
            } else {
                targetV.setTextColor(Color.parseColor("#4a4a4a"));
                targetV.setBackgroundColor(Color.parseColor("#e7e7e7"));
            }
            TextUtil.applyFontFromAsset(targetV, "font/Quicksand-Bold.ttf");
        }
    }

    /**
     * Background and text colour follow isDarkTheme; the bold font is applied in both cases.
     */
    public static void applyDetailHeaderStyle(TextView targetV) {
        if (isDarkTheme()) {
            targetV.setBackgroundResource(R.drawable.detail_header_dark);
            targetV.setTextColor(BaseApplication2.getAppContext2().getResources().getColor(R.color.text_quiz_result_detail_header_dark));
        } else {
            targetV.setBackgroundResource(R.drawable.detail_header_light);
            targetV.setTextColor(BaseApplication2.getAppContext2().getResources().getColor(R.color.text_quiz_result_detail_header_light));
        }
        TextUtil.applyFontFromAsset(targetV, "font/Quicksand-Bold.ttf");
    }

    /**
     * Under custom themes only the text colour changes, parsed from infoHeaderColor, and the
     * background is left alone. The other two branches clear the background and set a resource
     * text colour.
     */
    public static void applyInfoHeaderStyle(TextView targetV) {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            targetV.setTextColor(Color.parseColor(model.getInfoHeaderColor()));
        } else if (isDarkTheme()) {
            targetV.setBackground(null);
            targetV.setTextColor(BaseApplication2.getAppContext2().getResources().getColor(R.color.text_info_header_dark));
        } else {
            targetV.setBackground(null);
            targetV.setTextColor(BaseApplication2.getAppContext2().getResources().getColor(R.color.text_info_header_light));
        }
    }

    /**
     * Applies the same light header background and colour for every theme.
     */
    public static void applyHeaderDetailStyle(TextView targetV) {
        targetV.setBackgroundResource(R.drawable.header_detail2_bg_light);
        targetV.setTextColor(BaseApplication2.getAppContext2().getResources().getColor(R.color.divider_button_light));
    }

    /**
     * The background follows getButtonRoundDrawableRes, so custom themes get button_round_theme13.
     * The text is always text_light because reverse is true.
     */
    public static void applyRoundButtonStyle(Button target) {
        target.setBackgroundResource(getButtonRoundDrawableRes());
        target.setTextColor(getTextColorStateList(true));
    }

    /**
     * The text colour follows isDarkTheme through getTextColorStateList(false), unlike
     * applyRoundButtonStyle.
     */
    public static void applySettingRoundButton(Button target) {
        target.setBackgroundResource(getSettingRoundButtonRes());
        target.setTextColor(getTextColorStateList(false));
    }

    /**
     * Odd names get button_setting_round_themeN and even names button_round_themeN: theme9 gives
     * button_setting_round_theme9 and theme10 gives button_round_theme10. There is no default, so
     * unknown names keep button_round_theme2, and custom themes are not consulted.
     */
    public static int getSettingRoundButtonRes() {
        int resId = R.drawable.button_round_theme2;
        String themeName = ThemeManager.getCurrentThemeName();
        switch (themeName) {
            case "theme1":
                resId = R.drawable.button_setting_round_theme1;
                break;
            case "theme2":
                resId = R.drawable.button_round_theme2;
                break;
            case "theme3":
                resId = R.drawable.button_setting_round_theme3;
                break;
            case "theme4":
                resId = R.drawable.button_round_theme4;
                break;
            case "theme5":
                resId = R.drawable.button_setting_round_theme5;
                break;
            case "theme6":
                resId = R.drawable.button_round_theme6;
                break;
            case "theme7":
                resId = R.drawable.button_setting_round_theme7;
                break;
            case "theme8":
                resId = R.drawable.button_round_theme8;
                break;
            case "theme9":
                resId = R.drawable.button_setting_round_theme9;
                break;
            case "theme10":
                resId = R.drawable.button_round_theme10;
                break;
            case "theme11":
                resId = R.drawable.button_setting_round_theme11;
                break;
            case "theme12":
                resId = R.drawable.button_round_theme12;
                break;
        }
        return resId;
    }

    public static void applyDefaultButtonStyle(Button target) {
        applyButtonTheme(target, false);
    }

    /**
     * darkTextVer true applies the light dialog button and its text colours for every theme. False
     * follows isDarkTheme through getDialogButtonBg and getDialogButtonTextColors. The bold font
     * is applied either way.
     */
    public static void applyButtonTheme(Button target, boolean darkTextVer) {
        if (darkTextVer) {
            target.setBackgroundResource(R.drawable.button_dialog_light);
            target.setTextColor(BaseApplication2.getAppContext2().getResources().getColorStateList(R.color.dialog_button_text_light));
        } else {
            target.setBackgroundResource(getDialogButtonBg());
            target.setTextColor(getDialogButtonTextColors());
        }
        TextUtil.applyFontFromAsset(target, "font/Quicksand-Bold.ttf");
    }

    public static int getDialogButtonBg() {
        return isDarkTheme() ? R.drawable.button_dialog_dark : R.drawable.button_dialog_light;
    }

    public static ColorStateList getDialogButtonTextColors() {
        return isDarkTheme() ?
                BaseApplication2.getAppContext2().getResources().getColorStateList(R.color.dialog_button_text_dark) :
                BaseApplication2.getAppContext2().getResources().getColorStateList(R.color.dialog_button_text_light);
    }

    /**
     * The arrow image follows isDarkTheme, and the background is the same dialog button as
     * getDialogButtonBg.
     */
    public static void applyNextButtonStyle(ImageView target) {
        if (isDarkTheme())
            target.setImageResource(R.drawable.next_nor_bk);
        else
            target.setImageResource(R.drawable.next_nor_lit);

        target.setBackgroundResource(getDialogButtonBg());
    }

    /**
     * Mirror of applyNextButtonStyle using the previous-arrow images.
     */
    public static void applyPrevButtonStyle(ImageView target) {
        if (isDarkTheme())
            target.setImageResource(R.drawable.prev_nor_bk);
        else
            target.setImageResource(R.drawable.prev_nor_lit);

        target.setBackgroundResource(getDialogButtonBg());
    }

    /**
     * Sets a drawable background by darkness, then the text colour from getTextNorColor.
     */
    public static void applyItemBackground(View target, TextView targetText) {
        if (isDarkTheme())
            target.setBackgroundResource(R.drawable.item_bg_dark);
        else
            target.setBackgroundResource(R.drawable.item_bg_light);

        targetText.setTextColor(getTextNorColor());
    }

    /**
     * Uses a solid background colour rather than a drawable, so no pressed feedback comes from the
     * background.
     */
    public static void applyBackgroundSelected(View target, TextView targetText) {
        if (isDarkTheme())
            target.setBackgroundColor(BaseApplication2.getAppContext2().getResources().getColor(R.color.bg_sel_dark));
        else
            target.setBackgroundColor(BaseApplication2.getAppContext2().getResources().getColor(R.color.bg_sel_light));

        targetText.setTextColor(getTextNorColor());
    }

    /**
     * Sets progress before thumb. Each getter falls back to its per-theme resource on its own, so
     * a custom progress can appear alongside a resource thumb.
     */
    public static void applySeekbarStyle(SeekBar target) {
        Drawable progressDrawable = ThemeManager.getSeekbarProgressDrawable();
        target.setProgressDrawable(progressDrawable);
        Drawable thumbdrawable = ThemeManager.getSeekbarThumbDrawable();
        target.setThumb(thumbdrawable);
    }

    /**
     * Both branches take the title colour from getSettingItemTitleColor. Custom themes use the
     * single bg_setting_item background, and the others use item_setting_bg by darkness.
     */
    public static void applyItemSettingStyle(View target, TextView targetText) {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            targetText.setTextColor(getSettingItemTitleColor());
            target.setBackgroundResource(R.drawable.bg_setting_item);
        } else {
            if (isDarkTheme())
                target.setBackgroundResource(R.drawable.item_setting_bg_dark);
            else
                target.setBackgroundResource(R.drawable.item_setting_bg_light);

            targetText.setTextColor(getSettingItemTitleColor());
        }
    }

    /**
     * Under custom themes the three icons are fixed resources whatever the model colours are, with
     * the middle one taken from the dark set. Otherwise all three follow isDarkTheme.
     */
    public static void applyLearnLevelStyle(View target, ImageView iconLearnLevel1, ImageView iconLearnLevel2, ImageView iconLearnLevel3) {
        if (AppManager.instance.getConstants().customThemeEnabled) {
            ThemeModel model = getThemeModel(getSelectedThemeIndex());
            if (model.getContentBg() != null) {
                int[] colors = {Color.parseColor(model.getContentBg()), Color.TRANSPARENT};
                new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
            }

            iconLearnLevel1.setImageResource(R.drawable.selector_learnlevel_dontknow);
            iconLearnLevel2.setImageResource(R.drawable.icon_learnlevel_uncertain_dark);
            iconLearnLevel3.setImageResource(R.drawable.selector_learnlevel_learned);
        } else {
            if (isDarkTheme()) {
                iconLearnLevel1.setImageResource(R.drawable.icon_learnlevel_unknown_dark);
                iconLearnLevel2.setImageResource(R.drawable.icon_learnlevel_uncertain_dark);
                iconLearnLevel3.setImageResource(R.drawable.icon_learnlevel_learned_dark);
            } else {
                iconLearnLevel1.setImageResource(R.drawable.icon_learnlevel_unknown_light);
                iconLearnLevel2.setImageResource(R.drawable.icon_learnlevel_uncertain_light);
                iconLearnLevel3.setImageResource(R.drawable.icon_learnlevel_learned_light);
            }
        }
    }

    /**
     * All three clock colours switch together on isDarkTheme, read through the two-argument
     * getColor with a null theme.
     */
    public static void applyClockTextColors(TextView tvClockTime, TextView tvClockAmPm, TextView tvClockDate) {
        if (isDarkTheme()) {
            tvClockTime.setTextColor(BaseApplication2.getAppContext2().getResources().getColor(R.color.clock_time_dark, null));
            tvClockAmPm.setTextColor(BaseApplication2.getAppContext2().getResources().getColor(R.color.clock_ampm_dark, null));
            tvClockDate.setTextColor(BaseApplication2.getAppContext2().getResources().getColor(R.color.clock_date_dark, null));
        } else {
            tvClockTime.setTextColor(BaseApplication2.getAppContext2().getResources().getColor(R.color.clock_time_light, null));
            tvClockAmPm.setTextColor(BaseApplication2.getAppContext2().getResources().getColor(R.color.clock_ampm_light, null));
            tvClockDate.setTextColor(BaseApplication2.getAppContext2().getResources().getColor(R.color.clock_date_light, null));
        }
    }


    /*
     * The call forms other screens use, each served by the member it names above.
     */
    public static int getErrorReportColor() { return getErrorReportTextColor(); }
    public static int getCheckboxThemeRes() { return getThemeCheckboxRes(); }
    public static int getThemeCheckboxResource() { return getThemeCheckboxRes(); }
    public static int getCheckboxCategoryHeaderRes() { return getCategoryHeaderCheckboxRes(); }
    public static int getCategoryPillBg() { return getCategoryPillRes(); }
    public static int getMatchingGameNotiRes() { return getMatchingGameNotiIconRes(); }
    public static int getMemoFloatingBtnBg() { return getMemoFloatingButtonRes(); }
    public static int getQuizResultHeaderColor() { return getQuizResultDetailHeaderColor(); }
    public static int getRippleRoundAddRes() { return getButtonRoundAddRes(); }
    public static int getThemeBgColor() { return getBgColor(); }
    public static int getThemeDividerListColor() { return getDividerListColor(); }
    public static int getThemeTextNorColor() { return getTextNorColor(); }
    public static Drawable titleBackground() { return getDialogHeaderDrawable(); }
    public static int buttonBackgroundRes() { return getDialogButtonBg(); }
    public static ColorStateList closeTextColor() { return getDialogButtonTextColors(); }
    public static void applyPrevButtonTheme(ImageView target) { applyPrevButtonStyle(target); }
    public static void applyNextButtonTheme(ImageView target) { applyNextButtonStyle(target); }
    /**
     * Sets only the background from getDialogButtonBg; text and images are left unchanged.
     */
    public static void applyCloseButtonTheme(View target) { target.setBackgroundResource(getDialogButtonBg()); }
    /**
     * Sets only the text colour from getSettingHeaderColor, which is white for dark names.
     */
    public static void applyHeaderStyle(TextView target) { target.setTextColor(getSettingHeaderColor()); }

    /** The main content colour as "#RRGGBB", for the writer page. */
    public static String getMainContentNormalColorString() {
        int color = ContextCompat.getColor(BaseApplication2.getAppContext2(), getMainContentNorColorRes());
        // Masking with 0xFFFFFF drops the alpha byte, and %06X pads to six uppercase hex digits.
        // For example, 0x80102030 becomes "#102030" and 0xFF00000A becomes "#00000A".
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
