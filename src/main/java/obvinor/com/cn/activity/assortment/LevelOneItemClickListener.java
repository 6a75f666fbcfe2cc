/*
 * Handles a tap on a first-level category row. It records the chosen index in the owning fragment,
 * rebuilds the next list's adapter from the fragment's level names, moves both sliders and titles
 * the screen with the category's name. All state lives in the fragment, and this listener only
 * holds a reference to it.
 */
package obvinor.com.cn.activity.assortment;

import android.view.View;
import android.widget.AdapterView;

import obvinor.com.cn.adapter.TruncatedTextAdapter;
import obvinor.com.cn.protocol.clazz.AssortmentList.OneLevel;

final class LevelOneItemClickListener implements AdapterView.OnItemClickListener
{
	final AssortmentFragment fragment;

	LevelOneItemClickListener(AssortmentFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Data indexes are one below list positions, so tapping position 3 selects category 2.
		this.fragment.categoryAdapter.setSelectedIndex(position - 1);
		// The other two listeners later read this index back to find the chosen category in
		// assortmentData.
		this.fragment.levelOneIndex = position - 1;
		String[] names = this.fragment.getLevelNames(1);
		this.fragment.levelOneAdapter = new TruncatedTextAdapter(this.fragment.activity, names);
		this.fragment.levelOneList.setAdapter(this.fragment.levelOneAdapter);
		this.fragment.innerSlider.setSelectItemPosition(position);
		this.fragment.innerExpanded = true;
		// Opening a new first-level category sets innerExpanded and puts the outer slider back at
		// its first item.
		this.fragment.outerSlider.setSelectItemPosition(0);
		if ((this.fragment.assortmentData != null) && (this.fragment.assortmentData.data != null))
		{
			OneLevel oneLevel = this.fragment.assortmentData.data.get(position - 1);
			// The title changes only for a non-null, non-empty name; otherwise the previous title
			// stays.
			if (oneLevel != null)
				if ((oneLevel.name != null) && (!"".equals(oneLevel.name)))
					this.fragment.setTitle(oneLevel.name);
		}
	}
}
