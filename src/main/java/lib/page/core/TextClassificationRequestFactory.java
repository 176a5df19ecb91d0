/*
 * Starts a text classification request builder over the given text, bounded by the start and end
 * indices passed in.
 */
package lib.page.core;

import android.view.textclassifier.TextClassification;

public abstract class TextClassificationRequestFactory {

  public static TextClassification.Request.Builder newRequestBuilder(CharSequence text, int startIndex, int endIndex) {
    return new TextClassification.Request.Builder(text, startIndex, endIndex);
  }
}
