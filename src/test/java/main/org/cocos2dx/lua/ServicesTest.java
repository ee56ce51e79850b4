/*
 * Checks that the ad, invite and billing calls from Lua reach their services. Each of the four
 * calls that takes a Lua function id must get exactly one "-1" answer followed by a release. Each
 * service must also log under its own tag the expected number of times.
 */
package main.org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class ServicesTest extends GameTestBase {

    @Test
    public void adBillingAndInviteCallsReachTheirServices() {
        // Robolectric keeps earlier log entries, so the log is cleared first; otherwise the counts
        // below would include them.
        ShadowLog.clear();
        LuaCall.lookAdmob(61);
        LuaCall.showAdsWithMax(62);
        LuaCall.lookUnity(63);
        LuaCall.inviteFriends("token-1", 64);
        LuaCall.showInterstitialAd();
        LuaCall.showTestInterstitialAd();
        LuaCall.CheckGoogleIsConnected();
        LuaCall.QueryNonConsumedPurchase();
        LuaCall.ConsumeGoogleGood("purchase-token");
        LuaCall.BuyGoogleGood("gems_100");
        // Ids 61 to 64 are the four calls that hand over a Lua function. Each id must see its
        // answer before its release.
        for (int id = 61; id <= 64; id++) {
            assertEquals(Arrays.asList("call " + id + " -1", "release " + id), answers(id));
        }
        // The expected counts add up to 10, which is one log entry for each of the ten calls
        // above.
        assertEquals(1, ShadowLog.getLogsForTag("AdManager").size());
        assertEquals(1, ShadowLog.getLogsForTag("RewardedAdManager").size());
        assertEquals(1, ShadowLog.getLogsForTag("InviteManager").size());
        assertEquals(3, ShadowLog.getLogsForTag("PluginManager").size());
        assertEquals(4, ShadowLog.getLogsForTag("SdkBridge").size());
    }
}
