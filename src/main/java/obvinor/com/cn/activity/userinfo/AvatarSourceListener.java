/*
 * Routes a menu choice to the activity: choice 1 starts taking a photo and choice 2 opens the
 * gallery picker.
 */
package obvinor.com.cn.activity.userinfo;

import obvinor.com.cn.view.OnMenuChoiceListener;

final class AvatarSourceListener implements OnMenuChoiceListener
{
	final PersonalInfo activity;

	AvatarSourceListener(PersonalInfo personalInfo)
	{
		activity = personalInfo;
	}

	@Override
	public final void onClick(int choice)
	{
		switch (choice)
		{
			case 1:
				activity.doTakePhoto();
				break;
			case 2:
				activity.doPickPhotoFromGallery();
				break;
			// Any other choice is ignored.
			default:
				break;
		}
	}
}
