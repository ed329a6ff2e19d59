/*
 * Declares no members of its own; all of its behaviour comes from BaseViewModel.
 */
package com.briralio.yunyubizhiapp.ui.main

import com.briralio.yunyubizhiapp.ui.base.BaseViewModel

class MainViewModel : BaseViewModel()
