/*
 * Builds the data for a paged smiley picker: getFaceData pairs each icon from SmileyParser with
 * its text and splits the pairs into pages of 28, and getDiceViews adds one page-indicator dot per
 * requested page to a layout, marking the first dot as current.
 */
package obvinor.com.cn.im.expressions;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;

public class FaceEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public Bitmap bmIcon = null;
	public String stName = "";
	

	// 获取表情分页
	public List<List<FaceEntity>> getFaceData()
	{
		List<List<FaceEntity>> facsList = new ArrayList<List<FaceEntity>>();
		
  		List<FaceEntity> facs = null;
		FaceEntity app = null;
		
		int page = 0;
		Bitmap[] faceIconList = SmileyParser.getSmileIcons();
		String[] faceTextList = SmileyParser.getSmileTexts();
		// Icons and texts are matched by index, so unequal lengths give an empty page list.
		if (faceIconList.length!=faceTextList.length ) {
			return facsList;
		}
		// A new page starts whenever i reaches a multiple of 28; with 60 smileys, the pages hold
		// 28, 28 and 4 entries.
		for (int i = 0; i < faceIconList.length; i++) {
			if(i == page * 28)
			{
				page++;
				facs = new ArrayList<FaceEntity>();	
				facsList.add(facs);
			}
			 app = new FaceEntity();
			 app.bmIcon = faceIconList[i];
			 app.stName = faceTextList[i];
			facs.add(app);
		}
		return facsList;
	}
	
	public ImageView[] getDiceViews(Context mActivity,int length ,LinearLayout lay_dice)
	{
		ImageView[] imgDice =new ImageView[0];;
		try {
			imgDice =new ImageView[length];
			for (int i = 0; i < length; i++) {
				ImageView d = new ImageView(mActivity);
				d.setImageResource(R.drawable.home_dot_white);
				
				android.widget.LinearLayout.LayoutParams btParams = new android.widget.LinearLayout.LayoutParams(12, 12);
				btParams.leftMargin =10;
				lay_dice.addView(d , btParams);
				
				// Ids start at 3000, so dot i gets id 3000 + i.
				d.setId(i+3000);
				imgDice[i] =d;
			}
			if (imgDice.length>0) {
				
				imgDice[0].setImageResource(R.drawable.home_dot_black);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imgDice;
	}
	
}
