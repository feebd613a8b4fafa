package app.support;

import android.content.Context;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import lv.lmt.lmtapplication.R;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DateFormattingKt {
    /**
     * 24-hour hours and minutes, for example 09:30 or 14:05.
     */
    public static final DateTimeFormatter shortFormatter = DateTimeFormat.forPattern("HH:mm");


    /**
     * Formats a [DateTime] into a string that names its day.
     *
     * Today, tomorrow and yesterday get their localized labels,
     * any other day is shown as the day of month and the shortened month name.
     *
     * @param date The [DateTime] to format.
     * @param context The context used for accessing the string resources
     * @return A human-readable string representing the day, or an empty string if [date] is null.
     */
    @NonNull
    public static final String formatRelativeDay(DateTime date, Context context) {
        if (date == null) {
            return "";
        } else {
            // Days are compared as local dates, so the time of day is ignored.
            LocalDate dateFormatted = date.toLocalDate();
            // "Now" is taken on every call, so a label computed just before midnight is stale a
            // moment later.
            LocalDate now = (new DateTime()).toLocalDate();
            String string;
            if (Intrinsics.areEqual(dateFormatted, now)) {
                string = context.getString(R.string.today);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.today)");
                return string;
            } else if (Intrinsics.areEqual(dateFormatted.minusDays(1), now)) {
                string = context.getString(R.string.tomorrow);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.tomorrow)");
                return string;
            } else if (Intrinsics.areEqual(dateFormatted.plusDays(1), now)) {
                string = context.getString(R.string.yesterday);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.yesterday)");
                return string;
            } else {
                String[] months = context.getResources().getStringArray(R.array.months_shortened);
                // Month 1 to 12 maps to index 0 to 11, so the array needs at least 12 entries. For
                // example, 5 March yields "5. " followed by the third entry.
                String monthName = months[dateFormatted.getMonthOfYear() - 1];
                return dateFormatted.getDayOfMonth() + ". " + monthName;
            }
        }
    }

    @NonNull
    public static final String formatDateTime(DateTime dateTime, @NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null date yields an empty string. Otherwise the day label, a space and the time are
        // joined, for example the "today" label followed by " 14:05".
        return dateTime == null ? "" : formatRelativeDay(dateTime, context) + ' ' + shortFormatter.print(dateTime);
    }

    /**
     * Formats a [DateTime] into a short string representing the time (hours and minutes).
     *
     * @return A string representing the time in a short format (e.g., "12:30"), or an empty string if the [DateTime] is null.
     */
    @NonNull
    public static final String formatShortTime(DateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        String formatted = shortFormatter.print(dateTime);
        Intrinsics.checkNotNullExpressionValue(formatted, "SHORT_FORMATTER.print(this)");
        return formatted;
    }
}
