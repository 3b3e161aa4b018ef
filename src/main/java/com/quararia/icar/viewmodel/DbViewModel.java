/*
 * Hands break-rule records for a device straight to DbSource and back, adding no logic of its own.
 * DbViewModelFactory builds it with the DbSource to use.
 */
package com.quararia.icar.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.quararia.icar.db.TbBreakRule;
import com.quararia.icar.repository.DbSource;

import java.util.List;

public class DbViewModel extends ViewModel {

    private DbSource dbSource;

    public DbViewModel(DbSource dbSource) {
        this.dbSource = dbSource;
    }

    /**
     * Returns LiveData for observers to watch, while getTbBreakRuleList below returns the List
     * directly.
     */
    public LiveData<List<TbBreakRule>> getTbBreakRule(long deviceId){
        return dbSource.getTbBreakRule(deviceId);
    }

    public List<TbBreakRule> getTbBreakRuleList(long deviceId){
        return dbSource.getTbBreakRuleList(deviceId);
    }

    public void deleteBreakRule(List<TbBreakRule> ruleList){
        dbSource.deleteBreakRule(ruleList);
    }

    public void insertSingle(TbBreakRule rule){
        dbSource.insert(rule);
    }

    public void insertAll(List<TbBreakRule> ruleList){
        dbSource.insert(ruleList);
    }
}
