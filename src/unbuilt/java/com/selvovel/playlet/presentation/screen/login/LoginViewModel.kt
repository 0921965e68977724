package com.selvovel.playlet.presentation.screen.login

import androidx.lifecycle.ViewModel
import com.selvovel.playlet.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import presentation.screen.login.LoginUiState

internal class LoginViewModel(
   private val repository: UserRepository,
) : ViewModel() {
   private val mutableState = MutableStateFlow(LoginUiState())
   val uiState = mutableState.asStateFlow()

   fun setLoading(loading: Boolean) {
      // copy keeps every other field of the current state and changes only isLoading.
      mutableState.value = mutableState.value.copy(isLoading = loading)
   }
}
