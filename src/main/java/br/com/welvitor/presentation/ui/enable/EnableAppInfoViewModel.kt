/*
 * Exposes the repository's stored base URL and user login to the UI, handing each call straight to
 * the repository with no caching or transformation.
 */
package br.com.welvitor.presentation.ui.enable

import androidx.lifecycle.ViewModel

import br.com.welvitor.agent.core.data.model.BaseUrl
import br.com.welvitor.agent.core.data.repository.enable.EnableAppInfoRepository

import javax.inject.Inject

class EnableAppInfoViewModel @Inject constructor(
    private val enableAppInfoRepository: EnableAppInfoRepository
) : ViewModel() {

    fun getBaseUrl(): BaseUrl {
        return enableAppInfoRepository.getBaseUrl()
    }

    /**
     * A null from the repository passes through unchanged.
     */
    fun getUserLogin(): String? {
        return enableAppInfoRepository.getUserLogin()
    }

}
