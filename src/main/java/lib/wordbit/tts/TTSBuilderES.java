/*
 * Spanish speech for locale es_ES, using its own single URL that already carries lang=es instead
 * of the shared template.
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderES extends TTSBuilder {

    public final String audioUrl = "https://audio1.spanishdict.com/audio?lang=es&text=%s";

    public TTSBuilderES() {
        super();
        this.langCode = "es";
        this.locale = new Locale("es", "ES");
        String[] urls = {
                audioUrl,
        };

        this.urls = urls;
    }

    /**
     * Only turns non-breaking spaces into spaces and trims, so punctuation and inner spaces
     * survive.
     */
    @Override
    public String normalizeText(String inputText) {
        return inputText
                .replaceAll("\\u00a0"," ")
                .trim();
    }

}
