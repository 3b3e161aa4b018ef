/*
 * Maps a requested view-model class to a new instance wired with the matching dependency held by
 * this factory. The constructor stores seven repositories and a Retrofit; create compares the
 * requested class by identity and calls the one constructor for it. Every call builds a new
 * object, so whether an instance is reused is up to the ViewModelProvider that calls create.
 */
package com.quararia.icar.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.quararia.icar.repository.CarRepository;
import com.quararia.icar.repository.CommandRepository;
import com.quararia.icar.repository.DeviceRepositroy;
import com.quararia.icar.repository.FenceRepositoy;
import com.quararia.icar.repository.InsuranceRepository;
import com.quararia.icar.repository.OtherApiRepository;
import com.quararia.icar.repository.UserRepository;

import retrofit2.Retrofit;

/**
 * Builds every app view model except DbViewModel (DbViewModelFactory), each with its repository;
 * AoDuoViewModel and RecorderViewModel take the Retrofit itself. Other classes get null.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Each repository feeds exactly one branch of create.
     */
    private UserRepository userRepository;
    private CarRepository carRepository;
    private DeviceRepositroy deviceRepositroy;
    private InsuranceRepository insuranceRepository;
    private FenceRepositoy fenceRepositoy;
    private CommandRepository commandRepository;
    private OtherApiRepository otherApiRepository;
    /**
     * The only dependency used by more than one branch.
     */
    private Retrofit retrofit;

    public ViewModelFactory(UserRepository userRepository, CarRepository carRepository, DeviceRepositroy deviceRepositroy,
                            InsuranceRepository insuranceRepository, FenceRepositoy fenceRepositoy,
                            CommandRepository commandRepository, OtherApiRepository otherApiRepository, Retrofit retrofit) {
        this.userRepository = userRepository;
        this.carRepository = carRepository;
        this.deviceRepositroy = deviceRepositroy;
        this.insuranceRepository = insuranceRepository;
        this.fenceRepositoy = fenceRepositoy;
        this.commandRepository = commandRepository;
        this.otherApiRepository = otherApiRepository;
        this.retrofit = retrofit;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The == test matches only the exact class, so a subclass of any listed view model falls
        // through to the null at the end.
        if (modelClass == UserViewModel.class) {
            // The unchecked cast holds because this branch is taken only when modelClass is
            // exactly this class.
            return (T) new UserViewModel(userRepository);
        } else if (modelClass == CarViewModel.class) {
            return (T) new CarViewModel(carRepository);
        } else if (modelClass == DeviceViewModel.class) {
            return (T) new DeviceViewModel(deviceRepositroy);
        } else if (modelClass == InsuranceViewModel.class) {
            return (T) new InsuranceViewModel(insuranceRepository);
        } else if (modelClass == FenceViewModel.class) {
            return (T) new FenceViewModel(fenceRepositoy);
        } else if (modelClass == CommandViewModel.class) {
            return (T) new CommandViewModel(commandRepository);
        } else if (modelClass == OtherApiViewModel.class) {
            return (T) new OtherApiViewModel(otherApiRepository);
        } else if (modelClass == AoDuoViewModel.class) {
            return (T) new AoDuoViewModel(retrofit);
        } else if (modelClass == RecorderViewModel.class) {
            return (T) new RecorderViewModel(retrofit);
        }
        // A class with no branch gets null rather than an exception, so adding a view model
        // without a branch here surfaces only later, where the null is used.
        return null;
    }
}
