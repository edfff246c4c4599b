package ru.welrotro.fixiki.branch.google.free.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.welrotro.fixiki.branch.CApp;
import ru.welrotro.fixiki.branch.GameTestBase;
import ru.welrotro.fixiki.branch.google.free.MainActivity;

public class BillingTest extends GameTestBase {

    private static final String PACK = "ru.welrotro.fixiki.branch.google.lightning_5";
    private static final String UNLOCK_ALL = "ru.welrotro.fixiki.branch.google.unlock_all";

    @After
    public void emptyTheStore() {
        IabHelper.owned.clear();
    }

    /**
     * Plays the store: its purchase screen for sku answers resultCode.
     */
    private void storeAnswers(String sku, int resultCode) {
        // Fails unless the next screen started for a result names this SKU, then returns
        // resultCode to the activity.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(sku, screen.intent.getStringExtra("sku"));
        shadowOf(activity).receiveResult(screen.intent, resultCode, null);
    }

    /**
     * The purchases the native game has been handed.
     */
    private static List<String> buys() {
        List<String> buys = new ArrayList<String>();
        for (String event : gameLog())
            if (event.startsWith("buy "))
                buys.add(event);
        return buys;
    }

    @Test
    public void aPaidPackIsConsumedAndReachesTheGameOnce() {
        // Index 0 maps to the 5-lightning pack; the call returns 1 and opens its purchase screen.
        assertEquals(1, CApp.startBuy(0));
        storeAnswers(PACK, Activity.RESULT_OK);
        // Consumption has already removed it from the store's record.
        assertFalse(IabHelper.owned.containsKey(PACK));
        frame();
        frame();
        assertEquals(Arrays.asList("buy 0"), buys());
    }

    @Test
    public void aCancelledPurchaseDeliversNothingAndTheNextResumeAsksTheStoreAgain() throws Exception {
        CApp.startBuy(1);
        storeAnswers("ru.welrotro.fixiki.branch.google.lightning_10", Activity.RESULT_CANCELED);
        frame();
        assertEquals(Arrays.asList(), buys());

        ShadowLog.clear();
        controller.pause().resume();
        // Polls for up to 5000 ms in 100 ms steps, running the main looper each time, until the
        // resume has queried the store.
        for (int waited = 0; waited < 5000 && !logged("FIXICS_B", "start getSkuInfos()"); waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(logged("FIXICS_B", "start getSkuInfos()"));
        // ends the helper's checks before the next test starts
        controller.windowFocusChanged(false);
        Thread.sleep(2200);
    }

    @Test
    public void unlockAllIsNotConsumedAndIsDeliveredAgainWhenBillingStartsNextTime() {
        CApp.startBuy(5);
        storeAnswers(UNLOCK_ALL, Activity.RESULT_OK);
        assertTrue(IabHelper.owned.containsKey(UNLOCK_ALL));
        frame();
        assertEquals(Arrays.asList("buy 5"), buys());

        controller.pause().stop().destroy();
        // A new activity starts billing again, finds unlock_all still owned, and the next paint
        // hands it to the game a second time.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        CApp.paint(gl.gl);
        assertEquals(Arrays.asList("buy 5", "buy 5"), buys());
    }

    @Test
    public void anIndexWithNoSkuDeliversMinusOne() {
        assertEquals(1, CApp.startBuy(6));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        frame();
        assertEquals(Arrays.asList("buy -1"), buys());
    }

    @Test
    public void packsAboveTenThousandAddUpOnlyWhilePending() {
        // A first frame, then a cleared log, so only the finishes below are counted.
        frame();
        ShadowLog.clear();
        CApp.FinishBuy(10003);
        CApp.FinishBuy(10002);
        frame();
        CApp.FinishBuy(10001);
        frame();
        CApp.FinishBuy(10001);
        CApp.FinishBuy(4);
        frame();
        frame();
        // 10003 and 10002 pending together give 10000 + 3 + 2 = 10005; a lone 10001 passes as it
        // is; and a plain 4 finished after a pending 10001 is the only buy handed over.
        assertEquals(Arrays.asList("buy 10005", "buy 10001", "buy 4"), buys());
    }
}
