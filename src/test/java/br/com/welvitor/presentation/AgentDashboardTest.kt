// Dashboard jobs: editing widgets and shortcuts from the profile, and the dashboard showing them.
package br.com.welvitor.presentation

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.welvitor.agent.R
import br.com.welvitor.presentation.components.alarm.AlarmCard
import br.com.welvitor.presentation.components.dispatch.DispatchCard
import br.com.welvitor.presentation.components.notification.NotificationCard
import br.com.welvitor.presentation.ui.agent.AgentActivity
import br.com.welvitor.presentation.ui.editwidgets.AddWidgetBottomSheetFragment
import br.com.welvitor.testing.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import java.time.Duration

/** On a common phone screen: the default 320x470dp one leaves no room for the full shortcut list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class AgentDashboardTest {

    private val server = StubServer().start()
    /**
     * Set by openEditor and read by every other helper. The recreate test replaces agent with the
     * activity that recreate() returns, because the old one is destroyed.
     */
    private lateinit var controller: ActivityController<AgentActivity>
    private lateinit var agent: AgentActivity

    @After
    fun stop() = server.stop()

    /**
     * Robolectric's paused main looper runs delayed tasks only when its clock is moved forward.
     * This moves it ms milliseconds ahead, 500 by default, and runs everything due by then.
     */
    private fun settle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Must run first in each test: it signs in, starts the agent screen, opens the profile tab and
     * taps the menu row labelled with the string item, then fills controller and agent.
     */
    private fun openEditor(item: Int) {
        TestBackend.signIn(server)
        controller = startAgent()
        agent = controller.get()
        agent.click(R.id.userFragment)
        agent.clickText(agent.getString(item))
        settle()
    }

    private fun list(id: Int = R.id.recycler_view): RecyclerView = agent.findViewById(id)

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out. Scrolling
     * to it and settling first makes sure it is bound before the !! below.
     */
    private fun RecyclerView.item(position: Int): View {
        scrollToPosition(position)
        settle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The coordinates are local to the view that receives the event. The event is recycled right
     * after it is dispatched.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) =
        MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()

    /** Holds the item's [handle] and drags it just past the item at [to], as a finger does. */
    private fun RecyclerView.drag(from: Int, to: Int, handle: Int) {
        val start = item(from)
        val target = item(to)
        val grip = start.findViewById<View>(handle)
        // Subtracting the list's window position from the grip's gives the grip's offset inside
        // the RecyclerView, and half its size puts the finger on its centre. For example, a 40x40
        // grip at (300, 420) in a list at (0, 200) gives (320, 240).
        val (x, y) = IntArray(2).also(grip::getLocationInWindow).zip(IntArray(2).also(::getLocationInWindow)) { a, b -> a - b }
            .let { (dx, dy) -> dx + grip.width / 2f to dy + grip.height / 2f }
        touch(this, MotionEvent.ACTION_DOWN, x, y)
        // This is the gap between the two items' right and bottom edges, plus 10 px when the
        // target lies further right or lower, so the finger ends just past it. For example,
        // bottoms at 300 and 420 give dy = 130.
        val dx = target.right - start.right + if (target.right > start.right) 10 else 0
        val dy = target.bottom - start.bottom + if (target.bottom > start.bottom) 10 else 0
        repeat(3) { touch(this, MotionEvent.ACTION_MOVE, x + dx, y + dy) }
        touch(this, MotionEvent.ACTION_UP, x + dx, y + dy)
        settle()
    }

    /**
     * Pulls the dashboard down past the trigger and lets it refresh. Robolectric runs the spinner's
     * animation but not the view's own onAnimationEnd, which the layout waits for before it calls its
     * refresh listener, so that one call is made here as a drawn frame would.
     */
    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        // The finger goes down near the top and is then dragged 590 px down, in three steps, to y
        // = 600.
        touch(layout, MotionEvent.ACTION_DOWN, 100f, 10f)
        listOf(60f, 300f, 600f).forEach { touch(layout, MotionEvent.ACTION_MOVE, 100f, it) }
        touch(layout, MotionEvent.ACTION_UP, 100f, 600f)
        settle()
        assertTrue(layout.isRefreshing)
        // The spinner is the layout's only ImageView child; single() throws if there is none or
        // more than one.
        val spinner = (0 until layout.childCount).map(layout::getChildAt).single { it is ImageView }
        // onAnimationEnd is not public, so it is reached by reflection and made accessible before
        // the call.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        // This leaves 1.5 s for the refresh request to answer and for the layout to stop
        // refreshing.
        settle(1500)
        assertFalse(layout.isRefreshing)
    }

    /**
     * Gives the class of the card inside each row, in adapter order. item() scrolls to every row,
     * so rows off screen are counted as well.
     */
    private fun RecyclerView.cards() = (0 until adapter!!.itemCount).map {
        item(it).findViewById<ViewGroup>(R.id.widget_container).getChildAt(0)::class
    }

    private fun RecyclerView.texts() = (0 until adapter!!.itemCount).map {
        item(it).findViewById<TextView>(R.id.shortcut_text).text.toString()
    }

    /**
     * Positions index the full shortcut list; position n holds "Shortcut n+1", as the last test's
     * expected list shows.
     */
    private fun pickShortcuts(vararg positions: Int) = positions.forEach {
        list(R.id.full_list_recycler_view).item(it).findViewById<View>(R.id.shortcut_button).tap()
    }

    /**
     * The notifications tab holds widgets_layout, whose first child is the shortcut grid and whose
     * other children are the widget cards.
     */
    private fun openHome(): ViewGroup {
        agent.click(R.id.notificationsFragment)
        settle()
        return agent.findViewById(R.id.widgets_layout)
    }

    @Test
    fun editedWidgetsShowOnTheDashboard() {
        openEditor(R.string.menu_edit_widgets)
        // Each round picks the first entry of the sheet. The expected classes show that the entry
        // offered first differs after each pick.
        repeat(3) {
            agent.click(R.id.add_fab)
            ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view).item(0).tap()
        }
        assertEquals(listOf(DispatchCard::class, AlarmCard::class, NotificationCard::class), list().cards())

        // Deleting row 1 (the AlarmCard) leaves [Dispatch, Notification]; dragging row 0 past row
        // 1 turns it into [Notification, Dispatch].
        list().item(1).findViewById<View>(R.id.ic_delete).tap()
        list().drag(0, 1, R.id.draggable_area)
        assertEquals(listOf(NotificationCard::class, DispatchCard::class), list().cards())
        agent.click(R.id.save_fab)
        // Reopening the editor after saving must show the saved order.
        agent.clickText(agent.getString(R.string.menu_edit_widgets))
        assertEquals(listOf(NotificationCard::class, DispatchCard::class), list().cards())
        agent.click(R.id.ic_back)

        val home = openHome()
        var cards = emptyList<View>()
        // The cards may appear only after a refresh, so the test pulls up to 30 times and stops
        // pulling once any non-RecyclerView child is present.
        repeat(30) {
            if (cards.isEmpty()) {
                pullToRefresh(agent.findViewById(R.id.swipe_refresh_layout))
                cards = (0 until home.childCount).map(home::getChildAt).filter { it !is RecyclerView }
            }
        }
        assertTrue(cards.isNotEmpty())
        assertTrue(cards.all { it is NotificationCard || it is DispatchCard })
        cards.forEach {
            // A card must show data from the stub: the subject of a notification, or the nature of
            // a dispatch.
            assertTrue(it.findViewById<TextView>(if (it is NotificationCard) R.id.subject else R.id.dispatch_nature).text.isNotEmpty())
        }
    }

    /** A rotation recreates the screen with the add-widget sheet open: the sheet, rebuilt empty, closes. */
    @Test
    fun addWidgetSheetClosesWhenTheScreenIsRecreated() {
        openEditor(R.string.menu_edit_widgets)
        agent.click(R.id.add_fab)
        assertTrue(agent.supportFragmentManager.fragments.any { it is AddWidgetBottomSheetFragment })
        agent = controller.recreate().get()
        settle()
        assertTrue(agent.supportFragmentManager.fragments.none { it is AddWidgetBottomSheetFragment })
    }

    @Test
    fun editedShortcutsShowOnTheDashboard() {
        openEditor(R.string.menu_edit_shortcuts)
        // Picks Shortcut 1 to 8. Dragging row 0 past row 1 swaps the first two, giving 2, 1, 3, …,
        // 8.
        pickShortcuts(0, 1, 2, 3, 4, 5, 6, 7)
        list().drag(0, 1, R.id.shortcut_icon)
        val picked = listOf(2, 1, 3, 4, 5, 6, 7, 8).map { "Shortcut $it" }
        assertEquals(picked, list().texts())

        agent.click(R.id.save_fab)
        assertEquals(agent.getString(R.string.all_save_successful), ShadowToast.getTextOfLatestToast())
        val grid = openHome().getChildAt(0) as RecyclerView
        assertEquals(picked, grid.texts())
    }

    @Test
    fun shortcutsAreSavedOnlyWithEightPicked() {
        openEditor(R.string.menu_edit_shortcuts)
        // With seven picked, saving is refused with a toast and the editor's full list stays on
        // screen.
        pickShortcuts(0, 1, 2, 3, 4, 5, 6)
        agent.click(R.id.save_fab)
        assertEquals("\u00c9 necess\u00e1rio que 8 itens estejam selecionados", ShadowToast.getTextOfLatestToast())
        assertNotNull(agent.findViewById(R.id.full_list_recycler_view))

        // Position 7 makes the eighth pick. Position 8 goes over the limit, so its checkbox stays
        // unchecked and the limit toast names 8.
        pickShortcuts(7, 8)
        assertFalse(list(R.id.full_list_recycler_view).item(8).findViewById<CheckBox>(R.id.shortcut_checkbox).isChecked)
        assertEquals(agent.getString(R.string.shortcuts_selection_limit_message, "8"), ShadowToast.getTextOfLatestToast())
        assertEquals((1..8).map { "Shortcut $it" }, list().texts())
    }
}
