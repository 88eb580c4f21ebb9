/* Stand-in for the playback engine library, which no registry here serves: a media timeline. */
package unnamed;

public final class MediaTimeline {
}
