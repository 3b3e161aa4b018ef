// Stand-in for the JieLi DV SDK (com.jieli.lib.dv): one notification from the device (not the real library).
package com.jieli.lib.dv.control.json.bean;

import java.util.Map;

/**
 * A topic the device reports, its error number (0 = success) and its string parameters.
 */
public class NotifyInfo {
    private final String topic;
    private final int errorType;
    private final Map<String, String> params;

    public NotifyInfo(String topic, int errorType, Map<String, String> params) {
        this.topic = topic;
        this.errorType = errorType;
        this.params = params;
    }

    public String getTopic() {
        return topic;
    }

    public int getErrorType() {
        return errorType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "NotifyInfo{topic=" + topic + ", errorType=" + errorType + ", params=" + params + "}";
    }
}
