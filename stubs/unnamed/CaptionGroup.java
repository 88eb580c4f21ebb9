/* Stand-in for the playback engine library: the cues shown at one time. */
package unnamed;

import java.util.List;

public final class CaptionGroup {
  public static final CaptionGroup EMPTY = new CaptionGroup(List.of());
  public final List<?> cues;

  public CaptionGroup(List<?> cues) {
    this.cues = cues;
  }
}
