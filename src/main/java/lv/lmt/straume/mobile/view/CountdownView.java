/*
 * Shows a target date and time, and a live hours, minutes and seconds countdown once the target is
 * at most a day away. setDateTime writes the formatted date and starts an RxJava interval that
 * calls setDateTime$updateCountdown once a second on the main scheduler. Each tick switches
 * between the far-off layout and the countdown layout. When the time has passed, the tick calls
 * onCountdownFinished and disposes the subscription. The subscription is also disposed on detach
 * and restarted on attach.
 */
package lv.lmt.straume.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import kotlin.Lazy;
import kotlin.Unit;

import app.databinding.CountdownBaseBinding;

import io.reactivex.disposables.Disposable;

import androidx.core.content.res.ResourcesCompat;

import org.joda.time.format.DateTimeFormatter;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.livedata.DimensionUtils;

import lv.lmt.lmtapplication.R;

import io.reactivex.Observable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import app.scheduler.MainScheduler;

import app.support.DateFormattingKt;

public final class CountdownView extends FrameLayout {
   public Disposable disposable;
   public Function0<Unit> onCountdownFinished;
   /**
    * Both text sizes are pixel dimensions looked up on first use, not at construction.
    */
   public final Lazy textSizeLarge$delegate = DimensionUtils.lazyPixelSize(this, R.dimen.countdown_view_text_size_large);
   public final Lazy textSizeNormal$delegate = DimensionUtils.lazyPixelSize(this, R.dimen.countdown_view_text_size_normal);
   public final CountdownBaseBinding binding;
   private DateTime countdownDateTime;

   public CountdownView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      LayoutInflater inflater = LayoutInflater.from(context);
      // Inflated without a parent and then added by hand, so the layout root becomes this view's
      // only child.
      CountdownBaseBinding binding = (CountdownBaseBinding) DataBindingUtil.inflate(inflater, R.layout.view_countdown, null, false, null);
      this.binding = binding;
      this.addView(this.binding.getRoot());
   }

   // Called every second while the countdown runs
   public static void setDateTime$updateCountdown(DateTime $countdownDateTime, CountdownView this$0, Long time) {
      // Remaining time is recomputed from the clock on each tick, and the emitted tick count is
      // ignored. A difference of exactly 0 still takes the countdown branch and shows zeros, and
      // the next tick ends the countdown.
      long difference = $countdownDateTime.getMillis() - new DateTime().getMillis();
      if (difference < 0L) {
         Function0<Unit> onCountdownFinished = this$0.getOnCountdownFinished();
         if (onCountdownFinished != null) {
            onCountdownFinished.invoke();
         }

         Disposable disposable = this$0.disposable;
         if (disposable != null) {
            disposable.dispose();
         }

         DimensionUtils.hide(this$0);
      } else {
         DimensionUtils.show(this$0);
         // 86400000 ms is 24 hours. When the target is farther out than that, only the full date
         // is shown, in the large light font.
         if (difference > 86400000L) {
            CountdownBaseBinding binding = this$0.getBinding();
            TextView labelTv = binding.labelText;
            DimensionUtils.hide(labelTv);
            LinearLayout itemContainerLl = binding.itemContainer;
            DimensionUtils.hide(itemContainerLl);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel sizes from the lazy
            // delegates.
            binding.fullDateText.setTextSize(0, this$0.getTextSizeLarge());
            binding.fullDateText.setTypeface(ResourcesCompat.getFont(this$0.getContext(), R.font.geometrianarrow_light));
         } else {
            CountdownBaseBinding binding = this$0.getBinding();
            TextView labelTv = binding.labelText;
            DimensionUtils.show(labelTv);
            LinearLayout itemContainerLl = binding.itemContainer;
            DimensionUtils.show(itemContainerLl);
            binding.fullDateText.setTextSize(0, this$0.getTextSizeNormal());
            binding.fullDateText.setTypeface(ResourcesCompat.getFont(this$0.getContext(), R.font.geometrianarrow_regular));
            // Example: 3,723,500 ms gives 3723 s, 62 min and 1 h, shown as 1, 2 and 3. At exactly
            // 24 h, diffHours is 24 and the modulo shows 0.
            long diffSeconds = difference / 1000;
            long sixty = 60;
            long diffMinutes = diffSeconds / sixty;
            long diffHours = diffMinutes / sixty;
            CountdownBaseBinding timeBinding = this$0.getBinding();
            timeBinding.hoursLeftText.setText(String.valueOf(diffHours % 24));
            timeBinding.minutesLeftText.setText(String.valueOf(diffMinutes % sixty));
            timeBinding.secondsLeftText.setText(String.valueOf(diffSeconds % sixty));
         }
      }
   }

   public final void setDateTime(DateTime dateTime) {
      this.countdownDateTime = dateTime;
      Disposable current = this.disposable;
      if (current != null) {
         current.dispose();
      }

      TextView fullDateTv = this.binding.fullDateText;
      Context context = this.getContext();
      DateTimeFormatter shortFormatter = DateFormattingKt.shortFormatter;
      LocalDate date = dateTime.toLocalDate();
      // Joda numbers weekdays 1 (Monday) to 7 and months 1 to 12, hence the minus one, and the
      // arrays need at least 7 and 12 entries. On day 5 the format gives "<weekday>, 5.<month> ",
      // and the short time is appended after it.
      String weekDayName = context.getResources().getStringArray(R.array.days_when)[date.getDayOfWeek() - 1];
      String formattedMonth = context.getResources().getStringArray(R.array.when_months)[date.getMonthOfYear() - 1];
      Locale locale = Locale.getDefault();
      Object[] args = new Object[3];
      String lowerDayName = weekDayName.toLowerCase(Locale.ROOT);
      args[0] = lowerDayName;
      args[1] = date.getDayOfMonth();
      args[2] = formattedMonth;
      String shortDate = String.format(locale, "%s, %d.%s ", Arrays.copyOf(args, 3));
      fullDateTv.setText(shortDate + DateFormattingKt.formatShortTime(dateTime));
      // A target that is not in the future gets no timer, and the view is hidden straight away.
      if (dateTime.isAfterNow()) {
         Disposable previous = this.disposable;
         if (previous != null) {
            previous.dispose();
         }

         // interval emits at once, so the first update runs without waiting a second.
         this.disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(MainScheduler.getScheduler()).subscribe(time -> setDateTime$updateCountdown(dateTime, this, time));
      } else {
         DimensionUtils.hide(this);
      }
   }

   private final int getTextSizeLarge() {
      return ((Number) this.textSizeLarge$delegate.getValue()).intValue();
   }

   private final int getTextSizeNormal() {
      return ((Number) this.textSizeNormal$delegate.getValue()).intValue();
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Restarts only when a subscription was made and has since been disposed, as
      // onDetachedFromWindow does, and the target is still ahead.
      if (this.countdownDateTime != null && this.disposable != null && this.disposable.isDisposed() && this.countdownDateTime.isAfterNow()) {
         this.setDateTime(this.countdownDateTime);
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      // Stops the ticks while the view is off screen.
      if (this.disposable != null) {
         this.disposable.dispose();
      }
      super.onDetachedFromWindow();
   }

   public final CountdownBaseBinding getBinding() {
      return this.binding;
   }

   public final Function0<Unit> getOnCountdownFinished() {
      return this.onCountdownFinished;
   }

   public final void setOnCountdownFinished(Function0<Unit> onCountdownFinished) {
      this.onCountdownFinished = onCountdownFinished;
   }
}
