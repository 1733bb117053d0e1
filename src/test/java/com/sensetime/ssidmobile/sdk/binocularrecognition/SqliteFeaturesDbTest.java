package com.sensetime.ssidmobile.sdk.binocularrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Pair;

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
        assertEquals(3, db.queryCount());
        assertEquals("f2", db.query(2).second);
        assertEquals(-1, db.insert(Arrays.asList(new Pair<>(4, "f4"), new Pair<>(1, "again"))));
        assertEquals("f1", db.query(1).second);
        assertEquals("f4", db.query(4).second);
        db.delete(3);
        assertNull(db.query(3));
        assertEquals(3, db.queryAll().length);
    }
}
