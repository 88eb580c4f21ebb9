/*
 * Runs SuspendTask.execute on StateEntry lists, completing the entries from the test. The shared
 * completion records the list that reaches it, so each test can check when the task finished and
 * what it gathered, with and without the null-dropping flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class SuspendTaskTest {
  private Object result;

  /**
   * Stores the value it is resumed with, so result stays null until the task has gathered every
   * entry.
   */
  private final ContinuationBase completion = new ContinuationBase(null) {
    @Override
    public Object invokeSuspend(final Object value) {
      result = value;
      return value;
    }
  };

  private static StateEntry[] entries(final int count) {
    final StateEntry[] entries = new StateEntry[count];
    for (int i = 0; i < count; i++) entries[i] = new StateEntry();
    return entries;
  }

  @Test
  public void runsToItsEndOnceTheEntriesAreCompletedInAnyOrder() {
    final StateEntry[] entries = entries(4);
    entries[0].complete("a");
    // Entry 0 has a value, so the task waits at entry 1.
    assertSame(ContinuationBase.SUSPENDED, SuspendTask.execute(new SuspendTask(Arrays.asList(entries)), false, completion));
    entries[3].complete("d");
    entries[1].complete("b");
    // Entries completed out of order hold their values without resuming anything, because only the
    // entry being waited on has a waiter. Completing b moves the task on to c, where it waits
    // again.
    assertNull(result);
    entries[2].complete("c");
    assertEquals(List.of("a", "b", "c", "d"), result);
  }

  @Test
  public void flagLeavesNullsOutAlsoAfterResuming() {
    final StateEntry[] entries = entries(3);
    entries[0].complete(null);
    final SuspendTask task = new SuspendTask(Arrays.asList(entries));
    SuspendTask.execute(task, true, completion);
    entries[1].complete(null);
    entries[2].complete("c");
    assertEquals(List.of("c"), result);
    // This completion is not a saved wrapper, so the task starts afresh; every entry is complete,
    // so the list comes back directly, and flag false keeps the nulls.
    assertEquals(Arrays.asList(null, null, "c"), SuspendTask.execute(task, false, completion));
  }
}
