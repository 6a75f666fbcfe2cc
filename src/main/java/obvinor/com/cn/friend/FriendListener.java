/*
 * Receives a loaded friend list, or onLoadFailed when none can be given.
 */
package obvinor.com.cn.friend;

import java.util.ArrayList;

import obvinor.com.cn.protocol.clazz.FriendBean;

public interface FriendListener {
	
	void onFriendsLoaded(ArrayList<FriendBean> friends);
	
	void onLoadFailed();

}
