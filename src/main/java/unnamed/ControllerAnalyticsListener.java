/*
 * The analytics listener of an ExoPlayerController: a position discontinuity (a seek) sends a fresh
 * snapshot.
 */
package unnamed;

public final class ControllerAnalyticsListener implements AnalyticsListener {
  public final ExoPlayerController controller;

  public ControllerAnalyticsListener(final ExoPlayerController controller) {
    this.controller = controller;
  }

  @Override
  public final void onPositionDiscontinuity(final int reason) {
    controller.notifyPlaybackState();
  }
}
