/*
 * Renders a node as an empty Compose Spacer with no content.
 */
package wang.harlon.tinyui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import wang.harlon.tinyui.schema.Component
import wang.harlon.tinyui.schema.NodeScope

/** Empty spacer — styled only via [NodeScope.modifier]. */
object SpacerBuiltin : Component {
    @Composable
    override fun Render(scope: NodeScope) {
        // Without a size in the modifier, the spacer takes up no space.
        Spacer(modifier = scope.modifier())
    }
}
