/*
 * Handler for LocationSourceActivity that acts on three message codes and ignores all others. Code
 * 1001 hides the progress dialog and shows a toast asking the user to check the network. Code 3000
 * centres the map at zoom 15 on the activity's lat and lng and adds a default marker. Code 5000
 * reports the failure in a dialog and centres the map at zoom 10 on a fallback position.
 */
package obvinor.com.cn.activity;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.search.core.AMapException;

import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.util.DialogUtils;

final class LocationSourceHandler	extends Handler
{

	LocationSourceHandler( final LocationSourceActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage( final Message message )
	{
		switch ( message.what ) {
			case 1001 :
				activity.progDialog.dismiss();
				Toast.makeText( activity.getApplicationContext(),
								"请检查网络连接是否正确?",
								Toast.LENGTH_SHORT ).show();
				break;
			case 3000 :
				activity.progDialog.dismiss();
				// With no map, nothing is drawn and the case simply breaks; the return after
				// drawing has the same effect because nothing follows the switch.
				if ( activity.aMap != null ) {
					activity.aMap.moveCamera( CameraUpdateFactory
							.newLatLngZoom( new LatLng( activity.lat,
										activity.lng ),
											15 ) );
					// The snippet is read from the app_info preferences at draw time, so a missing
					// current_bu_name key gives an empty snippet.
					activity.aMap.addMarker( new MarkerOptions()
							.position( new LatLng( activity.lat,
										activity.lng ) )
							.snippet( activity.getSharedPreferences( "app_info",
										Context.MODE_PRIVATE )
									.getString( "current_bu_name", "" ) )
							.icon( BitmapDescriptorFactory
							.defaultMarker() ) );
					return;
				}
				break;
			
			
			case 5000 :
				activity.progDialog.dismiss();
				DialogUtils.showInfoDialog( activity, activity.getString( R.string.msg_location_failed ));
				
				// Fall back to the stored position, else to a fixed city
				String longitude = AppPrefs.getLongitude(activity);
				String latitude = AppPrefs.getLatitude(activity);
				if(!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)){
					activity.lat = Double.valueOf(longitude);
					activity.lng = Double.valueOf(latitude);
				}else{
					List<Address> addresList = null;
					try {
						// Geocodes a fixed place name and takes the first of up to three results;
						// an empty result or an AMapException leaves lat and lng holding whatever
						// they held before.
						addresList = activity.coder.getFromLocationName("广东省深圳市",3);
						if(addresList!=null && addresList.size()>0){
							Address address = addresList.get(0);
							activity.lat = address.getLatitude();
							activity.lng = address.getLongitude();
						}
					} catch (AMapException e) {
						e.printStackTrace();
					}
				}
				// Zoom 10 is wider than the 15 used on success, and no marker is added for the
				// fallback position.
				if ( activity.aMap != null ) {
					activity.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(activity.lat, activity.lng), 10));
				}
				break;
			default :
				break;
		}

	}

	private final LocationSourceActivity activity;
}
