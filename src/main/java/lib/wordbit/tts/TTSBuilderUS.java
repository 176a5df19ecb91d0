/*
 * American English speech: swaps in a template ending in "type=" and appends "2", giving a single
 * URL.
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderUS extends TTSBuilder {

    public TTSBuilderUS() {
        super();
        urlTemplate = "https://dict.youdao.com/dictvoice?audio=%s&type=";
        this.langCode = "en";
        this.locale = Locale.US;
        String[] urls = {
                urlTemplate + "2",
        };

        this.urls = urls;
    }

    /**
     * Only converts non-breaking spaces and trims, so inner spaces reach URLEncoder and become
     * "+".
     */
    @Override
    public String normalizeText(String inputText) {
        return inputText
                .replaceAll("\\u00a0"," ")
                .trim();
    }

}
