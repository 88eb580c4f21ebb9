/*
 * Integer arithmetic helpers.
 */
package unnamed;

public final class Arithmetic {
  /**
   * Divides and rounds up, e.g. 196609 / 65536 gives 4.
   */
  public static int ceilDivide(final int numerator, final int denominator) {
    return (numerator + denominator - 1) / denominator;
  }
}
