/*
 * A callback that reports deletion of an item by its numeric id.
 */
package com.quararia.icar.listener;

public interface OnItemDeleteListener {

    void onDelete(long id);
}
