/*
 * Handles a tap on a second-level row. It stores the position as levelTwoIndex, rebuilds the third
 * list's adapter, moves the outer slider and titles the screen with the subcategory's name. The
 * name is found through the levelOneIndex left by an earlier first-level tap.
 */
package obvinor.com.cn.activity.assortment;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import obvinor.com.cn.adapter.TextAdapter;
import obvinor.com.cn.protocol.clazz.AssortmentList.OneLevel;

final class LevelTwoItemClickListener implements AdapterView.OnItemClickListener
{
	final AssortmentFragment fragment;

	LevelTwoItemClickListener(AssortmentFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Unlike the first level, there is no shift here: position 2 is subcategory 2, and
		// ThreeLevelItemClickListener reads this index back.
		this.fragment.levelTwoIndex = position;
		String[] names = this.fragment.getLevelNames(2);
		this.fragment.levelTwoAdapter = new TextAdapter(this.fragment.activity, names);
		this.fragment.levelTwoList.setAdapter(this.fragment.levelTwoAdapter);
		this.fragment.outerSlider.setSelectItemPosition(position);
		this.fragment.outerExpanded = true;
		if ((this.fragment.assortmentData != null) && (this.fragment.assortmentData.data != null))
		{
			// Relies on levelOneIndex already set by LevelOneItemClickListener to pick the parent
			// category.
			OneLevel oneLevel = this.fragment.assortmentData.data.get(this.fragment.levelOneIndex);
			if (oneLevel != null)
			{
				List<OneLevel.TowLevel> towLevels = oneLevel.findList();
				if (towLevels != null)
				{
					OneLevel.TowLevel towLevel = towLevels.get(position);
					// A null entry or an empty category_name leaves the current title unchanged.
					if (towLevel != null)
						if ((towLevel.category_name != null) && (!"".equals(towLevel.category_name)))
							this.fragment.setTitle(towLevel.category_name);
				}
			}
		}
	}
}
