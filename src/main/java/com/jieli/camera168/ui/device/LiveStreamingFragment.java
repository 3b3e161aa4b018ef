/*
 * When its view is created it sets the video view to realtime and asks ClientManager to open the
 * front stream. Only a response code of 1 points the view at the local URL and starts it; any
 * other code is just logged. onDestroyView stops and releases the player and clears the field,
 * which the response callback checks, so an answer arriving after the view is gone does nothing.
 */
package com.jieli.camera168.ui.device;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jieli.camera168.R;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.jieli.camera168.util.JL_Log;
import com.jieli.lib.dv.control.connect.response.SendResponse;

/**
 * The live view: asks the device for its front camera stream and plays it through the local SDP
 * server that CommunicationService runs (port 6789).
 */
public class LiveStreamingFragment extends Fragment {
    private static final String tag = LiveStreamingFragment.class.getSimpleName();
    /**
     * Loopback address: playback reads from the local server, not from the device directly.
     */
    private static final String LIVE_URL = "http://127.0.0.1:6789/";
    private IjkVideoView mVideoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jl_fragment_live_streaming, container, false);
        mVideoView = view.findViewById(R.id.live_video_view);
        mVideoView.setRealtime(true);
        ClientManager.getInstance().openFrontStream(new SendResponse() {
            @Override
            public void onResponse(Integer code) {
                // 1 is the only code treated as success; comparing the Integer with an int unboxes
                // it, so a null code would throw.
                if (code != 1) {
                    JL_Log.e(tag, "open stream failed: " + code);
                } else if (mVideoView != null) {
                    mVideoView.setVideoURI(Uri.parse(LIVE_URL));
                    mVideoView.start();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mVideoView.stopPlayback();
        // Passing true also clears the pending start, so nothing restarts playback; the player
        // itself was already released by stopPlayback.
        mVideoView.release(true);
        mVideoView = null;
    }
}
