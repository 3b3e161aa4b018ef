package tv.danmaku.ijk.media.player.ffmpeg.cmd;

/**
 * Progress and outcome of execute reach the caller through its ExecuteResponse callbacks.
 */
public interface IFFmpeg {

    /**
     * FFmpeg command execution function
     * @param cmd FFmpeg command
     * @param response Command execution response
     */
    void execute(final String[] cmd, ExecuteResponse response);


    /**
     * FFmpeg dynamic library version
     * @return FFmpeg library version
     */
    String getLibraryFFmpegVersion();

}
