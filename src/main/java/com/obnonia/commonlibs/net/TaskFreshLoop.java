/*
 * Re-runs AsyncBeanRequest tasks on a fixed period through one Handler. Each scheduled task gets
 * its own message id, its first run is posted at once, and every run posts the next one
 * delayMillis later. unschedule drops the task's entry, so its next message matches nothing and
 * the loop stops.
 */
package com.obnonia.commonlibs.net;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * 定时任务刷新器。可以将AsyncBeanRequest重复执行。
 */
public enum TaskFreshLoop {
	INSTANCE;

	private int current_max = 0;
	private ArrayList<MessageObtain> mShedules = new ArrayList<MessageObtain>();

	/**
	 * Created with no Looper argument, so it runs on the looper of the thread that first touches
	 * INSTANCE.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			for (MessageObtain shedule : mShedules) {
				if (shedule.handlemsg(msg))
					break;
			}
		}

	};

	public void schedule(AsyncBeanRequest task, long delayMillis) {
		MessageObtain obt = new MessageObtain(task, delayMillis);
		mShedules.add(obt);
		obt.schedule();
	}

	/**
	 * 取消掉指定的任务。在某一个页面为了达到实时性效果，立刻刷新完毕。应当取消掉任务，并且由页面调用一次，再去重新使用schedule
	 * 来订阅定时任务。
	 * 
	 * @param task
	 */
	public void unschedule(AsyncBeanRequest task) {
		for (MessageObtain mo : mShedules) {
			if (mo.isEqualTask(task)) {
				mShedules.remove(mo);
				break;
			}
		}
	}

	private class MessageObtain {
		private int mWhat = 0;
		private long mDelay;
		AsyncBeanRequest mTask = null;

		public MessageObtain(AsyncBeanRequest task, long delayMillis) {
			mTask = task;
			mDelay = delayMillis;
			// Ids come from a counter that only grows; for example, the first scheduled task gets
			// 0 and the second gets 1.
			mWhat = current_max;
			current_max++;
		}

		public void schedule() {
			mHandler.sendEmptyMessage(mWhat);
		}

		boolean handlemsg(Message msg) {
			if (msg.what == mWhat) {
				mTask.clear();
				mTask.execute();
				mHandler.sendEmptyMessageDelayed(mWhat, mDelay);
				return true;
			}
			return false;
		}

		public boolean isEqualTask(AsyncBeanRequest task) {
			return mTask == task;
		}

	}
}
