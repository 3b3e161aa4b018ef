// Stand-in for the AddressSelector library (com.norterix.adressselectorlib): an entry of one address level (not the real library).
package com.norterix.adressselectorlib;

public interface CityInterface {
    String getCityName();
}
