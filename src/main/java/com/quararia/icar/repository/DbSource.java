/*
 * Reads and writes TbBreakRule rows for a car through the injected AppDatabase's breakRuleDao,
 * adding no logic of its own.
 */
package com.quararia.icar.repository;

import android.arch.lifecycle.LiveData;

import com.quararia.icar.db.AppDatabase;
import com.quararia.icar.db.TbBreakRule;

import java.util.List;

import javax.inject.Inject;

public class DbSource {

    private AppDatabase appDatabase;

    @Inject
    public DbSource(AppDatabase appDatabase) {
        this.appDatabase = appDatabase;
    }

    /**
     * Returns LiveData, so observers receive the rows and later changes; getTbBreakRuleList
     * instead returns the rows directly when called.
     */
    public LiveData<List<TbBreakRule>> getTbBreakRule(long carId) {
        return appDatabase.breakRuleDao().getByCarId(carId);
    }

    public List<TbBreakRule> getTbBreakRuleList(long carId) {
        return appDatabase.breakRuleDao().getByCarId1(carId);
    }

    /**
     * Deletes exactly the rows given; nothing is filtered by car here.
     */
    public void deleteBreakRule(List<TbBreakRule> ruleList) {
        appDatabase.breakRuleDao().deleteAll(ruleList);
    }

    public void insert(TbBreakRule breakRule) {
        appDatabase.breakRuleDao().insertSingle(breakRule);
    }

    public void insert(List<TbBreakRule> ruleList) {
        appDatabase.breakRuleDao().insertList(ruleList);
    }
}
