/*
 * Builds the user settings menu as three modules of rows and defines the string keys that identify
 * each module and row. Titles come from string resources resolved through the given Context at
 * call time, and the info-row subtitles come from the user passed in. A locale change or a
 * different user therefore needs a fresh call, because the returned Menu holds plain strings.
 */
package br.com.welvitor.data.model

import android.content.Context
import br.com.welvitor.agent.R

object MenuOptions {
    /**
     * A null user does not fail: userMenu(context, null) still returns all three info rows, each
     * with "" as its subtitle. The order of modules and rows in these lists is the order the menu
     * holds them.
     */
    fun userMenu(context: Context, user: User?) : Menu {
        // Every module uses ic_user. The info rows are not clickable; the editor and logout rows keep
        // the default clickable = true. Every permission list is empty.
        return Menu(
            listOf(
                Module(
                    context.getString(R.string.menu_personal_info),
                    KEY_USER_INFO,
                    R.drawable.ic_user,
                    listOf(
                        ModuleItem(
                            context.getString(R.string.menu_login),
                            user?.login ?: "",
                            KEY_LOGIN,
                            listOf(),
                            clickable = false
                        ),
                        ModuleItem(
                            context.getString(R.string.menu_name),
                            user?.name ?: "",
                            KEY_NAME,
                            listOf(),
                            clickable = false
                        ),
                        ModuleItem(
                            context.getString(R.string.menu_email),
                            user?.email ?: "",
                            KEY_EMAIL,
                            listOf(),
                            clickable = false
                        )
                    )
                ),
                Module(
                    context.getString(R.string.menu_dashboard),
                    KEY_DASHBOARD,
                    R.drawable.ic_user,
                    listOf(
                        ModuleItem(context.getString(R.string.menu_edit_widgets), "", KEY_EDIT_WIDGETS, listOf()),
                        ModuleItem(context.getString(R.string.menu_edit_shortcuts), "", KEY_EDIT_SHORTCUTS, listOf())
                    )
                ),
                Module(
                    context.getString(R.string.menu_access_security),
                    KEY_ACCESS_SECURITY,
                    R.drawable.ic_user,
                    listOf(
                        ModuleItem(
                            context.getString(R.string.menu_logout),
                            "",
                            KEY_LOGOUT,
                            listOf()
                        )
                    )
                )
            )
        )
    }

    /**
     * Keys, not localized titles, are the stable identifiers for modules and rows; all nine values
     * are distinct and share the agent. prefix.
     */
    const val KEY_USER_INFO = "agent.user-info"
    const val KEY_LOGIN = "agent.login"
    const val KEY_NAME = "agent.name"
    const val KEY_EMAIL = "agent.email"
    const val KEY_DASHBOARD = "agent.dashboard"
    const val KEY_EDIT_WIDGETS = "agent.edit-widgets"
    const val KEY_EDIT_SHORTCUTS = "agent.edit-shortcuts"
    const val KEY_ACCESS_SECURITY = "agent.access-security"
    /**
     * KEY_LOGOUT marks the only row in the access-security module.
     */
    const val KEY_LOGOUT = "agent.logout"
}
