/*
 * Empty view model that gives MainActivity's base class its required type.
 */
package com.quaverio.ziwan.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MainViewModel : BaseViewModel()
