/*
 * A FrameLayout holding a ViewPager of smiley pages that inserts the chosen smiley code into a
 * given EditText. The constructor inflates the panel layout into itself, builds the pages from
 * SmileyManager's data and attaches a ViewPaperApadter. It then registers an InsertListener that
 * edits the field through this panel.
 */
package obvinor.com.cn.imnew.expressions;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.imnew.expressions.adapter.ViewPaperApadter;

public final class ExpressionPanel extends FrameLayout {
	private ViewPager viewPager;
	private List<List<Emoticon>> pages;
	private Context context;
	/**
	 * Package-private so InsertListener can reach the target field through the panel.
	 */
	EditText editText;
	public ExpressionPanel(Context context1, EditText edittext1) {
		super(context1);
		this.context = context1;
		this.editText = edittext1;
		inflate(this.getContext(), R.layout.expression_panel2, this);
		this.pages = new ArrayList<List<Emoticon>>();
		this.viewPager = (ViewPager) this.findViewById(R.id.viewPager_expression_panel);
		Emoticon emoticon = new Emoticon();
		// Pages come from SmileyManager's static arrays, so SmileyManager must be constructed
		// before this panel.
		this.pages = Emoticon.buildPages();
		ViewPaperApadter viewPaperApadter = new ViewPaperApadter(context, this.pages);
		viewPager.setAdapter(viewPaperApadter);

		viewPaperApadter.setSelectListener(new InsertListener(this));
	}
}
