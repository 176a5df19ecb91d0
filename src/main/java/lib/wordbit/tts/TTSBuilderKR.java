/*
 * Korean speech with Locale.KOREA; the URL suffix is written as "ko" while langCode holds "kr".
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderKR extends TTSBuilder {

    public TTSBuilderKR() {
        super();
        this.langCode = "kr";
        this.locale = Locale.KOREA;
        String[] urls = {
                urlTemplate + "ko",
        };

        this.urls = urls;
    }

    /**
     * Spaces become "■■" rather than hyphens, and because replaceAll takes a regex, any character,
     * an X and any character collapse to two dots.
     */
    @Override
    public String normalizeText(String inputText) {
        return inputText
                .replaceAll("\\u00a0", " ")
                .trim()
                .replaceAll(" ", "■■")
                .replaceAll(":", "-")
                .replaceAll("\"", "")
                .replaceAll(".X.", "..");
    }

}
