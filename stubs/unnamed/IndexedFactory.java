/* Stand-in for the playback engine library: a factory known by its index. */
package unnamed;

public final class IndexedFactory {
  public final int index;

  public IndexedFactory(int index) {
    this.index = index;
  }
}
