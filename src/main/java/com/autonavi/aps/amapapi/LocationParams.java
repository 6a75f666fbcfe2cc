/*
 * Collects one location sample as text fields taken from an Android Location, plus lists of cells,
 * neighbour cells and Wi-Fi scan results that the add methods append to. Placeholder defaults mean
 * unset fields still produce text. One static DecimalFormat, created lazily by formatValue and
 * shared by all instances, is re-patterned for each field. setLocation therefore relies on
 * formatValue having run first. clear nulls the lists, so the add methods cannot be used on that
 * instance afterwards.
 */
package com.autonavi.aps.amapapi;

import android.location.Location;
import android.net.wifi.ScanResult;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class LocationParams {
    private static DecimalFormat numberFormat = null;
    private static SimpleDateFormat dateFormat = null;
    public int version = 9;                   // 版本号
    public String imei = "888888888888888";
    public String imsi = "888888888888888";
    public String mac = "00:00:00:00:00:00";
    public String bssid = "0000-00-00-00-00-00";
    public String longitude = "0";
    public String latitude = "0";
    public String speed = "0";
    public String altitude = "0";
    public String accuracy = "0";
    public String bearing = "0";
    public String locType = "0";
    public String satellites = "0";
    public String time = "0000-00-00-00-00-00";
    public List<NeighborCell> neighborCells = new ArrayList<NeighborCell>();
    public List<CellInfo> cellInfos = new ArrayList<CellInfo>();
    public List<ScanResult> wifis = new ArrayList<ScanResult>();

    /**
     * 构造函数
     */
    protected LocationParams() {
    }

    /**
     * An unrecognised field name yields "". Coordinates keep six decimals, e.g. 39.9 becomes
     * "39.900000", while the other fields are rounded to whole numbers.
     */
    private static String formatLocationField(Location location, String field) {
    	String result = "";
        if (field.equals("lon"))
        	result = formatValue(location.getLongitude(), "#.000000");
        else if (field.equals("lat"))
        	result = formatValue(location.getLatitude(), "#.000000");
        else if (field.equals("speed"))
        	result = formatValue(location.getSpeed(), "#");
        else if (field.equals("altitude"))
        	result = formatValue(location.getAltitude(), "#");
        else if (field.equals("accuracy"))
        	result = formatValue(location.getAccuracy(), "#");
        else if (field.equals("bearing"))
        	result = formatValue(location.getBearing(), "#");
        else if (field.equals("time"))
        	result = formatValue(location.getTime(), "#");

        return result;
    }

    public static String formatValue(Object value, String pattern) {
        if (numberFormat == null)
            numberFormat = new DecimalFormat("#");

        // The shared formatter is re-patterned on every call, so each result depends only on the
        // pattern passed here. A value that is not a Number makes DecimalFormat.format throw
        // IllegalArgumentException.
        numberFormat.applyPattern(pattern);

        return numberFormat.format(value);
    }

    /**
     * 清理
     */
    public final void clear() {
        this.neighborCells.clear();
        this.neighborCells = null;
        this.cellInfos.clear();
        this.cellInfos = null;
        this.wifis.clear();
        this.wifis = null;
        // The static formatter is reset for every instance, and the next formatValue call
        // recreates it.
        numberFormat = null;
    }

    /**
     * 设置位置信息
     */
    public final void setLocation(Location location_, float satelliteCount, int type) {
        this.longitude = formatLocationField(location_, "lon");
        this.latitude = formatLocationField(location_, "lat");
        this.speed = formatLocationField(location_, "speed");
        this.altitude = formatLocationField(location_, "altitude");
        this.accuracy = formatLocationField(location_, "accuracy");
        this.bearing = formatLocationField(location_, "bearing");
        this.locType = String.valueOf(type);
        // numberFormat is non-null here only because the formatLocationField calls above went
        // through formatValue. A satellite count of 7.6 formats as "8".
        numberFormat.applyPattern("0");
        this.satellites = numberFormat.format(satelliteCount);
        // The time is formatted with "#" as whole epoch milliseconds and then parsed back into a
        // long.
        long dateTime = Long.parseLong(formatLocationField(location_, "time"));
        if (dateFormat == null)
        	dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        else
        	dateFormat.applyPattern("yyyy-MM-dd-HH-mm-ss");
        // A time of 0 or less keeps the placeholder. Otherwise the time is formatted in the
        // default time zone.
        this.time = (dateTime > 0) ? dateFormat.format(dateTime) : "0000-00-00-00-00-00";
    }

    /**
     * 设置邻区参数
     */
    public final void addNeighborCells(List<NeighborCell> neighbors) {
        // Appends all entries and keeps duplicates. A null argument, or a call after clear has
        // nulled the list, throws NullPointerException.
        this.neighborCells.addAll(neighbors);
    }

    /**
     * 设置基站信息
     */
    public final void addCellInfos(List<CellInfo> cells) {
        this.cellInfos.addAll(cells);
    }

    /**
     * 设置WIFI信息
     */
    public final void addWifis(List<ScanResult> wifis_) {
        this.wifis.addAll(wifis_);
    }
}
