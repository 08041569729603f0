/*
 * Tests the game-centre flow that MiGame runs: the agreement dialog and its links, rejection, a
 * stored agreement, login and the real-name check. Results are read from the dialog shown,
 * SharedPreferences flags, and the uid and session MiGame keeps. A test sets MiCommplatform's
 * realNameAnswer field to choose the next real-name answer.
 */
package com.calsanex.unity.app;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsanex.xiaomi.MiSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MiGameTest extends GameTest {

    private static boolean stored(String file, String key) {
        // Reads a boolean from a private preferences file; a missing key counts as false.
        return BaseApp.instance().getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    @Test
    public void newPlayerGetsAnUncancelableAgreementWithTwoBlueLinksAndAgreeStartsAdsAndLogin() {
        launch();
        // There is no dialog at launch. It appears after 2 s, cannot be cancelled, and its message
        // carries two ClickableSpans, every coloured span blue.
        assertNull(dialog());
        idle(2000);
        assertTrue(dialog().isShowing());
        assertFalse(shadowOf(dialog()).isCancelable());

        TextView msg = dialog().findViewById(android.R.id.message);
        Spanned text = (Spanned) msg.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ForegroundColorSpan color : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            assertEquals(Color.BLUE, color.getForegroundColor());
        }
        // The first link opens the agreement page and the second the privacy page, through
        // MiSdk.OnTapPrivacy.
        links[0].onClick(msg);
        assertEquals(Uri.parse(MiSdk.AGREEMENT_URL), shadowOf(act).getNextStartedActivity().getData());
        links[1].onClick(msg);
        assertEquals(Uri.parse(MiSdk.PRIVACY_URL), shadowOf(act).getNextStartedActivity().getData());

        // Agree stores userAgreementResult, requests a permission and logs in, which sets uid.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertFalse(dialog().isShowing());
        assertTrue(stored("userAgreementResult", "userAgreementResult"));
        assertNotNull(shadowOf(act).getLastRequestedPermission());
        assertNotNull(sdk().game.uid);
    }

    @Test
    public void rejectEndsTheProcess() {
        launch();
        idle(2000);
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        // Reject kills this process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void storedAgreementSkipsTheDialogAndStartsAdsAndLoginOnceTheActivityExists() {
        // The first launch's process ends before its agreement dialog; the next launch finds it stored.
        idle(10);
        // Clears the main handler's pending posts, then stores the flag and reruns onCreate, so
        // the new sdk finds the agreement already stored.
        BaseApp.instance().handler.removeCallbacksAndMessages(null);
        BaseApp.instance().getSharedPreferences("userAgreementResult", 0).edit().putBoolean("userAgreementResult", true).commit();
        BaseApp.instance().onCreate();
        idle(2000);
        launch();
        idle(2000);
        // OnInitOk marks the ad SDK as started. After it an interstitial is ready for any scene,
        // and the content layout holds two children.
        advert().OnInitOk();
        assertNull(dialog());
        assertTrue(RedEyeAdvert.InterstitialIsReady("any"));
        assertEquals(2, ((ViewGroup) act.findViewById(android.R.id.content)).getChildCount());
        assertNotNull(shadowOf(act).getLastRequestedPermission());
        assertNotNull(sdk().game.session);
    }

    @Test
    public void loginKeepsTheAccountAndChecksRealNameElseOffersRetryExceptOn18006() {
        launchAgreed();
        assertNotNull(sdk().game.uid);
        assertNotNull(sdk().game.session);
        assertTrue(stored("RealNameRst", "RealName"));

        // Code -18006 closes the dialog without offering a retry. Code -102 shows a titled failure
        // dialog whose positive button logs in again.
        sdk().game.finishLoginProcess(-18006, null);
        idle(10);
        assertFalse(dialog().isShowing());

        sdk().game.finishLoginProcess(-102, null);
        idle(10);
        assertTrue(dialog().isShowing());
        assertEquals("登录失败", shadowOf(dialog()).getTitle());
        // uid is cleared first so that the retry's login can be seen setting it again.
        sdk().game.uid = null;
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertNotNull(sdk().game.uid);
    }

    @Test
    public void realNameUnfinishedOrFailedOffersRetryAndAStoredPassSkipsTheCheck() {
        launch();
        // realNameAnswer picks the next answer. In progress, then failed, each show a retry dialog
        // with its own message and leave RealName unstored. Passed stores it and closes the
        // dialog.
        MiCommplatform.getInstance().realNameAnswer = MiCommplatform.REAL_NAME_IN_PROGRESS;
        agree();
        idle(10);
        assertEquals("实名认证处理中,请稍后重试...", shadowOf(dialog()).getMessage().toString());
        MiCommplatform.getInstance().realNameAnswer = MiCommplatform.REAL_NAME_FAILED;
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals("实名认证失败,请重试.", shadowOf(dialog()).getMessage().toString());
        assertFalse(stored("RealNameRst", "RealName"));
        MiCommplatform.getInstance().realNameAnswer = MiCommplatform.REAL_NAME_PASSED;
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(stored("RealNameRst", "RealName"));
        assertFalse(dialog().isShowing());

        // With RealName stored, a later login skips the check, so even a failing answer shows no
        // dialog.
        MiCommplatform.getInstance().realNameAnswer = MiCommplatform.REAL_NAME_FAILED;
        sdk().game.finishLoginProcess(0, new MiAccountInfo("uid", "session"));
        idle(10);
        assertFalse(dialog().isShowing());
    }
}
