package tv.danmaku.ijk.media.player.ffmpeg.cmd;

/**
 * Command execution response
 */

public abstract class ExecuteResponse implements IFFmpegExecuteResponse {

    /**
     * Command execution progress
     * @param timeUs progress time
     *
     */
    public abstract void onProgress(long timeUs);

}
