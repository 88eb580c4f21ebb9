/*
 * Gathers the values of its entries in order, suspending at each entry that has none yet and going
 * on from there when that entry is completed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SuspendTask {
  public final List<StateEntry> entries;

  public SuspendTask(final List<StateEntry> entries) {
    this.entries = entries;
  }

  /**
   * Returns the entries' values, leaving nulls out when flag is true, or ContinuationBase.SUSPENDED
   * when it has to wait; in that case the list later reaches completion.
   */
  public static Object execute(SuspendTask owner, boolean flag, final ContinuationBase completion) {
    final ContinuationWrapper wrapper;
    ArrayList<Object> values;
    int index;
    boolean resumed = false;
    if (completion instanceof ContinuationWrapper saved && (saved.flags & Integer.MIN_VALUE) != 0) {
      wrapper = saved;
      wrapper.flags &= Integer.MAX_VALUE;
      flag = wrapper.savedFlag;
      owner = (SuspendTask) wrapper.savedObject;
      values = (ArrayList<Object>) wrapper.savedSerializable;
      index = wrapper.savedIndex;
      resumed = true;
    } else {
      wrapper = new ContinuationWrapper(owner, completion);
      values = new ArrayList<>();
      index = 0;
    }
    for (; index < owner.entries.size(); index++) {
      final StateEntry entry = owner.entries.get(index);
      final Object value;
      if (resumed) {
        value = wrapper.value;
        resumed = false;
      } else if (entry.completed) {
        value = entry.value;
      } else {
        wrapper.savedFlag = flag;
        wrapper.savedObject = owner;
        wrapper.savedEntry = entry;
        wrapper.savedSerializable = values;
        wrapper.savedIndex = index;
        entry.waiter = wrapper;
        return ContinuationBase.SUSPENDED;
      }
      if (value != null || !flag) values.add(value);
    }
    return values;
  }
}
