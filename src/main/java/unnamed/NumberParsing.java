/*
 * Number parsing that gives null instead of throwing.
 */
package unnamed;

public final class NumberParsing {
  /**
   * The whole number that text holds, or null when it holds none or one out of the int range.
   */
  public static Integer toIntOrNull(final String text) {
    try {
      return Integer.parseInt(text);
    } catch (NumberFormatException e) {
      return null;
    }
  }
}
