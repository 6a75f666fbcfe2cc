/*
 * Draws the overlay above the camera preview, reading CameraManager's framing rect on every draw.
 * The area outside the rect is darkened. Inside it, the view shows either a bitmap set by
 * setPreviewBitmap, or green corner brackets, a moving scan-line image and candidate points fed in
 * by addPossibleResult. In scanning mode each draw schedules the next one through
 * postInvalidateDelayed. Showing a bitmap stops that loop until clearPreview or another invalidate
 * restarts it.
 */
package obvinor.com.cn.zxing;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

import obvinor.com.cn.R;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 */
public class ViewfinderView extends View {

    private static final int[] alphaSteps = {
            0,64,128,192,0xff,192,128,64
    };

    private static float density;      //像素密度

    // 边角长度
    private int cornerLength;

    private final Paint paint = new Paint();

    private final int maskColor;

    private final int resultBitmapColor;

    private final int frameColor;

    private final int laserColor;

    private final int pointColor;

    private int laserOffset;

    private int scanLineY;

    private int scanBottom;

    private Bitmap previewBitmap;

    private Collection<ResultPoint> possibleResults;

    private Collection<ResultPoint> lastPossibleResults;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context,AttributeSet attr) {
        super( context,attr);
        // Initialize these once for performance rather than calling them every time in onDraw().
        Resources resources = getResources();
        maskColor = resources.getColor( R.color.background_translucent);
        resultBitmapColor = resources.getColor( R.color.result_view);
        frameColor = resources.getColor( R.color.viewfinder_frame);
        laserColor = resources.getColor( R.color.laser);
        pointColor = resources.getColor( R.color.possible_result_points);
        laserOffset = 0;
        possibleResults = new HashSet<ResultPoint>( 5);
        density = context.getResources().getDisplayMetrics().density;
        // With a density of 2.0 the brackets are 40 px long.
        cornerLength = (int) ( 20 * density);// 20dp
    }

    public final void clearPreview() {
        previewBitmap = null;
        invalidate();
    }

    /**
     * Once set, onDraw fills the outside with resultBitmapColor and scales this bitmap into the
     * frame.
     */
    public final void setPreviewBitmap( Bitmap barcode ) {
        previewBitmap = barcode;
        invalidate();
    }

    public final void addPossibleResult( ResultPoint point ) {
        // Points collect in a HashSet until the next draw, so equal points appear once.
        possibleResults.add( point);
    }

    /**
     * Only the first draw that has a frame sets the scan line's start, so later frame changes do
     * not reset it.
     */
    boolean rectInitialized;

    @Override
    public void onDraw( Canvas canvas ) {
        Rect frame = CameraManager.get().getFramingRect();
        // With no frame nothing is drawn and no redraw is scheduled.
        if ( frame == null) {
            return;
        }
        if ( !rectInitialized) {
            rectInitialized = true;
            scanLineY = frame.top;
            scanBottom = frame.bottom;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor( previewBitmap != null ? resultBitmapColor : maskColor);
        canvas.drawRect( 0,0,width,frame.top,paint); // top
        // The +1 offsets leave the column at frame.right and the row at frame.bottom undarkened.
        canvas.drawRect( 0,frame.top,frame.left,frame.bottom + 1,paint); //left
        canvas.drawRect( frame.right + 1,frame.top,width,frame.bottom + 1,paint); //right
        canvas.drawRect( 0,frame.bottom + 1,width,height,paint); // bottom
        if ( previewBitmap != null) {
            // 扫描成功，绘制图片
            paint.setAlpha( 0xFF);
            canvas.drawBitmap( previewBitmap,null,frame,paint);
        }
        else {

            // 绘制绿色边角框
            paint.setColor( 0xFF00FF00); // 绿色
            // Each corner gets a horizontal and a vertical bar, 10 px thick and cornerLength long.
            // With cornerLength 40, the top-left pair covers left..left+40 by top..top+10 and
            // left..left+10 by top..top+40.
            canvas.drawRect( frame.left,frame.top,frame.left + cornerLength,frame.top + 10,paint);
            canvas.drawRect( frame.left,frame.top,frame.left + 10,frame.top + cornerLength,paint);

            canvas.drawRect( frame.right - cornerLength,frame.top,frame.right,frame.top + 10,paint);
            canvas.drawRect( frame.right - 10,frame.top,frame.right,frame.top + cornerLength,paint);

            canvas.drawRect( frame.left,frame.bottom - 10,frame.left + cornerLength,frame.bottom,paint);
            canvas.drawRect( frame.left,frame.bottom - cornerLength,frame.left + 10,frame.bottom,paint);

            canvas.drawRect( frame.right - cornerLength,frame.bottom - 10,frame.right,frame.bottom,paint);
            canvas.drawRect( frame.right - 10,frame.bottom - cornerLength,frame.right,frame.bottom,paint);

            // 运动激光线
            scanLineY += 5;
            if ( scanLineY >= frame.bottom) {
                scanLineY = frame.top;
            }

            Rect scanningRect = new Rect();
            scanningRect.left = frame.left;
            scanningRect.right = frame.right;
            scanningRect.top = scanLineY;
            scanningRect.bottom = scanLineY + 18;
            // The scan-line bitmap is looked up from resources on every draw and stretched to the
            // frame width and an 18 px height.
            canvas.drawBitmap( ( (BitmapDrawable) getResources().getDrawable( R.drawable.scanning_line)).getBitmap(),
                    null,scanningRect,paint);

            // Swapping in a fresh set means points added from now on appear on the next draw. The
            // set drawn now becomes lastPossibleResults, is shown once more smaller and half
            // transparent, then dropped.
            Collection<ResultPoint> currentPossible = possibleResults;
            Collection<ResultPoint> currentLast = lastPossibleResults;
            if ( currentPossible.isEmpty()) {
                lastPossibleResults = null;
            }
            else {
                possibleResults = new HashSet<ResultPoint>( 5);
                lastPossibleResults = currentPossible;
                paint.setAlpha( 0xFF);
                paint.setColor( pointColor);
                for ( ResultPoint point : currentPossible) {
                    // Point coordinates are treated as relative to the frame's top-left corner.
                    canvas.drawCircle( frame.left + point.getX(),frame.top + point.getY(),6.0f,paint);
                }
            }
            if ( currentLast != null) {
                paint.setAlpha( 0x7F);
                paint.setColor( pointColor);
                for ( ResultPoint point : currentLast) {
                    canvas.drawCircle( frame.left + point.getX(),frame.top + point.getY(),3.0f,paint);
                }
            }
            // Request another update at the animation interval, but only
            // repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed( 10L,frame.left,frame.top,frame.right,frame.bottom);
        }
    }

}
