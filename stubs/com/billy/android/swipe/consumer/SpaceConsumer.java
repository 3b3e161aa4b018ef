// Stand-in for SmartSwipe (com.billy.android.swipe): the elastic over-drag effect; this plain stand-in adds no effect (not the real library).
package com.billy.android.swipe.consumer;

public class SpaceConsumer extends SwipeConsumer {
}
