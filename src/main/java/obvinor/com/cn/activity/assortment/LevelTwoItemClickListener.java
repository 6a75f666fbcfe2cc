package obvinor.com.cn.activity.assortment;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import obvinor.com.cn.adapter.TextAdapter;
import obvinor.com.cn.protocol.clazz.AssortmentList.OneLevel;

/**
 * Handles taps on the second-level list. Positions map straight to data indices here, with no
 * offset.
 */
final class LevelTwoItemClickListener implements AdapterView.OnItemClickListener
{
	final AssortmentFragment fragment;

	LevelTwoItemClickListener(AssortmentFragment paramAssortmentFragment)
	{
		this.fragment = paramAssortmentFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		this.fragment.levelTwoIndex = paramInt;
		String[] arrayOfString = this.fragment.getLevelNames(2);
		this.fragment.levelTwoAdapter = new TextAdapter(this.fragment.activity, arrayOfString);
		this.fragment.levelTwoList.setAdapter(this.fragment.levelTwoAdapter);
		this.fragment.outerSlider.setSelectItemPosition(paramInt);
		this.fragment.outerExpanded = true;
		if ((this.fragment.assortmentData != null) && (this.fragment.assortmentData.data != null))
		{
			// Relies on levelOneIndex from the earlier first-level tap. Both that index and this
			// position must be in range of their lists.
			OneLevel localOneLevel = this.fragment.assortmentData.data.get(this.fragment.levelOneIndex);
			if (localOneLevel != null)
			{
				List<OneLevel.TowLevel> localList = localOneLevel.findList();
				if (localList != null)
				{
					OneLevel.TowLevel localTowLevel = localList.get(paramInt);
					// A null or empty category name leaves the current title unchanged.
					if (localTowLevel != null)
						if ((localTowLevel.category_name != null) && (!"".equals(localTowLevel.category_name)))
							this.fragment.setTitle(localTowLevel.category_name);
				}
			}
		}
	}
}
