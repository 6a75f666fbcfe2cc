/*
 * Pages a list of smiley pages in a ViewPager: each page is inflated as a GridView backed by
 * GdApdater, and a tap on a cell passes that entry's text to the listener set with
 * SetOnResultListener.
 */
package obvinor.com.cn.im.expressions.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obvinor.com.cn.R;
import obvinor.com.cn.im.expressions.FaceEntity;
import obvinor.com.cn.im.expressions.HolderView;

public class ViewPaperApadter extends PagerAdapter {

	private List<List<FaceEntity>> facsList = null;
	private Context mActivity = null;
	/**
	 * Looked up by page position in instantiateItem; a view found here is added to the container
	 * again instead of inflating a new page.
	 */
	private Map<Integer, View> activityViews = new HashMap<Integer, View>();
	onFaceSeletedListener mListener = null;

	public ViewPaperApadter(Context mActivitys, List<List<FaceEntity>> facsLists) {
		this.facsList = facsLists;
		this.mActivity = mActivitys;

	}

	public int getCount() {
		return facsList.size();
	}

	/**
	 * The object returned by instantiateItem is the page view itself, so an identity comparison is
	 * enough.
	 */
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public Object instantiateItem(ViewGroup container, int position) {

		View view;
		if (!activityViews.containsKey(position)) {
			HolderView holderView = new HolderView();
			final List<FaceEntity> apps = facsList.get(position);
			view = LayoutInflater.from(mActivity).inflate(R.layout.msg_smiley_item, null);
			holderView.gdFace  = (GridView) view.findViewById(R.id.gv_face);

			if (apps != null) {
				GdApdater fApdater = new GdApdater(mActivity, apps);
				holderView.gdFace.setAdapter(fApdater);
				holderView.gdFace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
						// The listener is read at tap time, so one set after the page was built
						// still receives clicks; with none set, taps are ignored.
						if (mListener != null)
							mListener.OnResultHandle(apps.get(position).stName);
					}
				});
			}
		} else {
			view = activityViews.get(position);
		}
		container.addView(view);
		
		return view;
	}

	
	public void SetOnResultListener(onFaceSeletedListener listener) {
		mListener = listener;

	}

	public interface onFaceSeletedListener {

		public int OnResultHandle(String text);

	}

}
