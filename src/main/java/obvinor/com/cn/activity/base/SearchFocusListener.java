/*
 * Calls the fragment's onSearchClick whenever the search field gains focus; losing focus does
 * nothing.
 */
package obvinor.com.cn.activity.base;

import android.view.View;

final class SearchFocusListener
	implements View.OnFocusChangeListener
{
	final BaseFragment fragment;

	SearchFocusListener(BaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
		if (hasFocus)
			this.fragment.onSearchClick(view);
	}
}
