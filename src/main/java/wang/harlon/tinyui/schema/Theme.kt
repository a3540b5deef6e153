/*
 * Maps theme names used in documents to Material 3 values: text style names to Typography fields
 * and colour tokens to ColorScheme fields. Callers pass in the current typography or scheme, so
 * the result follows whatever theme is active. NodeScope.color resolves ColorValue.Token through
 * color. An unknown name gives null.
 */
package wang.harlon.tinyui.schema

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** 主题令牌：文字样式名与颜色令牌到 Material 3 主题值的映射。 */
object Theme {
  /** The [Typography] style of that name. */
  fun textStyle(typography: Typography, name: String): TextStyle? = with(typography) {
    // Names are case-sensitive, so "TitleLarge" gives null. RulesTest requires every name in
    // BuiltinSchemas.textStyles to resolve here, so a style added there needs a branch here too.
    when (name) {
      "displayLarge" -> displayLarge
      "displayMedium" -> displayMedium
      "displaySmall" -> displaySmall
      "headlineLarge" -> headlineLarge
      "headlineMedium" -> headlineMedium
      "headlineSmall" -> headlineSmall
      "titleLarge" -> titleLarge
      "titleMedium" -> titleMedium
      "titleSmall" -> titleSmall
      "bodyLarge" -> bodyLarge
      "bodyMedium" -> bodyMedium
      "bodySmall" -> bodySmall
      "labelLarge" -> labelLarge
      "labelMedium" -> labelMedium
      "labelSmall" -> labelSmall
      else -> null
    }
  }

  /** The [ColorScheme] colour of that token. */
  fun color(scheme: ColorScheme, name: String): Color? = with(scheme) {
    // parseColorValue accepts only names in BuiltinSchemas.colorTokens, and RulesTest requires
    // each of those to resolve here to a non-null colour. For example, "primary" against
    // lightColorScheme() gives that scheme's primary, as the Text test checks.
    when (name) {
      "primary" -> primary
      "onPrimary" -> onPrimary
      "primaryContainer" -> primaryContainer
      "onPrimaryContainer" -> onPrimaryContainer
      "inversePrimary" -> inversePrimary
      "secondary" -> secondary
      "onSecondary" -> onSecondary
      "secondaryContainer" -> secondaryContainer
      "onSecondaryContainer" -> onSecondaryContainer
      "tertiary" -> tertiary
      "onTertiary" -> onTertiary
      "tertiaryContainer" -> tertiaryContainer
      "onTertiaryContainer" -> onTertiaryContainer
      "background" -> background
      "onBackground" -> onBackground
      "surface" -> surface
      "onSurface" -> onSurface
      "surfaceVariant" -> surfaceVariant
      "onSurfaceVariant" -> onSurfaceVariant
      "surfaceTint" -> surfaceTint
      "inverseSurface" -> inverseSurface
      "inverseOnSurface" -> inverseOnSurface
      "error" -> error
      "onError" -> onError
      "errorContainer" -> errorContainer
      "onErrorContainer" -> onErrorContainer
      "outline" -> outline
      "outlineVariant" -> outlineVariant
      "scrim" -> scrim
      "surfaceBright" -> surfaceBright
      "surfaceDim" -> surfaceDim
      "surfaceContainer" -> surfaceContainer
      "surfaceContainerHigh" -> surfaceContainerHigh
      "surfaceContainerHighest" -> surfaceContainerHighest
      "surfaceContainerLow" -> surfaceContainerLow
      "surfaceContainerLowest" -> surfaceContainerLowest
      "primaryFixed" -> primaryFixed
      "primaryFixedDim" -> primaryFixedDim
      "onPrimaryFixed" -> onPrimaryFixed
      "onPrimaryFixedVariant" -> onPrimaryFixedVariant
      "secondaryFixed" -> secondaryFixed
      "secondaryFixedDim" -> secondaryFixedDim
      "onSecondaryFixed" -> onSecondaryFixed
      "onSecondaryFixedVariant" -> onSecondaryFixedVariant
      "tertiaryFixed" -> tertiaryFixed
      "tertiaryFixedDim" -> tertiaryFixedDim
      "onTertiaryFixed" -> onTertiaryFixed
      "onTertiaryFixedVariant" -> onTertiaryFixedVariant
      else -> null
    }
  }
}
