/*
 * Watches the accelerometer through one shared instance and calls a SmallWindowRecall once when a
 * strong shake is seen. hasSensor must run before start, since it is what sets sensorManager.
 * start replaces any earlier registration and trigger, and a detected shake stops listening before
 * the recall runs.
 */
package com.huawei.hms.support.api.game.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.huawei.hms.support.log.a_2;

/**
 * 自动隐藏后摇一摇唤回小窗口：加速度超过两倍重力时触发
 */
class ShakeDetector implements SensorEventListener {
	private static final ShakeDetector instance = new ShakeDetector();
	/**
	 * About 19.6 m/s². A phone at rest reads about 9.8, so resting or gentle movement never
	 * triggers.
	 */
	private static final float SHAKE_ACCELERATION = 2 * SensorManager.GRAVITY_EARTH;

	private SensorManager sensorManager;
	private SmallWindowRecall trigger;

	static ShakeDetector getInstance() {
		return instance;
	}

	boolean hasSensor(Activity activity) {
		sensorManager = (SensorManager) activity.getApplicationContext()
				.getSystemService(Context.SENSOR_SERVICE);
		return sensorManager != null
				&& sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
	}

	void start(SmallWindowRecall trigger) {
		// Unregistering first keeps at most one registration, so repeated starts do not stack
		// listeners.
		stop();
		this.trigger = trigger;
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		trigger = null;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// Readings (12, 12, 10) give a magnitude of about 19.7, which is above the threshold; (0,
		// 0, 9.8) at rest does not.
		if (trigger != null && Math.sqrt(x * x + y * y + z * z) > SHAKE_ACCELERATION) {
			a_2.a("FloatWindowManager", "shake detected");
			SmallWindowRecall shaken = trigger;
			// Stopping before the recall makes it fire once per shake. It also lets the recall
			// start a new detection without that detection being cleared afterwards.
			stop();
			shaken.recall();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
