/*
 * Declares four setup hooks for a screen's UI, view model, data and listeners.
 */
package com.quararia.icar.ui.base;

public interface InitInterface {

    void initUI();

    void initViewModel();

    void initData();

    void initListener();
}
