/*
 * Horizontal counter widget that inflates minus and plus buttons around a text field. On each
 * click it parses the current text into num, changes it with a floor of 1, writes it back and
 * passes the new value to the registered listener.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import obvinor.com.cn.R;

/**
 * @description AddSubtractView
 */
public class AddSubtractView extends LinearLayout implements View.OnClickListener {

	/** 减少按钮*/
	public Button btn_jian;
	/** 增加按钮*/
	public Button btn_jia;
	/** 内容*/
	public TextView txt_content;
	/** 数量*/
	public int num = 1;
	/** 点击事件接口*/
	AddSubractOnclickListener addSubractOnclickListener;

	public AddSubtractView(Context context) {
		this(context, null);
	}

	public AddSubtractView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundResource(R.drawable.ic_count_edit);
		// Passing this as the root attaches the inflated children to this view, so
		// mView.findViewById searches this widget.
		View mView = inflate(context, R.layout.view_add_subtrat, this);

		btn_jian = (Button) mView.findViewById(R.id.btn_jian);
		btn_jian.setOnClickListener(this);
		btn_jia = (Button) mView.findViewById(R.id.btn_jia);
		btn_jia.setOnClickListener(this);
		txt_content = (TextView) mView.findViewById(R.id.txt_content_jia);
	}

	@Override
	public void onClick(View view) {
		String content = txt_content.getText().toString();
		// num is re-read from the text on every click, so text set from outside is used as the
		// starting value; non-numeric text makes Integer.valueOf throw.
		num = Integer.valueOf(content);
		switch (view.getId()) {
		case R.id.btn_jian:
			// At 1, minus returns early, with no text update and no callback.
			if (num > 1) {
				num--;
			} else {
				return;
			}
			break;
		case R.id.btn_jia:
			num++;
			break;
		}
		txt_content.setText(num + "");
		// setAddSubractOnclickListener must be called before the first click that changes the
		// count, because the listener is called without a null check.
		addSubractOnclickListener.readTextOnClick(num + "", this);
	}

	/**
	 * 那里调用那里设置回调
	 * @param addSubractOnclickListener
	 */
	public void setAddSubractOnclickListener(
			AddSubractOnclickListener addSubractOnclickListener) {
		this.addSubractOnclickListener = addSubractOnclickListener;
	}

	/**
	 * 
	 * @description 点击事件接口
	 */
	public interface AddSubractOnclickListener {
		public void readTextOnClick(String s, View view);
	}

}
