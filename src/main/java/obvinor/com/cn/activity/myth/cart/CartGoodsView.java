/*
 * One cart goods row: it inflates the goods item layout, shows a goods record's image, price and
 * quantity, and sends user actions out through a GoodsEditListener. Stepper presses go to
 * QuantityChangeHandler and edit clicks to EditClickListener. Both read the package-private goods,
 * groupPosition and editListener fields directly, so setGoods, setGroupPosition and
 * setOnGoodsEditListener must have run before the user acts on the row.
 */
package obvinor.com.cn.activity.myth.cart;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.protocol.clazz.ShoppingCartList;
import obvinor.com.cn.view.AddSubtractView;

public final class CartGoodsView extends LinearLayout {
	private ImageView image;
	private TextView priceText;
	private TextView quantityText;
	private TextView editButton;
	private AddSubtractView addSubtractView;
	/**
	 * Null until setGoods runs; the handlers read whatever value it holds at the moment of the
	 * user's action.
	 */
	ShoppingCartList.Data.Goods goods = null;
	int groupPosition = 0;
	GoodsEditListener editListener;

	public CartGoodsView(Context context) {
		super(context);
		inflate(getContext(), R.layout.goods_item_layout, this);
		image = (ImageView) findViewById(R.id.template_goods_photo);
		priceText = (TextView) findViewById(R.id.template_goods_price);
		quantityText = (TextView) findViewById(R.id.template_goods_spec);
		editButton = (Button) findViewById(R.id.template_goods_edit);
		addSubtractView = (AddSubtractView) findViewById(R.id.shop_cart_AddSubtractView);
		addSubtractView.setAddSubractOnclickListener(new QuantityChangeHandler(
				this));
		editButton.setOnClickListener(new EditClickListener(this));
	}

	public ShoppingCartList.Data.Goods getGoods() {
		return goods;
	}

	public int getGroupPosition() {
		return groupPosition;
	}

	public void setGoods(final ShoppingCartList.Data.Goods goods) {
		this.goods = goods;
		// Every "ori" in the image URL is replaced by "100_100" before loading, e.g.
		// ".../ori/a.jpg" becomes ".../100_100/a.jpg".
		ApiRequest.loadImage(image, goods.goods_image
				.replace("ori", "100_100"), R.drawable.img_no_pic);
		priceText.setText(getContext()
				.getString(R.string.txt_price, goods.discount_price));
		quantityText.setText(getContext().getString(R.string.txt_qt,
				goods.num));
		// Starts the stepper's own count at the goods quantity, which is the current value its
		// handler later checks against.
		addSubtractView.numberText.setText(goods.num);
	}

	public void setGroupPosition(int groupPosition) {
		this.groupPosition = groupPosition;
	}

	public void setOnGoodsEditListener(GoodsEditListener editListener) {
		this.editListener = editListener;
	}
}
