/*
 * Three fixed visual states for an area: selected, unselected, disabled.
 */
package com.quaverio.ziwan.data

sealed class AreaStyle {
    data object Selected: AreaStyle()
    data object Unselected: AreaStyle()
    data object Disabled: AreaStyle()
}
