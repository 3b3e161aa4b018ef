// Stand-in for the Pgyer SDK (not the real library): crash reporting that reports nothing.
package com.pgyersdk.crash;

public class PgyCrashManager {

    public static void register() {
    }
}
