/*
 * Turns a tap on one shoppe entry into navigation to that shoppe's detail screen. The shoppe's id,
 * name and icon are copied into a ShoppeParams attached to a fresh ShoppeMessage.
 * Navigator.openBuDetail then opens that message from the owning MyShopActivity.
 */
package obvinor.com.cn.activity.mine.subscribe;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.Objects;

import obvinor.com.cn.action.message.ShoppeMessage;
import obvinor.com.cn.action.message.ShoppeParams;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.protocol.clazz.SubscribeMySubscribes;

final class ShoppeClickListener implements OnClickListener {

    private final SubscribeMySubscribes.Data.Shoppe shoppe;
    final MyShopActivity activity;


    ShoppeClickListener(final MyShopActivity myShopActivity, final SubscribeMySubscribes.Data.Shoppe shoppe) {

        this.activity = myShopActivity;
        this.shoppe = shoppe;
    }

    @Override
    public final void onClick(final View v) {

        ShoppeMessage message = new ShoppeMessage();

        final ShoppeParams params = new ShoppeParams(Objects.requireNonNull(message));

        params.bu_shoppe_id = shoppe.id;
        params.shoppe_name = shoppe.shoppe_name;
        // The sub status is always the string "1" here, whatever fields the shoppe itself holds.
        params.sub_status = "1";
        params.url = shoppe.icon;

        message.params = params;

        Navigator.openBuDetail(activity, message, false);
    }

}
