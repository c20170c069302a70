package br.com.welvitor.presentation.ui.agent

import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.data.model.WidgetState

/**
 * Each getter builds a fixed list of five entries and returns one picked uniformly at random. A
 * new list is built on every call.
 */
class MockWidgetUtils {

    fun getMockAlarm(): WidgetState.Alarm {
        val mockValues = listOf(
            WidgetState.Alarm(
                vehicleTag = "AAA-1234",
                occurrenceCode = "Roubo de Veículo, Furto de Veículo, Recuperação de Veículo",
                time = "25/03/2024 12:45",
                alarmCode = "attach",
                notificationCount = 4
            ),
            WidgetState.Alarm(
                vehicleTag = "BBB-5678",
                occurrenceCode = "Acidente de Trânsito, Veículo Abandonado",
                time = "10/04/2024 08:30",
                alarmCode = "attach",
                notificationCount = 2
            ),
            WidgetState.Alarm(
                vehicleTag = "CCC-9101",
                occurrenceCode = "Roubo de Veículo, Perseguição Policial",
                time = "12/02/2024 15:20",
                alarmCode = "attach",
                notificationCount = 5
            ),
            WidgetState.Alarm(
                vehicleTag = "DDD-1121",
                occurrenceCode = "Furto de Veículo, Localização Suspeita",
                time = "07/06/2024 18:15",
                alarmCode = "attach",
                notificationCount = 3
            ),
            WidgetState.Alarm(
                vehicleTag = "EEE-3141",
                occurrenceCode = "Veículo Recuperado, Inspeção Necessária",
                time = "29/01/2024 09:00",
                alarmCode = "attach",
                notificationCount = 1
            )
        )
        // random() throws on an empty list, so the list must keep at least one entry.
        return mockValues.random()
    }

    fun getMockDispatch(): WidgetState.Dispatch {
        // The third and fourth entries differ only in their colors, so their shared text comes up
        // with a 2 in 5 chance. The two colors in each entry always come from the same group,
        // either garrison_activity or garrison_dispatch.
        val mockValues = listOf(
            WidgetState.Dispatch(
                context = "Patrulhamento",
                startDate = "25/25/2025 12:25",
                estimatedTime = "1h 25min",
                tag = "025/2025",
                headerColor = R.color.garrison_activity_header,
                bodyColor = R.color.garrison_activity_body
            ),
            WidgetState.Dispatch(
                context = "Perseguição em Andamento",
                startDate = "10/04/2025 15:45",
                estimatedTime = "30min",
                tag = "010/2025",
                headerColor = R.color.garrison_dispatch_header,
                bodyColor = R.color.garrison_dispatch_body
            ),
            WidgetState.Dispatch(
                context = "Apoio Tático",
                startDate = "18/06/2025 08:10",
                estimatedTime = "2h 10min",
                tag = "018/2025",
                headerColor = R.color.garrison_dispatch_header,
                bodyColor = R.color.garrison_dispatch_body
            ),
            WidgetState.Dispatch(
                context = "Apoio Tático",
                startDate = "18/06/2025 08:10",
                estimatedTime = "2h 10min",
                tag = "018/2025",
                headerColor = R.color.garrison_activity_header,
                bodyColor = R.color.garrison_activity_body
            ),
            WidgetState.Dispatch(
                context = "Ronda Noturna",
                startDate = "30/11/2025 02:15",
                estimatedTime = "3h",
                tag = "030/2025",
                headerColor = R.color.garrison_dispatch_header,
                bodyColor = R.color.garrison_dispatch_body
            )
        )
        return mockValues.random()
    }

    fun getMockNotification(): WidgetState.Notification {
        // icon and iconId are plain integers, not resource ids.
        val mockValues = listOf(
            WidgetState.Notification(
                title = "Treinamento",
                body = "Conteúdo da mensagem",
                sender = "Administrador",
                icon = 5,
                iconId = 14
            ),
            WidgetState.Notification(
                title = "Alerta de Segurança",
                body = "Movimentação suspeita detectada na área",
                sender = "Sistema de Monitoramento",
                icon = 3,
                iconId = 10
            ),
            WidgetState.Notification(
                title = "Reunião de Equipe",
                body = "Briefing marcado para amanhã às 09:00",
                sender = "Comando",
                icon = 7,
                iconId = 12
            ),
            WidgetState.Notification(
                title = "Atualização de Procedimento",
                body = "Novos protocolos foram adicionados ao manual",
                sender = "Administrador",
                icon = 4,
                iconId = 8
            ),
            WidgetState.Notification(
                title = "Operação Especial",
                body = "Instruções para a missão foram enviadas",
                sender = "Chefe de Operações",
                icon = 6,
                iconId = 15
            ),
        )
        // Consecutive calls can return the same entry, because each pick is independent.
        return mockValues.random()
    }
}
