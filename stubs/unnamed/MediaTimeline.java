/* Stand-in for the playback engine library: a media timeline. */
package unnamed;

public final class MediaTimeline {
}
