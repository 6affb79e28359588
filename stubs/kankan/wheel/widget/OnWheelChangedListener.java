/*
 * Replacement of the wheel widget library's listener, written from the app's calls: told when a
 * wheel's current item changes.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
