package obvinor.com.cn.activity.im;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import obvinor.com.cn.net.ImageLoaderManager;

/**
 * 查看大图: shows the picture of a chat message on a black screen, from the extra "imgUrl" (a
 * local file path or a URL); a tap closes it.
 */
public class PictureScanActivity extends Activity implements View.OnClickListener {

	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setOnClickListener(this);
		setContentView(imageView);

		String url = getIntent().getStringExtra("imgUrl");
		if (url != null && url.startsWith("/")) {
			url = "file://" + url;
		}
		ImageLoaderManager.getInstance().init(this);
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				new PictureLoadListener(PictureScanActivity.this).process(loadedImage);
			}
		});
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
