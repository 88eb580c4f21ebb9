/* Stand-in for the playback engine library: selects one track of a group. */
package unnamed;

public final class TrackOverride {
  public final TrackGroup group;
  public final int trackIndex;

  public TrackOverride(TrackGroup group, int trackIndex) {
    this.group = group;
    this.trackIndex = trackIndex;
  }
}
