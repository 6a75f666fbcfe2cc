/*
 * Supplies one grid cell per title. Each cell has a title, an optional subtitle, a background
 * resource picked from backgrounds and, when hints are given, an image loaded from a URL. Cells
 * are kept in viewCache and reused for the same position, and convertView is never used. Images
 * come from the shared ImageLoader: a memory-cache hit is set at once, otherwise a PhotosLoader
 * task is queued on its executor. setHidden controls title visibility on the next getView.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.imagecache.ImageLoader;
import obvinor.com.cn.imagecache.PhotoToLoad;
import obvinor.com.cn.imagecache.PhotosLoader;

public final class IconGridAdapter extends BaseAdapter {
	private Context context;
	private String[] titles;
	private String[] subtitles;
	private LayoutInflater inflater;
	private String[] hints;
	/**
	 * Maps each position to the view built for it. Nothing here removes entries, so one view per
	 * position stays alive as long as the adapter.
	 */
	private HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	int[] backgrounds;

	private int selectedIndex = -1;
	private boolean hidden;

	int size;

	public IconGridAdapter(Context context, String[] titles, String[] subtitles, String[] hints, int[] backgrounds, int size) {
		this.context = context;
		this.titles = titles;
		this.subtitles = subtitles;
		this.hints = hints;
		this.backgrounds = backgrounds;
		this.size = size;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public HashMap<Integer, View> getViewCache() {
		return viewCache;
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isHidden() {
		return this.hidden;
	}

	/**
	 * The count comes from titles alone, so titles must not be null. subtitles and hints, when
	 * present, are indexed by the same positions and must be at least as long.
	 */
	public int getCount() {
		return this.titles.length;
	}

	public Object getItem(int position) {
		return this.titles[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		IconGridViewHolder holder = null;
		// A position's view is built once and reused on every later call for that position.
		if (viewCache.get(position) == null) {
			view = inflater.inflate(R.layout.icon_grid_item, null);
			holder = new IconGridViewHolder();
			holder.titleView = (TextView) view.findViewById(R.id.icon_grid_content_title);
			holder.iconView = (ImageView) view.findViewById(R.id.icon_grid_content_icon);
			holder.container = (RelativeLayout) view.findViewById(R.id.icon_grid_content_container);
			holder.subtitleView = (TextView) view.findViewById(R.id.icon_grid_subtitle);
			view.setTag(holder);
			viewCache.put(position, view);
		} else {
			view = viewCache.get(position);
			holder = (IconGridViewHolder) view.getTag();
		}

		// Cells are 80dp high, rounded to pixels: at density 2.0, 80*2+0.5 = 160.5, which gives
		// 160 px.
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (80F * this.context.getResources().getDisplayMetrics().density + 0.5F)));

		holder.titleView.setText(this.titles[position]);
		if (subtitles != null) {
			holder.subtitleView.setText(this.subtitles[position]);
		}

		// Backgrounds repeat every 11 positions, so position 13 uses backgrounds[2]. The array
		// must cover index 10, or the last position if there are fewer than 11 cells.
		holder.iconView.setBackgroundResource(this.backgrounds[position % 11]);
		if (this.hints != null) {
			// lazily create the shared image loader
			if (ImageLoader.instance == null) {
				ImageLoader.instance = new ImageLoader(this.context);
			}
			ImageLoader loader = ImageLoader.instance;
			String url = this.hints[position];
			ImageView imageView = holder.iconView;
			// A null URL leaves the icon with only its background.
			if (url != null) {
				loader.imageViews.put(imageView, url);
				Bitmap bitmap = loader.memoryCache.get(url);
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				} else {
					PhotoToLoad photoToLoad = new PhotoToLoad(loader, url, imageView);
					loader.executor.submit(new PhotosLoader(loader, photoToLoad));
				}
			}
		}

		// hidden is read only while binding, so setHidden shows up after the grid redraws.
		if (this.hidden) {
			holder.titleView.setVisibility(View.INVISIBLE);
			holder.subtitleView.setVisibility(View.INVISIBLE);
		} else {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.subtitleView.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
