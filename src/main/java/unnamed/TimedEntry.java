/*
 * Immutable pair of a MediaTimeline and a window index, plus a shared DEFAULT IndexedFactory.
 */
package unnamed;

public final class TimedEntry {

  public static final IndexedFactory DEFAULT = new IndexedFactory(17);
  public final MediaTimeline timeline;
  public final int windowIndex;

  public TimedEntry(MediaTimeline timeline, int windowIndex) {
    this.timeline = timeline;
    this.windowIndex = windowIndex;
  }
}
