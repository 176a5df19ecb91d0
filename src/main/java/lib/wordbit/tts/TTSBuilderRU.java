/*
 * Russian speech: locale "ru" and a single URL made of the shared template plus "ru".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderRU extends TTSBuilder {

    public TTSBuilderRU() {
        super();
        this.langCode = "cs";
        this.locale = new Locale("ru");
        String[] urls = {
                urlTemplate + "ru",
        };

        this.urls = urls;
    }

}
