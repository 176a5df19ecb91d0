/*
 * Supplies the shared font-size dialog with the word-concise option list, default size and stored
 * size, shown under the word font-size title.
 */
package lib.wordbit.setting.general.scale.vocab;

import android.content.Context;

import lib.wordbit.AppManager;
import lib.wordbit.R;
import lib.wordbit.data.user.SettingDataManager;
import lib.wordbit.setting.general.scale.DialogFontList;

public class DialogDefineFontList extends DialogFontList {

    @Override
    public void loadSettings() {
        Context ctx = getContext();
        title = ctx.getResources().getString(R.string.setting_word_word_font_size_title);
        values = ctx.getResources().getStringArray(R.array.setting_word_concise_font_size_values);
        // The adapter labels the option equal to this default and starts with the stored size
        // checked when that size is positive.
        defaultSize = AppManager.INSTANCE.getConstants().getDefaultWordConciseFontSize();
        selectedSize = SettingDataManager.INSTANCE.getWordConciseFontSize();
    }


}
