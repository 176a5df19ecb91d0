/*
 * Builds, but does not throw, a FileSystemLoopException carrying the given reason string.
 */
package lib.page.core;

import java.nio.file.FileSystemLoopException;

public abstract class FileSystemLoopExceptionFactory {

  public static FileSystemLoopException create(String reason) {
    return new FileSystemLoopException(reason);
  }
}
