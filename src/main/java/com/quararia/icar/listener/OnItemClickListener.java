/*
 * A generic callback that hands the clicked item's data to the listener.
 */
package com.quararia.icar.listener;

public interface OnItemClickListener<T> {

    void onItemClick(T data);
}
