/*
 * Carries events to the caller's receiver; sink is null while nobody listens.
 */
package unnamed;

public final class EventBridge {
  public MapSink sink;
}
