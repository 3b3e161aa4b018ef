/*
 * Fills ManagerActivity.userViewModel from a Provider. Each injection calls get() again, so
 * whether instances are shared depends on the provider.
 */
package com.quararia.icar.ui.service;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerActivity_MembersInjector implements MembersInjector<ManagerActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public ManagerActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<ManagerActivity> create(
      Provider<UserViewModel> userViewModelProvider) {
    return new ManagerActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(ManagerActivity instance) {
    // Fails at once with a clear message rather than later on a null field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
  }

  /**
   * Same assignment for a single field, without the null check.
   */
  public static void injectUserViewModel(
      ManagerActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}
