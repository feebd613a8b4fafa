/*
 * Fixed set of badge kinds for a programme guide entry. Four kinds carry a DateTime stored once in
 * Dated, and Live is a data-free singleton. Callers tell the kinds apart by type, since the dated
 * ones share the same accessor.
 */
package lv.lmt.straume.common.model;

import org.joda.time.DateTime;

public interface EpgBadge {

    abstract class Dated implements EpgBadge {

        private final DateTime dateTime;

        /**
         * Private, so only types nested in EpgBadge can extend Dated.
         */
        private Dated(DateTime dateTime) {
            this.dateTime = dateTime;
        }

        public final DateTime getDateTime() {
            return dateTime;
        }
    }

    final class ExplicitDate extends Dated {

        public ExplicitDate(DateTime dateTime) {
            super(dateTime);
        }
    }

    final class Yesterday extends Dated {

        public Yesterday(final DateTime dateTime) {
            super(dateTime);
        }
    }

    final class Today extends Dated {

        public Today(final DateTime dateTime) {
            super(dateTime);
        }
    }

    final class Tomorrow extends Dated {

        public Tomorrow(final DateTime dateTime) {
            super(dateTime);
        }
    }

    final class Live implements EpgBadge {

        /**
         * The sole instance, since the constructor is private, so it can be compared by identity.
         */
        public static final Live INSTANCE = new Live();

        private Live() { }
    }
}
