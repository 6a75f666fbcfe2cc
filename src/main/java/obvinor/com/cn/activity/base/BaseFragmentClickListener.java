package obvinor.com.cn.activity.base;

import android.view.View;

final class BaseFragmentClickListener implements View.OnClickListener
{
	final BaseFragment fragment;

	BaseFragmentClickListener(BaseFragment paramBaseFragment)
	{
		this.fragment = paramBaseFragment;
	}

	/**
	 * The right and extra buttons share onButtonClick; subclasses tell them apart by the view
	 * passed.
	 */
	@Override
	public final void onClick(View paramView)
	{
		if (paramView == this.fragment.backButton) {
			// When canGoBack returns true, the back click does nothing here.
			if (!this.fragment.canGoBack())
				this.fragment.getActivity().onBackPressed();
		}
		else if (paramView == this.fragment.rightButton)
			this.fragment.onButtonClick(paramView);
		else if (paramView == this.fragment.extraButton)
			this.fragment.onButtonClick(paramView);
		else if (paramView == this.fragment.subHeader)
			this.fragment.onSubHeaderClick(paramView);
		else if (paramView == this.fragment.searchEdit)
			this.fragment.onSearchClick(paramView);
	}
}
