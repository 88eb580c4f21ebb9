/* Stand-in for the playback engine library: a listener of the engine's analytics events. */
package unnamed;

public interface AnalyticsListener {
  void onPositionDiscontinuity(int reason);
}
