/*
 * Asserts, resource by resource, that each id in two libraries' R classes equals the id that the
 * app's own R class gives the same name. The single test covers layouts, ids, colors, mipmaps,
 * attrs, strings and dimens, and the first unequal pair fails it with both numbers shown.
 */
package com.quararia.icar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The library R classes checked into src keep their numbers: the app's resources must agree with them. */
public class PinnedResourcesTest {

    @Test
    public void libraryRClassesAgreeWithTheAppResources() {
        assertEquals(R.layout.item_address, com.norterix.adressselectorlib.R.layout.item_address);
        assertEquals(R.id.item_address_tv, com.norterix.adressselectorlib.R.id.item_address_tv);
        assertEquals(R.color.green_11B57C, com.norterix.adressselectorlib.R.color.green_11B57C);
        assertEquals(R.mipmap.icon_address_arrow_selected, com.norterix.adressselectorlib.R.mipmap.icon_address_arrow_selected);
        assertEquals(R.attr.layoutManager, com.norterix.adressselectorlib.R.attr.layoutManager);
        // The second library's ids follow and are checked the same way against the app's R class.
        assertEquals(R.string.app_name, com.lormelio.videolist.R.string.app_name);
        assertEquals(R.attr.scaleType, com.lormelio.videolist.R.attr.scaleType);
        assertEquals(R.id.centerCrop, com.lormelio.videolist.R.id.centerCrop);
        assertEquals(R.dimen.item_touch_helper_swipe_escape_velocity,
                com.lormelio.videolist.R.dimen.item_touch_helper_swipe_escape_velocity);
    }
}
