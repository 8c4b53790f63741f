/*
 * Top-level shortcuts that lazily return App's shared view model instances on first access.
 */
package com.quaverio.ziwan.app

import com.quaverio.ziwan.app.event.AppViewModel
import com.quaverio.ziwan.app.event.EventViewModel

val appViewModel: AppViewModel by lazy{
    App.appViewModelInstance
}

val eventViewModel: EventViewModel by lazy{
    App.eventViewModelInstance
}
