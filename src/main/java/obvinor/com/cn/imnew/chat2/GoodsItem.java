/*
 * Renders a chat row for a GoodsMessage as a product card with photo, alias, price and discount
 * price, with the sender icon turned off. createContent inflates the card and keeps references to
 * its four child views. setMessage casts the message to GoodsMessage and writes the Goods fields
 * into them, so it must run after createContent.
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

public final class GoodsItem extends ProgressChatItemView
{
    private ImageView photoView;
    private TextView aliasView;
    private TextView priceView;
    private TextView discountView;
    
    public GoodsItem(final Context context) {
        super(context);
        this.setShowIcon(false);
    }
    
    @Override
    protected final View createContent(final ViewGroup viewGroup) {
        final View inflate = LayoutInflater.from(this.getContext()).inflate(2130903107, viewGroup, false);
        this.aliasView = (TextView)inflate.findViewById(R.id.alias);
        this.priceView = (TextView)inflate.findViewById(2131100092);
        this.photoView = (ImageView)inflate.findViewById(2131100089);
        this.discountView = (TextView)inflate.findViewById(2131100091);
        return inflate;
    }
    
    @Override
    public final void setMessage(final BaseMessage baseMessage) {
        super.setMessage(baseMessage);
        // 8 and 0 are View.GONE and View.VISIBLE. Both price views are hidden at the start of each
        // bind and shown again below once their text is set, so after a bind both are visible.
        this.priceView.setVisibility(8);
        this.discountView.setVisibility(8);
        // A message that is not a GoodsMessage throws ClassCastException here.
        final Goods goods = ((GoodsMessage)baseMessage).getGoods();
        this.aliasView.setText(goods.getAlias());
        this.discountView.setVisibility(0);
        this.discountView.setText(goods.getDiscount_price());
        this.priceView.setText(goods.getPrice());
        this.priceView.setVisibility(0);
        // ApiRequest.loadImage puts the goods photo into photoView, with a drawable resource
        // passed as the third argument.
        ApiRequest.loadImage(this.photoView, goods.getPhoto(), 2130837664);
    }
}
