// Stand-in for the Baidu Map search SDK (not the real library): an address-to-point answer (never produced: the app only reverse-geocodes).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
