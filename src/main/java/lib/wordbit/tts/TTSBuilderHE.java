/*
 * Hebrew speech: locale "he" and a single URL made of the shared template plus "he".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderHE extends TTSBuilder {

    public TTSBuilderHE() {
        super();
        this.langCode = "he";
        this.locale = new Locale("he");
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }

}
