// Stand-in for the Baidu Map SDK (not the real library): a place label tapped on the map (the stand-in draws none).
package com.baidu.mapapi.map;

public class MapPoi {
}
