/*
 * Prepares process-wide helpers on creation: the sharing SDK context, the Universal Image Loader
 * singleton, and registration with APPActivityManager. It caches the device's last known position
 * and its address in the "user" preferences, and shows the first navigation page only on a fresh
 * start. Activity results go to the QQ SDK for its two login request codes and to the sharing SDK
 * for every code.
 */
package com.example.a11860_000.myschool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.a11860_000.myschool.Fragment.NavigationFragment1;
import com.example.a11860_000.myschool.OpeningThePage.tui.APPActivityManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.IOException;
import java.util.List;

// 主界面：R.id.Main_frameLayout_id 承载所有页面，先显示学生端底部导航
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // Set before any fragment is shown, so code that later reads DeviceConfig.context gets the
        // application context rather than null.
        DeviceConfig.context = getApplicationContext();
        // The guard keeps a recreated activity, for example after rotation, from initialising the
        // shared singleton a second time.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        APPActivityManager.addActivity("MainActivity", this);

        // Runs on every creation, including recreation, so the cached location is refreshed each
        // time.
        saveLocation();
        // On restore the fragment manager rebuilds the previous fragments itself, and an
        // unconditional replace would throw them away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.Main_frameLayout_id, new NavigationFragment1()).commit();
        }
    }

    //--定位：首页按所在区(qu)选默认学校，兼职详情的地图按 latitude/longitude/myaddr/mycity 导航
    private void saveLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location;
        try {
            // getLastKnownLocation only returns a cached fix and requests no new one. It may be
            // null, so the network provider is tried first and GPS second.
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null)
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            // Thrown when location permission is missing. Nothing is written, so any previously
            // saved values stay as they were.
            return;
        }
        if (location == null)
            return;
        SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
        // Stored as text through string concatenation, for example "31.2304", so readers must
        // parse the values back into numbers.
        editor.putString("latitude", "" + location.getLatitude());
        editor.putString("longitude", "" + location.getLongitude());
        try {
            // At most one address is requested. An IOException only skips the address keys; the
            // coordinates put above are still committed below.
            List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                // Any of these getters can return null, and putString with a null value removes
                // that key rather than storing a string.
                editor.putString("qu", address.getSubLocality());
                editor.putString("mycity", address.getLocality());
                editor.putString("myaddr", address.getAddressLine(0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // commit writes synchronously, so the values are on disk before this method returns.
        editor.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //--QQ 登录的结果交给登录页的监听
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ((RegisterLoginFragment) new LoginsFragment().mList.get(0)).mIUiListener);
        }
        // The sharing SDK receives every result, including those already handed to the QQ SDK
        // above.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
