/*
 * Renders a schema node as a Material 3 button, picking the filled, outlined or text style from
 * the "variant" prop. The label is the node's children when it has any, and otherwise its "text"
 * prop. Clicks are forwarded to the node's "onClick" event.
 */
package wang.harlon.tinyui.components

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import wang.harlon.tinyui.schema.Component
import wang.harlon.tinyui.schema.NodeScope

// Callback adapted through remember keyed on the scope (stable across
// recompositions), not runtime DSL state.
@Suppress("DslRemember")
internal object ButtonComponent : Component {
    @Composable
    override fun Render(scope: NodeScope) {
        // With no onClick handler the button still responds to clicks but does nothing. Only
        // enabled = false actually disables it.
        val onClick = remember(scope) { { if (scope.has("onClick")) scope.dispatch("onClick") } }
        // A missing enabled prop defaults to true.
        val enabled = scope["enabled"] as Boolean? ?: true
        // Children take precedence over text: a node with one child ignores its text prop, and
        // with no children and no text the label is an empty string.
        val content: @Composable () -> Unit = {
            if (scope.node.children.isEmpty()) Text(scope["text"] as String? ?: "")
            else scope.Children()
        }
        val modifier = scope.modifier(false)
        // Any variant other than "outlined" or "text", including none, gives the filled Button.
        when (scope["variant"] as String?) {
            "outlined" -> OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) { content() }
            "text" -> TextButton(onClick = onClick, modifier = modifier, enabled = enabled) { content() }
            else -> Button(onClick = onClick, modifier = modifier, enabled = enabled) { content() }
        }
    }
}
