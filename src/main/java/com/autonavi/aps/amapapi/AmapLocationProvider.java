/*
 * Collects cell, Wi-Fi and GPS readings from Android system services and turns them into a
 * position. The position comes from one of three places: a signature-keyed cache, the raw GPS fix,
 * or a remote query. init registers a Wi-Fi broadcast receiver and a phone-state listener, which
 * keep the shared fields (cell lists, scan results, signal strength) current. setUseGps attaches
 * GPS location and satellite-status listeners. getLocation builds a signature from the serving
 * cell and Wi-Fi presence and consults LocationCache. When needed it calls buildQueryString, which
 * assembles XML in buildRequest and encrypts and wraps it; queryNetworkLocation then sends it and
 * decodes the reply. init must run before getLocation, and destroy undoes the registrations and
 * drops the singleton.
 */
package com.autonavi.aps.amapapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class AmapLocationProvider implements IAPS {
	/**
	 * Created lazily by getInstance and set back to null by destroy, so the next getInstance call
	 * after destroy builds a fresh provider.
	 */
	private static AmapLocationProvider instance = null;
	private Context context = null;
	// cell type: 1 = GSM, 2 = CDMA, 9 = none
	int cellType = 9;
	private ConnectivityManager connectivityManager = null;
	private WifiManager wifiManager = null;
	private TelephonyManager telephonyManager = null;
	LocationManager locationManager = null;
	private LocationListener gpsListener = null;
	private LocationListener networkListener = null;
	private GpsStatus.Listener gpsStatusListener = null;
	/**
	 * Filled by handleGpsStatus with the summed SNR of the satellites it iterated; satelliteCount
	 * holds how many were added, and both are zeroed whenever the GPS state is reset.
	 */
	float avgSnr = 0f;
	int satelliteCount = 0;

	Location gpsLocation = null;
	Location networkLocation = null;
	/**
	 * Time of the last GPS fix in whole-second milliseconds; zero means no fix, which buildRequest
	 * treats as GPS still usable.
	 */
	long gpsFixTime = 0;
	/**
	 * Index 0 is always the serving cell, followed by neighbours; every reader relies on that
	 * order and skips index 0 when it wants neighbours only.
	 */
	List<GsmCellInfo> gsmCells = new ArrayList<GsmCellInfo>();
	List<CdmaCellInfo> cdmaCells = new ArrayList<CdmaCellInfo>();
	private List<ScanResult> scanResults = new ArrayList<ScanResult>();
	private Encoder encoder = new Encoder();
	private PhoneStateListener phoneStateListener = null;
	/**
	 * Default dBm used when no signal strength is known; the serving cell's signal is taken from
	 * here.
	 */
	int signalDbm = -113;
	private WifiScanReceiver wifiReceiver = new WifiScanReceiver();
	private WifiInfo wifiInfo = null;
	/**
	 * The last plain query string sent; an identical new query means the inputs have not changed,
	 * so getLocation returns lastLocation without a network round trip.
	 */
	private String lastRequest = null;
	private AmapLoc lastLocation = null;
	/**
	 * lastFixTime stamps every result returned, lastLocateTime every network query attempt, and
	 * lastSearchTime every upload round, each with its own throttle.
	 */
	private long lastFixTime = 0;
	private long lastLocateTime = 0;
	private long lastSearchTime = 0;
	/**
	 * Guard so a setUseGps call made while one is still running returns at once.
	 */
	private boolean updatingGps = false;
	/**
	 * Raised when the cell location changes and consumed by the next buildQueryString, where it
	 * decides whether that round also uploads.
	 */
	boolean forceUpdate = false;
	long unusedTime = 0;
	private long lastCellRequestTime = 0;
	long lastSatelliteTime = 0;
	private long lastScanTime = 0;
	/**
	 * Controls whether buildRequest briefly registers the platform network provider to refresh
	 * networkLocation.
	 */
	private boolean useNetworkProvider = true;
	private NetworkUtils requestEncoder = NetworkUtils.getInstance();
	private int locateCount = 0;
	/**
	 * Placeholder replaced by the connection's MAC address in buildWifiParams once a WifiInfo is
	 * available.
	 */
	private String macAddress = "00:00:00:00:00:00";
	GpsStatus gpsStatus = null;

	public static synchronized IAPS getInstance() {
		if (instance == null) {
			instance = new AmapLocationProvider();
		}
		return instance;
	}

	private AmapLocationProvider() {

	}

	@Override
	public void init(final Context context1) {
		context = context1.getApplicationContext();
		Utils.toast(context, "in debug mode, only for test");
		gpsLocation = new Location("gps");
		networkLocation = new Location("network");
		wifiManager = (WifiManager) Utils.getServ(context, Context.WIFI_SERVICE);
		startWifiScan();
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		context.registerReceiver(wifiReceiver, filter);
		connectivityManager = (ConnectivityManager) Utils.getServ(context, Context.CONNECTIVITY_SERVICE);
		CellLocation.requestLocationUpdate();
		telephonyManager = (TelephonyManager) Utils.getServ(context, Context.TELEPHONY_SERVICE);
		phoneStateListener = new PhoneStateListener() {
			@Override
			public void onSignalStrengthsChanged(final SignalStrength signalStrength) {
				// A missing signal report falls back to the default dBm instead of keeping a stale
				// value.
				if (signalStrength == null) {
					signalDbm = -113;
					return;
				}
				updateSignalStrength(signalStrength);
			}

			@Override
			public void onCellLocationChanged(final CellLocation location) {
				// Marks the next buildQueryString round as eligible for upload, then rebuilds the
				// cell lists from the new location.
				forceUpdate = true;
				updateCellInfo(location);
			}
		};
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CELL_LOCATION);

	}

	@Override
	public void setUseGps(final boolean useGps) {
		if ((useGps == AppConfig.useGps) || updatingGps) {
			return;
		}

		updatingGps = true; // guard against re-entrant calls

		if (locationManager == null) {
			locationManager = (LocationManager) Utils.getServ(context, Context.LOCATION_SERVICE);
		}

		AppConfig.useGps = useGps;
		if (useGps) {
			// request gps
			if (Utils.hasGpsProvider(locationManager)) {
				// Any earlier GPS listener is removed first so at most one is registered at a
				// time.
				stopGpsUpdates();
				gpsListener = new LocationListener() {
					@Override
					public void onStatusChanged(final String provider, final int status, final Bundle extras) {
					}

					@Override
					public void onProviderEnabled(final String provider) {
					}

					@Override
					public void onProviderDisabled(final String provider) {
						resetGpsLocation();
					}

					@Override
					public void onLocationChanged(final Location location) {
						gpsLocation.set(location);
						// Integer division truncates to whole seconds: a fix time of 1234567 ms is
						// stored as 1234000.
						gpsFixTime = location.getTime() / 1000 * 1000;
					}
				};
				locationManager.sendExtraCommand("gps", "force_xtra_injection", null);
				// Updates every 400 ms with no minimum distance, delivered on the main looper so
				// callbacks run there regardless of the calling thread.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 400, 0, gpsListener,
						Looper.getMainLooper());
			}

			// request satellites
			if (Utils.hasGpsProvider(locationManager)) { // has gps provider
				// Replaces any earlier status listener for the same reason as the location
				// listener above.
				removeGpsStatusListener();
				gpsStatusListener = new GpsStatus.Listener() {
					@Override
					public void onGpsStatusChanged(final int event) {
						handleGpsStatus(event);
					}

				};
				locationManager.addGpsStatusListener(gpsStatusListener);
			}
		} else {
			// stop requesting
			stopGpsUpdates();
			removeGpsStatusListener();
		}

		updatingGps = false;
	}

	@Override
	public void setGpsOffset(final boolean gpsOffset) {
		AppConfig.gpsOffset = gpsOffset;
	}

	@Override
	public void setUpload(final boolean upload) {
		if (upload) {
			UploadManager.start(context.getApplicationContext());
		} else {
			UploadManager.stop(context.getApplicationContext());
		}
	}

	@Override
	public void setUseCache(final boolean useCache) {
		AppConfig.useCache = useCache;
	}

	@Override
	public synchronized AmapLoc getLocation() throws Exception {
		locateCount++;

		// Only the very first call, and only with Wi-Fi on, waits 2 s so that the scan started in
		// init can deliver results before the first signature is built.
		if ((locateCount == 1) && wifiManager.isWifiEnabled()) {
			try {
				Thread.sleep(2000);
			} catch (Exception exception) {
				Utils.printE(exception);
			}
		}

		// throttle location request
		if ((Utils.getTime() - lastFixTime < 100) && (lastLocation != null)) {
			// Each hit refreshes lastFixTime, so callers polling less than 100 ms apart keep
			// receiving the same object.
			lastFixTime = Utils.getTime();
			return lastLocation;
		}

		// Airplane mode discards cell data, so the signature falls back to Wi-Fi only or stays
		// empty.
		if (Utils.airPlaneModeOn(context)) {
			cellType = 9;
			gsmCells.clear();
			cdmaCells.clear();
		}

		// The provider label ends up inside cell signatures, which is how the "#gps" test below
		// decides between GPS and network handling.
		String provider = Utils.coordInCN(gpsLocation) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;

		// wifi info
		if (wifiManager.isWifiEnabled()) {
			wifiInfo = wifiManager.getConnectionInfo();
		} else {
			clearWifiScans();
		}

		String signature = "";

		// Example: GSM with mcc 1, mnc 2, lac 300, cid 400, network provider and scan results
		// present gives "1#2#300#400#network#cellwifi".
		switch (cellType) {
		case 1: // GSM
			signature = "";
			if (gsmCells.size() > 0) {
				GsmCellInfo info = gsmCells.get(0);
				StringBuilder builder = new StringBuilder();
				builder.append(info.getMcc()).append("#");
				builder.append(info.getMnc()).append("#");
				builder.append(info.getLac()).append("#");
				builder.append(info.getCid()).append("#");
				builder.append(provider).append("#");
				builder.append((scanResults.size() > 0) || isWifiConnected(wifiInfo) ? "cellwifi" : "cell");
				signature = builder.toString();
			}// end if
			break;
		case 2: // CDMA
			signature = "";
			if (cdmaCells.size() > 0) {
				CdmaCellInfo info = cdmaCells.get(0);
				StringBuilder builder = new StringBuilder();
				builder.append(info.getMcc()).append("#");
				builder.append(info.getMnc()).append("#");
				builder.append(info.getSid()).append("#");
				builder.append(info.getNid()).append("#");
				builder.append(info.getBid()).append("#");
				builder.append(provider).append("#");
				builder.append((scanResults.size() > 0) || isWifiConnected(wifiInfo) ? "cellwifi" : "cell");
				signature = builder.toString();
			}// end if
			break;
		// Without a cell the signature is "#wifi" when Wi-Fi data exists and empty otherwise; it
		// never carries "#gps".
		case 9: // no cell
			signature = "";
			if ((scanResults.size() > 0) || isWifiConnected(wifiInfo)) {
				signature = "#wifi";
			}// end if
			break;
		default:
			break;
		}

		AmapLoc ret = null;
		// An empty signature skips the cache and every query, returning null while leaving
		// lastLocation untouched.
		if (signature.equals("")) { // no network or cell
		} else {
			// Neighbour cells and Wi-Fi BSSIDs form the second cache key, so the same serving cell
			// with different surroundings can miss.
			StringBuilder wifiCache = buildWifiParams();
			ret = LocationCache.getInstance().get(signature, wifiCache);

			if (ret == null) { // cache not found
				// has gps?
				if (signature.indexOf("#gps") != -1) { // gps => use gps provider
					useNetworkProvider = false;
					String requestString = buildQueryString();
					if (AppConfig.gpsOffset) {
						lastLocation = queryNetworkLocation(requestString);
					} else {// no gps offset, use raw location from gps
						lastLocation = locationFromGps(gpsLocation);
					}
				} else { // query network location
					// The platform network provider is only consulted from the fourth call onward.
					useNetworkProvider = (locateCount > 3);
					String requestString = buildQueryString();
					if (requestString.equals(lastRequest) && (lastLocation != null)) { // just quit
						lastFixTime = Utils.getTime();
						return lastLocation;
					} else {
						lastRequest = requestString;
						AmapLoc network = queryNetworkLocation(requestString);
						AmapLoc last = lastLocation;
						boolean useNetwork = false;
						// A new result replaces the last one only if it lies more than 20 (in
						// Utils.distance units) away, or its accuracy value exceeds the old one by
						// more than 20. If either result is null, the new one is taken, so a
						// failed query clears lastLocation.
						if ((network != null) && (last != null)) {
							useNetwork = Utils.distance(new double[] { network.getLat(), network.getLon(), last.getLat(), last.getLon() }) > 20f
									|| network.getAccuracy() - last.getAccuracy() > 20f;
						} else {
							useNetwork = true;
						}

						if (useNetwork) {
							lastLocation = network;
						}
					}
				}

			} else if ((lastFixTime != 0) && (Utils.getTime() - lastLocateTime > 300000)) { // cache found, but expired
				useNetworkProvider = true;
				String requestString = buildQueryString();
				if (requestString.equals(lastRequest) && (lastLocation != null)) { // just quit
					lastFixTime = Utils.getTime();
					return lastLocation;
				} else {
					lastRequest = requestString;
					lastLocation = queryNetworkLocation(requestString);
				}
			} else { // can use cache
				lastLocation = ret;
			}

			// add to cache
			LocationCache.getInstance().put(signature, lastLocation, wifiCache);

			wifiCache.delete(0, wifiCache.length());
			// Every path that reaches here stamps lastFixTime, which feeds the 100 ms throttle at
			// the top.
			lastFixTime = Utils.getTime();
			ret = lastLocation;
		}
		return ret;
	}

	@Override
	public void setAuth(final String auth) {
		// Expects exactly three parts separated by "##": "a##b##c" sets src a, license b, clientId
		// c; any other count leaves AppConfig unchanged.
		if ((auth == null) || (auth.indexOf("##") == -1)) {
			return;
		}

		String[] arr = auth.split("##");
		if (arr.length == 3) {
			AppConfig.src = arr[0];
			AppConfig.license = arr[1];
			AppConfig.clientId = arr[2];
		}
	}

	@Override
	public void destroy() {
		setUpload(false);

		try {
			context.unregisterReceiver(wifiReceiver);
		} catch (Exception exception) {
		} finally {
			wifiReceiver = null;
		}

		stopGpsUpdates();

		// A new networkLocation is installed before the listener is removed.
		networkLocation = new Location("network");
		try {
			if (networkListener != null) {
				locationManager.removeUpdates(networkListener);
			}
		} catch (Exception exception) {
			Utils.printE(exception);
		} finally {
			networkListener = null;
		}

		removeGpsStatusListener();

		try {
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		} catch (Exception exception) {
			Utils.printE(exception);
		}

		LocationCache.getInstance().clear();

		updatingGps = false;
		AppConfig.useGps = false;
		lastFixTime = 0;
		gsmCells.clear();
		cdmaCells.clear();
		signalDbm = -113;
		clearWifiScans();
		lastRequest = null;
		lastLocation = null;
		resetGpsLocation();
		gpsStatus = null;
		context = null;
		telephonyManager = null;
		locationManager = null;
		gpsListener = null;
		gpsStatusListener = null;

		instance = null;

		System.gc();
	}

	@Override
	public String getVersion() {
		return "2.0.201305091240";
	}

	/**
	 * The type comes from Utils.getCellType. A GSM location with lac 0 is ignored, keeping the
	 * previous list. A CDMA location always replaces the list with a single entry carrying the
	 * base station coordinates.
	 */
	private synchronized void updateCellInfo(final CellLocation location) {
		switch (Utils.getCellType(location, context)) {
		case 1: { // GSM
			if (location == null) {
				break;
			}
			if (telephonyManager == null) {
				break;
			}
			if (((GsmCellLocation) location).getLac() == 0) {
				break;
			}

			List<NeighboringCellInfo> neighbors = telephonyManager.getNeighboringCellInfo();
			if (neighbors == null) {
				// A null neighbour list is treated as empty so the serving cell is still recorded.
				neighbors = Collections.emptyList();
			}
			cellType = 1;
			gsmCells.clear();

			GsmCellLocation cellLocation = (GsmCellLocation) location;
			String[] mccMnc = Utils.getMccMnc(telephonyManager);
			GsmCellInfo cell = new GsmCellInfo();
			cell.setMcc(mccMnc[0]);
			cell.setMnc(mccMnc[1]);
			cell.setLac(cellLocation.getLac());
			cell.setCid(cellLocation.getCid());
			cell.setSignal(signalDbm);
			gsmCells.add(cell);

			for (NeighboringCellInfo neighbor : neighbors) {
				// Neighbours whose cid exceeds 65534 are skipped; every kept neighbour reuses the
				// serving network's MCC and MNC.
				if (neighbor.getCid() > 65534) {
					continue;
				}

				String[] neighborMccMnc = Utils.getMccMnc(telephonyManager);
				GsmCellInfo neighborCell = new GsmCellInfo();
				neighborCell.setMcc(neighborMccMnc[0]);
				neighborCell.setMnc(neighborMccMnc[1]);
				neighborCell.setLac(neighbor.getLac());
				neighborCell.setCid(neighbor.getCid());
				neighborCell.setSignal(Utils.asu2Dbm(neighbor.getRssi()));
				gsmCells.add(neighborCell);
			}
			break;
		}
		case 2: { // CDMA
			if (location == null) {
				break;
			}

			final CdmaCellLocation cellLocation = (CdmaCellLocation) location;

			cellType = 2;
			cdmaCells.clear();

			String[] mccMnc = Utils.getMccMnc(telephonyManager);
			CdmaCellInfo cell = new CdmaCellInfo();
			cell.setMcc(mccMnc[0]);
			cell.setMnc(mccMnc[1]);
			cell.setSid(cellLocation.getSystemId());
			cell.setNid(cellLocation.getNetworkId());
			cell.setBid(cellLocation.getBaseStationId());
			cell.setSignal(signalDbm);
			cell.setLat(cellLocation.getBaseStationLatitude());
			cell.setLon(cellLocation.getBaseStationLongitude());
			cdmaCells.add(cell);

			break;
		}
		default:
			break;
		}
	}

	/**
	 * A null BSSID or the all-zero BSSID counts as not connected.
	 */
	private static boolean isWifiConnected(final WifiInfo currentWifiInfo) {
		return (currentWifiInfo != null) && (currentWifiInfo.getBSSID() != null)
				&& !currentWifiInfo.getBSSID().equals("00:00:00:00:00:00");
	}

	/**
	 * Builds the secondary cache key. Example: a neighbour (mnc 2, lac 300, cid 401) and scans X
	 * (connected) and Y first give "#2|300|401#X,access#Y,nb". Once the leading "#" is dropped,
	 * this becomes "2|300|401#X,access#Y,nb".
	 */
	private StringBuilder buildWifiParams() {
		if (Utils.airPlaneModeOn(context)) {
			cellType = 9;
			gsmCells.clear();
			cdmaCells.clear();
		}

		StringBuilder wifiParams = new StringBuilder(700);
		switch (cellType) {
		case 1: // GSM neighbors
			for (int i = 0; i < gsmCells.size(); i++) {
				// Index 0 is the serving cell, which is already part of the signature.
				if (i == 0) {
					continue;
				}

				GsmCellInfo cellinfo = gsmCells.get(i);
				wifiParams.append("#").append(cellinfo.getMnc());
				wifiParams.append("|").append(cellinfo.getLac());
				wifiParams.append("|").append(cellinfo.getCid());
			}

			break;
		default:
			break;
		}

		// The MAC is read once, and again only while it is still the placeholder or null.
		if (((macAddress == null) || macAddress.equals("00:00:00:00:00:00")) && (wifiInfo != null)) {
			macAddress = wifiInfo.getMacAddress();
			macAddress = macAddress != null ? macAddress : "00:00:00:00:00:00";
		}

		if (wifiManager.isWifiEnabled()) {
			String wifiConnected = isWifiConnected(wifiInfo) ? wifiInfo.getBSSID() : "";

			boolean isConnectedAdded = false;

			String wifiMacStr, wifiType;
			for (int i = 0; i < scanResults.size(); i++) {
				wifiMacStr = scanResults.get(i).BSSID;
				wifiType = "nb";
				if (wifiConnected.equals(wifiMacStr)) {
					wifiType = "access";
					isConnectedAdded = true;
				}
				wifiParams.append(String.format("#%s,%s", wifiMacStr, wifiType));
			}

			// connected access point not in scan results
			if (!isConnectedAdded) {
				if (wifiConnected.length() > 0) {
					wifiParams.append("#").append(wifiConnected);
					wifiParams.append(",access");
				}
			}
		} else { // no wifi
			clearWifiScans();
		}

		if (wifiParams.length() > 0) {
			wifiParams.deleteCharAt(0);
		}

		return wifiParams;
	}

	/**
	 * Assembles the plain XML request from the shared fields. params is non-null only on upload
	 * rounds and then receives the gathered GPS, cell, Wi-Fi and encoded identifier data.
	 */
	private synchronized StringBuilder buildRequest(final RequestParams params) {
		StringBuilder builder = new StringBuilder();
		// The identifiers are reset to placeholders on every call, so the telephony block below
		// refetches them each time it has a telephonyManager.
		AppConfig.imei = "888888888888888";
		AppConfig.imsi = "888888888888888";
		AppConfig.phoneNumber = "";

		// cell
		String ss_nettype = "", ss_inftype = "";
		String ss_cdma = "0", ss_gtype = "0", ss_glong = "0", ss_glat = "0";
		String ss_precision = "0";
		StringBuilder ss_nb = new StringBuilder(); // neighbors
		StringBuilder ss_joinMacs = new StringBuilder(); // join wifi mac
		StringBuilder ss_joinAll = new StringBuilder(); // wifi macs

		ss_cdma = cellType == 2 ? "1" : "0";

		// gps first
		boolean isGpsOk = true;
		// With gpsFixTime zero the checks are skipped and isGpsOk stays true. Example: a fix 25000
		// ms old exceeds 20000, so GPS is dropped, reset, and networkLocation is reported instead.
		long gpsInterval = Utils.getTime() - gpsFixTime;
		if (gpsFixTime != 0) {
			if (locationManager == null) { // no location manager -> use network
				isGpsOk = false;
			} else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) { // gps provider disabled -> use
																							// network
				isGpsOk = false;
			} else if (gpsInterval > 20000) { // > 20s without gps fix -> use network
				isGpsOk = false;
			}
		}

		if (isGpsOk) {
			if (params != null) {
				params.setGps(gpsLocation, avgSnr, satelliteCount);
			}

			// Only positive longitudes are written; gtype is "1" for GPS and "2" for network.
			if (gpsLocation.getLongitude() > 0d) {
				ss_glong = RequestParams.format(gpsLocation.getLongitude(), "#.000000");
				ss_glat = RequestParams.format(gpsLocation.getLatitude(), "#.000000");
				ss_precision = RequestParams.format(gpsLocation.getAccuracy(), "#.0");
				ss_gtype = "1";
			}
		} else {
			resetGpsLocation();
			if (networkLocation.getLongitude() > 0d) {
				ss_glong = RequestParams.format(networkLocation.getLongitude(), "#.000000");
				ss_glat = RequestParams.format(networkLocation.getLatitude(), "#.000000");
				ss_precision = RequestParams.format(networkLocation.getAccuracy(), "#.0");
				ss_gtype = "2";
			}
		}
		// networkLocation is cleared after being read, so the request below always carries the fix
		// gathered during the previous call's listening window.
		if (networkLocation == null) {
			networkLocation = new Location("network");
		} else {
			networkLocation.reset();
		}
		if (useNetworkProvider) {
			// try network location
			if (locationManager == null) {
				locationManager = (LocationManager) Utils.getServ(context, Context.LOCATION_SERVICE);
			}
			if (Utils.hasNetworkProvider(locationManager) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
					&& wifiManager.isWifiEnabled()) {
				if (networkListener == null) {
					networkListener = new LocationListener() {

						@Override
						public void onStatusChanged(final String provider, final int status, final Bundle extras) {
						}

						@Override
						public void onProviderEnabled(final String provider) {
						}

						@Override
						public void onProviderDisabled(final String provider) {
							networkLocation.reset();
						}

						@Override
						public void onLocationChanged(final Location location) {
							networkLocation.set(location);
						}
					};
				}
				// Updates every 1000 ms or 10 m, delivered on the main looper; the listener is
				// removed again after the wait below.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, networkListener,
						Looper.getMainLooper());

				try {
					// Blocks the calling thread for 2.5 s so the network provider has time to
					// deliver a fix.
					Thread.sleep(2500);
				} catch (InterruptedException exception) {
					Utils.printE(exception);
				}

				if (locationManager != null) {
					locationManager.removeUpdates(networkListener);
				}
			}
		}

		// other info
		if (telephonyManager != null) {
			if ((AppConfig.imei == null) || AppConfig.imei.equals("888888888888888")) {
				AppConfig.imei = telephonyManager.getDeviceId();
			}
			if (AppConfig.imei == null) {
				AppConfig.imei = "888888888888888";
			}
			if ((AppConfig.imsi == null) || AppConfig.imsi.equals("888888888888888")) {
				AppConfig.imsi = telephonyManager.getSubscriberId();
			}
			if (AppConfig.imsi == null) {
				AppConfig.imsi = "888888888888888";
			}
			if ((AppConfig.phoneNumber == null) || AppConfig.phoneNumber.equals("")) {
				AppConfig.phoneNumber = telephonyManager.getLine1Number();
			}
			if (AppConfig.phoneNumber == null) {
				AppConfig.phoneNumber = "";
			}
		}

		// Network type and interface type are sent only when a network is active; inftype is "2"
		// when connected to Wi-Fi and "1" when Wi-Fi is merely enabled.
		if (NetworkUtils.getNetworkType(connectivityManager.getActiveNetworkInfo()) != -1) {
			ss_nettype = NetworkUtils.getNetworkTypeName(telephonyManager);
			if (wifiManager.isWifiEnabled()) {
				ss_inftype = isWifiConnected(wifiInfo) ? "2" : "1";
			} else {
				clearWifiScans();
			}
		} else {
			wifiInfo = null;
		}

		// Every attribute is written even when empty or zero; stripEmptyFields removes those
		// afterwards.
		builder.append("<?xml version=\"1.0\" encoding=\"");
		builder.append("GBK").append("\"?>");
		builder.append("<Cell_Req ver=\"2.0\"><HDR version=\"2.0\" cdma=\"");
		builder.append(ss_cdma);
		builder.append("\" gtype=\"").append(ss_gtype);
		builder.append("\" glong=\"").append(ss_glong);
		builder.append("\" glat=\"").append(ss_glat);
		builder.append("\" precision=\"").append(ss_precision);
		builder.append("\"><src>").append(AppConfig.src);
		builder.append("</src><license>").append(AppConfig.license);
		builder.append("</license><clientid>").append(AppConfig.clientId);
		builder.append("</clientid><imei>").append(AppConfig.imei);
		builder.append("</imei><imsi>").append(AppConfig.imsi);
		builder.append("</imsi><smac>").append(macAddress);
		builder.append("</smac></HDR><DRR phnum=\"").append(AppConfig.phoneNumber);
		builder.append("\" nettype=\"").append(ss_nettype);
		builder.append("\" inftype=\"").append(ss_inftype).append("\">");

		if (params != null) {
			params.encodedImei = encoder.encode(AppConfig.imei);
			params.encodedImsi = encoder.encode(AppConfig.imsi);
			params.encodedMac = encoder.encode(macAddress);
		}

		String cellXml = "";
		if ((gsmCells.size() > 0) || (cdmaCells.size() > 0)) {
			StringBuilder cellBuilder = new StringBuilder();
			switch (cellType) {
			case 1: { // GSM
				if (params != null) {
					params.setGsmCells(gsmCells);
				}
				GsmCellInfo cellInfo = gsmCells.get(0);
				cellBuilder.delete(0, cellBuilder.length());
				cellBuilder.append("<mcc>").append(cellInfo.getMcc()).append("</mcc>");
				cellBuilder.append("<mnc>").append(cellInfo.getMnc()).append("</mnc>");
				cellBuilder.append("<lac>").append(cellInfo.getLac()).append("</lac>");
				cellBuilder.append("<cellid>").append(cellInfo.getCid()).append("</cellid>");
				cellBuilder.append("<signal>").append(cellInfo.getSignal()).append("</signal>");

				// Each neighbour adds "lac,cid,signal*"; the trailing "*" before "</nb>" is
				// removed by stripEmptyFields.
				for (int i = 0; i < gsmCells.size(); i++) {
					if (i == 0) {
						continue;
					}
					cellInfo = gsmCells.get(i);
					ss_nb.append(cellInfo.getLac()).append(",");
					ss_nb.append(cellInfo.getCid()).append(",");
					ss_nb.append(cellInfo.getSignal()).append("*");
				}

				break;
			}
			case 2: { // CDMA
				if (params != null) {
					params.setCdmaCells(cdmaCells);
				}
				CdmaCellInfo cdmaCell = cdmaCells.get(0);
				cellBuilder.delete(0, cellBuilder.length());
				cellBuilder.append("<mcc>").append(cdmaCell.getMcc()).append("</mcc>");
				cellBuilder.append("<sid>").append(cdmaCell.getSid()).append("</sid>");
				cellBuilder.append("<nid>").append(cdmaCell.getNid()).append("</nid>");
				cellBuilder.append("<bid>").append(cdmaCell.getBid()).append("</bid>");
				cellBuilder.append("<lon>").append(cdmaCell.getLon()).append("</lon>");
				cellBuilder.append("<lat>").append(cdmaCell.getLat()).append("</lat>");
				cellBuilder.append("<signal>").append(cdmaCell.getSignal()).append("</signal>");
				break;
			}
			default:
				break;
			}

			cellXml = cellBuilder.toString();
			cellBuilder.delete(0, cellBuilder.length());
		}

		// wifi
		if (wifiManager.isWifiEnabled()) {
			if (params != null) {
				params.setWifiScans(scanResults);
			}

			if (isWifiConnected(wifiInfo)) {
				ss_joinMacs.append(wifiInfo.getBSSID()).append(",");
				ss_joinMacs.append(wifiInfo.getRssi()).append(",");
				// "*" separates entries in these lists, so it is replaced in the SSID to keep the
				// fields apart.
				ss_joinMacs.append(wifiInfo.getSSID().replace("*", "."));
			}

			for (int i = 0; i < scanResults.size(); i++) {
				ScanResult result = scanResults.get(i);
				ss_joinAll.append(result.BSSID).append(",");
				ss_joinAll.append(result.level).append(",");
				ss_joinAll.append(result.SSID).append("*");
			}
		} else { // no wifi info
			clearWifiScans();
		}

		builder.append(cellXml);
		builder.append(String.format("<nb>%s</nb>", ss_nb));
		// When no scans exist, macs falls back to the connected access point; otherwise the last
		// "*" is dropped before writing.
		if (ss_joinAll.length() == 0) {
			builder.append(String.format("<macs><![CDATA[%s]]></macs>", ss_joinMacs));
		} else {
			ss_joinAll.deleteCharAt(ss_joinAll.length() - 1);
			builder.append(String.format("<macs><![CDATA[%s]]></macs>", ss_joinAll));
		}
		builder.append(String.format("<mmac><![CDATA[%s]]></mmac>", ss_joinMacs));
		builder.append("</DRR></Cell_Req>");
		stripEmptyFields(builder);
		ss_joinAll.delete(0, ss_joinAll.length());
		ss_joinMacs.delete(0, ss_joinMacs.length());
		ss_nb.delete(0, ss_nb.length());

		return builder;
	}

	/**
	 * Refreshes cell and Wi-Fi data when they are stale, builds the request (uploading at most
	 * once every 5000 ms and only after a cell change), then encrypts it. The result is null if
	 * encryption throws.
	 */
	private synchronized String buildQueryString() {
		String retString = null;

		// update cell location manually
		boolean needRequestCell = true;

		if (Utils.airPlaneModeOn(context)) {
			needRequestCell = false;
		} else if (lastCellRequestTime == 0) {
			needRequestCell = false;
		} else if (Utils.getTime() - lastCellRequestTime < 60000) {
			needRequestCell = false;
		} else {
			needRequestCell = true;
		}

		if (needRequestCell) {
			CellLocation.requestLocationUpdate();
			lastCellRequestTime = Utils.getTime();
		}

		// rescan wifi if the last scan is too old
		boolean needScan = true;
		if (!wifiManager.isWifiEnabled()) {
			needScan = false;
		} else if (lastScanTime == 0) {
			needScan = false;
		} else if (Utils.getTime() - lastScanTime < 20000) {
			needScan = false;
		} else {
			needScan = true;
		}

		if (needScan) {
			startWifiScan();
		}

		// upload only when forced and not more often than every 5s
		boolean onUploadPeriod = (Utils.getTime() - lastSearchTime) >= 5000;
		onUploadPeriod = forceUpdate && onUploadPeriod;
		// The flag is consumed even when the 5000 ms period has not passed, so such a cell change
		// never triggers a later upload.
		forceUpdate = false;
		StringBuilder reqBuilder;
		if (onUploadPeriod) {
			RequestParams params = new RequestParams();
			reqBuilder = buildRequest(params);

			UploadManager.getInstance().upload();
			params.reset();
			lastSearchTime = Utils.getTime();
		} else {
			reqBuilder = buildRequest(null);
		}

		// encrypt request data
		try {
			// The body is encrypted in place, then the wrapper is built by inserting at position 0
			// in reverse order. The result is "<?xml version=\"1.0\"
			// encoding=\"GBK\"?><saps><src>SRC</src><sreq>…</sreq></saps>".
			encoder.encrypt(reqBuilder);
			reqBuilder.insert(0, String.format("</src><sreq>"));
			reqBuilder.insert(0, AppConfig.src);
			reqBuilder.insert(0, String.format("\"?><saps><src>"));
			reqBuilder.insert(0, "GBK");
			reqBuilder.insert(0, "<?xml version=\"1.0\" encoding=\"");
			reqBuilder.append("</sreq></saps>");
			retString = reqBuilder.toString();
		} catch (Exception exception) {
			Utils.printE(exception);
			reqBuilder.delete(0, reqBuilder.length());
		}

		return retString;
	}

	/**
	 * Rounds via format and parse: coordinates to six decimals, accuracy, speed and bearing to
	 * one. The time is the current time, not the fix time, and a fix failing isValidLocation
	 * yields null.
	 */
	private synchronized AmapLoc locationFromGps(final Location location) {
		AmapLoc aLocation = new AmapLoc();
		aLocation.setProvider(LocationManager.GPS_PROVIDER);
		aLocation.setLon(Double.valueOf(RequestParams.format(location.getLongitude(), "#.000000")));
		aLocation.setLat(Double.valueOf(RequestParams.format(location.getLatitude(), "#.000000")));
		aLocation.setAccuracy(Float.valueOf(RequestParams.format(location.getAccuracy(), "#.0")));
		aLocation.setSpeed(Float.valueOf(RequestParams.format(location.getSpeed(), "#.0")));
		aLocation.setBearing(Float.valueOf(RequestParams.format(location.getBearing(), "#.0")));
		aLocation.setTime(Utils.getTime());
		return !isValidLocation(aLocation) ? null : aLocation;
	}

	/**
	 * Stamps lastLocateTime before sending, so the 300000 ms expiry in getLocation counts from the
	 * attempt. The reply is extracted, decrypted as GBK, parsed, and then validated; without a
	 * context the result is null.
	 */
	private AmapLoc queryNetworkLocation(final String query) throws Exception {
		AmapLoc aLoc = null;
		if (context != null) {
			lastLocateTime = Utils.getTime();
			// query
			ResponseParser parser = new ResponseParser();
			
			// send request
			String res = requestEncoder.sendRequest(query, context, connectivityManager);
			
			// parse xml
			res = parser.extract(res);
			aLoc = parser.parse(encoder.decrypt(res, "GBK"));
		}

		// check
		aLoc = !isValidLocation(aLoc) ? null : aLoc;
		return aLoc;
	}

	private boolean isValidLocation(final AmapLoc aLocation) {
		// Rejects null results, retype "5" or "6", and longitudes below 1.0. A GPS result with
		// accuracy above 500 is also rejected while Wi-Fi is on and scan results exist.
		return (aLocation != null) && !aLocation.getRetype().equals("5") && !aLocation.getRetype().equals("6")
				&& !(aLocation.getLon() < 1.0) && !((aLocation.getProvider().equals(LocationManager.GPS_PROVIDER))
						&& (aLocation.getAccuracy() > 500f) && wifiManager.isWifiEnabled() && (scanResults.size() > 0));
	}

	/**
	 * Each literal is deleted until none remain: for example, " glong=\"0\"" and "<nb></nb>"
	 * vanish. A "*" right before "<" is then dropped, turning "1,2,-80*</nb>" into "1,2,-80</nb>".
	 */
	private static void stripEmptyFields(final StringBuilder builder) {
		String[] emptyFields = new String[] { " phnum=\"\"", " nettype=\"\"", " inftype=\"\"", "<macs><![CDATA[]]></macs>", "<nb></nb>",
				"<mmac><![CDATA[]]></mmac>", " gtype=\"0\"", " glong=\"0.0\"", " glat=\"0.0\"", " precision=\"0.0\"", " glong=\"0\"",
				" glat=\"0\"", " precision=\"0\"", "<smac>null</smac>" };
		for (String emptyField : emptyFields) {
			while (builder.indexOf(emptyField) != -1) {
				int i = builder.indexOf(emptyField);
				builder.delete(i, i + emptyField.length());
			}
		}

		while (builder.indexOf("*<") != -1) {
			builder.deleteCharAt(builder.indexOf("*<"));
		}
	}

	private void updateSignalStrength(final SignalStrength signalStrength) {
		// The GSM ASU reading is converted to dBm and copied into the serving cell of whichever
		// list is current.
		signalDbm = Utils.asu2Dbm(signalStrength.getGsmSignalStrength());
		switch (cellType) {
		case 1: // GSM
			if (gsmCells.size() > 0) {
				gsmCells.get(0).setSignal(signalDbm);
			}
			break;
		case 2: // CDMA
			if (cdmaCells.size() > 0) {
				cdmaCells.get(0).setSignal(signalDbm);
			}
			break;
		default:
			break;
		}
	}

	private void stopGpsUpdates() {
		// The stored fix is cleared first, so GPS data stops being reported even if removal
		// throws.
		resetGpsLocation();
		try {
			if (gpsListener != null) {
				locationManager.removeUpdates(gpsListener);
			}
		} catch (Exception exception) {
			Utils.printE(exception);
		} finally {
			gpsListener = null;
		}
	}

	private void removeGpsStatusListener() {
		avgSnr = 0f;
		try {
			if (gpsStatusListener != null) {
				locationManager.removeGpsStatusListener(gpsStatusListener);
			}
		} catch (Exception exception) {
			Utils.printE(exception);
		} finally {
			gpsStatusListener = null;
		}
	}

	private void handleGpsStatus(final int event) {
		// Events are ignored unless the GPS provider is enabled. Satellite updates are processed
		// at most once per 3000 ms, and each one rebuilds the count and SNR sum from scratch.
		if ((locationManager != null) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			switch (event) {
			case GpsStatus.GPS_EVENT_STOPPED:
				resetGpsLocation();
				break;
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				// at most one satellite update every 3s
				if (!((lastSatelliteTime != 0) && (Utils.getTime() - lastSatelliteTime < 3000))) {
					lastSatelliteTime = Utils.getTime();
					avgSnr = 0f;
					gpsStatus = locationManager.getGpsStatus(null);
					int maxSatellites = gpsStatus.getMaxSatellites();
					Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
					satelliteCount = 0;
					while (iterator.hasNext() && (satelliteCount <= maxSatellites)) {
						avgSnr = iterator.next().getSnr() + avgSnr;
						satelliteCount++;
					}
				}
				break;
			default:
				break;
			}
		}
	}

	private void clearWifiScans() {
		scanResults.clear();
		wifiInfo = null;
	}

	/**
	 * Package-private so the listener callbacks can call it; leaves gpsLocation with zero
	 * coordinates, which buildRequest then omits.
	 */
	final void resetGpsLocation() {
		gpsLocation.reset();
		avgSnr = 0f;
		satelliteCount = 0;
		gpsFixTime = 0;
	}

	private void startWifiScan() {
		if (wifiManager.isWifiEnabled()) {
			wifiManager.startScan();
			// lastScanTime is stamped only when a scan is actually started, which is what the
			// 20000 ms rescan check compares against.
			lastScanTime = Utils.getTime();
		}
	}

	private final class WifiScanReceiver extends BroadcastReceiver {

		/**
		 * Scan results replace scanResults in place and are pruned. Entries in the lowest of 20
		 * signal buckets are dropped, only indices up to 30 are examined, and results sharing a
		 * level keep the later one. Example: kept levels -50, -70, -50 become two entries ordered
		 * -50, -70.
		 */
		@Override
		public void onReceive(final Context context, final Intent intent) {
			String action = intent.getAction();
			if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				scanResults = wifiManager.getScanResults();
				if (scanResults == null) {
					scanResults = new ArrayList<ScanResult>();
				}
				// optimize wifi scans
				// 1. filter valid signal level
				// 2. stop after the scan at index 30
				// 3. keep one result per signal level, sorted by level descending
				List<ScanResult> list = scanResults;
				if ((list != null) && (list.size() > 0)) {
					ScanResult current;
					int signalValue = 20;
					Map<Integer, ScanResult> items = new HashMap<Integer, ScanResult>();
					for (int i = 0; i < list.size(); i++) {
						current = list.get(i);
						// filter by signal value
						if (WifiManager.calculateSignalLevel(current.level, signalValue) <= 0) {
							continue;
						}

						if (current.SSID != null) {
							current.SSID = current.SSID.replace("*", ".");
						} else {
							current.SSID = "null";
						}
						items.put(current.level, current);
						if (i > 29) {
							break;
						}
					}

					Map<Integer, ScanResult> sortedItems = new TreeMap<Integer, ScanResult>(Collections.reverseOrder());
					sortedItems.putAll(items);
					list.clear();
					for (Integer level : sortedItems.keySet()) {
						list.add(sortedItems.get(level));
					}
					items.clear();
					sortedItems.clear();
				}

			} else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				// Disabled, disabling and unknown states all discard scans and connection info so
				// stale Wi-Fi data is not reported.
				switch (wifiManager.getWifiState()) {
				case WifiManager.WIFI_STATE_DISABLED:
					clearWifiScans();
					break;
				case WifiManager.WIFI_STATE_DISABLING:
					clearWifiScans();
					break;
				case WifiManager.WIFI_STATE_UNKNOWN:
					clearWifiScans();
					break;
				default:
					break;
				}
			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				// Turning the screen on refreshes both the cell location and the Wi-Fi scan.
				CellLocation.requestLocationUpdate();
				startWifiScan();
			}
		}
	}

}
