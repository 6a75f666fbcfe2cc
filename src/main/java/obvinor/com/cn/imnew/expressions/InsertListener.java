/*
 * Reacts to a smiley being picked by inserting its code at the EditText cursor, then re-rendering
 * the whole field so every code shows as a picture.
 */
package obvinor.com.cn.imnew.expressions;

import android.text.Spannable;

import obvinor.com.cn.imnew.expressions.adapter.ExpressionSelectListener;

final class InsertListener implements ExpressionSelectListener {
	final ExpressionPanel panel;

	InsertListener(ExpressionPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final int onSelected(String text) {
		int start = panel.editText.getSelectionStart();
		panel.editText.getText().insert(start, text);
		Spannable str = panel.editText.getText();
		String content = str.toString();
		CharSequence charSequence = SmileyManager.instance.replaceSmileys(content, panel.editText);
		panel.editText.setText(charSequence);
		int length = text.length();
		// setText resets the cursor, so it is put back just after the inserted code: a cursor at 5
		// plus a 4-character code gives 9.
		int newSelection = start + length;
		panel.editText.setSelection(newSelection);
		panel.editText.setFocusable(true);
		return 0;
	}
}
