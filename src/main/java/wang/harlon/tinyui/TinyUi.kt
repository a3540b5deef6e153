package wang.harlon.tinyui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import wang.harlon.tinyui.components.*
import wang.harlon.tinyui.components.generated.BuiltinSchemas
import wang.harlon.tinyui.schema.Component
import wang.harlon.tinyui.schema.Node
import wang.harlon.tinyui.schema.NodeScope
import wang.harlon.tinyui.schema.Placeholder

/** Draws a document, hands its events to [onEvent] and [call]s its nodes' methods. */
class TinyUi(internal val onEvent: (id: Int, event: String, payload: Map<String, Any?>) -> Unit) {
  internal val methods = mutableMapOf<Int, (method: String, args: Map<String, Any?>) -> Unit>()

  /** Draws [root]; a new root redraws what changed. */
  @Composable
  fun Render(root: Node) {
    val component = components[root.type]
    val scope = remember(root) { NodeScope(root, schemas[root.type], this) }
    if (component != null) component.Render(scope) else Placeholder(scope)
  }

  /** Calls [method] of the shown node [id]; a node without methods ignores it. */
  fun call(id: Int, method: String, args: Map<String, Any?> = emptyMap()) {
    methods[id]?.invoke(method, args)
  }

  private companion object {
    // The registry of built-ins; other types draw Placeholder.
    val components: Map<String, Component> = mapOf(
      "Column" to ColumnComponent, "Row" to RowComponent, "Box" to BoxComponent,
      "Text" to TextComponent, "Button" to ButtonComponent, "RadioButton" to RadioButtonComponent,
      "TextField" to TextFieldBuiltin, "LazyColumn" to LazyColumnBuiltin, "Spacer" to SpacerBuiltin,
    )
    val schemas = BuiltinSchemas.all.associateBy { it.name }
  }
}
