/* Stand-in for the playback engine library, which no registry here serves: a media source. */
package unnamed;

public final class SourceItem {
}
