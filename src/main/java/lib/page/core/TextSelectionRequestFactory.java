/*
 * Starts a text selection request builder over the given text, bounded by the start and end
 * indices passed in.
 */
package lib.page.core;

import android.view.textclassifier.TextSelection;

public abstract class TextSelectionRequestFactory {

  public static TextSelection.Request.Builder newRequestBuilder(CharSequence text, int startIndex, int endIndex) {
    return new TextSelection.Request.Builder(text, startIndex, endIndex);
  }
}
