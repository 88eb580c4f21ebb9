/*
 * List helpers.
 */
package unnamed;

import java.util.List;
import java.util.StringJoiner;
import java.util.function.Function;

public final class ListUtils {
  /**
   * The element at index, or null for an index outside the list.
   */
  public static Object getOrNull(final int index, final List list) {
    return (index >= 0 && index < list.size()) ? list.get(index) : null;
  }

  /**
   * The items joined by separator between prefix and postfix; a null prefix or postfix means none.
   * transform, when not null, turns each item into its text. defaultMask marks the arguments the
   * caller left to their defaults, which these nulls already give.
   */
  public static String joinToString(final Iterable items, final CharSequence separator, final CharSequence prefix,
      final CharSequence postfix, final Function<Object, CharSequence> transform,
      final int defaultMask) {
    final StringJoiner joiner = new StringJoiner(separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix);
    for (final Object item : items) {
      joiner.add(String.valueOf(transform == null ? item : transform.apply(item)));
    }
    return joiner.toString();
  }
}
