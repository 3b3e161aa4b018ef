// Stand-in for the JieLi DV SDK (com.jieli.lib.dv): the command connection to the dash cam (not the real
// library). It speaks one JSON object a line over TCP:
//   app -> device  {"op":"GET"|"PUT","topic":"VIDEO_PARAM","param":{"w":"1920",...}}
//   device -> app  {"op":"NOTIFY","topic":"VIDEO_PARAM","errno":0,"param":{"w":"1920",...}}
package com.jieli.lib.dv.control;

import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;
import com.jieli.lib.dv.control.utils.Code;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DeviceClient {
    /** Connection states given to {@link Listener#onStateChanged}. */
    public static final int STATE_CONNECTED = 0;
    public static final int STATE_DISCONNECTED = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECT_FAILED = 3;

    private static final int CONNECT_TIMEOUT = 5000;

    public interface Listener {
        void onStateChanged(int state);

        void onNotify(NotifyInfo info);
    }

    private final Listener listener;
    private final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "DeviceClient-sender");
            t.setDaemon(true);
            return t;
        }
    });
    /** Held while writing and answering a send, and while handing over a notification, so a send's
     * answer always reaches the listener side before the device's reply to it. */
    private final Object lock = new Object();
    private volatile Socket socket;
    private volatile boolean closed;
    private volatile String address;

    public DeviceClient(Listener listener) {
        this.listener = listener;
    }

    public void create(final String address, final int port) {
        this.address = address;
        listener.onStateChanged(STATE_CONNECTING);
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT);
                } catch (IOException e) {
                    closeQuietly(s);
                    if (!closed) listener.onStateChanged(STATE_CONNECT_FAILED);
                    return;
                }
                socket = s;
                if (closed) {
                    closeQuietly(s);
                    return;
                }
                listener.onStateChanged(STATE_CONNECTED);
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    String line;
                    while ((line = in.readLine()) != null) {
                        NotifyInfo info = parse(line);
                        if (info == null) continue;
                        synchronized (lock) {
                            listener.onNotify(info);
                        }
                    }
                } catch (IOException ignored) {
                    // the connection was closed
                }
                socket = null;
                closeQuietly(s);
                listener.onStateChanged(STATE_DISCONNECTED);
            }
        }, "DeviceClient-" + address + ":" + port);
        reader.setDaemon(true);
        reader.start();
    }

    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    public String getAddress() {
        return address;
    }

    public void close() {
        closed = true;
        Socket s = socket;
        if (s != null) closeQuietly(s);
        sender.shutdown();
    }

    public void tryToGet(String topic, SendResponse response) {
        send("GET", topic, null, response);
    }

    public void tryToPut(String topic, Map<String, String> params, SendResponse response) {
        send("PUT", topic, params, response);
    }

    private void send(final String op, final String topic, final Map<String, String> params, final SendResponse response) {
        if (sender.isShutdown()) {
            if (response != null) response.onResponse(Code.SEND_FAILED);
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                int result = Code.SEND_FAILED;
                synchronized (lock) {
                    Socket s = socket;
                    if (s != null) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("op", op);
                            json.put("topic", topic);
                            json.put("param", new JSONObject(params == null ? new HashMap<String, String>() : params));
                            OutputStream out = s.getOutputStream();
                            out.write((json.toString() + "\n").getBytes(StandardCharsets.UTF_8));
                            out.flush();
                            result = Code.SEND_SUCCESS;
                        } catch (Exception e) {
                            result = Code.SEND_FAILED;
                        }
                    }
                    if (response != null) response.onResponse(result);
                }
            }
        });
    }

    private static NotifyInfo parse(String line) {
        try {
            JSONObject json = new JSONObject(line);
            Map<String, String> params = new HashMap<>();
            JSONObject param = json.optJSONObject("param");
            if (param != null) {
                Iterator<String> keys = param.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, param.optString(key));
                }
            }
            return new NotifyInfo(json.optString("topic"), json.optInt("errno", 0), params);
        } catch (Exception e) {
            return null;
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
