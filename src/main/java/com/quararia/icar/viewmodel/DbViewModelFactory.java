/*
 * Builds DbViewModel instances with the DbSource given to this factory, for the lifecycle
 * ViewModelProvider.
 */
package com.quararia.icar.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.quararia.icar.repository.DbSource;

public class DbViewModelFactory implements ViewModelProvider.Factory {

    private DbSource dbSource;

    public DbViewModelFactory(DbSource dbSource) {
        this.dbSource = dbSource;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Holds for DbViewModel or any of its supertypes, such as ViewModel; every other class
        // gets null.
        if (modelClass.isAssignableFrom(DbViewModel.class)){
            return (T) new DbViewModel(dbSource);
        }
        return null;
    }
}
