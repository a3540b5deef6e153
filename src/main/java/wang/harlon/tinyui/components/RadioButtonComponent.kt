/*
 * Renders a schema node as a Material 3 radio button. Its selected state comes from the "selected"
 * prop and its clicks go to the node's "onClick" event.
 */
package wang.harlon.tinyui.components

import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import wang.harlon.tinyui.schema.Component
import wang.harlon.tinyui.schema.NodeScope

// Callback adapted through remember keyed on the scope (stable across
// recompositions), not runtime DSL state.
@Suppress("DslRemember")
internal object RadioButtonComponent : Component {
    @Composable
    override fun Render(scope: NodeScope) {
        // Only a Boolean true selects the button; a missing prop or any other value leaves it
        // unselected.
        val isSelected = scope["selected"] == true
        // Passing null when no onClick handler exists makes the RadioButton non-interactive rather
        // than a clickable no-op.
        val onSelect = if (scope.has("onClick")) {
            remember(scope) { { scope.dispatch("onClick") } }
        } else null
        // A missing enabled prop defaults to true.
        val enabled = scope["enabled"] as Boolean? ?: true
        RadioButton(
            selected = isSelected,
            onClick = onSelect,
            modifier = scope.modifier(false),
            enabled = enabled
        )
    }
}
