/*
 * Keeps one process-wide small floating window over the game activity and ties it to the game box
 * buoy. init stores the activity and keys, and showSmallWindow does one of two things: it arms a
 * shake detector (auto-hide), or it builds window parameters from a stored screen-ratio position
 * and posts the view's addition to the UI thread. dismiss posts its removal through
 * RemoveSmallWindowTask. Game box requests are sent only when the installed package version
 * reaches gameboxMinVersion. Their JSON replies update gameboxBuoyShown and redStatus, then signal
 * a main-looper handler with message 1 or 2. floatView and layoutParams are shared with the posted
 * tasks, and handler exists only after showSmallWindow has taken its non-auto-hide path.
 */
package com.huawei.hms.support.api.game.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.huawei.hms.support.api.game.b.h;
import com.huawei.hms.support.log.a_2;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatWindowManager {
	Activity activity;
	String appId;
	private String appKey;
	private String appSecret;
	private int gameboxMinVersion;

	/**
	 * Created eagerly when the class loads; getInstance always returns this same object.
	 */
	private static FloatWindowManager instance = new FloatWindowManager();
	private static com.huawei.hms.support.api.game.b.n defaultListener = new DefaultBuoyListener();
	private Handler handler;
	private boolean gameboxBuoyShown = false;
	/**
	 * Stays -1 until a red-dot answer arrives. updateSmallWindowVisibility shows the plain icon
	 * only when this is 0, so -1 and any other value give the non-plain icon.
	 */
	private int redStatus = -1;
	private boolean keepWindow = false;
	private boolean autoHide = false;

	/**
	 * Guards the check-then-create of floatView in showSmallWindow and the existence check in
	 * dismiss.
	 */
	private Object lock = new Object();

	private com.huawei.hms.support.api.game.b.n buoyListener = new BuoyCloseListener(this);

	WindowManager.LayoutParams layoutParams;

	SmallWindowView floatView;
	private boolean requestShow = false;

	public static FloatWindowManager getInstance() {
		return instance;
	}

	/**
	 * Wrap-content size, not focusable so key input keeps going to the activity, and a translucent
	 * pixel format.
	 */
	private WindowManager.LayoutParams createLayoutParams() {
		return new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
	}

	public void init(Activity context, String appKey, String appSecret,
			String appId) {
		this.activity = context;
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.appId = appId;
	}

	public void initAndShow(Activity context, String appKey, String appSecret,
			String appId) {
		init(context, appKey, appSecret, appId);
		showSmallWindow();
	}

	public void showSmallWindow() {
		if (null == activity || activity.isFinishing()) {
			a_2.d("FloatWindowManager", "context is null");
			return;
		}
		// In auto-hide mode no view is added here. On devices with the sensor, a shake later runs
		// SmallWindowRecall; without one nothing is shown.
		if (getInstance().isAutoHide()) {
			a_2.a("FloatWindowManager", "smallWindow is auto hide");
			if (ShakeDetector.getInstance().hasSensor(activity)) {
				ShakeDetector.getInstance().start(new SmallWindowRecall(this));
			}
		} else {

			a_2.a("FloatWindowManager", "createSmallWindow");
			ScreenMetrics.read(activity);

			this.initHandler(activity);

			// Parameters survive between shows and are rebuilt only after RemoveSmallWindowTask
			// clears them. Left-top gravity makes x and y pixel offsets from the top-left corner.
			if (layoutParams == null) {
				layoutParams = createLayoutParams();
				layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
				layoutParams.x = getSmallWindowX();
				layoutParams.y = getSmallWindowY();
				layoutParams.setTitle("com.huawei.hms.game.circle");
			}
			WindowManager windowManager = getWindowManager(unwrapContext(activity));
			synchronized (lock) {
				// floatView stays non-null from here until the posted RemoveSmallWindowTask runs.
				// A second call, or one made after dismiss but before removal, therefore returns
				// without adding another view.
				if (floatView != null) {
					a_2.a("FloatWindowManager", "smallWindow has exits");
					return;
				}
				floatView = new SmallWindowView(activity);
				floatView.setWindowParams(layoutParams);
				floatView.setUp();
				a_2.a(
						"FloatWindowManager",
						"add small window:" + layoutParams.x + ","
								+ layoutParams.y);
				// The view is attached later on the UI thread. The callback and listener
				// registrations below run on this thread right away, possibly before the view is
				// attached.
				activity.runOnUiThread(new AddSmallWindowTask(this,
						windowManager));
				com.huawei.hms.support.api.game.b.a.a().a("finishBuoyDialog",
						new FinishBuoyDialogCallback(this));

				h.c().b(defaultListener);
				h.c().a(this.buoyListener);
			}
		}
	}

	public void dismiss(Activity activity) {
		setRequestShow(false);
		if (autoHide) {
			ShakeDetector.getInstance().stop();
		}
		synchronized (lock) {
			if (floatView != null) {
				activity.runOnUiThread(new RemoveSmallWindowTask(
						this, activity));
			}
		}
	}

	public void dismissCurrent() {
		dismiss(activity);
	}

	public void showGameboxBuoy(Context context, int gravity) {
		h.c().a(context, new GameboxBuoyCallback(),
				gravity, appKey, appSecret, appId);
		h.c().a(new SwitchAccountCallback());
	}

	public void queryBuoyRed(Context context) {
		// only when the installed game box is recent enough
		if (new com.huawei.hms.c.g(context).b("com.huawei.gamebox") >= gameboxMinVersion) {
			h.c().a(context,
					new BuoyResultCallback(), appKey, appSecret, appId);
		}
	}

	public void openGameboxBuoy(Context context) {
		// Below the minimum version no request is sent; redStatus becomes 0 instead, which
		// switches the small window to the plain icon.
		if (new com.huawei.hms.c.g(context).b("com.huawei.gamebox") >= gameboxMinVersion)
			h.c().b(context, gameboxCallback, appKey, appSecret, appId);
		else
			getInstance().setRedStatus(0);
	}

	/**
	 * Expects a JSON object with an integer isNeedRed. Bad JSON or a missing key is logged and
	 * leaves redStatus unchanged. This uses handler, which exists only once showSmallWindow has
	 * taken its non-auto-hide path.
	 */
	void parseBuoyRedInfo(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			int isNeedRed = obj.getInt("isNeedRed");
			a_2.a("FloatWindowManager", "getBuoyRedInfo isNeedRed:"
					+ isNeedRed);
			// Written straight to the field, so updateSmallWindowVisibility is not called here;
			// message 2 is what signals the change.
			getInstance().redStatus = isNeedRed;
			Message message = new Message();
			message.what = 2;
			handler.sendMessage(message);
		} catch (JSONException e) {
			a_2.a("FloatWindowManager", "getBuoyRedInfo resp exception",
					e);
		} catch (IllegalArgumentException e) {
			a_2.a("FloatWindowManager", "getBuoyRedInfo resp exception",
					e);
		}
	}

	public int getSmallWindowX() {
		float x = StoredWindowPosition.of(activity).getXRatio();
		// A positive stored value is a ratio scaled by ScreenMetrics.getScreenWidth and
		// truncated. For example, 0.25 × 1080 gives 270. Zero or less falls back to
		// ScreenMetrics.getDefaultX.
		if (x > 0) {
			return (int) (x * ScreenMetrics.getScreenWidth(activity));
		} else {
			return ScreenMetrics.getDefaultX(activity);
		}
	}

	public int getSmallWindowY() {

		float y = StoredWindowPosition.of(activity).getYRatio();

		// Unlike getSmallWindowX, a stored 0 counts as a ratio and gives minus the status-bar
		// height; only negatives fall back. For example, 0.5 × 1920 = 960, and subtracting a
		// 72-pixel status bar gives 888.
		if (y >= 0) {
			return (int) (y * ScreenMetrics.getScreenHeight(activity)) - ScreenMetrics.getStatusBarHeight(activity);
		} else {
			return ScreenMetrics.getDefaultY(activity);
		}

	}

	WindowManager getWindowManager(Context context) {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Returns its argument unchanged. Adding and removing the view both go through it, so they get
	 * their window manager the same way.
	 */
	final Context unwrapContext(Context context) {
		return context;
	}

	class GameboxBuoyCallback implements
			com.huawei.hms.support.api.game.b.q.a {
		private GameboxBuoyCallback() {
		}

		@Override
		public void a(int resultCode, String data) {
			a_2.b("FloatWindowManager",
					"showGameboxBuoyWindow onResult:" + resultCode + ", data:"
							+ data);
			// Only a zero result code with a non-empty body is parsed, and the retCode is reported
			// with two other fields before it is acted on. retCode 0 marks the buoy shown and 2
			// marks it hidden, each followed by message 1; other values change nothing.
			if ((resultCode == 0) && (!TextUtils.isEmpty(data))) {
				try {
					JSONObject obj = new JSONObject(data);
					int retCode = obj.getInt("retCode");
					com.huawei.hms.support.api.game.d.a.a().a(
							FloatWindowManager.this.activity,
							"15150107", com.huawei.hms.support.api.game.d.d.a() + "|"
									+ com.huawei.hms.support.api.game.d.d.b() + "|" + retCode);
					switch (retCode) {
					case 0:
						FloatWindowManager.this.gameboxBuoyShown = true;
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
						break;
					case 2:
						FloatWindowManager.this.gameboxBuoyShown = false;
						Message message2 = new Message();
						message2.what = 1;
						handler.sendMessage(message2);
						break;
					}
				} catch (JSONException e) {
					a_2.a("FloatWindowManager",
							"showGameboxBuoyWindow onResult JSONException:", e);
				}
			}
			// Result code 10 is checked apart from the parse above, and posts ClickFailToastTask
			// only when an activity is set.
			if (resultCode == 10) {
				a_2.d("FloatWindowManager", "Bind higame failed.");
				if (activity != null) {
					activity.runOnUiThread(new ClickFailToastTask(this));
				}
			}
		}
	}

	private class BuoyResultCallback implements
			com.huawei.hms.support.api.game.b.q.a {
		@Override
		public void a(int resultCode, String data) {
			finishGameboxBuoyResult(resultCode, data);
		}
	}

	/**
	 * 浮标关闭回调
	 */
	private void finishGameboxBuoyResult(int resultCode, String result) {
		a_2.b("FloatWindowManager",
				"finishGameboxBuoy onResult result:" + resultCode + ", data:"
						+ result);
		if ((resultCode == 0) && (!TextUtils.isEmpty(result))) {
			try {
				JSONObject obj = new JSONObject(result);
				int retCode = obj.getInt("retCode");
				// retCode 0 calls b() on the shared b.a instance, while 2 sends message 1 and then
				// clears gameboxBuoyShown; other values are ignored.
				switch (retCode) {
				case 0:
					com.huawei.hms.support.api.game.b.a.a().b();
					break;
				case 2:
					Message message = new Message();
					message.what = 1;
					this.handler.sendMessage(message);
					FloatWindowManager.this.gameboxBuoyShown = false;
					break;
				}
			} catch (JSONException e) {
				a_2.a("FloatWindowManager",
						"finishGameboxBuoy onResult JSONException:", e);
			}
		}
	}

	private class SwitchAccountCallback implements
			com.huawei.hms.support.api.game.b.a.a_2 {
		@Override
		public void a(int resultCode, String data) {
			// A non-empty result is stored under the hms.game.sp.playerId key for the activity; an
			// empty one is ignored.
			if (!TextUtils.isEmpty(data)) {
				a_2.a("FloatWindowManager",
						"[switchGameSubAccount] result:" + data);
				com.huawei.hms.support.api.game.d.c.a().a(FloatWindowManager.this.activity, "hms.game.sp.playerId", data);
				com.huawei.hms.support.api.game.ui.a.a.a().c(null);
			}
		}
	}

	final void updateSmallWindowVisibility() {
		if (floatView != null)
			floatView.setPlainIcon(redStatus == 0);
	}

	public void setRequestShow(boolean requestShow) {
		// Logs the value held before this call, not the new one.
		a_2.a("FloatWindowManager", "setRequestShow:" + this.requestShow);
		this.requestShow = requestShow;
	}

	public void setRedStatus(int redStatus) {
		this.redStatus = redStatus;
		updateSmallWindowVisibility();
	}

	public int getGameboxMinVersion() {
		return gameboxMinVersion;
	}

	public void setGameboxMinVersion(int gameboxMinVersion) {
		this.gameboxMinVersion = gameboxMinVersion;
	}

	public boolean isGameboxBuoyShown() {
		return gameboxBuoyShown;
	}

	public boolean isKeepWindow() {
		return keepWindow;
	}

	public void setKeepWindow(boolean keepWindow) {
		this.keepWindow = keepWindow;
	}

	public boolean isAutoHide() {
		return autoHide;
	}

	public void setAutoHide(boolean autoHide) {
		this.autoHide = autoHide;
	}

	public void resetAndRefresh() {
		// Needs handler, so it must follow a showSmallWindow call that built it.
		resetState();
		Message message = new Message();
		message.what = 1;
		this.handler.sendMessage(message);
	}

	public void resetState() {
		// Restores the buoy flag and red status to their starting values without touching the
		// window.
		gameboxBuoyShown = false;
		redStatus = -1;
	}

	private void initHandler(Context context) {
		// Bound to the context's main looper, so messages sent from callback threads are handled
		// on the main thread. A new handler is made on each visible show.
		handler = new SmallWindowHandler(this,
				context.getMainLooper());
	}

	/**
	 * Set up with the other fields before openGameboxBuoy can run, and shared by all of its
	 * requests.
	 */
	private com.huawei.hms.support.api.game.b.q.a gameboxCallback = new BuoyRedInfoCallback(
			this);

}
