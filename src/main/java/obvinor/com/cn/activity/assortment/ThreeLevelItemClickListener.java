/*
 * Opens the search details screen when a third-level row is tapped. It passes a bundle holding the
 * nearest bu id, longitude and latitude from AppPrefs plus a category id. The id is found by
 * walking the fragment's data with levelOneIndex and levelTwoIndex, which the other two listeners
 * set.
 */
package obvinor.com.cn.activity.assortment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.protocol.clazz.AssortmentList.OneLevel;

final class ThreeLevelItemClickListener
	implements AdapterView.OnItemClickListener
{
	final AssortmentFragment fragment;

	ThreeLevelItemClickListener(AssortmentFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Bundle bundle = new Bundle();
		bundle.putString("nearbu", AppPrefs.getNearestBuId(this.fragment.activity));
		bundle.putString("longitude", AppPrefs.getLongitude(this.fragment.activity));
		bundle.putString("latitude", AppPrefs.getLatitude(this.fragment.activity));
		// Stays null if data, the category, its list or the subcategory is null, and the bundle
		// then carries a null category_id.
		String categoryId = null;
		if ((this.fragment.assortmentData != null) && (this.fragment.assortmentData.data != null))
		{
			OneLevel oneLevel = this.fragment.assortmentData.data.get(this.fragment.levelOneIndex);
			if (oneLevel != null)
			{
				List<OneLevel.TowLevel> towLevels = oneLevel.findList();
				if (towLevels != null)
				{
					OneLevel.TowLevel towLevel = towLevels.get(this.fragment.levelTwoIndex);
					if (towLevel != null)
					{
						// The first row stands for the whole second level
						if (position == 0)
						{
							// The whole-level id gets a prefix that sets it apart from a plain
							// third-level id, so category 12 is sent as "secondLevelId:12".
							categoryId = "secondLevelId:" + towLevel.category_id;
						}
						else
						{
							// Rows after the first are shifted by one: position 2 reads
							// third-level item 1.
							List<OneLevel.TowLevel.ThreeLevel> threeLevels = towLevel.findList();
							if (threeLevels != null)
								categoryId = threeLevels.get(position - 1).category_id;
						}
					}
				}
			}
		}
		bundle.putString("category_id", categoryId);
		// The bundle is built fully before navigating, so the location and category keys travel
		// together.
		Navigator.openSearchDetails(this.fragment.activity, bundle);
	}
}
