/* Stand-in for the playback engine library: a supplier made from a context. */
package unnamed;

import android.content.Context;

public final class ContextSupplier {
  public final Context context;
  public final int index;

  public ContextSupplier(Context context, int index) {
    this.context = context;
    this.index = index;
  }
}
