/*
 * Draws Column, Row and Box nodes with the Compose layout of the same name. Column and Row build
 * their main-axis arrangement from justify and gap, add a scroll modifier when scroll is set, and
 * place children across the axis by align. Box maps one of nine position names to a content
 * alignment. All three start from scope.modifier() for size and onClick, and draw their children
 * through scope.Children().
 */
package wang.harlon.tinyui.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import wang.harlon.tinyui.schema.Component
import wang.harlon.tinyui.schema.NodeScope

internal object ColumnComponent : Component {
    @Composable
    override fun Render(scope: NodeScope) {
        // spaceBetween ignores gap. Any other justify keeps the gap and places the whole group by
        // its bias: "center" gives 0, "end" gives 1, and anything else, including no value, gives
        // -1, the start.
        val arrangement = if (scope["justify"] == "spaceBetween") Arrangement.SpaceBetween
        else Arrangement.spacedBy(gap(scope), BiasAlignment.Vertical(bias(scope["justify"])))
        // Only a Boolean true turns scrolling on, and the scroll state is remembered only on that
        // branch.
        val scroll = if (scope["scroll"] == true) Modifier.verticalScroll(rememberScrollState()) else Modifier
        // Size and click come before scroll, so width and height bound the viewport that scrolls.
        Column(scope.modifier().then(scroll), arrangement, BiasAlignment.Horizontal(bias(scope["align"]))) {
            // Children are keyed by node id, so a reordered child keeps its own remembered state.
            scope.Children()
        }
    }
}

internal object RowComponent : Component {
    @Composable
    override fun Render(scope: NodeScope) {
        // This mirrors Column with the axes swapped. In the tests, gap 5 puts B's left edge 5dp
        // past A's right edge.
        val arrangement = if (scope["justify"] == "spaceBetween") Arrangement.SpaceBetween
        else Arrangement.spacedBy(gap(scope), BiasAlignment.Horizontal(bias(scope["justify"])))
        val scroll = if (scope["scroll"] == true) Modifier.horizontalScroll(rememberScrollState()) else Modifier
        Row(scope.modifier().then(scroll), arrangement, BiasAlignment.Vertical(bias(scope["align"]))) {
            scope.Children()
        }
    }
}

/** Space between children; Column's and Row's spaceBetween spreads the free space instead. */
internal fun gap(scope: NodeScope) = scope["gap"] as Dp? ?: 0.dp

/** start, center or end as a bias along an axis. */
private fun bias(value: Any?) = when (value) {
    "center" -> 0f
    "end" -> 1f
    else -> -1f
}

/**
 * Names match exactly, and a missing or unknown align falls back to TopStart.
 */
internal object BoxComponent : Component {
    @Composable
    override fun Render(scope: NodeScope) {
        val align = when (scope["align"] as String?) {
            "topCenter" -> Alignment.TopCenter
            "topEnd" -> Alignment.TopEnd
            "centerStart" -> Alignment.CenterStart
            "center" -> Alignment.Center
            "centerEnd" -> Alignment.CenterEnd
            "bottomStart" -> Alignment.BottomStart
            "bottomCenter" -> Alignment.BottomCenter
            "bottomEnd" -> Alignment.BottomEnd
            else -> Alignment.TopStart
        }
        // A 100 by 100 Box with bottomEnd puts its child's right edge at x = 100.
        Box(scope.modifier(), align) { scope.Children() }
    }
}
