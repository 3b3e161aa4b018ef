/*
 * Sets the activity's UserViewModel field from a provider. injectMembers rejects a null activity
 * with a NullPointerException before it assigns the field.
 */
package com.quararia.icar.ui.insteadcar;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidateActivity_MembersInjector implements MembersInjector<ValidateActivity> {
    private final Provider<UserViewModel> userViewModelProvider;

    public ValidateActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
        this.userViewModelProvider = userViewModelProvider;
    }

    @Override
    public void injectMembers(ValidateActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userViewModel = userViewModelProvider.get();
    }

    public static MembersInjector<ValidateActivity> create(Provider<UserViewModel> userViewModelProvider) {
        return new ValidateActivity_MembersInjector(userViewModelProvider);
    }

    /**
     * Assigns the field from the provider, without the null check.
     */
    public static void injectUserViewModel(ValidateActivity instance, Provider<UserViewModel> userViewModelProvider) {
        instance.userViewModel = userViewModelProvider.get();
    }
}
