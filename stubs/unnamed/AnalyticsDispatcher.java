/* Stand-in for the playback engine library: holds the analytics listeners. */
package unnamed;

import java.util.ArrayList;

public final class AnalyticsDispatcher {
  public final ArrayList<AnalyticsListener> listeners = new ArrayList<>();
}
