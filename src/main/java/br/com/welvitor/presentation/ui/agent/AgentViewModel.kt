/*
 * Holds the agent screen's state: the user from the repository, nav bar visibility, shortcut lists
 * and widget data, each published through LiveData or read-only lists. Widget data flows in a set
 * order. setSavedWidgets records which widgets exist and their order. getNewWidgetData then draws
 * random states for those widget types, caches them per type, and posts them sorted by widget
 * position. getCurrentWidgetData reposts the cached states against the current positions. Both
 * widget calls filter by _savedWidgets, so with no saved widgets they post an empty list.
 */
package br.com.welvitor.presentation.ui.agent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.data.model.WidgetState
import br.com.welvitor.common.di.Source.SOURCE_RELEASE
import br.com.welvitor.data.model.User
import br.com.welvitor.data.model.widget.Widget
import br.com.welvitor.data.model.widget.WidgetType
import br.com.welvitor.data.repository.user.UserRepository
import br.com.welvitor.lib.util.DataState
import br.com.welvitor.lib.util.SingleLiveEvent
import br.com.welvitor.presentation.components.shortcut.Shortcut
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AgentViewModel @Inject constructor(
    @Named(SOURCE_RELEASE) private val userRepository: UserRepository
    ) : ViewModel() {

    /**
     * Stays null until the first DataState.Success arrives; it is written from an IO coroutine, so
     * main-thread readers may still see null.
     */
    var user: User? = null
        private set

    private val _navBarVisibility: MutableLiveData<Boolean> = MutableLiveData()
    val navBarVisibility: LiveData<Boolean> = _navBarVisibility

    private val _fullShortcuts = MutableLiveData<List<Shortcut>>()
    val fullShortcuts: LiveData<List<Shortcut>> = _fullShortcuts

    private val _widgetData = SingleLiveEvent<List<WidgetState>>()
    val widgetData: LiveData<List<WidgetState>> = _widgetData
    /**
     * Keeps the last drawn state per WidgetType, so getCurrentWidgetData can rebuild the list
     * without drawing new random data.
     */
    private val savedWidgetData = mutableMapOf<WidgetType, WidgetState>()

    private val _savedShortcuts = mutableListOf<Shortcut>()
    val savedShortcuts: List<Shortcut>
        get() = _savedShortcuts

    private val _savedWidgets = mutableListOf<Widget>()
    val savedWidgets: List<Widget>
        get() = _savedWidgets

    /**
     * Rewrites each widget's position to its index in the given list, for example [Notification,
     * Alarm] gives 0 and 1; this mutates the caller's Widget objects before they are copied into
     * _savedWidgets.
     */
    fun setSavedWidgets(widgets: List<Widget>) {

        widgets.forEachIndexed { index, widget ->
            widget.position = index
        }
        _savedWidgets.clear()
        _savedWidgets.addAll(widgets)
    }

    fun loadUser() {
        // On Error it waits 2000 ms and calls loadUser again, which launches a new coroutine and a
        // new collection. There is no cap on the number of retries.
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.getUser().onEach {
                when (it) {
                    is DataState.Success -> user = it.data
                    is DataState.Error -> {
                        // Retry after a short pause
                        delay(2000)
                        loadUser()
                    }

                    // Loading changes nothing; the null only gives the when branch a value.
                    DataState.Loading -> null
                }
            }.launchIn(this)
        }
    }

    fun setNavBarVisibility(value: Boolean) {
        // postValue lets callers on background threads set the value; observers receive it on the
        // main thread.
        _navBarVisibility.postValue(value)
    }

    /**
     * savedShortcuts exposes this same list as a read-only view, so it reflects this replacement.
     */
    fun setSavedShortcuts(shortcuts: List<Shortcut>) {
        _savedShortcuts.clear()
        _savedShortcuts.addAll(shortcuts)
    }

    fun getFullShortcutsList() {
        // Ids and positions are 0..19, and texts are "Shortcut 1" to "Shortcut 20".
        val mockList = List(20) { index ->
            Shortcut(
                id = index.toLong(),
                iconResId = R.drawable.ic_launcher_foreground,
                text = "Shortcut ${index + 1}",
                position = index,
                permission = null
            )
        }
        _fullShortcuts.postValue(mockList)
    }

    /**
     * Trace with Notification at position 0 and Alarm at position 1, and a draw of [Alarm,
     * Notification]: the map becomes {1: Alarm, 0: Notification} and the posted list is
     * [Notification, Alarm].
     */
    fun getNewWidgetData() {
        val newWidgetData = getMockRandomData()
        // Check in which widget position we have the widget type and set data
        val newWidgetDataMapped = mutableMapOf<Int, WidgetState>()

        newWidgetData.forEach { state ->
            val type = when (state) {
                is WidgetState.Alarm -> WidgetType.ALARM
                is WidgetState.Dispatch -> WidgetType.DISPATCH
                is WidgetState.Notification -> WidgetType.NOTIFICATION
            }
            // find takes only the first widget of a type, so a second widget of the same type gets
            // no new data here.
            _savedWidgets.find { it.type == type }?.let { widget ->
                newWidgetDataMapped[widget.position] = state
            }
        }

        // Only the drawn types are overwritten in the cache; types not drawn keep their earlier
        // state, and a draw of zero leaves the cache untouched.
        newWidgetDataMapped.forEach { (_, data) ->
            when (data) {
                is WidgetState.Alarm -> savedWidgetData[WidgetType.ALARM] = data
                is WidgetState.Dispatch -> savedWidgetData[WidgetType.DISPATCH] = data
                is WidgetState.Notification -> savedWidgetData[WidgetType.NOTIFICATION] = data
            }
        }

        _widgetData.postValue(newWidgetDataMapped.toSortedMap().values.toList())
    }

    fun getCurrentWidgetData() {
        // Unlike getNewWidgetData, every widget with a matching type gets the cached state. If two
        // entries share a position, toMap keeps the last one.
        val mapped: Map<Int, WidgetState> = savedWidgetData
            .flatMap { (type, data) ->
                _savedWidgets
                    .filter { it.type == type }
                    .map { widget -> widget.position to data }
            }
            .toMap()

        _widgetData.postValue(mapped.toSortedMap().values.toList())
    }

    private fun getMockRandomData(): List<WidgetState> {
        val mockWidgetUtils = MockWidgetUtils()
        // Wrapping the getters in lambdas means only the chosen ones are invoked after the
        // shuffle.
        return listOf<() -> WidgetState>(
            { mockWidgetUtils.getMockAlarm() },
            { mockWidgetUtils.getMockDispatch() },
            { mockWidgetUtils.getMockNotification() },
        ).shuffled()
            .take((0..3).random())
            .map { it() }
            .filter { state ->
                val type = when (state) {
                    is WidgetState.Alarm -> WidgetType.ALARM
                    is WidgetState.Dispatch -> WidgetType.DISPATCH
                    is WidgetState.Notification -> WidgetType.NOTIFICATION
                }
                // Drops states whose type has no saved widget. For example, a draw of [Dispatch,
                // Alarm] with only an Alarm saved yields [Alarm].
                _savedWidgets.any { it.type == type }
            }
    }
}
