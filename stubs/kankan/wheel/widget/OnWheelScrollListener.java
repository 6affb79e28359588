/*
 * Replacement of the wheel widget library's listener, written from the app's calls: told when a
 * drag on a wheel starts and when it ends.
 */
package kankan.wheel.widget;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
