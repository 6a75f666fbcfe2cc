/*
 * Draws the view's drawable as a circle centred in the view, optionally ringed by one or two
 * stroked border circles. The constructors that take an AttributeSet call setCustomAttributes,
 * which fills borderWidth, innerColor and outerColor. onDraw takes the circle radius from half the
 * smaller view side minus room for the borders, strokes each ring with drawCircleBorder, and masks
 * a scaled copy of the image into the circle. viewWidth and viewHeight are captured on the first
 * draw and reused afterwards by both methods.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;

import com.obnonia.commonlibs.view.ScaleImageView;

import obvinor.com.cn.R;

/**
 * 圆形显示图片，可带内外两层边框
 */
public class CircleScaleImageView extends ScaleImageView {
	private int borderWidth = 0;
	/**
	 * Marks a colour attribute that was not given; onDraw compares innerColor and outerColor with
	 * it to choose between two rings, one ring or none.
	 */
	private int unsetColor = -1;
	private int innerColor = 0;
	private int outerColor = 0;
	/**
	 * Filled on the first onDraw with a non-zero size and only while still 0, so later size
	 * changes do not update it.
	 */
	private int viewWidth = 0;
	private int viewHeight = 0;
	private Context context;

	public CircleScaleImageView(Context context) {
		super(context);
		this.context = context;
	}

	public CircleScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setCustomAttributes(attrs);
	}

	public CircleScaleImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setCustomAttributes(attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = this.getDrawable();

		if (drawable == null) {
			return;
		}

		if (this.getWidth() == 0 || this.getHeight() == 0) {
			return;
		}

		this.measure(0, 0);

		if (drawable.getClass() == NinePatchDrawable.class) {
			return;
		}

		// A BitmapDrawable gives its bitmap directly; any other drawable is rendered into one.
		Bitmap bitmap;
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : this.getWidth();
			int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : this.getHeight();
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Rect oldBounds = drawable.copyBounds();
			drawable.setBounds(0, 0, w, h);
			drawable.draw(new Canvas(bitmap));
			drawable.setBounds(oldBounds);
		}
		bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

		if (viewWidth == 0) {
			viewWidth = this.getWidth();
		}

		if (viewHeight == 0) {
			viewHeight = this.getHeight();
		}

		int width = 0;

		// Two rings: with a 200x300 view and borderWidth 10, width becomes 200/2 - 20 = 80. The
		// outerColor ring is stroked at radius 85, the innerColor ring at radius 95, and the image
		// circle has radius 80.
		if (outerColor != unsetColor && innerColor != unsetColor) {
			if (viewWidth < viewHeight) {
				width = viewWidth;
			} else {
				width = viewHeight;
			}

			width = width / 2 - borderWidth * 2;
			drawCircleBorder(canvas, width + borderWidth / 2, outerColor);

			drawCircleBorder(canvas, width + 3 * borderWidth / 2, innerColor);
		} else if (outerColor != unsetColor && innerColor == unsetColor) {
			if (viewWidth < viewHeight) {
				width = viewWidth;
			} else {
				width = viewHeight;
			}

			width = width / 2 - borderWidth;
			drawCircleBorder(canvas, width + borderWidth / 2, outerColor);
		} else if (outerColor == unsetColor && innerColor != unsetColor) {
			if (viewWidth < viewHeight) {
				width = viewWidth;
			} else {
				width = viewHeight;
			}
			width = width / 2 - borderWidth;
			drawCircleBorder(canvas, width + borderWidth / 2, innerColor);
		} else {
			if (viewWidth < viewHeight) {
				width = viewWidth;
			} else {
				width = viewHeight;
			}
			width = width / 2;
		}
		int diameter = width * 2;

		int bitmapWith = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		// Trims 2 pixels from every edge, then scales the rest to a diameter-by-diameter square.
		bitmap = Bitmap.createBitmap(bitmap, 2, 2, bitmap.getWidth() - 4,
				bitmap.getHeight() - 4);
		if (bitmap.getWidth() != diameter || bitmap.getHeight() != diameter) {
			bitmap = Bitmap.createScaledBitmap(bitmap, diameter, diameter, true);
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas2 = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		// An opaque anti-aliased disc is drawn first; SRC_IN then keeps bitmap pixels only where
		// the disc has alpha, leaving the corners transparent.
		canvas2.drawARGB(0, 0, 0, 0);
		canvas2.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
				bitmap.getWidth() / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas2.drawBitmap(bitmap, rect, rect, paint);

		// Offsetting the top-left corner by the radius from the view centre places the image
		// circle inside the rings drawn directly on canvas.
		canvas.drawBitmap(output, viewWidth / 2 - width, viewHeight / 2 - width,
				null);
	}

	/**
	 * The stroke of width borderWidth straddles the given radius, reaching half a border to each
	 * side of it.
	 */
	private void drawCircleBorder(Canvas canvas, int radius, int color) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderWidth);
		canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
	}

	/**
	 * 读取边框宽度和内外边框颜色
	 * 
	 * @param attrs
	 *            void
	 */
	private void setCustomAttributes(AttributeSet attrs) {
		// Reads the styleable by index: 0 is the border width in pixels (default 0), 1 the outer
		// colour and 2 the inner colour, both defaulting to unsetColor.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.roundedimageview);
		borderWidth = a.getDimensionPixelSize(0, 0);
		innerColor = a.getColor(2, unsetColor);
		outerColor = a.getColor(1, unsetColor);
	}
}
