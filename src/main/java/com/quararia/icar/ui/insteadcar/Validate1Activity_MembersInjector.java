/*
 * Sets the userViewModel field of a Validate1Activity from a Provider; each call takes a new get()
 * from the provider.
 */
package com.quararia.icar.ui.insteadcar;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Validate1Activity_MembersInjector implements MembersInjector<Validate1Activity> {
    private final Provider<UserViewModel> userViewModelProvider;

    public Validate1Activity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
        this.userViewModelProvider = userViewModelProvider;
    }

    public static MembersInjector<Validate1Activity> create(Provider<UserViewModel> userViewModelProvider) {
        return new Validate1Activity_MembersInjector(userViewModelProvider);
    }

    @Override
    public void injectMembers(Validate1Activity instance) {
        // A null activity is rejected with a NullPointerException instead of being assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.userViewModel = this.userViewModelProvider.get();
        }
    }

    /**
     * Static form of the same assignment, without the null check.
     */
    public static void injectUserViewModel(Validate1Activity instance, Provider<UserViewModel> userViewModelProvider) {
        instance.userViewModel = userViewModelProvider.get();
    }
}
