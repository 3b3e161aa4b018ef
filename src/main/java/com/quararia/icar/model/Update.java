/*
 * Read-only update info: version code, name, download URL, update log and an int mustUpgrade flag.
 */
package com.quararia.icar.model;

public class Update {
    private int code;
    private String name;
    private String downloadUrl;
    private String updateLog;
    /**
     * An int rather than a boolean, so callers compare it against specific values.
     */
    private int mustUpgrade;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public int getMustUpgrade() {
        return mustUpgrade;
    }
}
