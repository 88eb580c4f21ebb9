/*
 * Holds a single SourceItem reference that is set once in the constructor.
 */
package unnamed;

public final class SourceHolder {
  public final SourceItem source;

  public SourceHolder(final SourceItem source) {
    this.source = source;
  }
}
