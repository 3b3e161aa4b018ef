// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): the native library loader type (not the real library).
package tv.danmaku.ijk.media.player;

/** The stand-in player has no native libraries, so nothing is loaded through this. */
public interface IjkLibLoader {
}
