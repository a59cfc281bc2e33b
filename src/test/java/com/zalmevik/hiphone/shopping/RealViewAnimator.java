package com.zalmevik.hiphone.shopping;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets ViewAnimator (under TextSwitcher) run its own code, as on a phone (named in robolectric.properties).
 * Robolectric's ShadowViewAnimator keeps the shown child in a field of its own, while TextSwitcher.setText fills
 * the child after the one the real field names: from the second turn on, the home notice ticker showed an empty
 * child and put the notice in the hidden one.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
