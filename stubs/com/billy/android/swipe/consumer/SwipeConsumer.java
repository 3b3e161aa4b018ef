// Stand-in for SmartSwipe (com.billy.android.swipe): base of the swipe behaviours added to a wrapped view (not the real library).
package com.billy.android.swipe.consumer;

public abstract class SwipeConsumer {
}
