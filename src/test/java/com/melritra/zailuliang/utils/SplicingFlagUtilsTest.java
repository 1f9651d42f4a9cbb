/*
 * Checks newStoreOpen against opening times written as yyyy-MM-dd HH:mm:ss. An opening 29 days ago
 * counts as new, 31 days ago does not, and a blank string gives false.
 */
package com.melritra.zailuliang.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class SplicingFlagUtilsTest {

    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    @Test
    public void aStoreIsNewForThirtyDaysAfterItOpens() {
        assertTrue(SplicingFlagUtils.newStoreOpen(daysAgo(29)));
        assertFalse(SplicingFlagUtils.newStoreOpen(daysAgo(31)));
        assertFalse(SplicingFlagUtils.newStoreOpen(" "));
    }
}
