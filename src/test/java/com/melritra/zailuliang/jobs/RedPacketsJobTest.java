/*
 * Checks a red packet that has not opened yet. The red packet list asks Android to start the
 * count-down service, and the test starts that service itself from the recorded intent. It watches
 * the hours, minutes and seconds drop, then moves the packet's opening time a few seconds ahead
 * and waits for the grab button to become clickable. Grabbing shows the amount and writes one
 * redpacketget record for the member, counted by mine. The service is destroyed in finally, so its
 * ticking stops even when an assertion fails.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.service.RedCountTimeService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** J10: a red packet not yet open counts down, then opens to grab. */
public class RedPacketsJobTest extends AppJob {

    private static final String MOBILE = "13800001010";
    @Before
    public void logIn() throws Exception {
        host.logIn(MOBILE, "abc12345");
    }

    @Test
    public void aPacketNotYetOpenCountsDownThenOpensToGrab() throws Exception {
        Store store = store();
        JsonObject member = store.memberByName(MOBILE);
        host.tapText("首页");
        host.tapText("红包");
        assertTrue("the packet counting down: " + host.texts(), host.shows("晚间整点红包"));
        // The list asked Android to start the count-down service: Android starts it.
        Intent asked = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric records a started service without running it, so the test takes the recorded
        // intent and builds the service with create and startCommand itself.
        assertEquals(RedCountTimeService.class.getName(), asked.getComponent().getClassName());
        ServiceController<RedCountTimeService> service = Robolectric.buildService(RedCountTimeService.class, asked).create().startCommand(0, 1);
        try {
            waitForTick();
            host.picture("j10-red-packet-count-down");
            // The seeded packet shows 00 hours and 59 minutes left.
            assertEquals("00", text(R.id.hour_tv));
            assertEquals("59", text(R.id.minute_tv));
            String second = text(R.id.second_tv);
            waitForTick();
            // Both second readings are parsed as integers, so the drop is compared as numbers, not
            // as text.
            assertTrue("the seconds go down from " + second, Integer.parseInt(text(R.id.second_tv)) < Integer.parseInt(second));
            // Near its hour: the packet opens in 12 s; the list, opened again, counts the last seconds and then opens it.
            store.find("redpacket", "503").addProperty("open_at", System.currentTimeMillis() / 1000 + 12);
            // open_at was set in epoch seconds to now plus 12; leaving and reopening the list
            // makes it read the new time.
            host.back();
            host.tapText("红包");
            // The loop polls at most 40 times, 200 ms apart, and stops once the dialog is showing
            // and its button is clickable.
            for (int i = 0; i < 40 && !(host.dialog() != null && host.dialog().isShowing() && host.view(R.id.time_count_iv).isClickable()); i++) {
                Thread.sleep(200);
                host.runUntilRest();
            }
            host.picture("j10-red-packet-open");
            host.tap(R.id.time_count_iv);
            assertTrue("the grabbed amount shows: " + host.texts(), host.shows("¥3"));
            assertEquals(1, mine(store, member, "redpacketget"));
        } finally {
            service.destroy();
        }
    }

    private String text(int id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** The count-down service ticks each second: the app runs until the seconds shown change. */
    private void waitForTick() throws Exception {
        String before = text(R.id.second_tv);
        // It waits at most 20 rounds of 300 ms; if the seconds never change it returns anyway, and
        // the assertions that follow fail.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(300);
            host.runUntilRest();
            String now = text(R.id.second_tv);
            if (!now.equals(before)) {
                return;
            }
        }
    }

    /**
     * Counts the items of the given kind whose userid equals the member's id, comparing both as
     * strings through Store.str.
     */
    private static int mine(Store store, JsonObject member, String kind) {
        int count = 0;
        for (JsonObject item : store.items(kind)) {
            if (Store.str(item, "userid").equals(Store.str(member, "id"))) {
                count++;
            }
        }
        return count;
    }

}
