/*
 * Compound row for one cart item in edit mode: it inflates its layout into itself, shows the
 * goods' image, price and quantity, and forwards quantity changes and delete taps to one
 * onGoodEditListener. The adapter that creates it sets the listener, goods and group position on
 * each bind. The callbacks report whatever goods and position were last set, so those setters must
 * run before the user can tap.
 */
package obvinor.com.cn.activity.myth.trolley.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.ShoppingCartList;
import obvinor.com.cn.view.AddSubtractView;

public class ShopCartEditItem extends LinearLayout {
	private onGoodEditListener mListener;
	
	private ShoppingCartList.Data.Goods mGoods = null;
	private ImageView item_logo_img;
	private TextView item_title ,item_content,btn_delete;
	private AddSubtractView addSubractView;
	private int mnPosition = 0;
	
 	public ShopCartEditItem(Context context) {
		super(context);  
		init();
	}

	public ShopCartEditItem(Context context, AttributeSet attrs) {
		super(context, attrs); 
		init();
	}

	private void init(){
		inflate(getContext(), R.layout.item_shopping_edit_child, this);
		item_logo_img = (ImageView)findViewById(R.id.item_logo_img);
		item_title = (TextView)findViewById(R.id.txt1);
		item_content = (TextView)findViewById(R.id.item_content);
		btn_delete = (Button)findViewById(R.id.btn_delete);
		addSubractView = (AddSubtractView)findViewById(R.id.addSubtractView);
		// Each quantity change from the plus/minus widget is passed on as unparsed text together
		// with the bound goods; nothing is reported while no listener is set.
		addSubractView.setAddSubractOnclickListener(new AddSubtractView.AddSubractOnclickListener() {
			
			@Override
			public void readTextOnClick(String txtContent, View view) {
				if(mListener != null ){
					mListener.onNumChanged(mGoods, txtContent);
				} 	
			}
		});
		btn_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					// The group index is sent so the receiver can remove the goods from the right
					// group, as ShoppingEditAdapter.delete(int, Goods) does.
					mListener.onDelete(mnPosition,mGoods);
				} 				
			}
		});
	}
	
	public void setOnGoodsEditListener(onGoodEditListener listener){
		mListener = listener;
	}
	
	public void setGroupPosition(int groupPosition){
		mnPosition = groupPosition;
	}
	
	public int getGroupPosition(){
		return mnPosition;
	}
	
	public void setGoods(ShoppingCartList.Data.Goods goods){
		mGoods = goods;
		// replace changes every "ori" in the URL, not just the first, to request the 100_100
		// image.
		Asimo.bindView2Url(item_logo_img, goods.goods_image.replace("ori", "100_100"), R.drawable.default_img);
		item_title.setText(getContext().getString(R.string.goods_amount, goods.discount_price));
		item_content.setText(getContext().getString(R.string.goods_number, goods.num));
		addSubractView.txt_content.setText(goods.num);
	}
	
	public ShoppingCartList.Data.Goods getGoods(){
		return mGoods;
	}
	
	public interface onGoodEditListener{		
		public void onNumChanged(ShoppingCartList.Data.Goods goods,String strNum);		
		public void onDelete(int groupPosition, ShoppingCartList.Data.Goods goods);
	}
}
