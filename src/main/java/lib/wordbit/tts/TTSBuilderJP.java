/*
 * Japanese speech with Locale.JAPAN and a single URL made of the shared template plus "jp".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderJP extends TTSBuilder {

    public TTSBuilderJP() {
        super();
        this.langCode = "jp";
        this.locale = Locale.JAPAN;
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }

}
