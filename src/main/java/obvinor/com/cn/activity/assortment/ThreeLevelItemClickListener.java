package obvinor.com.cn.activity.assortment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.protocol.clazz.AssortmentList.OneLevel;

/**
 * Opens search for the tapped third-level row. It passes the stored nearest unit id and location
 * along with the category.
 */
final class ThreeLevelItemClickListener
	implements AdapterView.OnItemClickListener
{
	final AssortmentFragment fragment;

	ThreeLevelItemClickListener(AssortmentFragment paramAssortmentFragment)
	{
		this.fragment = paramAssortmentFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		Bundle localBundle = new Bundle();
		localBundle.putString("nearbu", AppPrefs.getNearestBuId(this.fragment.activity));
		localBundle.putString("longitude", AppPrefs.getLongitude(this.fragment.activity));
		localBundle.putString("latitude", AppPrefs.getLatitude(this.fragment.activity));
		String categoryId = null;
		if ((this.fragment.assortmentData != null) && (this.fragment.assortmentData.data != null))
		{
			OneLevel localOneLevel = this.fragment.assortmentData.data.get(this.fragment.levelOneIndex);
			if (localOneLevel != null)
			{
				List<OneLevel.TowLevel> localList = localOneLevel.findList();
				if (localList != null)
				{
					OneLevel.TowLevel localTowLevel = localList.get(this.fragment.levelTwoIndex);
					if (localTowLevel != null)
					{
						// The first row stands for the whole second level
						if (paramInt == 0)
						{
							// The whole-level choice is sent as a prefixed id, e.g. category_id 42
							// becomes "secondLevelId:42".
							categoryId = "secondLevelId:" + localTowLevel.category_id;
						}
						else
						{
							// Other rows are one ahead of the third-level list: row 3 reads index
							// 2.
							List<OneLevel.TowLevel.ThreeLevel> localList2 = localTowLevel.findList();
							if (localList2 != null)
								categoryId = localList2.get(paramInt - 1).category_id;
						}
					}
				}
			}
		}
		// If any level along the way is null, category_id is null and the search still opens.
		localBundle.putString("category_id", categoryId);
		Navigator.openSearchDetails(this.fragment.activity, localBundle);
	}
}
