package convert;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.BuddhistChronology;
import org.joda.time.chrono.GJChronology;
import org.joda.time.chrono.GregorianChronology;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.JulianChronology;

public final class CalendarConverter extends BaseConverter implements PartialConverter {

    /**
     * Singleton instance.
     */
    public static final CalendarConverter INSTANCE = new CalendarConverter();

    // - to get a chronology
    //-----------------------------------------------------------------------

    /**
     * Gets the chronology matching the calendar's type and time zone,
     * unless a chronology is given.
     *
     * @param object  the object to convert, not null
     * @param chrono  the chronology to use, which may be null
     * @return the chronology, never null
     * @throws ClassCastException if the object is invalid
     */
    @Override
    public Chronology getChronology(Object object, Chronology chrono) {
        // A supplied chronology always wins. The calendar's type and zone are read only when none
        // is given.
        if (chrono != null) {
            return chrono;
        }
        Calendar calendar = (Calendar) object;
        DateTimeZone zone = null;
        try {
            // A time zone that DateTimeZone cannot map throws IllegalArgumentException, and the
            // default zone is used instead of failing.
            zone = DateTimeZone.forTimeZone(calendar.getTimeZone());
        } catch (IllegalArgumentException ex) {
            zone = DateTimeZone.getDefault();
        }
        // Matched by class name suffix and tested before the GregorianCalendar branch, so a
        // GregorianCalendar subclass with that name still maps to BuddhistChronology.
        if (calendar.getClass().getName().endsWith(".BuddhistCalendar")) {
            return BuddhistChronology.getInstance(zone);
            
        } else if (calendar instanceof GregorianCalendar) {
            long cutover = ((GregorianCalendar) calendar).getGregorianChange().getTime();
            // A cutover at the earliest instant means Gregorian rules apply throughout. A cutover
            // at the latest instant means Julian rules apply throughout.
            if (cutover == Long.MIN_VALUE) {
                return GregorianChronology.getInstance(zone);
            } else if (cutover == Long.MAX_VALUE) {
                return JulianChronology.getInstance(zone);
            } else {
                // the default cutover is passed as null
                return GJChronology.getInstance(zone, cutover, 4);
            }
        }
        // Any other Calendar type falls back to ISO in the calendar's zone.
        return ISOChronology.getInstance(zone);
    }

    /**
     * Gets the millisecond instant from an object of this type.
     *
     * @param object  the object to convert, not null
     * @param chrono  the chronology to use, which may be null
     * @return the millisecond instant
     */
    @Override
    public long getMillis(Object object, Chronology chrono) {
        // The calendar's own instant is used and chrono is ignored.
        return ((Calendar) object).getTime().getTime();
    }

    /**
     * Returns Calendar.class, the object type this converter handles.
     *
     * @return Calendar.class, the object type
     */
    @Override
    public Class<?> getSupportedType() {
        return Calendar.class;
    }

}
