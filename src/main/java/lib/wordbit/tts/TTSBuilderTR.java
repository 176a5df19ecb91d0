/*
 * Turkish speech: locale tr_TR and a single URL made of the shared template plus "tr".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderTR extends TTSBuilder {

    public TTSBuilderTR() {
        super();
        this.langCode = "tr";
        this.locale = new Locale("tr", "TR");
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }

}
