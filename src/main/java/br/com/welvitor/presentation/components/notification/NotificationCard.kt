/*
 * Fills a notification card from a WidgetState.Notification. The view inflates its binding into
 * itself once, at construction. Each setData call rewrites the subject, the sender line, the
 * content, and the attachment and unread badges. setExampleWidget sends a fixed sample through
 * that same path.
 */
package br.com.welvitor.presentation.components.notification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.data.model.WidgetState
import br.com.welvitor.agent.core.presentation.WidgetInterface
import br.com.welvitor.agent.databinding.CardNotificationLayoutBinding
import java.util.Locale

class NotificationCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
),
    WidgetInterface<WidgetState.Notification> {

    private val binding = CardNotificationLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    override fun setData(data: WidgetState.Notification) {
        with(binding) {
            subject.text = data.title
            sender.text = root.context.getString(R.string.notification_sender, data.userCreatedName)
            content.text = data.content

            with(attachCount) {
                // The icon and the count are shown only for a positive count. Zero or below hides
                // both, and the count text keeps whatever an earlier call set.
                visibility = if (data.attachesCount > 0) View.VISIBLE else View.GONE
            }

            with(attachIcon) {
                visibility = if (data.attachesCount > 0) View.VISIBLE else View.GONE
            }

            // Formats with the default locale, so 3 attachments show as "3" in that locale's
            // digits.
            if (data.attachesCount > 0) attachCount.text =
                String.format(Locale.getDefault(), "%d", data.attachesCount)

            // An unread count of 5 passes "5" into the string resource. With 0 the badge is hidden
            // and its old text is left in place.
            notReadCount.visibility = if (data.notReadNotifications > 0) View.VISIBLE else View.GONE
            if (data.notReadNotifications > 0) {
                notReadCount.text = root.context.getString(
                    R.string.notification_not_read_count,
                    data.notReadNotifications.toString(),
                )
            }
        }
    }

    override fun setExampleWidget() {
        // Both counts are zero here, so the sample card shows no attachment or unread badges.
        setData(
            WidgetState.Notification(
                title = "Notificação (exemplo)",
                content = "Conteúdo da mensagem",
                userCreatedName = "Administrador",
                attachesCount = 0,
                notReadNotifications = 0,
            ),
        )
    }

}
