// Stand-in for Tencent XG push (not the real library): a device registration outcome (never produced).
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
