/*
 * German speech with Locale.GERMAN and a single URL made of the shared template plus "de".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderDE extends TTSBuilder {

    public TTSBuilderDE() {
        super();
        this.langCode = "de";
        this.locale = Locale.GERMAN;
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }

}
