/* Stand-in for the playback engine library: track selection parameters; overrides are kept by track type. */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SelectionParameters {
  public final Set<Integer> disabledTrackTypes;
  public final Map<Integer, TrackOverride> overrides;

  public SelectionParameters() {
    disabledTrackTypes = new HashSet<>();
    overrides = new HashMap<>();
  }

  public SelectionParameters(SelectionParametersBuilder builder) {
    disabledTrackTypes = builder.disabledTrackTypes;
    overrides = builder.overrides;
  }
}
