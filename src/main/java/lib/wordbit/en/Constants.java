package lib.wordbit.en;

import java.util.Locale;

import lib.wordbit.data.AbstractConstants;
import lib.wordbit.tts.TTSLanguage;

/**
 * Values of the English app (English words for Korean speakers). The item data ships as plain
 * JSON, so it is read without decoding.
 */
public class Constants extends AbstractConstants {
    @Override
    public void initialize() {
        appName = "enkr";
        appTitle = "English Words";
        packageName = "lib.wordbit.en";
        languageCode = "en";
        countryCode = "US";
        locale = Locale.ENGLISH;
        ttsLanguage = TTSLanguage.Language.US;
        dbVersion = 1;
        encodedData = false;
        vocaDB = true;
        defaultCategoryIds = new int[]{1};
        defaultCategoryIdsBeginner = new int[]{1};
        // The category groups of the shipped content (its category types, then the words added
        // for the games' levels), each under the id of its first category, as the category screen
        // heads them.
        categoryNames.put(1, "단어");
        categoryNames.put(3, "문장과 패턴");
        categoryNames.put(5, "시험과 한자");
        categoryNames.put(7, "더 많은 단어");
        // The sentence size screen's sample: the first sentence of the shipped content ("How are
        // you?", the eleventh item).
        sampleSentenceIndex = 10;
        // The tutorial shows its nine fixed pages.
        fixedTutorialPages = true;
    }
}
