/*
 * Checks the sort dialog's five orders on six videos in three folders, first on the home screen's
 * folder list and its flat file list, then inside one folder; each expected list differs from the
 * others, so an ignored choice fails.
 */
package com.galrito.videoplayer;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Each of the five orders of the sorting dialog, on data where every order gives another list.
 */
@Config(qualifiers = "h1000dp")
public class SortTest extends AppTestBase {

    /**
     * Radio buttons in the order that assertOrders pairs with its expected lists.
     */
    private static final int[] ORDERS = {R.id.rb_a_to_z, R.id.rb_z_to_a, R.id.rb_size, R.id.rb_date, R.id.rb_last_modified};

    @Before
    public void videos() throws Exception {
        video("Alpha/p.mp4", 2000, 20);
        video("Beta/q.mp4", 500, 30);
        video("Beta/r.mp4", 3000, 32);
        video("Beta/s.mp4", 300, 31);
        video("Gamma/t.mp4", 1500, 10);
        video("Gamma/u.mp4", 2500, 11);
    }

    /**
     * Reopens the dialog for every order; orders needs at least five space-separated name lists,
     * one per ORDERS entry.
     */
    private static void assertOrders(Activity screen, String... orders) {
        for (int i = 0; i < ORDERS.length; i++) {
            click(screen, R.id.fab_sort);
            clickInDialog(ORDERS[i]);
            assertEquals(Arrays.asList(orders[i].split(" ")), names(screen));
        }
    }

    @Test
    public void sortsFoldersAndTheFlatList() throws Exception {
        MainActivity home = startHome();
        awaitRows(home, 3);
        assertOrders(home, "Alpha Beta Gamma", "Gamma Beta Alpha", "Alpha Gamma Beta", "Beta Alpha Gamma", "Gamma Alpha Beta");

        click(home, R.id.fab_switch);
        awaitRows(home, 6);
        // The size order here rises with the second argument of video: s 300, q 500, t 1500, p
        // 2000, u 2500, r 3000.
        assertOrders(home, "p.mp4 q.mp4 r.mp4 s.mp4 t.mp4 u.mp4", "u.mp4 t.mp4 s.mp4 r.mp4 q.mp4 p.mp4",
                "s.mp4 q.mp4 t.mp4 p.mp4 u.mp4 r.mp4", "r.mp4 s.mp4 q.mp4 p.mp4 u.mp4 t.mp4",
                "t.mp4 u.mp4 p.mp4 q.mp4 s.mp4 r.mp4");
    }

    @Test
    public void sortsAFoldersList() throws Exception {
        Activity folder = startFolder("Beta");
        awaitRows(folder, 3);
        assertOrders(folder, "q.mp4 r.mp4 s.mp4", "s.mp4 r.mp4 q.mp4", "s.mp4 q.mp4 r.mp4", "r.mp4 s.mp4 q.mp4",
                "q.mp4 s.mp4 r.mp4");
    }
}
