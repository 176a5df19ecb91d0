/*
 * Dutch speech: locale "nl" and a single URL made of the shared template plus "nl".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderNL extends TTSBuilder {

    public TTSBuilderNL() {
        super();
        this.langCode = "nl";
        this.locale = new Locale("nl");
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }

}
