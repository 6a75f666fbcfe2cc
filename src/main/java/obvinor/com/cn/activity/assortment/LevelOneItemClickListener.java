package obvinor.com.cn.activity.assortment;

import android.view.View;
import android.widget.AdapterView;

import obvinor.com.cn.adapter.TruncatedTextAdapter;
import obvinor.com.cn.protocol.clazz.AssortmentList.OneLevel;

/**
 * Handles taps on the first-level list. List positions run one ahead of data indices, so position
 * 3 selects data index 2. The position must be at least 1.
 */
final class LevelOneItemClickListener implements AdapterView.OnItemClickListener
{
	final AssortmentFragment fragment;

	LevelOneItemClickListener(AssortmentFragment paramAssortmentFragment)
	{
		this.fragment = paramAssortmentFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		this.fragment.categoryAdapter.setSelectedIndex(paramInt - 1);
		this.fragment.levelOneIndex = paramInt - 1;
		String[] arrayOfString = this.fragment.getLevelNames(1);
		this.fragment.levelOneAdapter = new TruncatedTextAdapter(this.fragment.activity, arrayOfString);
		this.fragment.levelOneList.setAdapter(this.fragment.levelOneAdapter);
		// The list state takes the raw position, unlike the selector and the index above.
		this.fragment.innerSlider.setSelectItemPosition(paramInt);
		this.fragment.innerExpanded = true;
		// Clears the second-level selection left over from the previous first-level item.
		this.fragment.outerSlider.setSelectItemPosition(0);
		// The title changes only for a non-empty name; otherwise the current title stays.
		if ((this.fragment.assortmentData != null) && (this.fragment.assortmentData.data != null))
		{
			OneLevel localOneLevel = this.fragment.assortmentData.data.get(paramInt - 1);
			if (localOneLevel != null)
				if ((localOneLevel.name != null) && (!"".equals(localOneLevel.name)))
					this.fragment.setTitle(localOneLevel.name);
		}
	}
}
