/*
 * French speech with Locale.FRENCH and one URL from the shared template plus "fr".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderFR extends TTSBuilder {

    public TTSBuilderFR() {
        super();
        this.langCode = "fr";
        this.locale = Locale.FRENCH;
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }

    /**
     * Only strips apostrophes; unlike the base, it neither trims nor replaces spaces.
     */
    @Override
    public String normalizeText(String inputText) {
        return inputText.replaceAll("'", "");
    }

}
