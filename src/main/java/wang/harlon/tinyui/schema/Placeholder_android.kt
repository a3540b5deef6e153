/*
 * Renders a placeholder for a node. In a debuggable build it shows the node's type and id as red
 * bordered text; in any other build it draws an empty Box with the node's modifier, which keeps
 * the node's size.
 */
package wang.harlon.tinyui.schema

import android.content.pm.ApplicationInfo
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * 占位符。开发环境显示标签，发布环境不可见。
 */
@Composable
fun Placeholder(scope: NodeScope) {
  // The flag comes from the running app's ApplicationInfo at composition time, so the branch
  // follows the installed build.
  val isDebug = (LocalContext.current.applicationInfo.flags and
    ApplicationInfo.FLAG_DEBUGGABLE) != 0
  if (isDebug) {
    Text(
      "<${scope.node.type} #${scope.node.id}>",
      color = Color.Red,
      modifier = scope.modifier()
        .border(1.dp, Color.Red)
        .padding(4.dp)
    )
  } else {
    EmptyPlaceholder(scope)
  }
}

/** 发布环境的占位符：不可见，只保留节点的尺寸。 */
@Composable
fun EmptyPlaceholder(scope: NodeScope) = Box(scope.modifier())
