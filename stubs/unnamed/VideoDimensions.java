/* Stand-in for the playback engine library, which no registry here serves: a video size. */
package unnamed;

public final class VideoDimensions {
  public final int width, height;

  public VideoDimensions(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
