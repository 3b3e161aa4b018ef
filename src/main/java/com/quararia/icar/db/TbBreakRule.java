/*
 * Room entity stored in a table named TbBreakRule, one row per record, tied to a car by carId,
 * with its own generated id kept apart from breakruleId.
 */
package com.quararia.icar.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/** One cached violation of a car (rows of BreakRule as stored for MainFragment/BreakRuleActivity). */
@Entity
public class TbBreakRule {
    /**
     * Left at 0, Room assigns the next id on insert; a non-zero id makes a REPLACE insert
     * overwrite that row.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * No unique index covers this field, so inserting the same breakruleId twice stores two rows.
     */
    private long breakruleId;
    private long carId;
    private int money;
    private int score;
    private String reason;
    private String address;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBreakruleId() {
        return breakruleId;
    }

    public void setBreakruleId(long breakruleId) {
        this.breakruleId = breakruleId;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
