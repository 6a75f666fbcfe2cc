/*
 * A vertical panel that shows emoji faces in ViewPager pages with a row of dot indicators and
 * writes a picked face into a target EditText. The two-argument constructor inflates the layout
 * and builds everything: FaceEntity supplies the page lists and the dot views, ViewPaperApadter
 * renders the pages and reports the chosen face key, and the page listener moves the highlighted
 * dot. The one-argument constructor does none of this and sets no target field.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.im.expressions.FaceEntity;
import obvinor.com.cn.im.expressions.SmileyParser;
import obvinor.com.cn.im.expressions.adapter.ViewPaperApadter;
import obvinor.com.cn.im.expressions.adapter.ViewPaperApadter.onFaceSeletedListener;

public class ExpressionsView extends LinearLayout
{

    private List<List<FaceEntity>> facsList;

    private LinearLayout faceLayout;

    private ViewPager faceVp;

    private LinearLayout diceLayout;

    private ImageView[] imgDice = null;

    private Context mContext;

    private EditText mEditText;

    public ExpressionsView(Context context)
    {
        super(context);
    }

    /**
     * editext receives every chosen face, so it must be non-null before the first pick reaches
     * faceTest.
     */
    public ExpressionsView(Context context, EditText editext)
    {
        super(context);
        mContext = context;
        mEditText = editext;

        this.setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.msg_smiley_layout, this);

        FaceInit();
    }

    private void FaceInit()
    {
        // 显示表情
        facsList = new ArrayList<List<FaceEntity>>();
        faceLayout = (LinearLayout)findViewById(R.id.sns_smiley_layout);
        faceLayout.setVisibility(View.VISIBLE);
        faceVp = (ViewPager)findViewById(R.id.sns_smiley_layout_viewpager);
        diceLayout = (LinearLayout)findViewById(R.id.sns_smiley_layout_dice);

        setFaceData();
    }

    private void setFaceData()
    {
        FaceEntity faceEntity = new FaceEntity();
        facsList = faceEntity.getFaceData();
        // One dot per page is placed into diceLayout; the page listener indexes this array by page
        // number.
        imgDice = faceEntity.getDiceViews(mContext, facsList.size(), diceLayout);
        // 表情的数据填充
        ViewPaperApadter apdater = new ViewPaperApadter(mContext, facsList);
        faceVp.setAdapter(apdater);
        faceVp.setOnPageChangeListener(new MyOnPageChangeListener());

        // Each pick is routed to faceTest with the face's key text.
        apdater.SetOnResultListener(new onFaceSeletedListener()
        {
            @Override
            public int OnResultHandle(String Facekey)
            {
                faceTest(Facekey);
                return 0;
            }
        });

    }

    /**
     * Inserts the key at the cursor, re-renders the whole text with smiley spans and moves the
     * cursor past the insertion; e.g. cursor 3 and a 6-character key leave the cursor at 9.
     */
    private void faceTest(String faceText)
    {
        int position = mEditText.getSelectionStart();// 获取光标所在位置
        Editable edit = mEditText.getText();// 获取EditText的文字
        edit.insert(position, faceText);// 将表情添加到相应位置
        String edtString = mEditText.getText().toString();
        // setText replaces the whole content and loses the previous selection, which is why the
        // cursor is placed again on the next line.
        mEditText.setText(SmileyParser.getInstance().addSmileySpans(edtString));
        mEditText.setSelection(position + faceText.length()); // 设置新的光标所在位置
        mEditText.setFocusable(true);
    }

    private class MyOnPageChangeListener implements OnPageChangeListener
    {

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageSelected(int index)
        {
            // Every dot is whitened before the selected page's dot is darkened; any exception in
            // this is printed rather than propagated.
            try
            {
                // 描点
                for(int i = 0;i < imgDice.length;i++)
                {
                    imgDice[i].setImageResource(R.drawable.home_dot_white);
                }
                imgDice[index].setImageResource(R.drawable.home_dot_black);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

}
