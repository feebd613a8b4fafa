/*
 * Decides whether an EPG programme counts as recordable. It must have a channel and have already
 * ended, and then either the scheduler's canRecord or both channel-policy checks (canPlayBack and
 * canRecord) must pass.
 */
package app.recording.status;

import app.recording.IsProgramRecordedUseCase;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;
import org.joda.time.DateTime;
import ui.ChannelRecordingPolicy;

/**
 * Whether a program can be recorded: ended, and either recorded for it or archived on its channel.
 */
public final class ProgramRecordingStatusUseCase {
    private final IsProgramRecordedUseCase scheduler;
    private final ChannelRecordingPolicy programHelper;

    public ProgramRecordingStatusUseCase(IsProgramRecordedUseCase scheduler, ChannelRecordingPolicy programHelper) {
        this.scheduler = scheduler;
        this.programHelper = programHelper;
    }
    public boolean isRecordable(EpgItem program) {
        TvChannel tvChannel = program.getChannel();
        boolean recordable = false;
        // A programme without a channel is always false and neither collaborator is consulted.
        if (tvChannel != null) {
            boolean scheduled = this.scheduler.canRecord(program, tvChannel);
            ChannelRecordingPolicy policy = this.programHelper;
            long now = new DateTime().getMillis();
            boolean archived = policy.canPlayBack(program, tvChannel) && program.getEndTime().getMillis() < now && policy.canRecord(tvChannel, program);
            // Example: ended at 10:00, checked at 11:00, with scheduler false but both policy
            // checks true, gives true.
            if (program.getEndTime().isBeforeNow() && (scheduled || archived)) {
                recordable = true;
            }
        }
        return recordable;
    }
}
