/*
 * Null-safe equality.
 */
package unnamed;

import java.util.Objects;

public final class Equality {
  /**
   * True when both are null, or when first.equals(second) holds.
   */
  public static boolean areEqual(final Object first, final Object second) {
    return Objects.equals(first, second);
  }
}
