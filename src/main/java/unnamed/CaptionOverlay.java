/*
 * Shows an ExoPlayerController's cues on captionView, which may be null.
 */
package unnamed;

public final class CaptionOverlay {
  public CaptionView captionView;

  /**
   * Makes this the controller's textRenderer and shows the controller's current cues.
   */
  public final void attach(final ExoPlayerController controller) {
    controller.textRenderer = this;
    if (captionView != null) captionView.setCues(controller.cues.cues);
  }
}
