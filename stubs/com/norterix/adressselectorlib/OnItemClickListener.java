// Stand-in for the AddressSelector library (com.norterix.adressselectorlib): reports the entry tapped on a level (not the real library).
package com.norterix.adressselectorlib;

public interface OnItemClickListener {
    void itemClick(AddressSelector addressSelector, CityInterface city, int tabPosition);
}
