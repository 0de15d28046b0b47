/*
 * Tests MainActivity's temperature feature from location to display. Each test starts a local
 * WeatherServer on a free port and points the app at it through the weather.api system property.
 * tearDown clears the property, resets the static MApplication.httpClient to null and stops the
 * server. The path under test runs from the permission request with code 1024, through choosing a
 * provider and a cached or updated fix, to an HTTP reply stored in tempRequestBean, the range
 * shown on the main screen, and a tap that opens TempActivity with that reply. Failures at each
 * stage are checked by their toasts.
 */
package com.norladex.weather.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.weather.Looping;
import com.norladex.weather.MApplication;
import com.norladex.weather.R;
import com.norladex.weather.bean.TempRequestBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stub.weather.WeatherServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The temperature from the device's location, through the weather stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureTest {
    /**
     * Both location permissions are asked for in one request, in this order.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The toast shown when the temperature is tapped before any result exists.
     */
    static final String NO_RESULT = "天气温度功能需要定位权限，请前往设置开启";

    HttpServer server;
    Application app;
    ShadowLocationManager locations;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back on the next line.
        server = WeatherServer.start(0);
        System.setProperty("weather.api", "http://127.0.0.1:" + server.getAddress().getPort());
        app = RuntimeEnvironment.getApplication();
        // The location manager shadow is used to set providers, cached fixes and simulated fixes.
        locations = shadowOf(app.getSystemService(LocationManager.class));
    }

    @After
    public void tearDown() {
        System.clearProperty("weather.api");
        MApplication.httpClient = null;
        server.stop(0);
    }

    static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Asked for permission, granted; the network's cached fix wins over GPS; Beijing's figures on both screens. */
    @Test
    public void grantedLocationShowsItsWeatherOnMainScreenAndTempActivity() throws Exception {
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 39.9, 116.4));
        // Network and GPS hold different cached fixes, so the figures show which one was used:
        // 39.9, 116.4 gives 9/19℃.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 31.23, 121.47));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // 1024 is the request code that onRequestPermissionsResult is called with below.
        assertEquals(1024, asked.requestCode);
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);

        shadowOf(app).grantPermissions(PERMISSIONS);
        // The grant is recorded in the shadow as well as passed to the callback, so a permission
        // check through the context also succeeds.
        main.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // the reply arrives on OkHttp's thread; the screen may change only once the main thread runs
        for (int i = 0; i < 200 && main.tempRequestBean == null; i++) {
            Thread.sleep(50);
        }
        // A further pause makes sure the reply has arrived; until the main thread runs, the text
        // still shows the placeholder.
        Thread.sleep(200);
        assertEquals("--℃", main.binding.tvTemp.getText().toString());
        assertTrue(Looping.until(() -> main.binding.tvTemp.getText().toString().equals("9/19℃"), 10000));

        main.binding.tvTemp.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TempActivity.class.getName(), next.getComponent().getClassName());
        TempActivity temp = Robolectric.buildActivity(TempActivity.class, next).setup().get();
        TempRequestBean.ResultBean result = main.tempRequestBean.getResult();
        String[] shown = {temp.binding.cityText.getText().toString(), temp.binding.tempText.getText().toString(),
                temp.binding.weatherText.getText().toString(), temp.binding.tempRangeText.getText().toString(),
                temp.binding.pressureText.getText().toString(), temp.binding.windSpeedText.getText().toString(),
                temp.binding.windDirectionText.getText().toString(), temp.binding.windPowerText.getText().toString(),
                temp.binding.humidityText.getText().toString(), temp.binding.qualityText.getText().toString()};
        // temperature, wind speed and power follow the hour: compared with the reply
        assertArrayEquals(new String[]{"北京", result.getTemp() + "℃", "晴", "9/19℃", "1012", result.getWindspeed(),
                "北风", result.getWindpower(), "45", "良"}, shown);
        // The fields that vary must still be well formed: one decimal place for the speed, and one
        // digit followed by 级 for the power.
        assertTrue(result.getWindspeed().matches("\\d+\\.\\d") && result.getWindpower().matches("\\d级"));
        assertEquals(View.VISIBLE, temp.binding.weatherIcon.getVisibility());
        // Code 0 maps to the drawable temp_0.
        assertEquals(R.drawable.temp_0, shadowOf(temp.binding.weatherIcon.getDrawable()).getCreatedFromResId());

        // The reply lists 24 hourly entries and 7 daily ones.
        assertEquals(24, temp.binding.hourRecycler.getAdapter().getItemCount());
        assertEquals(result.getHourly().get(0).getTime(), text(temp.binding.hourRecycler, 0, R.id.hour_time));
        assertEquals(result.getHourly().get(0).getTemp() + "℃", text(temp.binding.hourRecycler, 0, R.id.item_temperature));
        assertEquals(7, temp.binding.dayRecycler.getAdapter().getItemCount());
        // The first day row shows today's weekday.
        String today = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"}[LocalDate.now().getDayOfWeek().getValue() - 1];
        assertEquals(today, text(temp.binding.dayRecycler, 0, R.id.day_week));
        // Day rows show high/low, the reverse of the main screen's low/high.
        assertEquals("19/9℃", text(temp.binding.dayRecycler, 0, R.id.item_temperature));
        assertEquals("晴", text(temp.binding.dayRecycler, 0, R.id.day_weather));

        temp.findViewById(R.id.close).performClick();
        assertTrue(temp.isFinishing());
    }

    /** GPS alone, no cached fix: updates are requested and the first fix (Shanghai) is shown; a later fix sends no request. */
    @Test
    public void gpsUpdateShowsThatLocationsWeather() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With only GPS enabled, GPS is the chosen provider, and with no cached fix no request has
        // been made yet.
        assertEquals(LocationManager.GPS_PROVIDER, main.locationProvider);
        assertNull(main.tempRequestBean);

        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 31.23, 121.47));
        // The simulated fix triggers the request; 31.23, 121.47 gives 13/23℃.
        assertTrue(Looping.until(() -> main.binding.tvTemp.getText().toString().equals("13/23℃"), 10000));
        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 39.9, 116.4));
        // For a full second the city stays 上海, so the second fix sends no request.
        assertFalse(Looping.until(() -> !main.tempRequestBean.getResult().getCity().equals("上海"), 1000));
        assertEquals("13/23℃", main.binding.tvTemp.getText().toString());

        main.binding.tvTemp.performClick();
        TempActivity temp = Robolectric.buildActivity(TempActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("上海 多云 13/23℃ 72 东南风", temp.binding.cityText.getText() + " " + temp.binding.weatherText.getText() + " "
                + temp.binding.tempRangeText.getText() + " " + temp.binding.humidityText.getText() + " " + temp.binding.windDirectionText.getText());
    }

    /** Only approximate location granted: coarse is enough for the network provider. */
    @Test
    public void approximateLocationIsEnough() throws Exception {
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 39.9, 116.4));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only coarse location is granted and the result reports fine denied, coarse granted; the
        // request still goes through the network provider.
        main.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(Looping.until(() -> main.binding.tvTemp.getText().toString().equals("9/19℃"), 10000));
    }

    /** GPS alone, no fix yet, and the screen is gone: its listener gets no more fixes. */
    @Test
    public void locationUpdatesStopWhenTheScreenIsDestroyed() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().destroy();
        // Destroying the screen must remove the listener it registered for GPS updates.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    /** A cancelled or denied permission dialog, no provider, a reply with status 201, and a tap before any result: each its toast. */
    @Test
    public void failuresShowTheirToasts() throws Exception {
        MainActivity denied = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty result array, as when the dialog is cancelled, counts as a denial.
        denied.onRequestPermissionsResult(1024, PERMISSIONS, new int[0]);
        assertEquals("天气功能需要定位权限，请前往设置开启", ShadowToast.getTextOfLatestToast());
        // No provider is chosen after a denial.
        assertNull(denied.locationProvider);
        ShadowToast.reset();
        denied.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("天气功能需要定位权限，请前往设置开启", ShadowToast.getTextOfLatestToast());
        shadowOf(denied).clearNextStartedActivities();
        denied.binding.tvTemp.performClick();
        assertEquals(NO_RESULT, ShadowToast.getTextOfLatestToast());
        // Without a reply, the tap shows a toast and starts nothing.
        assertNull(shadowOf(denied).getNextStartedActivity());

        shadowOf(app).grantPermissions(PERMISSIONS);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With permission granted but no provider enabled, startup shows a toast instead of making
        // a request.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("没有可用的位置提供器", ShadowToast.getTextOfLatestToast());

        // a latitude out of range: the stand-in answers status 201 "location参数错误"
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 91, 116.4));
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        CharSequence before = refused.binding.tvTemp.getText();
        assertTrue(Looping.until(() -> "location参数错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(refused.tempRequestBean);
        // The refused reply leaves both tempRequestBean and the shown text unchanged.
        assertEquals(before, refused.binding.tvTemp.getText());
        refused.binding.tvTemp.performClick();
        assertEquals(NO_RESULT, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }
}
