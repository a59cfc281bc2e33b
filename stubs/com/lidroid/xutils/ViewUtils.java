/*
 * Stand-in for xUtils 2's ViewUtils (com.lidroid.xutils), which no registry serves: inject(Activity) and
 * inject(View) read the annotations by reflection. @ContentView sets the activity's layout, each @ViewInject field
 * gets the view of its id, each @OnClick method becomes the click listener of the views of its ids.
 */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Both inject methods hand a finder to the private walk, which goes from the target's class up
 * through its superclasses and stops at android.* and java.* classes. Ids whose view is not found
 * are skipped. A click method that throws a runtime exception has it rethrown unwrapped.
 */
public class ViewUtils {

	private interface Finder {
		View findViewById(int id);
	}

	private ViewUtils() {
	}

	public static void inject(final Activity activity) {
		ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
		if (contentView != null) {
			activity.setContentView(contentView.value());
		}
		inject(activity, new Finder() {
			@Override
			public View findViewById(int id) {
				return activity.findViewById(id);
			}
		});
	}

	public static void inject(final View view) {
		inject(view, new Finder() {
			@Override
			public View findViewById(int id) {
				return view.findViewById(id);
			}
		});
	}

	private static void inject(final Object target, Finder finder) {
		for (Class<?> cls = target.getClass(); cls != null && !isFrameworkClass(cls); cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				if (viewInject == null) {
					continue;
				}
				View view = finder.findViewById(viewInject.value());
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(target, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException("cannot inject " + field, e);
				}
			}
			for (final Method method : cls.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) {
					continue;
				}
				method.setAccessible(true);
				View.OnClickListener listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							method.invoke(target, v);
						} catch (IllegalAccessException e) {
							throw new IllegalStateException(e);
						} catch (java.lang.reflect.InvocationTargetException e) {
							Throwable cause = e.getCause();
							if (cause instanceof RuntimeException) {
								throw (RuntimeException) cause;
							}
							throw new IllegalStateException(cause);
						}
					}
				};
				for (int id : onClick.value()) {
					View view = finder.findViewById(id);
					if (view != null) {
						view.setOnClickListener(listener);
					}
				}
			}
		}
	}

	private static boolean isFrameworkClass(Class<?> cls) {
		String name = cls.getName();
		return name.startsWith("android.") || name.startsWith("java.");
	}
}
