/* Stand-in for the playback engine library: a media source. */
package unnamed;

public final class SourceItem {
}
