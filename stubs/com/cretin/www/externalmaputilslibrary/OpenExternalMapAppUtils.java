// Stand-in for the unserved external-map utility library: builds the intent that shows a place
// (a geo: URI, which any installed map app opens) or a route from one place to another (a web map
// page, opened in the browser) from the given longitudes/latitudes and names, and starts it with
// the given Activity.
package com.cretin.www.externalmaputilslibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class OpenExternalMapAppUtils {

    //--在地图上标出一个点
    public static void openMapMarker(Activity activity, String longitude, String latitude, String name,
                                     String des, String appName) {
        String ll = latitude + "," + longitude;
        Uri uri = Uri.parse("geo:" + ll + "?q=" + ll + "(" + Uri.encode(name + " " + des) + ")");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    //--在浏览器里显示从起点到终点的路线
    public static void openBrosserNaviMap(Activity activity, String sLongitude, String sLatitude, String sName,
                                          String dLongitude, String dLatitude, String dName,
                                          String city, String appName) {
        Uri uri = Uri.parse("http://api.map.baidu.com/direction").buildUpon()
                .appendQueryParameter("origin", "latlng:" + sLatitude + "," + sLongitude + "|name:" + sName)
                .appendQueryParameter("destination", "latlng:" + dLatitude + "," + dLongitude + "|name:" + dName)
                .appendQueryParameter("mode", "driving")
                .appendQueryParameter("region", city)
                .appendQueryParameter("output", "html")
                .appendQueryParameter("src", appName)
                .build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
