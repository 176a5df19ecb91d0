/*
 * Italian speech with Locale.ITALIAN and a single URL made of the shared template plus "it".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderIT extends TTSBuilder {

    public TTSBuilderIT() {
        super();
        this.langCode = "it";
        this.locale = Locale.ITALIAN;
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }

}
