/*
 * Turns a word or phrase into an audio URL. encodeText normalizes and percent-encodes the text,
 * then buildUrl puts it into the %s slot of one entry from urls. Subclasses set langCode, locale
 * and urls in their constructors and may override normalizeText.
 */
package lib.wordbit.tts;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Random;

import lib.page.core.util.CLog;

public class TTSBuilder {
    public final String engineName = "system_tts";
    public String urlTemplate = "https://dict.youdao.com/dictvoice?audio=%s&le=";
    public String[] urls = null;
    public String langCode = "uk";
    public Locale locale = Locale.UK;

    public String getUrl(String inputText) {
        return buildUrl(inputText);
    }

    /**
     * Example: " New York, NY" is trimmed to "New York, NY", then becomes "New-York,-NY" and
     * finally "New-York-NY".
     */
    public String normalizeText(String inputText) {
        return inputText
                .replaceAll("\\u00a0"," ")
                .trim()
                .replaceAll(" ", "-")
                .replaceAll(":", "-")
                .replaceAll(",", "")
                .replaceAll("„", "")
                .replaceAll("“", "")
                .replaceAll("\"", "");
    }

    /**
     * Needs urls to be set by a subclass constructor; each subclass here sets exactly one entry,
     * so nextInt(1) always picks index 0.
     */
    public String buildUrl(String inputText) {

        Object[] variable = new Object[1];
        variable[0] = encodeText(inputText);
        int listSize = urls.length;

        String rtnUrl = urls[new Random().nextInt(listSize)];

        return String.format(rtnUrl, variable);
    }

    public String encodeText(String inputText) {
        CLog.d(inputText);
        try {
            String normalized = normalizeText(inputText);

            if (this instanceof TTSBuilderTH) {
                // Thai text is encoded as a URI path instead of form-encoded
                URI uri = new URI(null, null, normalized, null);
                return uri.toASCIIString();
            } else {
                return URLEncoder.encode(normalized, "UTF-8");
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Reached only after an encoding exception, and returns the raw, unnormalized text.
        return inputText;
    }
}
