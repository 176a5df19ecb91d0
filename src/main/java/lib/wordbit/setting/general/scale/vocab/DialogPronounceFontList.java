/*
 * Supplies the shared font-size dialog with the word-voice title, its option list, the app default
 * size and the stored size.
 */
package lib.wordbit.setting.general.scale.vocab;

import android.content.Context;

import lib.wordbit.AppManager;
import lib.wordbit.R;
import lib.wordbit.data.user.SettingDataManager;
import lib.wordbit.setting.general.scale.DialogFontList;

public class DialogPronounceFontList extends DialogFontList {

    @Override
    public void loadSettings() {
        Context ctx = getContext();
        title = ctx.getResources().getString(R.string.setting_word_voice_font_size_title);
        values = ctx.getResources().getStringArray(R.array.setting_word_voice_font_size_values);
        // A stored size missing from the option list still leaves the scroll position on the
        // default row.
        defaultSize = AppManager.INSTANCE.getConstants().getDefaultWordVoiceFontSize();
        selectedSize = SettingDataManager.INSTANCE.getWordVoiceFontSize();
    }


}
