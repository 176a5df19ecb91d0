/*
 * Replaces the editor info's accepted content MIME types with the given array reference, which is
 * stored rather than copied.
 */
package lib.page.core;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoHelper {

  public static void setContentMimeTypes(EditorInfo editorInfo, String[] value) {
    editorInfo.contentMimeTypes = value;
  }
}
