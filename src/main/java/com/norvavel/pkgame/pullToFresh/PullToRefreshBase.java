/*
 * onInterceptTouchEvent claims a gesture once the finger passes the touch slop toward an enabled
 * end that the subclass reports ready. onTouchEvent then scrolls this layout by half the finger
 * travel, up to one indicator height, and switches between the pull and release states. Letting go
 * at full height starts refreshing, which stops further intercepts until onRefreshComplete resets
 * the state and the scroll.
 */
package com.norvavel.pkgame.pullToFresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a scrolling view between a pull-down indicator above it and a pull-up indicator below it.
 * Both indicators sit outside the visible area until the wrapped view, scrolled to that end, is
 * pulled further; releasing after a full indicator height starts a refresh, which lasts until
 * onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	//刷新回调
	public interface OnRefreshListener {
		public void onRefresh();
	}

	/** Mode bits for init: 1 pull down, 2 pull up, 3 both. */
	static final int MODE_PULL_DOWN_TO_REFRESH = 1;
	static final int MODE_PULL_UP_TO_REFRESH = 2;

	/**
	 * REFRESHING is left only through onRefreshComplete.
	 */
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;

	/**
	 * Finger travel is divided by this, so a 100 px drag scrolls 50 px.
	 */
	private static final float FRICTION = 2.0f;

	T refreshableView;
	private int mode = MODE_PULL_DOWN_TO_REFRESH;
	/**
	 * Set only when a drag starts, and it fixes which way the scroll is clamped.
	 */
	private int direction;
	private int state = PULL_TO_REFRESH;
	private boolean isBeingDragged = false;
	/**
	 * lastY is set only on ACTION_DOWN, so every move's dy is measured from the touch-down point;
	 * initialY moves to where the drag actually began.
	 */
	private float initialY, lastY;
	private int touchSlop;
	private int indicatorHeight;
	private TextView headerText, footerText;
	private ProgressBar headerProgress, footerProgress;
	private OnRefreshListener onRefreshListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The indicator is 50 dp in pixels: 100 px at density 2.
		indicatorHeight = (int) (50 * context.getResources().getDisplayMetrics().density);

		LinearLayout header = createIndicator(context);
		headerProgress = (ProgressBar) header.getChildAt(0);
		headerText = (TextView) header.getChildAt(1);
		addView(header, new LayoutParams(LayoutParams.FILL_PARENT, indicatorHeight));

		// This runs inside the base constructor, before the subclass's own fields are initialised.
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f));

		LinearLayout footer = createIndicator(context);
		footerProgress = (ProgressBar) footer.getChildAt(0);
		footerText = (TextView) footer.getChildAt(1);
		addView(footer, new LayoutParams(LayoutParams.FILL_PARENT, indicatorHeight));

		// The indicators lie just outside the padding box, so only the wrapped view shows.
		setPadding(0, -indicatorHeight, 0, -indicatorHeight);
		// Sets the idle labels and hides both spinners before the first draw.
		updateIndicators();
	}

	private LinearLayout createIndicator(Context context) {
		LinearLayout indicator = new LinearLayout(context);
		indicator.setGravity(Gravity.CENTER);
		ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(View.GONE);
		indicator.addView(progress);
		TextView text = new TextView(context);
		// The label is indented by a fifth of the indicator height, for example 20 px at density
		// 2.
		text.setPadding(indicatorHeight / 5, 0, 0, 0);
		indicator.addView(text);
		return indicator;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	/**
	 * Sets which ends can be pulled: 1 the top, 2 the bottom, 3 both.
	 */
	public void init(int mode) {
		// Until this is called, only the top end can be pulled.
		this.mode = mode;
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/**
	 * Ends a refresh and hides the indicator again.
	 */
	public void onRefreshComplete() {
		state = PULL_TO_REFRESH;
		isBeingDragged = false;
		// Scrolling back to 0 hides whichever indicator was showing.
		scrollTo(0, 0);
		updateIndicators();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, no gesture is claimed, so the wrapped view receives touches normally.
		if (state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialY = lastY = event.getY();
			isBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - lastY;
			// If neither end qualifies, isBeingDragged stays false and later moves check again.
			if (!isBeingDragged && Math.abs(dy) > touchSlop) {
				if (dy > 0 && (mode & MODE_PULL_DOWN_TO_REFRESH) != 0 && isReadyForPullDown()) {
					direction = MODE_PULL_DOWN_TO_REFRESH;
					isBeingDragged = true;
				} else if (dy < 0 && (mode & MODE_PULL_UP_TO_REFRESH) != 0 && isReadyForPullUp()) {
					direction = MODE_PULL_UP_TO_REFRESH;
					isBeingDragged = true;
				}
				// Resetting the origin to the point where the slop was passed makes the scroll
				// start at 0 instead of jumping by the slop.
				initialY = event.getY();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			isBeingDragged = false;
			break;
		}
		// Returning true sends the rest of the gesture to this layout's onTouchEvent.
		return isBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that were never claimed are not consumed here.
		if (!isBeingDragged) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Positive scroll reveals the footer, negative the header; at most one indicator height.
			int scroll = Math.round((initialY - event.getY()) / FRICTION);
			if (direction == MODE_PULL_DOWN_TO_REFRESH) {
				// With a height of 100, a 300 px pull gives -150, which is clamped to -100 and
				// sets the release state.
				scroll = Math.max(-indicatorHeight, Math.min(0, scroll));
			} else {
				scroll = Math.min(indicatorHeight, Math.max(0, scroll));
			}
			scrollTo(0, scroll);
			// Reaching exactly the full height already counts as ready to release.
			int newState = Math.abs(scroll) >= indicatorHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
			// Labels are redrawn only when the state changes, not on every move.
			if (newState != state) {
				state = newState;
				updateIndicators();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			isBeingDragged = false;
			// At full height the view stays scrolled open during the refresh, and the listener
			// fires once.
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				updateIndicators();
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh();
				}
			} else {
				// A short pull snaps back at once, without animation.
				scrollTo(0, 0);
			}
			break;
		}
		// Every event of a claimed drag is consumed.
		return true;
	}

	private void updateIndicators() {
		String label;
		if (state == REFRESHING) {
			label = "正在加载...";
		} else if (state == RELEASE_TO_REFRESH) {
			label = "松开即可刷新";
		} else {
			label = null;
		}
		// A null label means the idle state, where each end shows its own prompt; in the other
		// states both ends show the same text.
		headerText.setText(label == null ? "下拉刷新" : label);
		footerText.setText(label == null ? "上拉加载更多" : label);
		headerProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		footerProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
	}
}
