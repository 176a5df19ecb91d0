/*
 * Polish speech: locale "pl" and a single URL made of the shared template plus "pl".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderPL extends TTSBuilder {

    public TTSBuilderPL() {
        super();
        this.langCode = "pl";
        this.locale = new Locale("pl");
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }

}
