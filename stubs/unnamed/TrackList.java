/* Stand-in for the playback engine library: the current track groups. */
package unnamed;

import java.util.List;

public final class TrackList {
  public final List<TrackGroupInfo> groups;

  public TrackList(List<TrackGroupInfo> groups) {
    this.groups = groups;
  }
}
