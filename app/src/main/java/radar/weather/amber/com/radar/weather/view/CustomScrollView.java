package radar.weather.amber.com.radar.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll changes, whether a finger is scrolling it, and when its
 * bottom comes into view.
 */
public class CustomScrollView extends ScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;

    public interface OnScrollListener {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onScrollStateChanged(CustomScrollView view, int scrollState);

        void onBottomArrived();
    }

    private OnScrollListener listener;
    private int scrollState = SCROLL_STATE_IDLE;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        listener.onScrollChanged(l, t, oldl, oldt);
        // Reported once on arrival: the bottom edge of the content reaches the bottom of the view.
        if (t > oldt && getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight()) {
            listener.onBottomArrived();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down or moving is a touch scroll; lifting or cancelling makes it idle again.
        setScrollState(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                ? SCROLL_STATE_IDLE : SCROLL_STATE_TOUCH_SCROLL);
        return super.onTouchEvent(ev);
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            if (listener != null) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }
}
