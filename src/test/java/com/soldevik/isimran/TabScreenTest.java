/*
 * Checks the launcher's tab bar. There must be four tabs labelled in order Home, Reminder, Simran
 * Length and More, each with the normal button background, with Home's activity running after
 * launch and the More tab holding an iSimranMore screen.
 */
package com.soldevik.isimran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;

public class TabScreenTest extends AppTestBase {

	@Test
	public void launcherShowsFourTabsWithHomeRunning() {
		launch();
		TabWidget tabs = app.getTabHost().getTabWidget();
		assertEquals(4, tabs.getTabCount());
		String[] labels = { "Home", "Reminder", "Simran Length", "More" };
		for (int i = 0; i < 4; i++) {
			TextView title = (TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
			assertEquals(labels[i], title.getText().toString());
			assertEquals(R.drawable.button_back_normal, HomeTest.background(tabs.getChildTabViewAt(i)));
		}
		assertTrue(app.getLocalActivityManager().getActivity("Home") instanceof iSimranHome);
		assertTrue(tab("More") instanceof iSimranMore);
	}
}
