/* Stand-in for the playback engine library: a video size. */
package unnamed;

public final class VideoDimensions {
  public final int width, height;

  public VideoDimensions(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
