/* Stand-in for androidx.core's IconCompat, which no registry here serves, under its minified member names. */
package androidx.core.graphics.drawable;

public class IconCompat {
  /** The icon's type: 2 for a resource icon, -1 when it must be read from b. */
  public int a = -1;
  /** The wrapped object: a resource icon's id. */
  public Object b;

  /** A resource icon. */
  public static IconCompat a(int resId) {
    final IconCompat icon = new IconCompat();
    icon.a = 2;
    icon.b = resId;
    return icon;
  }

  /** The resource id of a resource icon. */
  public int b() {
    return (Integer) b;
  }
}
