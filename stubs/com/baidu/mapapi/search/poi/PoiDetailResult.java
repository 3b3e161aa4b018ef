// Stand-in for the Baidu Map search SDK (not the real library): the old-style detail answer (not produced).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
