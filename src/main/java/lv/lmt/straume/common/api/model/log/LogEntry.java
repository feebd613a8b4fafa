/*
 * Holds one log record: a level string, a numeric code, a text message, a Joda timestamp, an
 * immediate-sending flag and an API error code. All of these are fixed after construction except
 * id. One constructor takes every field as given, including id and time. The other serializes a
 * LogMessage to JSON with Gson, stamps the current time and leaves id at its default 0 until setId
 * assigns it. toString joins the fields into one line, with the timestamp printed in a fixed
 * pattern.
 */
package lv.lmt.straume.common.api.model.log;

import java.io.Serializable;

import com.google.gson.Gson;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

import org.joda.time.DateTime;

public final class LogEntry implements Serializable {

    public static final String TYPE_INFO = "INFO";
    public static final String TYPE_ERROR = "ERROR";
    public static final String TYPE_TECH = "TECH";

    /**
     * Codes are not unique on their own: 10 is both CODE_INFO_APP_START and
     * CODE_ERROR_UNCAUGHT_EXCEPTION, so only the level stored beside it tells the two apart.
     */
    public static final int CODE_INFO_APP_START = 10;
    public static final int CODE_INFO_APP_START_FIRST = 20;
    public static final int CODE_INFO_APP_CLOSE = 30;
    public static final int CODE_INFO_NUCLEAR_LAUNCH = 40;
    public static final int CODE_ERROR_UNCAUGHT_EXCEPTION = 10;
    public static final int CODE_ERROR_CAUGHT_EXCEPTION = 403;
    public static final int CODE_INFO_RETRY = 90;
    public static final int CODE_ERROR_NOT_FOUND = 404;
    public static final int CODE_ERROR_PLAYER_EXCEPTION = 409;
    public static final int CODE_TECH = 80;
    public static final int CODE_INFO_INACTIVITY = 120;
    public static final int CODE_INFO_SETTINGS = 130;
    public static final int CODE_INFO_NETWORK_STATISTICS = 140;

    public static final String MESSAGE_APP_START = "Aplikācijas starts";
    public static final String MESSAGE_APP_STOP = "Aplikācijas aizvēršana";
    public static final String MESSAGE_FIRST_APP_START = "Pirmreizējs aplikācijas starts";

    private static final long serialVersionUID = 1L;
    /**
     * The only non-final field, because the second constructor leaves it at 0 and setId fills it
     * in afterwards.
     */
    private int id;
    private final String level;
    private final int code;
    private final String message;
    private final DateTime dateTime;
    private final boolean immediateSending;
    private final String apiErrorCode;

    /**
     * Used only by toString, and Joda formatters are immutable, so one static instance serves
     * every entry.
     */
    private static final DateTimeFormatter API_DATE_FORMAT =
        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");

    public LogEntry(
            int id,
            String level,
            int code,
            String message,
            DateTime dateTime,
            boolean immediateSending,
            String apiErrorCode) {
        this.id = id;
        this.level = level;
        this.code = code;
        this.message = message;
        this.dateTime = dateTime;
        this.immediateSending = immediateSending;
        this.apiErrorCode = apiErrorCode;
    }

    public LogEntry(
            String level,
            int code,
            final LogMessage msg,
            boolean immediateSending,
            String apiErrorCode) {

        // A null or empty level only produces a warning: construction continues and the value is
        // stored unchanged.
        if (level == null || level.isEmpty()) {
            Timber.w("Type cannot be null or empty!");
        }

        this.code = code;
        // Serialized message, or "-" when there is nothing to serialize
        String serialized = msg == null ? null : new Gson().toJson(msg);
        this.message = serialized == null ? "-" : serialized;
        this.level = level;
        // The time is taken here rather than passed in, so it records when the entry object was
        // built.
        this.dateTime = new DateTime();
        this.immediateSending = immediateSending;
        this.apiErrorCode = apiErrorCode;
    }

    public String getApiErrorCode() {
        return apiErrorCode;
    }

    public int getCode() {
        return code;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public int getId() {
        return id;
    }

    public boolean getImmediateSending() {
        return immediateSending;
    }

    public String getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {

        // Example: level ERROR, code 404, a null apiErrorCode and a null LogMessage give "<time>:
        // ERROR (404) null -", because string concatenation prints a null reference as the word
        // null.
        return API_DATE_FORMAT.print(dateTime) + ": " + level + " (" + code + ") " +
            apiErrorCode + " " + message;
    }
}
