// Stand-in for Tencent XG push (not the real library): a shown push notification (never produced).
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
