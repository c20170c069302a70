package br.com.welvitor.presentation.components.alarm

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.data.model.WidgetState
import br.com.welvitor.agent.core.presentation.WidgetInterface
import br.com.welvitor.agent.databinding.CardAlarmLayoutBinding

/**
 * This class represents the alarm card view.
 *
 * Alarm card view contains alarm summary data (plate, content, date and time, unread count)
 */
class AlarmCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
),
    WidgetInterface<WidgetState.Alarm> {

    private val binding = CardAlarmLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    override fun setData(data: WidgetState.Alarm) {
        with(binding) {
            plate.text = data.plate
            textInfo.text = data.content
            dataTime.text = data.dataTime

            // The passage image frame shows only when the alarm carries an attachment.
            cardPassageImage.visibility = if (data.attach.isNotEmpty()) View.VISIBLE else View.GONE

            // Same unread badge rule as NotificationCard: shown and filled only above zero.
            notReadCount.visibility = if (data.notReadNotifications > 0) View.VISIBLE else View.GONE
            if (data.notReadNotifications > 0) {
                notReadCount.text = root.context.getString(
                    R.string.notification_not_read_count,
                    data.notReadNotifications.toString(),
                )
            }
        }
    }

    /**
     * No attachment and no unread notifications keep the example free of image and badge.
     */
    override fun setExampleWidget() {
        setData(
            WidgetState.Alarm(
                plate = "AAA-0000",
                content = "Ocorrência (exemplo)",
                dataTime = "00/00/0000 00:00",
                attach = "",
                notReadNotifications = 0,
            ),
        )
    }
}
