package wang.harlon.tinyui.schema

import androidx.compose.ui.graphics.Color
import wang.harlon.tinyui.components.generated.BuiltinSchemas

/** 颜色值：固定颜色，或按主题解析的颜色令牌。 */
sealed interface ColorValue {
  data class Fixed(val color: Color) : ColorValue
  data class Token(val name: String) : ColorValue
}

private val hex = Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")

/** `#RRGGBB` or `#AARRGGBB` give a fixed colour, a name of [BuiltinSchemas.colorTokens] a token. */
fun parseColorValue(s: String): ColorValue? = when {
  s.matches(hex) -> ColorValue.Fixed(Color(s.substring(1).toLong(16) or if (s.length == 7) 0xFF000000 else 0))
  s in BuiltinSchemas.colorTokens -> ColorValue.Token(s)
  else -> null
}
