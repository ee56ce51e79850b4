package main.org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Arrays;

import sdk.platform.lua.bridge.RewardedVideoHelper;

public class FacebookTest extends GameTestBase {

    private void answer(Intent request, int resultCode, Intent data) {
        shadowOf(game).receiveResult(request, resultCode, data);
    }

    @Test
    public void loginGivesLuaTheIdAndTokenOrUserCancel() {
        LuaCall.facebookLogin(41);
        Intent login = nextStarted(game);
        assertEquals(LoginManager.ACTION_LOGIN, login.getAction());
        answer(login, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_USER_ID, "1001").putExtra(LoginManager.EXTRA_TOKEN, "tok-9"));
        assertEquals(Arrays.asList("call 41 {\"fb_id\":\"1001\",\"fb_token\":\"tok-9\"}", "release 41"), answers(41));

        LuaCall.facebookLogin(42);
        answer(nextStarted(game), Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("call 42 User Cancel", "release 42"), answers(42));

        ShadowLog.clear();
        LuaCall.facebookLogout();
        lua();
        assertEquals("logOut", ShadowLog.getLogsForTag("LoginManager").get(0).msg);
    }

    @Test
    public void shareSendsALinkOrAPhoto() throws Exception {
        LuaCall.shareFaceBook("https://example.org/game", 1, 43);
        Intent link = nextStarted(game);
        assertEquals("https://example.org/game", link.getDataString());
        answer(link, Activity.RESULT_OK, new Intent());
        assertEquals(Arrays.asList("call 43 SUCCESS", "release 43"), answers(43));

        File photo = writePng("shot.png");
        LuaCall.shareFaceBook(photo.getPath(), 2, 44);
        Intent photoShare = nextStarted(game);
        assertNotNull(photoShare.getParcelableArrayListExtra(ShareDialog.EXTRA_PHOTOS).get(0));
        answer(photoShare, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("call 44 USER CANCEL", "release 44"), answers(44));
    }

    @Test
    public void rewardedVideoPlaysAfterStartUp() {
        LuaCall.showFacebookAds(51);
        assertEquals(Arrays.asList("call 51 0", "release 51"), answers(51));
    }

    @Test
    public void rewardedVideoBeforeTheSdkIsReadyGivesMinusOne() {
        RewardedVideoHelper.sdkInitialized = false;
        try {
            LuaCall.showFacebookAds(52);
            assertEquals(Arrays.asList("call 52 -1", "release 52"), answers(52));
        } finally {
            RewardedVideoHelper.sdkInitialized = true;
        }
    }

    @Test
    public void noLoadedAdGivesMinusTwoAfterThreeLoadsAndLoadsAgain() {
        RewardedVideoHelper.loadAttempts = 3;
        RewardedVideoHelper.rewardedVideoAd = new RewardedVideoAd(game, "placement");
        RewardedVideoHelper.loadAd();
        assertFalse(RewardedVideoHelper.rewardedVideoAd.isAdLoaded());

        LuaCall.showFacebookAds(53);
        assertEquals(Arrays.asList("call 53 -2", "release 53"), answers(53));
        assertTrue(RewardedVideoHelper.rewardedVideoAd.isAdLoaded());
        LuaCall.showFacebookAds(54);
        assertEquals(Arrays.asList("call 54 0", "release 54"), answers(54));
    }
}
