/*
 * Launches the main activity under Robolectric and checks that its dependencies come from the
 * application's component, that it shows a ComposeView with content, and that on resume it reports
 * an unpaid purchase state.
 */
package com.calnorel.brilevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppComponent;
import app.core.BaseApplication;
import unnamed.AnalyticsLogger;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartsInjectedWithItsContent() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppComponent app = ((BaseApplication) activity.getApplication()).generatedComponent();
        // assertSame shows the activity holds the very objects the component's factories return.
        assertSame(app.loggerFactory.get(), activity.analytics);
        assertSame(app.remoteConfigFactory.get(), activity.remoteConfig);
        assertSame(app.purchaseManagerFactory.get(), activity.billingManager);
        assertTrue(activity.injected2);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The compose view is expected as the first child of the content frame.
        ComposeView view = (ComposeView) content.getChildAt(0);
        assertNotNull(view.getContent());
        // on resume the main screen learns the purchase state: unpaid
        assertEquals(Boolean.FALSE, activity.viewState.getValue());
    }
}
