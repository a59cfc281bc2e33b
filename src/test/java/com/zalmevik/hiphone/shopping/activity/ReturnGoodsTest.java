/*
 * Drives a full goods return through Robolectric against a local shop server: an order is placed
 * and set to status 5, its detail screen is opened with the extras the orders list sends, and the
 * return button's for-result intent is used to build the return screen by hand. Photos reach that
 * screen through pick, which answers the chooser dialog and the gallery or camera request, while
 * MediaStandIn plays the media provider that the camera path resolves through. The return screen's
 * result is then fed back to the detail screen, whose button then opens the progress screen. setUp
 * must register the provider and sign on before any screen is built.
 */
package com.zalmevik.hiphone.shopping.activity;

import static com.zalmevik.hiphone.shopping.activity.OrdersTests.call;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.placeOrder;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.shown;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.texts;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.shopping.sdk.bean.OrderInfoReply;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Returning a good from the order detail, with an explanation and photos, then its progress. */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsTest {
	/**
	 * Started fresh in setUp and stopped in tearDown, so each test talks to its own server.
	 */
	private ShopServer server;
	/**
	 * Bytes of one of the app's own drawables, used as the content of both the gallery photo and
	 * the camera shot.
	 */
	private byte[] png;

	/**
	 * The phone's media store, as far as a camera intent needs it: the framework turns the app's
	 * file:// output into a media content:// address (MediaStore.scanFile), which the camera opens.
	 */
	public static class MediaStandIn extends ContentProvider {
		/**
		 * Maps each content address handed out by call, by its string form, to the file it stands
		 * for; openFile looks addresses up here.
		 */
		private final Map<String, File> files = new HashMap<String, File>();

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Numbers addresses from 100 by the count already stored, so the first file becomes
			// .../media/100 and the second .../media/101, and no two clash.
			Uri uri = Uri.parse("content://media/external/images/media/" + (100 + files.size()));
			files.put(uri.toString(), new File(arg));
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, uri);
			return out;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			// Opens the stored file itself with the mode string turned into flags, so a write
			// through the content address lands in the app's own file.
			return ParcelFileDescriptor.open(files.get(uri.toString()), ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public boolean onCreate() { return true; }
		@Override
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override
		public String getType(Uri uri) { return "image/png"; }
		@Override
		public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override
		public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() throws Exception {
		// Registered under the media store authority so the content resolver routes media calls to
		// MediaStandIn; this must happen before any screen asks for a camera output address.
		ProviderInfo media = new ProviderInfo();
		media.authority = MediaStore.AUTHORITY;
		Robolectric.buildContentProvider(MediaStandIn.class).create(media);
		server = OrdersTests.startServer();
		OrdersTests.signOn();
		// The path is relative, so it resolves against the working directory of the test run.
		png = Files.readAllBytes(Paths.get("src/main/res/drawable/return_goods_add_pic.png"));
	}

	@After
	public void tearDown() {
		OrdersTests.stopServer(server);
	}

	/** Picks a photo for the next empty slot: the slot, the way to get it, then the answer. */
	private void pick(ReturnGoodsActivity screen, int slot, int way, Intent answer) {
		// Tapping an empty slot opens the chooser dialog, whose option is tapped next.
		screen.findViewById(slot).performClick();
		ShadowDialog.getLatestDialog().findViewById(way).performClick();
		// Robolectric does not launch the requested activity; it only records the for-result
		// intent, which is taken here so the answer can be matched to it.
		Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
		if (way == R.id.get_pic_take_photo) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
			// the camera writes the shot where the app asked
			Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			// When the output is a media content address, the write goes through MediaStandIn into
			// the file the app reads back.
			try (OutputStream stream = screen.getContentResolver().openOutputStream(out)) {
				stream.write(png);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		} else {
			assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
		}
		// For the camera the answer is an empty intent, since the shot is already at the output
		// address; for the gallery it carries the picked address as its data.
		shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, answer);
	}

	@Test
	public void returnAGoodWithAnExplanationAndPhotosThenSeeItsProgress() throws Exception {
		String sn = placeOrder(1101);
		// Status 5 matches the key_order_status extra below, so the detail screen and the server
		// agree on the order's state.
		server.setOrderStatus(sn, 5);
		// The detail request is made only to learn the numeric order id that the detail and
		// progress screens are keyed by.
		long orderId = ((OrderInfoReply) call(h -> HiPhoneShoppingHttpHandler.getInstance().getOrderInfoDetail(h, 1, sn)))
				.getOrderInfo().getOrderId();
		// the order detail as the orders list opens it
		Intent intent = new Intent().putExtra("key_order_sn", sn).putExtra("key_order_id", orderId)
				.putExtra("key_order_status", 5).putExtra("key_order_support_after_market", 1);
		final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		// The detail screen loads in the background; its content layout shows only once the reply
		// is in, so the return button is checked after that.
		waitFor(() -> shown(detail.findViewById(R.id.order_detail_content_layout)));
		Button returnBtn = (Button) detail.findViewById(R.id.order_detail_return_btn);
		assertEquals(detail.getString(R.string.order_detail_return), returnBtn.getText().toString());
		returnBtn.performClick();
		// The return screen is built from the exact intent the detail screen asked with, so it
		// sees the same extras.
		Intent returnIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
		final ReturnGoodsActivity screen = Robolectric.buildActivity(ReturnGoodsActivity.class, returnIntent).setup().get();

		// A commit with the explanation still empty is refused with a toast and the screen stays
		// open.
		screen.findViewById(R.id.return_goods_commit).performClick();
		assertEquals(screen.getString(R.string.return_goods_commit_no_explain), ShadowToast.getTextOfLatestToast());

		// a photo from the gallery, then one from the camera; each fills a slot and opens the next
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// Gives the shadow resolver bytes for the gallery address, since no provider serves that
		// one.
		shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
		pick(screen, R.id.return_goods_pic_0, R.id.get_pic_from_lib, new Intent().setData(picked));
		assertNotNull(((ImageView) screen.findViewById(R.id.return_goods_pic_0)).getDrawable());
		assertTrue(shown(screen.findViewById(R.id.return_goods_pic_1)));
		// The camera path is taken with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		pick(screen, R.id.return_goods_pic_1, R.id.get_pic_take_photo, new Intent());
		assertTrue(shown(screen.findViewById(R.id.return_goods_pic_2)));
		// Two photos show three slots: each filled slot reveals only the next one.
		assertFalse(shown(screen.findViewById(R.id.return_goods_pic_3)));
		// a filled slot shows its photo full size
		screen.findViewById(R.id.return_goods_pic_1).performClick();
		assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.show_pic_iv)).getDrawable());

		// the explanation is held to 140 characters
		EditText explain = (EditText) screen.findViewById(R.id.return_goods_explain_et);
		// Builds 150 'x' characters by replacing the NUL characters of a fresh array; the field
		// keeps only the first 140.
		explain.setText(new String(new char[150]).replace('\0', 'x'));
		assertEquals(140, explain.getText().length());
		// a letter typed at the end is dropped and the caret stays at the end
		explain.setSelection(140);
		// Appending passes through the same length limit as typing, so the text stays at 140.
		explain.getText().append('y');
		assertEquals(140, explain.getText().length());
		assertEquals(140, explain.getSelectionStart());
		explain.setText("The screen flickers");
		screen.findViewById(R.id.return_goods_commit).performClick();
		// Commit posts to the server in the background; the screen finishing marks that the reply
		// arrived.
		waitFor(screen::isFinishing);
		assertEquals(screen.getString(R.string.return_goods_commit_suc), ShadowToast.getTextOfLatestToast());
		// Hands the return screen's result to the detail screen under the original request intent,
		// as the system would when the return screen closes.
		shadowOf(detail).receiveResult(returnIntent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		assertEquals(detail.getString(R.string.order_detail_return_status), returnBtn.getText().toString());

		// the progress: the request is in, the later steps are to come
		returnBtn.performClick();
		// This time the button starts the progress screen plainly, not for a result, and passes
		// the order id under key_ordered_id.
		Intent statusIntent = shadowOf(detail).getNextStartedActivity();
		assertEquals(orderId, statusIntent.getLongExtra("key_ordered_id", 0));
		final ReturnGoodsStatusActivity status = Robolectric.buildActivity(ReturnGoodsStatusActivity.class, statusIntent).setup().get();
		final View steps = status.findViewById(R.id.return_goods_status_step_container);
		// The loading prompt hides once the progress reply is handled; the failure view staying
		// hidden shows the reply was taken as a success.
		waitFor(() -> !shown(status.findViewById(R.id.loading_prompt_progressbar_ll)));
		assertFalse(shown(status.findViewById(R.id.loading_prompt_failed)));
		assertEquals(java.util.Arrays.asList(status.getString(R.string.return_goods_status_request),
				status.getString(R.string.return_goods_status_service), status.getString(R.string.return_goods_status_return),
				status.getString(R.string.return_goods_status_refund)), texts(steps, R.id.logistics_item_item_des));
	}
}
