// Stand-in for the Baidu Map search SDK (not the real library): the small table of named places
// (Baidu coordinates, central Beijing and Futian, Shenzhen) that the geocoder and POI search stand-ins answer from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Answers place lookups from a fixed table of 28 places, 14 around each city, using distance and
 * keyword matching; the real SDK asks Baidu's online service instead, so here any other area or
 * keyword finds nothing.
 */
public final class StandInPlaces {

    public static final class Place {
        public final String uid, name, tags, province, city, district, street, streetNumber;
        public final LatLng location;

        Place(String uid, String name, String tags, String district, String street, String streetNumber, double lat, double lng) {
            this(uid, name, tags, "北京市", "北京市", district, street, streetNumber, lat, lng);
        }

        Place(String uid, String name, String tags, String province, String city, String district, String street, String streetNumber, double lat, double lng) {
            this.uid = uid;
            this.name = name;
            this.tags = tags;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.streetNumber = streetNumber;
            this.location = new LatLng(lat, lng);
        }

        /** As the SDK writes it: a municipality's name once, then district, street and number. */
        public String address() {
            return (province.equals(city) ? "" : province) + city + district + street + streetNumber;
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.uid = uid;
            info.name = name;
            info.address = address();
            info.location = location;
            return info;
        }

        public PoiDetailInfo toPoiDetailInfo() {
            PoiDetailInfo info = new PoiDetailInfo();
            info.location = location;
            return info;
        }
    }

    private static final List<Place> PLACES = Arrays.asList(
            new Place("p01", "天安门", "景点 旅游", "东城区", "东长安街", "", 39.915119, 116.403963),
            new Place("p02", "王府井百货大楼", "购物 商场 超市", "东城区", "王府井大街", "255号", 39.919580, 116.417290),
            new Place("p03", "中国石化加油站(东单站)", "加油站", "东城区", "东单北大街", "1号", 39.913300, 116.424600),
            new Place("p04", "中国石油加油站(前门东站)", "加油站", "东城区", "前门东大街", "2号", 39.903100, 116.409800),
            new Place("p05", "全聚德(前门店)", "美食 餐厅", "东城区", "前门大街", "30号", 39.900600, 116.404200),
            new Place("p06", "东方广场停车场", "停车场", "东城区", "东长安街", "1号", 39.915500, 116.418900),
            new Place("p07", "北京协和医院", "医院", "东城区", "帅府园", "1号", 39.918300, 116.424000),
            new Place("p08", "北京饭店", "酒店", "东城区", "东长安街", "33号", 39.914300, 116.416200),
            new Place("p09", "中国银行(王府井支行)", "银行 ATM", "东城区", "王府井大街", "200号", 39.916600, 116.417800),
            new Place("p10", "国家电网充电站(崇文门)", "充电站", "东城区", "崇文门外大街", "3号", 39.905200, 116.423300),
            new Place("p11", "洁车汽车美容(东四店)", "汽车美容 洗车", "东城区", "东四北大街", "88号", 39.930200, 116.424100),
            new Place("p12", "王府井地铁站", "地铁", "东城区", "东长安街", "", 39.914000, 116.418700),
            new Place("p13", "大华电影院", "电影院", "东城区", "东单北大街", "82号", 39.917800, 116.424500),
            new Place("p14", "麦乐迪KTV(崇文门店)", "ktv 娱乐", "东城区", "崇文门外大街", "18号", 39.902800, 116.422500),
            new Place("s01", "深圳市民中心", "景点 旅游", "广东省", "深圳市", "福田区", "福中三路", "", 22.543500, 114.059500),
            new Place("s02", "市民中心停车场", "停车场", "广东省", "深圳市", "福田区", "福中三路", "1号", 22.544200, 114.057300),
            new Place("s03", "中国石化加油站(福华站)", "加油站", "广东省", "深圳市", "福田区", "福华三路", "88号", 22.537800, 114.062100),
            new Place("s04", "中国石油加油站(彩田站)", "加油站", "广东省", "深圳市", "福田区", "彩田路", "3018号", 22.549600, 114.070800),
            new Place("s05", "点都德(福华店)", "美食 餐厅", "广东省", "深圳市", "福田区", "福华三路", "268号", 22.536900, 114.056200),
            new Place("s06", "华润万家(会展中心店)", "购物 商场 超市", "广东省", "深圳市", "福田区", "福华三路", "111号", 22.535600, 114.058800),
            new Place("s07", "中国银行(福田支行)", "银行 ATM", "广东省", "深圳市", "福田区", "深南大道", "7088号", 22.542700, 114.064600),
            new Place("s08", "市民中心地铁站", "地铁", "广东省", "深圳市", "福田区", "福中路", "", 22.541700, 114.058000),
            new Place("s09", "福田香格里拉大酒店", "酒店", "广东省", "深圳市", "福田区", "益田路", "4088号", 22.535000, 114.054100),
            new Place("s10", "福田区人民医院", "医院", "广东省", "深圳市", "福田区", "福民路", "2号", 22.539500, 114.070100),
            new Place("s11", "特来电充电站(金田路)", "充电站", "广东省", "深圳市", "福田区", "金田路", "2028号", 22.542000, 114.064000),
            new Place("s12", "车爵士汽车美容(民田路店)", "汽车美容 洗车", "广东省", "深圳市", "福田区", "民田路", "178号", 22.545800, 114.052300),
            new Place("s13", "中影影城(福华店)", "电影院", "广东省", "深圳市", "福田区", "福华一路", "6号", 22.538900, 114.053300),
            new Place("s14", "好乐迪KTV(金田路店)", "ktv 娱乐", "广东省", "深圳市", "福田区", "金田路", "3037号", 22.537400, 114.064900));

    /** The nearest place within maxMetres of the point, or null. */
    public static Place nearest(LatLng point, double maxMetres) {
        Place best = null;
        double bestDistance = maxMetres;
        for (Place p : PLACES) {
            double d = DistanceUtil.getDistance(point, p.location);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Places whose name or kind contains the keyword (any case) within radius metres, nearest first. */
    public static List<Place> search(String keyword, final LatLng center, int radius) {
        String k = keyword == null ? "" : keyword.toLowerCase();
        List<Place> found = new ArrayList<>();
        for (Place p : PLACES) {
            boolean matches = p.name.toLowerCase().contains(k) || p.tags.toLowerCase().contains(k);
            if (matches && DistanceUtil.getDistance(center, p.location) <= radius) found.add(p);
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(DistanceUtil.getDistance(center, a.location), DistanceUtil.getDistance(center, b.location));
            }
        });
        return found;
    }

    public static Place byUid(String uid) {
        for (Place p : PLACES) if (p.uid.equals(uid)) return p;
        return null;
    }
}
