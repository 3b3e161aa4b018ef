package tv.danmaku.ijk.media.player.ffmpeg.cmd;

/**
 * Callback interface after FFmpeg command execution
 */

public interface IFFmpegExecuteResponse {

    /**
     * Command execution completed
     */
    void onFinish();


    /**
     * Callback when the command starts executing
     * */
    void onStart();


    /**
     * Command execution success
     */
    void onSuccess();


    /**
     * Command execution failed
     * @param message Execution failure information
     */
    void onFailure(String message);

}
