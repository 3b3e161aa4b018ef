/*
 * Room database with one table, TbBreakRule, at schema version 1, reached through breakRuleDao.
 */
package com.quararia.icar.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {TbBreakRule.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract BreakRuleDao breakRuleDao();
}
