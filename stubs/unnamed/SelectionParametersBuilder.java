/* Stand-in for the playback engine library: builds SelectionParameters from others. */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public final class SelectionParametersBuilder {
  public final HashSet<Integer> disabledTrackTypes;
  public final HashMap<Integer, TrackOverride> overrides;

  public SelectionParametersBuilder(SelectionParameters parameters) {
    disabledTrackTypes = new HashSet<>(parameters.disabledTrackTypes);
    overrides = new HashMap<>(parameters.overrides);
  }

  public void setTrackTypeDisabled(int type, boolean disabled) {
    if (disabled) disabledTrackTypes.add(type); else disabledTrackTypes.remove(type);
  }

  /** Replaces any override of the same track type. */
  public void addOverride(TrackOverride override) {
    overrides.put(override.group.type, override);
  }
}
