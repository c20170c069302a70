/*
 * Screen for closing an SOS: the user picks a providence from a searchable selection dialog, types
 * an observation and taps finalize, which passes both values to the activity-scoped SosViewModel.
 * The view model answers through its finalizeEvent LiveData, and onEvent turns each FinalizeEvent
 * into a loading dialog, an alert, or a success toast followed by popping the back stack. The
 * alert and the loading dialog are each kept in one field whose setter dismisses the previous
 * instance, so at most one of each is shown, and onDestroy dismisses both.
 */
package br.com.welvitor.agent.sos.presentation.finalize

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import br.com.belrifen.selectiondialog.SelectionDialog
import br.com.welvitor.agent.core.presentation.ui.fragment.BackNavigationFragment
import br.com.welvitor.agent.sos.R
import br.com.welvitor.agent.sos.databinding.FragmentFinalizeSosBinding
import br.com.welvitor.agent.sos.presentation.SosViewModel
import br.com.welvitor.lib.loadingdialog.LoadingDialog
import br.com.welvitor.lib.utils.ToastUtils

class FinalizeSosFragment : BackNavigationFragment(R.layout.fragment_finalize_sos) {

    private lateinit var binding: FragmentFinalizeSosBinding
    /**
     * Scoped to the hosting activity, so this fragment shares one SosViewModel instance with any
     * other fragment of that activity that uses the same delegate.
     */
    private val viewModel: SosViewModel by activityViewModels()

    private var dialog: AlertDialog? = null
    /**
     * Dismisses any alert still showing before storing the new one; showError, showEmptyValues and
     * showFinalizeConfirmation all go through here.
     */
    private fun setDialog(value: AlertDialog) {
        this.dialog?.dismiss()
        this.dialog = value
    }

    private var loadingDialog: LoadingDialog? = null

    /**
     * Uses the same dismiss-then-replace rule as setDialog, for the loading dialog.
     */
    private fun setLoadingDialog(value: LoadingDialog) {
        this.loadingDialog?.dismiss()
        this.loadingDialog = value
    }

    // BackNavigationFragment
    override val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // The system back action pops the navigation back stack, as do the back icon and a
        // successful finalize.
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFinalizeSosBinding.bind(view)

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so events never reach a stale binding.
        viewModel.finalizeEvent.observe(viewLifecycleOwner) {
            onEvent(it)
        }
        setupNavigation()
        binding.inputProvidences.bindToSelectionDialog(
            SelectionDialog.Builder(requireContext(), viewModel.providences) { type, _ ->
                binding.inputProvidences.text = type
            }
                .setTitle(getString(R.string.sos_finalize_providence))
                .setShowCancelButton(true)
                .allowSearch(true)
                .build()
        ) {
            // This trailing callback empties the providence field.
            binding.inputProvidences.text = null
        }
        binding.finalize.setOnClickListener { finalizeSos() }
    }

    override fun onDestroy() {
        this.dialog?.dismiss()
        this.loadingDialog?.dismiss()
        super.onDestroy()
    }

    private fun onEvent(event: FinalizeEvent) {
        // Every event closes the loading dialog first; ShowLoading then opens a fresh one.
        loadingDialog?.dismiss()
        when (event) {
            is FinalizeEvent.EmptyValues -> {
                showEmptyValues()
            }
            is FinalizeEvent.ShowFinalizeConfirmation -> {
                showFinalizeConfirmation(event.victimName, event.providence, event.observation)
            }
            is FinalizeEvent.ShowError -> {
                showError(event.observation, event.providence)
            }
            is FinalizeEvent.ShowLoading -> {
                showLoading()
            }
            is FinalizeEvent.ShowSuccess -> {
                showSuccessAndPopBack()
            }
        }
    }

    private fun showSuccessAndPopBack() {
        ToastUtils.showToast(
            requireActivity(),
            getString(R.string.sos_finalize_success),
            Toast.LENGTH_SHORT
        )
        onBackPressed()
    }

    private fun setupNavigation() {
        binding.icBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun onBackPressed() {
        findNavController().popBackStack()
    }

    private fun showLoading() {
        setLoadingDialog(LoadingDialog(requireActivity(), 1))
    }

    private fun showError(observation: String, providence: String) {
        // Retry sends the same observation and providence straight to finalizeSos, without showing
        // the confirmation again.
        setDialog(AlertDialog.Builder(requireActivity())
            .setTitle(R.string.sos_finalize_error_title)
            .setMessage(getString(R.string.sos_finalize_error_message))
            .setPositiveButton(getString(R.string.all_retry)) { _, _ ->
                viewModel.finalizeSos(observation, providence)
            }
            .setNegativeButton(getString(R.string.all_cancel), null)
            .setCancelable(false)
            .show()
        )
    }

    private fun showEmptyValues() {
        setDialog(AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.sos_finalize_form_error))
            .setMessage(getString(R.string.sos_finalize_empty_value))
            .setPositiveButton(getString(R.string.all_ok), null)
            .setCancelable(false)
            .show()
        )
    }

    private fun showFinalizeConfirmation(
        victimName: String,
        providence: String,
        observation: String
    ) {
        // Only the positive button starts finalizing, and cancel just closes the dialog.
        // setCancelable(false) stops outside taps and the back action from dismissing it.
        setDialog(AlertDialog.Builder(requireActivity())
            .setMessage(getString(R.string.sos_finalize_confirmation, victimName))
            .setPositiveButton(getString(R.string.sos_finalize)) { _, _ ->
                viewModel.finalizeSos(observation, providence)
            }
            .setNegativeButton(getString(R.string.all_cancel), null)
            .setCancelable(false)
            .show()
        )
    }

    private fun finalizeSos() {
        // The observation is passed as null when the field's text is null; both values go to the
        // view model unchecked.
        viewModel.finalizeSosConfirmation(
            binding.inputProvidences.text,
            binding.observation.text?.toString()
        )
    }
}
