/*
 * Describes each property kind a schema node accepts, with a kind tag, required and initial flags,
 * a default, and a conversion from a JSON primitive. Each subclass accepts only the JSON shape it
 * expects and returns null on any mismatch. Defaults given as a raw Double or String go through
 * the same unit or parsing step when the spec is built.
 */
package wang.harlon.tinyui.schema

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

/**
 * 属性类型描述与转换规则。
 *
 * 每个子类声明属性的静态元数据（类型标识、默认值、必填/初始标记）
 * 以及从 JSON 到 Kotlin 值的转换逻辑。
 */
sealed class PropSpec(
  val kind: String,
  val required: Boolean,
  val initial: Boolean,
) {
  abstract val default: Any?
  abstract fun convert(value: JsonPrimitive): Any?

  /** 文本 / 字符串 */
  class Str(
    override val default: String? = null,
    required: Boolean = false, initial: Boolean = false,
  ) : PropSpec("string", required, initial) {
    // Numbers and booleans are rejected, so JSON 12 yields null while "12" yields "12".
    override fun convert(value: JsonPrimitive): String? = if (value.isString) value.content else null
  }

  /** 数字 */
  class Num(
    override val default: Double?,
    required: Boolean = false, initial: Boolean = false,
  ) : PropSpec("number", required, initial) {
    /**
     * Only unquoted values parse: 3 gives 3.0, while "3" and true give null.
     */
    override fun convert(value: JsonPrimitive): Double? = if (!value.isString) value.doubleOrNull else null
  }

  /** 布尔 */
  class Bool(
    override val default: Boolean? = null,
    required: Boolean = false, initial: Boolean = false,
  ) : PropSpec("boolean", required, initial) {
    override fun convert(value: JsonPrimitive): Boolean? = if (!value.isString) value.booleanOrNull else null
  }

  /** 字号 sp */
  class Sp(
    default: Double? = null,
    required: Boolean = false, initial: Boolean = false,
  ) : PropSpec("sp", required, initial) {
    /**
     * Converted once at construction, for example 14.0 becomes 14.sp.
     */
    override val default: TextUnit? = default?.sp
    override fun convert(value: JsonPrimitive): TextUnit? = if (!value.isString) value.doubleOrNull?.sp else null
  }

  /** 尺寸 dp */
  class Dp(
    default: Double?,
    required: Boolean = false, initial: Boolean = false,
  ) : PropSpec("dp", required, initial) {
    /**
     * Narrowed to Float for dp, for example 8.0 becomes 8.dp.
     */
    override val default: androidx.compose.ui.unit.Dp? = default?.toFloat()?.dp
    override fun convert(value: JsonPrimitive): androidx.compose.ui.unit.Dp? =
      if (!value.isString) value.doubleOrNull?.toFloat()?.dp else null
  }

  /** 颜色 */
  class ColorSpec(
    default: String? = null,
    required: Boolean = false, initial: Boolean = false,
  ) : PropSpec("color", required, initial) {
    /**
     * Uses the same parser as convert, run once at construction.
     */
    override val default: ColorValue? = default?.let { parseColorValue(it) }
    override fun convert(value: JsonPrimitive): ColorValue? =
      if (value.isString) parseColorValue(value.content) else null
  }

  /** 枚举 */
  class Enum(
    val values: Set<String>,
    override val default: String? = null,
    required: Boolean = false, initial: Boolean = false,
  ) : PropSpec("enum", required, initial) {
    /**
     * A value passes only if it is a string found exactly in values; otherwise the result is null.
     */
    override fun convert(value: JsonPrimitive): String? =
      if (value.isString && value.content in values) value.content else null
  }

  /** 尺寸值（dp、fill、wrap） */
  class Size(
    default: String?,
    required: Boolean = false, initial: Boolean = false,
  ) : PropSpec("size", required, initial) {
    override val default: SizeValue? = default?.let { parseSize(it) }
    /**
     * Both shapes are accepted: the number 12 becomes Fixed(12.dp), and a string goes through
     * parseSize.
     */
    override fun convert(value: JsonPrimitive): SizeValue? {
      return when {
        value.isString -> parseSize(value.content)
        else -> value.doubleOrNull?.let { SizeValue.Fixed(it.toFloat().dp) }
      }
    }

    /**
     * Other text must be a bare number, so "16" gives Fixed(16.dp) and "16dp" gives null.
     */
    private fun parseSize(s: String): SizeValue? = when (s) {
      "fill" -> SizeValue.Fill
      "wrap" -> SizeValue.Wrap
      else -> s.toDoubleOrNull()?.let { SizeValue.Fixed(it.toFloat().dp) }
    }
  }
}
