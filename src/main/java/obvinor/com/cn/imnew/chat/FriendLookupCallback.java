/*
 * Receives the result of ChatNotifier's friend lookup and writes the first friend's display name
 * into the store's nick_name. A failed lookup leaves the name unchanged.
 */
package obvinor.com.cn.imnew.chat;

import java.util.ArrayList;

import org.jivesoftware.smack.b_2;

import obvinor.com.cn.friend.FriendListener;
import obvinor.com.cn.protocol.clazz.FriendBean;

final class FriendLookupCallback implements FriendListener {
  final ChatNotifier notifier;
  private final b_2 message;

  FriendLookupCallback(ChatNotifier chatNotifier, b_2 store) {
    this.notifier = chatNotifier;
    this.message = store;
  }

  @Override
  public final void onFriendsLoaded(ArrayList<FriendBean> arrayList) {
    // An empty list makes get(0) throw IndexOutOfBoundsException.
    this.message.a("nick_name", arrayList.get(0).displayName());
  }

  @Override
  public final void onLoadFailed() {
  }
}
