/*
 * Indonesian speech: locale "id" and a single URL made of the shared template plus "id".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderID extends TTSBuilder {

    public TTSBuilderID() {
        super();
        this.langCode = "id";
        this.locale = new Locale("id");
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }

}
