/*
 * An item of a list, handed to ItemCallback when it changes.
 */
package unnamed;

public final class ListItem {
}
