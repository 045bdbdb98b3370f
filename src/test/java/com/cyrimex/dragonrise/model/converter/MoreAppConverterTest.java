/*
 * Checks that MoreAppConverter maps each JSON object to a MoreApp from named keys, and that a
 * single missing required key makes the whole conversion return null instead of a shorter list.
 */
package com.cyrimex.dragonrise.model.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrimex.dragonrise.model.MoreApp;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppConverterTest {
    @Test
    public void fillsTheListFromItsKeysAllOrNothing() throws Exception {
        JSONArray apps = new JSONArray("[{\"id\": 7, \"uuid\": \"u1\", \"title\": \"Dragon\", \"logo\": \"logo.png\","
                + " \"thumbnail_landspace\": \"thumb.png\", \"market_link_android\": \"market://details?id=x\"}]");
        MoreApp app = MoreAppConverter.fromJson(apps).get(0);
        assertEquals("u1", app.getMoreappUuid());
        assertEquals("Dragon", app.getMoreappTitle());
        assertEquals("logo.png", app.getMoreappIcon());
        assertEquals("thumb.png", app.getMoreappThumbnail());
        assertEquals("market://details?id=x", app.getMoreappLink());
        // The id key is not copied, so getMoreappId keeps its default of 0.
        assertEquals(0, app.getMoreappId());

        apps.getJSONObject(0).remove("logo");
        // With logo removed from the only object, the result is null, not a list without that app.
        assertNull(MoreAppConverter.fromJson(apps));
        // An empty array gives an empty list, not null.
        assertTrue(MoreAppConverter.fromJson(new JSONArray()).isEmpty());
    }
}
