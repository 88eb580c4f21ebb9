/*
 * Callback that receives a changed ListItem together with an int modify code.
 */
package unnamed;

public interface ItemCallback {
  void onItemChanged(final ListItem item, final int modify);
}
