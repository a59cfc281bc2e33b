package com.zalmevik.hiphone.shopping.activity;

import static com.zalmevik.hiphone.shopping.activity.OrdersTests.shown;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.texts;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.view.wheel.WheelView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** My addresses: list, add with the area wheels, the form's checks, edit, set default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {
	private ShopServer server;
	private MyAddressActivity list;
	private final List<ActivityController<?>> forms = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() throws Exception {
		server = OrdersTests.startServer();
		OrdersTests.signOn();
		list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
		waitFor(() -> !shown(list.findViewById(R.id.loading_prompt_progressbar_ll)));
	}

	@After
	public void tearDown() {
		// the forms close their area database when they end
		for (ActivityController<?> form : forms) {
			form.destroy();
		}
		OrdersTests.stopServer(server);
	}

	private ListView listView() {
		ListView lv = (ListView) list.findViewById(R.id.my_address_list);
		shadowOf(lv).populateItems();
		return lv;
	}

	private void clickRow(int position, int id) {
		listView().getChildAt(position).findViewById(id).performClick();
	}

	/** Opens the form the list started (for the result), as the system would. */
	private AddAddressActivity openForm() {
		Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(AddAddressActivity.class.getName(), started.getComponent().getClassName());
		ActivityController<AddAddressActivity> form = Robolectric.buildActivity(AddAddressActivity.class, started).setup();
		forms.add(form);
		return form.get();
	}

	/** Saves the form and hands its result back to the list, which reloads. */
	private void save(AddAddressActivity form) throws Exception {
		form.findViewById(R.id.top_bar_layout_right_icon).performClick();
		waitFor(form::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		shadowOf(list).receiveResult(new Intent(list, AddAddressActivity.class), Activity.RESULT_OK,
				shadowOf(form).getResultIntent());
		waitFor(() -> !shown(list.findViewById(R.id.loading_prompt_progressbar_ll)));
	}

	private static void touch(View v, int action, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, v.getWidth() / 2f, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	private static String centre(WheelView wheel) {
		// three rows shown: the middle one holds the current item
		return ((TextView) wheel.getChildAt(1).findViewById(R.id.get_address_area_wheel_item_tv)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Fills the form: a contact, a phone, the street given and the area the picker offers first. */
	private static void fill(AddAddressActivity form, String street) {
		type(form, R.id.add_address_name, "Li Lei");
		type(form, R.id.add_address_phone, "13812345678");
		type(form, R.id.add_address_address_detail, street);
		form.findViewById(R.id.add_address_area_click).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.get_address_area_sure).performClick();
	}

	private static void assertToastAfterSave(Activity form, int stringId) {
		form.findViewById(R.id.top_bar_layout_right_icon).performClick();
		assertEquals(form.getString(stringId), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}

	@Test
	public void addWithTheAreaWheelsThenEditSetDefaultAndDelete() throws Exception {
		assertTrue(shown(list.findViewById(R.id.loading_prompt_failed)));
		assertEquals(0, listView().getCount());

		list.findViewById(R.id.my_address_add).performClick();
		AddAddressActivity form = openForm();
		// the form's checks, in order: name, phone, area, detail
		assertToastAfterSave(form, R.string.add_address_check_prompt_name);
		type(form, R.id.add_address_name, "Li Lei");
		type(form, R.id.add_address_phone, "12812345678");
		assertToastAfterSave(form, R.string.add_address_check_prompt_phone);
		type(form, R.id.add_address_phone, "13812345678");
		assertToastAfterSave(form, R.string.add_address_check_prompt_area);

		// the area picker: provinces, cities and districts from the shipped area database
		form.findViewById(R.id.add_address_area_click).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		WheelView province = (WheelView) dialog.findViewById(R.id.get_address_area_province);
		WheelView city = (WheelView) dialog.findViewById(R.id.get_address_area_city);
		WheelView district = (WheelView) dialog.findViewById(R.id.get_address_area_district);
		assertEquals(Arrays.asList("上海市", "上海市", "徐汇区"), Arrays.asList(centre(province), centre(city), centre(district)));

		// dragging the province wheel up by two rows moves two provinces on; cities and districts follow
		float row = province.getChildAt(0).getHeight();
		touch(province, MotionEvent.ACTION_DOWN, 2 * row);
		touch(province, MotionEvent.ACTION_MOVE, 2 * row - 2 * row - 1);
		touch(province, MotionEvent.ACTION_UP, 2 * row - 2 * row - 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("山东省", "青岛市", "市北区"), Arrays.asList(centre(province), centre(city), centre(district)));

		// tapping the district row below the middle brings it to the middle
		touch(district, MotionEvent.ACTION_DOWN, 2.5f * row);
		touch(district, MotionEvent.ACTION_UP, 2.5f * row);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("崂山区", centre(district));

		dialog.findViewById(R.id.get_address_area_sure).performClick();
		assertEquals("山东省青岛市崂山区", ((TextView) form.findViewById(R.id.add_address_area)).getText().toString());
		assertToastAfterSave(form, R.string.add_address_check_prompt_address_detail);
		type(form, R.id.add_address_address_detail, "No. 1 Haier Road");
		save(form);
		assertEquals(Arrays.asList("Li Lei"), texts(listView(), R.id.address_item_name));
		assertEquals("山东省青岛市崂山区No. 1 Haier Road",
				((TextView) listView().getChildAt(0).findViewById(R.id.address_item_address)).getText().toString());

		// edit: the form comes filled in, and the change is saved
		clickRow(0, R.id.address_item_operation_edit);
		form = openForm();
		assertEquals("13812345678", ((TextView) form.findViewById(R.id.add_address_phone)).getText().toString());
		type(form, R.id.add_address_name, "Han Meimei");
		save(form);
		assertEquals(Arrays.asList("Han Meimei"), texts(listView(), R.id.address_item_name));

		// a second address, with the area the picker offers first
		list.findViewById(R.id.my_address_add).performClick();
		form = openForm();
		type(form, R.id.add_address_name, "Wang Wu");
		type(form, R.id.add_address_phone, "15900000000");
		type(form, R.id.add_address_address_detail, "Room 2");
		form.findViewById(R.id.add_address_area_click).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.get_address_area_sure).performClick();
		save(form);
		assertEquals(2, listView().getCount());

		// set the address that is not the default as default: it moves to the top
		int other = texts(listView(), R.id.address_item_operation_set_default)
				.indexOf(list.getString(R.string.my_address_set_default));
		String otherName = texts(listView(), R.id.address_item_name).get(other);
		clickRow(other, R.id.address_item_operation_set_default);
		waitFor(() -> !shown(list.findViewById(R.id.loading_prompt_progressbar_ll)));
		assertEquals(otherName, texts(listView(), R.id.address_item_name).get(0));
		assertEquals(Arrays.asList(list.getString(R.string.my_address_default), list.getString(R.string.my_address_set_default)),
				texts(listView(), R.id.address_item_operation_set_default));

		// delete the second row
		String kept = texts(listView(), R.id.address_item_name).get(0);
		clickRow(1, R.id.address_item_operation_delete);
		waitFor(() -> listView().getCount() == 1);
		assertEquals(Arrays.asList(kept), texts(listView(), R.id.address_item_name));
		assertFalse(shown(list.findViewById(R.id.loading_prompt_progressbar_ll)));
	}

	/** The area field's tap catcher covers that field alone: a tap on the detail field below reaches it. */
	@Test
	public void aTapOnTheDetailFieldReachesIt() throws Exception {
		list.findViewById(R.id.my_address_add).performClick();
		AddAddressActivity form = openForm();
		View detail = form.findViewById(R.id.add_address_address_detail);
		int[] at = new int[2];
		detail.getLocationInWindow(at);
		View window = form.getWindow().getDecorView();
		touch(window, MotionEvent.ACTION_DOWN, at[1] + detail.getHeight() / 2f);
		touch(window, MotionEvent.ACTION_UP, at[1] + detail.getHeight() / 2f);
		assertTrue(detail.hasFocus());
	}

	/** A new address the shop refuses (a blank street) is added, not modified, when it is saved again. */
	@Test
	public void aRefusedNewAddressIsAddedWhenSavedAgain() throws Exception {
		list.findViewById(R.id.my_address_add).performClick();
		AddAddressActivity form = openForm();
		fill(form, "  ");
		form.findViewById(R.id.top_bar_layout_right_icon).performClick();
		waitFor(() -> !shown(form.findViewById(R.id.loading_prompt_progressbar_ll)));
		assertFalse(form.isFinishing());

		type(form, R.id.add_address_address_detail, "Room 1");
		save(form);
		assertEquals(Arrays.asList("Li Lei"), texts(listView(), R.id.address_item_name));
	}

	@Test
	public void anEmptyReplyToADeleteTakesTheOverlayDown() throws Exception {
		list.findViewById(R.id.my_address_add).performClick();
		AddAddressActivity form = openForm();
		fill(form, "Room 1");
		save(form);

		// without a shop session the request task answers null
		HiPhoneApplication.sApp.mHiTVShoppingServiceManager = null;
		clickRow(0, R.id.address_item_operation_delete);
		assertTrue(shown(list.findViewById(R.id.loading_prompt_progressbar_ll)));
		waitFor(() -> !shown(list.findViewById(R.id.loading_prompt_progressbar_ll)));
		assertEquals(1, listView().getCount());
	}
}
