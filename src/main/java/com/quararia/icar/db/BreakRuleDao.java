/*
 * Room queries and writes for TbBreakRule rows, selected by carId.
 */
package com.quararia.icar.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface BreakRuleDao {
    /**
     * The LiveData runs the query again and emits whenever the TbBreakRule table changes.
     */
    @Query("SELECT * FROM TbBreakRule WHERE carId = :carId")
    LiveData<List<TbBreakRule>> getByCarId(long carId);

    /**
     * Same query as getAllByCarId, returned directly; Room refuses such blocking queries on the
     * main thread by default.
     */
    @Query("SELECT * FROM TbBreakRule WHERE carId = :carId")
    List<TbBreakRule> getByCarId1(long carId);

    @Query("SELECT * FROM TbBreakRule WHERE carId = :carId")
    List<TbBreakRule> getAllByCarId(long carId);

    @Delete
    void deleteAll(List<TbBreakRule> ruleList);

    /**
     * REPLACE overwrites a row with the same primary key; an id of 0 gets a new generated id
     * instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSingle(TbBreakRule breakRule);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<TbBreakRule> ruleList);
}
