/* Stand-in for the playback engine library: a supplier of the object it holds. */
package unnamed;

public final class IndexedSupplier {
  public final int index;
  public final Object value;

  public IndexedSupplier(int index, Object value) {
    this.index = index;
    this.value = value;
  }
}
