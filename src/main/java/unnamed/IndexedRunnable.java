/*
 * A task that runs the piece of work its index names on its target. Index 2 is the
 * ExoPlayerController position poll: it sends a snapshot and runs again after POLL_DELAY_MS on the
 * controller's mainHandler, until the controller is released.
 */
package unnamed;

public final class IndexedRunnable implements Runnable {
  public static final long POLL_DELAY_MS = 500L;
  public final int index;
  public final Object target;

  public IndexedRunnable(final int index, final Object target) {
    this.index = index;
    this.target = target;
  }

  @Override
  public final void run() {
    if (index == 2) {
      final ExoPlayerController controller = (ExoPlayerController) target;
      if (controller.released) return;
      controller.notifyPlaybackState();
      controller.mainHandler.postDelayed(this, POLL_DELAY_MS);
    }
  }
}
