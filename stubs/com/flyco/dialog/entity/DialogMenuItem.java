// Stand-in for FlycoDialog (com.flyco.dialog): one action sheet item, a name and an optional icon (not the real library).
package com.flyco.dialog.entity;

public class DialogMenuItem {
    public String operName;
    public int resId;

    public DialogMenuItem(String operName, int resId) {
        this.operName = operName;
        this.resId = resId;
    }
}
