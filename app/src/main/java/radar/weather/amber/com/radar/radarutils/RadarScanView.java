/*
 * Draws a looping scan animation. Each onDraw paints a full ring, a half-radius ring and a filled
 * 60-degree wedge ending at the current angle, then advances the angle and schedules the next
 * draw. stopScan only clears the flag, so at most one more frame is drawn without scheduling
 * another, and the last picture stays on screen.
 */
package radar.weather.amber.com.radar.radarutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading radar: two rings and a sector sweeping round them, redrawn every frame until
 * stopScan.
 */
public class RadarScanView extends View {

    private static final int SWEEP_DEGREES = 60;
    private static final int STEP_DEGREES = 4;
    private static final long FRAME_MILLS = 16;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mDegrees;
    private boolean mScanning = true;

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(3);
        mCirclePaint.setColor(0xAAFFFFFF);
        mSweepPaint.setColor(0x8800E676);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke width keeps the outer ring inside the view. For example, a 200 by
        // 100 view gives centre (100, 50) and radius 50 - 3 = 47.
        float radius = Math.min(cx, cy) - mCirclePaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        canvas.drawCircle(cx, cy, radius / 2, mCirclePaint);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // drawArc measures clockwise from three o'clock, so with mDegrees at 0 the wedge spans -60
        // to 0 degrees and its leading edge sits on the current angle.
        canvas.drawArc(mOval, mDegrees - SWEEP_DEGREES, SWEEP_DEGREES, true, mSweepPaint);
        // Each frame turns the sweep a step and asks for the next one, until stopScan.
        if (mScanning) {
            // The modulo keeps the angle in steps of 4 from 0 to 356; at 356, adding 4 wraps to 0.
            mDegrees = (mDegrees + STEP_DEGREES) % 360;
            postInvalidateDelayed(FRAME_MILLS);
        }
    }

    public void stopScan() {
        mScanning = false;
    }
}
