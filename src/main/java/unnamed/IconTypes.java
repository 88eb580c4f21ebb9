/*
 * Reads the type of a platform Icon (API 28 and later).
 */
package unnamed;

import android.graphics.drawable.Icon;

public final class IconTypes {
  public static int getType(final Object icon) {
    return ((Icon) icon).getType();
  }
}
