/*
 * Thai speech: locale "th" and a single URL made of the shared template plus "th".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderTH extends TTSBuilder {

    public TTSBuilderTH() {
        super();
        this.langCode = "th";
        this.locale = new Locale("th");
        String[] urls = {
                urlTemplate + langCode,
        };

        this.urls = urls;
    }

    /**
     * Like the base but keeps spaces, which encodeText's URI branch then escapes as %20 instead of
     * turning them into hyphens.
     */
    @Override
    public String normalizeText(String inputText) {
        return inputText
                .replaceAll("\\u00a0"," ")
                .trim()
                .replaceAll(":", "-")
                .replaceAll(",", "")
                .replaceAll("„", "")
                .replaceAll("“", "")
                .replaceAll("\"", "");
    }

}
