/*
 * Text helpers.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class TextHelpers {
  public static CharSequence trim(final CharSequence text) {
    return text.toString().strip();
  }

  public static boolean isBlank(final CharSequence text) {
    return text.toString().isBlank();
  }

  /**
   * The parts of text between any of the delimiters, empty ones included: "2:1" gives "2" and "1".
   */
  public static List<String> split(final CharSequence text, final String[] delimiters) {
    final String any = Arrays.stream(delimiters).map(Pattern::quote).collect(Collectors.joining("|"));
    return Arrays.asList(text.toString().split(any, -1));
  }
}
