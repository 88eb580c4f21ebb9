/* Stand-in for the playback engine library: a track's format. */
package unnamed;

public final class TrackFormat {
  public final String label, language;
  public final int channelCount;

  public TrackFormat(String label, String language, int channelCount) {
    this.label = label;
    this.language = language;
    this.channelCount = channelCount;
  }
}
