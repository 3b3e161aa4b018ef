/*
 * Read-only pair of an examDate string and an Integer expireDays, which is null when unset.
 */
package com.quararia.icar.model;

public class Exam {
    private String examDate;
    private Integer expireDays;

    public String getExamDate() {
        return examDate;
    }

    public Integer getExpireDays() {
        return expireDays;
    }
}
