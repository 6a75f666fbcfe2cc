/*
 * Chat row for a GoodsMessage. It shows the goods alias, price, discount price and photo in a
 * full-width container with no sender icon. Both price views are reset and then set again on every
 * bind.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.imnew.message.BaseMessage;
import obvinor.com.cn.imnew.message.GoodsMessage;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.protocol.clazz.Goods;

public final class GoodsItemView extends BaseChatItemView {
    private ImageView photoView;
    private TextView aliasView;
    private TextView priceView;
    private TextView discountPriceView;

    public GoodsItemView(Context context) {
        super(context);
        // Runs after the base constructor has built the container, so hiding the icon can resize
        // it.
        setShowIcon(false);
    }

    /**
     * Called from the base constructor; the four fields have no initialisers, so the views
     * assigned here survive.
     */
    protected final View createContent(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_goods, parent, false);
        this.aliasView = ((TextView) view.findViewById(R.id.alias));
        this.priceView = ((TextView) view.findViewById(R.id.prod_price));
        this.photoView = ((ImageView) view.findViewById(R.id.prod_photo));
        this.discountPriceView = ((TextView) view.findViewById(R.id.discount_price));
        return view;
    }

    public final void setMessage(BaseMessage message) {
        super.setMessage(message);
        // Both price views are set to 8 and then to 0 before this method returns, so each bind
        // leaves them with the later value, 0.
        this.priceView.setVisibility(8);
        this.discountPriceView.setVisibility(8);
        // Throws ClassCastException unless the message is a GoodsMessage.
        Goods goods = ((GoodsMessage) message).getGoods();
        this.aliasView.setText(goods.getAlias());
        this.discountPriceView.setVisibility(0);
        this.discountPriceView.setText(goods.getDiscount_price());
        this.priceView.setText(goods.getPrice());
        this.priceView.setVisibility(0);
        // Loads the photo by URL, passing default_logo as the drawable argument.
        ApiRequest.loadImage(this.photoView, goods.getPhoto(), R.drawable.default_logo);
    }
}
