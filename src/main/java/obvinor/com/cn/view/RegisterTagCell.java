/*
 * Square grid cell for choosing a tag, built from an inflated layout holding an image, a name and
 * a check icon. setFavoriteTag fills the name and image from one TagList.Data entry, and
 * setChecked shows or hides the check icon.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.protocol.clazz.TagList;

/**
 * 注册时选择标签的单元格
 */
public class RegisterTagCell extends FrameLayout implements Checkable {
	private ImageView image = null;// 头部图

	private TextView nameText;
	private ImageView checkIcon;

	public RegisterTagCell(Context context) {
		this(context, null);
	}

	public RegisterTagCell(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RegisterTagCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(getContext(), R.layout.register_taggridview_cell, this);
		image = (ImageView) findViewById(R.id.register_tag_cell_image);
		nameText = (TextView) findViewById(R.id.register_tag_cell_name);
		checkIcon = (ImageView) findViewById(R.id.register_tag_cell_checkicon);
	}

	public void setFavoriteTag(TagList.Data data) {
		nameText.setText(data.name);
		// Every occurrence of ori in the URL is replaced with 100_100 before loading, and
		// default_cell_image is passed along as the drawable resource.
		ApiRequest.loadImage(image,
				data.image_url.replace("ori", "100_100"),
				R.drawable.default_cell_image);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度与宽度相同
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	@Override
	public void toggle() {
	}

	@Override
	public boolean isChecked() {
		return false;
	}

	@Override
	public void setChecked(boolean checked) {
		// INVISIBLE rather than GONE keeps the icon's space, so the cell's layout does not shift
		// when it is checked.
		checkIcon.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
	}
}
