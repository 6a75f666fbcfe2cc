/*
 * Shows a plain array of smiley bitmaps in an adapter view, inflating the layout resource given at
 * construction for each new cell and reusing cells through a private holder kept in the view tag.
 */
package obvinor.com.cn.im.expressions.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import obvinor.com.cn.R;

public class SmileyAdapter extends BaseAdapter {
	private Context mContext;
	private Bitmap[] smileyArray;

	/**
	 * Layout id inflated per cell; it must contain an ImageView with id img_icon, because the
	 * holder's view is used without a null check.
	 */
	private int resource;

	public SmileyAdapter(Context context, Bitmap[] smileyArray, int resource) {
		this.mContext = context;
		this.smileyArray = smileyArray;
		this.resource = resource;
	}

	public int getCount() {
		return smileyArray.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unused")
	public View getView(int position, View convertView, ViewGroup parent) {
		FaceEntityHolder entityHolder = null;

		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(resource, null);

			entityHolder = new FaceEntityHolder();

			entityHolder.setFaceIcon((ImageView) convertView.findViewById(R.id.img_icon));

			convertView.setTag(entityHolder);
		} else {
			entityHolder = (FaceEntityHolder) convertView.getTag();
		}

		// Position indexes straight into smileyArray, so the cell count and the bitmaps come from
		// the same array.
		entityHolder.getFaceIcon().setImageBitmap(smileyArray[position]);

		return convertView;
	}

	private class FaceEntityHolder {
		private ImageView faceIcon;

		public ImageView getFaceIcon() {
			return faceIcon;
		}

		public void setFaceIcon(ImageView faceIcon) {
			this.faceIcon = faceIcon;
		}

	}
}
