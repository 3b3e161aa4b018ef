/*
 * One thread accepts HTTP connections on a loopback port. For each, it drains the request headers,
 * answers with SDP text built at that moment, and closes the socket. Ports, frame rate and sample
 * rate are read when each answer is built, so they need to be set before a player fetches.
 * stopRunning clears the flag and closes the listening socket. That makes the blocked accept throw
 * and ends the thread without logging an error.
 */
package com.jieli.camera168.thread;

import com.jieli.camera168.util.JL_Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Serves, on this phone's loopback, the SDP description of the device's live stream (RTP video and
 * audio sent to the local ports) so the player can open it at http://127.0.0.1:PORT/.
 */
public class SDPServer extends Thread {
    private static final String tag = SDPServer.class.getSimpleName();
    private final int mPort;
    /**
     * 0 JPEG, 1 H.264.
     */
    private final int mType;
    /**
     * Defaults used in the SDP text when setFrameRate or setSampleRate is never called.
     */
    private int mFrameRate = 30;
    private int mSampleRate = 8000;
    private int mRtpVideoPort;
    private int mRtpAudioPort;
    private volatile boolean isRunning;
    private volatile ServerSocket mServerSocket;

    public SDPServer(int port, int type) {
        super("SDPServer");
        mPort = port;
        mType = type;
    }

    public void setFrameRate(int frameRate) {
        mFrameRate = frameRate;
    }

    public void setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
    }

    public void setRtpVideoPort(int port) {
        mRtpVideoPort = port;
    }

    public void setRtpAudioPort(int port) {
        mRtpAudioPort = port;
    }

    public void stopRunning() {
        isRunning = false;
        // Local copy, so the socket checked for null is the one closed even if the field changes
        // meanwhile.
        ServerSocket serverSocket = mServerSocket;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * For type 1, video port 5000, 30 fps, audio port 5002 and 8000 Hz, the text holds "m=video
     * 5000 RTP/AVP 96" with "a=rtpmap:96 H264/90000", then "a=framerate:30", then "m=audio 5002
     * RTP/AVP 97" with "a=rtpmap:97 L16/8000/1". Any type other than 1 gets the JPEG line with
     * static payload type 26.
     */
    private String sdp() {
        String video = mType == 1
                ? "m=video " + mRtpVideoPort + " RTP/AVP 96\r\na=rtpmap:96 H264/90000\r\n"
                : "m=video " + mRtpVideoPort + " RTP/AVP 26\r\na=rtpmap:26 JPEG/90000\r\n";
        return "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=live\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\n"
                + video + "a=framerate:" + mFrameRate + "\r\n"
                + "m=audio " + mRtpAudioPort + " RTP/AVP 97\r\na=rtpmap:97 L16/" + mSampleRate + "/1\r\n";
    }

    @Override
    public synchronized void start() {
        isRunning = true;
        super.start();
    }

    @Override
    public void run() {
        // try-with-resources closes the listening socket when the loop ends, when bind fails, or
        // when accept throws.
        try (ServerSocket serverSocket = new ServerSocket()) {
            // Must come before bind to take effect. It lets a new server rebind the port right
            // after a previous one closed it.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), mPort));
            // Published only after bind, so stopRunning has a bound socket to close and wake
            // accept.
            mServerSocket = serverSocket;
            while (isRunning) {
                Socket socket = serverSocket.accept();
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                    String line;
                    // Reads up to the blank line that ends the headers, or to end of stream. The
                    // reply is therefore not written while the client is still sending its
                    // request.
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                        // the request's header lines are not needed
                    }
                    byte[] body = sdp().getBytes(StandardCharsets.US_ASCII);
                    OutputStream out = socket.getOutputStream();
                    // Content-Length is the body's byte count. With US-ASCII encoding this equals
                    // its character count.
                    out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/sdp\r\nContent-Length: " + body.length + "\r\n\r\n")
                            .getBytes(StandardCharsets.US_ASCII));
                    out.write(body);
                    out.flush();
                } catch (IOException e) {
                    JL_Log.w(tag, "SDP request failed: " + e);
                } finally {
                    // One reply per connection, in HTTP/1.0 style, so the socket is closed even
                    // after a failed write.
                    socket.close();
                }
            }
        } catch (IOException e) {
            // When stopRunning caused the exception, the flag is already false, so the expected
            // failure of accept is not logged.
            if (isRunning) JL_Log.e(tag, "SDP server stopped: " + e);
        }
        isRunning = false;
    }
}
