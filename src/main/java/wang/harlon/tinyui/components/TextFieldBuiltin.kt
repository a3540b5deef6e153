/*
 * Exposes the text field as a component by passing the node's scope unchanged to
 * TextFieldComponent.
 */
package wang.harlon.tinyui.components

import androidx.compose.runtime.Composable
import wang.harlon.tinyui.schema.Component
import wang.harlon.tinyui.schema.NodeScope

/** Text field — see [TextFieldComponent]. */
object TextFieldBuiltin : Component {
    @Composable
    override fun Render(scope: NodeScope) = TextFieldComponent(scope)
}
