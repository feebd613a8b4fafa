/*
 * Tests the converters in this package against Joda-Time. It covers how each turns an object into
 * milliseconds, a chronology or the field values of a partial, and what its toString reports. Each
 * test calls a converter's shared INSTANCE directly with chronologies and zones built in place, so
 * the expected values come from Joda-Time itself.
 */
package convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.MonthDay;
import org.joda.time.chrono.BuddhistChronology;
import org.joda.time.chrono.CopticChronology;
import org.joda.time.chrono.GJChronology;
import org.joda.time.chrono.GregorianChronology;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.JulianChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.junit.Test;

public class ConvertersTest {

    /**
     * Zone the calendar helper sets, so expected chronologies can be built for the same zone.
     */
    private static final DateTimeZone RIGA = DateTimeZone.forID("Europe/Riga");

    /**
     * Puts a calendar into the RIGA zone and returns that same calendar for chaining.
     */
    private static Calendar calendar(Calendar calendar) {
        calendar.setTimeZone(TimeZone.getTimeZone("Europe/Riga"));
        return calendar;
    }

    @Test
    public void calendarChronologyFollowsCalendarTypeAndZoneUnlessOneIsGiven() {
        CalendarConverter c = CalendarConverter.INSTANCE;
        Chronology given = CopticChronology.getInstanceUTC();
        // A chronology passed in is returned as is, whatever the calendar.
        assertSame(given, c.getChronology(new GregorianCalendar(), given));

        // A Gregorian calendar with its default cutover maps to GJChronology in the calendar's
        // zone.
        assertEquals(GJChronology.getInstance(RIGA), c.getChronology(calendar(new GregorianCalendar()), null));
        GregorianCalendar gregorian = (GregorianCalendar) calendar(new GregorianCalendar());
        // A cutover at the earliest possible instant leaves only Gregorian rules.
        gregorian.setGregorianChange(new Date(Long.MIN_VALUE));
        assertEquals(GregorianChronology.getInstance(RIGA), c.getChronology(gregorian, null));
        // A cutover at the latest possible instant leaves only Julian rules.
        gregorian.setGregorianChange(new Date(Long.MAX_VALUE));
        assertEquals(JulianChronology.getInstance(RIGA), c.getChronology(gregorian, null));
        gregorian.setGregorianChange(new Date(0L));
        // Any other cutover stays GJ and carries the calendar's cutover instant, here 0 ms.
        assertEquals(0L, ((GJChronology) c.getChronology(gregorian, null)).getGregorianCutover().getMillis());

        // The Thai locale yields the JDK's Buddhist calendar, which is checked by class name
        // before it is mapped.
        Calendar buddhist = calendar(Calendar.getInstance(new Locale("th", "TH")));
        assertTrue(buddhist.getClass().getName().endsWith(".BuddhistCalendar"));
        assertEquals(BuddhistChronology.getInstance(RIGA), c.getChronology(buddhist, null));
        Calendar japanese = calendar(Calendar.getInstance(new Locale("ja", "JP", "JP")));
        // The Japanese imperial calendar maps to ISO in the calendar's zone.
        assertEquals(ISOChronology.getInstance(RIGA), c.getChronology(japanese, null));

        // A zone DateTimeZone cannot map falls back to the default zone.
        Calendar odd = new GregorianCalendar(new SimpleTimeZone(1234, "Nowhere/Odd"));
        assertEquals(DateTimeZone.getDefault(), c.getChronology(odd, null).getZone());
    }

    @Test
    public void instantsComeFromTheObjectOrTheClock() {
        Chronology chrono = ISOChronology.getInstanceUTC();
        // Long, Date, Calendar and DateTime inputs give their own millisecond value unchanged,
        // while the string is parsed: one second past the epoch is 1000 ms.
        assertEquals(42L, LongConverter.INSTANCE.getMillis(42L, chrono));
        assertEquals(43L, DateConverter.INSTANCE.getMillis(new Date(43L), chrono));
        Calendar cal = new GregorianCalendar();
        cal.setTimeInMillis(44L);
        assertEquals(44L, CalendarConverter.INSTANCE.getMillis(cal, chrono));
        assertEquals(45L, DateTimeConverter.INSTANCE.getMillis(new DateTime(45L), chrono));
        assertEquals(1000L, StringConverter.INSTANCE.getMillis("1970-01-01T00:00:01Z", chrono));

        long before = System.currentTimeMillis();
        // NullConverter ignores its input and returns the current time, so the result is bracketed
        // by clock readings taken before and after.
        long now = NullConverter.INSTANCE.getMillis("ignored", chrono);
        assertTrue(now >= before && now <= System.currentTimeMillis());
    }

    @Test
    public void partialValuesSplitTheInstantWithTheChronology() {
        // LocalDate supplies year, month and day fields; 86,400,000 ms is one day after the epoch
        // in UTC, so the values are the epoch year, month 1, day 2.
        int[] values = LongConverter.INSTANCE.getPartialValues(new LocalDate(2000, 1, 1), 86_400_000L,
                ISOChronology.getInstanceUTC(), null);
        assertEquals("[1970, 1, 2]", java.util.Arrays.toString(values));
    }

    @Test
    public void stringPartialValuesUseTheParserZoneWhenItHasOne() {
        // The Z pattern letter makes the parser read the offset from the text.
        DateTimeFormatter parser = DateTimeFormat.forPattern("yyyy-MM-dd HH Z");
        String text = "2020-01-01 05 +0000";
        LocalTime fields = new LocalTime(0, 0, 0, 0);
        Chronology utc = ISOChronology.getInstanceUTC();
        // Without a parser zone, hour 05 at offset +0000 stays hour 5 in the UTC chronology.
        assertEquals(5, StringConverter.INSTANCE.getPartialValues(fields, text, utc, parser)[0]);
        // With the parser zoned at +02:00, the same instant reads as hour 7, so the parser's zone
        // wins over the given chronology.
        assertEquals(7, StringConverter.INSTANCE.getPartialValues(fields, text, utc,
                parser.withZone(DateTimeZone.forOffsetHours(2)))[0]);
    }

    @Test
    public void readablePartialValuesAreReadFromTheInputAndValidated() {
        MonthDay fields = new MonthDay(1, 1);
        // MonthDay's month and day fields are copied from the LocalDate input.
        int[] values = ReadablePartialConverter.INSTANCE.getPartialValues(fields, new LocalDate(2020, 3, 15),
                ISOChronology.getInstanceUTC(), null);
        assertEquals("[3, 15]", java.util.Arrays.toString(values));
        try {
            // Coptic month 13 read into ISO month/day fields is out of range.
            ReadablePartialConverter.INSTANCE.getPartialValues(fields,
                    new MonthDay(13, 5, CopticChronology.getInstanceUTC()), ISOChronology.getInstanceUTC(), null);
            fail();
        } catch (IllegalFieldValueException expected) {
        }
    }

    @Test
    public void chronologyComesFromTheInputOnlyWhenNoneIsGiven() {
        Chronology coptic = CopticChronology.getInstanceUTC();
        Chronology iso = ISOChronology.getInstanceUTC();
        // With no chronology given, the input's own is used; a given one is returned as is, hence
        // assertSame.
        assertEquals(coptic, DateTimeConverter.INSTANCE.getChronology(new DateTime(0L, coptic), null));
        assertSame(iso, DateTimeConverter.INSTANCE.getChronology(new DateTime(0L, coptic), iso));
        assertEquals(coptic, ReadablePartialConverter.INSTANCE.getChronology(new LocalDate(0L, coptic), null));
        assertSame(iso, ReadablePartialConverter.INSTANCE.getChronology(new LocalDate(0L, coptic), iso));
    }

    @Test
    public void toStringNamesTheSupportedType() {
        // The text is Converter[ followed by the supported type's name, or null for the null
        // converter.
        assertEquals("Converter[java.lang.Long]", LongConverter.INSTANCE.toString());
        assertEquals("Converter[null]", NullConverter.INSTANCE.toString());
    }
}
