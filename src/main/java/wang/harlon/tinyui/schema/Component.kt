/*
 * The contract each registry entry implements: draw one node from its scope.
 */
package wang.harlon.tinyui.schema

import androidx.compose.runtime.Composable

/** 组件：把一个节点画出来。 */
interface Component {
  @Composable
  fun Render(scope: NodeScope)
}
