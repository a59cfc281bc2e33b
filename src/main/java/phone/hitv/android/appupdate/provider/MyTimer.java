/*
 * Extends java.util.Timer with two public flags that record whether any schedule or
 * scheduleAtFixedRate overload has been called and whether cancel has run. Each override calls the
 * Timer method first, so a flag is set only if that call did not throw.
 */
package phone.hitv.android.appupdate.provider;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class MyTimer extends Timer {
	/**
	 * Set by every scheduling overload and cleared here only by cancel(), not when a one-shot task
	 * finishes.
	 */
	public boolean isStart = false;
	public boolean isCancel = false;
	@Override
	public void schedule(TimerTask task, Date time) {
		super.schedule(task, time);
		isStart = true;
	}

	@Override
	public void schedule(TimerTask task, Date firstTime,
			long period) {
		super.schedule(task, firstTime, period);
		isStart = true;
	}

	@Override
	public void schedule(TimerTask task, long delay) {
		super.schedule(task, delay);
		isStart = true;
	}

	@Override
	public void schedule(TimerTask task, long delay, long period) {
		super.schedule(task, delay, period);
		isStart = true;
	}

	@Override
	public void scheduleAtFixedRate(TimerTask task, Date firstTime,
			long period) {
		super.scheduleAtFixedRate(task, firstTime, period);
		isStart = true;
	}

	@Override
	public void scheduleAtFixedRate(TimerTask task, long delay, long period) {
		super.scheduleAtFixedRate(task, delay, period);
		isStart = true;
	}

	@Override
	public void cancel() {
		super.cancel();
		isStart = false;
		// Once true it stays true; Timer rejects later scheduling with IllegalStateException
		// before isStart would be set again.
		isCancel = true;
	}

}
