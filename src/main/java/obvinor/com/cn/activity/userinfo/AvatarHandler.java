/*
 * Handler that, on message 110, shows the activity's stored avatar bitmap in its photo view and
 * then calls getDataFromServer(3010, null); it ignores other messages.
 */
package obvinor.com.cn.activity.userinfo;

import android.os.Handler;
import android.os.Message;

final class AvatarHandler extends Handler
{
	final PersonalInfo activity;

	AvatarHandler(PersonalInfo personalInfo)
	{
		activity = personalInfo;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			// 头像上传完成：显示头像并提交资料
			case 110:
			{
				try
				{
					if (activity.mPhoto_bitmap != null)
					{
						activity.mPhoto.setImageBitmap(activity.mPhoto_bitmap);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// This runs even if setting the bitmap throws, because it sits outside the try
				// block.
				activity.getDataFromServer(3010, null);
				break;
			}
		}
	}
}
