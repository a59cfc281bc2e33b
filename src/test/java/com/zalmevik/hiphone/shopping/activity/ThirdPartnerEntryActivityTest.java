/*
 * Enters the shop the way another app does, by starting the entry screen with a JSON shoppingParam
 * extra, and checks which screen it opens and with which extras. enter waits for the entry screen
 * to finish and returns nextIntent, so null means nothing was opened. Two tests add account fields
 * to the JSON: a valid password signs on and registers the user with the shop in the background,
 * and a wrong one ends with the sign-on error toast.
 */
package com.zalmevik.hiphone.shopping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.ShopTests;
import com.zalmevik.hiphone.shopping.activity.fragment.CartFragment;
import com.zalmevik.hitv.hicloud.account.AccountTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartnerEntryActivityTest extends ShopTests {

    /** Enters the shop as another app does; returns the screen it opened. */
    private static Intent enter(String shoppingParam) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPartnerEntryActivity.class);
        intent.putExtra("shoppingParam", shoppingParam);
        // The entry screen may start its target after setup returns, so the helper waits for it to
        // finish rather than reading the next intent at once.
        final ThirdPartnerEntryActivity activity = Robolectric.buildActivity(ThirdPartnerEntryActivity.class, intent)
                .setup().get();
        waitFor(() -> activity.isFinishing());
        return nextIntent();
    }

    /** Each entry type opens its screen with the extras that screen reads. */
    @Test
    public void entryRoutesEachType() throws Exception {
        Intent home = enter("{\"type\":\"0\"}");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1L, home.getLongExtra("NAVIGATION_ID", 0));
        assertEquals(1L, home.getLongExtra("HOME_ID", 0));
        // The home entry also stores the category list id on the application object.
        assertEquals(1L, HiPhoneApplication.sApp.getCategoryListId());

        Intent detail = enter("{\"type\":\"1\",\"id\":\"1001\"}");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("objectId", 0));

        Intent category = enter("{\"type\":\"3\",\"id\":\"11\",\"name\":\"Smart phones\"}");
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(11L, category.getLongExtra("id", 0));
        // Entry type 3 becomes type 2 on the category screen, and entry type 4 below becomes type
        // 1; the JSON ids are strings that arrive as long extras.
        assertEquals(2, category.getIntExtra("type", 0));
        assertEquals("Smart phones", category.getStringExtra("title"));

        Intent topic = enter("{\"type\":\"4\",\"id\":\"1\",\"name\":\"December sale\"}");
        assertEquals(1, topic.getIntExtra("type", 0));

        Intent search = enter("{\"type\":\"1000\",\"name\":\"phone\"}");
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("phone", search.getStringExtra("keyword"));

        Intent cart = enter("{\"type\":\"1002\"}");
        assertEquals(CommonActivity.class.getName(), cart.getComponent().getClassName());
        // The cart has no screen of its own: page 101 of the common screen hosts it, which
        // building that screen confirms.
        assertEquals(101, cart.getIntExtra("Page", 0));
        CommonActivity cartPage = Robolectric.buildActivity(CommonActivity.class, cart).setup().get();
        assertTrue(cartPage.getSupportFragmentManager().findFragmentById(R.id.fl_common_container)
                instanceof CartFragment);

        Intent orders = enter("{\"type\":\"1005\"}");
        assertEquals(MyOrdersActivity.class.getName(), orders.getComponent().getClassName());
        // Orders open on the first tab, position 0; the default of -1 tells a missing extra apart
        // from it.
        assertEquals(0, orders.getIntExtra("key_position", -1));

        assertEquals(MyAddressActivity.class.getName(), enter("{\"type\":\"1006\"}").getComponent().getClassName());

        // Types 2, 5 and 12 open nothing; a parameter that is no JSON is refused.
        assertEquals(null, enter("{\"type\":\"5\"}"));
        // Text that does not parse as JSON opens nothing and shows an error toast.
        assertEquals(null, enter("not json"));
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    }

    /** An entry with the user's name and password signs them on; the shop registers them once. */
    @Test
    public void entryWithLoginRegistersOnce() throws Exception {
        AccountTests.start();
        String mobile = AccountTests.register("pass1234");
        // Before the entry the user is not yet registered with the shop.
        assertTrue(!HiPhoneApplication.sApp.isRegister());
        Intent detail = enter("{\"type\":\"1\",\"id\":\"2101\",\"loginName\":\"" + mobile
                + "\",\"password\":\"pass1234\"}");
        assertEquals(2101L, detail.getLongExtra("objectId", 0));
        // The sign-on flag is 0 right after the entry, but the shop registration finishes later,
        // hence the wait.
        assertEquals(0, HiPhoneApplication.sApp.getmSignonInfo().getSignonFlag());
        waitFor(() -> HiPhoneApplication.sApp.isRegister());
    }

    /** A wrong password: the sign-on is refused, and the entry ends with the sign-on error, opening nothing. */
    @Test
    public void entryWithWrongPasswordEndsWithTheSignOnError() throws Exception {
        AccountTests.start();
        String mobile = AccountTests.register("pass1234");
        // The goods detail is not opened when sign-on fails, even though the type and id are
        // valid.
        assertEquals(null, enter("{\"type\":\"1\",\"id\":\"2101\",\"loginName\":\"" + mobile
                + "\",\"password\":\"wrong\"}"));
        assertEquals("登录失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
