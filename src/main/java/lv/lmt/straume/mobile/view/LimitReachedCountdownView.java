package lv.lmt.straume.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import ld.Unit;

import app.databinding.LinearTextBinding;

import disposables.Subscription;

import app.function.Function0;

import java.util.concurrent.TimeUnit;

import lv.lmt.lmtapplication.R;

import observables.Interval;

import org.joda.time.DateTime;

import app.scheduler.MainScheduler;

import app.transport.ActionCallback;

/**
 * Runs a one-second ticker on the main scheduler until a given end time.
 */
public final class LimitReachedCountdownView extends FrameLayout {
   public static final int INITIAL_VALUE = 0;
   public Subscription disposable;
   public Function0<Unit> onCountdownFinished;
   public final LinearTextBinding binding;

   public LimitReachedCountdownView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      LayoutInflater inflater = LayoutInflater.from(context);
      LinearTextBinding binding = (LinearTextBinding) DataBindingUtil.inflate(inflater, R.layout.view_limit_reached_countdown, null, false, null);
      this.binding = binding;
      this.addView(this.binding.getRoot());
   }

   public final void setEndTime(DateTime dateTime) {
      // An end time at or before now does nothing at all. Any ticker already running keeps going.
      if (dateTime.isAfterNow()) {
         Subscription current = this.disposable;
         if (current != null) {
            current.dispose();
         }

         // Replaces the previous ticker. The first tick fires at once.
         this.disposable = Interval.interval(0L, 1L, TimeUnit.SECONDS).observeOn(MainScheduler.getScheduler()).subscribe(new ActionCallback(dateTime, this));
      }
   }

   public final LinearTextBinding getBinding() {
      return this.binding;
   }

   public final Function0<Unit> getOnCountdownFinished() {
      return this.onCountdownFinished;
   }

   public final void setOnCountdownFinished(Function0<Unit> onCountdownFinished) {
      this.onCountdownFinished = onCountdownFinished;
   }
}
