/*
 * Vietnamese speech: locale "vi" and a single URL made of the shared template plus "vi".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderVN extends TTSBuilder {

    public TTSBuilderVN() {
        super();
        this.langCode = "vi";
        this.locale = new Locale("vi");
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }

}
