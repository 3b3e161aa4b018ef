// Stand-in for the Pgyer SDK (not the real library): no update service; installing a package does nothing.
package com.pgyersdk.update;

import java.io.File;

public class PgyUpdateManager {

    public static void installApk(File apk) {
    }
}
