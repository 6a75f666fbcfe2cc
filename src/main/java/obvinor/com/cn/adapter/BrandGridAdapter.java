/*
 * Supplies a grid of shoppe tiles, each an icon above a name, from an internal list of
 * BuShoppe.Data that starts empty. Each tile keeps its inflated view and a BrandGridViewHolder in
 * the view's tag so scrolled-away tiles can be reused. BrandGridItemClickListener reads the tapped
 * entry back through getShoppe.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.protocol.clazz.BuShoppe;
import obvinor.com.cn.view.CircleScaleImageView;

/**
 * 图片宫格列表
 */
public final class BrandGridAdapter extends BaseAdapter {
	List<BuShoppe.Data> shoppes;
	private String tagName = "BrandGridViewAdapter";
	private Context context;

	public BrandGridAdapter(Context ctx) {
		this.context = ctx;
		this.shoppes = new ArrayList<BuShoppe.Data>();
	}

	/**
	 * Indexes straight into the list with no bounds check, so pos must be below getCount.
	 */
	public BuShoppe.Data getShoppe(int pos) {
		return this.shoppes.get(pos);
	}

	@Override
	public int getCount() {
		return this.shoppes.size();
	}

	@Override
	public Object getItem(int pos) {
		return getShoppe(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		BrandGridViewHolder holder;
		CircleScaleImageView logoImage;
		// The fixed 100 by 120 image size and FIT_CENTER are set only on inflation, so reused
		// views keep them.
		if (view == null) {
			holder = new BrandGridViewHolder();
			view = View.inflate(this.context, R.layout.icon_text_view, null);
			logoImage = (CircleScaleImageView) view.findViewById(R.id.icon);
			logoImage.setImageWidth(100);
			logoImage.setImageHeight(120);
			logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			holder.image = logoImage;
			holder.name = ((TextView) view.findViewById(R.id.name));
			view.setTag(holder);
		} else {
			holder = ((BrandGridViewHolder) view.getTag());
		}
		BuShoppe.Data shoppe = this.shoppes.get(pos);
		// A null or separator entry leaves the reused view's old image and name in place.
		if ((shoppe != null) && (!shoppe.isSep)) {
			String url = "";
			if (!TextUtils.isEmpty(shoppe.icon)) {
				url = shoppe.icon;
				// Replaces every occurrence of "ori" in the URL with "192_192". An empty icon
				// passes the empty URL together with the default drawable.
				url = url.replace("ori", "192_192");
			}
			ApiRequest.loadImage(holder.image, url, R.drawable.default_goods_image);

			holder.name.setText(shoppe.shoppe_name);
		}
		return view;
	}
}
