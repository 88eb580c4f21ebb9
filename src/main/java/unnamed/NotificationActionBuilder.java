/*
 * Gathers the pieces of a notification action: an optional icon, a title, a PendingIntent, an
 * empty extras bundle, and visible and allowGeneratedReplies flags that are always true here. The
 * constructor resolves the icon's type so that iconResId is stored only when that type is 2, and
 * it caps the title length.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import java.lang.reflect.InvocationTargetException;

public final class NotificationActionBuilder {
    public boolean allowGeneratedReplies;
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public IconCompat icon;
    public int iconResId;
    public final boolean visible;
    public final CharSequence title;

    public NotificationActionBuilder(final int icon, final CharSequence title, final PendingIntent actionIntent) {
        // An icon value of 0 means no icon, so icon stays null and iconResId stays 0.
        final IconCompat iconCompat = (icon == 0) ? null : IconCompat.createWithResource(null, "", icon);
        final Bundle extras = new Bundle();
        this.icon = iconCompat;
        if (iconCompat != null) {
            // Resolve the icon type, falling back to reflection before API 28
            int type = iconCompat.mType;
            // A value of -1 means the type must be read from the wrapped object: directly on API
            // 28 and later, otherwise through a reflective getType call. Any reflection failure is
            // logged and leaves -1, so no resource id is stored.
            if (type == -1) {
                final Object iconObject = iconCompat.mObj1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    type = ((Icon) iconObject).getType();
                } else {
                    try {
                        type = (Integer) iconObject.getClass().getMethod("getType").invoke(iconObject);
                    } catch (IllegalAccessException e) {
                        Log.e("IconCompat", "Unable to get icon type " + iconObject, e);
                        type = -1;
                    } catch (InvocationTargetException e) {
                        Log.e("IconCompat", "Unable to get icon type " + iconObject, e);
                        type = -1;
                    } catch (NoSuchMethodException e) {
                        Log.e("IconCompat", "Unable to get icon type " + iconObject, e);
                        type = -1;
                    }
                }
            }
            if (type == IconCompat.TYPE_RESOURCE) {
                this.iconResId = iconCompat.getResId();
            }
        }
        CharSequence subSequence = title;
        if (title != null) {
            // Titles longer than 5120 characters are cut to their first 5120 characters; a null
            // title is stored as null.
            if (title.length() > 5120) {
                subSequence = title.subSequence(0, 5120);
            }
        }
        this.title = subSequence;
        this.actionIntent = actionIntent;
        this.extras = extras;
        this.visible = true;
        this.allowGeneratedReplies = true;
    }
}
