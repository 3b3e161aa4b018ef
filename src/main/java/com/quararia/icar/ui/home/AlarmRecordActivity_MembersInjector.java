/*
 * Sets AlarmRecordActivity's deviceViewModel field from a Provider. This is done either through an
 * instance holding one provider or through the static helper that takes the provider as an
 * argument. Each call asks the provider for a value, so whether injected activities share one
 * DeviceViewModel depends on that provider.
 */
package com.quararia.icar.ui.home;

import com.quararia.icar.viewmodel.DeviceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmRecordActivity_MembersInjector implements MembersInjector<AlarmRecordActivity> {
    private final Provider<DeviceViewModel> deviceViewModelProvider;

    public AlarmRecordActivity_MembersInjector(Provider<DeviceViewModel> deviceViewModelProvider) {
        this.deviceViewModelProvider = deviceViewModelProvider;
    }

    public static MembersInjector<AlarmRecordActivity> create(Provider<DeviceViewModel> deviceViewModelProvider) {
        return new AlarmRecordActivity_MembersInjector(deviceViewModelProvider);
    }

    @Override
    public void injectMembers(AlarmRecordActivity instance) {
        // A null activity is rejected with NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.deviceViewModel = deviceViewModelProvider.get();
        }
    }

    /**
     * The static form has no null check; a null instance throws on the field write.
     */
    public static void injectDeviceViewModel(AlarmRecordActivity instance, Provider<DeviceViewModel> deviceViewModelProvider) {
        instance.deviceViewModel = deviceViewModelProvider.get();
    }
}
