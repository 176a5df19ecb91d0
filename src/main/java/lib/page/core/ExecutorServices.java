package lib.page.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorServices {

  /**
   * Shuts the service down and waits until it has terminated; if interrupted meanwhile,
   * forces shutdown once and restores the thread's interrupt flag at the end.
   */
  public static void shutdownAndAwait(ExecutorService executorService) {
    boolean interrupted = false;
    // The common pool ignores shutdown, so waiting for it to terminate would loop forever.
    if (executorService != ForkJoinPool.commonPool()) {
      // An already terminated service returns at once with no calls.
      if (!executorService.isTerminated()) {
        executorService.shutdown();
        for (;;) {
          try {
            // The one-day timeout repeats with no overall limit until the service terminates.
            if (executorService.awaitTermination(1L, TimeUnit.DAYS)) {
              break;
            }
          } catch (InterruptedException e) {
            // Only the first interrupt forces shutdownNow; later ones just keep waiting.
            if (!interrupted) {
              executorService.shutdownNow();
              interrupted = true;
            }
          }
        }
        if (interrupted) {
          // The flag is set after the loop, because setting it inside would make awaitTermination
          // throw again at once.
          Thread.currentThread().interrupt();
        }
      }
    }
  }
}
