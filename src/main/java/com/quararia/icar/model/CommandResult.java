/*
 * Declares no fields or methods, so its instances carry no data of their own.
 */
package com.quararia.icar.model;

public class CommandResult {
}
