/* Stand-in for the playback engine library: a group of tracks of one type (1 audio, 3 text). */
package unnamed;

public final class TrackGroup {
  public final int type;
  public final TrackFormat[] formats;

  public TrackGroup(int type, TrackFormat... formats) {
    this.type = type;
    this.formats = formats;
  }
}
