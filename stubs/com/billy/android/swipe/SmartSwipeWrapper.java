// Stand-in for SmartSwipe (com.billy.android.swipe): holds the swipe consumers added to a view; plain stand-in, the view is left as it is (not the real library).
package com.billy.android.swipe;

import com.billy.android.swipe.consumer.SwipeConsumer;

import java.util.ArrayList;
import java.util.List;

public class SmartSwipeWrapper {
    private final List<SwipeConsumer> consumers = new ArrayList<>();

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        consumers.add(consumer);
        return consumer;
    }
}
