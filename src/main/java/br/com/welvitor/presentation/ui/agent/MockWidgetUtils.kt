/*
 * Supplies random sample WidgetState values for the three widget kinds that AgentViewModel draws
 * from. Each getter builds a fixed list of five instances on every call and returns one of them
 * picked uniformly by Kotlin's random(). No state is kept between calls, so creating a fresh
 * MockWidgetUtils for each draw, as getMockRandomData does, gives the same results as reusing one.
 * Because the lists are rebuilt each time, two calls can return equal values but never share a
 * mutable list.
 */
package br.com.welvitor.presentation.ui.agent

import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.data.model.WidgetState

class MockWidgetUtils {

    /**
     * Every alarm carries the same attach text, and notReadNotifications ranges from 1 to 5 across
     * the five entries. The content field holds comma-separated labels, which the caller receives
     * as one string.
     */
    fun getMockAlarm(): WidgetState.Alarm {
        val mockValues = listOf(
            WidgetState.Alarm(
                plate = "AAA-1234",
                content = "Roubo de Veículo, Furto de Veículo, Recuperação de Veículo",
                dataTime = "25/03/2024 12:45",
                attach = "attach",
                notReadNotifications = 4
            ),
            WidgetState.Alarm(
                plate = "BBB-5678",
                content = "Acidente de Trânsito, Veículo Abandonado",
                dataTime = "10/04/2024 08:30",
                attach = "attach",
                notReadNotifications = 2
            ),
            WidgetState.Alarm(
                plate = "CCC-9101",
                content = "Roubo de Veículo, Perseguição Policial",
                dataTime = "12/02/2024 15:20",
                attach = "attach",
                notReadNotifications = 5
            ),
            WidgetState.Alarm(
                plate = "DDD-1121",
                content = "Furto de Veículo, Localização Suspeita",
                dataTime = "07/06/2024 18:15",
                attach = "attach",
                notReadNotifications = 3
            ),
            WidgetState.Alarm(
                plate = "EEE-3141",
                content = "Veículo Recuperado, Inspeção Necessária",
                dataTime = "29/01/2024 09:00",
                attach = "attach",
                notReadNotifications = 1
            )
        )
        // random() picks from the five entries; on an empty list it would throw
        // NoSuchElementException, so the list must stay non-empty.
        return mockValues.random()
    }

    /**
     * Each entry pairs a header and a body color resource from the same family, either activity or
     * dispatch. Two entries share every text field and differ only in that pair, so the same
     * dispatch text can appear with either color scheme.
     */
    fun getMockDispatch(): WidgetState.Dispatch {
        val mockValues = listOf(
            WidgetState.Dispatch(
                nature = "Patrulhamento",
                startTime = "25/25/2025 12:25",
                elapsedTime = "1h 25min",
                checkbook = "025/2025",
                headerColorRes = R.color.garrison_activity_header,
                contentColorRes = R.color.garrison_activity_body
            ),
            WidgetState.Dispatch(
                nature = "Perseguição em Andamento",
                startTime = "10/04/2025 15:45",
                elapsedTime = "30min",
                checkbook = "010/2025",
                headerColorRes = R.color.garrison_dispatch_header,
                contentColorRes = R.color.garrison_dispatch_body
            ),
            WidgetState.Dispatch(
                nature = "Apoio Tático",
                startTime = "18/06/2025 08:10",
                elapsedTime = "2h 10min",
                checkbook = "018/2025",
                headerColorRes = R.color.garrison_dispatch_header,
                contentColorRes = R.color.garrison_dispatch_body
            ),
            WidgetState.Dispatch(
                nature = "Apoio Tático",
                startTime = "18/06/2025 08:10",
                elapsedTime = "2h 10min",
                checkbook = "018/2025",
                headerColorRes = R.color.garrison_activity_header,
                contentColorRes = R.color.garrison_activity_body
            ),
            WidgetState.Dispatch(
                nature = "Ronda Noturna",
                startTime = "30/11/2025 02:15",
                elapsedTime = "3h",
                checkbook = "030/2025",
                headerColorRes = R.color.garrison_dispatch_header,
                contentColorRes = R.color.garrison_dispatch_body
            )
        )
        // Returns one of the five dispatch entries, chosen anew on each call.
        return mockValues.random()
    }

    /**
     * Across the five entries attachesCount runs from 3 to 7 and notReadNotifications from 8 to
     * 15, so the unread badge is always larger than the attachment count in this data.
     */
    fun getMockNotification(): WidgetState.Notification {
        // attachesCount and notReadNotifications are plain counts.
        val mockValues = listOf(
            WidgetState.Notification(
                title = "Treinamento",
                content = "Conteúdo da mensagem",
                userCreatedName = "Administrador",
                attachesCount = 5,
                notReadNotifications = 14
            ),
            WidgetState.Notification(
                title = "Alerta de Segurança",
                content = "Movimentação suspeita detectada na área",
                userCreatedName = "Sistema de Monitoramento",
                attachesCount = 3,
                notReadNotifications = 10
            ),
            WidgetState.Notification(
                title = "Reunião de Equipe",
                content = "Briefing marcado para amanhã às 09:00",
                userCreatedName = "Comando",
                attachesCount = 7,
                notReadNotifications = 12
            ),
            WidgetState.Notification(
                title = "Atualização de Procedimento",
                content = "Novos protocolos foram adicionados ao manual",
                userCreatedName = "Administrador",
                attachesCount = 4,
                notReadNotifications = 8
            ),
            WidgetState.Notification(
                title = "Operação Especial",
                content = "Instruções para a missão foram enviadas",
                userCreatedName = "Chefe de Operações",
                attachesCount = 6,
                notReadNotifications = 15
            ),
        )
        // Returns one of the five notification entries, chosen uniformly, with the same empty-list
        // rule as the other getters.
        return mockValues.random()
    }
}
