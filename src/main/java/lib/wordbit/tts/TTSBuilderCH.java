/*
 * Chinese speech with Locale.CHINA and a single URL made of the shared template plus "zh".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderCH extends TTSBuilder {

    public TTSBuilderCH() {
        super();
        this.langCode = "zh";
        this.locale = Locale.CHINA;
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }

}
