package com.lannonex.dota;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host setting: Robolectric's ActivityThread cannot launch the embedded screens of an
 * ActivityGroup (the tab groups), so this starts each child as a Robolectric activity whose
 * parent is the group, created, started and resumed, its window handed to the group as
 * LocalActivityManager does in an ActivityGroup (single mode): the child shown before is paused;
 * a child started again with CLEAR_TOP and not SINGLE_TOP is made anew, else it is resumed as it
 * was (with SINGLE_TOP, after the new intent).
 * Named in robolectric.properties.
 */
@Implements(LocalActivityManager.class)
public class HostLocalActivityManager {
	@RealObject
	private LocalActivityManager real;
	private final Map<String, ActivityController<? extends Activity>> children = new HashMap<String, ActivityController<? extends Activity>>();

	@Implementation
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		Activity parent = ReflectionHelpers.getField(real, "mParent");
		ActivityController<? extends Activity> child = children.get(id);
		// One child is resumed at a time: the one shown is paused before another is shown.
		for (ActivityController<? extends Activity> shown : children.values()) {
			if (shown != child && shown.get() == ((ActivityGroup) parent).getCurrentActivity()) {
				shown.pause();
			}
		}
		// A child started again with CLEAR_TOP and without SINGLE_TOP is made anew.
		boolean again = child != null && (intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP)) == Intent.FLAG_ACTIVITY_CLEAR_TOP;
		if (child == null || again || !child.get().getComponentName().equals(intent.getComponent())) {
			destroyActivity(id, true);
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName(), true,
					parent.getClassLoader()).asSubclass(Activity.class);
			child = Robolectric.buildActivity(type, intent);
			shadowOf(child.get()).setParent(parent);
			child.create().start().postCreate(null).resume().postResume();
			children.put(id, child);
		} else {
			if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
				child.newIntent(intent);
			}
			child.resume();
		}
		shadowOf((ActivityGroup) parent).setCurrentActivity(child.get());
		return child.get().getWindow();
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> child = children.get(id);
		return child == null ? null : child.get();
	}

	@Implementation
	protected Window destroyActivity(String id, boolean finish) {
		ActivityController<? extends Activity> child = children.remove(id);
		if (child == null) {
			return null;
		}
		child.pause().stop().destroy();
		return child.get().getWindow();
	}
}
