/*
 * Runs the update step of login. It waits for a host reachability result, asks the update view
 * model to check for a new version once the host answers, and maps each update event onto the
 * progress bar, status text and retry button. If the app is current, it deletes downloaded files
 * and navigates to login. If a package is ready, it passes the file to an external viewer through
 * a content URI. While the host is unreachable, the offline button shows only when cached data
 * exists.
 */
package br.com.welvitor.presentation.ui.login.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import br.com.welvitor.agent.R
import br.com.welvitor.agent.databinding.FragmentUpdateBinding
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.network.test.HostStatus
import br.com.welvitor.lib.ui.activity.connection.ConnectionTestViewModel
import br.com.welvitor.lib.util.connection.isSuccessful
import br.com.welvitor.presentation.ui.agent.AgentActivity
import br.com.welvitor.presentation.ui.login.CacheBackupViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpdateFragment : Hilt_UpdateFragment(R.layout.fragment_update) {

    /**
     * Assigned in onViewCreated, and every handler runs from observers bound to the view
     * lifecycle, so it is set before any use.
     */
    private lateinit var binding: FragmentUpdateBinding

    /**
     * Activity-scoped view models survive fragment recreation and share their state with other
     * fragments of the same activity.
     */
    private val connectionViewModel: ConnectionTestViewModel by activityViewModels()
    private val viewModel: UpdateViewModel by activityViewModels()
    private val cacheBackupViewModel: CacheBackupViewModel by activityViewModels()

    /**
     * Registered while the fragment is constructed, since result launchers must be registered
     * before the fragment starts. The result is ignored, so the installer's outcome never changes
     * this screen.
     */
    private val activityForResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // do nothing
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentUpdateBinding.bind(view)

        connectionViewModel.hostStatus.observe(viewLifecycleOwner) {
            onHostStatus(it)
        }
        viewModel.event.observe(viewLifecycleOwner) {
            onEvent(it)
        }
        cacheBackupViewModel.cacheAvailability.observe(viewLifecycleOwner) {
            onCacheAvailability(it)
        }

        binding.retryBtn.setOnClickListener {
            viewModel.checkForUpdates()
        }
        binding.offlineBtn.setOnClickListener {
            goOffline()
        }
    }

    private fun onHostStatus(hostStatus: HostStatus) {
        // Every successful status starts a new check. On failure, a missing cache value counts as
        // no cache.
        if (hostStatus.isSuccessful) viewModel.checkForUpdates()
        else {
            val cacheAvailable = cacheBackupViewModel.cacheAvailability.value ?: false
            binding.offlineBtn.visibility = if (cacheAvailable) View.VISIBLE else View.GONE
        }
    }

    /**
     * Uses the same rule as onHostStatus: visible only when the host is not up and a cache exists.
     * For example, host down with cache true gives VISIBLE, and host up with cache true gives
     * GONE.
     */
    private fun onCacheAvailability(cacheAvailability: Boolean) {
        val hostUp = connectionViewModel.hostStatus.value?.isSuccessful ?: false
        binding.offlineBtn.visibility =
            if (!hostUp && cacheAvailability) View.VISIBLE else View.GONE
    }

    private fun onEvent(event: UpdateEvent) {
        when (event) {
            UpdateEvent.AppIsUpToDate -> onAppUpToDate()
            UpdateEvent.CheckingForUpdates -> onCheckingForUpdates()
            UpdateEvent.UpdateCheckFailed -> onUpdateCheckFailed()
            UpdateEvent.DownloadFailed -> onDownloadFailed()
            UpdateEvent.DownloadStarted -> onDownloadStarted()
            is UpdateEvent.DownloadProgress -> onDownloadProgress(event)
            is UpdateEvent.UpdateReady -> onUpdateReady(event)
            UpdateEvent.AppWithVersionAbove -> onVersionAbove()
        }
    }

    private fun onAppUpToDate() {
        viewModel.deleteDownloadedFiles()
        findNavController().navigate(UpdateFragmentDirections.toLoginFragment())
    }

    private fun onCheckingForUpdates() {
        // The indicator is hidden while it switches to indeterminate mode and then shown again.
        binding.progress.hide()
        binding.progress.isIndeterminate = true
        binding.progress.show()

        binding.statusText.setText(R.string.checking_for_updates)
        // INVISIBLE keeps the button's layout space, so the layout does not shift when it
        // reappears.
        binding.retryBtn.visibility = View.INVISIBLE
    }

    private fun onUpdateCheckFailed() {
        binding.progress.isIndeterminate = false

        binding.statusText.setText(R.string.update_check_failed)
        binding.retryBtn.visibility = View.VISIBLE
    }

    private fun onDownloadFailed() {
        binding.progress.isIndeterminate = false
        binding.progress.setProgress(0)

        binding.statusText.setText(R.string.update_download_failed)
        binding.progressPercentage.text = null
        binding.retryBtn.visibility = View.VISIBLE
    }

    private fun onDownloadStarted() {
        binding.progress.isIndeterminate = false

        binding.statusText.setText(R.string.downloading_update)
        // Resets to 0 without animation, so the bar does not animate backwards from an earlier
        // value. A later progress event of 42 is formatted into update_download_percentage and
        // animates to 42.
        updateDownloadPercentage(0, false)
    }

    private fun updateDownloadPercentage(percentage: Int, animated: Boolean = true) {
        binding.progress.setProgressCompat(percentage, animated)
        binding.progressPercentage.text = getString(
            R.string.update_download_percentage,
            percentage,
        )
    }

    private fun onDownloadProgress(event: UpdateEvent.DownloadProgress) {
        updateDownloadPercentage(event.percentage)
    }

    private fun onUpdateReady(event: UpdateEvent.UpdateReady) {
        binding.progress.isIndeterminate = false

        binding.statusText.setText(R.string.update_ready)
        binding.retryBtn.visibility = View.VISIBLE
        // Forces a full bar even if the last progress event reported less than 100.
        updateDownloadPercentage(percentage = 100)

        try {
            // The authority is the package name, so a FileProvider with that authority must be
            // declared. A file outside its configured paths makes this call throw.
            val fileUri: Uri =
                FileProvider.getUriForFile(requireContext(), requireContext().packageName, event.apkFile)
            // The read grant lets the receiving app open the content URI without storage access.
            val intent: Intent = Intent(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                .setDataAndType(fileUri, event.type)

            activityForResultLauncher.launch(intent)
        } catch (e: Exception) {
            // A failure only logs, leaving the ready text and retry button on screen.
            Logger.e(TAG, "Failed to install update", e)
        }
    }

    /**
     * Hides progress and retry, leaving the offline button as the only remaining control, and only
     * when it is visible.
     */
    private fun onVersionAbove() {
        binding.statusText.setText(requireContext().getString(R.string.update_not_compatible))
        binding.progress.visibility = View.GONE
        binding.retryBtn.visibility = View.GONE
        binding.progressPercentage.visibility = View.GONE
    }

    private fun goOffline() {
        val intent = Intent(requireContext(), AgentActivity::class.java).apply {
            putExtra(AgentActivity.IS_OFFLINE, true)
        }
        startActivity(intent)
        // Finishing the activity stops back navigation from returning to the update screen.
        requireActivity().finish()
    }

    companion object {
        private const val TAG: String = "UpdateFragment"
    }
}
