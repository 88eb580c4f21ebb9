/* Stand-in for androidx.core's IconCompat, resource icons only: the released one hides mObj1, which NotificationActionBuilder reads. */
package androidx.core.graphics.drawable;

import android.content.res.Resources;

public class IconCompat {
  public static final int TYPE_RESOURCE = 2;
  /** The icon's type, or -1 when it must be read from the platform Icon in mObj1. */
  public int mType = -1;
  /** The wrapped object: a resource icon's id. */
  public Object mObj1;

  /** A resource icon; r and pkg are not used here. */
  public static IconCompat createWithResource(Resources r, String pkg, int resId) {
    final IconCompat icon = new IconCompat();
    icon.mType = TYPE_RESOURCE;
    icon.mObj1 = resId;
    return icon;
  }

  public int getResId() {
    return (Integer) mObj1;
  }
}
