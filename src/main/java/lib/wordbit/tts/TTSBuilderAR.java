/*
 * Arabic speech: locale "ar" and a single URL made of the shared template plus "ar".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderAR extends TTSBuilder {

    public TTSBuilderAR() {
        super();
        this.langCode = "ar";
        this.locale = new Locale("ar");
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }


}
