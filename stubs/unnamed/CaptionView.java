/* Stand-in for the playback engine library: a view that shows cues; it keeps the cues it shows. */
package unnamed;

import java.util.List;

public final class CaptionView {
  public List<?> cues;

  public void setCues(List<?> cues) {
    this.cues = cues;
  }
}
