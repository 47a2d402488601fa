/*
 * Robolectric checks of MainActivity: creating it puts a composed Compose view at the root of its
 * content, and opening it with a START_VM action intent asks for PodroidService with that
 * service's start action.
 */
package com.misatro.podroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;


import com.misatro.podroid.service.PodroidService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppDriver.reviveComposeDispatcher();
    }

    @Test
    public void startsAndComposesRootContent() {
        // setup() takes the activity through create, start and resume, so the content view exists
        // when it is read below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The cast fails with ClassCastException if the content's first child is not a
        // ComposeView.
        ComposeView view = (ComposeView) content.getChildAt(0);
        assertTrue(view.getHasComposition());
    }

    @Test
    public void startVmActionStartsTheService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction("com.misatro.podroid.action.START_VM");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Robolectric queues each intent passed to startService; this returns the oldest one, or
        // null when none was sent, which assertNotNull catches.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertNotNull(started);
        assertEquals(PodroidService.class.getName(), started.getComponent().getClassName());
        // The action tells the service what to do, so the class name alone would not show that the
        // VM start was asked for.
        assertEquals(PodroidService.ACTION_START, started.getAction());
    }
}
