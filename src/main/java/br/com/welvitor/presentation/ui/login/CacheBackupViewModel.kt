/*
 * Reports whether a cache backup exists: when the view model is built it asks the repository for
 * the backup on an IO coroutine and publishes true or false through read-only LiveData.
 */
package br.com.welvitor.presentation.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.welvitor.data.repository.CacheBackupRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CacheBackupViewModel @Inject constructor(
    private val cacheBackupRepository: CacheBackupRepository
) : ViewModel() {

    private val _cacheAvailability = MutableLiveData<Boolean>()
    val cacheAvailability: LiveData<Boolean> get() = _cacheAvailability

    init {
        loadCacheBackup()
    }

    private fun loadCacheBackup() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread; a null backup yields
            // false, any other result yields true.
            _cacheAvailability.postValue(cacheBackupRepository.loadBackup() != null)
        }
    }
}
