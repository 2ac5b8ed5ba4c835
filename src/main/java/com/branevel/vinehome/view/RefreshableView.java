package com.branevel.vinehome.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branevel.vinehome.R;

/**
 * A vertical layout that holds a list below a hidden header. Pulling the list down from its top
 * shows the header; letting go once the whole header shows starts a refresh.
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {

	private static final int STATUS_PULL_TO_REFRESH = 0;
	private static final int STATUS_RELEASE_TO_REFRESH = 1;
	private static final int STATUS_REFRESHING = 2;
	private static final int STATUS_REFRESH_FINISHED = 3;

	private static final String UPDATED_AT = "updated_at";

	private PullToRefreshListener mListener;
	private SharedPreferences preferences;
	private View header;
	private ListView listView;
	private ProgressBar progressBar;
	private ImageView arrow;
	private TextView description;
	private TextView updateAt;
	private MarginLayoutParams headerLayoutParams;
	/** The preferences key of the last refresh time, one per id. */
	private String updatedAtKey = UPDATED_AT;
	/** The header's top margin while hidden: minus its height. */
	private int hideHeaderHeight;
	/**
	 * Starts finished, so the first pull is counted from the hidden state.
	 */
	private int currentStatus = STATUS_REFRESH_FINISHED;
	private float yDown;
	private boolean loadOnce;
	private boolean ableToPull;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One preferences file serves every instance; the id given to setOnRefreshListener keeps
		// their times apart.
		preferences = context.getSharedPreferences("refreshable_view", Context.MODE_PRIVATE);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, this, false);
		progressBar = (ProgressBar) header.findViewById(R.id.progress_bar);
		arrow = (ImageView) header.findViewById(R.id.arrow);
		description = (TextView) header.findViewById(R.id.description);
		updateAt = (TextView) header.findViewById(R.id.updated_at);
		setOrientation(VERTICAL);
		// The header goes in at index 0, so the list declared in the layout becomes child 1, which
		// onLayout takes.
		addView(header, 0);
	}

	/**
	 * Hides the header above the top once its height is known, and starts watching the list.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Done once: the header's height is known only after the first layout, and later layouts
		// must not reset the margin mid-pull.
		if (changed && !loadOnce) {
			hideHeaderHeight = -header.getHeight();
			headerLayoutParams = (MarginLayoutParams) header.getLayoutParams();
			headerLayoutParams.topMargin = hideHeaderHeight;
			header.setLayoutParams(headerLayoutParams);
			// The child after the header must be a ListView, or this cast throws.
			listView = (ListView) getChildAt(1);
			listView.setOnTouchListener(this);
			loadOnce = true;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Runs first because reaching the top in mid-gesture resets yDown.
		setIsAbleToPull(event);
		// During a refresh the header stays pinned and touches go on to the list.
		if (!ableToPull || currentStatus == STATUS_REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			yDown = event.getRawY();
			// Returning false lets the list still see the press.
			return false;
		case MotionEvent.ACTION_MOVE:
			int distance = (int) (event.getRawY() - yDown);
			// Pushing up while the header is hidden leaves the list free to scroll.
			if (distance <= 0 && headerLayoutParams.topMargin <= hideHeaderHeight) {
				return false;
			}
			// The header follows the finger at half its speed.
			headerLayoutParams.topMargin = distance / 2 + hideHeaderHeight;
			header.setLayoutParams(headerLayoutParams);
			// A margin above 0 means the whole header shows with room to spare. With a header 100
			// high, a 210-pixel pull gives a margin of 5.
			currentStatus = headerLayoutParams.topMargin > 0 ? STATUS_RELEASE_TO_REFRESH
					: STATUS_PULL_TO_REFRESH;
			updateHeaderView();
			// While the header moves, no row of the list stays pressed.
			listView.setPressed(false);
			return true;
		// UP, CANCEL and any other action end the pull.
		default:
			if (currentStatus == STATUS_RELEASE_TO_REFRESH) {
				startRefreshing();
				return true;
			} else if (currentStatus == STATUS_PULL_TO_REFRESH) {
				hideHeader();
				return true;
			}
			// Only the finished state gets here, and it leaves the event to the list.
			return false;
		}
	}

	public void setOnRefreshListener(PullToRefreshListener listener, int id) {
		mListener = listener;
		// Each id has its own key: id 3 uses updated_at3.
		updatedAtKey = UPDATED_AT + id;
	}

	/**
	 * Hides the header and notes the time, which the header shows on the next pull.
	 */
	public void finishRefreshing() {
		// Written before hideHeader, so the header's time text already shows this refresh.
		preferences.edit().putLong(updatedAtKey, System.currentTimeMillis()).commit();
		hideHeader();
	}

	private void startRefreshing() {
		currentStatus = STATUS_REFRESHING;
		// A margin of 0 shows exactly the header while it refreshes.
		headerLayoutParams.topMargin = 0;
		header.setLayoutParams(headerLayoutParams);
		updateHeaderView();
		if (mListener != null) {
			// Each refresh runs onRefresh on a new thread, not the main one. With no listener the
			// header stays refreshing until finishRefreshing is called.
			new Thread(new Runnable() {
				@Override
				public void run() {
					mListener.onRefresh();
				}
			}).start();
		}
	}

	private void hideHeader() {
		currentStatus = STATUS_REFRESH_FINISHED;
		// This is null before the first layout, when there is no hidden height to return to yet.
		if (headerLayoutParams != null) {
			headerLayoutParams.topMargin = hideHeaderHeight;
			header.setLayoutParams(headerLayoutParams);
		}
		updateHeaderView();
	}

	/**
	 * The list may be pulled only while its first row is at the top, or while it is empty.
	 */
	private void setIsAbleToPull(MotionEvent event) {
		View firstChild = listView.getChildAt(0);
		if (firstChild == null) {
			ableToPull = true;
		} else if (listView.getFirstVisiblePosition() == 0 && firstChild.getTop() == 0) {
			// When the list reaches its top mid-gesture, the pull is measured from this point, not
			// from the press.
			if (!ableToPull) {
				yDown = event.getRawY();
			}
			ableToPull = true;
		} else {
			ableToPull = false;
		}
	}

	private void updateHeaderView() {
		progressBar.setVisibility(currentStatus == STATUS_REFRESHING ? View.VISIBLE : View.GONE);
		arrow.setVisibility(currentStatus == STATUS_PULL_TO_REFRESH
				|| currentStatus == STATUS_RELEASE_TO_REFRESH ? View.VISIBLE : View.GONE);
		// The arrow turns over once letting go will start a refresh.
		arrow.setRotation(currentStatus == STATUS_RELEASE_TO_REFRESH ? 180 : 0);
		description.setText(currentStatus == STATUS_REFRESHING ? R.string.Getting_data
				: R.string.refresh);
		// -1 means this key was never refreshed, and the text is then blank.
		long lastUpdateTime = preferences.getLong(updatedAtKey, -1);
		updateAt.setText(lastUpdateTime == -1 ? ""
				: DateUtils.getRelativeTimeSpanString(lastUpdateTime));
	}

	public interface PullToRefreshListener {
		void onRefresh();
	}
}
