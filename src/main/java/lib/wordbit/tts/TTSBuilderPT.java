/*
 * Portuguese speech: locale "pt" and a single URL made of the shared template plus "pt".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderPT extends TTSBuilder {

    public TTSBuilderPT() {
        super();
        this.langCode = "pt";
        this.locale = new Locale("pt");
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }

}
