/*
 * Routes clicks from BaseFragment's header widgets by comparing the view with each field. Back
 * calls the activity's onBackPressed unless canGoBack returns true. The right and extra buttons
 * both go to onButtonClick, and the subheader and search field go to their own hooks.
 */
package obvinor.com.cn.activity.base;

import android.view.View;

final class BaseFragmentClickListener implements View.OnClickListener
{
	final BaseFragment fragment;

	BaseFragmentClickListener(BaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		if (view == this.fragment.backButton) {
			if (!this.fragment.canGoBack())
				this.fragment.getActivity().onBackPressed();
		}
		else if (view == this.fragment.rightButton)
			this.fragment.onButtonClick(view);
		else if (view == this.fragment.extraButton)
			this.fragment.onButtonClick(view);
		else if (view == this.fragment.subHeader)
			this.fragment.onSubHeaderClick(view);
		else if (view == this.fragment.searchEdit)
			this.fragment.onSearchClick(view);
	}
}
