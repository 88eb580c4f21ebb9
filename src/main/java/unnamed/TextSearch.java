/*
 * Text search helpers.
 */
package unnamed;

public final class TextSearch {
  /**
   * Searches text's string form; an empty other is found in any text.
   */
  public static boolean contains(final CharSequence text, final CharSequence other) {
    return text.toString().contains(other);
  }
}
