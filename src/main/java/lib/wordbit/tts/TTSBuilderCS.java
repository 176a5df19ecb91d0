/*
 * Czech speech: locale "cs" and a single URL made of the shared template plus "cs".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderCS extends TTSBuilder {

    public TTSBuilderCS() {
        super();
        this.langCode = "cs";
        this.locale = new Locale("cs");
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }

}
