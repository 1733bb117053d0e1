/*
 * Checks SqliteFeaturesDb's inserts, queries, deletes and batch rollback, and when an STResult
 * counts as recycled.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Pair;

import com.sensetime.ssidmobile.sdk.binocularrecognition.model.STResult;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SqliteFeaturesDbTest {

    @Test
    public void storesFeaturesByIdAndKeepsTheFirstFeatureOfADuplicateId() {
        SqliteFeaturesDb db = new SqliteFeaturesDb();
        db.create(RuntimeEnvironment.getApplication(), null);
        db.insert(1, "f1");
        db.insert(Arrays.asList(new Pair<>(2, "f2"), new Pair<>(3, "f3")));
        // Three rows: one single insert and a batch of two.
        assertEquals(3, db.queryCount());
        assertEquals("f2", db.query(2).second);
        try {
            db.insert(Arrays.asList(new Pair<>(4, "f4"), new Pair<>(1, "again")));
            fail("a duplicate id fails the whole batch");
        } catch (STException expected) {
            // The message must name the duplicate id so that the failure can be traced.
            assertTrue(expected.getMessage(), expected.getMessage().contains("id = 1"));
        }
        assertEquals("f1", db.query(1).second);
        assertNull("the batch is rolled back", db.query(4));
        db.delete(3);
        assertNull(db.query(3));
        // Ids 1 and 2 remain: the failed batch added none and id 3 was deleted.
        assertEquals(2, db.queryAll().length);
    }

    @Test
    public void aResultIsRecycledOnlyWithoutALiveNativeContext() {
        // The empty braces make an anonymous subclass of STResult.
        STResult<Object> result = new STResult<Object>(new Object[0]) {
        };
        // A context of 42 counts as live and 0 does not, so only the second reads as recycled.
        result.context = 42L;
        assertFalse(result.isRecycled());
        result.context = 0L;
        assertTrue(result.isRecycled());
    }
}
