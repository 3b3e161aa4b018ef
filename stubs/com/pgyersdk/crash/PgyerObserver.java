// Stand-in for the Pgyer SDK (not the real library): hears crashes (none are reported).
package com.pgyersdk.crash;

public interface PgyerObserver {
    void receivedCrash(Thread thread, Throwable throwable);
}
