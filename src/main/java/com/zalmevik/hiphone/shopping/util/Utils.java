package com.zalmevik.hiphone.shopping.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalmevik.hiphone.shopping.activity.CategoryActivity;
import com.zalmevik.hiphone.shopping.activity.CommonActivity;
import com.zalmevik.hiphone.shopping.activity.GoodsDetailActivity;


import java.io.File;
import java.math.BigDecimal;

/**
 * Small helpers shared by the screens: prices, toasts, the browse-log text sent as extraInfo and
 * the routing of a tapped item to its screen.
 */
public class Utils {

    /** A price as text with two decimals ("1999.0" gives "1999.00"); text that is no number stays as it is. */
    public static String formatPrice(String price) {
        try {
            return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return price;
        }
    }

    /** Splits a formatted price into the whole and the decimal part ("199.00" gives {"199", "00"}). */
    public static String[] splitPrice(String price) {
        String p = price == null ? "" : price;
        int dot = p.indexOf('.');
        if (dot < 0) {
            return new String[]{p, "00"};
        }
        return new String[]{p.substring(0, dot), p.substring(dot + 1)};
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Browse log of one item: its id, the kind of page it was opened from and where it sat there. */
    public static String generalJXGContentInfoBroweseLog(String objectId, String srcType, String parentMsg) {
        return "objectId=" + objectId + ";srcType=" + srcType + ";parentMsg=" + parentMsg;
    }

    /** Browse log of a list page: its kind, id, page number, source and where it was opened from. */
    public static String generalJXGContentListBroweseLog(String listType, String listId, String pageNo,
                                                         String srcType, String parentMsg) {
        return "listType=" + listType + ";listId=" + listId + ";pageNo=" + pageNo + ";srcType=" + srcType
                + ";parentMsg=" + parentMsg;
    }

    /**
     * Opens the screen of an item by its type, as ThirdPartnerEntryActivity routes: 1 goods detail,
     * 3 a category and 4 a topic in CategoryActivity. The browse log goes along as "log".
     */
    public static void redirectActivity(Context context, long id, int type, String name, String log) {
        Intent intent;
        if (type == 1) {
            intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("objectId", id);
        } else if (type == 3 || type == 4) {
            intent = new Intent(context, CategoryActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type == 3 ? 2 : 1);
            intent.putExtra("title", name);
        } else {
            return;
        }
        intent.putExtra("log", log);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Type 16 opens the web page externalParameter in CommonActivity; type 11 starts the other app
     * the parameter names (a package name or a URI).
     */
    public static void redirectWebOrOtherAPP(Context context, int type, String log, String externalParameter) {
        if (TextUtils.isEmpty(externalParameter)) {
            return;
        }
        Intent intent = null;
        if (type == 16) {
            intent = new Intent(context, CommonActivity.class);
            intent.putExtra("Page", CommonActivity.PAGE_WEB);
            intent.putExtra("URL", externalParameter);
        } else if (type == 11) {
            intent = context.getPackageManager().getLaunchIntentForPackage(externalParameter);
            if (intent == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalParameter));
            }
        }
        if (intent == null) {
            return;
        }
        intent.putExtra("log", log);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The file name in the folder dir; the folder is made when missing. */
    public static File getFilePath(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }
}
