/*
 * Adds nothing to the androidx ViewModel; view models share it as a common base.
 */
package com.dorlarex.wz.ui.viewmodels

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
