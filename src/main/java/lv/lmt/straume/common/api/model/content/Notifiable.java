/*
 * Wraps another Content with a subject id and an optional deletion time, implementing
 * UpdatableAfter. It reports the wrapped item's id as its content id and counts as deleted once
 * deletedAt is set.
 */
package lv.lmt.straume.common.api.model.content;

import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer;
import lv.lmt.straume.common.api.model.profile.UpdatableAfter;

import com.google.gson.annotations.JsonAdapter;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

public final class Notifiable extends Content implements UpdatableAfter {
    private final Content content;
    private final int notifiableSubjectId;
    @JsonAdapter(DateObjectDeserializer.class)
    private DateTime deletedAt;

    public Notifiable(int notifiableSubjectId, Content content, DateTime deletedAt) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.notifiableSubjectId = notifiableSubjectId;
        this.content = content;
        this.deletedAt = deletedAt;
    }

    public final Content getContent() {
        return this.content;
    }

    @Override
    public int getContentId() {
        // Reads the wrapped content's id rather than this object's own inherited id, which stays
        // -1 unless set.
        return this.content.getId();
    }

    public final DateTime getDeletedAt() {
        return this.deletedAt;
    }

    public final int getNotifiableSubjectId() {
        return this.notifiableSubjectId;
    }

    @Override
    public boolean isDeleted() {
        // Any non-null time counts as deleted; setting deletedAt back to null makes isDeleted
        // false again.
        return this.deletedAt != null;
    }

    public final void setDeletedAt(DateTime deletedAt) {
        this.deletedAt = deletedAt;
    }
}
