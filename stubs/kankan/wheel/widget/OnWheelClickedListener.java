/*
 * Replacement of the wheel widget library's listener, written from the app's calls: told which
 * item a tap on a wheel fell on.
 */
package kankan.wheel.widget;

public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
