/*
 * Shows the signed-in user's photo and display name, then builds the user menu as a column of
 * cards. onViewCreated reads the user from the activity-scoped AgentViewModel, loads its image
 * through Glide using a URL from the injected builder, and hands the menu to setMenu. setMenu adds
 * one CardOptionLayout per module to menuLayout. Item clicks are routed by key either to logout or
 * to navigation to the widget and shortcut editors.
 */
package br.com.welvitor.presentation.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.presentation.image.ImageActivity
import br.com.welvitor.agent.databinding.FragmentUserBinding
import br.com.welvitor.data.model.Menu
import br.com.welvitor.data.model.MenuOptions
import br.com.welvitor.presentation.components.cardoption.CardOptionLayout
import br.com.welvitor.presentation.ui.agent.AgentViewModel
import br.com.welvitor.presentation.ui.login.LoginActivity
import br.com.welvitor.presentation.ui.login.LoginViewModel
import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class UserFragment : Hilt_UserFragment(R.layout.fragment_user) {

    @Inject
    lateinit var glideUrlBuilder: GlideUrlBuilder

    /**
     * Scoped to the host activity, so this reads the user the activity already holds rather than
     * loading a new one.
     */
    private val viewModel: AgentViewModel by activityViewModels()
    private val viewModelLogin: LoginViewModel by activityViewModels()
    private lateinit var binding: FragmentUserBinding

    @Suppress("LongMethod", "ComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be assigned before setMenu runs, since setMenu writes to it; the
        // lateinit property throws if it is read earlier.
        binding = FragmentUserBinding.bind(view)

        val user = viewModel.user

        user?.let {
            // The same URL is kept for the click handler below, so the full-screen viewer loads
            // exactly the image shown in the thumbnail.
            val glideUrl = glideUrlBuilder.createGlideUrlForUserImage(it.imageId)

            Glide.with(binding.userImage)
                .load(glideUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.ic_error_filled)
                .into(binding.userImage)

            binding.userImage.setOnClickListener { _ ->
                val intent = ImageActivity.createIntent(requireContext(), glideUrl)
                startActivity(intent)
            }
        } ?: run {
            // sem usuário: mostra a imagem genérica
            binding.userImage.setImageResource(R.drawable.ic_user)
        }

        // menu
        val menuOptions = MenuOptions.userMenu(requireActivity(), user)

        // nameWar wins only when it is neither null nor empty. For example, nameWar "" with name
        // "Ana" shows "Ana", and with no user the label is set to "".
        user?.nameWar?.ifEmpty { null }?.let {
            setMenu(menuOptions, it)
        } ?: run {
            setMenu(menuOptions, user?.name ?: "")
        }
    }

    private fun setMenu(menuOptions: Menu, userNameWar: String) {
        binding.userName.text = userNameWar

        // preenche o conteúdo
        menuOptions.modules.forEach { module ->
            val cardOptionLayout = CardOptionLayout(requireContext())
            cardOptionLayout.setTitle(module.title)

            // itens dentro do "card": um menu possui vários módulos, e cada módulo possui vários itens.
            // cada item possui uma chave, esta chave que identifica o objeto a partir do clique do usuário.
            module.moduleItems.forEach { moduleItem ->
                cardOptionLayout.addItem(moduleItem)
            }

            cardOptionLayout.addItemClickListener {
                // Logout and the dashboard editors are handled here; clicks on other items do
                // nothing in this fragment.
                when (it.key) {
                    MenuOptions.KEY_LOGOUT -> logout()
                    MenuOptions.KEY_EDIT_WIDGETS -> goToEditWidgetsFragment()
                    MenuOptions.KEY_EDIT_SHORTCUTS -> goToEditShortcutsFragment()
                }
            }
            // Cards are appended in the order of menuOptions.modules, so that list fixes the
            // on-screen order.
            binding.menuLayout.addView(cardOptionLayout)
        }
    }

    private fun goToEditWidgetsFragment() {
        val direction = UserFragmentDirections.toEditWidgetsFragment()
        findNavController().navigate(direction)
    }

    private fun goToEditShortcutsFragment() {
        val direction = UserFragmentDirections.toEditShortcutsFragment()
        findNavController().navigate(direction)
    }

    /**
     * The session is cleared first and the login screen is started next. Finishing the host
     * activity removes it from the back stack, so Back does not return to this menu.
     */
    private fun logout() {
        viewModelLogin.logout()
        startActivity(Intent(context, LoginActivity::class.java))
        requireActivity().finish()
    }
}
