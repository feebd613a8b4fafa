/*
 * Password validation messages grouped by field: each of the three subclasses tags the list as
 * belonging to the current password, the new password or its confirmation.
 */
package lv.lmt.straume.common.api.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PasswordValidationError {
    private final List<String> errors;

    public static final class CurrentPassword extends PasswordValidationError {
        public CurrentPassword(List<String> list) {
            super(list, null);
        }
    }

    public static final class NewPassword extends PasswordValidationError {
        public NewPassword(List<String> list) {
            super(list, null);
        }
    }

    public static final class NewPasswordConfirmation extends PasswordValidationError {
        public NewPasswordConfirmation(List<String> list) {
            super(list, null);
        }
    }

    private PasswordValidationError(List<String> list) {
        this.errors = list;
    }

    /**
     * Returns the first message, or null when the list is null; an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public final String getError() {
        List<String> list = this.errors;
        if (list == null) {
            return null;
        }
        return list.get(0);
    }

    public final List<String> getErrors() {
        return this.errors;
    }

    /**
     * Subclasses call this with a null marker, which is ignored.
     */
    public PasswordValidationError(List list, DefaultConstructorMarker marker) {
        this(list);
    }
}
