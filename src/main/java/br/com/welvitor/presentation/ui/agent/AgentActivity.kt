/*
 * Runs the agent's main screen: a toolbar with a panic swipe, a bottom navigation bar bound to the
 * navigation host, and a side drawer whose menu can be filtered by a search field in its header.
 * onCreate inflates the binding, blocks the back button, asks the view model to load the user and
 * then wires each part in turn. The binding must be assigned before any setup call, because every
 * one of them reads it. Destination changes drive the bottom bar's slide animation, and the view
 * model is told the bar's state once each animation ends. A panic swipe opens the panic screen
 * with the stored phone number.
 */
package br.com.welvitor.presentation.ui.agent

import android.view.View
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.common.utils.KeyboardUtils
import br.com.welvitor.agent.databinding.ActivityAgentBinding
import br.com.welvitor.lib.ui.activity.enableapp.EnableAppActivity
import br.com.welvitor.presentation.components.panic.PanicSwipe
import br.com.welvitor.presentation.ui.panic.PanicActivity
import br.com.welvitor.presentation.ui.panic.PanicViewModel

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AgentActivity : Hilt_AgentActivity() {

    private lateinit var binding: ActivityAgentBinding
    private var toggle: ActionBarDrawerToggle? = null
    private val viewModel: AgentViewModel by viewModels()
    /**
     * Enabled from construction, so every back press reaches handleOnBackPressed, and its empty
     * body swallows the press.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Do nothing
            }
        }

    companion object {
        const val IS_OFFLINE = "br.com.welvitor.agent.IS_OFFLINE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Bloquear o botão voltar
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        viewModel.loadUser()

        setupToolbar()
        setupDrawer()
        setupNavigation()
        setupSearchInput()
        setupPanicSwipeListener()
        setupSendLogListener()
    }

    /**
     * Slides the bar by its own height, so a 168 px bar gets translationY 168 to hide and 0 to
     * show, over 300 ms. If the bar has not been laid out yet, its height is 0 and it only toggles
     * visibility without moving.
     */
    private fun setNavBarVisible(visible: Boolean) {
        val bottomNavHeight = binding.bottomNavigation.height.toFloat()
        val animateY = if (visible) 0f else bottomNavHeight

        val bottomNav = binding.bottomNavigation
        // The bar is made visible before the slide-in so the motion can be seen. When hiding, it
        // stays visible until the slide-out ends.
        if (visible) bottomNav.isVisible = true

        bottomNav
            .animate()
            .translationY(animateY)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(300L)
            .withEndAction {
                if (!visible) bottomNav.isVisible = false
                // The view model learns the new state only when the animation finishes, not when
                // it starts.
                viewModel.setNavBarVisibility(visible)
            }
            .start()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setupDrawer() {
        // Locked closed, so a swipe cannot open the drawer. It opens only if code opens it.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    private fun setupNavigation() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.navHostFragment.id) as NavHostFragment
        val navController = navHostFragment.navController

        binding.bottomNavigation.setupWithNavController(navController)

        // For each tab, the view is found by the menu item's id. Long presses are consumed and
        // tooltips cleared, so holding a tab shows no tooltip popup.
        for (i in 0 until binding.bottomNavigation.menu.size()) {
            val menuItem = binding.bottomNavigation.menu.getItem(i)
            val navMenuView = binding.bottomNavigation.findViewById<View>(menuItem.itemId)

            navMenuView.setOnLongClickListener { true }
            navMenuView.tooltipText = null
        }

        // Only the three listed destinations show the bar. Any other destination slides it away.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            setNavBarVisible(
                when (destination.id) {
                    R.id.sosFragment -> true
                    R.id.notificationsFragment -> true
                    R.id.userFragment -> true
                    else -> false
                }
            )
        }
    }

    private fun setupSearchInput() {
        val navigationView = binding.navigationView
        val headerView = navigationView.getHeaderView(0)
        val searchInputLayout =
            headerView.findViewById<TextInputLayout>(R.id.search_input_layout)
        val searchInput =
            headerView.findViewById<TextInputEditText>(R.id.search_input)

        // The clear icon starts hidden, and filterNavigationMenu shows it once the query is
        // non-empty.
        searchInputLayout.isEndIconVisible = false

        searchInputLayout.setEndIconOnClickListener {
            // Clearing the text fires afterTextChanged with an empty query, which restores every
            // menu item and hides the icon again.
            searchInput.text?.clear()
        }

        searchInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Not implemented
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Not implemented
                }

                override fun afterTextChanged(s: Editable?) {
                    // The text is trimmed, so input of only spaces counts as empty and shows the
                    // whole menu.
                    val query = s?.toString()?.trim() ?: ""
                    filterNavigationMenu(query, searchInputLayout)
                }
            }
        )
    }

    /**
     * Keeps an item visible when its title contains the query in any case. For example, the query
     * "set" keeps "Settings" and hides titles without it.
     */
    private fun filterNavigationMenu(
        query: String,
        searchInputLayout: TextInputLayout
    ) {
        val menu = binding.navigationView.menu
        val spacersIds = listOf(R.id.footer_spacer_1, R.id.footer_spacer_2)

        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            val title = menuItem.title.toString()

            // Spacer items are never hidden by the filter.
            val isSpacer = menuItem.itemId in spacersIds

            menuItem.isVisible = isSpacer || query.isEmpty() || title.contains(query, ignoreCase = true)
        }

        searchInputLayout.isEndIconVisible = query.isNotEmpty()
    }

    private fun setupPanicSwipeListener() {
        binding.toolbarLayout.panicSwipe.setOnSwipeListener(
            object : PanicSwipe.OnSwipeListener {
                override fun onSwipe() {
                    startPanicAction()
                }
            }
        )
    }

    private fun setupSendLogListener() {
        // A long press on the footer image opens the send-logs screen. Returning false leaves the
        // long press unconsumed.
        binding.footerImageView.setOnLongClickListener {
            showSendLogsFragment()
            false
        }
    }

    private fun startPanicAction() {
        // The panic calls the phone stored when the device was enabled.
        val phone = EnableAppActivity.getMainSharedPreferences(this).getString("phone", null)
        // If no phone was stored, getString returns null and that null is passed as the extra.
        val intent = Intent(this, PanicActivity::class.java).putExtra(PanicViewModel.EXTRA_PHONE, phone)
        startActivity(intent)
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this)
    }
}
