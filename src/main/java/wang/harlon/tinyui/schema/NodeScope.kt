package wang.harlon.tinyui.schema

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import wang.harlon.tinyui.TinyUi

/** 节点作用域：读取属性、派发事件、绘制子节点。One per node while the node is unchanged. */
class NodeScope internal constructor(
  val node: Node,
  private val schema: ComponentSchema?,
  private val host: TinyUi,
) {
  /** The prop converted by its PropSpec, else that PropSpec's default. */
  operator fun get(name: String): Any? {
    val spec = schema?.props?.get(name) ?: SizeProps[name] ?: return null
    return node.props[name]?.let { spec.convert(it) } ?: spec.default
  }

  /** Whether the host listens to [event]. */
  fun has(event: String): Boolean = event in node.events

  /** Hands [event] with its [payload] to the host. */
  fun dispatch(event: String, payload: Map<String, Any?> = emptyMap()) = host.onEvent(node.id, event, payload)

  /** Draws the node's children. */
  @Composable
  fun Children() = node.children.forEach { key(it.id) { Child(it) } }

  /** Draws one child. */
  @Composable
  fun Child(child: Node) = host.Render(child)

  /** The `width` and `height` props, and onClick when [clickable] and listened to. */
  fun modifier(clickable: Boolean = true): Modifier {
    val m = Modifier.size(this["width"], horizontal = true).size(this["height"], horizontal = false)
    return if (clickable && has("onClick")) m.clickable { dispatch("onClick") } else m
  }

  private fun Modifier.size(value: Any?, horizontal: Boolean): Modifier = when (value) {
    is SizeValue.Fixed -> if (horizontal) width(value.dp) else height(value.dp)
    SizeValue.Fill -> if (horizontal) fillMaxWidth() else fillMaxHeight()
    SizeValue.Wrap -> if (horizontal) wrapContentWidth() else wrapContentHeight()
    else -> this
  }

  /** A ColorSpec prop resolved against the theme. */
  @Composable
  fun color(name: String): Color? = when (val value = this[name]) {
    is ColorValue.Fixed -> value.color
    is ColorValue.Token -> Theme.color(MaterialTheme.colorScheme, value.name)
    else -> null
  }

  /** Receives the host's calls of this node's methods while shown. */
  @Composable
  fun HandleMethods(handler: (method: String, args: Map<String, Any?>) -> Unit) {
    val current by rememberUpdatedState(handler)
    DisposableEffect(host, node.id) {
      host.methods[node.id] = { method, args -> current(method, args) }
      onDispose { host.methods.remove(node.id) }
    }
  }
}

// Every node takes these, whatever its schema.
private val SizeProps = mapOf("width" to PropSpec.Size(null), "height" to PropSpec.Size(null))
