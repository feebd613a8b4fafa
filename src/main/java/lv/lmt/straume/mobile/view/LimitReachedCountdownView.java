/*
 * Counts down to an end time in minutes and seconds. setEndTime stores a future end time and
 * starts a one-second RxJava interval on the main scheduler, whose handler updates the two text
 * views. Once the time has passed, the handler calls onCountdownFinished, disposes the
 * subscription and removes the view from layout. Detaching disposes the subscription, and
 * attaching restarts it from the stored end time.
 */
package lv.lmt.straume.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;

import app.databinding.LinearTextBinding;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.TimeUnit;

import lv.lmt.lmtapplication.R;

import io.reactivex.Observable;

import org.joda.time.DateTime;

import app.scheduler.MainScheduler;

public final class LimitReachedCountdownView extends FrameLayout {
   public static final int INITIAL_VALUE = 0;
   public Disposable disposable;
   public Function0<Unit> onCountdownFinished;
   public final LinearTextBinding binding;
   private DateTime endTime;

   public LimitReachedCountdownView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      LayoutInflater inflater = LayoutInflater.from(context);
      LinearTextBinding binding = (LinearTextBinding) DataBindingUtil.inflate(inflater, R.layout.view_limit_reached_countdown, null, false, null);
      this.binding = binding;
      this.addView(this.binding.getRoot());
   }

   public final void setEndTime(DateTime dateTime) {
      // An end time that is not in the future is ignored: it is not stored, any running countdown
      // keeps going, and visibility is not touched.
      if (dateTime.isAfterNow()) {
         this.endTime = dateTime;
         Disposable current = this.disposable;
         if (current != null) {
            current.dispose();
         }

         this.disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(MainScheduler.getScheduler()).subscribe(time -> {
            // The remaining time is measured against the current clock on every tick. The
            // emitted Long is never read here.
            long currentTimeInMilis = dateTime.getMillis() - new DateTime().getMillis();
            if (currentTimeInMilis < 0) {
               Function0<Unit> onCountdownFinished = this.getOnCountdownFinished();
               if (onCountdownFinished != null) {
                  onCountdownFinished.invoke();
               }
               Disposable disposable = this.disposable;
               if (disposable != null) {
                  disposable.dispose();
               }
               // GONE, so the view no longer takes up space once the countdown has ended.
               this.setVisibility(View.GONE);
               return;
            }
            this.setVisibility(View.VISIBLE);
            this.getBinding().headerLayout.setVisibility(View.VISIBLE);
            long j = 60;
            // Minutes are not wrapped at 60. Example: 125,400 ms gives 125 s, so the subtitle
            // shows 5 and the title 2. 2 h 3 s gives a title of 120 and a subtitle of 3.
            long currentTime = (currentTimeInMilis / 1000) % j;
            long currentTime2 = (currentTimeInMilis / 1000) / j;
            LinearTextBinding binding = this.getBinding();
            binding.subtitleText.setText(String.valueOf(currentTime));
            binding.titleText.setText(String.valueOf(currentTime2));
         });
      }
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Restarts when an end time is stored and no live subscription exists. If the end time has
      // passed in the meantime, setEndTime ignores it and nothing restarts.
      if (this.endTime != null && (this.disposable == null || this.disposable.isDisposed())) {
         this.setEndTime(this.endTime);
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      Disposable current = this.disposable;
      if (current != null) {
         current.dispose();
      }
      super.onDetachedFromWindow();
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
