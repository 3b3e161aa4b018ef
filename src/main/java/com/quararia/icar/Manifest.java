/*
 * Exposes three custom permission names as string constants in a nested permission class, so code
 * refers to fields instead of literals.
 */
package com.quararia.icar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.quararia.icar.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.quararia.icar.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.quararia.icar.permission.MIPUSH_RECEIVE";
  }
}
