/*
 * Builds a text picture of the launched app and prints it. First comes the label of each tab. Then
 * comes one line for each view with an app resource id, found by walking the Home tab's view tree
 * depth first, giving its class, id name, any text, and any progress as value/max.
 */
package com.soldevik.isimran;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;

/**
 * README's start command: launches iSimran under Robolectric and prints what the screen shows.
 * Not part of the test run.
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() {
		launch();
		TabWidget tabs = app.getTabHost().getTabWidget();
		StringBuilder screen = new StringBuilder("iSimran\nTabs:");
		for (int i = 0; i < tabs.getTabCount(); i++) {
			screen.append(" [").append(((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText()).append(']');
		}
		screen.append("\nHome tab:\n");
		describe(tab("Home").getWindow().getDecorView(), screen);
		System.out.println(screen);
	}

	private static void describe(View view, StringBuilder screen) {
		// Only ids whose top byte is 0x7f, the app package's resource id space, are printed. Views
		// without ids and framework ids are skipped, but their children are still walked.
		if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
			screen.append("  ").append(view.getClass().getSimpleName()).append(' ')
					.append(view.getResources().getResourceEntryName(view.getId()));
			if (view instanceof TextView) {
				screen.append(" \"").append(((TextView) view).getText()).append('"');
			}
			if (view instanceof ProgressBar) {
				screen.append(' ').append(((ProgressBar) view).getProgress()).append('/').append(((ProgressBar) view).getMax());
			}
			screen.append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), screen);
			}
		}
	}
}
