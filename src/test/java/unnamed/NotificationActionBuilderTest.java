/*
 * Builds NotificationActionBuilder under Robolectric and checks what it keeps from its arguments:
 * icon id, title, intent, empty extras and the visible and generated-replies flags. It also checks
 * that a zero icon gives no icon object and that a long title is shortened.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationActionBuilderTest {
  @Test
  public void keepsIconTitleIntentAndFlags() {
    final PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(),
        PendingIntent.FLAG_IMMUTABLE);
    final NotificationActionBuilder action = new NotificationActionBuilder(android.R.drawable.ic_media_pause, "Pause", intent);
    assertEquals(android.R.drawable.ic_media_pause, action.iconResId);
    assertEquals("Pause", action.title);
    assertSame(intent, action.actionIntent);
    assertTrue(action.extras.isEmpty());
    assertTrue(action.visible && action.allowGeneratedReplies);
  }

  @Test
  public void zeroIconGivesNoIconAndNullTitleStaysNull() {
    // Icon id 0 gives a null icon but still reads back as 0, and a null title is not replaced.
    final NotificationActionBuilder action = new NotificationActionBuilder(0, null, null);
    assertNull(action.icon);
    assertEquals(0, action.iconResId);
    assertNull(action.title);
  }

  @Test
  public void cutsLongTitle() {
    // A 6000-character title is cut to its first 5120 characters.
    final NotificationActionBuilder action = new NotificationActionBuilder(0, "x".repeat(6000), null);
    assertEquals("x".repeat(5120), action.title.toString());
  }
}
