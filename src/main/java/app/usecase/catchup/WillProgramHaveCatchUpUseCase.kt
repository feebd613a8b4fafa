/*
 * Returns whether a program offers catch-up. It takes the program's own channel or looks one up
 * locally by channelContentId, and returns false if neither exists. Otherwise it needs the policy
 * to allow catch-up and the program to end after now.
 */
package app.usecase.catchup

import app.channel.data.ChannelRepositoryImpl
import lv.lmt.straume.common.api.model.content.EpgItem
import org.joda.time.DateTime
import ui.ChannelRecordingPolicy

class WillProgramHaveCatchUpUseCase(
    private val programHelper: ChannelRecordingPolicy,
    private val channelRepository: ChannelRepositoryImpl,
) : CatchUpUseCase {
    override suspend fun invoke(program: EpgItem): Boolean {
        val channel = program.channel
            ?: channelRepository.findChannelById(program.channelContentId)
            ?: return false

        return programHelper.isCatchUpAvailable(program, channel) && program.endTime.millis > DateTime().millis
    }
}
