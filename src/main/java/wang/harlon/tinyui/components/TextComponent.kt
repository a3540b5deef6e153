/*
 * Renders a schema node's "text" prop as a Material 3 Text. It starts from the typography style
 * named by the "style" token, or the ambient text style, then layers per-prop overrides for color,
 * size, weight, alignment and line limit on top.
 */
package wang.harlon.tinyui.components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import wang.harlon.tinyui.schema.Component
import wang.harlon.tinyui.schema.NodeScope
import wang.harlon.tinyui.schema.Theme

internal object TextComponent : Component {
    @Composable
    override fun Render(scope: NodeScope) {
        // maxLines arrives as a Double, so 2.7 truncates to 2, while 0, negatives or absence mean
        // unlimited (Int.MAX_VALUE).
        val maxLines: Int = (scope["maxLines"] as Double?)?.toInt()?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val text = scope["text"] as String? ?: "" // 默认空字符串
        // Resolve the semantic style token first; explicit single-axis props
        // (color / fontSize / fontWeight) still override either way.
        val token = scope["style"] as String?
        val baseStyle = token?.let { Theme.textStyle(MaterialTheme.typography, it) }
            ?: LocalTextStyle.current
        // Unspecified color and size, and a null weight, let Text take these values from
        // baseStyle, so the token only loses to props that are actually set.
        val color = scope.color("color") ?: Color.Unspecified
        val fontSize = scope["fontSize"] as TextUnit? ?: TextUnit.Unspecified
        // Unrecognised or missing weight names give null, which keeps baseStyle's weight.
        val fontWeight = when (scope["fontWeight"] as String?) {
            "bold" -> FontWeight.Bold
            "medium" -> FontWeight.Medium
            "normal" -> FontWeight.Normal
            else -> null
        }
        // Ellipsis applies only under a real limit (maxLines 2 ends the second line with "…");
        // unlimited text clips.
        val textOverflow = if (maxLines == Int.MAX_VALUE) TextOverflow.Clip else TextOverflow.Ellipsis
        // Missing or unknown values give Start, so alignment is always passed explicitly and
        // overrides any alignment in baseStyle.
        val align = when (scope["align"] as String?) {
            "center" -> TextAlign.Center
            "end" -> TextAlign.End
            else -> TextAlign.Start
        }
        Text(text = text, modifier = scope.modifier(), color = color, fontSize = fontSize,
            fontWeight = fontWeight, textAlign = align, overflow = textOverflow,
            maxLines = maxLines, style = baseStyle)
    }
}
