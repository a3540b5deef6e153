package wang.harlon.tinyui.components

import androidx.compose.runtime.Composable
import wang.harlon.tinyui.schema.Component
import wang.harlon.tinyui.schema.NodeScope

/** Lazy vertical list. See [LazyColumnComponent] for behaviour. */
object LazyColumnBuiltin : Component {
    /**
     * Stateless delegate, so list behaviour lives entirely in LazyColumnComponent.
     */
    @Composable
    override fun Render(scope: NodeScope) = LazyColumnComponent(scope)
}
