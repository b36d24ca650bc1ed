/*
 * Stand-in for the device that hosts the app (Robolectric is the host here): it starts the
 * manifest's launcher activity as a launcher would, then plays the part of the activity manager:
 * it lets time pass on the main looper, opens each activity the app starts, creates the services
 * it starts or binds, and records every screen reached with its visible text.
 */
package com.norvavel.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Device {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
	private final Map<String, Service> services = new LinkedHashMap<>();
	/** Each activity started for a result: the activity that asked and its request. */
	private final Map<Activity, Object[]> callers = new LinkedHashMap<>();
	private final Set<Activity> stopped = new HashSet<>();
	private final Map<TabHost.TabSpec, Activity> tabs = new LinkedHashMap<>();
	/** Each screen reached, in order: "ClassName: text | text | ...". */
	public final List<String> screens = new ArrayList<>();
	/** Intents handed to other apps (no component of this app), e.g. the package installer's. */
	public final List<Intent> external = new ArrayList<>();

	public Device() {
		// The device plays any sound or music file it is given (each a day long, so looping music never
		// has to catch up with a clock that the app moved on).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 60 * 60 * 1000, 0));
	}

	/** Starts the launcher activity of the app's manifest, as a device's launcher does. */
	public Activity launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		// Opens the first launcher activity the package manager lists, at once, while a device's
		// launcher shows every launcher entry and starts only the one the user picks.
		ResolveInfo launcher = found.get(0);
		main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return open(main);
	}

	/** Lets the app run, following what it starts, until nothing changes for quietMs or maxMs pass. */
	public Activity settle(long quietMs, long maxMs) {
		long start = System.currentTimeMillis(), lastChange = start;
		while (System.currentTimeMillis() - start < maxMs && System.currentTimeMillis() - lastChange < quietMs) {
			if (run()) {
				lastChange = System.currentTimeMillis();
			}
		}
		return current();
	}

	/**
	 * Lets the app run, following what it starts, until done holds; fails once a minute passes
	 * without it. Returns the activity in front.
	 */
	public Activity until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				Activity a = current();
				throw new AssertionError("timed out on " + (a == null ? "no screen" : a.getClass().getSimpleName() + ": " + text(a)));
			}
			run();
		}
		return current();
	}

	/**
	 * Lets the app run until the activity in front is a cls, back in front if it was under another
	 * screen, showing each of the texts; returns it.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T showing(Class<T> cls, String... texts) {
		return (T) until(() -> {
			Activity a = current();
			return cls.isInstance(a) && !stopped.contains(a) && Arrays.stream(texts).allMatch(text(a)::contains);
		});
	}

	/** Lets 100 ms pass on the main looper, draws a frame and follows what the app started; says if anything did. */
	private boolean run() {
		// Looper time moves 100 ms on each pass while a pass takes little wall time, so the app's
		// timers run ahead of real time, unlike on a device, where both move together.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		draw();
		if (step()) {
			return true;
		}
		sleep(20);
		return false;
	}

	/** The activity in front, or null once all are finished. */
	public Activity current() {
		for (int i = running.size() - 1; i >= 0; i--) {
			Activity a = running.get(i).get();
			if (!a.isFinishing() && !a.isDestroyed()) {
				return a;
			}
		}
		return null;
	}

	/** Visible text of the activity's window and of the dialog it shows (a dialog of another screen is not over it). */
	public static String text(Activity a) {
		List<String> out = new ArrayList<>();
		collect(a.getWindow().getDecorView(), out);
		Dialog d = ShadowDialog.getLatestDialog();
		Context owner = d == null ? null : d.getContext();
		while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
			owner = ((ContextWrapper) owner).getBaseContext();
		}
		if (d != null && d.isShowing() && (!(owner instanceof Activity) || owner == a)) {
			collect(d.getWindow().getDecorView(), out);
		}
		return String.join(" | ", out);
	}

	private static void collect(View v, List<String> out) {
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString().trim());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Draws a frame of the front screen, as the display does (runs scroll animations such as a pager's). */
	private void draw() {
		Activity a = current();
		View v = a == null ? null : a.getWindow().getDecorView();
		if (v != null && v.isDirty() && v.getWidth() > 0 && v.getHeight() > 0) {
			v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}

	private boolean step() {
		boolean changed = false;
		ShadowApplication sa = shadowOf(app);
		Intent next;
		while ((next = sa.getNextStartedService()) != null) {
			service(next);
			changed = true;
		}
		while ((next = sa.getNextStartedActivity()) != null) {
			ShadowActivity.IntentForResult r = sa.getNextStartedActivityForResult();
			Activity caller = current(), opened = open(next);
			if (r != null && r.requestCode >= 0 && caller != null) {
				callers.put(opened, new Object[] {caller, r.intent});
			}
			changed = true;
		}
		for (ActivityController<? extends Activity> c : running) {
			if (c.get() instanceof TabActivity && !c.get().isFinishing()) {
				changed |= tab((TabActivity) c.get());
			}
		}
		for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
			if (c.get().isFinishing() && !c.get().isDestroyed()) {
				Object[] caller = callers.remove(c.get());
				if (caller != null && !((Activity) caller[0]).isDestroyed()) {
					shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadowOf(c.get()).getResultCode(),
							shadowOf(c.get()).getResultIntent());
				}
				c.pause().stop().destroy();
				changed = true;
			}
		}
		// The screen under a finished one comes back to the front.
		Activity front = current();
		if (front != null && stopped.remove(front)) {
			controllerOf(front).restart().resume();
			shadowOf(Looper.getMainLooper()).idle();
			changed = true;
		}
		return changed;
	}

	/** Opens the intent's screen over the front one, as the activity manager does when the app starts it. */
	public Activity open(Intent intent) {
		Activity front = current();
		// An intent without a component is never resolved here, though Android would match it
		// against intent filters, this app's own included.
		if (intent.getComponent() == null) {
			// Handled outside the app (e.g. the package installer viewing an APK): recorded only.
			external.add(intent);
			screens.add(intent.getAction() + ": " + intent.getData());
			return front;
		}
		Class<? extends Activity> cls = load(intent.getComponent().getClassName());
		// Each start builds a new activity: intent flags and launch modes are not read, so an
		// existing instance is never brought back as Android does for singleTop or
		// FLAG_ACTIVITY_CLEAR_TOP.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
		if (front != null) {
			controllerOf(front).pause();
		}
		running.add(c);
		c.create();
		Intent started;
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			service(started);
		}
		c.start().postCreate(null).resume().visible();
		if (front != null && !front.isFinishing()) {
			controllerOf(front).stop();
			stopped.add(front);
		}
		shadowOf(Looper.getMainLooper()).idle();
		Activity a = c.get();
		screens.add(cls.getSimpleName() + ": " + text(a));
		return a;
	}

	/**
	 * Plays the LocalActivityManager's part for a TabActivity (Robolectric's TabHost starts no
	 * activity, and its getTabHost is not the layout's): starts the current tab's activity once and
	 * shows only its window in the layout's tab content.
	 */
	private boolean tab(TabActivity host) {
		TabHost.TabSpec spec = shadowOf(host.getTabHost()).getCurrentTabSpec();
		Intent intent = spec == null ? null : shadowOf(spec).getContentAsIntent();
		if (intent == null) {
			return false;
		}
		ViewGroup content = host.findViewById(android.R.id.tabcontent);
		boolean started = !tabs.containsKey(spec);
		if (started) {
			Activity a = Robolectric.buildActivity(load(intent.getComponent().getClassName()), intent)
					.create().start().postCreate(null).resume().get();
			tabs.put(spec, a);
			content.addView(a.getWindow().getDecorView());
			screens.add(a.getClass().getSimpleName() + ": " + text(a));
		}
		View shown = tabs.get(spec).getWindow().getDecorView();
		for (int i = 0; i < content.getChildCount(); i++) {
			View v = content.getChildAt(i);
			v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
		}
		return started;
	}

	private ActivityController<? extends Activity> controllerOf(Activity a) {
		for (ActivityController<? extends Activity> c : running) {
			if (c.get() == a) {
				return c;
			}
		}
		return null;
	}

	private void service(Intent intent) {
		String name = intent.getComponent().getClassName();
		// A service gets onStartCommand only once, with start id 1, and is never destroyed here;
		// Android calls onStartCommand for every startService with a rising start id and follows
		// stopService and stopSelf.
		if (!services.containsKey(name)) {
			Service s = Robolectric.buildService(load(name), intent).create().startCommand(0, 1).get();
			services.put(name, s);
			shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), s.onBind(intent));
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> Class<T> load(String name) {
		try {
			return (Class<T>) Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
