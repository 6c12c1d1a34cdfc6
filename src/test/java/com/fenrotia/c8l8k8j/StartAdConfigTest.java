/*
 * Exercises the ad configuration parser directly. The tests build the "ad" object with two
 * helpers, pass it as a string inside an outer object to parseConfig, and read back each slot's
 * switch and id. Fresh config objects are used wherever a new payload must count, because a config
 * that has parsed once ignores later payloads.
 */
package com.fenrotia.c8l8k8j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AppLoader's ad config: the "ad" text of switch_config and the slot switches. */
@RunWith(RobolectricTestRunner.class)
public class StartAdConfigTest {

    @Test
    public void slotIsOnOnlyWhenItAndTheGlobalSwitchAreOne() throws Exception {
        AppLoader.CItemChannelConfig config = new AppLoader.CItemChannelConfig();
        assertFalse(config.isInitFinish());
        JSONObject ad = ad(1);
        // kp has switch 1 and two ids, and only the first id is returned. xp has switch 2, which
        // is not taken as on, though its id is still read. pf is on with an empty id array, so its
        // id is null.
        ad.put("kp", slot(1, "k1", "k2")).put("xp", slot(2, "x1")).put("pf", slot(1));
        // The ad object goes in as text under "ad", not as a nested JSON object.
        config.parseConfig(new JSONObject().put("ad", ad.toString()));
        assertTrue(config.isInitFinish());
        assertTrue(config.isAdSplash());
        assertEquals("k1", config.getAdIdSplash());
        assertFalse(config.isAdXScreen());
        assertEquals("x1", config.getAdIdXScreen());
        assertTrue(config.isAdPageFirst());
        assertNull(config.getAdIdPageFirst());
        assertFalse(config.isAdPageLast());

        // Parsed once: a later config changes nothing.
        config.parseConfig(new JSONObject().put("ad", ad(0).toString()));
        assertTrue(config.isAdSplash());

        AppLoader.CItemChannelConfig off = new AppLoader.CItemChannelConfig();
        // A slot switch of 1 under a global switch of 0 stays off, yet the slot's id is still
        // parsed.
        off.parseConfig(new JSONObject().put("ad", ad(0).put("kp", slot(1, "k1")).toString()));
        assertFalse(off.isAdSplash());
        assertEquals("k1", off.getAdIdSplash());
    }

    @Test
    public void aMissingSlotOrSwitchLeavesThatSlotOffAndABadPayloadLeavesAllOff() throws Exception {
        AppLoader.CItemChannelConfig config = new AppLoader.CItemChannelConfig();
        JSONObject ad = ad(1);
        // Removing pp entirely leaves that slot off without stopping the other slots from being
        // parsed.
        ad.remove("pp");
        ad.put("wp", slot(1, "w1")).put("ip", slot(1, "i1"));
        // pl's switch is replaced by the string "yes", which is not read as on, while its id still
        // comes through.
        ad.put("pl", slot(1, "l1").put("on", "yes"));
        config.parseConfig(new JSONObject().put("ad", ad.toString()));
        assertTrue(config.isAdPageWaitFace());
        assertEquals("w1", config.getAdIdPageWaitFace());
        assertFalse(config.isAdPageImgSel());
        assertTrue(config.isAdPageChangeFace());
        assertEquals("i1", config.getAdIdPageChangeFace());
        assertFalse(config.isAdPageLast());
        assertEquals("l1", config.getAdIdPageLast());

        AppLoader.CItemChannelConfig bad = new AppLoader.CItemChannelConfig();
        // An outer object with no "ad" key still marks the config finished, with the global switch
        // and every slot off and no ids.
        bad.parseConfig(new JSONObject().put("ai", 1));
        assertTrue(bad.isInitFinish());
        assertFalse(bad.isAdAllUse());
        assertFalse(bad.isAdSplash());
        assertNull(bad.getAdIdSplash());
    }

    /** An ad config with the global switch and all seven slots off. */
    private static JSONObject ad(int on) throws Exception {
        // The global switch takes the given value, pd is a fixed text, and each of the seven slot
        // names starts as an off slot with an empty id array.
        JSONObject ad = new JSONObject().put("on", on).put("pd", "5001");
        for (String name : new String[]{"kp", "xp", "pf", "wp", "pp", "ip", "pl"}) {
            ad.put(name, slot(0));
        }
        return ad;
    }

    /**
     * A slot is an object with an "on" number and an "id" array. With no ids given, the array is
     * empty.
     */
    private static JSONObject slot(int on, String... ids) throws Exception {
        return new JSONObject().put("on", on).put("id", new JSONArray(ids));
    }
}
