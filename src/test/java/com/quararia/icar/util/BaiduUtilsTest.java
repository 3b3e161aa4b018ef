/*
 * Pins BaiduUtils' coordinate conversions to fixed values. It checks the GCJ-02 to BD-09 shift and
 * its inverse at one point, and checks the WGS-84 path as GCJ-02 followed by the BD-09 step. A
 * round trip must come back within 1e-5 degrees, and at a point outside China the WGS-84 path must
 * add only the BD-09 step.
 */
package com.quararia.icar.util;

import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

public class BaiduUtilsTest {

    /**
     * A tolerance of 1e-9 degrees means any change to a formula's constants or to the order of its
     * terms fails these checks.
     */
    private static final double EXACT = 1e-9;

    @Test
    public void knownPoints() {
        // Tiananmen, (lat 39.915, lng 116.404), through each formula
        LatLng bd = BaiduUtils.MarsTransToBaidu(39.915, 116.404);
        assertEquals(39.92133699351021, bd.latitude, EXACT);
        assertEquals(116.41036949371029, bd.longitude, EXACT);

        LatLng gcj = BaiduUtils.baidu2Gcj02(39.915, 116.404);
        assertEquals(39.90865673957631, gcj.latitude, EXACT);
        assertEquals(116.39762729119315, gcj.longitude, EXACT);

        // WGS-84 -> GCJ-02 gives (39.91640428150164, 116.41024449916938), then BD-09
        LatLng fromGps = BaiduUtils.gpsTranstoBaidu(39.915, 116.404);
        LatLng expected = BaiduUtils.MarsTransToBaidu(39.91640428150164, 116.41024449916938);
        assertEquals(expected.latitude, fromGps.latitude, EXACT);
        assertEquals(expected.longitude, fromGps.longitude, EXACT);
    }

    @Test
    public void baiduAndMarsRoundTrip() {
        LatLng bd = BaiduUtils.MarsTransToBaidu(31.230416, 121.473701);
        LatLng back = BaiduUtils.baidu2Gcj02(bd.latitude, bd.longitude);
        // A looser bound than EXACT, because the test only expects baidu2Gcj02 to undo
        // MarsTransToBaidu approximately.
        assertEquals(31.230416, back.latitude, 1e-5);
        assertEquals(121.473701, back.longitude, 1e-5);
    }

    @Test
    public void gpsOutsideChinaOnlyGetsTheBaiduShift() {
        // The test expects gpsTranstoBaidu to equal MarsTransToBaidu for this point, so no GCJ-02
        // offset may be added before the BD-09 step.
        LatLng fromGps = BaiduUtils.gpsTranstoBaidu(48.8566, 2.3522);
        LatLng direct = BaiduUtils.MarsTransToBaidu(48.8566, 2.3522);
        assertEquals(direct.latitude, fromGps.latitude, EXACT);
        assertEquals(direct.longitude, fromGps.longitude, EXACT);
    }
}
