/*
 * Tests of the service layer: a reminder broadcast leads to a posted notification, GenericService
 * dispatches events to the listeners registered for their type, and GetConfigService runs one
 * config fetch at a time. The config test routes AsyncTask work to a paused executor and a local
 * server, as GameActivityTest does.
 */
package com.cyrimex.dragonrise.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cyrimex.dragonrise.event.GenericEvent;
import com.cyrimex.dragonrise.event.GetConfigEvent;
import com.cyrimex.dragonrise.listener.ActionListener;
import com.cyrimex.dragonrise.server.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Test
    public void reminderBroadcastStartsTheServiceThatPostsTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver does not post anything itself; it starts RemindPlayGameService, which is
        // then built and started by hand.
        app.sendBroadcast(new Intent(app, RemindPlayGameReceiver.class));
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RemindPlayGameService.class.getName(), started.getComponent().getClassName());

        // Nothing runs the started service on its own, so it is created and given one start
        // command here.
        Robolectric.buildService(RemindPlayGameService.class, started).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Have some new highlights. Watch now! ",
                shadowOf(shadowOf(notifications).getNotification(0)).getContentText().toString());
        assertNotNull(shadowOf(notifications).getNotification(0).getSmallIcon());
    }

    @Test
    public void listenersOfATypeHearItsEventsInOrderOnceEach() {
        final List<String> heard = new ArrayList<>();
        GenericService service = new GenericService();
        service.addActionListener("a", event -> heard.add("first " + event.getEventType()));
        service.addActionListener("b", event -> heard.add("other " + event.getEventType()));
        ActionListener second = event -> heard.add("second " + event.getEventType());
        service.addActionListener("a", second);
        // Adding the same listener twice for a type registers it once.
        service.addActionListener("a", second);
        service.fireActionListeners(new GenericEvent("a", null, null));
        // Listeners hear events in the order they were added, and the listener for type b hears
        // nothing.
        assertEquals(Arrays.asList("first a", "second a"), heard);
    }

    @Test
    public void oneConfigFetchRunsAtATimeAndFiresUnderTheLatestType() throws Exception {
        PausedExecutorService fetches = new PausedExecutorService();
        // Holds the fetch so that both getConfig calls are made while it is still pending.
        ShadowPausedAsyncTask.overrideExecutor(fetches);
        ConfigServer server = new ConfigServer("{\"is_review\": \"true\"}");
        ServiceHandler.CONFIG_URL = server.getUrl();
        final List<Object> heard = new ArrayList<>();
        GetConfigService service = new GetConfigService();
        service.addActionListener(GetConfigEvent.GET_CONFIG_FROM_GAME_ACTIVITY, event -> heard.add("game"));
        service.addActionListener(GetConfigEvent.GET_CONFIG_FROM_LAUNCHER_ACTIVITY, event -> heard.add(event.getResult()));

        service.getConfig(GetConfigEvent.GET_CONFIG_FROM_GAME_ACTIVITY);
        // The second request arrives while the first is still pending, so no second fetch is
        // queued, and the result is fired under this later type.
        service.getConfig(GetConfigEvent.GET_CONFIG_FROM_LAUNCHER_ACTIVITY);
        assertEquals(1, fetches.runAll());
        shadowOf(getMainLooper()).idle();
        server.stop();
        // Only the launcher-type listener heard, and its event carries the raw response body.
        assertEquals(Arrays.asList("{\"is_review\": \"true\"}"), heard);
    }
}
