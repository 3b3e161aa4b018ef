// Stand-in for Tencent XG push (not the real library): a tapped push notification.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final int actionType;
    private final String content;

    XGPushClickedResult(int actionType, String content) {
        this.actionType = actionType;
        this.content = content;
    }

    public int getActionType() {
        return actionType;
    }

    public String getContent() {
        return content;
    }
}
