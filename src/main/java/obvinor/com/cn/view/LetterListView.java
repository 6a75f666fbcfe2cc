/*
 * Vertical index bar that draws letters in equal-height rows and reports the letter under the
 * finger while it is pressed or dragged. setLetters supplies the rows and
 * setOnTouchingLetterChangedListener the receiver. dispatchTouchEvent maps the touch Y to a row,
 * notifies only when the row changes and records it in selectedIndex, which onDraw reads and
 * ACTION_UP resets to -1.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条
 */
public class LetterListView extends View {
	String[] letters;
	OnTouchingLetterChangedListener listener;
	/**
	 * -1 means no row is selected; any other value indexes letters.
	 */
	int selectedIndex = -1;

	Paint paint = new Paint();
	boolean touching = false;

	public LetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LetterListView(Context context) {
		super(context);
	}

	/**
	 * 根据触摸位置计算选中的字母并通知监听器
	 * 
	 * @param event
	 * @return boolean
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// With no letters every touch is declined and nothing is reported.
		if (letters == null || letters.length == 0)
			return false;

		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelected = selectedIndex;
		final OnTouchingLetterChangedListener listener = this.listener;
		// Row under the finger: with height 520 and 26 letters, y = 110 gives 110 / 520 * 26 =
		// 5.5, truncated to row 5. Indexes outside 0..length-1 are skipped by the checks below.
		final int cur = (int) (y / getHeight() * letters.length);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			if (oldSelected != cur && listener != null && cur >= 0
					&& cur < letters.length) {
				listener.onTouchingLetterChanged(letters[cur]);
				selectedIndex = cur;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (oldSelected != cur && listener != null && cur >= 0
					&& cur < letters.length) {
				listener.onTouchingLetterChanged(letters[cur]);
				selectedIndex = cur;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			selectedIndex = -1;
			invalidate();
			break;
		default:
			break;
		}

		// Consuming every event, including DOWN, keeps the MOVE and UP events of the gesture
		// coming to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (touching) {
			canvas.drawColor(Color.parseColor("#00000000"));
		}

		int height = getHeight();
		int width = getWidth();
		// Each row gets height / length pixels; with no letters the loop below draws nothing.
		int singleHeight = height;
		if (letters != null && letters.length > 0) {
			singleHeight = height / letters.length;

		}
		if (letters != null) {
			for (int i = 0; i < letters.length; i++) {
				paint.setColor(Color.parseColor("#999999"));
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setAntiAlias(true);
				paint.setTextSize(23f);
				if (i == selectedIndex) {
					paint.setColor(Color.parseColor("#999999"));
					paint.setFakeBoldText(true);
				}
				float xPos = width / 2 - paint.measureText(letters[i]) / 2;
				// The baseline sits at the bottom of row i, and the text is centred horizontally
				// by its measured width.
				float yPos = singleHeight * i + singleHeight;
				canvas.drawText(letters[i], xPos, yPos, paint);
				// Reset after each letter so the fake-bold flag of the selected row does not carry
				// over to the next one.
				paint.reset();
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void setLetters(String[] letters) {
		this.letters = letters;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the letter under the finger each time it changes.
	 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
