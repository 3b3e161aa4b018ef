// Stand-in for the Pgyer SDK (not the real library): keeps crash observers; no crash service.
package com.pgyersdk.crash;

import java.util.ArrayList;
import java.util.List;

public class PgyerCrashObservable {
    private static final PgyerCrashObservable INSTANCE = new PgyerCrashObservable();
    private final List<PgyerObserver> observers = new ArrayList<>();

    public static PgyerCrashObservable get() {
        return INSTANCE;
    }

    public void attach(PgyerObserver observer) {
        observers.add(observer);
    }
}
