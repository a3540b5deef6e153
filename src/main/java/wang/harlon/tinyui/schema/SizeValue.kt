/*
 * Size forms that PropSpec.Size produces: fixed dp, Fill or Wrap.
 */
package wang.harlon.tinyui.schema

import androidx.compose.ui.unit.Dp

/** 尺寸：dp、fill、wrap。 */
sealed interface SizeValue {
  data class Fixed(val dp: Dp) : SizeValue
  data object Fill : SizeValue
  data object Wrap : SizeValue
}
