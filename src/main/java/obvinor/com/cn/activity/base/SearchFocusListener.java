package obvinor.com.cn.activity.base;

import android.view.View;

final class SearchFocusListener
	implements View.OnFocusChangeListener
{
	final BaseFragment fragment;

	SearchFocusListener(BaseFragment paramBaseFragment)
	{
		this.fragment = paramBaseFragment;
	}

	@Override
	public final void onFocusChange(View paramView, boolean paramBoolean)
	{
		// Gaining focus counts as a search click; losing it does nothing.
		if (paramBoolean)
			this.fragment.onSearchClick(paramView);
	}
}
