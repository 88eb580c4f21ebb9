/* Stand-in for the playback engine library: a track group with each track's support and selection. */
package unnamed;

public final class TrackGroupInfo {
  public final TrackGroup trackGroup;
  public final int length;
  public final int[] support;
  public final boolean[] selected;

  public TrackGroupInfo(TrackGroup trackGroup, int[] support, boolean[] selected) {
    this.trackGroup = trackGroup;
    this.length = trackGroup.formats.length;
    this.support = support;
    this.selected = selected;
  }
}
