/*
 * British English speech: swaps in a template ending in "type=" and appends "1", giving a single
 * URL.
 */
package lib.wordbit.tts;

import java.util.Locale;

public class TTSBuilderUK extends TTSBuilder {

    public TTSBuilderUK() {
        super();
        urlTemplate = "https://dict.youdao.com/dictvoice?audio=%s&type=";
        this.langCode = "uk";
        this.locale = Locale.UK;
        String[] urls = {
                urlTemplate + "1",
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
