/*
 * Stand-in for AutoLayout's AutoLayoutActivity (com.zhy:autolayout), which no registry serves: the superclass of
 * StartupActivity, LoginRegisterDialog and SelfServiceAccount. Those call only what android.app.Activity offers
 * (onCreate, getFragmentManager, onKeyDown, ...). The layouts are not rewritten; code that sizes views for the
 * design screen does so through AutoUtils.
 */
package com.zhy.autolayout;

import android.app.Activity;

public class AutoLayoutActivity extends Activity {
}
