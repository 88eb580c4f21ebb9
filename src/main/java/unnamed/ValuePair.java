/*
 * Two values held together.
 */
package unnamed;

/**
 * Two values of any type, either of which may be null; MapUtils.mapOf uses them as key and value.
 */
public final class ValuePair {
  public final Object first;
  public final Object second;

  public ValuePair(final Object first, final Object second) {
    this.first = first;
    this.second = second;
  }
}
