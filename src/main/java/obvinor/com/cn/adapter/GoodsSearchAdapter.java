/*
 * Supplies rows for a goods search result list from a list handed in through setData, which
 * replaces the data and redraws. Each row shows the product image, the name, the discount price
 * after a currency prefix from resources, and the original price formatted through a string
 * resource and struck through with a span. Rows are inflated once and their views are cached in a
 * ViewHolder kept in the view tag.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.GoodsList;

/**
 * 商品搜索列表的适配器
 */
public class GoodsSearchAdapter extends BaseAdapter{

    private EditText edt_search;

    Context mContext;

    //商品列表
    List<GoodsList.Data> mGoodsListDataList;

    public GoodsSearchAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Keeps a reference to the given list rather than a copy, so later changes to that list show
     * up after the next redraw; a null list yields zero rows.
     */
    public void setData(List<GoodsList.Data> list){
        mGoodsListDataList = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mGoodsListDataList != null ? mGoodsListDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end, and any position while no list is set, give null rather
        // than throwing.
        if (mGoodsListDataList != null && position < getCount())
            return mGoodsListDataList.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            // With a null root, the width and height of the XML root are not turned into layout
            // parameters at inflation.
            convertView = View.inflate(mContext, R.layout.brand_goods_list_item, null);

            //将商品图片和商品名称加载进来
            viewHolder = new ViewHolder();

            viewHolder.goodsImageView = (ImageView) convertView.findViewById(R.id.category_goods_list_item_imageview_goods_image);
            viewHolder.goodsNameTextView = (TextView) convertView.findViewById(R.id.category_goods_list_item_textview_goods_name);
            viewHolder.priceTextView = (TextView) convertView.findViewById(R.id.category_goods_list_item_textview_goods_price);
            viewHolder.txt_old_price_name = (TextView) convertView.findViewById(R.id.txt_old_price_name);
            viewHolder.txt_old_price = (TextView) convertView.findViewById(R.id.txt_old_price);
            convertView.setTag(viewHolder);
        } else {


            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The holder's views are refilled on every call, recycled rows included, so each text and
        // the image are overwritten for the current item.
        GoodsList.Data goodsListData = (GoodsList.Data) getItem(position);
        String price = null;
        String goodsName = null;
        String goodsImage = null;
        if(goodsListData != null){
            price = goodsListData.discount_price;
            goodsName = goodsListData.goods_name;
            goodsImage = goodsListData.photo;
        }
        Asimo.bindView2Url(viewHolder.goodsImageView,goodsImage, R.drawable.default_img);
        viewHolder.goodsNameTextView.setText(goodsName);
        // discount_price is appended to the prefix_for_money string with no formatting, so "9.90"
        // appears as the prefix immediately followed by 9.90.
        viewHolder.priceTextView.setText(new StringBuilder(mContext.getResources().getString(R.string.prefix_for_money)).append(price).toString());
        String oldStr = "";
        try {
            // txt_old_price serves as a format pattern with price as its argument. The span then
            // covers the whole formatted string, from 0 to its length, so any label text and the
            // amount are struck through together. Only a missing resource is caught here.
            oldStr = String.format(mContext.getResources().getString(R.string.txt_old_price), goodsListData.price);
            SpannableString mSpannableColor = new SpannableString(oldStr);
            mSpannableColor.setSpan(new StrikethroughSpan(),0,oldStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.txt_old_price.setText(mSpannableColor);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Cached child views of one search row, stored in the row's tag after the first inflation.
     */
    class ViewHolder{
        /**
         * 品牌商品的图片
         */
        public ImageView goodsImageView;

        /**
         * 品牌商品的名字
         */
        public TextView goodsNameTextView;

        /**
         * 品牌商品的价格
         */
        public TextView priceTextView;

        /**
         * 原价
         */
        public TextView txt_old_price_name;

        /**
         * Receives the struck-through original price text.
         */
        public TextView txt_old_price;
    }
}
